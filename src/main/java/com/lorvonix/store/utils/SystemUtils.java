/*
 * Wraps system queries used around launch and notifications: whether WeChat is installed and how
 * to open it, whether an activity or a process of a given name is running, and whether
 * notifications are enabled. notifyPush ties the notification part together: it checks
 * checkNotify, then reads a value under MyStyleDialog.NOTIFY_KEY, and only then shows the dialog.
 * Every method queries the system afresh, and the class holds no state besides the package
 * constant.
 */
package com.lorvonix.store.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.lorvonix.store.baselib.BaseUtils;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.widget.MyStyleDialog;

import java.util.List;

/**
 * Questions to the system: installed WeChat, running screens and process, notification permission.
 */
public class SystemUtils {

    private static final String WEIXIN = "com.tencent.mm";

    public static boolean isWeixinAvilible(Context context) {
        // A linear scan comparing package names; a null list counts as not installed.
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if (infos != null) {
            for (PackageInfo info : infos) {
                if (WEIXIN.equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void openWeixin(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The intent targets the launcher activity by explicit component. If that component is
        // absent, startActivity throws and the catch shows a toast instead of crashing. NEW_TASK
        // is needed because the context may not be an Activity.
        intent.setComponent(new ComponentName(WEIXIN, "com.tencent.mm.ui.LauncherUI"));
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.toast("未安装微信");
        }
    }

    /** Whether a screen of the class is at the base or top of one of this app's tasks. */
    public static boolean isExsitMianActivity(Context context, Class<?> activity) {
        // The ComponentName uses this app's package plus the class, so only this app's activities
        // can match.
        ComponentName cmp = new ComponentName(context, activity);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getAppTasks exists from Lollipop, so earlier systems always report false, as does a
        // missing ActivityManager.
        if (am == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            // RecentTaskInfo.topActivity is available only from Marshmallow. Before that, only the
            // task's base activity is compared.
            if (cmp.equals(info.baseActivity) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && cmp.equals(info.topActivity))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null ActivityManager or a null process list is treated as no matching process.
        // Matching uses processName, which equals the package name for an app's main process only,
        // so a process with a suffix such as ":remote" does not match.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (packageName.equals(process.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean checkNotify() {
        // Uses the application context from BaseUtils, so it can be called without an Activity. It
        // reports the app-wide notification switch.
        return NotificationManagerCompat.from(BaseUtils.getContext()).areNotificationsEnabled();
    }

    /** Opens this app's notification settings, or its details page on older systems. */
    public static void jumpManageInterface(Context context) {
        Intent intent = new Intent();
        // From Oreo, the notification settings page is opened with the package in
        // EXTRA_APP_PACKAGE. Earlier systems get the app details page, addressed by a "package:"
        // uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // no settings screen to open
        }
    }

    /** Asks once to turn notifications on when they are off. */
    public static void notifyPush(Activity activity) {
        // Returns early when notifications are already on or the activity is finishing, so no
        // dialog is attached to a closing window.
        if (activity == null || activity.isFinishing() || checkNotify()) {
            return;
        }
        // The dialog is skipped once the value stored under NOTIFY_KEY equals NOTIFY_VALUE.
        if (SpUtils.getInt(activity, MyStyleDialog.NOTIFY_KEY) != MyStyleDialog.NOTIFY_VALUE) {
            new MyStyleDialog(activity).notifyViewInit();
        }
    }
}
