/*
 * Builds a horizontal RadioGroup of equal-width tabs, one RadioButton per title, each with its
 * icon above the text. Text colour switches between checkColor and unCheckColor with the checked
 * state. Each button's id is its index, so the group's checked id equals the tab position. Titles
 * and icon ids are read by the same index, so drawableResIds needs at least as many entries as
 * tabTitles.
 */
package com.lorvonix.store.baselib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Function:Radio自定义View（Tab）
 *
 */
public class TabView extends RadioGroup {

    /**
     * Index of the tab selected by default.
     */
    public static final int FIRST = 0;

    private Context context;

    // 选中文字颜色
    private int checkColor;

    // 未选中文字颜色
    private int unCheckColor;

    // tab上面的标题
    private String[] tabTitles;

    // 顶部icon的资源id
    private int[] drawableResIds;

    // 背景色
    private int backGroundColor;

    /**
     * This constructor starts with no tabs.
     */
    public TabView(Context context) {
        super(context);
        this.context = context;
        this.tabTitles = new String[0];
        this.drawableResIds = new int[0];
        // Empty arrays make initView add no buttons, and the colours stay 0.
        this.initView(FIRST);
    }

    /**
     * selectId is the index of the tab checked at start.
     */
    public TabView(Context context, int selectId,String[] tabTitles,int[] drawableResIds, int checkColor, int unCheckColor,
                   int backGroundColor) {
        super(context);
        this.context = context;
        this.tabTitles = tabTitles;
        this.drawableResIds = drawableResIds;
        this.checkColor = checkColor;
        this.unCheckColor = unCheckColor;
        this.backGroundColor = backGroundColor;
        this.initView(selectId);
    }

    public TabView(Context context, String[] tabTitles, int[] drawableResIds, int checkColor, int unCheckColor) {
        // Defaults to the first tab selected and a white background.
        this(context, FIRST, tabTitles, drawableResIds, checkColor, unCheckColor, Color.WHITE);

    }

    public TabView(Context context, String[] tabTitles, int[] drawableResIds, int checkColor) {
        // Unchecked text falls back to gray.
        this(context, tabTitles, drawableResIds, checkColor, Color.GRAY);
    }

    private void initView(int selectId) {
        this.setOrientation(HORIZONTAL);
        this.setBackgroundColor(backGroundColor);
        for (int i = 0;i < tabTitles.length;i++) {
            RadioButton radioButton = new RadioButton(this.context);
            // Text
            radioButton.setText(tabTitles[i]);
            // 以下标作为id
            radioButton.setId(i);
            // 字体大小
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // 去除原有的checkbox小圆圈
            radioButton.setButtonDrawable(android.R.color.transparent);
            // checked时文字颜色
            radioButton.setTextColor(new ColorStateList(new int[][]{{android.R.attr
                    .state_checked}, {-android.R.attr.state_checked}}, new int[]{checkColor, unCheckColor}));
            radioButton.setGravity(Gravity.CENTER);
            // 获取Icon
            Drawable drawable = this.context.getResources().getDrawable(this.drawableResIds[i]);
            // Zero width with weight 1 gives every tab an equal share of the row.
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams
                    .WRAP_CONTENT, 1);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            /*
             * 参数1：ico在TextView左边
             * 参数2：ico在TextView上边
             * 参数3：ico在TextView右边
             * 参数4：ico在TextView下边
             */
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            // A selectId outside 0..length-1 leaves every tab unchecked.
            if(selectId == i){
                radioButton.setChecked(true);
            }
            this.addView(radioButton,layoutParams);
        }
    }

    /**
     * Checking a child lets the RadioGroup uncheck the previous one; a position with no matching
     * child changes nothing.
     */
    public void setSelectPosition(int position){
        for (int i = 0; i < this.getChildCount(); i++) {
            if(i == position){
                ((RadioButton)this.getChildAt(i)).setChecked(true);
            }
        }
    }

}
