package com.lorvonix.store.event;

/**
 * Description:支付窗口关闭时通知更新界面
 */

public class PayDimssEvent {
}
