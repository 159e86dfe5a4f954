/*
 * Opens the in-app customer service chat through the Unicorn SDK. The two-argument customerService
 * first checks that the service is available and shows an explanatory dialog if it is not. The
 * four-argument overload initializes the SDK with the app key and a link handler before opening
 * the chat. parseIntent routes a launch from a chat notification to that overload.
 */
package com.lorvonix.store.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.lorvonix.store.common.Constants;
import com.lorvonix.store.helper.UserHelper;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

public class CustomerUtils {

    public static void customerService(Context context, String productName) {
        if (!Unicorn.isServiceAvailable()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            // Without a network the dialog only asks the user to retry; with a network, it reports
            // that the app key is not bound and offers bind and cancel buttons.
            if (!Utils.isNetworkAvailable(context)) {
                dialog.setMessage("网络状况不佳，请重试。");
                dialog.setPositiveButton("确定", null);
            } else {
                dialog.setMessage("未成功绑定 AppKey 无法联系客服");
                dialog.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.setNegativeButton("取消", null);
            }
            dialog.show();
            return;
        }
        // The product name becomes the consultation title; the URL and custom fields stay null.
        ConsultSource source = new ConsultSource(null, productName, null);
        Unicorn.openServiceActivity(context, staffName(), source);
    }

    private static String staffName() {
        String staffName = "示例客服";
        return staffName;
    }

    public static void parseIntent(Activity activity) {
        final String UNICORN = "com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN";
        // Replacing the intent afterwards means a later call on the same activity no longer finds
        // the extra, so the chat is not opened twice.
        if (activity.getIntent().hasExtra(UNICORN)) {
            // 如果通知中携带 UNICORN 字段，则判为点击了网易云信推送消息，跳转至Unicorn SDK
            customerService(activity, null, null, null);
            // 清除通知中携带的Intent
            activity.setIntent(new Intent());
        }
    }

    public static void customerService(Context context, String source_url, String source_title, ProductDetail productDetail) {
        ConsultSource source = new ConsultSource(source_url, source_title, null);
        source.productDetail = productDetail;
        Unicorn unicorn = new Unicorn();
        YSFOptions options = new YSFOptions();
        // Links tapped inside chat messages are handed to WebUrlUtils.webHost.
        OnMessageItemClickListener messageItemClickListener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {
                WebUrlUtils webUrlUtils = new WebUrlUtils();
                webUrlUtils.webHost(context, url, null, null);
            }
        };

        options.onMessageItemClickListener = messageItemClickListener;

        YSFUserInfo userInfo = new YSFUserInfo();

        UserHelper.getUserResponse();

        // Init runs before openServiceActivity so the chat opens with these options, including the
        // link listener.
        Unicorn.init(context, Constants.UnicornAppKey, options, null);
        Unicorn.openServiceActivity(context, staffName(), source);

    }
}
