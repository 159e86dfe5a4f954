/*
 * A static gateway to the config API. Each method gets the service from ApiManager, makes one call
 * and applies a new MyTransformer before returning the Observable. Nothing here subscribes, so the
 * caller must subscribe to get a result.
 */
package com.lorvonix.store.model;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
import com.lorvonix.store.networkapi.request.PageStaticTransitRequest;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ServiceTime;
import com.lorvonix.store.networkapi.response.WeiboIMPResponse;

import java.util.Map;

import rx.Observable;

public class APPConfigModel {

    /**
     * Builds the same call chain as ConfigModel.getAppConfig, so both yield an APPConfigResponse.
     */
    public static Observable<APPConfigResponse> getAPPConfigInfo() {
        return ApiManager.getConfigApi().getAppConfig()
                .compose(new MyTransformer<>());
    }

    /**
     * The response arrives as a flat String-to-String map, not a typed object.
     */
    public static Observable<Map<String, String>> getQuteRule() {
        return ApiManager.getConfigApi()
                .getQuteRule()
                .compose(new MyTransformer<>());
    }

    public static Observable<ServiceTime> getTime() {
        return ApiManager.getConfigApi()
                .getTime()
                .compose(new MyTransformer<>());

    }


    public static Observable<MsgResponse> pageStaticTransit(PageStaticTransitRequest addPageStaticTransitRequest) {
        return ApiManager.getConfigApi()
                .pageStaticTransit(addPageStaticTransitRequest)
                .compose(new MyTransformer<>());

    }

    /**
     * The argument is passed on unchanged, so any hashing its name suggests must be done before
     * this call.
     */
    public static Observable<WeiboIMPResponse> getWeiboImp(String  idFAMD5) {
        return ApiManager.getConfigApi()
                .getWeiboImp(idFAMD5)
                .compose(new MyTransformer<>());

    }
}
