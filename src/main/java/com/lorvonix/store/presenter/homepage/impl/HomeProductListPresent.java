/*
 * Loads the product list and the topic details for one module and forwards each to a
 * HomeProductListView. Both requests are wrapped in a WrapSubscriber and registered with
 * addSubscription. Only the product list request passes failures to the view.
 */
package com.lorvonix.store.presenter.homepage.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ModuleModel;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.ProductModuleDetailResponse;
import com.lorvonix.store.presenter.homepage.IHomeProductListPresent;
import com.lorvonix.store.view.HomeProductListView;

import java.util.List;

public class HomeProductListPresent extends BasePresenter<HomeProductListView> implements IHomeProductListPresent {


    /**
     * Also passes a ProgressDialogView to the base class, together with the view that receives the
     * results.
     */
    public HomeProductListPresent(HomeProductListView view, ProgressDialogView progressDialogView) {
        super(view, progressDialogView);
    }

    @Override
    public void getInfo(String moduleId, int pageNum, int pageSize, String sourceURL) {
        // moduleId, pageNum, pageSize and sourceURL go to ModuleModel.getProductList exactly as
        // given. No page counter is kept here, so the caller chooses which page to ask for next;
        // on failure the code and message go to errorInfo.
        addSubscription(ModuleModel.getProductList(moduleId,pageNum,pageSize, sourceURL).subscribe(new WrapSubscriber<List<ProductListResponse>>(new SuccessAction<List<ProductListResponse>>() {
            @Override
            public void onSuccess(List<ProductListResponse> data) {
                getMvpView().getInfo(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                getMvpView().errorInfo(code,errorMsg);
            }
        })));
    }

    @Override
    public void getTopicInfo(String moduleId) {
        // Only a success action is given, so failure handling is left to WrapSubscriber; the
        // details go to getTopoicInfo.
        addSubscription(ProductModel.getTopicInfo(moduleId).subscribe(new WrapSubscriber<ProductModuleDetailResponse>(new SuccessAction<ProductModuleDetailResponse>() {
            @Override
            public void onSuccess(ProductModuleDetailResponse data) {
                getMvpView().getTopoicInfo(data);
            }
        })));
    }
}
