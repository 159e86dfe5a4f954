/*
 * Holds one entry's display text, icon resource id, click listener and int type tag. The text
 * passes through StringUtils.newString when the entry is built, and the other values are stored as
 * given.
 */
package com.lorvonix.store.activity.mine.itembean;

import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.utils.StringUtils;

public class MineItem {

    public String mineContent;
    public int mineResId;
    public NoDoubleClickListener l;
    public int type;
    public MineItem(String mineContent, int idResId, NoDoubleClickListener l,int type){
        this.mineContent = StringUtils.newString(mineContent);
        this.mineResId = idResId;
        this.l = l;
        this.type = type;
    }
}
