/*
 * Draws a white filled rounded rectangle whose right edge is fixed at 165dp while its left edge
 * follows the animated length property, so it widens leftwards and shrinks back. startAnimation
 * widens it over 600 ms, and after DELAY_TIME a second 600 ms animation shrinks it.
 * OnCountDownStartListener hears when widening starts and when shrinking ends, and removeHandler
 * cancels a pending shrink.
 */
package com.lorvonix.store.baselib.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.store.baselib.utils.DensityUtil;

/**
 *  矩形倒计时view
 */

public class RectCountDownView extends View {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Driven by both ObjectAnimators through getLength/setLength; it ranges from 0 (narrowest) to
     * -maxLength (widest).
     */
    float length = 0;

    private float strokeWidth;
    Context mContext;
    RectF square;
    OnCountDownStartListener listener;
    private ObjectAnimator animatorSquareLeft;
    private ObjectAnimator animatorSquareRight;

    /*
   * 矩形左边界的起始x坐标
   * */
    private int offset;

    /*
    * 右边界的x坐标
    * */
    private  int right;

    /*
    * 底部边界的y坐标
    * */
    private int bottom;

    /*
    * 绘制圆角矩形的半径x
    * */
    private int rx;
    /*
    * 动画移动的最大长度
    * */
    private int maxLength;
    /*
    * 延迟3秒收缩
    * */
    public static final long DELAY_TIME = 3000;

    private Handler handler;

    public RectCountDownView(Context context) {
        super(context);
        init();
    }

    public RectCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RectCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画圆角矩形
        square.left = length * 3 + offset;
        // Left edge = length * 3 + offset: at length 0 it sits at 125dp, and at -maxLength at
        // roughly 125 - 109 = 16dp.
        canvas.drawRoundRect(square, rx, rx, paint);
    }

    private void init() {
        mContext = getContext();
        strokeWidth= DensityUtil.dp2px(mContext,2);  // 设置画笔宽度
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        square = new RectF(0, 0, right, bottom);

        square.right= DensityUtil.dp2px(mContext,165);
        // The narrowest state leaves 40dp between the left and right edges.
        offset = (int) (square.right - DensityUtil.dp2px(mContext,40));
        rx= DensityUtil.dp2px(mContext,200/3f);
        maxLength = DensityUtil.dp2px(mContext,109/3f);
        square.bottom= DensityUtil.dp2px(mContext,45);
        square.left=  0;
        square.top= DensityUtil.dp2px(mContext,5);

        handler = new Handler();

        // The property name must match setLength/getLength, which ObjectAnimator finds by
        // reflection.
        animatorSquareLeft = ObjectAnimator.ofFloat(this, "length", 0, -maxLength);
        animatorSquareRight = ObjectAnimator.ofFloat(this, "length", -maxLength, 0);
        setClickable(false);

        // After the shrink finishes, the listener gets showCircleProgress; taps are turned off as
        // soon as shrinking starts.
        animatorSquareRight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (listener != null) {
                    listener.showCircleProgress();
                }

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                setClickable(false);
            }
        });

        animatorSquareLeft.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Taps are enabled only while the rectangle is fully widened, between the end of
                // the widen animation and the start of the shrink.
                setClickable(true);
                if (handler == null) {
                    handler = new Handler();
                }
                // The shrink is queued on the handler so that removeHandler can cancel it before
                // it runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animatorSquareRight.setDuration(600).start();
                    }
                }, DELAY_TIME);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (listener != null) {
                    listener.onCountDownStart();
                }
                if (listener != null) {
                    listener.hideCircleProgress();
                }
            }
        });
    }


    /**
     * Only begins widening; the shrink follows from the widen animation's end listener.
     */
    public void startAnimation() {
        if (animatorSquareLeft != null) {
            animatorSquareLeft.setDuration(600).start();
        }
    }

    /**
     * A null token removes every callback and message posted to this handler, including the queued
     * shrink.
     */
    public void removeHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    public void setCountDownStartListener(OnCountDownStartListener listener) {
        this.listener = listener;
    }

    /**
     * onCountDownStart and hideCircleProgress fire together when widening starts;
     * showCircleProgress fires once shrinking ends.
     */
    public interface OnCountDownStartListener {
        void onCountDownStart();// 开始动画时

        void hideCircleProgress();

        void showCircleProgress();
    }


}
