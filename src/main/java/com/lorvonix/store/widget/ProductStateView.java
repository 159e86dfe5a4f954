/*
 * Shows a product state text over a colored background view. Constructors inflate the state
 * layout. setBg colors the background view from a color resource, and setState sets the text.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.store.R;

public class ProductStateView extends ConstraintLayout{

    private TextView tvState;

    private View vBg;

    /**
     * This constructor inflates the layout without reading any attributes.
     */
    public ProductStateView(Context context) {
        super(context);
        init(context);
    }

    public ProductStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context,attrs);
        init(context);
    }

    public ProductStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context,attrs);
        init(context);
    }

    public void initAttr(Context context, AttributeSet attrs){

    }

    private void init(Context context){
        View view = View.inflate(context,R.layout.layout_product_state,this);
        vBg = view.findViewById(R.id.v_bg);
        tvState = view.findViewById(R.id.tv_state);
    }

    /**
     * 设置背景
     * @param context
     * @param color
     */
    public void setBg(Context context,int color){
        // color is a color resource id. setBackgroundColor replaces any drawable background of the
        // bg view with a solid color.
        vBg.setBackgroundColor(ContextCompat.getColor(context,color));
    }

    public void setState(String state){
        // The background is a separate view from the text, so setBg and setState can be called in
        // either order.
        tvState.setText(state);
    }
}
