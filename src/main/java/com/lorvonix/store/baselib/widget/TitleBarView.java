/*
 * Title bar that inflates the common_title_bar layout into itself and keeps references to its
 * parts. These are the left area, centre texts and icons, right area, message badge,
 * customer-service entry and a like-count panel. Callers configure it only through setters that
 * change the text, image, visibility, colour or click listeners of those cached views. The
 * references are filled in initView, which both constructors call, so every setter depends on the
 * layout containing the matching ids.
 */
package com.lorvonix.store.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.android.percent.support.PercentRelativeLayout;

import store.bag.com.baselib.R;

public class TitleBarView extends ConstraintLayout {

    private Context mContext;
    private TextView tvLeft, tvCenter, tvCenter2, tvRight;
    private ImageView ivLeft, ivCenter,  ivCenter2,  ivRight, msgView;
    private PercentRelativeLayout flLeft;
    private FrameLayout  flRight;
    private RelativeLayout vMsg;
    private ConstraintLayout qiyuView;
    private ImageView imgQiyuImage;
    private TextView tvLeftText;
    private LinearLayout centerLayout;
    private RelativeLayout tagLayout;
    private View qiyuTag;

    //点赞数展示
    private ConstraintLayout vLikeCountShow;
    private TextView tvLikeItem, tvLikeCount;

    public TitleBarView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // Attaches the inflated children directly to this ConstraintLayout, so findViewById below
        // searches them.
        LayoutInflater.from(mContext).inflate(R.layout.common_title_bar, this);
        flLeft = (PercentRelativeLayout) findViewById(R.id.title_left_fl);
        tvLeft = (TextView) findViewById(R.id.title_left_tv);
        ivLeft = (ImageView) findViewById(R.id.title_left_iv);

        flRight = (FrameLayout) findViewById(R.id.title_right_fl);
        tvRight = (TextView) findViewById(R.id.title_right_tv);
        ivRight = (ImageView) findViewById(R.id.title_right_iv);

        tvCenter = (TextView) findViewById(R.id.title_txt);
        tvCenter2 = (TextView) findViewById(R.id.title_txt2);
        ivCenter = (ImageView) findViewById(R.id.title_iv);
        ivCenter2 = (ImageView) findViewById(R.id.title_img);


        // No cast here: the generic findViewById infers the target type.
        msgView =  findViewById(R.id.img_msg);


        vMsg = findViewById(R.id.mesg_view);

        qiyuTag = findViewById(R.id.v_qiyu_tag);
        qiyuView = findViewById(R.id.v_qiyu);
        imgQiyuImage = findViewById(R.id.img_qiyu);

        // tvLeft and tvLeftText are both looked up from title_left_tv, so they refer to the same
        // view.
        tvLeftText = (TextView) findViewById(R.id.title_left_tv);

        centerLayout = (LinearLayout) findViewById(R.id.center_layout);

        tagLayout = (RelativeLayout) findViewById(R.id.message_tag);

        vLikeCountShow = findViewById(R.id.v_like_count_show);

