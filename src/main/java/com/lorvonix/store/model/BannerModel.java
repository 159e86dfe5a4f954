/*
 * Fetches the banner list in one request, typed as a List of BannerListResponse after
 * MyTransformer, for the caller to subscribe to.
 */
package com.lorvonix.store.model;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
import com.lorvonix.store.networkapi.response.BannerListResponse;

import java.util.List;

import rx.Observable;

public class BannerModel {

    public static Observable<List<BannerListResponse>> getBannerList() {
        return ApiManager.getBannerApi().getBannerList()
                .compose(new MyTransformer<List<BannerListResponse>>());
    }

}
