/*
 * A plain SelfDialog under its own type; callers set the title, message and buttons.
 */
package com.lorvonix.store.dialog;

import android.content.Context;

/**
 * Notice about the chosen return pick-up time.
 */
public class ReturnTimeDialog extends SelfDialog {

    public ReturnTimeDialog(Context context) {
        super(context);
    }
}
