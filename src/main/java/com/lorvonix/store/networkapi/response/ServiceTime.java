/*
 * Read-only holder of a single long time value, which stays 0 when never filled.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 服务器当前时间（毫秒）。
 */
public class ServiceTime implements Serializable {

    private long serviceTime;

    public long getServiceTime() {
        return serviceTime;
    }
}
