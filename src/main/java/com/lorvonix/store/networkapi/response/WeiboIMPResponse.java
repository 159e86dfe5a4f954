/*
 * Serializable bean wrapping a single string value, null until setImp is called.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

public class WeiboIMPResponse implements Serializable{
    private String imp;

    public String getImp() {
        return imp;
    }

    public void setImp(String imp) {
        this.imp = imp;
    }
}
