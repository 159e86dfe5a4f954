package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 包邮卡第三方支付（支付宝、微信）参数。
 */
public class PayCardPayRequest implements Serializable {


}
