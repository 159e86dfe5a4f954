package com.lorvonix.store.event;

/**
 * Description:退出登录时广播
 */

public class LoginOutEvent {
}
