/*
 * Declares loading one page of the user's own comments for a single order number.
 */
package com.lorvonix.store.presenter.homepage;

import com.lorvonix.store.baselib.Presenter;

public interface IHomeCommentSharePresent extends Presenter {

    void getCommentSelfList(String orderNo, int pageNum, int pageSize);
}
