/*
 * Builds a small colored tag from code. The four-argument constructor stores the text, a color
 * resource id and a drawable resource id, then inflates the tag layout into this view. It puts the
 * text and its color on the inner TextView and the drawable on the surrounding RelativeLayout.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.store.R;

/**
 * 自定义标签
 */

public class MyTagView extends ConstraintLayout{
    private Context context;

    private RelativeLayout showView;

    private TextView textView;

    private String text;

    /**
     * Color resource id that ContextCompat resolves, not a packed ARGB value; background is
     * likewise a drawable resource id.
     */
    private int color;

    private int background;

    public MyTagView(Context context, String text,int color,int background) {
        super(context);
        this.text = text;
        this.color = color;
        this.background = background;
        this.context = context;
        // init reads text, color and background, so they must be assigned before it runs.
        init(context);
    }

    public MyTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context){
        View view = View.inflate(context, R.layout.tag_text,this);
        textView = view.findViewById(R.id.tag_text);
        showView = view.findViewById(R.id.text_view);

        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context,color));
        showView.setBackground(ContextCompat.getDrawable(context,background));

    }

}
