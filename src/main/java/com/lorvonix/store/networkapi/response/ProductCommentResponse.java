/*
 * One shared review: the product's id, name and cover, trial and VIP prices as strings, the
 * author's nickname and portrait, text, one image, labels, a like count, a like state and two
 * times. likeNum and hasLike are the only settable fields, so a like can be shown on the held
 * object.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.List;

/**
 * 一条晒单评价。
 */
public class ProductCommentResponse implements Serializable {

    private String shareOrderProductId;
    private String productId;
    private String productName;
    private String productCover;
    private String trialPrice;
    private String vipTrialPrice;
    private String userNickName;
    private String userPortrait;
    private String desc;
    /**
     * A single string, while label is a list.
     */
    private String imagUrl;
    private List<String> label;
    private int likeNum;
    private boolean hasLike;
    private long createTime;
    /**
     * createTime and releaseTime are separate longs, and both are 0 when absent.
     */
    private long releaseTime;

    public String getShareOrderProductId() {
        return shareOrderProductId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductCover() {
        return productCover;
    }

    public String getTrialPrice() {
        return trialPrice;
    }

    public String getVipTrialPrice() {
        return vipTrialPrice;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public String getDesc() {
        return desc;
    }

    public String getImagUrl() {
        return imagUrl;
    }

    public List<String> getLabel() {
        return label;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * Nothing here keeps likeNum and hasLike consistent, so a toggle must update both; for
     * example, 12 and false become 13 and true.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isHasLike() {
        return hasLike;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getReleaseTime() {
        return releaseTime;
    }
}
