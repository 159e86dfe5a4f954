/*
 * Fetches a page of product comments and passes either the list or the error code and message to
 * BagCommentListView.
 */
package com.lorvonix.store.presenter.bag.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.presenter.bag.IBagCommentListPresenter;
import com.lorvonix.store.view.BagCommentListView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BagCommentListPresenter extends BasePresenter<BagCommentListView> implements IBagCommentListPresenter {

    public BagCommentListPresenter(BagCommentListView bagCommentListView) {
        super(bagCommentListView);
    }

    @Override
    public void getListInfo(String companyId, int pageNum, int pageSize) {
        // The request type depends on whether a company id is given: StringUtils.isEmpty treats
        // both null and "" as empty, so a call with "" sends type 1, while a non-empty id such as
        // "C100" keeps type 0.
        int type = 0;
        if (StringUtils.isEmpty(companyId)) {
            type = 1;
        }
        // The current user id from the base presenter is sent along with the company id and paging
        // values.
        ProductModel.commentListInfo(companyId, pageNum, pageSize, getUserId(), type).subscribe(new WrapSubscriber<>(new SuccessAction<List<ProductCommentResponse>>() {
            @Override
            public void onSuccess(List<ProductCommentResponse> data) {
                getMvpView().listInfo(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().errorInfo(code, msg);
            }
        }));
    }
}
