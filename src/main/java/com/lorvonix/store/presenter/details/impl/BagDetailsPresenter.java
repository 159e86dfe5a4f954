/*
 * Presenter behind the product detail screen in BagDetailsView. Each public method starts one
 * independent request on a model class (ProductModel, OrderModel, UserModel, UserMessageModel or
 * APPConfigModel), registers the subscription with the base presenter, and routes the result to a
 * matching view callback. Failures are handled per call: some go to the view's showError or
 * orderOrder, some become toasts, and pageStaticTransit only logs. The class keeps no fields of
 * its own; the methods share only the view and the user id read through getUserId.
 */
package com.lorvonix.store.presenter.details.impl;

import android.util.Log;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.enums.ErrorCodeEnum;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.model.APPConfigModel;
import com.lorvonix.store.model.OrderModel;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.model.UserMessageModel;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.request.AddActivityRemindUserRequest;
import com.lorvonix.store.networkapi.request.OrderConfirmRequest;
import com.lorvonix.store.networkapi.request.PageStaticTransitRequest;
import com.lorvonix.store.networkapi.response.AnnouncementResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.ProductContentVo;
import com.lorvonix.store.networkapi.response.ProductDetailCommentResponse;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.details.IBagDetailsPresenter;
import com.lorvonix.store.view.BagDetailsView;

import java.util.List;

public class BagDetailsPresenter extends BasePresenter<BagDetailsView> implements IBagDetailsPresenter {

    /**
     * Only the view is handed to the base presenter, yet confirmOrderV2 still asks
     * getProgressDialogView for a dialog view to pass to its subscriber.
     */
    public BagDetailsPresenter(BagDetailsView mvpView) {
        super(mvpView);
    }

    //查询包包详情.
    @Override
    public void getBagDetails(String productId, String categoryId, String inviteUserId) {
        // inviteUserId travels with the detail request unchanged. Both outcomes reach the view,
        // either as the detail content or as the error code and message.
        addSubscription(ProductModel.getProductDetail(productId, categoryId, inviteUserId).subscribe(new WrapSubscriber(new SuccessAction<ProductDetailResponse>() {
            @Override
            public void onSuccess(ProductDetailResponse response) {
                getMvpView().refreshDetailsContent(response);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().showError(code, msg);
            }
        })));
    }

    //推荐和猜你喜欢.
    @Override
    public void getRecommendAndLikeList(String productId) {
        // The argument is named productId here but declared categoryId in IBagDetailsPresenter. It
        // is sent as is to getSameCategoryRecProductList, and the resulting list goes to
        // refreshRecommendList.
        addSubscription(ProductModel.getSameCategoryRecProductList(productId).subscribe(new WrapSubscriber(new SuccessAction<List<ProductListResponse>>() {
            @Override
            public void onSuccess(List<ProductListResponse> response) {
                getMvpView().refreshRecommendList(response);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().showError(code, msg);
            }
        })));
    }

    //获取产品vo.
    @Override
    public void getProductVo(int productId) {
        // The int is handed straight to ProductModel.productVo. Only success is handled, so a
        // failed lookup leaves the view without a callback.
        addSubscription(ProductModel.productVo(productId).subscribe(new WrapSubscriber(new SuccessAction<ProductContentVo>() {
            @Override
            public void onSuccess(ProductContentVo response) {
                getMvpView().getProductVo(response);
            }
        })));
    }






    //获取确认订单信息V2.
    @Override
    public void confirmOrderV2(OrderConfirmRequest orderConfirmRequest) {
        // The arguments are positional, so their order must match the parameters of
        // getConfirmOrderInfoV2. The card id and trial days come from the request here, whereas
        // BuyDialogPresenter's version passes fixed values in those slots.
        addSubscription(OrderModel.getConfirmOrderInfoV2(
                orderConfirmRequest.getProductId(),
                orderConfirmRequest.getUserId(),
                orderConfirmRequest.isGiveUpUseCoupon(),
                orderConfirmRequest.getUserCouponId(),
                orderConfirmRequest.getAddressId(),
                orderConfirmRequest.getSaleType(),
                orderConfirmRequest.getProductTrialPriceId(),
                orderConfirmRequest.getRelationOrderCode(),
                orderConfirmRequest.isUseInsurance(),
                orderConfirmRequest.getCurrentChoosedUserCardId(),
                orderConfirmRequest.getTrialDays(),""
        ).subscribe(new WrapSubscriber(new SuccessAction<OrderConfirmV2Response>() {

            @Override
            public void onSuccess(OrderConfirmV2Response response) {
                // A reply can arrive as a success and still carry an option error code. When that
                // code equals ERROR_USER_CARD_HAS_ORDER's code, the view gets orderErrorCodeInfo
                // instead of the normal callback; any other value goes to confirmOrderV2.
                if(response.getOrderOptionErrorCode()==ErrorCodeEnum.ERROR_USER_CARD_HAS_ORDER.code) {
                    getMvpView().orderErrorCodeInfo(response);
                }else{
                    getMvpView().confirmOrderV2(response);
                }
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                // Failures delivered to the ErrorAction go to orderOrder with the raw code and
                // message. This path is separate from the error-code branch above, which arrives
                // through onSuccess.
                getMvpView().orderOrder(code, msg);
            }
        }, getProgressDialogView())));
    }

