/*
 * Request to unlink a third-party account, with the same platform code and open id fields as the
 * bind request.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

public class UserUnBindThirdPartAccountRequest implements Serializable {

    /**
     *  1|WX = 微信
     2|QQ = QQ
     3|ALI = 支付宝
     * */
    private int thirdPartType;

    /**
     * 第三方唯一键
     */
    private  String openId;


    public int getThirdPartType() {
        return thirdPartType;
    }

    /**
     * Any int is kept as given; an unset request carries 0, outside the listed 1 to 3.
     */
    public void setThirdPartType(int thirdPartType) {
        this.thirdPartType = thirdPartType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

}
