/*
 * An immutable event whose code and success flag are fixed in the constructor and only read
 * afterwards.
 */
package com.lorvonix.store.event;

/**
 * Tells the select page which sub-tab to show (3004 brand, 3008 rent).
 */
public class HomeBrandEvent {
    private int code;
    private boolean success;

    public HomeBrandEvent(int code, boolean success) {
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
