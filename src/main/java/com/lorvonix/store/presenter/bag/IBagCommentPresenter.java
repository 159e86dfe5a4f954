/*
 * Presenter calls for adding a product comment, reading one comment by company id and changing an
 * existing comment.
 */
package com.lorvonix.store.presenter.bag;

import com.lorvonix.store.networkapi.request.AddCommentRequest;
import com.lorvonix.store.networkapi.request.ChangeCommentRequest;

public interface IBagCommentPresenter {

    void createComment(AddCommentRequest addCommentRequest);

    void getCommentInfo(String companyid);

    void changeCOmment(String companyId, ChangeCommentRequest changeCommentRequest);

}
