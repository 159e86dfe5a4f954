/*
 * flag defaults to false, so a result missing it reads as failure, and msg is null in that case
 * too.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 只有成败的接口结果：flag 与提示 msg。
 */
public class MsgResponse implements Serializable {

    private boolean flag;
    private String msg;

    public boolean isFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
