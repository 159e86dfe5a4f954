package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 包邮卡余额支付参数。
 */
public class PayCardRequest implements Serializable {


}
