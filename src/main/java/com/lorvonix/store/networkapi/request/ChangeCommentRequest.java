/*
 * A setter-only bean; unset fields stay null, and whatever serializes it decides whether nulls are
 * sent.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 修改晒单参数：新的文字与图片地址。
 */
public class ChangeCommentRequest implements Serializable {

    private String desc;
    private String imgUrl;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