        tvLikeItem = findViewById(R.id.tv_like_item);
        tvLikeCount = findViewById(R.id.tv_like_all);
    }

    /**
     * 设置控件的显示和隐藏
     *
     * @param LeftVisibility
     * @param centerVisibility
     * @param rightVisibility
     */
    public void setCommonTitle(int LeftVisibility, int centerVisibility, int rightVisibility) {
        // centerVisibility affects only the main centre text, not tvCenter2 or the centre icons.
        flLeft.setVisibility(LeftVisibility);
        flRight.setVisibility(rightVisibility);
        tvCenter.setVisibility(centerVisibility);
    }

    /**
     * 设置左标题
     *
     * @param txtRes
     */
    public void setTitleLeftText(int txtRes) {
        // The resource version hides the left icon; the String overload below leaves it as it is.
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(txtRes);
        ivLeft.setVisibility(View.GONE);
    }

    public void setTitleLeftText(String txt) {
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(txt);

    }


    public void setTitleLeftIco(int icon) {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(icon);
    }

    /**
     * false uses INVISIBLE, so the message area keeps its space in the layout.
     */
    public void setTitleTag(boolean tag) {
        if (tag) {
            vMsg.setVisibility(View.VISIBLE);
        } else {
            vMsg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Exposes the centre container so callers can add or change its children directly.
     */
    public LinearLayout getCenterLayout() {
        return centerLayout;
    }



    /**
     * Shows the left text and icon together, unlike setTitleLeftText(int), which hides the icon.
     */
    public void setTitleLeftTextIco(int text, int ico) {
        tvLeftText.setText(text);
        ivLeft.setImageResource(ico);
        tvLeftText.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右标题
     *
     * @param txtRes
     */
    public void setTitleRightText(int txtRes) {
        // Text and icon on the right exclude each other: this hides the icon, and setTitleRightIco
        // hides the text. The String overload hides nothing.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(txtRes);
        ivRight.setVisibility(View.GONE);
    }

    public void setTitleRightText(String txt) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(txt);
    }

    /**
     * Disabling also dims the right text to the half-transparent white colour. A colour set
     * through setTitleRightTextColor is replaced either way.
     */
    public void setTitleRightClickable(boolean clickable){
        this.flRight.setClickable(clickable);
        if(clickable){
            tvRight.setTextColor(getResources().getColor(R.color.white));
        }else {
            tvRight.setTextColor(getResources().getColor(R.color.white_p50));
        }
    }

    /**
     * 设置中间icon
     *
     * @param flag
     */
    public void setTitleCenterImg(boolean flag) {
        // Only shows the icon; false leaves its visibility unchanged.
        if (flag) {
            ivCenter2.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置中间icon
     *
     * @param imgRes
     */
    public void setTitleCenterImg(int imgRes) {
        ivCenter2.setVisibility(VISIBLE);
        ivCenter2.setImageResource(imgRes);
    }



    /**
     * 设置右ico
     *
     * @param icon
     */
    public void setTitleRightIco(int icon) {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(icon);
        tvRight.setVisibility(View.GONE);
    }

    /**
     * Affects the right icon only, not the right text or the whole right area.
     */
    public void setTitleRightVisible(int visible) {
        ivRight.setVisibility(visible);
    }

    /**
     * 设置中标题
     *
     * @param txt
     */
    public void setTitleText(String txt) {
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText(txt);
    }

    /**
     * Gives direct access to the centre title view.
     */
    public TextView getTvCenter(){
        return tvCenter;
    }

    public void setTitleText(int txtRes) {
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText(txtRes);
    }

    public void setTitleText2(String txt) {
        tvCenter2.setVisibility(View.VISIBLE);
        tvCenter2.setText(txt);

    }

    public void setTitleText2(int txtRes) {
        tvCenter2.setVisibility(View.VISIBLE);
        tvCenter2.setText(txtRes);
    }

    /**
     * 设置中标题icon
     *
     * @param imgRes
     */
    public void setTitleImg(int imgRes) {
        // Changes the image only; the visibility of ivCenter is left as the layout set it.
        ivCenter.setImageResource(imgRes);
    }

    /**
     * 设置左边点击事件
     *
     * @param listener
     */
    public void setTitleLeftOnclickListener(OnClickListener listener) {
        flLeft.setOnClickListener(listener);
    }

    /**
     * 设置右标签栏点击事件
     *
     * @param listener
     */
    public void setTitleRightOnclickListener(OnClickListener listener) {
        flRight.setOnClickListener(listener);
    }

    public void setSwitcherListener(OnClickListener onClickListener){


    }

    /**
     * 设置中标签栏文字颜色
     *
     * @param color
     */
    public void setTitleCenterTextColor(int color) {
        tvCenter.setTextColor(color);
    }

    /**
     * 设置右标签栏文字颜色
     *
     * @param color
     */
    public void setTitleRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setSwitcherImg(int resId){

    }

    /**
     * 设置中标签栏点击事件
     *
     * @param listener
     */
    public void setTitleCenterOnclickListener(OnClickListener listener) {
        // The same listener goes on the centre text and the first centre icon; the second centre
        // image ivCenter2 gets none.
        tvCenter.setOnClickListener(listener);
        ivCenter.setOnClickListener(listener);
    }

    /**
     * Shows the popup under the given anchor, moved up by 15 px, with a light gray background.
     */
    public void setPopWindow(PopupWindow mPopWindow, TitleBarView titleBaarView) {
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E9E9E9")));
        mPopWindow.showAsDropDown(titleBaarView, 0, -15);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        // The focus and outside-touch flags are set after showing, so update() is needed to apply
        // them to the visible popup.
        mPopWindow.update();
    }

    /**
     * Clears the three title texts; icons and listeners stay attached.
     */
    public void destoryView() {
        tvCenter.setText(null);
        tvLeft.setText(null);
        tvRight.setText(null);
    }

    /**
     * Sets the enabled state only; clickability is set separately by setTitleRightClickable.
     */
    public void setFlRightEnable(boolean enable) {
        flRight.setEnabled(enable);
    }


    /**
     * 设置消息标记
     */
    public void setMsgView(int imageId) {
        // Shows the badge icon and its container; setTitleTag(false) hides the container again.
        msgView.setImageResource(imageId);
        msgView.setVisibility(View.VISIBLE);
        vMsg.setVisibility(View.VISIBLE);
    }

    /**
     * 设置七鱼（联系客服）
     */
    public void setQiyu(int imageId) {
        // Makes the customer-service container and image visible; clicks need
        // setQiyuViewOnClickListener.
        imgQiyuImage.setImageResource(imageId);
        qiyuView.setVisibility(View.VISIBLE);
        imgQiyuImage.setVisibility(View.VISIBLE);
    }

    public void setMsgTag(boolean flag) {
    }

    /**
     * GONE removes the tag from the layout, unlike the INVISIBLE used by setTitleTag.
     */
    public void setQiyuTag(boolean flag) {

        if (flag) {
            qiyuTag.setVisibility(View.VISIBLE);
        } else {
            qiyuTag.setVisibility(View.GONE);
        }
    }

    public void setQiyuViewOnClickListener(OnClickListener listener) {
        qiyuView.setOnClickListener(listener);
    }

    public void setTitleMsgOnclickListener(OnClickListener listener) {
        vMsg.setOnClickListener(listener);
    }

    /**
     * 点赞数展示
     */
    public void setLikeCountShow(int item, int count) {
        // The panel shows only for a positive count. For example, (3, 0) hides it but still writes
        // 0 and 3 into the texts.
        if (count > 0) {
            vLikeCountShow.setVisibility(View.VISIBLE);
        } else {
            vLikeCountShow.setVisibility(View.GONE);
        }
        // Concatenation turns the int into a String, so setText does not treat it as a string
        // resource id.
        tvLikeCount.setText("" + count);
        tvLikeItem.setText("" + item);
    }

}
