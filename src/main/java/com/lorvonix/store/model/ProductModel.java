/*
 * Each method here is a static, stateless pass-through to the product API from
 * ApiManager.getProductApi(). It calls the endpoint with the caller's arguments and returns that
 * Observable after composing a fresh MyTransformer typed to the method's result. No argument is
 * checked or altered here, so nulls, empty strings and any page numbers reach the endpoint as
 * given. Whatever the endpoint and the transformer do decides threading, errors and empty results.
 * Calls share nothing and can be made in any order, from any number of callers.
 */
package com.lorvonix.store.model;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
import com.lorvonix.store.networkapi.request.AddActivityRemindUserRequest;
import com.lorvonix.store.networkapi.request.AddCommentRequest;
import com.lorvonix.store.networkapi.request.ChangeCommentRequest;
import com.lorvonix.store.networkapi.request.ProductConditionRequest;
import com.lorvonix.store.networkapi.request.ProductListRequest;
import com.lorvonix.store.networkapi.request.ProductV4ListRequest;
import com.lorvonix.store.networkapi.response.BrandListResponse;
import com.lorvonix.store.networkapi.response.BrandTopicVo;
import com.lorvonix.store.networkapi.response.CouponListResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.networkapi.response.ProductConditionListResponse;
import com.lorvonix.store.networkapi.response.ProductConditionV2Response;
import com.lorvonix.store.networkapi.response.ProductContentVo;
import com.lorvonix.store.networkapi.response.ProductDetailCommentResponse;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.ProductModuleDetailResponse;

import java.util.List;

import rx.Observable;

/**
 * 描述：商品实现
 */
public class ProductModel {
    /**
     * 描述：商品列表
     */
    public static Observable<List<ProductListResponse>> getProductList(ProductListRequest productListRequest) {
        // The whole request object is forwarded untouched. compose hands the endpoint's Observable
        // to the new MyTransformer at once and returns what that transformer produces.
        return ApiManager.getProductApi().getProductList(productListRequest)
                .compose(new MyTransformer<List<ProductListResponse>>());
    }

    /**
     * 描述：商品列表V2
     */
    public static Observable<List<ProductListResponse>> getProductListV2(ProductListRequest productListRequest) {
        // Takes the same ProductListRequest type as getProductList but calls the V2 endpoint, so
        // one built request can be sent to either.
        return ApiManager.getProductApi().getProductListV2(productListRequest)
                .compose(new MyTransformer<List<ProductListResponse>>());
    }

    /**
     * 描述：商品详情
     */
    public static Observable<ProductDetailResponse> getProductDetail(String productId,String sourceURL,String shareOrderProductId) {
        // sourceURL and shareOrderProductId travel with the product id in this same order, and the
        // result is one detail object rather than a list.
        return ApiManager.getProductApi().getProductDetail(productId,sourceURL,shareOrderProductId).compose(
                new MyTransformer<ProductDetailResponse>());
    }

    /**
     * 描述：同类商品推荐
     */
    public static Observable<List<ProductListResponse>> getSameCategoryRecProductList(String productId) {
        // Keyed only by product id, with no paging arguments, so how many items come back is
        // decided by the endpoint.
        return ApiManager.getProductApi().getSameCategoryRecProductList(productId).compose(
                new MyTransformer<List<ProductListResponse>>());
    }

    /**
     * 描述：猜你喜欢
     */
    public static Observable<List<ProductListResponse>> getRecommendProductList(String userId) {
        // Keyed by user id rather than product id, and also takes no paging arguments.
        return ApiManager.getProductApi().getRecommendProductList(userId).compose(
                new MyTransformer<List<ProductListResponse>>());
    }

    /**
     * 描述：商品活动列表
     */
    public static Observable<List<ProductConditionListResponse>> getProductConditionList() {
        return ApiManager.getProductApi().getProductConditionList().compose(
                new MyTransformer<List<ProductConditionListResponse>>());
    }

    /**
     * 描述：品牌专区信息
     */
    public static Observable<BrandTopicVo> getProductBrandInfo(String brandId) {
        // Yields a single BrandTopicVo for the brand. getProductListByBrandId below fetches that
        // brand's products page by page.
        return ApiManager.getProductApi().getProductBrandInfo(brandId).compose(
                new MyTransformer<BrandTopicVo>());
    }

