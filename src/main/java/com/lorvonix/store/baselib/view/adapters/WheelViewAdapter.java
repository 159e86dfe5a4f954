package com.lorvonix.store.baselib.view.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * WheelView assistant adapter that provides data to the wheel view.
 */
public interface WheelViewAdapter {
	
	/**
	 * Gets count of items
	 * 获取items的长度
	 *
	 * @return the count of wheel items
	 */
	int getItemsCount();
	
	/**
	 * Gets a wheel item view by index.
	 * 获取目前index的view
	 *
	 * @param index the item index
	 * @return the wheel item 返回当前item的view
	 */
	View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * Register an observer that is called when changes happen to the data used by this adapter
	 * 注册数据集观察者，以确保当前事件发生变化时调用
	 * @param observer the observer
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that is called when changes happen to the data used by this adapter
	 * 注销
	 * @param observer the previously registered observer
	 */
	void unregisterDataSetObserver(DataSetObserver observer);

	/**
	 * Get a View that displays an empty wheel view item placed above the first wheel item
	 * 获取一个显示放在第一个转轮项上方的空转轮项的视图
	 *  @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the wheel empty item view
	 */
	View getEmptyItem(View convertView, ViewGroup parent);
}
