/*
 * Serialises a request object to JSON with the given Gson adapter. It writes UTF-8 bytes into an
 * in-memory okio buffer and wraps them as a RequestBody labelled application/json.
 */
package app.network.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * 类描述: 自定义RequestBody:将请求对象写成UTF-8编码的JSON请求体
 */
public class JsonRequestBodyConverter<T> implements retrofit2.Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        final okio.Buffer buffer = new okio.Buffer();
        final Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        final com.google.gson.stream.JsonWriter jsonWriter = gson.newJsonWriter(writer);

        adapter.write(jsonWriter, value); //将对象写成JSON
        // Closing flushes the OutputStreamWriter into the buffer; reading the buffer before this
        // could miss bytes still held by the writer.
        jsonWriter.close();

        // readByteString drains the buffer into an immutable byte string that backs the body.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
