/*
 * Shows a member card with a title, an info line and a remark, taken from an inflated layout. The
 * XML constructors read the title and info attributes first and then inflate, so init can apply
 * them. The code-only constructor leaves both null, so the layout's own text stays. Later the
 * setters restyle the same cached views, and showInfo and showTime switch the info line between a
 * button-like look and a plain time label.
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

public class MemberCardView extends ConstraintLayout {

    /**
     * Values from XML attributes. They must be filled before init runs, which is why initAttr
     * comes first in the attribute constructors.
     */
    private String name = null;
    private String info = null;

    private TextView tvCardName;
    private TextView tvCardInfo;
    private TextView tvCardRemark;
    private ConstraintLayout vCard;
    private int drawId = 0;

    public MemberCardView(Context context) {
        super(context);
        init(context);
    }

    public MemberCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public MemberCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    /**
     * Reads the CardInfoItem styleable: index 1 is the title, 2 the info text, and 0 a drawable id
     * defaulting to card_info_other. getString returns null for a missing attribute, and init then
     * leaves that view's text alone.
     */
    public void initAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardInfoItem);
        name = a.getString(1);
        info = a.getString(2);
        drawId = a.getResourceId(0, R.drawable.card_info_other);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.layout_member_card, this);

        vCard = view.findViewById(R.id.v_member_card_top);
        tvCardName = view.findViewById(R.id.tv_member_card);
        tvCardInfo = view.findViewById(R.id.tv_member_info);
        tvCardRemark = view.findViewById(R.id.tv_member_remark);
        if (name != null) {
            tvCardName.setText(name);
        }
        if (info != null) {
            tvCardInfo.setText(info);
        }
    }

    public void setTitle(String name) {
        tvCardName.setText(name);
    }

    /**
     * colorId is a color resource id, resolved through ContextCompat with the caller's context.
     */
    public void setTitleColor(Context context, int colorId) {
        tvCardName.setTextColor(ContextCompat.getColor(context, colorId));
    }


    public void setInfo(String allInfo) {
        tvCardInfo.setText(allInfo);
    }

    public void setInfoColor(Context context, int colorId) {
        tvCardInfo.setTextColor(ContextCompat.getColor(context, colorId));
    }

    /**
     * The background goes on the top card container, not on this whole view.
     */
    public void setBg(Context context, int drawableId) {
        vCard.setBackground(ContextCompat.getDrawable(context, drawableId));
    }

    public void setRemark(String remark) {
        tvCardRemark.setText(remark);
    }

    /**
     * Gives the info line a rounded button background, a fixed label and white text. showTime
     * replaces that background with the alpha color resource, so the two calls can alternate on
     * the same view.
     */
    public void showInfo(Context context) {
        tvCardInfo.setBackground(ContextCompat.getDrawable(context, R.drawable.button_card_corner));
        tvCardInfo.setText("开卡");
        tvCardInfo.setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    public void showTime(Context context, String time) {
        tvCardInfo.setBackgroundColor(ContextCompat.getColor(context, R.color.alpha));
        tvCardInfo.setText(time);
        tvCardInfo.setTextColor(ContextCompat.getColor(context, R.color.white));
    }
}
