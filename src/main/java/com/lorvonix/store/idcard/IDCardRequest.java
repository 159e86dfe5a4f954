/*
 * Holds the body fields of an ID-card OCR request, which callers fill through setters before
 * passing it to FaceApi.auth.
 */
package com.lorvonix.store.idcard;

/**
 * There are no getters, so only code that reads the fields directly, such as a reflection-based
 * serializer, sees these values.
 */
public class IDCardRequest {
    private String app_id;
    private String image;
    private String url;
    /**
     * Stays 0 when setCard_type is never called, and the unset strings stay null.
     */
    private int card_type;
    private String session_id;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
