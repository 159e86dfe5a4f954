/*
 * A generic bean with three independent fields. Nothing here ties them together, so callers check
 * isSuccess before using result or errorCode.
 */
package com.lorvonix.store.networkapi;

/**
 * Wrapper every API call answers with: a success flag, the payload, and the error when it failed.
 */
public class Result<T> {

    private boolean success;

    private T result;

    /**
     * Despite its name, this holds the whole ErrorEntity, both the code and the message.
     */
    private ErrorEntity errorCode;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public ErrorEntity getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorEntity errorCode) {
        this.errorCode = errorCode;
    }
}
