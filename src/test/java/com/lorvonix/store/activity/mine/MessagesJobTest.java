/*
 * Drives the message screens and push handling under Robolectric against the server that
 * StoreTestSupport starts. The message-type screen and its per-type list are checked both on
 * screen and against the server's messages table. A pushed payload is fed straight into the push
 * service, and the content intent of the resulting notification is then opened. The notification
 * receiver is also called directly, and the activities it starts are read back from the
 * application's shadow.
 */
package com.lorvonix.store.activity.mine;

import static com.lorvonix.store.StoreTestSupport.clickText;
import static com.lorvonix.store.StoreTestSupport.open;
import static com.lorvonix.store.StoreTestSupport.openNext;
import static com.lorvonix.store.StoreTestSupport.server;
import static com.lorvonix.store.StoreTestSupport.signIn;
import static com.lorvonix.store.StoreTestSupport.text;
import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lorvonix.store.R;
import com.lorvonix.store.SplashActivity;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.bag.BrandActivity;
import com.lorvonix.store.activity.web.TopicWebActivity;
import com.lorvonix.store.networkapi.response.UserGtMsgResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.service.NotificationReceiver;
import com.lorvonix.store.service.PushIntentService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Messages and push: the newest message of each type, a type's list, and pushed messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

    static {
        // Touches the shared server once, when the class loads, so it exists before any rule or
        // test makes its first request.
        StoreTestSupport.server();
    }

    /**
     * Closes the screens each test opens, so activities started in one test do not linger into the
     * next one's started-activity queue.
     */
    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /**
     * A push payload whose link carries type=2; the push test expects the notification to open the
     * message list with that same type as an int extra.
     */
    private static final String PUSH = "{\"title\":\"订单已发货\",\"alertMsg\":\"您的包包已发出\","
            + "\"linkURL\":\"https://m.example.com/userMessage?type=2\"}";

    /**
     * Flattens all text under the window's root view into one string through the support helper,
     * so checks can look for text anywhere on the screen.
     */
    private static String screen(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    @Test
    public void theMessagesShowByType() {
        UserResponse user = signIn();
        Activity types = open(new Intent(RuntimeEnvironment.getApplication(), MessageTypeActivity.class));
        // The newly signed-in user already has a welcome message and a coupon message, and the
        // type screen shows the newest of each.
        waitUntil("the newest messages", () -> screen(types).contains("欢迎来到百格，开始你的租包之旅。")
                && screen(types).contains("新人租包券已放入您的账户"));

        types.findViewById(R.id.info_message).performClick();
        Activity list = openNext(types);
        assertEquals(MessageActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.show_info);
        waitUntil("the notices", () -> screen(list).contains("欢迎加入"));
        // Only one notice row is shown, and the coupon message checked next must not appear in
        // this list.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(!screen(list).contains("优惠券到账"));
        // Passes only once every row of this user with messageNotifyType 3 has read set to true on
        // the server, which opening the notices list is expected to cause.
        waitUntil("the notices marked read on the server", () -> server().store().table("messages").stream()
                .filter(m -> user.getUserId().equals(m.get("userId").getAsString()) && m.get("messageNotifyType").getAsInt() == 3)
                .allMatch(m -> m.get("read").getAsBoolean()));

        clickText(list.getWindow().getDecorView(), "欢迎加入");
        // The click starts the web screen without opening it, so the intent is taken from the
        // list's shadow and checked for its class and for a URL built from the server's base URL.
        Intent link = shadowOf(list).getNextStartedActivity();
        assertEquals(TopicWebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(server().baseUrl() + "h5/welcome.html", link.getStringExtra("url"));
    }

    @Test
    public void aPushedMessageBecomesANotificationThatOpensItsList() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The service is built and created by Robolectric, but its callback is called directly
        // with a hand-made message wrapping the UTF-8 payload.
        PushIntentService service = Robolectric.buildService(PushIntentService.class).create().get();
        service.onReceiveMessageData(service, new GTTransmitMessage("app", "task1", "msg1",
                PUSH.getBytes(StandardCharsets.UTF_8), app.getPackageName(), "cid1"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted, and its title and text come from the payload's title
        // and alertMsg.
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("订单已发货", shadowOf(shown).getContentTitle().toString());
        assertEquals("您的包包已发出", shadowOf(shown).getContentText().toString());
        // The pending intent's saved intent shows where a tap would go; it is then opened as-is,
        // and the type-2 list shows the empty-list string.
        Intent target = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(2, target.getIntExtra("type", 0));
        Activity list = open(target);
        waitUntil("the express messages (none yet)", () -> screen(list).contains(list.getString(R.string.no_msg)));
    }

    @Test
    public void aTappedNotificationStartsTheAppWhenItIsNotRunning() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty process list makes the app look as if it is not running, so the receiver is
        // expected to start the splash screen.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        new NotificationReceiver().onReceive(app, new Intent());

        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void aTappedNotificationOpensTheLinkedScreenOverTheMainOne() {
        JsonObject push = new JsonObject();
        push.addProperty("title", "新品上架");
        push.addProperty("linkURL", "https://m.example.com/brandProductList?brandId=b1");
        // Gson turns the JSON into the app's push response type, which the receiver reads from the
        // data extra.
        Intent tapped = new Intent().putExtra("data", new Gson().fromJson(push, UserGtMsgResponse.class));
        Application app = RuntimeEnvironment.getApplication();
        new NotificationReceiver().onReceive(app, tapped);

        // Two activities are started; the first read from the queue must be the brand screen,
        // carrying the brandId from the link's query, and the second the main screen.
        Intent linked = shadowOf(app).getNextStartedActivity();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), linked.getComponent().getClassName());
        assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("b1", linked.getStringExtra("brandId"));
    }
}
