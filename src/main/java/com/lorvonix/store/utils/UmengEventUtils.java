/*
 * Each public method maps one user action to a fixed Umeng event id and forwards it through event,
 * which catches any Throwable from the SDK. The method names are free to change, but a changed id
 * string starts a separate event count.
 */
package com.lorvonix.store.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts the app's key user actions as Umeng events, one event id per action.
 */
public class UmengEventUtils {

    private static void event(Context context, String eventId) {
        try {
            // Records one occurrence of the id per call with no attributes, so two calls count
            // twice.
            MobclickAgent.onEvent(context, eventId);
        } catch (Throwable e) {
            // analytics must never break the action it counts
        }
    }

    public static void LoginOpenClick(Context context) {
        event(context, "login_open");
    }

    public static void loginClick(Context context) {
        event(context, "login");
    }

    public static void openRegisterClick(Context context) {
        event(context, "open_register");
    }

    public static void getRegisterCodeClick(Context context) {
        event(context, "get_register_code");
    }

    public static void userRegisterClick(Context context) {
        event(context, "user_register");
    }

    public static void userDropOutClick(Context context) {
        event(context, "user_drop_out");
    }

    public static void selectBagClick(Context context) {
        event(context, "select_bag");
    }

    public static void productDetailClick(Context context) {
        event(context, "product_detail");
    }

    public static void createOrderClick(Context context) {
        event(context, "create_order");
    }

    public static void toPayClick(Context context) {
        event(context, "to_pay");
    }

    public static void paySuccessClick(Context context) {
        event(context, "pay_success");
    }

    public static void shareAppClick(Context context) {
        event(context, "share_app");
    }

    public static void inviteClick(Context context) {
        event(context, "invite");
    }
}
