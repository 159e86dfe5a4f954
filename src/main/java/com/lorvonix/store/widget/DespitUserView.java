/*
 * Shows a fixed information line with one highlighted amount, plus an icon and a container whose
 * background can be recoloured. No XML attributes are read, so all three constructors only inflate
 * and fill the layout.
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
import com.lorvonix.store.utils.TextUtils;

public class DespitUserView extends ConstraintLayout {

    private TextView tvInfo;
    private ImageView tvType;
    private ConstraintLayout constraintLayout;

    public DespitUserView(Context context) {
        super(context);
        initView(context);
    }

    public DespitUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DespitUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.layout_despit_user, this);
        tvInfo = (TextView) view.findViewById(R.id.tv_product_despoit);
        tvType = (ImageView) view.findViewById(R.id.tv_deposit_product_type);
        constraintLayout = (ConstraintLayout) view.findViewById(R.id.v_show_info);
        // The HTML font tag wraps the amount; TextUtils.getHtml turns this markup into the text
        // passed to setText.
        String temp = "实名认证后押金最高可减免" +"<font color=\"#F9694D\" >1" + "0000元</font>";
        tvInfo.setText(TextUtils.getHtml(temp));
    }

    /**
     * Has no body, so calling it leaves the view unchanged; setType below is the same.
     */
    public void setInfo(String vaule) {
    }

    public void setType(String type) {
    }

    /**
     * color is a colour resource id resolved with the passed context; the background of the
     * v_show_info container changes, not that of this view.
     */
    public void setBackColor(int color, Context context) {
        constraintLayout.setBackgroundColor(ContextCompat.getColor(context, color));
    }
}
