/*
 * Sends an SMS verification-code request by passing the request object unchanged to the SMS API
 * from ApiManager. The Observable is returned after composing a new MyTransformer.
 */
package com.lorvonix.store.model;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
import com.lorvonix.store.networkapi.request.SmsSendCodeRequest;
import com.lorvonix.store.networkapi.response.SmsSendCodeResponse;

import rx.Observable;

/**
 * 描述：短信发送实现
 */
public class SmsModel {
    /**
     * 描述：发送短信验证码
     */
    public static Observable<SmsSendCodeResponse> sendCode(SmsSendCodeRequest smsSendCodeRequest) {

        return ApiManager.getSmsApi().sendCode(smsSendCodeRequest).compose(
                new MyTransformer<SmsSendCodeResponse>());
    }
}
