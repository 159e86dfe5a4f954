package com.lorvonix.store.event;

/**
 * Description:监听是否在包框界面
 */

public class OnBagItemEvent {
}
