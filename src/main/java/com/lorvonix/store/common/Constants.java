/*
 * Holds app-wide keys and plain public static fields that screens read and write directly, which
 * makes them process-wide shared state. None of it is synchronized or saved. The maps and flags
 * start empty, zero or false at each process start and are changed in place by callers. apkPath is
 * computed once, when the class is first loaded, from the external storage root.
 */
package com.lorvonix.store.common;

import android.os.Environment;

import com.lorvonix.store.dto.filterbag.ConditionsType;
import com.lorvonix.store.networkapi.response.ProductConditionListResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide keys and the state shared between screens: filter choices, payment flags, SDK keys.
 */
public class Constants {

    /**
     * Customer-service (Unicorn) app key.
     */
    public static final String UnicornAppKey = "YOUR_UNICORN_APP_KEY";

    /**
     * Image upload (Aliyun OSS): endpoint, bucket and keys. The application points the endpoint
     * at the stand-in server when one is set.
     */
    public static String AliyunURL = "https://oss-cn-hangzhou.aliyuncs.com";
    public static final String AILIYUN_BUCKET = "your-oss-bucket";
    public static final String ALIYUN_ACCESS_KEY = "YOUR_OSS_ACCESS_KEY";
    public static final String ALIYUN_SCRECT_KEY = "YOUR_OSS_SECRET_KEY";

    /**
     * SpUtils key of the rent-price option chosen on the product page.
     */
    public static final String SELECTIDKEY = "SELECTIDKEY";

    /**
     * Folder of the downloaded app updates, cleared at start.
     */
    public static final String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "store" + File.separator + "apk";

    /**
     * Update prompts are held back until this time (ms).
     */
    public static long createTime = 0L;

    /**
     * 1 while a WeChat / Alipay payment started by the app is pending.
     */
    public static int wxpayTag = 0;
    /**
     * Like wxpayTag, starts at 0 and changes only when code outside this class assigns it.
     */
    public static int alipay = 0;

    /**
     * Whether the order being confirmed has been paid.
     */
    public static boolean isPay = false;

    /**
     * Filter conditions loaded at start, and the choices made from them: condition type to chosen
     * ids for rent and for buy, condition id to its chosen entry, and per type whether "all" is on.
     */
    public static List<ProductConditionListResponse> productConditionListResponses = new ArrayList<>();
    /**
     * Keyed by condition type, and each list holds the chosen ids as strings, so rent choices stay
     * apart from buy choices.
     */
    public static Map<Integer, List<String>> conditionMap = new HashMap<>();
    /**
     * Same shape as conditionMap, but for the buy side.
     */
    public static Map<Integer, List<String>> buyconditionMap = new HashMap<>();
    /**
     * Keyed by the condition id as a string, not by an Integer type like the maps around it.
     */
    public static Map<String, ConditionsType> productConditionMap = new HashMap<>();
    /**
     * A type with no entry gives null from get, so unboxing the result directly throws
     * NullPointerException.
     */
    public static Map<Integer, Boolean> conditionTypeMap = new HashMap<>();
}
