/*
 * Composes onto an API call's observable in three steps. Subscription moves to the io scheduler,
 * each Result becomes either its payload or an error, and delivery switches to the main thread.
 * Callers apply it with compose and then subscribe.
 */
package com.lorvonix.store.base.mvp.transformer;

import com.lorvonix.store.baselib.enums.ErrorCodeEnum;
import com.lorvonix.store.networkapi.ErrorEntity;
import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.exception.APiException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs an API call on the io thread and delivers on the main thread, unwrapping its Result: a
 * success passes on the payload, a failure becomes an APiException with the server's code and message.
 */
public class MyTransformer<T> implements Observable.Transformer<Result<T>, T> {

    @Override
    public Observable<T> call(Observable<Result<T>> resultObservable) {
        return resultObservable
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Result<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(Result<T> result) {
                        // A null result counts as a failure, as does a result that reports no
                        // success.
                        if (result != null && result.isSuccess()) {
                            return Observable.just(result.getResult());
                        }
                        ErrorEntity error = result == null ? null : result.getErrorCode();
                        // A failure without an error entity still yields an APiException, with the
                        // generic API_ERROR code and message, so subscribers always receive a
                        // code.
                        if (error == null) {
                            return Observable.error(new APiException(ErrorCodeEnum.API_ERROR.code, ErrorCodeEnum.API_ERROR.errorMsg));
                        }
                        return Observable.error(new APiException(error));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