    /**
     * 描述：品牌专区商品列表
     */
    public static Observable<List<ProductListResponse>> getProductListByBrandId(String brandId,String userId, int pageNum, int
            pageSize,String sourceURL) {
        // All five values are forwarded in declared order. The first page's number, such as 0 or
        // 1, is whatever the endpoint expects, since nothing here adjusts pageNum.
        return ApiManager.getProductApi().getProductListByBrandId(brandId,userId, pageNum, pageSize,sourceURL).compose(
                new MyTransformer<List<ProductListResponse>>());
    }

    /**
     * 描述：品牌列表
     */
    public static Observable<List<BrandListResponse>> getBrandLsit() {
        return ApiManager.getProductApi().getBrandList().compose(
                new MyTransformer<List<BrandListResponse>>());
    }

    /**
     * 描述：商品分享统计
     */
    public static Observable<MsgResponse> shareCount(String productId) {
        return ApiManager.getProductApi().shareCount(productId).compose(
                new MyTransformer<MsgResponse>());
    }

    /**
     * 描述：商品图文详情
     */
    public static Observable<ProductContentVo> productVo(int moduleCode) {
        // Keyed by an int moduleCode rather than a product id, and yields a ProductContentVo.
        return ApiManager.getProductApi().productVo(moduleCode).compose(
                new MyTransformer<ProductContentVo>());
    }

    /**
     * 描述：商品优惠动
     */
    public static Observable<List<CouponListResponse>> productCoupon(String productId) {
        // Lists the coupons tied to one product. userGetCoupon and getCouponProduct below take a
        // coupon id instead of a product id.
        return ApiManager.getProductApi().productCoupon(productId).compose(
                new MyTransformer<List<CouponListResponse>>());
    }

    /**
     * 描述：用户领取优惠券
     */
    public static Observable<MsgResponse> userGetCoupon(String userId, String couponId) {
        return ApiManager.getProductApi().userGetCoupon(userId, couponId).compose(
                new MyTransformer<MsgResponse>());
    }

    /**
     * 描述：使用优惠券商品列表
     */
    public static Observable<List<ProductListResponse>> getCouponProduct(String couponId, int pageNum, int pageSize) {
        // Pages the products for one coupon, with pageNum and pageSize passed through unchanged.
        return ApiManager.getProductApi().getCouponProduct(couponId, pageNum, pageSize).compose(
                new MyTransformer<List<ProductListResponse>>());
    }

    /**
     * 描述：预约提醒
     */
    public static Observable<MsgResponse> remind(AddActivityRemindUserRequest param) {
        return ApiManager.getProductApi().remind(param).compose(
                new MyTransformer<MsgResponse>());
    }

    /**
     * 描述：到货提醒
     */
    public static Observable<MsgResponse> productBackRemind(String productId , String phone) {
        // The phone string is forwarded with the product id as given, with no format check at this
        // level.
        return ApiManager.getProductApi().productBackRemind(productId,phone).compose(
                new MyTransformer<MsgResponse>());
    }

    /**
     * 描述：筛选条件列表
     */
    public static Observable<ProductConditionV2Response> productConditions() {
        return ApiManager.getProductApi().productConditions().compose(
                new MyTransformer<ProductConditionV2Response>());
    }

    /**
     * 描述：商品列表v3
     */
    public static Observable<List<ProductListResponse>> getProductListV3(String categoryId,int pageNum, int pageSize,String sourceURL ,int filterId , List<ProductConditionRequest> filterList) {
        // Unlike the V1, V2 and V4 list calls, V3 takes its query as loose arguments. These are
        // the category id, paging, the source URL, an int filterId and a list of
        // ProductConditionRequest, forwarded in that order.
        return ApiManager.getProductApi().getProductListV3(categoryId,pageNum,pageSize,sourceURL,filterId,filterList).compose(
                new MyTransformer<List<ProductListResponse>>());
    }

