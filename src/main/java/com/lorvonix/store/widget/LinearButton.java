/*
 * Inflates view_linear_button into a row with a title, an optional icon and hint, a tip dot, a tip
 * count and a trailing image, set up from the LinearButton styleable. The attribute constructors
 * fill the fields via initAttr before init inflates the children and applies them. The
 * context-only constructor skips attributes altogether. Tip updates go through the hosting
 * Activity's UI thread, so those two methods can be called from any thread.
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

import org.apache.commons.lang.StringUtils;

public class LinearButton extends LinearLayout {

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

    boolean showinto;


    public LinearButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    public LinearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public LinearButton(Context context) {
        super(context);
        init(context);
    }

    public void initAttr(Context context, AttributeSet attrs) {
        // Positions: 5 is the title, 6 the title color, 0 the hint, 1 the icon id, 3 the icon
        // switch, 2 the hint switch and 4 the trailing-image switch. Missing values read as null,
        // 0 or false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearButton);
        title = typedArray.getString(5);
        titleColor = typedArray.getColor(6, 0);
        content = typedArray.getString(0);
        icoRid = typedArray.getResourceId(1, 0);
        showico = typedArray.getBoolean(3, false);
        showhint = typedArray.getBoolean(2, false);
        showinto = typedArray.getBoolean(4, false);

    }

    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.view_linear_button, this);
        titleView = view.findViewById(R.id.linearbutton_title);
        hintView = view.findViewById(R.id.linearbutton_hint);
        icoView = view.findViewById(R.id.linearbutton_ico);
        tipView = view.findViewById(R.id.linearbutton_tip);
        tipnumberView = view.findViewById(R.id.linearbutton_tip_number);
        layoutIntoImg = view.findViewById(R.id.layout_into_img);
        if (title != null) {
            titleView.setText(title);
        }
        // The icon only appears when showico is set, and an icoRid of 0 keeps the layout's image.
        // The hint follows the same pattern with showhint and content.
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
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
        // The trailing image is only switched on here, never off. Without the flag it keeps the
        // layout's visibility until hiddenIntoImg is called.
        if (showinto) {
            layoutIntoImg.setVisibility(VISIBLE);
        }
    }

    public void setTitleColor() {

    }

    public void setHint(String s) {

        // Null and "" both end as empty text, because StringUtils.isEmpty accepts null.
        if (StringUtils.isEmpty(s)) {
            hintView.setText("");
        } else {
            hintView.setText(s);
        }

    }

    public void setHintColor(int color) {
        // Takes a ready ARGB color, while the overload below takes a color resource id and
        // resolves it.
        hintView.setTextColor(color);
    }

    public void setHintColor(Context context, @ColorRes int color) {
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
                    // The int is turned into text first because setText with an int looks up a
                    // string resource. For example, 12 shows "12", while 0 or less hides the count
                    // with GONE rather than the INVISIBLE used by showTip.
                    tipnumberView.setText(number + "");
                } else {
                    tipnumberView.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * 隐藏按钮跳转图标
     */
    public void hiddenIntoImg() {
        this.layoutIntoImg.setVisibility(GONE);
    }

    public void setIco(Context context, int image) {
        // This changes the trailing image, not icoView, and the id must name a drawable.
        layoutIntoImg.setImageDrawable(ContextCompat.getDrawable(context, image));
    }


}
