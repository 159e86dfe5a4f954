/*
 * A mutable holder for the new phone number, set by the sender before posting.
 */
package com.lorvonix.store.event;

/**
 * Description:手机号已更换
 */
public class ChangePhoneEvent {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
