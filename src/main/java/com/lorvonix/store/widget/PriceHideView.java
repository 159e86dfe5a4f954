/*
 * Shows a price string with a separate line view drawn over it as a strikethrough. Because the
 * line is its own view, setPriceColor colors both the text and the line's background to keep them
 * matched, and showPart toggles only the line. All three constructors inflate the same layout and
 * read no attributes.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.store.R;

/**
 *
 * @Description 隐藏价格处理
 */

public class PriceHideView extends ConstraintLayout {
    //价格
    private TextView priceTv;

    //伪delete划线
    private View vPart;

    public PriceHideView(Context context) {
        super(context);
        init(context);
    }

    public PriceHideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PriceHideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View view = View.inflate(context, R.layout.layout_hide_price,this);
        priceTv = view.findViewById(R.id.price);
        vPart = view.findViewById(R.id.v_price_hide_part);
    }

    /**
     * The text is shown as given; any currency sign or formatting comes from the caller.
     */
    public void setPrice(String price){
        priceTv.setText(price);
    }

    /**
     * 设置价格颜色
     * @param context
     * @param colorId
     */
    public void setPriceColor(Context context, int colorId){
        priceTv.setTextColor(ContextCompat.getColor(context, colorId));
        // The line has no text, so its color comes from a solid background color.
        vPart.setBackgroundColor(ContextCompat.getColor(context, colorId));
    }

    /**
     * 设置是否显示划线
     * @param flag
     */
    public void showPart(boolean flag){
        if(flag) {
            vPart.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the hidden line takes no space.
            vPart.setVisibility(View.GONE);
        }
    }

}
