/*
 * Builds a popup that wraps its inflated layout and closes when the user touches outside it. It is
 * focusable, accepts touches and reports outside touches, and a touch interceptor turns those
 * outside touches into a dismissal.
 */
package com.lorvonix.store.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorvonix.store.R;

public class ConfirmPopWindow extends PopupWindow {
    private View mContentView;
    private Context mContext;
    private LayoutInflater mInflater;


    public ConfirmPopWindow(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.layout_dialog_view,null);
        setContentView(mContentView);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty ColorDrawable gives the popup a background without drawing anything visible.
        this.setBackgroundDrawable(new ColorDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Only ACTION_OUTSIDE is consumed, by dismissing and returning true. Every other event
        // returns false and goes on to normal popup handling.
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        initView();
        initListener();
    }

    private void initView(){

    }

    private void initListener(){

    }
}
