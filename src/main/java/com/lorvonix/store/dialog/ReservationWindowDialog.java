/*
 * Extends the image dialog with a fixed title. setShopUrl loads the cover into the image slot, and
 * the two setters attach listeners under fixed labels.
 */
package com.lorvonix.store.dialog;

import android.content.Context;

/**
 * Home-page notice that a reserved bag can now be ordered, showing its cover.
 */
public class ReservationWindowDialog extends SelfImageDialog {

    public ReservationWindowDialog(Context context) {
        super(context);
        setTitle("您预约的包包可以下单啦");
    }

    /**
     * Only forwards to setImgUrl, which hands the url to Glide.
     */
    public void setShopUrl(String url) {
        setImgUrl(url);
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        setYesOnclickListener("去看看", listener);
    }

    public void setNoOnclickListener(onNoOnclickListener listener) {
        setNoOnclickListener("关闭", listener);
    }
}
