/*
 * Read-only serializable address record. Province, city, area and addressDetail are separate
 * strings, so a full address line must be joined by the caller, e.g. province + city + area +
 * addressDetail, where any null part prints as "null".
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 用户的一个收货地址。
 */
public class UserAddressListResponse implements Serializable {

    private String addressId;
    private String contactName;
    private String contactPhone;
    private String province;
    private String city;
    private String area;
    private String addressDetail;
    /**
     * False when absent, so an address that was never marked counts as non-default.
     */
    private boolean defaultAddress;

    public String getAddressId() {
        return addressId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public boolean isDefaultAddress() {
        return defaultAddress;
    }
}
