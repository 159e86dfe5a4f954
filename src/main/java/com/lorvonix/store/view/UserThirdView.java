/*
 * Declares four parameterless callbacks for binding or unbinding Weixin and WeiBo accounts.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;

/**
 * @描述 第三方账号绑定页面对应的接口
 */
public interface UserThirdView extends MvpView {
    void bindWeixin();

    void bindWeiBo();

    void unBindWeixin();

    void unBindWeiBo();
}
