/*
 * Receives push SDK callbacks, logs them, and turns each transmitted payload into a system
 * notification or an in-app screen. A payload flows from onReceiveMessageData to setData, which
 * parses the JSON into a UserGtMsgResponse, and then to showNotification. showNotification routes
 * on the URL path of the link: it starts ShowCouponDialogActivity directly, calls one of the
 * notification builders, or posts an empty MsgEvent when there is no parsed response. When a
 * client id arrives, the logged-in user's id is bound as the alias. Command results are dispatched
 * by action code to handlers that only log a localized string. All notifications share one channel
 * and one fixed id, so each new one replaces the one still shown.
 */
package com.lorvonix.store.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.ArrayMap;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.homepage.ShowCouponDialogActivity;
import com.lorvonix.store.activity.mine.MessageActivity;
import com.lorvonix.store.activity.mine.MyOrderActivity;
import com.lorvonix.store.activity.order.OrderDetailActivity;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.enums.MonitorURLEnum;
import com.lorvonix.store.baselib.okhttputils.GsonUtil;
import com.lorvonix.store.event.MsgEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.ShowCouponListener;
import com.lorvonix.store.networkapi.response.UserGtMsgResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.blankj.utilcode.util.LogUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.ta.utdid2.android.utils.StringUtils;

