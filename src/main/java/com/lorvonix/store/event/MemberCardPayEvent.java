package com.lorvonix.store.event;

/**
 * Description:会员卡充值完成，支付成功则刷新会员卡
 */

public class MemberCardPayEvent {

}
