/*
 * A RoundAngleImageView that stretches its picture to its bounds with a 10dp corner radius, and
 * loads that picture from a url through Glide.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One member card's picture in the card pager, with rounded corners.
 */
public class CardImageView extends RoundAngleImageView {

    public CardImageView(Context context) {
        super(context);
        // FIT_XY ignores the aspect ratio, so every card fills the same frame.
        setScaleType(ImageView.ScaleType.FIT_XY);
        setRadius(10 * context.getResources().getDisplayMetrics().density);
    }

    public void setCardImage(Context context, String url) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(this);
    }
}
