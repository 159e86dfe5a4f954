/*
 * Displays a header with a title, an info line and an image, inflated from
 * R.layout.layout_give_member_day_top. The constructors that take attributes read the title, info
 * and a drawable reference from the HomeGiveMemberDay attributes. init applies only values that
 * are present. The public setters replace them without those checks.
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

public class GiveMemberDayTopView extends ConstraintLayout {

    private TextView tvTitle;
    private TextView tvInfo;
    private ImageView imgMember;

    private String title;
    private String info;
    /**
     * Drawable resource id from XML; 0 means none was given and the layout's own image stays.
     */
    private int drawId = 0;

    public GiveMemberDayTopView(Context context) {
        super(context);
        init(context);
    }

    public GiveMemberDayTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public GiveMemberDayTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    /**
     * Reads indices of R.styleable.HomeGiveMemberDay: 2 is the title, 1 the info text, 0 the
     * drawable reference.
     */
    public void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeGiveMemberDay);
        title = typedArray.getString(2);
        info = typedArray.getString(1);
        drawId = typedArray.getResourceId(0, 0);
    }

    /**
     * Null or empty strings and a zero drawable id all keep what the layout already shows.
     */
    private void init(Context context) {

        View view = View.inflate(context, R.layout.layout_give_member_day_top, this);
        tvTitle = (TextView) view.findViewById(R.id.tv_member_card_title);
        tvInfo = (TextView) view.findViewById(R.id.tv_member_day_info);
        imgMember = (ImageView) view.findViewById(R.id.img_member_card_top);

        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!StringUtils.isEmpty(info)){
            tvInfo.setText(info);
        }
        if (drawId != 0) {
            imgMember.setImageDrawable(ContextCompat.getDrawable(context, drawId));
        }
    }

    /**
     * Unlike init, applies the value as given, so null or "" clears the info text.
     */
    public void setInfo(String kwInfo) {
        tvInfo.setText(kwInfo);
    }

    public void setTitle(String value) {
        tvTitle.setText(value);
    }

    /**
     * res is a drawable resource id resolved through ContextCompat with the given context.
     */
    public void setImage(Context context, int res) {
        imgMember.setImageDrawable(ContextCompat.getDrawable(context, res));
    }
}
