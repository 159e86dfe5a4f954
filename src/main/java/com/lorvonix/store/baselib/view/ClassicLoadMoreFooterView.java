/*
 * A TextView footer driven by SwipeToLoadLayout's trigger callbacks. It swaps its text as the pull
 * starts, crosses the trigger distance, loads, completes and resets, and shows nothing once reset.
 */
package com.lorvonix.store.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;

/**
 * The load-more footer of SwipeToLoadLayout: a line of text telling the pull's state.
 */
public class ClassicLoadMoreFooterView extends TextView implements SwipeLoadMoreTrigger, SwipeTrigger {

    private final int triggerOffset;

    public ClassicLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 48dp in pixels, used both as the minimum height and as the distance compared in onMove.
        triggerOffset = (int) (48 * context.getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER);
        setMinHeight(triggerOffset);
    }

    @Override
    public void onLoadMore() {
        setText("正在加载...");
    }

    @Override
    public void onPrepare() {
        setText("上拉加载更多");
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // The load-more pull moves up, so y is negative and -y is the distance pulled. At
            // density 3 the offset is 144, so y=-150 shows the release text.
            setText(-y >= triggerOffset ? "释放加载更多" : "上拉加载更多");
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        setText("加载完成");
    }

    @Override
    public void onReset() {
        setText("");
    }
}
