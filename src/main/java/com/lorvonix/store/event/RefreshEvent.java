package com.lorvonix.store.event;

/**
 * 刷新通知
 */
public class RefreshEvent {
}
