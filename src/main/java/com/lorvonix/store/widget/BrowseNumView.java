/*
 * A compound view that pairs an icon with a count text. The count can come from the BrowseNumView
 * attribute, which is read before inflation and placed into the text view as soon as it is found.
 * Calls to setBrowseNum replace the count later, and setImageNum swaps the icon by drawable
 * resource id.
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

public class BrowseNumView extends ConstraintLayout {


    /**
     * Holds only the attribute value; it stays null when the view is built from code, so the count
     * text starts empty.
     */
    private String num;
    private ImageView imgNum;
    private TextView tvNum;

    public BrowseNumView(Context context) {
        super(context);
        init(context);
    }

    public BrowseNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public BrowseNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    private void initAttr(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrowseNumView);

        num = typedArray.getString(0);
        // Recycling hands the TypedArray back for reuse once its value has been copied into num.
        typedArray.recycle();
    }

    private void init(Context context) {

        View view = View.inflate(context, R.layout.layout_browse_num, this);
        tvNum = view.findViewById(R.id.tv_browse_num);
        imgNum = view.findViewById(R.id.img_browse);
        tvNum.setText(num);
    }


    public void setBrowseNum(String num) {
        tvNum.setText(num);
    }

    /**
     * Resolves the drawable through ContextCompat with the given context; an id that names no
     * drawable makes the lookup throw.
     */
    public void setImageNum(Context context,int resId) {
        imgNum.setImageDrawable(ContextCompat.getDrawable(context,resId));
    }
}
