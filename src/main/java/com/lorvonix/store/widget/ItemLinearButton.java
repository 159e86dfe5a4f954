/*
 * Builds a row button from the LinearButton styled attributes and the item_linear_button layout,
 * which is inflated into the view itself. The attribute constructors fill the fields through
 * initAttr first, and init then inflates the children and applies those fields. The context-only
 * constructor skips initAttr, so every field keeps its default. After that, setters change the
 * title and hint directly, while the tip methods post their changes through the hosting Activity.
 */
package com.lorvonix.store.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.utils.TextUtils;

public class ItemLinearButton extends LinearLayout {

    Context context;

    TextView titleView;

    TextView hintView;

    ImageView icoView;

    ImageView tipView;

    TextView tipnumberView;

    String title = null;

    int titleColor;

    String content = null;

    int icoRid = 0;

    boolean showico;

    boolean showhint;

    ImageView layoutIntoImg;

    boolean showtip;

    public ItemLinearButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    public ItemLinearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public ItemLinearButton(Context context) {
        super(context);
        init(context);
    }

    public void initAttr(Context context, AttributeSet attrs) {
        // Values are read by position in the LinearButton styleable: 5 is the title, 6 the title
        // color, 0 the hint text, 1 the icon resource, 3 the icon switch and 2 the hint switch. A
        // missing attribute yields null, 0 or false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearButton);
        title = typedArray.getString(5);
        titleColor = typedArray.getColor(6, 0);
        content = typedArray.getString(0);
        icoRid = typedArray.getResourceId(1, 0);
        showico = typedArray.getBoolean(3, false);
        showhint = typedArray.getBoolean(2, false);
    }

    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.item_linear_button, this);
        titleView = view.findViewById(R.id.linearbutton_title);
        hintView = view.findViewById(R.id.linearbutton_hint);
        icoView = view.findViewById(R.id.linearbutton_ico);
        tipView = view.findViewById(R.id.linearbutton_tip);
        tipnumberView = view.findViewById(R.id.linearbutton_tip_number);
        layoutIntoImg = view.findViewById(R.id.layout_into_img);
        if (title != null) {
            titleView.setText(title);
        }
        // The icon is only shown when showico is set. An icoRid of 0 keeps whatever image the
        // layout already gives it.
        if (showico) {
            icoView.setVisibility(VISIBLE);
            if (icoRid != 0) {
                icoView.setImageResource(icoRid);
            }
        }
        if (showhint) {
            hintView.setVisibility(VISIBLE);
            if (content != null) {
                hintView.setText(content);
            }
        }
        // A value of 0 counts as no color given, so the layout's title color stays. A fully
        // transparent color, which is also 0, cannot be applied this way.
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }

    }

    public void setTitle(String s) {
        // Unlike setHint, the title passes through TextUtils.getHtml before display.
        titleView.setText(TextUtils.getHtml(s));
    }

    public void setTitleColor() {

    }

    public void setHint(String s) {
        hintView.setText(s);
    }

    public void setHintColor(@ColorRes int color) {
        hintView.setTextColor(ContextCompat.getColor(context, color));
    }

    public void showTip(final boolean show) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    tipView.setVisibility(VISIBLE);
                } else {
                    tipView.setVisibility(INVISIBLE);
                }
            }
        });
    }

    public void showTipNumber(final int number) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (number > 0) {
                    tipnumberView.setVisibility(VISIBLE);
                    // Appending "" turns the count into text, because setText with a bare int
                    // would be read as a string resource id. For example, 3 shows "3", while 0 or
                    // a negative count removes the badge with GONE rather than INVISIBLE.
                    tipnumberView.setText(number + "");
                } else {
                    tipnumberView.setVisibility(GONE);
                }
            }
        });
    }

    /**隐藏按钮跳转图标
     */
    public void hiddenIntoImg(){
        this.layoutIntoImg.setVisibility(GONE);
    }


}
