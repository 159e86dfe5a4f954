/*
 * Three pager drag states with codes 0 to 2 and descriptions; there is no parse method, so callers
 * compare against getValue().
 */
package com.lorvonix.store.baselib.enums;

public enum ViewPagerStateEnum
{
    none(0, "动动画做完的状态"), start(1, "按在屏幕上并且开始拖动"), end(2, "手指离开屏幕");
    private int value;
    private String desc;

    ViewPagerStateEnum(int value, String desc)
    {
        this.value = value;
        this.desc = desc;
    }

    public int getValue()
    {
        return value;
    }

    public String getDesc()
    {
        return desc;
    }
}
