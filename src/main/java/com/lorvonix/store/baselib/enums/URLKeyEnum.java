/*
 * Three link prefixes, with a classifier that checks them in a fixed order.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Prefixes of app action links in web pages; what follows the prefix is a URLKeywordsEnum value.
 */
public enum URLKeyEnum {
    com("lorvonix://com/"), cn("lorvonix://cn/"), uncom("lorvonix://");

    public final String value;

    URLKeyEnum(String value) {
        this.value = value;
    }

    /**
     * com and cn match anywhere in the url, uncom only the whole url; other urls return null.
     */
    public static URLKeyEnum parse(String url) {
        if (url == null) {
            return null;
        }
        return url.contains(com.value) ? com :
                url.contains(cn.value) ? cn :
                        url.equals(uncom.value) ? uncom : null;
    }
}
