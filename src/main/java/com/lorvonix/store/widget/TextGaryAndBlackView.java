/*
 * Shows a title and a content line in one inflated layout. Both texts can come from XML
 * attributes, applied once at construction. They can also be set later through setTitle and
 * setContet, which overwrite whatever the layout or the attributes put there.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.store.R;

import org.apache.commons.lang.StringUtils;

public class TextGaryAndBlackView extends ConstraintLayout {
    //标题
    private String title;
    //详情
    private String content;
    //标题视图
    private TextView tvTitle;
    //详情视图
    private TextView tvContent;

    public TextGaryAndBlackView(Context context) {
        super(context);
        init(context);
    }

    public TextGaryAndBlackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context,attrs);
        init(context);
    }

    public TextGaryAndBlackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context,attrs);
        init(context);
    }

    public void initAttr(Context context, AttributeSet attributeSet){
        TypedArray typedArray=context.obtainStyledAttributes(attributeSet, R.styleable.TextGaryAndBlack);
        // The title comes from index 1 and the content from index 0 of the TextGaryAndBlack
        // styleable.
        title=typedArray.getString(1);
        content=typedArray.getString(0);
    }

    private void init(Context context){
        View view=View.inflate(context, R.layout.layout_gary_black,this);
        tvTitle=(TextView)view.findViewById(R.id.tv_gb_title);
        tvContent=(TextView)view.findViewById(R.id.tv_gb_content);
        // Only non-empty values are applied, so a missing attribute keeps the layout's text. The
        // code-only constructor leaves both fields null and gets the same result.
        if((title!=null)&&(!StringUtils.isEmpty(title))){
            tvTitle.setText(title);
        }
        if((content!=null)&&(!StringUtils.isEmpty(content))){
            tvContent.setText(content);
        }
    }

    /**********************************
     ***
     ** 设置文本
     ****
     * *********************************/
    public void setTitle(String text){
        tvTitle.setText(text);
    }

    public void setContet(String text){
        tvContent.setText(text);
    }


}
