/*
 * Contract for the product detail presenter: product detail, recommendations, order confirmation,
 * reminders, user info, announcements, comments, likes, page transit and reservations.
 */
package com.lorvonix.store.presenter.details;

import com.lorvonix.store.networkapi.request.AddActivityRemindUserRequest;
import com.lorvonix.store.networkapi.request.OrderConfirmRequest;
import com.lorvonix.store.networkapi.request.PageStaticTransitRequest;

public interface IBagDetailsPresenter {

    void getBagDetails(String productId, String categoryId, String inviteUserId);

    void getRecommendAndLikeList(String categoryId);

    /**
     * The parameter is named type here, while the implementation in BagDetailsPresenter names it
     * productId and passes it to ProductModel.productVo.
     */
    void getProductVo(int type);


    void confirmOrderV2(OrderConfirmRequest orderConfirmRequest);

    void productRemind(AddActivityRemindUserRequest request);

    void productBackRemind(String productId, String phone);

    void getUserInfo();

    void getAnnounceInfo();

    void getProductCommentInfo(String productId);

    void addLikeComment(String sharerOrderProductId);

    void pageStaticTransit(PageStaticTransitRequest pageId);

    void createReservation(String productId);
}
