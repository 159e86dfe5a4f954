/*
 * A Serializable bean of two int hours. Both default to 0, and nothing here checks their range or
 * that the start comes before the end.
 */
package com.lorvonix.store.networkapi.entity;

import java.io.Serializable;

/**
 * 上门取件的一个时段，起止为整点小时。
 */
public class ReservationPeriod implements Serializable {

    private int startHour;
    private int endHour;

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }
}
