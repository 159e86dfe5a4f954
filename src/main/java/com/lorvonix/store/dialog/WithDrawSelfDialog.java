/*
 * Puts a large, black, centred amount line at the top of SelfDialog's body. setPrice fills it with
 * whatever text the caller has formatted.
 */
package com.lorvonix.store.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Confirms a withdrawal, showing the amount in large type above the notice.
 */
public class WithDrawSelfDialog extends SelfDialog {

    private final TextView priceTv;

    public WithDrawSelfDialog(Context context) {
        super(context);
        priceTv = new TextView(context);
        priceTv.setTextSize(24);
        priceTv.setTextColor(Color.BLACK);
        priceTv.setGravity(Gravity.CENTER);
        // Index 0 places the amount above the base message; the line takes space even while empty.
        body.addView(priceTv, 0, matchWrap());
    }

    public void setPrice(String price) {
        priceTv.setText(price);
    }
}
