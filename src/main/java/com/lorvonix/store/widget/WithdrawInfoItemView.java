/*
 * Shows one withdrawal detail row as a title view and an info view in an inflated layout. The
 * setters write text and colors, given as resource ids, straight into these views.
 * setInfoDiffColor instead builds a combined title in which only the trailing part is colored.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.store.R;

/**
 * Describe: 提现详情记录条目
 */
public class WithdrawInfoItemView extends ConstraintLayout {
    //提现信息标题
    private TextView tvWithdrawInfoTitle;
    //提现信息详情
    private TextView tvWithdrawInfo;

    public WithdrawInfoItemView(Context context) {
        super(context);
        init(context);
    }

    public WithdrawInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public WithdrawInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.layout_withdraw_detail_info, this);
        tvWithdrawInfoTitle = (TextView) view.findViewById(R.id.tv_withdraw_type_title);
        tvWithdrawInfo = (TextView) view.findViewById(R.id.tv_withdraw_type_info);
    }

    private void initAttr(Context context, AttributeSet attrs) {
    }


    //设置提现标题
    public void setTitle(String topTitle) {
        tvWithdrawInfoTitle.setText(topTitle);
    }

    //设置提现标题颜色
    public void setTitleColor(Context mContext, int colorId) {
        // colorId is a color resource id resolved through the passed context; setInfoColor works
        // the same way.
        tvWithdrawInfoTitle.setTextColor(ContextCompat.getColor(mContext, colorId));
    }

    //设置提现详情
    public void setInfo(String topInfo) {
        tvWithdrawInfo.setText(topInfo);
    }

    //设置提现详情颜色
    public void setInfoColor(Context mContext, int colorId) {
        tvWithdrawInfo.setTextColor(ContextCompat.getColor(mContext, colorId));
    }

    //设置提现详情局部区域颜色
    public void setInfoDiffColor(Context mContext, String startTitle, String topInfo, int colorId) {
        // The combined text goes into the title view, and the info view is left untouched.
        String title = startTitle + topInfo;
        tvWithdrawInfoTitle.setText(title);
        int size = title.length();
        int infosize = topInfo.length();
        // The colored range starts where startTitle ends. For example, "Fee: " (5 chars) plus
        // "2.00" (4) gives size 9 and start 5, so characters 5 to 8 are colored. topInfo must not
        // be null, because its length is read.
        int sart = size - infosize;
        // The builder copies the plain text just set, and the spanned version then replaces it in
        // the view.
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(tvWithdrawInfoTitle.getText().toString());
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, colorId));
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range does not take the
        // color.
        ssbuilder.setSpan(yellowSpan, sart, size, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWithdrawInfoTitle.setText(ssbuilder);

    }
}