    /**
     * 描述：商品列表v4
     */
    public static Observable<List<ProductListResponse>> getProductListV4(ProductV4ListRequest request) {
        // V4 takes its own request type, ProductV4ListRequest, instead of ProductListRequest.
        return ApiManager.getProductApi().getProductListV4(request).compose(
                new MyTransformer<List<ProductListResponse>>());
    }

    /**
     * 描述：搜索扫描商品
     */
    public static Observable<ProductDetailResponse> searchProduct(String searchCode) {
        // Returns a ProductDetailResponse, the same type as getProductDetail, so a search code
        // resolves to one product's detail.
        return ApiManager.getProductApi().searchProduct(searchCode).compose(
                new MyTransformer<ProductDetailResponse>());
    }

    /**
     * 描述：当季热销 ,  时尚买手店 , 新品发布 ,
     */
    public static Observable<ProductModuleDetailResponse> getTopicInfo(String code) {
        // The code string alone picks which topic module is returned as a
        // ProductModuleDetailResponse.
        return ApiManager.getProductApi().getTopicInfo(code).compose(
                new MyTransformer<ProductModuleDetailResponse>());
    }

    /**
     * 描述：新增评价
     */
    public static Observable<MsgResponse> createComment(AddCommentRequest request) {
        return ApiManager.getProductApi().createComment(request).compose(
                new MyTransformer<MsgResponse>());
    }

    /**
     * 描述：商品评价列表
     */
    public static Observable<List<ProductCommentResponse>> commentListInfo(String productId ,
                                                                           int pageNum,
                                                                           int pageSize,
                                                                           String userId,int shop) {
        // userId and the int shop are forwarded after the paging values, in the same order they
        // are declared.
        return ApiManager.getProductApi().commentListInfo(productId , pageNum , pageSize ,userId,shop).compose(
                new MyTransformer<List<ProductCommentResponse>>());
    }

    /**
     * 描述：商品评价数量统计
     */
    public static Observable<ProductDetailCommentResponse> getProductComment(String productId) {
        // Yields one ProductDetailCommentResponse per product, while commentListInfo pages the
        // individual ProductCommentResponse items.
        return ApiManager.getProductApi().getProductComment(productId).compose(
                new MyTransformer<ProductDetailCommentResponse>());
    }

    /**
     * 描述：商品晒图详情
     */
    public static Observable<ProductCommentResponse> getCommentInfo(String shareOrderId) {
        return ApiManager.getProductApi().getCommentInfo(shareOrderId).compose(
                new MyTransformer<ProductCommentResponse>());
    }

    /**
     * 描述：修改评价
     */
    public static Observable<MsgResponse> changeComment(String userId ,
                                                        String shareOrderId,
                                                        ChangeCommentRequest request) {
        // userId and shareOrderId precede the ChangeCommentRequest body in the forwarded call,
        // matching this method's own order.
        return ApiManager.getProductApi().changeComment(userId , shareOrderId , request).compose(
                new MyTransformer<MsgResponse>());
    }
    /**
     * 描述：评价点赞
     */
    public static Observable<MsgResponse> likeComment(String userId ,
                                                        String shareOrderId) {
        // Takes the same userId and shareOrderId pair as changeComment but sends no body, and
        // yields a MsgResponse.
        return ApiManager.getProductApi().likeComment(userId , shareOrderId).compose(
                new MyTransformer<MsgResponse>());
    }
    /**
     * 描述：预定能否预约
     */
    public static Observable<MsgResponse> createReservation(String productId) {
        return ApiManager.getProductApi().createReservation(productId).compose(
                new MyTransformer<MsgResponse>());
    }

    /**
     * 描述：我的晒单
     */
    public static Observable<List<ProductCommentResponse>> getCommentSelfList(String userId ,
                                                        int pageNum , int pageSize ,String productId) {
        // Here the argument order differs from the endpoint's: this method takes productId last,
        // but the endpoint takes it second, before the paging values. For example,
        // getCommentSelfList("u1", 1, 10, "p9") calls the endpoint with ("u1", "p9", 1, 10). Keep
        // this mapping in step if either signature changes.
        return ApiManager.getProductApi().getCommentSelfList(userId,productId , pageNum , pageSize).compose(
                new MyTransformer<List<ProductCommentResponse>>());
    }
}
