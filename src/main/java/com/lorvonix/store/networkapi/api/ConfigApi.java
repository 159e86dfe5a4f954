/*
 * Declares Retrofit calls for app-wide settings and tracking: the config object, a service-time
 * record, a map of quota rule strings, a Weibo impression lookup and a page-statistics POST. The
 * statistics path has no leading slash, so Retrofit resolves it under the base URL's own path. The
 * slash-led paths resolve from the host root, so the two kinds agree only when the base URL has no
 * path.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.request.PageStaticTransitRequest;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ServiceTime;
import com.lorvonix.store.networkapi.response.WeiboIMPResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ConfigApi {

    /**
     * Returns App config.
     */
    @GET("/api/config/v1")
    Observable<Result<APPConfigResponse>> getAppConfig();

    /**
     * 停送时间
     */
    @GET("/api/config/v1/serviceTime")
    Observable<Result<ServiceTime>> getTime();

    /**
     * 配额规则配置
     *
     * @return don't care about map value
     */
    @GET("/api/config/v1/quota/rule")
    Observable<Result<Map<String, String>>> getQuteRule();

    /**
     * Retrofit drops a null imeiMd5, so such a request goes to the bare path with no query string.
     */
    @GET("/api/weibo/statistical/getImp")
    Observable<Result<WeiboIMPResponse>> getWeiboImp(@Query("imeiMd5") String imeiMd5);

    /**
     * BI埋点
     */
    @POST("api/source/static/add/pageStaticTransit")
    Observable<Result<MsgResponse>> pageStaticTransit(@Body PageStaticTransitRequest request);
}
