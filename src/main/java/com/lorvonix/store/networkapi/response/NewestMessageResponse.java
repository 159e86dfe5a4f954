/*
 * Groups the newest message of each of four kinds (account, coupon, express and notify) into one
 * object, each held as a MessageResponse. The four slots are independent and have only getters and
 * setters. Each one is null until its setter is called, so a reader must check every slot for null
 * before using it.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * @描述 最新消息内容
 */
public class NewestMessageResponse implements Serializable {

    /**
     * Null until set; the coupon, express and notify slots below behave the same way.
     */
    private MessageResponse accountMessage;

    private MessageResponse couponMessage;

    private MessageResponse expressMessage;

    private MessageResponse notifyMessage;

    public MessageResponse getAccountMessage() {
        return accountMessage;
    }

    public void setAccountMessage(MessageResponse accountMessage) {
        this.accountMessage = accountMessage;
    }

    public MessageResponse getCouponMessage() {
        return couponMessage;
    }

    public void setCouponMessage(MessageResponse couponMessage) {
        this.couponMessage = couponMessage;
    }

    public MessageResponse getExpressMessage() {
        return expressMessage;
    }

    public void setExpressMessage(MessageResponse expressMessage) {
        this.expressMessage = expressMessage;
    }

    public MessageResponse getNotifyMessage() {
        return notifyMessage;
    }

    public void setNotifyMessage(MessageResponse notifyMessage) {
        this.notifyMessage = notifyMessage;
    }
}
