/*
 * A LinearLayout that wraps one inflated Button and handles clicks itself through a touch listener
 * rather than the framework click path. A clickable flag, set false during construction, chooses
 * between two background colours and gates touch handling, and setEnabled just forwards to it. The
 * listener passed to setOnClickListener is stored here and called when the finger lifts while
 * clickable. Inflation runs first in every constructor, because initAttr's text and initView both
 * use the button.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorvonix.store.R;

public class ButtonMain extends LinearLayout implements View.OnTouchListener {


    Button button;
    String text;

    /**
     * Mirrors the last setClickable value; onTouch reads it on each event.
     */
    boolean clickable;

    /**
     * Kept here instead of being passed to the superclass, so the framework's own click dispatch
     * never sees it.
     */
    OnClickListener onClickListener;

    public ButtonMain(Context context) {
        super(context);
        init(context);
        initView();
    }

    public ButtonMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initAttr(context, attrs);
        initView();
    }

    public ButtonMain(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initAttr(context, attrs);
        initView();
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_button_main, this);
        button = view.findViewById(R.id.textView);
        button.setOnTouchListener(this);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonMain);
        text = typedArray.getString(0);
        typedArray.recycle();
    }

    private void initView() {
        button.setText(text);
        // Every instance starts in the disabled colour, and touches do nothing until a caller
        // enables it.
        setClickable(false);
    }


    public void setText(String text) {
        this.text = text;
        button.setText(text);
    }

    @Override
    public void setEnabled(boolean flag) {
        setClickable(flag);
    }

    @Override
    public void setClickable(boolean clickable) {
        // True paints UIColor and false paints colorGayDivider; these two are the only states.
        this.clickable = clickable;
        if (clickable) {
            button.setBackgroundResource(R.color.UIColor);
        } else {
            button.setBackgroundResource(R.color.colorGayDivider);
        }
    }


    @Override
    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for DOWN and MOVE keeps the gesture coming to this listener so UP
        // arrives. While not clickable it returns false, and the Button's own touch handling runs
        // instead.
        boolean result = false;
        if (clickable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    button.setBackgroundResource(R.color.UIColor);
                    result = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    result = true;
                    break;
                // Traced gesture: DOWN returns true, MOVE returns true, then UP calls onClick with
                // this container rather than the inner Button as the clicked view.
                case MotionEvent.ACTION_UP:
                    button.setBackgroundResource(R.color.UIColor);
                    if (onClickListener != null) {
                        onClickListener.onClick(this);
                    }
                    break;
            }
        }

        return result;
    }
}
