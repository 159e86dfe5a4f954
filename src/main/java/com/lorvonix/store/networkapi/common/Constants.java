/*
 * Holds the base addresses for production, the test environment and a local debug host, as public
 * static strings.
 */
package com.lorvonix.store.networkapi.common;

public class Constants {
    /**
     * 基础AP(生产)
     */
    static public String BASE_URL = "https://api.shop.example";
    /**
     * 测试环境
     */
    static public String BASE_URL_DEBUG = "http://test.shop.example:8081";
    static public String LOCAL_BASE_URL_DEBUG = "http://192.168.7.30:8081";

}
