/*
 * Two action keywords, share and card, whose value text equals each constant's name().
 */
package com.lorvonix.store.baselib.enums;

/**
 * Actions named by app action links.
 */
public enum URLKeywordsEnum {
    share("share"), card("card");

    public final String value;

    URLKeywordsEnum(String value) {
        this.value = value;
    }
}
