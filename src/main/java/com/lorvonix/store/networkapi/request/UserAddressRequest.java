package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 新增或修改收货地址参数。
 */
public class UserAddressRequest implements Serializable {


}
