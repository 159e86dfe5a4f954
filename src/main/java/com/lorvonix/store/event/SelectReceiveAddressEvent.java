/*
 * Carries one chosen address response; selectAddress and getResponse return the same field, which
 * is null until setResponse is called.
 */
package com.lorvonix.store.event;

import com.lorvonix.store.networkapi.response.UserAddressListResponse;

/**
 * Description:选择收件人地址
 */
public class SelectReceiveAddressEvent {
    private UserAddressListResponse response;

    public UserAddressListResponse getResponse() {
        return response;
    }

    public void setResponse(UserAddressListResponse response) {
        this.response = response;
    }

    public UserAddressListResponse selectAddress() {
        return response;
    }
}
