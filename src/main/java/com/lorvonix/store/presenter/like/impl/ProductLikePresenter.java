/*
 * Binds a ProductLikeView to the base presenter and adds no requests, since its interface declares
 * no methods.
 */
package com.lorvonix.store.presenter.like.impl;

import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.presenter.like.IProductLikePresenter;
import com.lorvonix.store.view.ProductLikeView;

public class ProductLikePresenter extends BasePresenter<ProductLikeView> implements IProductLikePresenter {
    public ProductLikePresenter(ProductLikeView productLikeView) {
        super(productLikeView);
    }
}
