/*
 * A mutable event holding the chosen address id, filled through setId before posting.
 */
package com.lorvonix.store.event;

/**
 * Description:选择收货地址
 */
public class SelectAddressEvent {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the chosen address id, the same as getId.
     */
    public String selectAddreeById() {
        return id;
    }
}
