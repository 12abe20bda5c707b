package app.network.http;

import e.f.b.d0.a;
import e.f.b.j_2;
import e.f.b.z;

import h.j0;
import h.m0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k.e0;

/**
 * 类描述: 自定义Gson转换工厂，创建请求体和响应体转换器
 */
public class GsonConverterFactory extends k.h_2.a { //请求和解析工厂
    public final j_2 gson;

    public GsonConverterFactory(final j_2 gson) {
        this.gson = gson;
    }

    @Override
    public k.h_2<?, j0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, e0 retrofit) {
        z<?> adapter = gson.b(new a<>(type));//将泛型传入a中获取TypeToken
        return new JsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public k.h_2<m0, ?> b(Type type, Annotation[] annotations, e0 retrofit) {
        z<?> adapter = gson.b(new a<>(type));//将泛型传入a中获取TypeToken
        return new JsonResponseBodyConverter<>(gson, adapter);
    }
}
