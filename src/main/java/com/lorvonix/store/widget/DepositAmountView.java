/*
 * Displays a titled amount row with an icon, content text and a button-like TextView. Title,
 * content, content colour and button text come from the DepositAmount XML attributes. They are
 * applied once when the view is inflated, and public setters change them later. Callers reach the
 * button through getBtn() to attach click handling.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;

import org.apache.commons.lang.StringUtils;

public class DepositAmountView extends ConstraintLayout {

    private ImageView imgTag;
    private TextView titleTv;
    private TextView contentTv;
    private TextView btn;
    private String title;
    private String content;
    private int contentColor;
    private String btnTv;
    private int btnTextColor;
    private OnClickBtnListener onClickBtnListener;

    public TextView getBtn() {
        return btn;
    }

    public DepositAmountView(Context context) {
        super(context);
        initView(context);
    }

    public DepositAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        initView(context);
    }

    public DepositAmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        initView(context);
    }

    /**
     * Reads indices of R.styleable.DepositAmount. The strings are null and the colours 0 when the
     * attributes are absent, which initView treats as "keep the layout default".
     */
    public void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DepositAmount);
        title = typedArray.getString(4);
        content = typedArray.getString(3);
        contentColor = typedArray.getColor(2, 0);
        btnTv = typedArray.getString(0);
        btnTextColor = typedArray.getColor(1, 0);

    }

    /**
     * Must run after initAttr, because it only copies the attribute fields into the inflated
     * children.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.layout_deposit_count, this);
        titleTv = (TextView) view.findViewById(R.id.deposit_title);
        contentTv = (TextView) view.findViewById(R.id.deposit_content);
        btn = (TextView) view.findViewById(R.id.deposit_btn);
        imgTag = (ImageView) view.findViewById(R.id.img_deposit_item);
        // StringUtils.isEmpty treats both null and "" as absent, so an empty attribute keeps the
        // layout's text.
        if (!StringUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!StringUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
        // A value of 0 means the attribute was not set; any other color goes to the content text.
        if (contentColor != 0) {
            contentTv.setTextColor(contentColor);
        }
        if (!StringUtils.isEmpty(btnTv)) {
            btn.setText(btnTv);
        }
    }



    public interface OnClickBtnListener {
        void setBtnOnClick();
    }


    public void setBtnText(String text) {
        btn.setText(text);
    }

    /**
     * color is a colour resource id resolved through ContextCompat, not a packed ARGB value;
     * setBtnTextColor works the same way.
     */
    public void setBtnColor(Context context, int color) {
        btn.setBackgroundColor(ContextCompat.getColor(context, color));
    }

    public void setBtnTextColor(Context context, int color) {
        btn.setTextColor(ContextCompat.getColor(context, color));
    }


    /**
     * Null or empty input is ignored, so this cannot clear the content text.
     */
    public void setContent(String contentvalue) {
        if (!StringUtils.isEmpty(contentvalue)) {
            contentTv.setText(contentvalue);
        }
    }

    /**
     * res is a drawable resource id; the drawable is resolved with the given context, not the
     * view's own.
     */
    public void setImage(Context context, int res) {
        imgTag.setImageDrawable(ContextCompat.getDrawable(context, res));
    }

}
