/*
 * Checked exception offering the four standard Exception constructors, each passing its message
 * and cause straight to the superclass.
 */
package com.lorvonix.store.baselib.interfaces;

public class SpecialExcetion extends Exception{
    public SpecialExcetion() {
    }

    public SpecialExcetion(String detailMessage) {
        super(detailMessage);
    }

    public SpecialExcetion(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public SpecialExcetion(Throwable throwable) {
        super(throwable);
    }
}
