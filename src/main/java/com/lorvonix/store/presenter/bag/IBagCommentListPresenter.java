/*
 * Requests one page of product comments for a given company id.
 */
package com.lorvonix.store.presenter.bag;

public interface IBagCommentListPresenter {

    void getListInfo(String companyId, int pageNum, int pageSize);
}
