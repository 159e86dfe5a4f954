/*
 * Declares one Retrofit POST that sends an SmsSendCodeRequest body and emits the Result-wrapped
 * reply on an RxJava Observable.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.request.SmsSendCodeRequest;
import com.lorvonix.store.networkapi.response.SmsSendCodeResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SmsApi {

    @POST("/api/sms/v1/sendCode")
    Observable<Result<SmsSendCodeResponse>> sendCode(@Body SmsSendCodeRequest request);

}
