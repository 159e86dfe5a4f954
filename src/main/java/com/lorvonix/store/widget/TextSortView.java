/*
 * Shows a sort label with a small arrow image for the current price sort state. init inflates the
 * layout and fixes the arrow size. show is then called with a sort value and compares it with
 * SortTypeEnum values to pick the label color and the arrow drawable. XML attributes are accepted
 * but not read.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.enums.SortTypeEnum;
import com.lorvonix.store.baselib.utils.DensityUtil;

public class TextSortView extends ConstraintLayout {

    private  TextView text;
    private ImageView imageView;
    private Context context;

    public TextSortView(Context context) {
        super(context);
        init(context);
    }

    public TextSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context=context;
        View view=View.inflate(context, R.layout.layout_text_sort,this);
        text=(TextView)view.findViewById(R.id.sort_text);
        imageView=(ImageView)view.findViewById(R.id.sort_image);
        // Overrides the arrow to 9 dp wide and 15 dp tall, converted to pixels through
        // DensityUtil, whatever size the layout declares.
        ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
        layoutParams.height= DensityUtil.dp2px(context,15);
        layoutParams.width= DensityUtil.dp2px(context,9);
        imageView.setLayoutParams(layoutParams);
    }

    public void show(int sort){
        // The image is hidden first, so a value that matches neither price case ends with no
        // arrow.
        imageView.setVisibility(GONE);
        // PRICE shows sort_cut and PRICEDESC shows sort_add, both with the dark label color. Any
        // other value greys the label and keeps the arrow hidden.
        if(sort==SortTypeEnum.PRICE.getValue()){
            imageView.setVisibility(VISIBLE);
            text.setTextColor(ContextCompat.getColor(context,R.color.btn_end_black));
            imageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.sort_cut));
        }else if(sort==SortTypeEnum.PRICEDESC.getValue()){
            imageView.setVisibility(VISIBLE);
            text.setTextColor(ContextCompat.getColor(context,R.color.btn_end_black));
            imageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.sort_add));
        }else{
            text.setTextColor(ContextCompat.getColor(context,R.color.theme_gray));
            imageView.setVisibility(GONE);
            imageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.sort_null));
        }
    }

}
