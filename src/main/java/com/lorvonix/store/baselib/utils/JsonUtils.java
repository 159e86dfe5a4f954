/*
 * Wraps Gson and org.json to turn server JSON text into strings and typed objects. Responses are
 * expected to carry their payload under a "result" key. The getResult method extracts that
 * payload, optKey walks nested keys, and the parse methods hand the text to Gson with a TypeToken
 * for generic types.
 */
package com.lorvonix.store.baselib.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析成bean对象
 */

public class JsonUtils {

	public static <T> T changeGsonTOOneBean(String string, Class<T> td) {
		// Registers an adapter for Timestamp fields and reads dates in the form year-month-day
		// hour:minute:second.
		Gson gson = new GsonBuilder()
				.registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter())
				.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		T oBean = gson.fromJson(string, td);
		return oBean;
	}

	/**
	 * 单层key
	 */
	public static String getResult(String json) {
		if (json != null) {
			try {
				// Returns null for null or malformed JSON. The org.json optString call gives an
				// empty string when "result" is missing.
				return new JSONObject(json).optString("result");
			} catch (JSONException e) {
			}
		}
		return null;
	}

	/**
	 * 可解析多层
	 */
	public static String optKey(String json, String... key) {
		try {
			if (json != null && key != null) {
				for (String skey : key) {
					// Each key re-parses the current text as an object. For example, keys data and
					// id on {"data":{"id":"5"}} yield "5". Passing no keys returns the input
					// unchanged.
					json = new JSONObject(json).optString(skey);
				}
				return json;
			}
		} catch (JSONException e) {
		}
		return null;
	}

	public static String optResultKey(String json, String... key) {
		// A null result from getResult makes optKey return null.
		return optKey(getResult(json), key);
	}



	/**
	 * 解析 bean 结构
	 */
	public static <T> T parseResultType(String json, TypeToken<T> t) {
		String result = getResult(json);
		if (result == null) {
			return null;
		}
		// Uses a plain Gson, so no date format is set here, unlike parseType.
		Gson gson = new Gson();
		return (T) gson.fromJson(result, t.getType());
	}

	/**
	 * 解析 项目明细结构
	 */
	public static <T> T parseType(String json, TypeToken<T> t) {
		if (json == null) {
			return null;
		}
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		return (T) gson.fromJson(json, t.getType());
	}
}
