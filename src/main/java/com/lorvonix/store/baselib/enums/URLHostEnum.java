/*
 * Two shop host names, with a lookup by host.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Hosts of the shop's own web pages; links to them may open native screens.
 */
public enum URLHostEnum {
    Www("www.store.example"), Root("store.example");

    public final String host;

    URLHostEnum(String host) {
        this.host = host;
    }

    /**
     * Returns null for a host that is not the shop's (or null).
     */
    public static URLHostEnum parse(String host) {
        for (URLHostEnum e : values()) {
            if (e.host.equalsIgnoreCase(host)) {
                return e;
            }
        }
        return null;
    }
}
