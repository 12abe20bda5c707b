package app.network.http;

import e.f.b.j_2;
import e.f.b.z;

import h.c0;
import h.j0;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * 类描述: 自定义RequestBody:将请求对象写成UTF-8编码的JSON请求体
 */
public class JsonRequestBodyConverter<T> implements k.h_2<T, j0> {
    public static final c0 MEDIA_TYPE = c0.d("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final j_2 gson;
    public final z<T> adapter;

    public JsonRequestBodyConverter(j_2 gson, z<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public j0 a(T value) throws IOException {
        final i.f_2 buffer = new i.f_2();
        final Writer writer = new OutputStreamWriter(new i.e_2(buffer), UTF_8);
        final e.f.b.e0.c jsonWriter = gson.d(writer);

        adapter.b(jsonWriter, value); //将对象写成JSON
        jsonWriter.close();

        return j0.create(MEDIA_TYPE, buffer.L());
    }
}
