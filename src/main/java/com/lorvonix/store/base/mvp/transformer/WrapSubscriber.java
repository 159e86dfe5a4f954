/*
 * Receives a main-thread stream and routes each outcome. onStart shows the dialog, onNext hands
 * payloads to the SuccessAction, and onCompleted or onError hide the dialog again. Errors are
 * reduced to a code and a message, taken from the APiException itself or chosen by the type of
 * network or parsing failure. The ErrorAction therefore sees the same shape for every kind of
 * error.
 */
package com.lorvonix.store.base.mvp.transformer;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.enums.ErrorCodeEnum;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.networkapi.exception.APiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber for an unwrapped API stream: the payload goes to the SuccessAction; a failure goes to
 * the ErrorAction as code and message, or is shown as a toast when there is none. The progress
 * dialog, when given, is shown from start to end.
 */
public class WrapSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "WrapSubscriber";

    private SuccessAction<T> successAction;

    private ErrorAction errorAction;

    private ProgressDialogView progressDialogView;

    public WrapSubscriber(SuccessAction<T> successAction) {
        this.successAction = successAction;
    }

    public WrapSubscriber(SuccessAction<T> successAction, ErrorAction errorAction) {
        this.successAction = successAction;
        this.errorAction = errorAction;
    }

    public WrapSubscriber(SuccessAction<T> successAction, ProgressDialogView progressDialogView) {
        this.successAction = successAction;
        this.progressDialogView = progressDialogView;
    }

    public WrapSubscriber(SuccessAction<T> successAction, ErrorAction errorAction, ProgressDialogView progressDialogView) {
        this.successAction = successAction;
        this.errorAction = errorAction;
        this.progressDialogView = progressDialogView;
    }

    @Override
    public void onStart() {
        // onStart runs synchronously on the thread that calls subscribe, so subscribe must be
        // called on the main thread when a dialog is given.
        if (progressDialogView != null) {
            progressDialogView.showDialog();
        }
    }

    @Override
    public void onNext(T t) {
        // With no SuccessAction the payload is dropped, but completion still hides the dialog.
        if (successAction != null) {
            successAction.onSuccess(t);
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        // Hidden first, so the dialog is gone even if the error handling below throws.
        dismiss();
        int code;
        String message;
        if (e instanceof APiException) {
            code = ((APiException) e).getCode();
            message = e.getMessage();
        } else {
            // The types are tested in this order, and anything not listed maps to API_ERROR. For
            // example, a SocketTimeoutException yields SOCKETTIMEOUT_ERROR's code and message.
            ErrorCodeEnum error = e instanceof UnknownHostException ? ErrorCodeEnum.UNKNOWNHOST_ERROR
                    : e instanceof ConnectException ? ErrorCodeEnum.CONNECT_ERROR
                    : e instanceof SocketTimeoutException ? ErrorCodeEnum.SOCKETTIMEOUT_ERROR
                    : e instanceof HttpException ? ErrorCodeEnum.HTTP_ERROR
                    : e instanceof JsonParseException ? ErrorCodeEnum.JSONPARSE_ERROR
                    : ErrorCodeEnum.API_ERROR;
            code = error.code;
            message = error.errorMsg;
        }
        Log.e(TAG, "onError: " + code + " " + message, e);
        if (errorAction != null) {
            errorAction.onError(code, message);
        } else {
            // Without an ErrorAction the message is only shown as a toast, and the caller is not
            // told of the failure.
            ToastUtil.toast(message);
        }
    }

    private void dismiss() {
        if (progressDialogView != null) {
            progressDialogView.dismissDialog();
        }
    }
}
