/*
 * Serializable snapshot of the current user's account, identity and balance data. Only wechatId
 * and weiboId have setters, so those two account ids can be updated in place while every other
 * field stays as received. No method derives or validates anything.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 当前用户信息。
 */
public class UserResponse implements Serializable {

    private String userId;
    /**
     * The token is returned as stored; this class never refreshes or checks it.
     */
    private String token;
    private String nickname;
    private String portrait;
    private String phone;
    private String realName;
    private String idNumber;
    private int gender;
    /**
     * birthday is a long that is 0 when unset, which can't be told apart from a real value of 0.
     */
    private long birthday;
    private String wechatId;
    private String weiboId;
    private boolean zhimaAuth;
    private int zhimaCreditScore;
    /**
     * Its getter is getUserIDAuthenticationed, using the get prefix for a boolean.
     */
    private boolean userIDAuthenticationed;
    private int userIdentityType;
    /**
     * The balance is a double held as given, and couponTotalCount is a plain count that isn't kept
     * in step with any coupon list.
     */
    private double usableAccountBalance;
    private int couponTotalCount;
    /**
     * Null when not filled, so callers must check it before reading its members.
     */
    private UserCardResponse userCardInfo;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public int getGender() {
        return gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public boolean isZhimaAuth() {
        return zhimaAuth;
    }

    public int getZhimaCreditScore() {
        return zhimaCreditScore;
    }

    public boolean getUserIDAuthenticationed() {
        return userIDAuthenticationed;
    }

    public int getUserIdentityType() {
        return userIdentityType;
    }

    public double getUsableAccountBalance() {
        return usableAccountBalance;
    }

    public int getCouponTotalCount() {
        return couponTotalCount;
    }

    public UserCardResponse getUserCardInfo() {
        return userCardInfo;
    }
}
