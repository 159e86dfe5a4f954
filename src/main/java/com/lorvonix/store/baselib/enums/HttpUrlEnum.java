/*
 * Selectable server base addresses, each keyed by an integer code; parse picks one by code,
 * defaulting to NetTest.
 */
package com.lorvonix.store.baselib.enums;

public enum HttpUrlEnum {
    Net(1,"https://api.shop.example"), //线上环境
    NetTest(2,"http://test.shop.example:8081"),
    Local(3,"http://192.168.0.200:8081"),
    Local56(4,"http://192.168.0.54:8081"),
    Local61(5,"http://192.168.0.205:8081"),
    Local67(6,"http://192.168.0.200:8081"),
    Local83(7,"http://192.168.0.204:8095");

    /**
     * Local (code 3) and Local67 (code 6) hold the same address string, so choosing either reaches
     * the same host.
     */
    public final int code;
    public final String url;


    HttpUrlEnum(int code, String url) {
        this.code = code;
        this.url = url;
    }

    public static HttpUrlEnum parse(int code){
        // Tests codes 1 to 7 in order; 0, 8 or any other unmatched code returns NetTest, not Net.
        return Net.code == code ? Net :
                NetTest.code == code ? NetTest :
                        Local.code == code ? Local :
                                Local56.code == code ? Local56 :
                                        Local61.code == code ? Local61 :
                                                Local67.code == code ? Local67 :
                                                        Local83.code == code ? Local83 :
                                                        NetTest;
    }
}
