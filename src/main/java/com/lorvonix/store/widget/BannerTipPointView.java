/*
 * A compound view that shows an item label beside a number. Text given as XML attributes is read
 * before the layout is inflated and is applied once the two text views are found. Calls to show
 * replace both texts at run time.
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

public class BannerTipPointView extends ConstraintLayout {

    private TextView tvItem;
    private TextView tvNum;
    /**
     * Both start null, so an instance built from code without attributes keeps the layout's own
     * texts.
     */
    private String num = null;
    private String item = null;

    public BannerTipPointView(Context context) {
        super(context);
        initView(context);
    }

    public BannerTipPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        initView(context);
    }

    public BannerTipPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        initView(context);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TipPoint);
        // Index 1 of the TipPoint styleable supplies the number and index 0 supplies the item.
        num = typedArray.getString(1);
        item = typedArray.getString(0);
    }

    private void initView(Context context) {

        View view = inflate(context, R.layout.layout_tip_ponit, this);
        tvItem = view.findViewById(R.id.tv_tip_point_item);
        tvNum = view.findViewById(R.id.tv_tip_point_num);
        // Null or empty attribute text is skipped, so the layout's default text stays in place.
        if (!StringUtils.isEmpty(num)) {
            tvNum.setText(num);
        }

        if (!StringUtils.isEmpty(item)) {
            tvItem.setText(item);
        }
    }


    /**
     * Sets both texts unconditionally, so a null or empty argument clears that field.
     */
    public void show(String item, String num) {

        tvItem.setText(item);
        tvNum.setText(num);

    }


}
