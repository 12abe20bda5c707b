package app.network.http;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Base64;

import app.AppUtils;
import app.config.ApiConfig;
import app.event.EventBusHelper;
import app.event.MessageEvent;

import d.b.k.t;

import e.f.b.j_2;
import e.f.b.p;
import e.f.b.z;

import h.c0;
import h.m0;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class JsonResponseBodyConverter<T> implements k.h_2<m0, T> {
    public final j_2 gson;
    public final z<T> adapter;

    public JsonResponseBodyConverter(j_2 gson, z<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T a(m0 value) throws IOException {
        String requestBody;
        try (i.h_2 source = value.i()) {
            c0 contentType = value.e();
            Charset charset;
            if (contentType == null || (charset = contentType.a(g.r.a.a)) == null) {
                charset = g.r.a.a;
            }
            requestBody = source.G(h.p0.c.y(source, charset));
        }

        try {
            if (ApiConfig.encrypted && !requestBody.contains("{")) {
                //非JSON数据进行base64解密：解码后去掉前6个字符再解码
                requestBody = new String(Base64.decode(requestBody, Base64.DEFAULT));
                requestBody = requestBody.substring(6);
                requestBody = new String(Base64.decode(requestBody, Base64.DEFAULT));
            }
            t.b0("requestBody = " + requestBody);
            JSONObject json = new JSONObject(requestBody);
            int code = json.getInt("code");

            //正常请求直接返回携带有数据的响应体
            if (code == 200 || code == 2000) {
                return fromJson(value, requestBody);
            } else {
                //msg不为空且code为403或4010时，发送eventbus事件
                final boolean hasMessage = !AppUtils.isEmpty(json.getString("msg"));
                if (hasMessage && (code == 403 || code == 4010)) {
                    EventBusHelper.getInstance().post(new MessageEvent(105));
                }
                throw new ApiException("RequestErrorCallback", requestBody);
            }
        } catch (Exception e) {
            t.h0("请求回调处理出错", e);
            throw new ApiException("RequestErrorCallback", requestBody);
        }

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final T fromJson(m0 body, String s) throws IOException {
        c0 contentType = body.e();
        Charset charset = contentType != null ? contentType.a(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        ByteArrayInputStream is = new ByteArrayInputStream(s.getBytes());
        Reader reader = new InputStreamReader(is, charset);
        e.f.b.e0.a jsonReader = new e.f.b.e0.a(reader);
        jsonReader.c = gson.j;

        T result;
        try {
            result = adapter.a(jsonReader);
            if (jsonReader.T() != e.f.b.e0.b.END_DOCUMENT) {
                throw new p("JSON document was not fully consumed.");
            }
        } finally {
            body.close();
        }
        return result;
    }
}
