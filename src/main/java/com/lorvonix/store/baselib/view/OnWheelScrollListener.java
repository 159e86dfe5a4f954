package com.lorvonix.store.baselib.view;

/**
 * Wheel scrolled listener interface
 * <p>
 * 滚轮滚动监听事件界面
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started
     * 滚动开始执行onScrollingStarted(WheelView wheel) 方法
     *  @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);
    /**
     * Callback method to be invoked when scrolling ended
     * 滚动结束执行onScrollingFinished(WheelView wheel) 方法
     *  @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
