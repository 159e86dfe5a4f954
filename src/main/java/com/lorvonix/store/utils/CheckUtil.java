/*
 * Static emptiness helpers: isEmpty tests by runtime type, and isNotEmpty is its negation.
 */
package com.lorvonix.store.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks for objects, texts, collections and maps.
 */
public class CheckUtil {

    /** True for null, an empty text, collection, map or array. */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            // Whitespace counts as content: " " has length 1 and is not empty.
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        // Only object arrays match; a primitive array such as new int[0] is not an Object[], falls
        // through and counts as non-empty.
        if (o instanceof Object[]) {
            return ((Object[]) o).length == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    /**
     * Same result as isNotEmpty for a collection, but typed so that only collections can be
     * passed.
     */
    public static boolean checkListNotNull(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}
