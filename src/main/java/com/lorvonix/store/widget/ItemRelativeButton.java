/*
 * Shows a label beside an icon, with text and image taken from the ItemRelativeButton styleable
 * and view_rl_button inflated into the view.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.store.R;

public class ItemRelativeButton extends RelativeLayout {

    private TextView tvShow;

    private String textContent;

    private ImageView ivLeft;

    private int imgResId;
    private int textColor;

    public ItemRelativeButton(Context context) {
        super(context);
        init(context);
    }

    public ItemRelativeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public ItemRelativeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        // Index 1 is the label and 0 is the icon resource. recycle releases the array, so every
        // read must happen before it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemRelativeButton);
        textContent = typedArray.getString(1);
        imgResId = typedArray.getResourceId(0, 0);
        textColor = typedArray.getColor(2, 0);
        typedArray.recycle();
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.view_rl_button, this);
        tvShow = view.findViewById(R.id.tv_order);
        ivLeft = view.findViewById(R.id.iv_icon_order);
        // The context-only constructor skips initAttr, so at this point the text is null and the
        // image id is 0; both are applied anyway.
        tvShow.setText(textContent);
        ivLeft.setImageResource(imgResId);
        // The label color always comes from the gray_p80 resource, whatever color the attributes
        // give.
        tvShow.setTextColor(ContextCompat.getColor(context, R.color.gray_p80));
    }

}
