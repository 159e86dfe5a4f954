/*
 * Shows one name/value pair of text views from info_item_view. Only the constructor taking a name
 * and info inflates the layout and fills in the text. The two attribute constructors leave
 * itemName and itemInfo unset.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.store.R;

/**
 *文本内容
 */
public class LinnerText extends ConstraintLayout {

    TextView itemName;
    TextView itemInfo;

    public LinnerText(Context context, String name, String info) {
        super(context);
        init(context);
        // initView needs the views that init looks up, so init must run first.
        initView(name, info);

    }

    public LinnerText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public LinnerText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.info_item_view, this);
        itemName = view.findViewById(R.id.info_item_name);
        itemInfo = view.findViewById(R.id.info_item_value);
    }

    private void initView(String name, String info) {
        itemName.setText(name);
        itemInfo.setText(info);

    }

}
