/*
 * Shows a rent price split into a prefix tag, the amount and a period suffix, plus an optional
 * image badge. setPrice hides the prefix or suffix when its string is null or empty, and it always
 * sets the amount. setPriceColor applies one color resource to all three texts, and setPriceImgTag
 * shows or hides the badge. All three constructors inflate rent_price_text without reading
 * attributes.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;

import org.apache.commons.lang.StringUtils;

/**
 *
 * @Description 租金分期
 */

public class RentPriceView extends ConstraintLayout{

    //tvTag
    private TextView tvTag;

    //价格
    private TextView tvPrice;

    //价格day
    private TextView tvDay;

    //图片样式
    private ImageView imPriceTag;
    public RentPriceView(Context context) {
        super(context);
        init(context);
    }

    public RentPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RentPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View view = View.inflate(context,R.layout.rent_price_text,this);
        tvPrice = view.findViewById(R.id.tv_tag_price);
        tvTag = view.findViewById(R.id.tv_price_tag);
        tvDay = view.findViewById(R.id.tv_tag_day);
        imPriceTag = view.findViewById(R.id.img_rent_price_tag);
    }

    /**
     * 设置价格
     * @param tag
     * @param price
     * @param day
     */
    public void setPrice(String tag,String price,String day){
        // Example: setPrice("¥", "30", null) shows the tag and the amount and hides the suffix;
        // passing "" as the tag hides the tag as well.
        if(StringUtils.isEmpty(tag)) {
            tvTag.setVisibility(GONE);
        }else{
            tvTag.setVisibility(VISIBLE);
            tvTag.setText(tag);
        }
        if(StringUtils.isEmpty(day)){
            tvDay.setVisibility(GONE);
        }else{
            tvDay.setVisibility(VISIBLE);
            tvDay.setText(day);
        }
        tvPrice.setText(price);
    }

    /**
     * 设置是否显示标签
     * @param flag
     */
    public void setPriceImgTag(boolean flag){
        if(flag){
            // GONE removes the badge from layout instead of leaving blank space.
            imPriceTag.setVisibility(VISIBLE);
        }else{
            imPriceTag.setVisibility(GONE);
        }
    }

    /**
     * 设置价格颜色
     * @param context
     * @param color
     */
    public void setPriceColor(Context context, int color){
        // color must be a color resource id; ContextCompat.getColor resolves it against the
        // context's resources for each text view.
        tvDay.setTextColor(ContextCompat.getColor(context,color));
        tvTag.setTextColor(ContextCompat.getColor(context,color));
        tvPrice.setTextColor(ContextCompat.getColor(context,color));
    }
}
