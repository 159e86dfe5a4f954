/*
 * Exposes getters only, with no setters and no constructor that takes values, so every field stays
 * null unless filled by reflection or deserialization. It mirrors the six fields of
 * UserAddressRequest and adds addressId.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 订单中的地址信息。
 */
public class AddressBaseInfoDto implements Serializable {

    private String addressId;
    private String contactName;
    private String contactPhone;
    private String province;
    private String city;
    private String area;
    private String addressDetail;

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
}
