package com.lorvonix.store.event;

/**
 * Description: 支付成功
 */
public class PaySuccessEvent {

}
