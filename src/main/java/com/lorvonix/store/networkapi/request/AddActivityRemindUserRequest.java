/*
 * A write-only request bean filled through setters. The fields have no getters here and are read
 * only by whatever serializes the object.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 秒杀场次开抢提醒参数：场次与接收提醒的手机号。
 */
public class AddActivityRemindUserRequest implements Serializable {

    private String fieldId;
    private String phone;
    private String productId;

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
