/*
 * Builds the Retrofit stack: an OkHttp client with a JSON header interceptor and a body-level
 * logging interceptor, the custom Gson converter factory and the RxJava3 call adapter, all rooted
 * at ApiConfig.apiBase(). getInstance hands out one lazily created object. getApiService assembles
 * a fresh client and Retrofit on every call, replacing the static retrofit field each time.
 */
package app.network.http;

import com.google.gson.Gson;

import app.config.ApiConfig;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * 类描述:实现retrofit2.0+rxjava接口网络请求
 */
public class RetrofitClient {
    public static Retrofit retrofit;
    public static Lock lock = new ReentrantLock();
    public static RetrofitClient instance;

    /**
     * instance is checked once without the lock and again under it, so concurrent first callers
     * create only one object.
     */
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
    public static Response addJsonHeader(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.header("Content-Type","application/json");//添加请求头
        // Rebuilding with the same method and body leaves the request unchanged apart from the
        // Content-Type header, which replaces any earlier value.
        requestBuilder.method(request.method(), request.body());
        Request jsonRequest = requestBuilder.build();

        return chain.proceed(jsonRequest);
    }

    /**
     * 初始化全局OkHttpClient和Retrofit
     */
    public ApiService getApiService() {
        /**
         * 日志拦截器，用自定义的logger
         */
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY); //日志级别：输出完整的请求和响应内容

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // As a network interceptor, the logger sees the request after the application interceptors
        // have run, so the logged headers include the one added by addJsonHeader.
        builder.addNetworkInterceptor(logging);

        Interceptor headerInterceptor = RetrofitClient::addJsonHeader;
        builder.addInterceptor(headerInterceptor);
        // Only the connect timeout is set; the read and write timeouts keep OkHttp's defaults.
        builder.connectTimeout(30L, TimeUnit.SECONDS); //连接超时30秒
        OkHttpClient okHttpClient = builder.build();

        final CallAdapter.Factory adapterFactory = RxJava3CallAdapterFactory.create();

        Converter.Factory converterFactory = new GsonConverterFactory(new Gson());

        retrofit = new Retrofit.Builder().baseUrl(ApiConfig.apiBase()).client(okHttpClient)
                .addConverterFactory(converterFactory).addCallAdapterFactory(adapterFactory).build();
        return retrofit.create(ApiService.class);
    }
}
