/*
 * Declares one callback that hands a message list screen its MessageResponse items.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.MessageResponse;

import java.util.List;

/**
 * @描述 消息中心列表页面对应的接口
 */
public interface UserMessageListView extends MvpView {
    void showList(List<MessageResponse> messageResponseList);
}
