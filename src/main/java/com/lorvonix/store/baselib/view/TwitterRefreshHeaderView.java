/*
 * A TextView header driven by SwipeToLoadLayout's trigger callbacks. It swaps its text as the pull
 * starts, crosses the trigger distance, refreshes, completes and resets, and shows nothing once
 * reset.
 */
package com.lorvonix.store.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * The pull-to-refresh header of SwipeToLoadLayout: a line of text telling the pull's state.
 */
public class TwitterRefreshHeaderView extends TextView implements SwipeRefreshTrigger, SwipeTrigger {

    private final int triggerOffset;

    public TwitterRefreshHeaderView(Context context) {
        this(context, null);
    }

    public TwitterRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwitterRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 64dp in pixels, used both as the minimum height and as the pull distance at which the
        // text switches.
        triggerOffset = (int) (64 * context.getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER);
        setMinHeight(triggerOffset);
    }

    @Override
    public void onRefresh() {
        setText("正在刷新...");
    }

    @Override
    public void onPrepare() {
        setText("下拉刷新");
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // The refresh pull moves down, so y is positive. At density 2 the offset is 128, so
            // y=100 keeps the pull text and y=128 switches to release.
            setText(y >= triggerOffset ? "释放刷新" : "下拉刷新");
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        setText("刷新完成");
    }

    @Override
    public void onReset() {
        setText("");
    }
}
