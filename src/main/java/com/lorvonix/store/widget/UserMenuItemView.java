/*
 * Shows a menu entry made of an icon and a name. When XML attributes are present, icon and name
 * are applied once during init. Afterwards setImage loads the icon from a URL through
 * LoadImageView, and setTitle replaces the name.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.view.LoadImageView;

import org.apache.commons.lang.StringUtils;

/**
 * Describe: 用户菜单条目控件
 */
public class UserMenuItemView extends ConstraintLayout {

    //图标
    private Integer drawableId;
    //菜单名称
    private String menuName;
    //名称视图
    private TextView tvMenu;
    //图片视图
    private ImageView imgMenu;

    public UserMenuItemView(Context context) {
        super(context);
        init(context);
    }

    public UserMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        init(context);
    }

    public UserMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    public void initAttr(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.UserMenu);
        // When the icon attribute is missing, getResourceId falls back to the default image, so
        // items built from XML get an icon id.
        drawableId = typedArray.getResourceId(0, R.mipmap.default_image);
        menuName = typedArray.getString(1);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.item_user_menu, this);
        tvMenu = (TextView) view.findViewById(R.id.tv_user_menu);
        imgMenu = (ImageView) view.findViewById(R.id.img_user_menu);
        // The null check covers the code-only constructor, which never runs initAttr and so keeps
        // the layout's own image.
        if (drawableId != null && drawableId > 0) {
            imgMenu.setImageResource(drawableId);
        }

        // An absent or empty name leaves the layout's default text.
        if (!StringUtils.isEmpty(menuName)) {
            tvMenu.setText(menuName);
        }

    }

    public void setImage(Context context, String url) {
        LoadImageView.loadImageByUrl(context, imgMenu, url);
    }

    public void setTitle(Context context, String title) {
        tvMenu.setText(title);
    }
}
