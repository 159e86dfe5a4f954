/*
 * Shows one reservation rule: the constructor inflates the rule item layout and puts the rule,
 * passed through TextUtils.getHtml, on its TextView.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.utils.TextUtils;

/**
 *
 * @Description 预约规则
 */

public class ReservationRuleView extends ConstraintLayout{
    //规则
    private TextView tvInfo;

    public ReservationRuleView(Context context, String rule) {
        super(context);
        init(context);
        // initData writes to tvInfo, so init must run first to look it up.
        initData(rule);
    }

    private void init(Context context){
        View view = View.inflate(context, R.layout.reservation_rule_item,this);
        tvInfo = view.findViewById(R.id.tv_rule_info);
    }

    private void initData(String rule){
        tvInfo.setText(TextUtils.getHtml(rule));
    }
}
