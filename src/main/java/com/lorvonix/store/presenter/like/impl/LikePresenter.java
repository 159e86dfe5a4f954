/*
 * Fetches liked and recommended product lists through ProductModel and UserLikeModel and passes
 * each result or failure to LikeBagView. Each subscription is handed to addSubscription, and
 * WrapSubscriber sends the outcome to either a SuccessAction or an ErrorAction.
 * getRecommendAndLikeList chains two requests: it asks for the like list only after
 * recommendations succeed, then gives both lists to the view in one call. Every failure goes to
 * showErrorInfo with the server code and message.
 */
package com.lorvonix.store.presenter.like.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.model.UserLikeModel;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.like.ILikePresenter;
import com.lorvonix.store.view.LikeBagView;

import java.util.List;

public class LikePresenter extends BasePresenter<LikeBagView> implements ILikePresenter {

    public LikePresenter(LikeBagView likeBagView) {
        super(likeBagView);
    }

    /**
     * No-argument form that passes no view to the base class, unlike the constructor above.
     */
    public LikePresenter() {
        super();
    }

    @Override
    public void getRecommendAndLikeList(String userId,int pageNum,int pageSize) {
        // Recommendations come first, and the like list is requested only inside their success
        // callback. A failure here stops the chain, so only one error reaches the view.
        addSubscription(ProductModel.getRecommendProductList(userId)
                .subscribe(new WrapSubscriber<>(new SuccessAction<List<ProductListResponse>>() {
                    @Override
                    public void onSuccess(List<ProductListResponse> data) {
                        // This inner request uses the same userId plus the paging arguments. The
                        // recommendation request above ignores pageNum and pageSize.
                        addSubscription(UserLikeModel.getUserLikeList(userId,pageNum,pageSize)
                                        .subscribe(new WrapSubscriber<>(new SuccessAction<List<ProductListResponse>>() {
                                            @Override
                                            public void onSuccess(List<ProductListResponse> list) {
                                                // Argument order matters: the like list is passed
                                                // first and the earlier recommendation list second.
                                                getMvpView().refreshRecommendAndLikeList(list,data);
                                            }
                                        },new ErrorAction() {
                                            @Override
                                            public void onError(int code, String errorMsg) {
                                                // This failure arrives after recommendations have
                                                // already succeeded, and the fetched recommendation
                                                // list is never given to the view.
                                                getMvpView().showErrorInfo(code,errorMsg);
                                            }
                                        }))
                        );
                    }
                },new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().showErrorInfo(code,errorMsg);
                    }
                })));
    }

    @Override
    public void getLikeList(int pageNum, int pageSize) {
        // Unlike getRecommendAndLikeList, the user ID comes from getUserId() rather than from the
        // caller.
        addSubscription(UserLikeModel.getUserLikeList(getUserId(),pageNum,pageSize)
                .subscribe(new WrapSubscriber<>(new SuccessAction<List<ProductListResponse>>() {
                    @Override
                    public void onSuccess(List<ProductListResponse> list) {
                        getMvpView().refreshLikeList(list);
                    }
                },new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().showErrorInfo(code,errorMsg);
                    }
                }))
        );
    }

    @Override
    public void getRecommendListLogout() {
        // Passes an empty string where getRecommendLikeLogin passes getUserId(); nothing else
        // differs between the two methods.
        addSubscription(ProductModel.getRecommendProductList("")
                .subscribe(new WrapSubscriber<>(new SuccessAction<List<ProductListResponse>>() {
                    @Override
                    public void onSuccess(List<ProductListResponse> data) {
                        getMvpView().getRecommendViewLogout(data);
                    }
                },new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().showErrorInfo(code,errorMsg);
                    }
                })));
    }

    @Override
    public void getRecommendLikeLogin() {
        // Same request as getRecommendListLogout, except that the user ID comes from getUserId().
        addSubscription(ProductModel.getRecommendProductList(getUserId())
                .subscribe(new WrapSubscriber<>(new SuccessAction<List<ProductListResponse>>() {
                    @Override
                    public void onSuccess(List<ProductListResponse> data) {
                        // The result goes to the same view method, getRecommendViewLogout, that
                        // the logged-out path uses, so the view cannot tell from the callback
                        // which path produced the list.
                        getMvpView().getRecommendViewLogout(data);
                    }
                },new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().showErrorInfo(code,errorMsg);
                    }
                })));
    }
}
