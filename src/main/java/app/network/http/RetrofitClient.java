package app.network.http;

import e.f.b.j_2;

import h.a0;
import h.b0;
import h.g0;
import h.k0;
import h.q0.a;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import k.d0;
import k.e0;
import k.i_2;
import k.v;
import k.z;

/**
 * 类描述:实现retrofit2.0+rxjava接口网络请求
 */
public class RetrofitClient {
    public static e0 retrofit;
    public static Lock lock = new ReentrantLock();
    public static RetrofitClient instance;

    public static RetrofitClient getInstance() {
        if (instance == null) {
            lock.lock();
            try {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            } finally {
                lock.unlock();
            }
        }
        return instance;
    }

    /**
     * 给所有请求加上json请求头
     */
    public static k0 addJsonHeader(b0.a chain) throws IOException {
        g0 request = chain.a();
        g0.a ReqBuilder = new g0.a(request);
        ReqBuilder.c("Content-Type","application/json");//添加请求头
        ReqBuilder.d(request.c_3, request.e_4);
        g0 build = ReqBuilder.b();

        return chain.b(build);
    }

    /**
     * 初始化全局OkHttpClient和Retrofit
     */
    public ApiService getApiService() {
        /**
         * 日志拦截器，用自定义的logger
         */
        a logging = new a(new HttpLogger());
        logging.b = a.a_2.BODY; //日志级别：输出完整的请求和响应内容

        h.e0.a builder = new h.e0.a();
        builder.d.add(logging);

        b0 headerInterceptor = RetrofitClient::addJsonHeader;
        builder.c_3.add(headerInterceptor);
        builder.a(30L, TimeUnit.SECONDS); //连接超时30秒
        h.e0 okHttpClient = new h.e0(builder);

        final k.e_2.a adapterFactory = new k.j0.a.h_2(null, true);

        k.h_2.a converterFactory = new GsonConverterFactory(new j_2());

        z platform = z.c; //检测当前设备系统平台
        final ArrayList<k.e_2.a> adapterFactories = new ArrayList<k.e_2.a>(); //请求适配器
        final ArrayList<k.h_2.a> converterFactories = new ArrayList<>(); //数据解析工厂

        Objects.requireNonNull("http://api.notes.example/", "baseUrl == null");
        a0.a serviceHostBuilder = new a0.a(); //字符串转url
        serviceHostBuilder.d(null, "http://api.notes.example/");
        a0 baseUrl = serviceHostBuilder.a();
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        List<String> baseUrlPathSegments = baseUrl.g_4;
        if (!"".equals(baseUrlPathSegments.get(baseUrlPathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        } else {
            h.f_2.a callFactory = Objects.requireNonNull(okHttpClient, "client == null"); //把自己的okhttpclient添加到retrofit
            final h.f_2.a client = Objects.requireNonNull(callFactory, "factory == null");
            Objects.requireNonNull(adapterFactory, "factory == null");
            adapterFactories.add(adapterFactory);
            Objects.requireNonNull(converterFactory, "factory == null");
            converterFactories.add(converterFactory);

            h.f_2.a callFactory1 = client == null ? new h.e0(new h.e0.a()) : client;
            //回调执行器
            Executor callbackExecutor = platform.a();
            final List<k.e_2.a> callAdapterFactories = new ArrayList(adapterFactories);
            i_2 executorFactory = new i_2(callbackExecutor);
            callAdapterFactories.addAll(platform.a ? Arrays.asList(k.g_2.a, executorFactory) : Collections.singletonList(executorFactory));
            final List<k.h_2.a> converterFactories1 = new ArrayList<>(1 + converterFactories.size() + (platform.a ? 1 : 0));
            converterFactories1.add(new k.c()); //添加源converter
            converterFactories1.addAll(converterFactories);
            converterFactories1.addAll(platform.a ? Collections.singletonList(v.a) : Collections.emptyList());
            retrofit = new e0(callFactory1, baseUrl, Collections.unmodifiableList(converterFactories1), Collections.unmodifiableList(callAdapterFactories), callbackExecutor, false);

            Class<ApiService> aClass = ApiService.class;
            if (!aClass.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            } else {
                Deque<Class<?>> check = new ArrayDeque(1);
                check.add(aClass);

                while(true) {
                    Class<?> current = check.removeFirst();
                    if (current.getTypeParameters().length != 0) {
                        StringBuilder message = (new StringBuilder("Type parameters are unsupported on ")).append(current.getName());
                        if (current != aClass) {
                            message.append(" which is an interface of ").append(aClass.getName());
                        }

                        throw new IllegalArgumentException(message.toString());
                    }

                    Collections.addAll(check, current.getInterfaces());
                    if (check.isEmpty()) {
                        if (retrofit.f) {
                            for (Method method : aClass.getDeclaredMethods()) {
                                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                                    retrofit.b(method);
                                }
                            }
                        }

                        return (ApiService)Proxy.newProxyInstance(aClass.getClassLoader(), new Class[]{aClass}, new d0(retrofit, aClass));
                    }
                }
            }

        }
    }
}
