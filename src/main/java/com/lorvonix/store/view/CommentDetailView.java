/*
 * Delivers a ProductCommentResponse, a coded error through errorInfo, and an argument-less signal
 * after a like succeeds.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;

public interface CommentDetailView extends MvpView {
    void getCommentInfo(ProductCommentResponse productCommentResponse);

    void errorInfo(int code, String errorMsg);

    void useLikeCommentSuccess();
}
