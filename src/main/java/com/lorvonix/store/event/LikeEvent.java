/*
 * Plain holder for a product id and three boolean flags, like, refresh and isFlag. The id starts
 * null and each flag false, and nothing here changes them except their setters.
 */
package com.lorvonix.store.event;

/**
 * Description:喜欢事件
 */
public class LikeEvent {
    private String productId;
    private boolean like;
    private boolean refresh;
    private boolean isFlag;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }
}
