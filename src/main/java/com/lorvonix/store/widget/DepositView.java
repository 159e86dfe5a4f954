/*
 * Displays a price and a deposit type, taken from the DepositView XML attributes when the view is
 * inflated. Only the price can be changed afterwards, and setPrice skips empty values.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.store.R;

import org.apache.commons.lang.StringUtils;

public class DepositView extends ConstraintLayout {

    private TextView priceTv;
    private TextView depositTypeTv;
    private String price;
    private String type;
    public DepositView(Context context) {
        super(context);
        initView(context);
    }

    public DepositView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        initView(context);
    }

    public DepositView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        initView(context);
    }

    /**
     * Index 0 holds the price text and index 1 the type text; both are null when the attribute is
     * absent.
     */
    public void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DepositView);
        price = typedArray.getString(0);
        type = typedArray.getString(1);

    }

    /**
     * Null or empty values from XML keep the layout's own text.
     */
    private void initView(Context context) {

        View view = View.inflate(context, R.layout.layout_deposit_view, this);

        priceTv = (TextView) view.findViewById(R.id.deposit_price);
        depositTypeTv = (TextView) view.findViewById(R.id.deposit_type);
        if (!StringUtils.isEmpty(price)) {
            priceTv.setText(price);
        }
        if (!StringUtils.isEmpty(type)) {
            depositTypeTv.setText(type);
        }
    }

    /**
     * An empty or null price is ignored, so the last shown price stays on screen.
     */
    public void setPrice(String price){
        if (!StringUtils.isEmpty(price)) {
            priceTv.setText(price);
        }
    }

}
