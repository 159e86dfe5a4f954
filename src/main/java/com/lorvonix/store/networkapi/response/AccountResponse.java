/*
 * Carries a user's account state: a frozen amount and a usable amount as double, a status code as
 * int, and an id string. It has plain getters and setters only, so the numeric fields read as 0
 * and the id as null until they are set.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * @描述 用户账户对外接口
 */
public class AccountResponse implements Serializable {

    private double accountFrozenAmount;

    /**
     * A primitive int, so an unset status reads as 0 and cannot be told apart from a status set to
     * 0.
     */
    private int accountStatus;

    private double accountUsableAmount;

    private String id;

    public double getAccountFrozenAmount() {
        return accountFrozenAmount;
    }

    public void setAccountFrozenAmount(double accountFrozenAmount) {
        this.accountFrozenAmount = accountFrozenAmount;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public double getAccountUsableAmount() {
        return accountUsableAmount;
    }

    public void setAccountUsableAmount(double accountUsableAmount) {
        this.accountUsableAmount = accountUsableAmount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
