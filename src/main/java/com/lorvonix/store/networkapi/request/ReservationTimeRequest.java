/*
 * Wraps one day's time slots as strings, and the getter returns the stored list itself rather than
 * a copy.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;
import java.util.List;

/**
 * 一天内可预约的上门取件时段。
 */
public class ReservationTimeRequest implements Serializable {

    private List<String> times;

    public List<String> getTimes() {
        return times;
    }

    public void setTimes(List<String> times) {
        this.times = times;
    }
}
