/*
 * Pairs a service name with its rights text, both read-only strings that read null when missing.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 商品的保障服务：名称与权益说明。
 */
public class InsuranceInfo implements Serializable {

    private String insuranceName;
    private String insuranceRights;

    public String getInsuranceName() {
        return insuranceName;
    }

    public String getInsuranceRights() {
        return insuranceRights;
    }
}
