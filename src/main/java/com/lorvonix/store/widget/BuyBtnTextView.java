/*
 * A compound view that inflates a layout holding a single text view, and setInfo replaces that
 * text. It has only a Context constructor, so it can be created only from code.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.store.R;

public class BuyBtnTextView extends ConstraintLayout {

    private TextView tvInfo;



    public BuyBtnTextView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        View view = View.inflate(context, R.layout.layout_but_btn, this);
        tvInfo = view.findViewById(R.id.tv_buy);


    }


    public void setInfo(String info){

        tvInfo.setText(info);

    }
}
