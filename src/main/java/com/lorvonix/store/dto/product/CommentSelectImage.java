/*
 * Keeps the Uri in two forms so the object survives Java serialization: the transient Uri is
 * dropped, and the string copy rebuilds it on first read.
 */
package com.lorvonix.store.dto.product;

import android.net.Uri;
import java.io.Serializable;

/**
 * 晒单中的一张图：网络图用 url，本地图用 uri，type 区分来源。
 */
public class CommentSelectImage implements Serializable {

    private int type;
    private String url;
    /**
     * Left out of serialization; uriString carries its value instead.
     */
    private transient Uri uri;
    private String uriString;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * After deserialization uri is null, so it is parsed again from uriString and cached.
     */
    public Uri getUri() {
        if (uri == null && uriString != null) {
            uri = Uri.parse(uriString);
        }
        return uri;
    }

    /**
     * Keeps both fields in step; a null clears both.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
        this.uriString = uri == null ? null : uri.toString();
    }
}
