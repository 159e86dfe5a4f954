/*
 * Declares one parameterless callback for a product sharing screen.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;

/**
 * @描述 商品分享页面对应的接口
 */
public interface ShareView extends MvpView {
    void shareCount();
}
