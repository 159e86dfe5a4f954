/*
 * An argumentless callback for a like click on a product comment.
 */
package com.lorvonix.store.listener.product;

public interface ProductLikeCommentListener {


    void likeClick();
}
