/*
 * Hands out Retrofit service proxies for each backend API interface. Most getters use the
 * HttpClient singleton, whose requests go to Constants.BASE_URL with user id, token, version and
 * check-code headers. WeixinApi and WeiBoApi instead go through their own clients, which point at
 * the Weixin and Weibo API hosts and send only basic headers. Each getter calls createService
 * again and receives a new proxy. The OkHttp client and Retrofit instance behind a given client
 * class are shared, and the first getter used for a client class constructs it.
 */
package com.lorvonix.store.http;

import com.lorvonix.store.networkapi.api.AppTipWindowApi;
import com.lorvonix.store.networkapi.api.AppVersionApi;
import com.lorvonix.store.networkapi.api.BannerApi;
import com.lorvonix.store.networkapi.api.ConfigApi;
import com.lorvonix.store.networkapi.api.MemberCardApi;
import com.lorvonix.store.networkapi.api.ModuleApi;
import com.lorvonix.store.networkapi.api.OrderApi;
import com.lorvonix.store.networkapi.api.ProductApi;
import com.lorvonix.store.networkapi.api.SmsApi;
import com.lorvonix.store.networkapi.api.SpikeActivityApi;
import com.lorvonix.store.networkapi.api.StartApi;
import com.lorvonix.store.networkapi.api.UserAddressApi;
import com.lorvonix.store.networkapi.api.UserApi;
import com.lorvonix.store.networkapi.api.UserCouponApi;
import com.lorvonix.store.networkapi.api.UserLikeApi;
import com.lorvonix.store.networkapi.api.UserMessageApi;
import com.lorvonix.store.networkapi.api.WeiBoApi;
import com.lorvonix.store.networkapi.api.WeixinApi;

public class ApiManager {

    /**
     * Backed by HttpClient, so these calls carry the signed headers built from PreferenceModel and
     * UserHelper at request time.
     */
    public static UserApi getUserApi() {
        return HttpClient.getInstance().createService(UserApi.class);
    }

    /**
     * Uses WeixinHttpClient: requests go to the Weixin API host with no user id, token or check
     * code.
     */
    public static WeixinApi getWeixinApi() {
        return WeixinHttpClient.getInstance().createService(WeixinApi.class);
    }

    /**
     * Uses WeiBoHttpClient: requests go to the Weibo API host with no user id, token or check
     * code.
     */
    public static WeiBoApi getWeiBoApi() {
        return WeiBoHttpClient.getInstance().createService(WeiBoApi.class);
    }

    /**
     * From here to the end of the class, every getter shares the HttpClient singleton and
     * therefore the same timeout, retry and header settings.
     */
    public static AppVersionApi getAppVersionApi() {
        return HttpClient.getInstance().createService(AppVersionApi.class);
    }

    public static StartApi getStartApi() {
        return HttpClient.getInstance().createService(StartApi.class);
    }

    public static BannerApi getBannerApi() {
        return HttpClient.getInstance().createService(BannerApi.class);
    }

    public static ConfigApi getConfigApi() {
        return HttpClient.getInstance().createService(ConfigApi.class);
    }

    public static ModuleApi getModuleApi() {
        return HttpClient.getInstance().createService(ModuleApi.class);
    }

    public static OrderApi getOrderApi() {
        return HttpClient.getInstance().createService(OrderApi.class);
    }

    public static ProductApi getProductApi() {
        return HttpClient.getInstance().createService(ProductApi.class);
    }

    public static SmsApi getSmsApi() {
        return HttpClient.getInstance().createService(SmsApi.class);
    }

    public static UserAddressApi getUserAddressApi() {
        return HttpClient.getInstance().createService(UserAddressApi.class);
    }
    public static UserCouponApi getUserCouponApi() {
        return HttpClient.getInstance().createService(UserCouponApi.class);
    }
    public static UserLikeApi getUserLikeApi() {
        return HttpClient.getInstance().createService(UserLikeApi.class);
    }
    public static AppTipWindowApi getAppTipWindowApi() {
        return HttpClient.getInstance().createService(AppTipWindowApi.class);
    }
    public static UserMessageApi getUserMessageApi() {
        return HttpClient.getInstance().createService(UserMessageApi.class);
    }
    public static SpikeActivityApi getSpikeActivityApi() {
        return HttpClient.getInstance().createService(SpikeActivityApi.class);
    }
    /**
     * Like the other HttpClient-backed getters, calling this first would build HttpClient, which
     * reads the base URL once at that point.
     */
    public static MemberCardApi getMemberCardApi(){
        return HttpClient.getInstance().createService(MemberCardApi.class);
    }
}
