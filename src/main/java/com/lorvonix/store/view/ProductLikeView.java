package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;

/**
 * @描述 商品点赞页面对应的接口
 */
public interface ProductLikeView extends MvpView {
}
