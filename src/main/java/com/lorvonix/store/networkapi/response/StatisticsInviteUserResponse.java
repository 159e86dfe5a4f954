/*
 * Carries invite statistics as an invited-user count and a total bounty amount, both plain stored
 * values.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 邀请好友统计数据（邀请人数，邀请奖品）
 */

public class StatisticsInviteUserResponse implements Serializable {

    // 默认返回的是0
    private int inviteNumCount = 0;
    /**
     * Double amount that reads 0.0 until set, just as the count reads 0.
     */
    private double totalBounty;

    public int getInviteNumCount() {
        return inviteNumCount;
    }

    public void setInviteNumCount(int inviteNumCount) {
        this.inviteNumCount = inviteNumCount;
    }

    public double getTotalBounty() {
        return totalBounty;
    }

    public void setTotalBounty(double totalBounty) {
        this.totalBounty = totalBounty;
    }
}
