/*
 * Presenter calls for a topic's paged product list, filtered by type, and its details.
 */
package com.lorvonix.store.presenter.bag;

import com.lorvonix.store.baselib.Presenter;

public interface ISelectTopicProductListPresent extends Presenter {

    void getInfo(String topicId,int pageNumber,int pageSize,String type);

    void getTopicInfo(String topicId);
}
