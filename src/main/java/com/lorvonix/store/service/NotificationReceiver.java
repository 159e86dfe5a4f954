/*
 * Handles a push-notification broadcast by choosing between two paths. When the app process is
 * alive, it reads the message from the "data" extra, turns its link address into a screen intent
 * through msgIntent and starts that screen above NewMainActivity; when the process is dead it
 * starts the package's launch activity instead. msgIntent maps the link's path to a screen and
 * copies the query value into that screen's extra.
 */
package com.lorvonix.store.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.bag.BrandActivity;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.activity.mine.MessageTypeActivity;
import com.lorvonix.store.activity.order.OrderDetailActivity;
import com.lorvonix.store.baselib.enums.MonitorURLEnum;
import com.lorvonix.store.networkapi.response.UserGtMsgResponse;
import com.lorvonix.store.utils.SystemUtils;

import java.net.URL;

/**
 * Opens the screen a push notification links to, or launches this app when its process is not
 * running.
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("NotificationReceiver", "onReceive: ");
        Intent intentMessage = null;
        //判断app进程是否存活
        if(SystemUtils.isAppAlive(context, "com.lorvonix.store")){
            Log.i("NotificationReceiver", "the app process is alive");
            UserGtMsgResponse userGtMsgResponse = (UserGtMsgResponse) intent.getSerializableExtra("data");
            Intent intent1 = new Intent(context, NewMainActivity.class);
            // A null result, from any exception inside msgIntent, means no activity is started at
            // all.
            intentMessage = msgIntent(context, userGtMsgResponse.getLinkURL());
            if (intentMessage != null) {
                // Only the first intent in the array carries FLAG_ACTIVITY_NEW_TASK, which
                // starting from a non-Activity context needs; startActivities stacks the message
                // screen on top of NewMainActivity, so Back returns to the main screen.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent[] intents = {intent1, intentMessage};
                context.startActivities(intents);
            }
        }else{
            Log.i("NotificationReceiver", "the app process is dead");
            // The notification's data extra is not read on this path, so the tap opens only the
            // launch screen, whose sole extra is the empty launchBundle.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED );
            Bundle bundle = new Bundle();
            launchIntent.putExtra("launchBundle", bundle);
            context.startActivity(launchIntent); //启动app
        }
    }

    /**
     * Returns null for a malformed address, or for a matched path whose query is missing or has no
     * "=", since each throws inside the try. The query is split on every "=", so "brandId=42"
     * gives "42", while "id=7&x=1" gives "7&x".
     */
    private Intent msgIntent(Context context, String data) {
        try {
            Intent intent;
            URL url = new URL(data);
            String path = url.getPath();
            if (path.equals(MonitorURLEnum.Brand.url) || path.equals(MonitorURLEnum.BrandHtml.url) ||
                    path.equals(MonitorURLEnum.BrandJsp.url)) {
                String[] infos = url.getQuery().split("=");
                intent = new Intent(context, BrandActivity.class);
                intent.putExtra("brandId", infos[1]);
            } else if (path.equals(MonitorURLEnum.PoductID.url) || path.equals(MonitorURLEnum.PoductIDJsp.url)
                    || path.equals(MonitorURLEnum.PoductIDHtml.url) || path.equals(MonitorURLEnum.baigeAppDetail.url)
                    || path.equals(MonitorURLEnum.baigeAppDetailJsp.url) || path.equals(MonitorURLEnum.baigeAppDetailHtml.url)) {
                String[] infos = url.getQuery().split("=");
                intent = new Intent(context, BagProductDetailsActivity.class);
                intent.putExtra("productID", infos[1]);
            } else if (path.equals(MonitorURLEnum.Order.url)) {
                String[] infos = url.getQuery().split("=");
                intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderId", infos[1]);
            } else if (path.equals(MonitorURLEnum.UserGetCoupon.url)) {
                Log.d(NotificationReceiver.class.getName(), "msgIntent: UserGetCoupon");
                String[] infos = url.getQuery().split("=");
                intent = new Intent(context, MessageTypeActivity.class);
                // Both coupon paths open MessageTypeActivity and differ only in this type value, 1
                // here and 2 for CouponMoney.
                intent.putExtra("type", 1);
                intent.putExtra("data", infos[1]);
            } else if (path.equals(MonitorURLEnum.CouponMoney.url)) {
                String[] infos = url.getQuery().split("=");
                intent = new Intent(context, MessageTypeActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("data", infos[1]);
            } else {
                // Any other path still opens MessageTypeActivity, with no extras and without
                // reading the query.
                intent = new Intent(context, MessageTypeActivity.class);
            }
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
