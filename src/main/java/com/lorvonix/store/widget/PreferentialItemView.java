/*
 * Renders a promotional item with a title and a banner that holds info text, a remark and an
 * optional background. Constructors that take attributes read all four values from the PreferItem
 * styleable before inflating. init then applies only the non-empty strings and a non-zero
 * background, so unset attributes leave the layout's defaults. The code-only constructor skips
 * attributes, so nothing is overridden. No setters exist, so the content is fixed at construction.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.store.R;

import org.apache.commons.lang.StringUtils;

/**
 * 特惠化布局
 */

public class PreferentialItemView extends ConstraintLayout{

    //横幅布局
    private ConstraintLayout vInfo;

    //大标题
    private TextView tvTitle;

    //横幅信息
    private TextView tvInfo;

    //横幅备注
    private TextView tvRemark;

    //标题
    private String title;

    //横幅
    private String info;

    //备注信息
    private String remark;

    //背景
    private int backgroundId = 0;

    public PreferentialItemView(Context context) {
        super(context);
        init(context);
    }

    public PreferentialItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context,attrs);
        init(context);
    }

    public PreferentialItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context,attrs);
        init(context);
    }

    public void initAttr(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PreferItem);
        // Styleable positions: 2 is the title, 0 the info, 1 the remark and 3 the background,
        // where 0 means no background was given.
        title = typedArray.getString(2);
        info = typedArray.getString(0);
        remark = typedArray.getString(1);
        backgroundId = typedArray.getResourceId(3,0);
    }

    private void init(Context context){
        View view = View.inflate(context,R.layout.layout_preferential_item,this);
        tvTitle = view.findViewById(R.id.tv_prefer_title);
        tvInfo = view.findViewById(R.id.tv_prefer_more);
        tvRemark = view.findViewById(R.id.tv_prefer_remark);
        vInfo = view.findViewById(R.id.v_prefer_info);
        // StringUtils.isEmpty treats null and "" alike, so both keep the layout's text.
        if(!StringUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        if(!StringUtils.isEmpty(info)){
            tvInfo.setText(info);
        }
        if(!StringUtils.isEmpty(remark)){
            tvRemark.setText(remark);
        }
        if(backgroundId != 0){
            vInfo.setBackground(ContextCompat.getDrawable(context,backgroundId));
        }
    }
}
