/*
 * A SelfDialog that, unlike the default, stays open when the user touches outside it.
 */
package com.lorvonix.store.dialog;

import android.content.Context;

/**
 * A notice with a single confirm button.
 */
public class OneBtnDialog extends SelfDialog {

    public OneBtnDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }
}
