package com.lorvonix.store.event;

/**
 * Description: 优惠券失效
 */
public class UnUseCouponEvent {

}
