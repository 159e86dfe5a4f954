/*
 * Lazily builds a shared OkHttp and Retrofit pair pointed at the Weibo API host and hands out
 * service proxies from it. Its network interceptor adds a JSON content type, the platform
 * description as source, a debugMode flag and a millisecond wall-clock timestamp. It adds no user
 * id, token or check code. The first getInstance call builds the pair under a lock and stores it
 * in static fields that createService reads.
 */
package com.lorvonix.store.http;

import com.lorvonix.store.networkapi.enums.SourceEnum;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WeiBoHttpClient {

    private static final Object lock = new Object();

    private volatile static WeiBoHttpClient INSTANCE;

    private static OkHttpClient okHttpClient;

    private static Retrofit retrofit;


    private WeiBoHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        okHttpClient = builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request()
                        .newBuilder();
                builder.addHeader("Content-Type", "application/json; charset=utf-8");
                // Sends SourceEnum.ANDROID.getDesc(), whereas HttpClient sends getValue() for the
                // same header.
                builder.addHeader("source", SourceEnum.ANDROID.getDesc());
                builder.addHeader("debugMode", "APIRELEASE");
                // Epoch milliseconds from Date, unlike the nanoTime stamp used by HttpClient; it
                // is recomputed on every network attempt.
                builder.addHeader("timeStamp", new Date().getTime() + "");
                return chain.proceed(builder.build());
            }
        }).retryOnConnectionFailure(true).connectTimeout(16, TimeUnit.SECONDS).build();

        retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(getHost()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();

    }

    public static WeiBoHttpClient getInstance() {
        synchronized (lock) {
            if (INSTANCE == null) {
                INSTANCE = new WeiBoHttpClient();
            }
            return INSTANCE;
        }
    }

    public <T> T createService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }


    /**
     * The host is fixed and private, and Retrofit reads it once during construction.
     */
    private static String getHost() {

        return "https://api.weibo.com";
    }


}
