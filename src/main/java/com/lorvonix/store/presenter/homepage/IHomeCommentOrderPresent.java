/*
 * Declares loading one page of orders for comment sharing, filtered by status.
 */
package com.lorvonix.store.presenter.homepage;

import com.lorvonix.store.baselib.Presenter;

public interface IHomeCommentOrderPresent extends Presenter {

    void getCommentShareList(int status, int pageNum, int pageSize);
}
