package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 单个收货地址。
 */
public class UserAddressResponse implements Serializable {


}
