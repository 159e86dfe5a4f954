/*
 * Collects Android helpers for showing and hiding the soft keyboard, relative time text, resource
 * colors and price formatting. Colors are read through the shared application context from
 * BaseUtils.
 */
package com.lorvonix.store.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorvonix.store.baselib.BaseUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
	private static String TAG = Utils.class.getName();

	/***
	 * 强制关闭软键盘
	 * 
	 * @param activity
	 *            当前activity
	 */
	public static void closeSoftInput(Activity activity) {
		// peekDecorView returns null when the window has no decor view yet, so nothing is hidden
		// or shown then.
		View view = activity.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard by the window token rather than by a particular focused view.
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			Log.d(TAG, "close soft input success");
		} else {
			Log.d(TAG, "close soft input fail");
		}
	}

	/**
	 * 强制打开软键盘
	 *
	 * @param activity 当前activity
	 */
	public static void openSoftInput(Activity activity) {
		View view = activity.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
			Log.d(TAG, "open soft input success");
		} else {
			Log.d(TAG, "open soft input fail");
		}
	}

	/**
	 * 获取时间差字符串
	 * 
	 * @param time
	 * @param timenow
	 * @return
	 */
	public static String getTimeText(long time, long timenow) {

		// The gap is truncated to whole minutes, hours and days. For example, 25 hours gives day =
		// 1, so the absolute date of time is shown instead of a relative phrase.
		long minute = (timenow - time) / 1000 / 60;
		long hour = minute / 60;
		long day = hour / 24;
		String text = null;
		if (day > 0) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
			text = simpleDateFormat.format(new Date(time));
		} else if (hour > 0) {
			text = hour + "个小时前";
		} else if (minute > 0) {
			text = minute + "分钟前";
		} else {
			// A gap under one minute, or a time after timenow, falls through to this "just now"
			// text.
			text = "刚刚";
		}
		return text;
	}


	/**
	 * 获得颜色值
	 */
	public static int getColor(int id){
		// Context.getColor exists from API 23. Older versions use the Resources method instead.
		if(Build.VERSION.SDK_INT >=23){
			return BaseUtils.getContext().getColor(id);
		}else{
			return BaseUtils.getContext().getResources().getColor(id);
		}
	}

	/**
	 * 返回整数价格字符串
	 * @param price 2.00
	 * @return
     */
	public static String getPrice(String price) {
		try {
			// A null or empty price gives "0".
			if (TextUtils.isEmpty(price)){
				return "0";
			}
			double p = Double.parseDouble(price);
			// The cast truncates toward zero, so "2.99" becomes "2".
			return String.valueOf((int)p);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Text that does not parse as a number is returned unchanged.
		return price;
	}
}
