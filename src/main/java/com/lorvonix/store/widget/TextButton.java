/*
 * Pairs a text label with a button in an inflated layout, and can make the button open another
 * screen. XML attributes are read into fields first. init then inflates the layout and applies
 * only the values that were supplied. After that the setters change text, colors and backgrounds
 * on the child views, resolving resource ids through the context saved in init.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvonix.store.R;

public class TextButton extends ConstraintLayout {
    Context context;
    ConstraintLayout  textButtonView;
    TextView text;
    Button button;
    String title=null;
    String buttonText=null;
    int textColor=0;
    int buttonBg=0;
    int buttonTvColor=0;
    int viewBg=0;

    public TextButton(Context context ) {
        super(context);
        init(context);
    }

    public TextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context,attrs);
        init(context);
    }

    public TextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context,attrs);
        init(context);
    }

    public void initAttr(Context context, AttributeSet attributeSet){
        TypedArray typedArray=context.obtainStyledAttributes(attributeSet, R.styleable.TextButton);
        title=typedArray.getString(1);
        textColor=typedArray.getColor(2,0);
        buttonText=typedArray.getString(1);
        typedArray.recycle();
    }

    private void init(Context context){
        // Saved so the setters and the click handler can resolve resources and start activities
        // after construction.
        this.context=context;
        View view=View.inflate(context, R.layout.text_button,this);
        textButtonView=(ConstraintLayout)view.findViewById(R.id.text_button_view);
        text=(TextView)view.findViewById(R.id.text);
        button=(Button)view.findViewById(R.id.button);
        if(title!=null){
            text.setText(title);
        }
        // getColor was given 0 as its default, so 0 means no color attribute and the layout's
        // color is kept. A color that resolves to 0 is skipped the same way.
        if(textColor!=0){
            text.setTextColor(textColor);
        }
        if(buttonText!=null){
            button.setText(buttonText);
        }
    }

    /**
     * viewBg is a color resource id. setTitleColor and setButtonTextColor below also take color
     * ids, and setButtonBg takes a drawable id.
     */
    public void setViewBgColor(int viewBg) {
        textButtonView.setBackgroundColor(ContextCompat.getColor(context,viewBg));
    }

    public void setTitle(String title){
        text.setText(title);
    }
    public void setTitleColor(int color){
        text.setTextColor(ContextCompat.getColor(context,color));
    }
    public void setButtonText(String text ){
        button.setText(text);
    }
    public void setButtonTextColor(int textColor){
        button.setTextColor(ContextCompat.getColor(context,textColor));
    }
    public void setButtonBg(int bgColor){
        button.setBackground(ContextCompat.getDrawable(context,bgColor));
    }

    /**
     * Each call replaces any earlier listener. On a tap it opens the activity class clss with id
     * stored as a string extra under key, so key "k" and id "42" give an intent carrying "42"
     * under "k".
     */
    public void click(String key, String id, Class<?> clss){
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),clss);
                intent.putExtra(key,id);
                context.startActivity(intent);
            }
        });
    }

}
