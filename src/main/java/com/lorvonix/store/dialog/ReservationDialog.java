/*
 * Sets a fixed reminder title; setInfo then appends one grey, start-aligned text line per rule
 * below the message, and the cancel button gets a fixed label.
 */
package com.lorvonix.store.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.lorvonix.store.utils.TextUtils;

import java.util.List;

/**
 * The reservation-reminder rules (one HTML line each) with a confirm button.
 */
public class ReservationDialog extends SelfDialog {

    public ReservationDialog(Context context) {
        super(context);
        setTitle("预约提醒");
    }

    /**
     * A null list adds nothing. Each call appends, so calling it twice shows the rules twice.
     */
    public void setInfo(List<String> rules) {
        if (rules == null) {
            return;
        }
        for (String rule : rules) {
            TextView line = new TextView(context);
            line.setTextSize(13);
            line.setTextColor(0xFF666666);
            line.setGravity(Gravity.START);
            line.setText(TextUtils.getHtml(rule));
            body.addView(line, matchWrap());
        }
    }

    /**
     * Fixes the label to 取消. Once this listener is set, the base no longer dismisses on cancel, so
     * the listener must close the dialog.
     */
    public void setNoOnclickListener(onNoOnclickListener listener) {
        setNoOnclickListener("取消", listener);
    }
}