import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class PushIntentService extends GTIntentService {
    private static int cnt;

    ShowCouponListener showCouponListener;

    public ShowCouponListener getShowCouponListener() {
        return showCouponListener;
    }

    public void setShowCouponListener(ShowCouponListener showCouponListener) {
        this.showCouponListener = showCouponListener;
    }

    /**
     * Holds the most recent payload decoded as text. It is overwritten by every message that
     * carries a payload and is then handed to setData and sendMessage.
     */
    private String data;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils.dTag("GTIntentService", "pid: " + pid);
    }

    /**
     * Notifications that the SDK shows by itself get no extra handling here. Only transmitted data
     * in onReceiveMessageData produces notifications in this service.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    /**
     * Sends the delivery feedback first, then decodes and routes the payload. The feedback call
     * happens even when the payload turns out to be null.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        LogUtils.dTag("GTIntentService", "MessageId :" + msg.getMessageId());
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // The feedback result is only logged. A failed send does not stop the payload from being
        // processed.
        LogUtils.dTag("GTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        LogUtils.dTag("GTIntentService", "onReceiveMessageData -> appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);

        // A message without a payload produces no notification, no event and no sendMessage call.
        if (payload == null) {
            LogUtils.eTag("GTIntentService", "receiver payload = null");
        } else {
            // Decodes with the platform default charset, so the sender must encode text in a
            // charset that matches it.
            data = new String(payload);
            LogUtils.dTag("GTIntentService", "receiver payload = " + data);
            UserGtMsgResponse msgResponse = setData(data);
            // This is also reached when parsing gives null. showNotification then posts a MsgEvent
            // instead of building a notification.
            showNotification(msgResponse);
            // With what 0, sendMessage skips the alias binding that the client id path triggers.
            sendMessage(data, 0);
        }

        LogUtils.dTag("GTIntentService", "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.eTag("GTIntentService", "onReceiveClientId -> clientid = " + clientid);

        // With what 1, sendMessage binds the logged-in user's id as the alias, so a new client id
        // gets the alias again.
        sendMessage(clientid, 1);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.dTag("GTIntentService", "onReceiveOnlineState: " + online);

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtils.dTag("GTIntentService", "onReceiveCommandResult: " + cmdMessage.toString());
        // The action code picks the handler, and each cast assumes the SDK passes the subclass
        // that matches that code. Any other action is only logged by the line above.
        int action = cmdMessage.getAction();

        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            bindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    /**
     * Maps the tag result code to a string resource and logs it. Codes not listed, such as 20007,
     * keep the initial default, which is the same resource that 20005 selects explicitly. A null
     * or non-numeric code makes Integer.valueOf throw NumberFormatException, and that exception
     * leaves onReceiveCommandResult.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        int text = R.string.add_tag_unknown_exception;
        // For example, the code "20003" becomes 20003 and selects add_tag_error_repeat. The
        // resource id is resolved to text only when the log line below is built.
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.add_tag_success;
                break;

            case 20001:
                text = R.string.add_tag_error_count;
                break;

            case 20002:
                text = R.string.add_tag_error_frequency;
                break;

            case 20003:
                text = R.string.add_tag_error_repeat;
                break;

            case 20004:
                text = R.string.add_tag_error_unbind;
                break;

            case 20005:
                text = R.string.add_tag_unknown_exception;
                break;

            case 20006:
                text = R.string.add_tag_error_null;
                break;

            case 20008:
                text = R.string.add_tag_error_not_online;
                break;

            case 20009:
                text = R.string.add_tag_error_black_list;
                break;

            case 20010:
                text = R.string.add_tag_error_exceed;
                break;

            default:
                break;
        }

        LogUtils.dTag("GTIntentService", "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Same scheme as setTagResult, using the 30001 to 30008 range. Case 30004 and any unlisted
     * code both resolve to bind_alias_unknown_exception. A non-numeric code throws from
     * Integer.valueOf.
     */
    private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        int text = R.string.bind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.bind_alias_success;
                break;

            case 30001:
                text = R.string.bind_alias_error_frequency;
                break;

            case 30002:
                text = R.string.bind_alias_error_param_error;
                break;

            case 30003:
                text = R.string.bind_alias_error_request_filter;
                break;

            case 30004:
                text = R.string.bind_alias_unknown_exception;
                break;

            case 30005:
                text = R.string.bind_alias_error_cid_lost;
                break;

            case 30006:
                text = R.string.bind_alias_error_connect_lost;
                break;

            case 30007:
                text = R.string.bind_alias_error_alias_invalid;
                break;

            case 30008:
                text = R.string.bind_alias_error_sn_invalid;
                break;

            default:
                break;
        }

        LogUtils.dTag("GTIntentService", "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Uses the same code numbers as bindAliasResult but with unbind_alias resources. For example,
     * "30005" selects unbind_alias_error_cid_lost, and an unlisted code keeps
     * unbind_alias_unknown_exception.
     */
    private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        int text = R.string.unbind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.unbind_alias_success;
                break;

            case 30001:
                text = R.string.unbind_alias_error_frequency;
                break;

            case 30002:
                text = R.string.unbind_alias_error_param_error;
                break;

            case 30003:
                text = R.string.unbind_alias_error_request_filter;
                break;

            case 30004:
                text = R.string.unbind_alias_unknown_exception;
                break;

            case 30005:
                text = R.string.unbind_alias_error_cid_lost;
                break;

            case 30006:
                text = R.string.unbind_alias_error_connect_lost;
                break;

            case 30007:
                text = R.string.unbind_alias_error_alias_invalid;
                break;

            case 30008:
                text = R.string.unbind_alias_error_sn_invalid;
                break;

            default:
                break;
        }
        LogUtils.dTag("GTIntentService", "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Only logs the feedback fields and has no other effect.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        LogUtils.dTag("GTIntentService", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    /**
     * The what value chooses the behavior. The client id path passes 1 and binds the alias before
     * the Message is filled, while the payload path passes 0.
     */
    private void sendMessage(String data, int what) {
        if (what == 1) {
            bindAlias();
        }
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = data;
    }

    /**
     * 绑定别名
     */
    private void bindAlias() {
        UserResponse userResponse = UserHelper.getUserResponse();
        // Binding is skipped when no user is stored or the user id is empty. A client id that
        // arrives before login therefore binds nothing here, and this method is not called again
        // from this class.
        if (userResponse != null && !StringUtils.isEmpty(userResponse.getUserId())) {
            PushManager.getInstance().bindAlias(getApplicationContext(), userResponse.getUserId());
            LogUtils.dTag("GTIntentService", "bind alias = " + userResponse.getUserId());
        }
    }

    /**
     * 打开通知栏消息
     */
    private void showNotification(UserGtMsgResponse msgResponse) {
        // Any exception thrown while routing is printed and swallowed, so no notification or
        // screen appears. This covers a malformed link (MalformedURLException), a coupon link
        // without a query (NullPointerException on split), and a query without '='
        // (ArrayIndexOutOfBoundsException).
        try {
            UserResponse userResponse = UserHelper.getUserResponse();
            // Routed screens need both checks to pass: a stored UserResponse and a non-empty
            // stored user id. If either is missing, the generic notification is used instead.
            String userId = PreferenceModel.instance().getUserId();

            if (msgResponse != null && !StringUtils.isEmpty(msgResponse.getLinkURL())) {

                URL url = new URL(msgResponse.getLinkURL());
                // Only the path is compared, exactly, against the MonitorURLEnum values. Scheme,
                // host and query do not affect which branch runs.
                String path = url.getPath();
                if (path.equals(MonitorURLEnum.UserGetCoupon.url)) {

                    // Takes the text between the first and second '='. For the query
                    // "couponId=abc", infos is ["couponId", "abc"] and "abc" is passed as data.
                    // For "a=1&b=2", data would be "1&b".
                    String[] infos = url.getQuery().split("=");
                    Intent intent = new Intent(this, ShowCouponDialogActivity.class);
                    // An activity started from a Service context needs FLAG_ACTIVITY_NEW_TASK, or
                    // Android rejects the start.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The type extra tells ShowCouponDialogActivity which coupon path matched: 1
                    // here and 2 in the CouponMoney branch. The dialog opens at once, without a
                    // notification.
                    intent.putExtra("type", 1);
                    intent.putExtra("data", infos[1]);
                    startActivity(intent);
                } else if (path.equals(MonitorURLEnum.CouponMoney.url)) {

                    String[] infos = url.getQuery().split("=");

                    Intent intent = new Intent(this, ShowCouponDialogActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", 2);
                    intent.putExtra("data", infos[1]);
                    startActivity(intent);
                } else if (path.equals(MonitorURLEnum.ReservationOrder.url) || path.equals(MonitorURLEnum.ReservationOrderJsp.url)
                        || path.equals(MonitorURLEnum.ReservationOrderHtml.url)) {
                    // When the user is not logged in, the order link falls back to the generic
                    // notification that opens NewMainActivity.
                    if (StringUtils.isEmpty(userId) || userResponse == null) {
                        showNotifications(msgResponse);
                    } else {
                        showNotificationsOrder(msgResponse);
                    }

                } else if (path.equals(MonitorURLEnum.UserMessage.url) || path.equals(MonitorURLEnum.UserMessageJsp.url)
                        || path.equals(MonitorURLEnum.UserMessageHtml.url)) {
                    if (StringUtils.isEmpty(userId) || userResponse == null) {
                        showNotifications(msgResponse);
                    } else {
                        showNotificationsMessage(msgResponse);
                    }
                } else if (path.equals(MonitorURLEnum.OrderDetail.url)) {
                    if (StringUtils.isEmpty(userId) || userResponse == null) {
                        showNotifications(msgResponse);
                    } else {
                        showNotificationsOrderDetailMessage(msgResponse);
                    }
                } else {
                    // A link whose path matches no known value still gets the generic
                    // notification.
                    showNotifications(msgResponse);
                }
            } else {
                // Without a link, a parsed response still shows the generic notification. Only a
                // null response posts a bare MsgEvent to EventBus subscribers.
                if (msgResponse != null) {
                    showNotifications(msgResponse);
                } else {
                    MsgEvent event = new MsgEvent();
                    EventBus.getDefault().post(event);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the generic notification that opens NewMainActivity. The lint suppression covers
     * Intent.FLAG_ACTIVITY_NEW_TASK being passed in the PendingIntent flags argument.
     */
    @SuppressLint("WrongConstant")
    private void showNotifications(UserGtMsgResponse msgResponse) {
        Intent intent = new Intent(this, NewMainActivity.class);
        // All four builders use request code 0, but their intents target different activities, so
        // each one gets its own PendingIntent. Repeated calls for the same activity return the
        // existing PendingIntent and keep its original extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(PushIntentService.this, 0,
                intent, Intent.FLAG_ACTIVITY_NEW_TASK);

        // This channel id and name are shared by all four notification builders.
        String id = "com.lorvonix.store";
        String name = "商城";
        Notification notification = null;
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Create the notification channel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not reset its importance, so recreating
            // it for every notification keeps the settings it was first created with.
            // IMPORTANCE_LOW shows the notification without sound.
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            LogUtils.dTag("GTIntentService", mChannel.toString());
            mNotificationManager.createNotificationChannel(mChannel);
            // The "default" passed to the builder is overridden by setChannelId, so the
            // notification lands in the "com.lorvonix.store" channel.
            notification = new Notification.Builder(PushIntentService.this, "default")
                    .setChannelId(id)
                    .setContentTitle(msgResponse.getTitle())
                    .setContentText(msgResponse.getAlertMsg())
                    .setSmallIcon(R.drawable.push_small)
                    .setContentIntent(pendingIntent)
                    .build();
        } else {
            // Below API 26 the notification is cancelled when tapped. The API 26+
            // branch does not set this.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(PushIntentService.this, "default")
                    .setContentTitle(msgResponse.getTitle())
                    .setContentText(msgResponse.getAlertMsg())
                    .setSmallIcon(R.drawable.push_small)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            notification = notificationBuilder.build();
        }
        // The fixed id is shared with the other builders, so a newer push replaces whatever
        // notification this service posted before.
        mNotificationManager.notify(111123, notification);
    }

    @SuppressLint("WrongConstant")
    private void showNotificationsOrder(UserGtMsgResponse msgResponse) {
        // Opens MyOrderActivity with currentItem set to 1. Unlike the message and order detail
        // variants, this method has no try/catch of its own, but the caller's try/catch still
        // covers it.
        Intent intent = new Intent(this, MyOrderActivity.class);
        intent.putExtra("currentItem", 1);
        PendingIntent pendingIntent = PendingIntent.getActivity(PushIntentService.this, 0,
                intent, Intent.FLAG_ACTIVITY_NEW_TASK);

        String id = "com.lorvonix.store";
        String name = "商城";
        Notification notification = null;
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Create the notification channel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            LogUtils.dTag("GTIntentService", mChannel.toString());
            mNotificationManager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(PushIntentService.this, "default")
                    .setChannelId(id)
                    .setContentTitle(msgResponse.getTitle())
                    .setContentText(msgResponse.getAlertMsg())
                    .setSmallIcon(R.drawable.push_small)
                    .setContentIntent(pendingIntent)
                    .build();
        } else {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(PushIntentService.this, "default")
                    .setContentTitle(msgResponse.getTitle())
                    .setContentText(msgResponse.getAlertMsg())
                    .setSmallIcon(R.drawable.push_small)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            notification = notificationBuilder.build();
        }
        // Uses the same id as the others, so it replaces any earlier push notification.
        mNotificationManager.notify(111123, notification);
    }

    @SuppressLint("WrongConstant")
    private void showNotificationsMessage(UserGtMsgResponse msgResponse) {
        try {

            int type = 0;
            // the message type comes from the "type" query parameter of the link
            URL url = new URL(msgResponse.getLinkURL());
            String query = url.getQuery();
            if (!StringUtils.isEmpty(query)) {
                // Splits the query into key=value pairs. For example, "type=3&page" yields the map
                // {type=3}, so type becomes 3.
                String[] infos = query.split("&");
                ArrayMap<String, String> map = new ArrayMap<>();
                for (int i = 0; i < infos.length; i++) {
                    String[] ids = infos[i].split("=");
                    // A pair with no '=' or with an empty value, such as "page" or "page=", splits
                    // to length 1 and is skipped. For "a=b=c", only "b" is kept.
                    if (ids.length > 1) {
                        map.put(ids[0], ids[1]);
                    }
                }

                String t = map.get("type");
                type = Integer.valueOf(t);
            }

            Intent intent = new Intent(this, MessageActivity.class);
            // MessageActivity receives the parsed integer, or 0 when the link has no query.
            intent.putExtra("type", type);
            PendingIntent pendingIntent = PendingIntent.getActivity(PushIntentService.this, 0,
                    intent, Intent.FLAG_ACTIVITY_NEW_TASK);

            String id = "com.lorvonix.store";
            String name = "商城";
            Notification notification;
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Create the notification channel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
                LogUtils.dTag("GTIntentService", mChannel.toString());
                mNotificationManager.createNotificationChannel(mChannel);
                notification = new Notification.Builder(PushIntentService.this, "default")
                        .setChannelId(id)
                        .setContentTitle(msgResponse.getTitle())
                        .setContentText(msgResponse.getAlertMsg())
                        .setSmallIcon(R.drawable.push_small)
                        .setContentIntent(pendingIntent)
                        .build();
            } else {
                // Compat builder for versions below API 26. It behaves like the one in
                // showNotifications, including auto-cancel.
                notification = new NotificationCompat.Builder(PushIntentService.this, "default")
                        .setContentTitle(msgResponse.getTitle())
                        .setContentText(msgResponse.getAlertMsg())
                        .setSmallIcon(R.drawable.push_small)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .build();
            }
            mNotificationManager.notify(111123, notification);
        } catch (Exception e) {

        }

    }

    @SuppressLint("WrongConstant")
    private void showNotificationsOrderDetailMessage(UserGtMsgResponse msgResponse) {
        try {

            URL url = new URL(msgResponse.getLinkURL());
            String query = url.getQuery();
            String[] infos = query.split("&");
            ArrayMap<String, String> map = new ArrayMap<>();
            for (int i = 0; i < infos.length; i++) {
                String[] ids = infos[i].split("=");
                if (ids.length > 1) {
                    map.put(ids[0], ids[1]);
                }
            }

            Intent intent = new Intent(this, OrderDetailActivity.class);
            // If the link has no orderId pair, map.get returns null and the extra is stored as
            // null.
            intent.putExtra("orderId", map.get("orderId"));
            PendingIntent pendingIntent = PendingIntent.getActivity(PushIntentService.this, 0,
                    intent, Intent.FLAG_ACTIVITY_NEW_TASK);

            String id = "com.lorvonix.store";
            String name = "商城";
            Notification notification;
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Create the notification channel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
                LogUtils.dTag("GTIntentService", mChannel.toString());
                mNotificationManager.createNotificationChannel(mChannel);
                notification = new Notification.Builder(PushIntentService.this, "default")
                        .setChannelId(id)
                        .setContentTitle(msgResponse.getTitle())
                        .setContentText(msgResponse.getAlertMsg())
                        .setSmallIcon(R.drawable.push_small)
                        .setContentIntent(pendingIntent)
                        .build();
            } else {
                notification = new NotificationCompat.Builder(PushIntentService.this, "default")
                        .setContentTitle(msgResponse.getTitle())
                        .setContentText(msgResponse.getAlertMsg())
                        .setSmallIcon(R.drawable.push_small)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .build();
            }
            // Uses the same fixed id, so it replaces the previous push notification.
            mNotificationManager.notify(111123, notification);
        } catch (Exception e) {

        }
    }

    /**
     * Only parses the payload JSON into a UserGtMsgResponse and returns it without storing it.
     * onReceiveMessageData passes the result straight to showNotification, which handles a null
     * result.
     */
    private UserGtMsgResponse setData(String data) {

        UserGtMsgResponse msgResponse = GsonUtil.parseJsonWithGson(data, UserGtMsgResponse.class);
        return msgResponse;
    }
}
