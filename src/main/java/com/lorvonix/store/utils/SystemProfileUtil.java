/*
 * Reads this app's version name from the package manager and orders dotted version strings.
 */
package com.lorvonix.store.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class SystemProfileUtil {

    public static String getVersionName(Context context) {
        try {
            // versionName is null when the manifest sets none. Both that case and a missing
            // package give "".
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares two versions part by part (split at dots) as numbers, so 1.10 is above 1.9; a part
     * that is no number is compared as text, and a missing part counts as 0.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int k = 0; k < Math.max(pa.length, pb.length); k++) {
            String sa = k < pa.length ? pa[k].trim() : "0";
            String sb = k < pb.length ? pb[k].trim() : "0";
            int c;
            try {
                // Examples: "1.10" against "1.9" compares 10 with 9 and is positive. "1.2" against
                // "1.2.0" pads the missing part with "0" and gives 0. "1.2b" against "1.2a" fails
                // to parse and falls back to String.compareTo, which is positive. Only the sign of
                // the result matters.
                c = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
            } catch (NumberFormatException e) {
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
