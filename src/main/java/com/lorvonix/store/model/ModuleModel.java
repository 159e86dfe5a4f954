/*
 * Static wrappers over the module API. They load the module list, module article and product
 * pages, the floating frame, home-page sections, welfare entries and the share-card grant. Each
 * method gets the service from ApiManager, passes its arguments on unchanged and composes a new
 * MyTransformer typed to the response. The caller must subscribe to get any result.
 */
package com.lorvonix.store.model;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
import com.lorvonix.store.networkapi.response.FrameFloatResponse;
import com.lorvonix.store.networkapi.response.GetWelfareAgencyListResponse;
import com.lorvonix.store.networkapi.response.ModuleListResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.TopicContentFactory;
import com.lorvonix.store.networkapi.response.WelfareAgencyResponse;

import java.util.List;

import rx.Observable;

public class ModuleModel {


    public static Observable<List<ModuleListResponse>> getModuleList() {
        return ApiManager.getModuleApi().getModuleList()
                .compose(new MyTransformer<List<ModuleListResponse>>());
    }

    /**
     * 获取模块内容列表
     */
    public static Observable<List<TopicContentFactory>> getArticleList(String moduleId, int pageNum, int pageSiza) {
        // moduleId, pageNum and pageSiza are passed in that order. This method checks no range, so
        // where paging starts is left to the API.
        return ApiManager.getModuleApi().getArtcileList(moduleId, pageNum, pageSiza)
                .compose(new MyTransformer<List<TopicContentFactory>>());
    }


    /**
     * 获取模块内容列表
     */
    public static Observable<List<ProductListResponse>> getProductList(String moduleId, int pageNum, int pageSiza, String sourceURL) {
        // sourceURL travels as a fourth argument after the paging values, and the model never
        // inspects it.
        return ApiManager.getModuleApi().getProduteList(moduleId, pageNum, pageSiza, sourceURL)
                .compose(new MyTransformer<List<ProductListResponse>>());
    }

    /**
     * 获取悬浮框
     */
    public static Observable<FrameFloatResponse> getFrameFloat() {
        // Returns a single FrameFloatResponse rather than a list.
        return ApiManager.getModuleApi().getFrameFloat()
                .compose(new MyTransformer<FrameFloatResponse>());
    }

    /**
     * 获取首页第二版块
     *
     */
    public static Observable<List<ProductListResponse>> getHomeTwoProduct() {
        // Takes no arguments and returns the same List of ProductListResponse as getProductList.
        return ApiManager.getModuleApi().getHomeTwoProduct()
                .compose(new MyTransformer<List<ProductListResponse>>());
    }

    /**
     * 首页拼包推荐
     *
     */
    public static Observable<List<ProductCommentResponse>> getHomeComments() {
        return ApiManager.getModuleApi().getHomeComments()
                .compose(new MyTransformer<List<ProductCommentResponse>>());
    }

    /**
     * 获取福利机构图片和链接url
     *
     */
    public static Observable<List<WelfareAgencyResponse>> getPreferentialBenefitsInfo() {
        // Takes no arguments, unlike getWelfareList, which needs a user and paging values.
        return ApiManager.getModuleApi().getPreferentialBenefitsInfo()
                .compose(new MyTransformer<List<WelfareAgencyResponse>>());
    }


    /**
     * 福利机构那列表以及是否领取
     *
     */
    public static Observable<List<GetWelfareAgencyListResponse>> getWelfareList(String userId, int pageNum, int pageSize) {
        // userId comes first, then the page number and page size, and none of them is validated
        // here.
        return ApiManager.getModuleApi().getWelfareList(userId, pageNum, pageSize)
                .compose(new MyTransformer<List<GetWelfareAgencyListResponse>>());
    }


    /**
     * 分享是否送卡
     *
     */
    public static Observable<MsgResponse> giveShareCard(String userId) {
        // Only userId is sent, and the outcome arrives as a MsgResponse.
        return ApiManager.getModuleApi().giveShareCard(userId)
                .compose(new MyTransformer<MsgResponse>());
    }

}
