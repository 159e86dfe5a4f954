package com.lorvonix.store.event;

/**
 * Description: 选租支付成功
 */
public class SelectWebRentEvent {

}
