/*
 * Formats epoch-millisecond times as relative Chinese phrases or as a year-month-day date string.
 */
package com.lorvonix.store.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 * 
 */

public class TimeUtils {

	public static String showTime(long time) {

		long origianlTime = time;
		long currentTime = new Date().getTime();
		if (origianlTime < 0) {
			return "";
		}
		// Integer division truncates at each step, so 90 minutes shows as 1 hour. Times in the
		// future give a negative gap and fall into the under-a-minute case.
		long sec = (currentTime - origianlTime) / 1000;
		if (sec < 60) {
			return "刚刚";
		}
		long min = sec / 60;
		if (min < 60) {
			return min + "分钟前";
		}
		long hour = min / 60;
		if (hour < 24) {
			return hour + "小时前";
		}
		long day = hour / 24;
		return day + "天前";
	}

	public static String showDateString(long times) {
		// Zero or negative times give an empty string.
		if (0 >= times) {
			return "";
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			Date dt = new Date(times);
			String sDateTime = sdf.format(dt);
			System.out.println(sDateTime);
			return sDateTime;

		}
	}

	// 转换时间
	public static void main(String[] args) {

		String showTime = showTime(1475057078409L);
		System.out.print(showTime);
	}
}
