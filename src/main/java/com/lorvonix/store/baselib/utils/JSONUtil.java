/*
 * Wraps fastjson parsing so callers get an empty list or a default instance instead of an
 * exception. A JSONException is logged and other exceptions propagate. The class also joins string
 * lists into comma- or space-separated text, and several joiners build on parseArray.
 */
package com.lorvonix.store.baselib.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.ArrayList;
import java.util.List;

public class JSONUtil {
    private static final String TAG = "JSONUtil";

    /**
     * 解析成ArrayList
     * @param jsonString
     * @param clazz
     */
    public static ArrayList parseArray(String jsonString, Class clazz) {
        ArrayList list = new ArrayList();
        try {
            ArrayList llist = (ArrayList) JSON.parseArray(jsonString, clazz);
            if (llist != null) {
                for (Object object : llist) {
                    if (object != null) {
                        list.add(object);
                    }
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        if (list == null) {
            list = new ArrayList();
        }

        return list;
    }

    /**
     * 解析成实体
     * @param jsonString
     * @param clazz
     * @param <T>
     */
    public static <T> T parseObject(String jsonString, Class<T> clazz) {
        T object = null;
        try {
            object = JSON.parseObject(jsonString, clazz);
            if (object != null) {
                return object;
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        try {
            object = clazz.newInstance();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return object;
    }


    /**
     * Joins each element with a leading space, so ["a","b"] gives " a b". A null parse result
     * gives an empty string, and a JSONException returns the input unchanged.
     */
    public static String getListString(String jsonString) {
        String str = "";
        try {
            List<String> lists = JSON.parseArray(jsonString, String.class);
            if (lists == null) {
                jsonString = "";
            } else {
                for (String s : lists) {
                    str += " " + s;
                }
                jsonString = str;
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return jsonString;
    }

    /**
     * Joins with commas and removes the trailing comma, so [a, b, c] gives "a,b,c" and an empty
     * list gives "".
     */
    public static String createListString(List<String> strings) {
        String str = "";
        for (String string : strings) {
            str += string + ",";
        }
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Cuts the joined text to max characters and adds "...". For example, "a,b,c" with max 3 gives
     * "a,b...".
     */
    public static String createListString(List<String> strings, int max) {
        String string = createListString(strings);
        if (string.length() > max) {
            string = string.substring(0, max) + "...";
        }
        return string;
    }

    /**
     * Same comma join as the List version, for arrays.
     */
    public static String createListString(String[] strings) {
        String str = "";
        for (String string : strings) {
            str += string + ",";
        }
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Parses a JSON string array and comma-joins it, so ["x","y"] gives "x,y". An empty result,
     * from invalid JSON or an empty array, returns the input text as is.
     */
    public static String createListString(String jsonstring) {
        List<String> list = parseArray(jsonstring, String.class);
        if (list.size() != 0) {
            String[] strs = list.toArray(new String[list.size()]);
            return createListString(strs);
        }
        return jsonstring;
    }

}
