/*
 * Shows one membership card with a name, an info line and an optional remark over a card
 * background. Constructors that receive XML attributes first read the name and info from the
 * CardInfoItem styleable, then inflate the card layout and copy any non-null values into their
 * TextViews. The code-only constructor skips the attribute step. Afterwards the setters replace
 * text, colors and background directly, and setRemark swaps the info line for the remark.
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

/**
 *会员权益界面其他卡的详情
 */

public class OtherMemberCardView extends ConstraintLayout{
    /**
     * Filled by initAttr before init runs; null means the attribute was absent.
     */
    private String name = null;
    private String info = null;
    private int drawId = 0;

    //卡布局
    private ConstraintLayout vCard;

    //卡名称
    private TextView tvCardName;

    //卡信息
    private TextView tvCardInfo;

    //卡备注信息
    private TextView tvCardRemark;

    public OtherMemberCardView(Context context) {
        super(context);
        init(context);
    }

    public OtherMemberCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context,attrs);
        init(context);
    }

    public OtherMemberCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context,attrs);
        init(context);
    }

    public void initAttr(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardInfoItem);
        // Indexes are positions in the CardInfoItem styleable array: 1 is the name, 2 the info and
        // 0 the drawable, which falls back to card_info_user when unset.
        name = typedArray.getString(1);
        info = typedArray.getString(2);
        drawId = typedArray.getResourceId(0, R.drawable.card_info_user);

    }

    private void init(Context context){
        View view = View.inflate(context,R.layout.layout_other_member_card,this);
        vCard = view.findViewById(R.id.v_show_info);
        tvCardName = view.findViewById(R.id.tv_member_card);
        tvCardInfo = view.findViewById(R.id.tv_member_info);
        tvCardRemark = view.findViewById(R.id.tv_card_remark);
        // The null checks keep whatever text the layout defines when an attribute is missing.
        if(name != null) {
            tvCardName.setText(name);
        }
        if(info != null) {
            tvCardInfo.setText(info);
        }
    }

    /**
     * 设置卡title
     * @param name
     */
    public void setTitle(String name){
        tvCardName.setText(name);
    }

    /**
     * 设置卡title颜色
     * @param context
     * @param colorId
     */
    public void setTitleColor(Context context,int colorId){
        // colorId is a color resource id resolved through the given context.
        tvCardName.setTextColor(ContextCompat.getColor(context,colorId));
    }

    /**
     * 设置卡info
     * @param allInfo
     */
    public void setInfo(String allInfo){
        tvCardInfo.setText(allInfo);
    }

    /**
     * 设置卡info颜色
     * @param context
     * @param colorId
     */
    public void setInfoColor(Context context,int colorId){
        tvCardInfo.setTextColor(ContextCompat.getColor(context,colorId));
    }

    /**
     * 设置卡背景
     * @param context
     * @param drawableId
     */
    public void setBg(Context context,int drawableId){
        vCard.setBackground(ContextCompat.getDrawable(context,drawableId));

    }

    /**
     * 设置备注
     * @param remark
     */
    public void setRemark(String remark){
        // The remark replaces the info line: the remark becomes visible and the info view is
        // removed from layout. No setter here makes the info visible again, so a later setInfo
        // changes hidden text.
        tvCardRemark.setText(remark);
        tvCardRemark.setVisibility(VISIBLE);
        tvCardInfo.setVisibility(GONE);
    }
}
