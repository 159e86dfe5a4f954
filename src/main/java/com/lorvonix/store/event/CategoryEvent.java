/*
 * An immutable event whose int code and success flag are fixed in the constructor and only read
 * afterwards.
 */
package com.lorvonix.store.event;

/**
 * Posted when the category filter drawer is confirmed; code is the sale type whose list reloads.
 */
public class CategoryEvent {
    private int code;
    private boolean success;

    public CategoryEvent(int code, boolean success) {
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
