/*
 * Renders one order row of title, content and info text, together with part and bottomPart views,
 * a trailing image, a tag image and a PriceHideView, all inflated from layout_order_item_textkey
 * into the view. The attribute constructors fill the fields through initAttr before init inflates
 * the children and applies them. With only a context, the fields keep their defaults of null, 0
 * and false. Setters then replace the starting values. Their colors are color resource ids
 * resolved through ContextCompat, while XML colors arrive as raw values.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.utils.TextUtils;

import org.apache.commons.lang.StringUtils;

public class ItemOrderTextKey extends ConstraintLayout {

    private TextView titleTv;

    private TextView contentTv;

    private TextView infoTv;

    private PriceHideView priceHideView;

    private View part;

    private View bottomPart;

    private ImageView imageView;

    private Context context;

    private String title = null;

    private String content = null;

    private String info = null;

    private int titleColor = 0;

    private int contentColor = 0;

    private int infoColor = 0;

    private boolean partShow = false;

    private boolean bottomShow = false;

    private ImageView tagImg;

    public ItemOrderTextKey(Context context) {
        super(context);
        init(context);
    }

    public ItemOrderTextKey(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public ItemOrderTextKey(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    public void initAttr(Context context, AttributeSet attrs) {
        // Reads the ItemTextKey styleable by position: 6 and 7 are the title and its color, 2 and
        // 3 the content and its color, 4 and 5 the info and its color, 1 the part switch and 0 the
        // bottom switch. Missing entries give null, 0 or false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemTextKey);
        title = typedArray.getString(6);
        titleColor = typedArray.getColor(7, 0);
        content = typedArray.getString(2);
        contentColor = typedArray.getColor(3, 0);
        info = typedArray.getString(4);
        infoColor = typedArray.getColor(5, 0);
        partShow = typedArray.getBoolean(1, false);
        bottomShow = typedArray.getBoolean(0, false);


    }

    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_order_item_textkey, this);
        titleTv = view.findViewById(R.id.text_title);
        contentTv = view.findViewById(R.id.text_content);
        infoTv = view.findViewById(R.id.text_info);
        part = view.findViewById(R.id.text_part);
        bottomPart = view.findViewById(R.id.bottom_part);
        imageView = view.findViewById(R.id.more_image);
        tagImg = view.findViewById(R.id.image_tag);
        priceHideView = view.findViewById(R.id.ph_price);
        if (title != null) {
            titleTv.setText(title);
        }
        // part is always set to one state or the other. bottomPart below is only ever switched on,
        // so without its flag it keeps the layout's own visibility.
        if (partShow) {
            part.setVisibility(VISIBLE);
        } else {
            part.setVisibility(GONE);
        }
        // A color of 0 counts as unset and leaves the layout's color; content and info follow the
        // same rule.
        if (titleColor != 0) {
            titleTv.setTextColor(titleColor);
        }
        if (content != null) {
            contentTv.setText(content);
        }
        if (bottomShow) {
            bottomPart.setVisibility(VISIBLE);
        }
        if (contentColor != 0) {
            contentTv.setTextColor(contentColor);
        }
        if (info != null) {
            infoTv.setText(info);
        }
        if (infoColor != 0) {
            infoTv.setTextColor(infoColor);
        }
    }

    public void showPaet(boolean flag) {
        if (flag) {
            part.setVisibility(VISIBLE);
        } else {
            part.setVisibility(GONE);
        }
    }

    public void showBottomPart(boolean flag) {
        if (flag) {
            bottomPart.setVisibility(VISIBLE);
        } else {
            bottomPart.setVisibility(GONE);
        }
    }

    public void setTextBold() {
        // Fake bold only changes how the title's paint draws glyphs; content and info keep their
        // weight.
        titleTv.getPaint().setFakeBoldText(true);
    }


    public void setTitle(String title) {
        titleTv.setText(TextUtils.getHtml(title));
    }

    public void setTitleColor(Context context, int color) {

        titleTv.setTextColor(ContextCompat.getColor(context, color));
    }

    public void setContent(String s) {
        contentTv.setText(s);
    }

    public void setContentColor(Context context, int color) {
        contentTv.setTextColor(ContextCompat.getColor(context, color));
    }


    public void setInfo(String info) {
        // StringUtils.isEmpty is true for both null and "", so either one clears the info text
        // instead of reaching TextUtils.getHtml.
        if (StringUtils.isEmpty(info)) {
            infoTv.setText("");
        } else {
            infoTv.setText(TextUtils.getHtml(info));
        }
    }

    public void setHidePrice(String price){
        // The price view is only ever made visible here, never hidden. setPrice is called even
        // when the price is null or empty.
        if(!StringUtils.isEmpty(price)){
            priceHideView.setVisibility(View.VISIBLE);
        }
        priceHideView.setPrice(price);
    }

    public void setInfoColor(Context context, int color) {
        // A color resource id of 0 or below is ignored, which leaves the current info color.
        if(color >0) {
            infoTv.setTextColor(ContextCompat.getColor(context, color));
        }
    }

    public void setImageViewShow(boolean showImageView) {
        if (showImageView) {
            imageView.setVisibility(VISIBLE);
        } else {
            // false collapses the width to 0 and leaves visibility alone. A later true only sets
            // VISIBLE and keeps that width.
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = 0;
            imageView.setLayoutParams(params);
        }
    }

    public void setImageVIew(Context context, int image) {
        // A drawable id of 0 or less leaves the current image unchanged.
        if (image > 0) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, image));
        }

    }

    public void setTagImg(Context context, int image) {
        if (image > 0) {
            tagImg.setImageDrawable(ContextCompat.getDrawable(context, image));
            // Setting a tag image also shrinks the more image to width 0, just as
            // setImageViewShow(false) does. An id of 0 or less changes neither image.
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = 0;
            imageView.setLayoutParams(params);
        }

    }

}