    @Override
    public void productRemind(AddActivityRemindUserRequest request) {
        // The request object is passed unchanged to ProductModel.remind, and on success the view
        // is told through remindSuccess.
        addSubscription(ProductModel.remind(request)
                .subscribe(new WrapSubscriber(new SuccessAction<MsgResponse>() {

            @Override
            public void onSuccess(MsgResponse response) {
                getMvpView().remindSuccess();
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                // On failure a fixed toast asks the user to set the reminder again; the view is
                // not told, and the code and message are not shown.
                ToastUtil.toast("设置失败请重新设置");
            }
        })));
    }

    @Override
    public void productBackRemind(String productId, String phone) {
        // This method shares remindSuccess with productRemind, so the callback alone does not tell
        // the view which of the two reminders succeeded.
        addSubscription(ProductModel.productBackRemind(productId,phone)
                .subscribe(new WrapSubscriber(new SuccessAction<MsgResponse>() {

                    @Override
                    public void onSuccess(MsgResponse response) {
                        getMvpView().remindSuccess();
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String msg) {
                        // Any failure shows the same fixed retry toast as productRemind.
                        ToastUtil.toast("设置失败请重新设置");
                    }
                })));
    }

    @Override
    public void getUserInfo() {
        // The user id is read from the base presenter at call time. There is no error action, so a
        // failure gives the view no callback.
        addSubscription(UserModel.getUserInfo(getUserId())
                .subscribe(new WrapSubscriber(new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse userResponse) {
                        getMvpView().getUserInfoSuccess(userResponse);
                    }
                })));
    }

    @Override
    public void getAnnounceInfo() {
        // A failed announcement fetch produces no view call from this presenter, so the screen
        // simply gets no getAnnounceInfo.
        addSubscription(UserMessageModel.getNewAnnounceInfo().subscribe(new WrapSubscriber(new SuccessAction<AnnouncementResponse>() {
            @Override
            public void onSuccess(AnnouncementResponse response) {
                getMvpView().getAnnounceInfo(response);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {

            }
        })));
    }

    @Override
    public void getProductCommentInfo(String productId) {
        // Comment failures are routed to orderOrder, the same callback that confirmOrderV2 uses
        // for its failures, so the view handles both through one path.
        addSubscription(ProductModel.getProductComment(productId)
                .subscribe(new WrapSubscriber(new SuccessAction<ProductDetailCommentResponse>() {
                    @Override
                    public void onSuccess(ProductDetailCommentResponse productDetailCommentResponse) {
                        getMvpView().commentInfo(productDetailCommentResponse);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String msg) {
                        getMvpView().orderOrder(code, msg);
                    }
                })));
    }

    @Override
    public void addLikeComment(String sharerOrderProductId) {
        // The like is recorded under the user id from getUserId together with the given order
        // product id. Success calls addLikeCommentSucces, and failure shows a fixed toast saying
        // the like failed.
        addSubscription(ProductModel.likeComment(getUserId(), sharerOrderProductId)
                .subscribe(new WrapSubscriber(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse msgResponse) {
                        getMvpView().addLikeCommentSucces();
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.toast("点赞失败");
                    }
                })));
    }

    @Override
    public void pageStaticTransit(PageStaticTransitRequest pageId) {
        // Neither outcome reaches the view. Success logs the server message at debug level, and
        // failure logs the message at error level under the same tag.
        addSubscription(APPConfigModel.pageStaticTransit(pageId).subscribe(new WrapSubscriber(new SuccessAction<MsgResponse>() {
            @Override
            public void onSuccess(MsgResponse msgResponse) {
                Log.d("pageStaticTransit", "onSuccess: "+msgResponse.getMsg());
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                Log.e("pageStaticTransit", "onError: msg"+msg);

            }
        })));
    }

    @Override
    public void createReservation(String productId) {
        // On failure the server's own message is shown as a toast instead of being passed to the
        // view. Success calls resercationSuccess.
        addSubscription(ProductModel.createReservation(productId).subscribe(new WrapSubscriber(new SuccessAction<MsgResponse>() {
            @Override
            public void onSuccess(MsgResponse msgResponse) {
                getMvpView().resercationSuccess();
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.toast(msg);
            }
        })));
    }
}
