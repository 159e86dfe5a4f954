package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;

/**
 * @描述 芝麻信用页面对应的接口
 */
public interface ZmVerificationView extends MvpView {
}
