/*
 * Interface with no methods, implemented by ProductLikePresenter so that it fits the presenter
 * pattern.
 */
package com.lorvonix.store.presenter.like;

public interface IProductLikePresenter {
}
