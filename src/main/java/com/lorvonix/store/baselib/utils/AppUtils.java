/*
 * Static helpers that read app and device facts through the given Context, and make random strings
 * and digests. getVersionName and getIMEI turn failures into an empty string instead of throwing,
 * while getAndroidId passes on the platform result as it is. md5 hands the work to MD5Util.
 */
package com.lorvonix.store.baselib.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.security.SecureRandom;

/**
 * Facts about the app and the device: version, device ids, and small helpers.
 */
public class AppUtils {

    /**
     * The 62 characters that random strings draw from, 26 lower case, 26 upper case and 10 digits.
     */
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * Shared by all calls; created once when the class loads.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The app's version name, "" when it has none.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        // Unlike the other getters, this returns whatever the platform gives, with no "" default.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The device IMEI, "" without the phone-state permission or where the system withholds it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // Checked first so that getDeviceId is never called without the permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * length random letters and digits.
     */
    public static String getRandomString(int length) {
        StringBuilder text = new StringBuilder();
        // A length of 0 or less gives "", since the loop never runs; each position picks one of
        // the 62 characters uniformly, e.g. 8 gives eight characters.
        for (int i = 0; i < length; i++) {
            text.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        return text.toString();
    }

    public static String md5(String text) {
        return MD5Util.encodeBy32BitMD5(text);
    }
}
