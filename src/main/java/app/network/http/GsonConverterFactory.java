/*
 * Plugs Gson into Retrofit. For each declared body or response type it asks the shared Gson for a
 * TypeAdapter and wraps it in the matching JSON converter, so every type goes through one Gson
 * configuration.
 */
package app.network.http;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 类描述: 自定义Gson转换工厂，创建请求体和响应体转换器
 */
public class GsonConverterFactory extends Converter.Factory { //请求和解析工厂
    public final Gson gson;

    public GsonConverterFactory(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is resolved once, when Retrofit first builds a method's converter, and is
        // reused for every later call.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));//由泛型类型取得TypeToken及其adapter
        return new JsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));//由泛型类型取得TypeToken及其adapter
        return new JsonResponseBodyConverter<>(gson, adapter);
    }
}
