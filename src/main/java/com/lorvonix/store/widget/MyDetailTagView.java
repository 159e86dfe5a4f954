/*
 * Displays a single coloured text tag, built in code from a string, a color resource and a
 * background drawable resource.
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

public class MyDetailTagView extends ConstraintLayout {


    /**
     * Stored by the four-argument constructor before init, which reads text, color and background
     * to style the inflated views.
     */
    private Context context;
    private String text;
    private int color;
    private int background;

    private TextView textView;
    private RelativeLayout showView;

    public MyDetailTagView(Context context, String text, int color, int background) {
        super(context);
        this.text = text;
        this.color = color;
        this.background = background;
        this.context = context;
        init(context);
    }

    public MyDetailTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDetailTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called only from the four-argument constructor; the attribute constructors inflate nothing,
     * so textView and showView stay null for a view created from XML. color and background are
     * resource ids resolved through ContextCompat.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.detial_tag_text, this);
        textView = view.findViewById(R.id.tag_text);
        showView = view.findViewById(R.id.text_view);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context, color));
        showView.setBackground(ContextCompat.getDrawable(context, background));
    }


}
