/*
 * Shows a price line with a label, an amount and an optional struck price. The constructors read
 * the label from XML attributes first, then inflate the layout and fill the label, so the label is
 * fixed at construction. Callers then set the amount, its color and the struck price through the
 * public setters.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.store.R;

import org.apache.commons.lang.StringUtils;

public class ShopPriceView extends ConstraintLayout {

    private String type;

    private TextView priceTv;

    private TextView priceTypeTv;

    private TextView priceReTv;

    private PriceHideView  priceHideView;

    public ShopPriceView(Context context ) {
        super(context);
        init(context);
    }

    public ShopPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before init, because init copies type into the label view.
        initAttr(context,attrs);
        init(context);
    }

    public ShopPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
       initAttr(context,attrs);
       init(context);
    }

    public void initAttr(Context context, AttributeSet attributeSet){
        TypedArray typedArray=context.obtainStyledAttributes(attributeSet, R.styleable.ShopPriceView);
        // Index 0 is the first attribute of the ShopPriceView styleable; getString returns null
        // when it is absent, which is also the state after the code-only constructor.
        type=typedArray.getString(0);
    }

    private void init(Context context){
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below search them.
        View view=View.inflate(context, R.layout.layout_shop_price_view,this);
        priceTv = (TextView)view.findViewById(R.id.price_show);
        priceTypeTv=(TextView)view.findViewById(R.id.price_type);
        priceReTv = (TextView)view.findViewById(R.id.price_remark);
        priceHideView = (PriceHideView) view.findViewById(R.id.hp_price);
        // isEmpty is true for both null and "", so a missing attribute clears the label rather
        // than keeping the layout's text.
        if(StringUtils.isEmpty(type)){
           priceTypeTv.setText("");
        }else{
            priceTypeTv.setText(type);
        }
    }

    /*****************************
     ***
     ** 显示金额
     ****
     *****************************/
    public void showPrice(String price){
        priceTv.setText(price);
    }


    public void shoePriceColor(Context context,int color){
        // color is a color resource id resolved against the given context, not a raw ARGB value.
        priceTv.setTextColor(ContextCompat.getColor(context,color));
    }

    /*****************************
     ***
     ** 设置标题
     ****
     *****************************/

    private void showType(String type){
       priceTypeTv.setText(type);
    }


    /*****************************
     ***
     ** 设置备注显示状态
     ****
     *****************************/
    private void showRe(boolean flag){
        if(flag){
            priceReTv.setVisibility(VISIBLE);
        }else{
            priceReTv.setVisibility(GONE);
        }
    }


    /*****************************
     ***
     ** 设置划线价格
     ****
     *****************************/
    public void setHidePrice(String price){
       // A null or empty price hides the struck price. Any other text, e.g. "99.00", makes it
       // visible and passes the text on.
       if(StringUtils.isEmpty(price)){
           priceHideView.setVisibility(GONE);
       }else{
           priceHideView.setVisibility(VISIBLE);
           priceHideView.setPrice(price);
       }
    }
}
