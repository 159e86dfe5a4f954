/*
 * Fills SelfDialog's title and message with fixed reservation text, and wraps the two listener
 * setters so callers supply only listeners while the labels stay fixed.
 */
package com.lorvonix.store.dialog;

import android.content.Context;

/**
 * Explains reservation orders on the first visit and offers to turn notifications on.
 */
public class ReservationExplainDialog extends SelfDialog {

    public ReservationExplainDialog(Context context) {
        super(context);
        setTitle("预约订单说明");
        setMessage("预约的包包可租时，我们会第一时间通知您，请开启通知以免错过。");
    }

    /**
     * Confirm does not dismiss by itself; the listener must close the dialog if needed.
     */
    public void setYesOnclickListener(onYesOnclickListener listener) {
        setYesOnclickListener("开启通知", listener);
    }

    public void setNoOnclickListener(onNoOnclickListener listener) {
        setNoOnclickListener("我知道了", listener);
    }
}
