/*
 * Drives the main screen: each method starts one request and forwards its result to the
 * NewMainView returned by getMvpView. Most requests come from model classes as observables wrapped
 * in WrapSubscriber with separate success and error actions, and the subscription is handed to
 * addSubscription from the base presenter. weiboAccess is the exception: it posts form parameters
 * through HttpDataUtil with a callback and reports only a true or false flag to the view. The
 * class keeps no state between calls apart from what the base presenter holds, so the methods may
 * be called in any order.
 */
package com.lorvonix.store.presenter;

import android.content.Context;
import android.util.Log;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.okhttputils.GsonUtil;
import com.lorvonix.store.baselib.okhttputils.ReqCallBack;
import com.lorvonix.store.http.HttpDataUtil;
import com.lorvonix.store.model.APPConfigModel;
import com.lorvonix.store.model.AppVersionModel;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.networkapi.enums.SourceEnum;
import com.lorvonix.store.networkapi.response.AppVersionResponse;
import com.lorvonix.store.networkapi.response.ProductConditionListResponse;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.networkapi.response.WeiBoMonitorResponse;
import com.lorvonix.store.networkapi.response.WeiboIMPResponse;
import com.lorvonix.store.view.NewMainView;

import java.util.HashMap;
import java.util.List;

/**
 * @Description NEW_MAIN_ACTIVITY逻辑实现
 */

public class NewMainPresenter extends BasePresenter<NewMainView> implements INewMainPresenter {

    /**
     * Fully qualified class name, used as the log tag.
     */
    private static final String TAG = NewMainPresenter.class.getName();

    public NewMainPresenter(NewMainView newMainView) {
        super(newMainView);
    }

    //获得产品类型
    @Override
    public void getConditions() {
        // Results go to refreshConditionList; the error action is empty, so the view is not told
        // when the request fails.
        addSubscription(ProductModel.getProductConditionList()
                .subscribe(new WrapSubscriber<List<ProductConditionListResponse>>(new SuccessAction<List<ProductConditionListResponse>>() {
                    @Override
                    public void onSuccess(List<ProductConditionListResponse> data) {
                        getMvpView().refreshConditionList(data);
                        Log.d(TAG, "onSuccess: " + data.toString());
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })));
    }

    @Override
    public void getBuyConditions() {
        // Uses the same condition-list request as getConditions but routes the result to
        // refreshConditionListBuy, so the buy list is refreshed separately from the main condition
        // list.
        addSubscription(ProductModel.getProductConditionList()
                .subscribe(new WrapSubscriber<List<ProductConditionListResponse>>(new SuccessAction<List<ProductConditionListResponse>>() {
                    @Override
                    public void onSuccess(List<ProductConditionListResponse> data) {
                        getMvpView().refreshConditionListBuy(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String msg) {

                    }
                })));
    }

    @Override
    public void updateApkUpload() {
        // The version lookup passes the Android source value as the OS type; failures are
        // silently dropped.
        addSubscription(AppVersionModel.getAppVersionByV1OsType(SourceEnum.ANDROID.getValue()).subscribe(new WrapSubscriber<AppVersionResponse>(new SuccessAction<AppVersionResponse>() {
            @Override
            public void onSuccess(AppVersionResponse data) {
                getMvpView().updateInfo(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {

            }
        })));
    }

    @Override
    public void showCounterInfo(String companyShopId, String sourceURL) {
        // Success goes to counterShopInfo, and failure goes to counterShopError with the server
        // code and message, so the view can show an error for the counter shop.
        addSubscription(ProductModel.getProductDetail(companyShopId, sourceURL,"").subscribe(new WrapSubscriber<ProductDetailResponse>(new SuccessAction<ProductDetailResponse>() {
            @Override
            public void onSuccess(ProductDetailResponse data) {
                getMvpView().counterShopInfo(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {

                getMvpView().counterShopError(code, msg);
            }
        })));
    }

    /**
     * 新浪渠道投放接入
     */
    @Override
    public void weiboAccess(Context context,String companyId,String timeDate) {
        // Parameters sent with the request: the company id under "company" and the supplied time
        // string under "IMP".
        HashMap<String, Object> params = new HashMap<>();
        params.put("company", companyId);
        params.put("IMP", timeDate);
        // Unlike the other methods, this request does not go through addSubscription; the result
        // arrives through the ReqCallBack.
        HttpDataUtil.getInstance(context).requestAsyn("http://appmonitor.biz.weibo.com/sdkserver/active", 0, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                WeiBoMonitorResponse monitorResponse = GsonUtil.parseJsonWithGson(result, WeiBoMonitorResponse.class);
                // The view is told true once a successful reply arrives and false on failure, so
                // it can record whether the report went through.
                getMvpView().setWeiBoImp(true);
                Log.d(TAG, "onReqSuccess: " + result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                getMvpView().setWeiBoImp(false);
                Log.e(TAG, "onReqFailed: " + errorMsg);
            }
        });
    }

    @Override
    public void getWeiBoImp(String md5) {
        // No error action is supplied, so a failed lookup never reaches the view from here; on
        // success the response is passed to getWeiboImp.
        addSubscription(APPConfigModel.getWeiboImp(md5).subscribe(new WrapSubscriber<>(new SuccessAction<WeiboIMPResponse>() {
            @Override
            public void onSuccess(WeiboIMPResponse data) {
                getMvpView().getWeiboImp(data);
            }
        })));
    }
}
