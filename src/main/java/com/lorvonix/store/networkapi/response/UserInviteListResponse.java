/*
 * Read-only serializable invitee record; rewards is held as a string rather than a number, and
 * createTime is a long that stays 0 when not filled.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 一位被邀请的用户与所得奖励。
 */
public class UserInviteListResponse implements Serializable {

    private String nickname;
    private String portrait;
    private String rewards;
    private long createTime;

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getRewards() {
        return rewards;
    }

    public long getCreateTime() {
        return createTime;
    }
}
