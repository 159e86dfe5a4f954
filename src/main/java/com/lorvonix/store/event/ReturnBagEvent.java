package com.lorvonix.store.event;

/**
 * Description:退包完成
 */

public class ReturnBagEvent {
}
