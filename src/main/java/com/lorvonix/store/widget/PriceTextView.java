/*
 * Displays a price label with a small tag in its corner. showPrice sets the price text, its color
 * resource and its background drawable in one call. The tag is controlled separately, either by a
 * flag that only shows or hides it, or by a string that hides it when empty and otherwise shows
 * that text.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.store.R;

import org.apache.commons.lang.StringUtils;

/**
 *
 * @Description 价格view
 */

public class PriceTextView extends ConstraintLayout {
    //价格
    private TextView textView;

    //右上角标签
    private TextView tagView;

    //标签信息
    private String text;

    //标签背景
    private int background;

    //标签字体颜色
    private int color;

    public PriceTextView(Context context) {
        super(context);
        init(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View view = View.inflate(context,R.layout.layout_price_text,this);
        textView = view.findViewById(R.id.text);
        tagView = view.findViewById(R.id.hot_image);
    }

    /**
     * 显示价格
     * @param context
     * @param text
     * @param color
     * @param background
     */
    public void showPrice(Context context,String text,int color,int background){
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context,color));
        // background must be a drawable resource id; it replaces the price TextView's background,
        // not the background of the whole view.
        textView.setBackground(ContextCompat.getDrawable(context,background));
    }

    /**
     * 设置是否显示标签
     * @param flag
     */
    public void setTag(boolean flag){
        // The tag keeps whatever text it already has; use setTag(String) to change it.
        if(flag){
            tagView.setVisibility(VISIBLE);
        }else{
            tagView.setVisibility(GONE);
        }
    }

    /**
     * 设置显示标签
     * @param tag
     */
    public void setTag(String tag){
        // Null and empty strings both hide the tag; any other text is shown exactly as given.
        if(tag == null || StringUtils.isEmpty(tag)){
            tagView.setVisibility(GONE);
        }else{
            tagView.setVisibility(VISIBLE);
            tagView.setText(tag);
        }
    }


}
