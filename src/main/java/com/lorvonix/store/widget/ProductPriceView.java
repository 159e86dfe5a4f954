/*
 * Lays out a price in three parts (a prefix tag, the amount and a period suffix) plus an optional
 * image badge. The three-argument setPrice hides the prefix or suffix when its string is empty.
 * The one-argument form forces "¥" before the amount and "/天" after it. setPriceColor applies one
 * color resource to all three text views, and the image badge is toggled and replaced separately.
 * All constructors inflate the same layout without reading attributes.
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

public class ProductPriceView extends ConstraintLayout{
    //tvTag
    private TextView tvTag;

    //价格
    private TextView tvPrice;

    //价格day
    private TextView tvDay;

    //图片样式
    private ImageView imgPriceTag;

    public ProductPriceView(Context context) {
        super(context);
        init(context);
    }

    public ProductPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View view = View.inflate(context,R.layout.product_price_text,this);
        tvPrice = view.findViewById(R.id.tv_tag_price);
        tvTag = view.findViewById(R.id.tv_price_tag);
        tvDay = view.findViewById(R.id.tv_tag_day);
        imgPriceTag = view.findViewById(R.id.img_price_tag);
    }

    /**
     * 设置价格
     * @param tag
     * @param price
     * @param day
     */
    public void setPrice(String tag,String price,String day){
        // A null or empty tag hides the prefix; otherwise the prefix is shown with that text. The
        // day suffix follows the same rule, and the amount is set unconditionally.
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

    public void setPrice(String price){
        // Example: setPrice("12") shows ¥ 12 /天, and it shows the prefix and suffix again even if
        // an earlier three-argument call hid them.
        tvTag.setVisibility(VISIBLE);
        tvTag.setText("¥");
        tvDay.setVisibility(VISIBLE);
        tvDay.setText("/天");
        tvPrice.setText(price);
    }


    public void setPriceColor(Context context, int color){
        tvDay.setTextColor(ContextCompat.getColor(context,color));
        tvTag.setTextColor(ContextCompat.getColor(context,color));
        tvPrice.setTextColor(ContextCompat.getColor(context,color));
    }

    /**
     * 设置价格图片标签
     * @param flag
     */
    public void setPriceImgTag(boolean flag){
        if(flag){
            imgPriceTag.setVisibility(VISIBLE);
        }else{
            imgPriceTag.setVisibility(GONE);
        }
    }

    /**
     * 设置图片
     * @param context
     * @param drawableId
     */
    public void setPriceImagDrawable(Context context,int drawableId){
        // Only replaces the image; whether it shows is left to setPriceImgTag.
        imgPriceTag.setImageDrawable(ContextCompat.getDrawable(context,drawableId));
    }
}
