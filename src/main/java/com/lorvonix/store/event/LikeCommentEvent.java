/*
 * Plain holder for a share order product id and three boolean flags, like, refresh and isFlag. The
 * id stays null and the flags false until set, and the class only stores and returns these values.
 */
package com.lorvonix.store.event;

/**
 * Description:晒单喜欢事件
 */
public class LikeCommentEvent {
    private String shareOrderProductId;
    private boolean like;
    private boolean refresh;
    private boolean isFlag;

    public String getShareOrderProductId() {
        return shareOrderProductId;
    }

    public void setShareOrderProductId(String shareOrderProductId) {
        this.shareOrderProductId = shareOrderProductId;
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
