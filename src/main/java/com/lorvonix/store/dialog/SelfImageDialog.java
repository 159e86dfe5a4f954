/*
 * Adds a fixed-size, centre-cropped ImageView at the top of SelfDialog's body and fills it from a
 * url with Glide on demand.
 */
package com.lorvonix.store.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * A confirm dialog with the product's picture above its message.
 */
public class SelfImageDialog extends SelfDialog {

    private final ImageView imageView;

    public SelfImageDialog(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A 100 dp square: at density 3 that is 300 px, with a 30 px gap below.
        int size = (int) (100 * context.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        lp.bottomMargin = size / 10;
        // Index 0 puts the image above the message view the base already added.
        body.addView(imageView, 0, lp);
    }

    public void setImgUrl(String url) {
        // Glide is bound to the dialog's context and loads straight into the image view.
        Glide.with(context).load(url).into(imageView);
    }
}
