package com.lorvonix.store.event;

/**
 * Description:显示优惠券列表
 */

public class ShowCouponDialogEvent {
}
