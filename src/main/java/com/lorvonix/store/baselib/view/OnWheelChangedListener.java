package com.lorvonix.store.baselib.view;

/**
 * Listener for item changing
 */
public interface OnWheelChangedListener {
    /**
     * 当前元素改变时
     * @param wheel the wheel view
     * @param oldValue the old value of current item,
     *              当前item改变时,旧的数字
     * @param newValue the new value of current item,
     *              当前item改变时,新的数字
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
