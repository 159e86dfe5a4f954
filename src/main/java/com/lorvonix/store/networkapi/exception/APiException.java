/*
 * Checked exception carrying an int error code and a message, built either directly or from an
 * ErrorEntity; getDetailMessage joins both for logs.
 */
package com.lorvonix.store.networkapi.exception;

import com.lorvonix.store.networkapi.ErrorEntity;

public class APiException  extends Exception{
    private int code;
    private String message;
    private ErrorEntity errorEntity;

    public  APiException(int code,String message){
        this.code = code;
        this.message = message;
    }

    public APiException(ErrorEntity errorEntity) {
        // The entity is kept and its code and message copied; a null entity throws
        // NullPointerException here.
        this.errorEntity = errorEntity;
        this.code = errorEntity.getCode();
        this.message = errorEntity.getMessage();
    }

    public APiException(){}

    public APiException(String message){
        this.message = message;
    }
    public APiException(String message,Throwable cause) {
        super(message, cause);
    }

    public APiException(Throwable cause) {
        super(cause);
    }

    public int getCode(){
        return  code;
    }

    @Override
    public String getMessage(){
        return  message;
    }
    public String getDetailMessage(){
        // Message first, then code: message "timeout" with code 0 gives timeout--code-->>0.
        return message+"--code-->>"+code;
    }
}
