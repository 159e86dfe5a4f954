/*
 * Builds an OkHttp request from an address, a request type and a parameter map. It sends the
 * request on OkHttp's own threads and returns the body text or an error message to a ReqCallBack.
 * Every outcome, including a malformed address caught before sending, reaches the callback through
 * a Handler on the main looper. One shared instance holds the client, so all calls reuse its
 * connection pool.
 */
package com.lorvonix.store.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.lorvonix.store.MyApplication;
import com.lorvonix.store.baselib.okhttputils.ReqCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain OkHttp requests to full addresses (third-party APIs and raw JSON), answered as text on the
 * main thread. The request type says how the params travel: 0 in the query, 1 as a JSON body,
 * 2 as a form body; a request without params is a plain GET.
 */
public class HttpDataUtil {

    public static final int TYPE_GET = 0;
    public static final int TYPE_POST_JSON = 1;
    public static final int TYPE_POST_FORM = 2;

    private static final String TAG = "HttpDataUtil";

    /**
     * The content type for the JSON branch: Gson output is sent as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static HttpDataUtil instance;

    private final OkHttpClient okHttpClient;

    /**
     * Posts every callback to the main thread, because OkHttp runs enqueue callbacks on its worker
     * threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpDataUtil() {
        // Allows 16 s for connecting and 16 s for each read; other timeouts keep OkHttp's
        // defaults.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(16, TimeUnit.SECONDS)
                .readTimeout(16, TimeUnit.SECONDS)
                .build();
    }

    /**
     * synchronized, so two threads cannot both create the instance.
     */
    public static synchronized HttpDataUtil getInstance(Context context) {
        if (instance == null) {
            instance = new HttpDataUtil();
        }
        return instance;
    }

    public <T> void requestAsyn(String url, int requestType, HashMap<String, Object> params, final ReqCallBack<T> callBack) {
        Request request;
        try {
            // The address first passes through MyApplication. HttpUrl.get throws
            // IllegalArgumentException for a malformed result, and the catch below turns that into
            // a failure callback.
            HttpUrl.Builder urlBuilder = HttpUrl.get(MyApplication.standInUrl(url)).newBuilder();
            Request.Builder builder = new Request.Builder();
            // Null or empty params make a plain GET, whatever requestType says.
            if (params == null || params.isEmpty()) {
                builder.get();
            } else if (requestType == TYPE_POST_JSON) {
                // The whole map becomes one JSON object, e.g. {a=1} is sent as {"a":1}.
                builder.post(RequestBody.create(JSON, new Gson().toJson(params)));
            } else if (requestType == TYPE_POST_FORM) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    // String.valueOf turns a null value into the text null.
                    form.add(param.getKey(), String.valueOf(param.getValue()));
                }
                builder.post(form.build());
            } else {
                // Any other type, including unknown codes, appends the params to the query: {a=1}
                // on /x gives /x?a=1.
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
                builder.get();
            }
            request = builder.url(urlBuilder.build()).build();
        } catch (IllegalArgumentException e) {
            // Nothing is sent in this case, and the failure still arrives on the main thread.
            Log.e(TAG, "requestAsyn: bad url " + url, e);
            failed(callBack, e.getMessage());
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(callBack, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread before the status check, and reading it
                // also closes it.
                final String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    // Non-2xx codes report only the status, e.g. 服务器错误: 404; the body is dropped.
                    failed(callBack, "服务器错误: " + response.code());
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        // The text is handed over as T through an unchecked cast, so callers
                        // should declare ReqCallBack<String>.
                        callBack.onReqSuccess((T) body);
                    }
                });
            }
        });
    }

    /**
     * Shared by both failure paths, so onReqFailed always runs on the main thread.
     */
    private <T> void failed(final ReqCallBack<T> callBack, final String errorMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onReqFailed(errorMsg);
            }
        });
    }
}
