/*
 * Read-only pair of an int type and a card id string; no constants for type are defined here.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 一项会员福利。
 */
public class WelfareAgencyResponse implements Serializable {

    private int type;
    private String cardId;

    public int getType() {
        return type;
    }

    public String getCardId() {
        return cardId;
    }
}
