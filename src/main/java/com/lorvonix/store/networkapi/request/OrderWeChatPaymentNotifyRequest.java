package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 微信支付结果通知参数。
 */
public class OrderWeChatPaymentNotifyRequest implements Serializable {


}
