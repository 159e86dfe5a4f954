/*
 * Pairs a page title in key with its web address in value; both fields are final.
 */
package com.lorvonix.store.baselib.enums;

public enum WebUrlEnum
{
    NewUseManual("新手指南", "https://www.store.example/app/cateWeb.jsp?id=98cbe5df39c82054bf11025654ca4dc6"),
    FreeBag("免费用包", "");

    public final String key;
    public final String value;

    WebUrlEnum(String key, String value)
    {
        this.key = key;
        this.value = value;
    }
}
