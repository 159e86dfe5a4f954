/*
 * Carries a contact name and phone with an address split into province, city, area and a free-text
 * detail line. Values go in through setters only, and any field never set stays null.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 新增或修改收货地址参数。
 */
public class UserAddressRequest implements Serializable {

    private String contactName;
    private String contactPhone;
    private String province;
    private String city;
    private String area;
    /**
     * Holds the part of the address below area.
     */
    private String addressDetail;

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }
}
