/*
 * Loads product lists and search conditions for the product list screen and pushes them into
 * BagFragView. The list methods differ only in which ProductModel request they call and how the
 * filters are passed in; all of them deliver results through refreshBagList and failures through
 * showError. Condition data takes two paths: productConditions sends a single response to
 * showTopConditions and reports errors, while getConditions sends a list to refreshConditionList
 * and ignores failures. Each request is registered with addSubscription.
 */
package com.lorvonix.store.presenter.bag.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.networkapi.request.ProductConditionRequest;
import com.lorvonix.store.networkapi.request.ProductListRequest;
import com.lorvonix.store.networkapi.request.ProductV4ListRequest;
import com.lorvonix.store.networkapi.response.ProductConditionListResponse;
import com.lorvonix.store.networkapi.response.ProductConditionV2Response;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.bag.IBagFragPresenter;
import com.lorvonix.store.view.BagFragView;

import java.util.List;

public class BagFragPresenter extends BasePresenter<BagFragView> implements IBagFragPresenter {


    public BagFragPresenter(BagFragView bagFragView) {
        super(bagFragView);
    }

    //获得产品列表
    @Override
    public void getBagListData(ProductListRequest productListRequest) {

        // Calls the same getProductListV2 request as getBagListV2, so both methods give the same
        // result for the same request.
        addSubscription(ProductModel.getProductListV2(productListRequest).subscribe(new WrapSubscriber<List<ProductListResponse>>(new SuccessAction<List<ProductListResponse>>() {
            @Override
            public void onSuccess(List<ProductListResponse> data) {

                getMvpView().refreshBagList(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                // The server code and message are forwarded unchanged for the view to display.
                getMvpView().showError(code, msg);
            }
        })));
    }

    @Override
    public void getBagListV3(String conType, int pageNum, int pageSize, String companyId, int couId, List<ProductConditionRequest> conditionList) {
        // Filters arrive as separate values: condition type, paging, company id, couId and a list
        // of condition requests, all passed on in that order.
        addSubscription(ProductModel.getProductListV3(conType, pageNum, pageSize, companyId, couId, conditionList).subscribe(new WrapSubscriber<List<ProductListResponse>>(new SuccessAction<List<ProductListResponse>>() {
            @Override
            public void onSuccess(List<ProductListResponse> data) {
                getMvpView().refreshBagList(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().showError(code, msg);
            }
        })));
    }

    @Override
    public void getBagListV4(ProductV4ListRequest productV4ListRequest) {
        // All filters travel in one ProductV4ListRequest object, so adding a filter here needs no
        // signature change.
        addSubscription(ProductModel.getProductListV4(productV4ListRequest).subscribe(new WrapSubscriber<List<ProductListResponse>>(new SuccessAction<List<ProductListResponse>>() {
            @Override
            public void onSuccess(List<ProductListResponse> data) {
                getMvpView().refreshBagList(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().showError(code, msg);
            }
        })));
    }






    //获得产品类型
    @Override
    public void productConditions() {
        // Failures here go through showError like the list requests, so one error path covers both
        // the list and its top conditions.
        addSubscription(ProductModel.productConditions().subscribe(new WrapSubscriber<ProductConditionV2Response>(new SuccessAction<ProductConditionV2Response>() {
            @Override
            public void onSuccess(ProductConditionV2Response data) {
                getMvpView().showTopConditions(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().showError(code, msg);
            }
        })));
    }

    @Override
    public void getConditions() {
        // The failure action is empty, so unlike productConditions an error in this request never
        // reaches the view.
        addSubscription(ProductModel.getProductConditionList()
                .subscribe(new WrapSubscriber<List<ProductConditionListResponse>>(new SuccessAction<List<ProductConditionListResponse>>() {
                    @Override
                    public void onSuccess(List<ProductConditionListResponse> data) {
                        getMvpView().refreshConditionList(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })));
    }

    @Override
    public void getBagListV2(ProductListRequest productListRequest) {

        // Same request and view callbacks as getBagListData.
        addSubscription(ProductModel.getProductListV2(productListRequest).subscribe(new WrapSubscriber<List<ProductListResponse>>(new SuccessAction<List<ProductListResponse>>() {
            @Override
            public void onSuccess(List<ProductListResponse> data) {
                getMvpView().refreshBagList(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().showError(code, msg);
            }
        })));
    }
}
