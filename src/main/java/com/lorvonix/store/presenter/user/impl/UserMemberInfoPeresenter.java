/*
 * Handles the membership screen: load the user's profile, load member card data through
 * MemberCardModel.userUseCard, and place a membership card order. The profile request goes through
 * UserModel with getUserId(), while both card calls go through MemberCardModel. Each result is
 * wrapped in WrapSubscriber, registered with addSubscription and forwarded to its own
 * UserMemberInfoView callback. The two card calls share errorInfo for failures, so the view gets
 * the same callback whichever card request failed.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.MemberCardModel;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.request.MemberCardOrderRequest;
import com.lorvonix.store.networkapi.response.PlaceUserCardOrderResponse;
import com.lorvonix.store.networkapi.response.UserCardResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IUserMemberInfoPeresenter;
import com.lorvonix.store.view.UserMemberInfoView;

public class UserMemberInfoPeresenter extends BasePresenter<UserMemberInfoView> implements IUserMemberInfoPeresenter {
    /**
     * No progress dialog view is supplied, and none of these requests passes one to
     * WrapSubscriber.
     */
    public UserMemberInfoPeresenter(UserMemberInfoView mvpView) {
        super(mvpView);
    }

    @Override
    public void getUserInfo() {
        // Profile failures are not routed to the view; only the two card requests below report
        // errors.
        addSubscription(UserModel.getUserInfo(getUserId())
                .subscribe(new WrapSubscriber<>(new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                        getMvpView().userInfo(data);
                    }
                })));
    }

    @Override
    public void getMemberInfo() {
        // userUseCard takes no argument, unlike the profile request, which sends getUserId().
        addSubscription(MemberCardModel.userUseCard()
                .subscribe(new WrapSubscriber<>(new SuccessAction<UserCardResponse>() {
                    @Override
                    public void onSuccess(UserCardResponse data) {
                        getMvpView().memberInfo(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().errorInfo(code,errorMsg);
                    }
                })));
    }

    @Override
    public void cardCreateOrder(MemberCardOrderRequest memberCardOrderRequest) {
        // The caller builds the order request, and it is forwarded unchanged. The placed-order
        // response goes to userCardCreateOrder.
        addSubscription(MemberCardModel.userCardOrder(memberCardOrderRequest)
                .subscribe(new WrapSubscriber<>(new SuccessAction<PlaceUserCardOrderResponse>() {
                    @Override
                    public void onSuccess(PlaceUserCardOrderResponse data) {
                        getMvpView().userCardCreateOrder(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().errorInfo(code,errorMsg);
                    }
                })));
    }
}
