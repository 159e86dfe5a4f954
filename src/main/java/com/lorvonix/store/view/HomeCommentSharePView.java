/*
 * Delivers a ProductCommentResponse list, or signals failure through errorInfo, which carries no
 * code or message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;

import java.util.List;

public interface HomeCommentSharePView extends MvpView {
    void getCommentSelfList(List<ProductCommentResponse> productCommentResponses);

    void errorInfo();
}
