/*
 * Callbacks for a product detail screen: detail content, recommendations, comments, user info, a
 * ProductContentVo and an announcement each arrive through their own method. Order confirmation
 * delivers an OrderConfirmV2Response through either confirmOrderV2 or orderErrorCodeInfo, both
 * taking that same type.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.AnnouncementResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.ProductContentVo;
import com.lorvonix.store.networkapi.response.ProductDetailCommentResponse;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.UserResponse;

import java.util.List;

public interface BagDetailsView extends MvpView {
    void refreshDetailsContent(ProductDetailResponse productDetailResponse);

    void refreshRecommendList(List<ProductListResponse> productListResponses);

    void remindSuccess();

    /**
     * General failure path, carrying a numeric code and a message.
     */
    void showError(int code, String errorMsg);

    void confirmOrderV2(OrderConfirmV2Response orderResponse);

    void commentInfo(ProductDetailCommentResponse productCommentResponse);

    void addLikeCommentSucces();

    /**
     * Pairs an int code with an order id string rather than with an error message.
     */
    void orderOrder(int code,String orderId);

    void getUserInfoSuccess(UserResponse userResponse);

    void resercationSuccess();

    void orderErrorCodeInfo(OrderConfirmV2Response rule);

    void getProductVo(ProductContentVo productContentVo);

    void getAnnounceInfo(AnnouncementResponse announcementResponse);
}
