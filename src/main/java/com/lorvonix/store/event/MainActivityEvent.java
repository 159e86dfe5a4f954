/*
 * An immutable event whose tab code and success flag are fixed at construction and only read
 * afterwards.
 */
package com.lorvonix.store.event;

/**
 * Asks the main screen to switch tab by code (3003 to 3008).
 */
public class MainActivityEvent {
    private int code;
    private boolean success;

    public MainActivityEvent(int code, boolean success) {
        this.code = code;
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }
}
