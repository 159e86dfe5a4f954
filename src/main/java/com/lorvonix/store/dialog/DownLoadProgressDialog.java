/*
 * Defines a plain dialog type that adds nothing beyond the default construction.
 */
package com.lorvonix.store.dialog;

import android.app.Dialog;
import android.content.Context;

public class DownLoadProgressDialog extends Dialog {


    public DownLoadProgressDialog(Context context) {
        super(context);
    }
}
