/*
 * Event class whose bind method has an empty body.
 */
package com.lorvonix.store.event;

/**
 * Description:绑定设备
 */

public class PushTagEvent {

    public void bind() {

    }
}
