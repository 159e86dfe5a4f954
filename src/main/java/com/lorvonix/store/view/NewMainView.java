/*
 * Declares what a product home screen receives: condition lists, app version data, counter shop
 * product detail or its error, and WeiboIMPResponse data with a state flag.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.AppVersionResponse;
import com.lorvonix.store.networkapi.response.ProductConditionListResponse;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.networkapi.response.WeiboIMPResponse;

import java.util.List;

/**
 * @描述 产品首页1页面对应的接口
 */
public interface NewMainView extends MvpView {
    void refreshConditionList(List<ProductConditionListResponse> productConditionListBeanResponseList);

    /**
     * Takes the same list type as refreshConditionList but is a separate entry point, so an
     * implementer can handle the two lists apart.
     */
    void refreshConditionListBuy(List<ProductConditionListResponse> productConditionListBeanResponseList);

    void updateInfo(AppVersionResponse appVersionResponse);

    void counterShopInfo(ProductDetailResponse productDetailResponse);

    /**
     * Error counterpart of counterShopInfo, giving a numeric code and a message.
     */
    void counterShopError(int code, String msg);

    void getWeiboImp(WeiboIMPResponse weiboIMPResponse);

    /**
     * Takes a plain boolean rather than a response object.
     */
    void setWeiBoImp(boolean state);
}
