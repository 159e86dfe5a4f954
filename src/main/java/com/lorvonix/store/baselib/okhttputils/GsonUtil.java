/*
 * Thin wrappers that build a new Gson on each call and parse JSON into an object of a class or
 * into a list.
 */
package com.lorvonix.store.baselib.okhttputils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parses JSON text into objects with Gson.
 */
public class GsonUtil {

    public static <T> T parseJsonWithGson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * A JSON array into a list, given the array class (Item[].class); empty for empty text.
     */
    public static <T> List<T> parseJsonArrayWithGson(String json, Class<T[]> type) {
        T[] items = new Gson().fromJson(json, type);
        // The copy into an ArrayList lets callers add or remove items, which the fixed-size
        // Arrays.asList view would reject.
        return items == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(items));
    }
}
