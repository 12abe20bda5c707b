/*
 * Turns every HTTP response body into the expected bean or an ApiException. It reads the body as
 * text, optionally decodes it, and checks the JSON "code" field; only on a success code does it
 * hand the text to fromJson for Gson parsing. Every other outcome, including parse errors, becomes
 * an ApiException carrying the text. A non-empty "msg" together with code 403 or 4010 also posts
 * MessageEvent 105 on the event bus.
 */
package app.network.http;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Base64;

import app.util.AppUtils;
import app.config.ApiConfig;
import app.util.event.EventBusHelper;
import app.util.event.MessageEvent;

import app.util.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class JsonResponseBodyConverter<T> implements retrofit2.Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String bodyText;
        try (okio.BufferedSource source = value.source()) {
            MediaType contentType = value.contentType();
            Charset charset;
            // charset(UTF_8) returns UTF-8 when the content type names no charset, so UTF-8 is the
            // fallback in both cases.
            if (contentType == null || (charset = contentType.charset(StandardCharsets.UTF_8)) == null) {
                charset = StandardCharsets.UTF_8;
            }
            bodyText = source.readString(charset);
        }

        try {
            // Text with no "{" is decoded from Base64, its first 6 characters are dropped, and the
            // rest is decoded again. For example, a 20-character first result leaves 14 characters
            // for the second decode.
            if (ApiConfig.encrypted && !bodyText.contains("{")) {
                //非JSON数据进行base64解密：解码后去掉前6个字符再解码
                bodyText = new String(Base64.decode(bodyText, Base64.DEFAULT));
                bodyText = bodyText.substring(6);
                bodyText = new String(Base64.decode(bodyText, Base64.DEFAULT));
            }
            CommonUtils.logI("requestBody = " + bodyText);
            JSONObject json = new JSONObject(bodyText);
            int code = json.getInt("code");

            //正常请求直接返回携带有数据的响应体
            if (code == 200 || code == 2000) {
                return fromJson(value, bodyText);
            } else {
                //msg不为空且code为403或4010时，发送eventbus事件
                final boolean hasMessage = !AppUtils.isEmpty(json.getString("msg"));
                if (hasMessage && (code == 403 || code == 4010)) {
                    EventBusHelper.getInstance().post(new MessageEvent(105));
                }
                throw new ApiException("RequestErrorCallback", bodyText);
            }
        } catch (Exception e) {
            CommonUtils.logE("请求回调处理出错", e);
            throw new ApiException("RequestErrorCallback", bodyText);
        }

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final T fromJson(ResponseBody body, String json) throws IOException {
        MediaType contentType = body.contentType();
        Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        ByteArrayInputStream is = new ByteArrayInputStream(json.getBytes(charset));
        Reader reader = new InputStreamReader(is, charset);
        com.google.gson.stream.JsonReader jsonReader = gson.newJsonReader(reader);

        T result;
        try {
            result = adapter.read(jsonReader);
            if (jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            body.close();
        }
        return result;
    }
}
