/*
 * Delivers a list of ProductCommentResponse entries, or an int code and message through errorInfo
 * on failure.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;

import java.util.List;

public interface BagCommentListView extends MvpView {
    void listInfo(List<ProductCommentResponse> list);

    void errorInfo(int code,String msg);
}
