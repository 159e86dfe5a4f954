/*
 * Draws a 2dp stroked circular countdown arc inside a fixed 40dp square box. While sliding, the
 * arc grows with progress; otherwise it is split into a coloured part and a white part set by
 * startAngle. onDraw requests another frame on every pass, so the view repaints continuously and
 * the setters need no invalidate of their own.
 */
package com.lorvonix.store.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.store.baselib.utils.DensityUtil;

/**
 * 滑块圆圈倒计时View
 */
public class CircleCountDownView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float startAngle = -90;

    public boolean sliding = true;

    float strokeWidth;  // 设置画笔宽度
    Context mContext;

    float progress = 0;

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public CircleCountDownView(Context context) {
        super(context);
        init();
    }

    public CircleCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    RectF rectF = new RectF();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(Color.rgb(152, 72, 62));
        if (sliding) {
            // Sweep is progress * 0.6 degrees clockwise from 12 o'clock, so progress 300 gives a
            // half circle and 600 a full one.
            canvas.drawArc(rectF, -90, progress * 0.6f, false, mPaint);
        } else {
            canvas.drawArc(rectF, -90, 360 - Math.abs(startAngle + 90), false, mPaint);
        }
        mPaint.setColor(Color.WHITE);
        // The white arc runs counter-clockwise from the top by |startAngle + 90|. With startAngle
        // 0 that is 90 degrees, leaving 270 for the coloured arc drawn above.
        canvas.drawArc(rectF, -90, -Math.abs(startAngle + 90), false, mPaint);
        invalidate();
    }

    private void init() {
        mContext = getContext();
        strokeWidth = DensityUtil.dp2px(mContext,2);  // 设置画笔宽度
        rectF.right = DensityUtil.dp2px(mContext,165);
        rectF.bottom = DensityUtil.dp2px(mContext,45);
        rectF.top = DensityUtil.dp2px(mContext,5);
        rectF.left = DensityUtil.dp2px(mContext,125);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
    }
}
