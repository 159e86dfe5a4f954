/*
 * Shows a single number in an inflated layout, set through setTime; XML attributes are accepted
 * but ignored.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.store.R;

public class UserCardTimeView extends LinearLayout {
    private TextView tvTime;

    public UserCardTimeView(Context context) {
        super(context);
        init(context);
    }

    public UserCardTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public UserCardTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    public void initAttr(Context context, AttributeSet attributeSet) {

    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.layout_user_card_time, this);
        tvTime = (TextView) view.findViewById(R.id.tv_user_card_time_show);
    }

    public void setTime(int time) {
        // Concatenating with "" turns the int into text, so 30 becomes "30". Passing the int
        // directly would make setText treat it as a string resource id.
        tvTime.setText(""+time);
    }
}
