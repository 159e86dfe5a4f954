/*
 * Presenter calls for a brand topic's paged product list and its details.
 */
package com.lorvonix.store.presenter.bag;

import com.lorvonix.store.baselib.Presenter;

public interface IBrandPresenter extends Presenter {

    void getBrandListData(String topicId, String userId, int pageNum, int pageSize, String sourceUrl);

    void getBrandInfoData(String topicId);

}
