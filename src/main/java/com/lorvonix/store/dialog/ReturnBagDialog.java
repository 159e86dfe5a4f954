/*
 * Shows fixed return instructions that a touch outside cannot dismiss. It adapts its own
 * confirm-listener interface to the base one by wrapping it.
 */
package com.lorvonix.store.dialog;

import android.content.Context;

/**
 * The first-visit explanation of how returning a bag works.
 */
public class ReturnBagDialog extends SelfDialog {

    public ReturnBagDialog(Context context) {
        super(context);
        setTitle("归还说明");
        setMessage("预约归还时间后，快递员会在所选时段上门取件，请提前将包包及配件包装好。");
        setCanceledOnTouchOutside(false);
    }

    /**
     * The anonymous wrapper forwards each base confirm click to listener. A null text keeps the
     * button's current label.
     */
    public void setOnYesOnclickListener(String text, final OnYesOnclickListener listener) {
        setYesOnclickListener(text, new onYesOnclickListener() {
            @Override
            public void onYesClick() {
                listener.onYesClick();
            }
        });
    }

    /**
     * The confirm button's listener.
     */
    public interface OnYesOnclickListener {
        void onYesClick();
    }
}
