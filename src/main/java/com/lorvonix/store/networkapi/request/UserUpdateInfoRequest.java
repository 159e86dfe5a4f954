/*
 * Carries the profile fields to change for the user named by userId, all set through setters with
 * no getters here.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 修改个人资料参数。
 */
public class UserUpdateInfoRequest implements Serializable {

    private String userId;
    private String nickname;
    private String portrait;
    private String phone;
    /**
     * gender is an int and birthday a long, so when they are unset they read as 0 rather than
     * null, unlike the string fields.
     */
    private int gender;
    private long birthday;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }
}
