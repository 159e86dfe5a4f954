/*
 * Declares callbacks for a message center: newest message data, and a parameterless change success
 * notice.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.NewestMessageResponse;

/**
 * @描述 消息中心页面对应的接口
 */
public interface UserMessageView extends MvpView {
    void newMessage(NewestMessageResponse newestMessageResponse);

    void changScuccess();
}
