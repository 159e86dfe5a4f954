/*
 * Displays a deposit option as title, price and info texts plus a state marker view, all inflated
 * from R.layout.layout_deposit_item. The constructors that take attributes read texts, colours and
 * a state flag from the DepositButton attributes first. init then applies only the values that
 * were set. The public setters overwrite the children directly afterwards, taking packed colour
 * ints and not resource ids.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.store.R;

public class DepositButton extends ConstraintLayout {

    Context context;
    TextView titleTv;
    TextView priceTv;
    TextView infoTv;
    View stateView;
    /**
     * Null means "not given in XML"; init leaves the layout's own text in place for null strings.
     */
    String title = null;
    String price = null;
    String info = null;
    int infoColor;
    /**
     * 0 means "not given in XML", so a fully transparent colour passed through XML is ignored as
     * well.
     */
    int titleColor = 0;
    int priceColor = 0;
    boolean infohint;
    /**
     * When true, init makes the state view visible; when false, the layout's own visibility is
     * kept.
     */
    boolean statehint;

    public DepositButton(Context context) {
        super(context);
        init(context);
    }

    public DepositButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public DepositButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    /**
     * Reads indices of R.styleable.DepositButton into the fields; the one-argument constructor
     * skips this, so every field keeps its initializer.
     */
    public void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DepositButton);
        title = typedArray.getString(6);
        titleColor = typedArray.getColor(7, 0);

        price = typedArray.getString(3);
        priceColor = typedArray.getColor(4, 0);
        info = typedArray.getString(0);
        infoColor = typedArray.getColor(1, 0);
        infohint = typedArray.getBoolean(2, false);
        statehint = typedArray.getBoolean(5, false);

    }

    /**
     * Stores the context and caches the four children, then applies each attribute value that
     * differs from its unset default.
     */
    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_deposit_item, this);
        titleTv = (TextView) view.findViewById(R.id.key_text);
        priceTv = (TextView) view.findViewById(R.id.price_tv);
        infoTv = (TextView) view.findViewById(R.id.add_remark);
        stateView = view.findViewById(R.id.add_type);

        if (title != null) {
            titleTv.setText(title);
        }
        if (titleColor != 0) {
            titleTv.setTextColor(titleColor);
        }
        if (price != null) {
            priceTv.setText(price);
        }
        if (priceColor != 0) {
            priceTv.setTextColor(priceColor);
        }
        if (info != null) {
            infoTv.setText(info);
        }
        if (infoColor != 0) {
            infoTv.setTextColor(infoColor);
        }
        if (statehint) {
            stateView.setVisibility(VISIBLE);
        }

    }


    public void setHintTitle(String title) {
        titleTv.setText(title);
    }

    public void setHintTitleColor(int color) {
        titleTv.setTextColor(color);
    }

    public void setPrice(String price) {
        priceTv.setText(price);
    }

    /**
     * Sets the price text colour from a packed colour int, despite the name.
     */
    public void setPriceTv(int color) {
        priceTv.setTextColor(color);
    }

    public void setInfo(String info) {
        infoTv.setText(info);
    }

    public void setInfoColor(int color) {
        infoTv.setTextColor(color);
    }

    /**
     * false uses GONE, so the state view also releases its layout space.
     */
    public void setState(boolean flag) {
        if (flag) {
            stateView.setVisibility(VISIBLE);
        } else {
            stateView.setVisibility(GONE);
        }
    }
}
