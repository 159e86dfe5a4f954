/*
 * A mutable holder for one product id, set before the event is posted.
 */
package com.lorvonix.store.event;

/**
 * Description:商品已喜欢，列表刷新该商品
 */
public class ProductListEvent {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
