/*
 * Requests the phone state runtime permission only when the activity does not already hold it. The
 * result reaches the activity's onRequestPermissionsResult under the READ_PHONE_STATE request
 * code. The instance from getInstance is created lazily on the first call, while the request
 * method itself is static.
 */
package com.lorvonix.store.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 应用运行时权限的检查请求工具类
 */

public class PermissionChecker {

    public static final String TAG = PermissionChecker.class.getSimpleName();

    private static PermissionChecker checker;

    private PermissionChecker() {

    }

    public static PermissionChecker getInstance() {
        if (checker == null) {
            checker = new PermissionChecker();
        }
        return checker;
    }


    public static final int READ_PHONE_STATE = 100236;

    @TargetApi(value = 23)
    public static void requestReadPhoneState(Activity activity) {
        int hasWriteContactsPermission = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                    READ_PHONE_STATE);
        }
    }

}
