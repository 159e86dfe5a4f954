/*
 * Adapts a Retrofit callback for Result-wrapped responses into the app's own callback. onResponse
 * handles three cases. An HTTP success whose Result reports success passes getResult to
 * callback.onSuccess. An HTTP success with a failed Result builds an APiException from the error
 * code's message, toasts it and calls callback.onFail. A non-2xx status is logged and toasted
 * through onFail, but callback is not notified. Transport failures in onFailure are logged, shown
 * as a network-error toast and forwarded to callback.onFail.
 */
package com.lorvonix.store.http;

import android.util.Log;

import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.exception.APiException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Define cal implement of the network IO operation.
 */

public class CallWrap<T> implements Callback<Result<T>>, CallBack<T> {

    private static final Object lock = new Object();

    private String TAG = "CallWrap";

    private com.lorvonix.store.callback.CallBack<T> callback;


    public CallWrap(com.lorvonix.store.callback.CallBack<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<Result<T>> call, Response<Result<T>> response) {
        if (response.isSuccessful()) {
            Result<T> resultBody = response.body();
            if (resultBody.isSuccess() ) {
                onSuccess(call, resultBody.getResult());
            } else {
                // API-level errors reach both the toast and callback.onFail, as transport failures
                // in onFailure do.
                APiException apiException = new APiException(resultBody.getErrorCode().getMessage());
                onFail(call, apiException);
                callback.onFail(apiException);
            }
        } else {
            // Only the local onFail runs here, so the wrapped callback receives neither onSuccess
            // nor onFail for this status.
            onFail(call, new APiException(response.code(), "访问服务器出错!"));
        }
    }

    @Override
    public void onFailure(Call<Result<T>> call, Throwable t) {
        onFail(call, t);
        callback.onFail(t);

    }

    @Override
    public void onSuccess(Call<Result<T>> call, T response) {
        callback.onSuccess(response);
    }

    @Override
    public void onApiError(String message) {
        ToastUtil.toast(message);
    }

    @Override
    public void onFail(Call<Result<T>> call, Throwable t) {
        // APiException messages are shown to the user as-is. Any other Throwable gets the generic
        // network-error toast, so its message only reaches the log.
        if (t instanceof APiException) {
            Log.e(TAG, "--onFailure--APiException->>" + ((APiException) t).getDetailMessage());
            onApiError(t.getMessage());
        } else {
            Log.e(TAG, "--onFailure--->>" + t.getMessage() + String.valueOf(t.getClass()));
            ToastUtil.showNetWorkError();
        }
    }

}
