/*
 * Delivers an OrderListResponse list, or signals failure through errorInfo, which carries no code
 * or message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.OrderListResponse;

import java.util.List;

public interface HomeCommentOrderView extends MvpView {
    void getCommentShareList(List<OrderListResponse> productCommentResponses);
    void errorInfo();
}
