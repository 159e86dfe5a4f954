package com.lorvonix.store.http;

import com.lorvonix.store.networkapi.Result;

import retrofit2.Call;

/**
 * Define called back of the network IO operation.
 */

public interface CallBack<T> {
    /**
     * Interface invoked if the server executed successfully.
     *
     * @param call
     * @param response
     */
    void onSuccess(Call<Result<T>> call, T response);

    /**
     * Interface invoked if an API exception occurred.
     *
     * @param message description of the exception.
     */
    void onApiError(String message);

    /**
     * Interface invoked if an failure occurred during IO operating.
     *
     * @param call
     * @param t
     */
    void onFail(Call<Result<T>> call, Throwable t);

}
