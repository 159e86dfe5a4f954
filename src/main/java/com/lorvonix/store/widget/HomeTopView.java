/*
 * Displays a section header with a title, a subtitle and an extra text field, inflated from
 * R.layout.layout_home_top. The constructors that take attributes read the title, subtitle and
 * their colours from the HomeTopView XML attributes. init applies only the values that were set.
 * The public setters change text and colour afterwards. The extra field is only ever made visible
 * here, never hidden again.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.store.R;

public class HomeTopView extends ConstraintLayout {
    TextView titleTv;
    TextView subTitleTv;
    TextView tvOtherMore;
    String title = null;
    String subTitle = null;
    int titleColor = 0;
    int subTitleColor = 0;
    Context context;

    public HomeTopView(Context context) {
        super(context);
        init(context);
    }

    public HomeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public HomeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    /**
     * Index 2 is the title, 0 the subtitle, 3 the title colour and 1 the subtitle colour. The
     * one-argument constructor skips this, leaving the strings null and the colours 0.
     */
    public void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeTopView);
        title = typedArray.getString(2);
        subTitle = typedArray.getString(0);
        titleColor = typedArray.getColor(3, 0);
        subTitleColor = typedArray.getColor(1, 0);
    }

    /**
     * Null strings and zero colours are skipped, so the layout defaults stay for anything not
     * given in XML.
     */
    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_home_top, this);

        titleTv = (TextView) view.findViewById(R.id.title);
        subTitleTv = (TextView) view.findViewById(R.id.subtitle);
        tvOtherMore = (TextView) view.findViewById(R.id.tv_other_more);

        if (title != null) {
            titleTv.setText(title);
        }
        if (subTitle != null) {
            subTitleTv.setText(subTitle);
        }
        if (titleColor != 0) {
            titleTv.setTextColor(titleColor);
        }
        if (subTitleColor != 0) {
            subTitleTv.setTextColor(subTitleColor);
        }
    }

    public void setHintTitle(String s) {
        titleTv.setText(s);
    }

    public void setHintTitleColor(int color) {
        titleTv.setTextColor(color);
    }

    /**
     * Takes the subtitle text; the overload below with an int sets the subtitle colour instead.
     */
    public void setHintSubTitle(String title) {
        subTitleTv.setText(title);
    }

    /**
     * The int is applied as a packed colour, so passing a string resource id here changes the
     * colour and not the text.
     */
    public void setHintSubTitle(int color) {
        subTitleTv.setTextColor(color);
    }

    public void setMoreOther(){
        tvOtherMore.setVisibility(VISIBLE);
    }

    /**
     * Makes the field visible and sets its text; the no-argument overload only makes it visible.
     */
    public void setMoreOther(String string){
        tvOtherMore.setVisibility(VISIBLE);
        tvOtherMore.setText(string);
    }


}
