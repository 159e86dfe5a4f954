/*
 * Declares loading one shared comment by its product id, and liking that comment.
 */
package com.lorvonix.store.presenter.homepage;

import com.lorvonix.store.baselib.Presenter;

public interface ICommentDetailPresent extends Presenter {

    void getCommentPresentInfo(String shareOrderProductId);

    void useLikeComment(String shareOrderProductId);
}
