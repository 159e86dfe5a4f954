/*
 * Displays a title beside an icon that can come from a URL or a drawable resource. The title and
 * title colour come from the HomeTopView XML attributes at indices 0 and 1, read before the layout
 * is inflated. The URL setter also controls whether the icon is visible.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.view.LoadImageView;

import org.apache.commons.lang.StringUtils;

public class HomeImageTitleTopView extends ConstraintLayout {

    TextView titleTv;

    ImageView imgIcon;

    /**
     * Stays null when the attribute is absent, and init then keeps the layout's title.
     */
    String title = null;

    /**
     * 0 means no colour was given, so the layout's text colour stays.
     */
    int titleColor = 0;

    Context context;

    public HomeImageTitleTopView(Context context) {
        super(context);
        init(context);
    }

    public HomeImageTitleTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public HomeImageTitleTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    /**
     * Shares R.styleable.HomeTopView with HomeTopView, reading index 0 as the title and index 1 as
     * its colour.
     */
    public void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeTopView);
        title = typedArray.getString(0);
        titleColor = typedArray.getColor(1, 0);
    }

    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_home_image_title_top, this);

        titleTv = (TextView) view.findViewById(R.id.title);

        imgIcon = (ImageView) view.findViewById(R.id.img_icon);
        if (title != null) {
            titleTv.setText(title);
        }
        if (titleColor != 0) {
            titleTv.setTextColor(titleColor);
        }
    }

    public void setHintTitle(String s) {
        titleTv.setText(s);
    }

    public void setHintTitleColor(int color) {
        titleTv.setTextColor(color);
    }

    /**
     * A null or empty url hides the icon with GONE. Otherwise the icon is shown again and
     * LoadImageView loads the url into it.
     */
    public void setImage(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            imgIcon.setVisibility(GONE);
        } else {
            imgIcon.setVisibility(VISIBLE);
            LoadImageView.loadImageByUrl(context, imgIcon, url);
        }
    }

    /**
     * Does not change visibility, so an icon hidden by an earlier empty url stays hidden after
     * this call.
     */
    public void setImage(Context context, int res) {
        imgIcon.setImageDrawable(ContextCompat.getDrawable(context, res));
    }
}
