/*
 * Callbacks for the screen-off, user-unlock and screen-on events, which implementers handle
 * separately.
 */
package com.lorvonix.store.listener;

public interface ScreenStatusListener {

    /**
     * 屏幕灭屏
     */
    void onScreenOff();

    /**
     * 屏幕解锁
     */
    void userPresent();

    /**
     * 屏幕点亮
     */
    void onScreenOn();
}
