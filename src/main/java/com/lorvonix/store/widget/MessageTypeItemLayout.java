/*
 * Renders one message category row with an icon, title, time, info text and a tag marker. As in
 * the card view, the attribute constructors read XML values before init inflates the layout and
 * applies them. The setters then change the cached views directly.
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

public class MessageTypeItemLayout extends ConstraintLayout {
    ImageView image;
    TextView titleTv;
    TextView timeTv;
    TextView infoTv;
    View tagView;
    /**
     * Stored by init so that setImage can resolve drawables without taking a context argument.
     */
    Context context;
    String title = null;
    String time = null;
    String info = null;
    /**
     * Tag marker visibility. It is false by default and when the attribute is missing, so init
     * hides the marker unless the XML asks for it.
     */
    boolean tag = false;

    public MessageTypeItemLayout(Context context) {
        super(context);
        init(context);
    }

    public MessageTypeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public MessageTypeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_message_type_item, this);
        image = view.findViewById(R.id.image);
        titleTv = view.findViewById(R.id.message_title);
        timeTv = view.findViewById(R.id.message_time);
        infoTv = view.findViewById(R.id.message_info);
        tagView = view.findViewById(R.id.message_tag);
        if (title != null) {
            titleTv.setText(title);
        }
        if (time != null) {
            timeTv.setText(time);
        }
        if (info != null) {
            infoTv.setText(info);
        }
        if (tag) {
            tagView.setVisibility(VISIBLE);
        } else {
            tagView.setVisibility(GONE);
        }
    }

    /**
     * MessageLayout styleable indices map 3 to the title, 2 to the time, 0 to the info and 1 to
     * the tag flag. This does not follow the field order, so any change to the styleable must keep
     * these indices in step.
     */
    public void initAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessageLayout);
        title = a.getString(3);
        time = a.getString(2);
        info = a.getString(0);
        tag = a.getBoolean(1, false);

    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * i is a drawable resource id, set as the image rather than the background.
     */
    public void setImage(int i) {
        image.setImageDrawable(ContextCompat.getDrawable(context, i));
    }

    public void setTime(String time) {
        timeTv.setText(time);
    }

    public void setInfo(String info) {
        infoTv.setText(info);
    }

    public void setTag(boolean flag) {
        if (flag) {
            tagView.setVisibility(VISIBLE);
        } else {
            tagView.setVisibility(GONE);
        }
    }
}
