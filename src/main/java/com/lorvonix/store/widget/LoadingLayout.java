/*
 * Switches a frame between four stacked states (empty, error, loading and content) by toggling
 * which child is visible. The constructor inflates the three state layouts as children 0, 1 and 2,
 * and content declared in XML is added after them. Each show method makes the child at one fixed
 * index visible and sets every other child GONE. onFinishInflate sets the starting state and wires
 * the two error buttons to listener fields that callers may set later. The remaining setters fill
 * in and reveal views inside the state layouts, found by id.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.BaseUtils;
import com.lorvonix.store.baselib.utils.DisplayUtil;

public class LoadingLayout extends FrameLayout {
    /**
     * Layout resource ids for the three state views, read from attributes with built-in defaults
     * and used only for inflation in the constructor.
     */
    private int emptyView;
    private int errorView;
    private int loadingView;

    /**
     * Listeners for the two error buttons. The wrappers installed in onFinishInflate read these
     * fields when a click happens, so the fields may be set or replaced at any time, and a null
     * field makes the click do nothing.
     */
    private OnClickListener onRetryClickListener;
    private OnClickListener onSettingClickListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable indices 0, 1 and 2 select the empty, error and loading layouts, and any absent
        // attribute falls back to the default layout given beside it.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LoadingLayout, 0, 0);
        try {
            emptyView = a.getResourceId(0, R.layout.empty_view);
            errorView = a.getResourceId(1, R.layout.error_view);
            loadingView = a.getResourceId(2, R.layout.loading_view);

            // Inflating with attachToRoot true appends each layout as a child in call order,
            // giving empty=0, error=1, loading=2. The show methods depend on this exact order, so
            // reordering these calls changes which state each one displays.
            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(emptyView, this, true);
            inflater.inflate(errorView, this, true);
            inflater.inflate(loadingView, this, true);
        } finally {
            // Recycling in finally releases the TypedArray even when inflation throws.
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Hides every child except the last one. With a single content child in XML the children
        // are empty, error, loading and content, so the content starts visible. With no XML child
        // the loading view is last and stays visible instead.
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(GONE);
        }

        // Requires the error layout to contain views with ids error_btn and error_btn_2. Each
        // wrapper forwards to whichever listener is stored at the moment of the click.
        findViewById(R.id.error_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onClick(v);
                }
            }
        });
        findViewById(R.id.error_btn_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSettingClickListener != null) {
                    onSettingClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Each error setter finds its view by id among all descendants and forces it VISIBLE, so a
     * view the layout leaves hidden appears once content is assigned. Here img is a drawable
     * resource id set as the image.
     */
    public void setErrorImg(int img) {
        ImageView imageView = (ImageView) findViewById(R.id.error_icon);
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), img));
        imageView.setVisibility(VISIBLE);
    }

    /**
     * Takes a string resource id; setErrorMessageText1 fills the same view from a plain String.
     */
    public void setErrorMessage1(int message) {
        TextView errorTv = (TextView) findViewById(R.id.error_text1);
        errorTv.setText(message);
        errorTv.setVisibility(VISIBLE);
    }

    public void setErrorMessageText1(String message) {
        TextView errorTv = (TextView) findViewById(R.id.error_text1);
        errorTv.setText(message);
        errorTv.setVisibility(VISIBLE);
    }

    public void setErrorMessage2(int message) {
        TextView errorTv = (TextView) findViewById(R.id.error_text2);
        errorTv.setText(message);
        errorTv.setVisibility(VISIBLE);
    }

    /**
     * Assumes error_btn is a TextView; img is a background drawable resource and text a string
     * resource. Clicks still go through the retry wrapper from onFinishInflate.
     */
    public void setErrorBtn(int img, int text) {
        TextView emptyBtn = (TextView) findViewById(R.id.error_btn);
        emptyBtn.setText(text);
        emptyBtn.setBackgroundResource(img);
        emptyBtn.setVisibility(VISIBLE);
    }

    /**
     * Same as the two-argument form, but with a fixed rounded background drawable.
     */
    public void setErrorBtn(int text) {
        TextView emptyBtn = (TextView) findViewById(R.id.error_btn);
        emptyBtn.setText(text);
        emptyBtn.setBackgroundResource(R.drawable.weixin_weibo_btn_corner);
        emptyBtn.setVisibility(VISIBLE);
    }

    /**
     * Styles the second error button, whose clicks reach onSettingClickListener through the
     * wrapper from onFinishInflate.
     */
    public void setSetting(int text) {
        TextView emptyBtn = (TextView) findViewById(R.id.error_btn_2);
        emptyBtn.setText(text);
        emptyBtn.setBackgroundResource(R.drawable.weixin_weibo_btn_corner);
        emptyBtn.setVisibility(VISIBLE);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public OnClickListener getOnSettingClickListener() {
        return onSettingClickListener;
    }

    public void setOnSettingClickListener(OnClickListener onSettingClickListener) {
        this.onSettingClickListener = onSettingClickListener;
    }


    /**
     * The empty-state text setters take string resource ids, or a String in the overload further
     * down, and force their target view VISIBLE.
     */
    public void setEmptyMessage(int message) {
        TextView emptyTv = (TextView) findViewById(R.id.empty_text);
        emptyTv.setText(message);
        emptyTv.setVisibility(VISIBLE);
    }

    public void setEmptyOtherMessage(int message) {
        TextView emptyTv = (TextView) findViewById(R.id.empty_other_text);
        emptyTv.setText(message);
        emptyTv.setVisibility(VISIBLE);
    }

    /**
     * Swaps the generic empty info block for the order-specific one. It does not call showEmpty,
     * so the caller still chooses which state is shown.
     */
    public void setOrderEmpty() {
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.v_order_empty);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.v_empty_info);
        linearLayout.setVisibility(GONE);
        constraintLayout.setVisibility(VISIBLE);
    }


    /**
     * Reduces the order empty block to a message: the select text and image are hidden and msg
     * replaces the empty text. Nothing here restores those two views, so a later setOrderEmpty
     * leaves them hidden.
     */
    public void setCommentOrderEmpty(String msg) {
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.v_order_empty);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.v_empty_info);
        ImageView imageView = (ImageView) findViewById(R.id.img_empty_load);
        TextView tvSelect = (TextView) findViewById(R.id.tv_order_select);
        TextView tvSelecEmpty = (TextView) findViewById(R.id.tv_order_empty);
        tvSelecEmpty.setText(msg);

        tvSelect.setVisibility(GONE);
        imageView.setVisibility(GONE);
        linearLayout.setVisibility(GONE);
        constraintLayout.setVisibility(VISIBLE);
    }


    /**
     * Sets the listener directly on tv_order_select, unlike the error buttons, which go through
     * stored fields.
     */
    public void setOrderEmptySelectLisenter(OnClickListener onRetryClickListener) {
        TextView textView = (TextView) findViewById(R.id.tv_order_select);
        textView.setOnClickListener(onRetryClickListener);
    }

    public void setEmptyOtherMessage(String message) {
        TextView emptyTv = (TextView) findViewById(R.id.empty_other_text);
        emptyTv.setText(message);
        emptyTv.setVisibility(VISIBLE);
    }

    /**
     * Sets the icon as the view's background rather than its image drawable, unlike setErrorImg.
     */
    public void setEmptyImg(int img) {
        ImageView imageView = (ImageView) findViewById(R.id.empty_icon);
        imageView.setBackgroundResource(img);
        imageView.setVisibility(VISIBLE);
    }


    /**
     * The cast requires empty_btn's parent to be a LinearLayout. Width and height are fixed at 200
     * by 50 dp, converted to pixels by DisplayUtil.dip2px using the context from BaseUtils rather
     * than this view's context.
     */
    public void setEmptyBtn(int img, int text, OnClickListener onClickListener) {
        TextView emptyBtn = (TextView) findViewById(R.id.empty_btn);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) emptyBtn.getLayoutParams();
        lp.width = DisplayUtil.dip2px(BaseUtils.getContext(), 200f);
        lp.height = DisplayUtil.dip2px(BaseUtils.getContext(), 50f);
        emptyBtn.setLayoutParams(lp);
        emptyBtn.setText(text);
        emptyBtn.setBackgroundResource(img);
        emptyBtn.setVisibility(VISIBLE);
        emptyBtn.setOnClickListener(onClickListener);
    }

    /**
     * When flag is true both tag views are shown; when false they are left as they are, not
     * hidden. The button setup then matches the three-argument setEmptyBtn.
     */
    public void setEmptyBtnTag(int img, int text, OnClickListener onClickListener, boolean flag) {
        TextView topTag = (TextView) findViewById(R.id.empty_top_tag);
        TextView toomTag = (TextView) findViewById(R.id.empty_bottom_tag);
        if (flag) {
            topTag.setVisibility(VISIBLE);
            toomTag.setVisibility(VISIBLE);
        }
        TextView emptyBtn = (TextView) findViewById(R.id.empty_btn);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) emptyBtn.getLayoutParams();
        lp.width = DisplayUtil.dip2px(BaseUtils.getContext(), 200f);
        lp.height = DisplayUtil.dip2px(BaseUtils.getContext(), 50f);
        emptyBtn.setLayoutParams(lp);
        emptyBtn.setText(text);
        emptyBtn.setBackgroundResource(img);
        emptyBtn.setVisibility(VISIBLE);
        emptyBtn.setOnClickListener(onClickListener);
    }

    /**
     * Follows the setEmptyBtn pattern on empty_other_btn, with a smaller size of 150 by 30 dp.
     */
    public void setEmptyOtherBtn(int img, int text, OnClickListener onClickListener) {
        TextView emptyBtn = (TextView) findViewById(R.id.empty_other_btn);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) emptyBtn.getLayoutParams();
        lp.width = DisplayUtil.dip2px(BaseUtils.getContext(), 150f);
        lp.height = DisplayUtil.dip2px(BaseUtils.getContext(), 30f);
        emptyBtn.setLayoutParams(lp);
        emptyBtn.setText(text);
        emptyBtn.setBackgroundResource(img);
        emptyBtn.setVisibility(VISIBLE);
        emptyBtn.setOnClickListener(onClickListener);
    }

    /**
     * Keeps the button's existing layout size and applies the fixed rounded background.
     */
    public void setEmptyBtn(int text, OnClickListener onClickListener) {
        TextView emptyBtn = (TextView) findViewById(R.id.empty_btn);
        emptyBtn.setText(text);
        emptyBtn.setBackgroundResource(R.drawable.weixin_weibo_btn_corner);
        emptyBtn.setVisibility(VISIBLE);
        emptyBtn.setOnClickListener(onClickListener);
    }

    /**
     * 显示空页面
     */
    public void showEmpty() {
        // Index 0 is the empty layout inflated first in the constructor; every other child,
        // content included, becomes GONE.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) child.setVisibility(VISIBLE);
            else child.setVisibility(GONE);
        }
    }

    /**
     * 显示加载错误页面
     */
    public void showError() {
        // Index 1 is the error layout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 1) child.setVisibility(VISIBLE);
            else child.setVisibility(GONE);
        }
    }

    /**
     * 显示加载中页面
     */
    public void showLoading() {
        // Index 2 is the loading layout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 2) child.setVisibility(VISIBLE);
            else child.setVisibility(GONE);
        }
    }

    /**
     * 显示内容
     */
    public void showContent() {
        // Index 3 is the first child declared in XML. Any further XML children stay GONE, and with
        // no XML child nothing is visible.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 3) child.setVisibility(VISIBLE);
            else child.setVisibility(GONE);
        }
    }
}
