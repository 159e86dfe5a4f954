package com.lorvonix.store.baselib.view;

/**
 * 滚轮适配
 * Wheel adapter.
 */
public interface WheelAdapter {
	/** 
	 * 返回标签的最大长度
	 *
	 * @return the maximum length of label
	 */
	int getMaximumLength();
	
	/** 
	 * Gets number of items
	 * 获取item的数目
	 *
	 * @return the count of wheel items
	 */
	int getItemsCount();
	
	/** 
	 * Gets a wheel item by index.
	 * 根据指定的index 获取item
	 *
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	String getItem(int index);
}
