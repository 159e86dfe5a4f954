/*
 * A plain Serializable bean of getter and setter pairs; a missing code reads as 0 and a missing
 * message as null.
 */
package com.lorvonix.store.networkapi;

import java.io.Serializable;

/**
 * Error part of a failed Result: the server's error code and its message.
 */
public class ErrorEntity implements Serializable {

    private int code;

    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
