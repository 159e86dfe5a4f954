/*
 * Backs the member-card screen. It lists cards, confirms a chosen card with a coupon id, creates a
 * card order, and pays through userCardAccount, userCardAlipay or userCardWeixin. Each step is a
 * separate MemberCardModel request whose result goes to the matching MemberCardView method. Every
 * MemberCardModel call routes failures to showErrorInfo, giving the screen one error path for the
 * whole flow. getConfig only logs failures, and getUserInfo has no error handler. No state is kept
 * between calls, so data from one step, such as the order from cardCreateOrder, must be carried by
 * the view into the next request object.
 */
package com.lorvonix.store.presenter.user.impl;

import android.util.Log;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.APPConfigModel;
import com.lorvonix.store.model.MemberCardModel;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.request.MemberCardOrderRequest;
import com.lorvonix.store.networkapi.request.PayCardPayRequest;
import com.lorvonix.store.networkapi.request.PayCardRequest;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.AlipayOrderResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.OrderWeChatPayResponse;
import com.lorvonix.store.networkapi.response.PlaceUserCardOrderResponse;
import com.lorvonix.store.networkapi.response.UserCardResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IMemberCardPresent;
import com.lorvonix.store.view.MemberCardView;

import java.util.List;

@SuppressWarnings("ALL")
public class MemberCardPresent extends BasePresenter<MemberCardView> implements IMemberCardPresent {
    /**
     * Log tag for getConfig's error line. It holds the fully qualified class name, not the simple
     * name.
     */
    private String TAG = MemberCardPresent.class.getName();

    public MemberCardPresent(MemberCardView mvpView) {
        super(mvpView);
    }

    /**
     * The second constructor also takes a progress-dialog view, but no method in this class passes
     * getProgressDialogView() to a subscriber.
     */
    public MemberCardPresent(MemberCardView mvpView, ProgressDialogView progressDialogView) {
        super(mvpView, progressDialogView);
    }


    @Override
    public void userCardList() {
        // getUserMemberCardsV2 takes no user id argument, unlike the UserModel calls in this
        // package that pass getUserId().
        addSubscription(MemberCardModel.getUserMemberCardsV2().subscribe(new WrapSubscriber<>(
                new SuccessAction<List<UserCardResponse>>() {
                    @Override
                    public void onSuccess(List<UserCardResponse> data) {
                        getMvpView().userCardList(data);
                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                // showErrorInfo takes the message first and the code second, the reverse of
                // ErrorAction.onError. Every MemberCardModel method in this class follows the same
                // order.
                getMvpView().showErrorInfo(msg, code);
            }
        })));
    }

    @Override
    public void cardCreateOrder(MemberCardOrderRequest memberCardOrderRequest) {
        // The order response goes to the view untouched. Paying it is a separate later call whose
        // request object the caller builds.
        addSubscription(MemberCardModel.userCardOrder(memberCardOrderRequest).subscribe(new WrapSubscriber<>(
                new SuccessAction<PlaceUserCardOrderResponse>() {
                    @Override
                    public void onSuccess(PlaceUserCardOrderResponse data) {
                        getMvpView().userCardCreateOrder(data);

                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().showErrorInfo(msg, code);
            }
        })));

    }

    @Override
    public void userCardAccount(PayCardRequest payCardRequest) {
        // Account payment uses PayCardRequest, a different request type from the two pay methods
        // below. The view receives the raw MsgResponse with no flag check here.
        addSubscription(MemberCardModel.userCardPayAccount(payCardRequest).subscribe(new WrapSubscriber<>(
                new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse data) {
                        getMvpView().userCardPayAccount(data);

                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().showErrorInfo(msg, code);
            }
        })));
    }

    @Override
    public void userCardAlipay(PayCardPayRequest payCardPayRequest) {
        // The Alipay and WeChat methods share PayCardPayRequest but get different response types,
        // each routed to its own view method.
        addSubscription(MemberCardModel.userCardAlipay(payCardPayRequest).subscribe(new WrapSubscriber<>(
                new SuccessAction<AlipayOrderResponse>() {
                    @Override
                    public void onSuccess(AlipayOrderResponse data) {
                        getMvpView().userCardAlipay(data);

                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().showErrorInfo(msg, code);
            }
        })));
    }

    @Override
    public void userCardWeixin(PayCardPayRequest payCardPayRequest) {
        addSubscription(MemberCardModel.userCardWeixin(payCardPayRequest).subscribe(new WrapSubscriber<>(
                new SuccessAction<OrderWeChatPayResponse>() {
                    @Override
                    public void onSuccess(OrderWeChatPayResponse data) {
                        getMvpView().userCardWeixin(data);

                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().showErrorInfo(msg, code);
            }
        })));
    }

    @Override
    public void getConfirmCard(String cardId, String couponId) {
        // Both ids go to MemberCardModel exactly as given, with no null or empty check here. The
        // resulting UserCardResponse is delivered through getCardOrder.
        addSubscription(MemberCardModel.getConfirmCard(cardId, couponId).subscribe(new WrapSubscriber<>(
                new SuccessAction<UserCardResponse>() {
                    @Override
                    public void onSuccess(UserCardResponse data) {
                        getMvpView().getCardOrder(data);

                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().showErrorInfo(msg, code);
            }
        })));

    }

    @Override
    public void getConfig() {
        addSubscription(APPConfigModel.getAPPConfigInfo().subscribe(new WrapSubscriber<>(
                new SuccessAction<APPConfigResponse>() {
                    @Override
                    public void onSuccess(APPConfigResponse data) {
                        getMvpView().getConfig(data);
                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                // Config failures are only logged with this class's tag; the view receives no
                // call.
                Log.e(TAG, "getConfig: ");

            }
        })));
    }

    @Override
    public void getUserInfo() {
        // Success-only subscriber: neither an ErrorAction nor a progress-dialog view is given, so
        // a failed profile load makes no call on MemberCardView.
        addSubscription(UserModel.getUserInfo(getUserId()).subscribe(new WrapSubscriber<>(
                new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                        getMvpView().getUserInfo(data);
                    }
                })));
    }
}
