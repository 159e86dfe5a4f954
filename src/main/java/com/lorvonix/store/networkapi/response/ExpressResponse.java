/*
 * Holds a shipment's courier name and number with a list of Trace entries, each a context text and
 * a time string.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.List;

/**
 * 订单物流信息：快递公司、单号与轨迹（最新在前）。
 */
public class ExpressResponse implements Serializable {

    private String expressName;
    private String expressNo;
    /**
     * Returned as stored, so the order of the entries is whatever the data gave.
     */
    private List<Trace> traces;

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public List<Trace> getTraces() {
        return traces;
    }


    /**
     * 物流轨迹的一条：描述与时间。
     */
    public static class Trace implements Serializable {

        private String context;
        /**
         * Kept as a String, so any sorting by time depends on its text format.
         */
        private String time;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
