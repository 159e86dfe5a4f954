/*
 * Builds the shared OkHttp and Retrofit pair for the app's own backend and creates service proxies
 * from it. getInstance constructs the singleton lazily under a lock. The constructor stores the
 * client and Retrofit in static fields, which createService then reads. A network interceptor
 * stamps each request with the stored user id and token, the platform source, the app version, a
 * nanoTime stamp and a check code. getCheckString derives that check code from the same stamp, so
 * the two headers always describe one value.
 */
package com.lorvonix.store.http;

import android.util.Log;

import com.lorvonix.picker.util.LogUtils;
import com.lorvonix.store.MyApplication;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.utils.AppUtils;
import com.lorvonix.store.baselib.utils.MD5Util;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.networkapi.common.Constants;
import com.lorvonix.store.networkapi.enums.SourceEnum;
import com.lorvonix.store.networkapi.response.UserResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {

    private static final Object lock = new Object();

    private volatile static HttpClient INSTANCE;

    private static OkHttpClient okHttpClient;

    private static Retrofit retrofit;


    private final static String TAG = HttpClient.class.getName();


    private HttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A network interceptor runs once per network attempt, including retries enabled by
        // retryOnConnectionFailure. Each attempt therefore gets a fresh stamp and check code.
        okHttpClient = builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request()
                        .newBuilder();
                builder.addHeader("Content-Type", "application/json; charset=utf-8");
                // User id and token are read from PreferenceModel at request time, so a login or
                // logout applies to the next request without rebuilding the client.
                builder.addHeader("userId", PreferenceModel.instance().getUserId());
                builder.addHeader("token", PreferenceModel.instance().getUserToken());
                builder.addHeader("source", SourceEnum.ANDROID.getValue() + "");
                LogUtils.debug(TAG, PreferenceModel.instance().getUserId());
                builder.addHeader("appVersion", AppUtils.getVersionName(MyApplication.getInstance()));
                // System.nanoTime counts from an arbitrary origin and is not wall-clock time. The
                // same value must feed both the timeStamp header and the check string.
                long timeStamp = System.nanoTime();
                builder.addHeader("timeStamp", timeStamp + "");
                String checkCode = getCheckString(timeStamp);
                builder.addHeader("checkCode", checkCode);
                builder.addHeader("debugMode", "APIRELEASE");
                return chain.proceed(builder.build());
            }
        }).retryOnConnectionFailure(true).connectTimeout(16, TimeUnit.SECONDS).build();

        // Retrofit fixes the base URL when built, so getHost is consulted only once, on first
        // getInstance.
        retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(getHost()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();

        Log.d(TAG, "HttpClient: " + retrofit.baseUrl().host());
    }

    public static HttpClient getInstance() {
        // The lock is taken on every call, even after creation, so every caller sees the fully
        // built instance.
        synchronized (lock) {
            if (INSTANCE == null) {
                INSTANCE = new HttpClient();
            }
            return INSTANCE;
        }
    }

    public <T> T createService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }


    public static String getHost() {

        return Constants.BASE_URL;
    }


    /**
     * @return MD5 of userId|token|timestamp|salt
     */
    public static String getCheckString(long nanoTime) {
        // Both parts stay empty unless a user id is stored and a UserResponse is cached. For
        // example, a signed-out request at nanoTime 1000 hashes "||1000|" followed by the salt
        // text, while user "42" with token "abc" hashes "42|abc|1000|" plus the salt.
        String userId = "";
        String userToken = "";
        String userID = PreferenceModel.instance().getUserId();
        UserResponse userResponse = UserHelper.getUserResponse();
        if (!StringUtils.isEmpty(userID) && userResponse != null) {
            userId = userID;
            // This token comes from the cached UserResponse, while the token header comes from
            // PreferenceModel.getUserToken; the two are read from separate stores.
            userToken = userResponse.getToken();
        }

        String checkString = userId + "|" + userToken + "|" + nanoTime + "|" + "YOUR_CHECK_SALT";
        String  resultCheck=MD5Util.encodeBy32BitMD5(checkString);
        return resultCheck;
    }


}
