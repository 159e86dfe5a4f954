/*
 * Callbacks delivering one ProductCommentResponse, plus a success signal and a failure signal that
 * carries an int code and message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;

public interface BagCommentView extends MvpView {
    void commentInfo(ProductCommentResponse productCommentResponse);

    void createSuccess();

    void createFail(int code,String msg);
}
