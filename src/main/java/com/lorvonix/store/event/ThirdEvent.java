/*
 * Event class whose only method, third, has an empty body.
 */
package com.lorvonix.store.event;

public class ThirdEvent {

    public void third() {

    }
}
