/*
 * Shared helpers for the app's Robolectric tests. They provide one in-process server at the app's
 * configured API address, sign-in through its SMS flow, and activity navigation in the system's
 * open-then-leave order. They also provide a rule that destroys leftover screens, plus view-tree
 * helpers that lay out, read and tap views. Screens opened through open() are tracked by
 * controller in a static map, which leave() needs and the rule clears after each test.
 */
package com.lorvonix.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.activity.mine.UserInfoFragment;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.http.HttpClient;
import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.api.SmsApi;
import com.lorvonix.store.networkapi.api.UserApi;
import com.lorvonix.store.networkapi.request.SmsSendCodeRequest;
import com.lorvonix.store.networkapi.request.UserPhoneLoginRequest;
import com.lorvonix.store.networkapi.response.UserResponse;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import okhttp3.HttpUrl;

import shopserver.ShopApiServer;

/**
 * Test support: the stand-in API server started once in-process on the port of the address that
 * the build hands the app (MyApplication reads it when the host creates it), and waits on the main
 * looper for answers that arrive from the network threads.
 */
public final class StoreTestSupport {

    /**
     * Created by the first call to server() and reused afterwards.
     */
    private static ShopApiServer server;

    /** The controllers of the screens open() started, until their test ends. */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    private StoreTestSupport() {
    }

    /** The running stand-in server; call from a test class's static initializer. */
    public static synchronized ShopApiServer server() {
        // The lock together with the null check means two test classes loading at once cannot
        // start two servers on the same port.
        if (server == null) {
            // The port comes from the system property named by MyApplication.API_URL_PROPERTY, so
            // the app's client and this server meet at the same address.
            server = ShopApiServer.start(HttpUrl.get(System.getProperty(MyApplication.API_URL_PROPERTY)).port());
        }
        return server;
    }

    /** Signs a new user in (a phone number the store does not know yet), as signIn(phone) does. */
    public static UserResponse signIn() {
        return signIn(unusedPhone());
    }

    /** A phone number no user of the store has. */
    public static String unusedPhone() {
        // Starting from the users table's size makes the first candidate likely to be free, and
        // the loop steps past any number already taken. With 12 users, the first try is
        // 13900000012.
        int n = server().store().table("users").size();
        String phone;
        do {
            phone = String.format("139%08d", n++);
        } while (server().store().find("users", "phone", phone) != null);
        return phone;
    }

    /**
     * Signs the user of phone in (creating it when new) through the server's SMS flow, with the
     * code a test SMS gateway would see, and saves it in the app as LoginActivity.loginSuccess does.
     * NewMainActivity's first start signs a saved user out (a fresh install): open it before this.
     */
    public static UserResponse signIn(String phone) {
        Result<UserResponse> answer = phoneLogin(phone, "");
        // A refusal fails the test with the server's error message before anything is saved in the
        // app.
        if (!answer.isSuccess()) {
            throw new AssertionError("sign-in refused: " + answer.getErrorCode().getMessage());
        }
        UserResponse user = answer.getResult();
        // The phone goes to SpUtils under LoginActivity's key, the id and token go to
        // PreferenceModel, and then the whole response goes to UserHelper.
        SpUtils.putString(RuntimeEnvironment.getApplication(), LoginActivity.PHONE_KEY, user.getPhone());
        PreferenceModel.instance().saveUserId(user.getUserId());
        PreferenceModel.instance().saveUserToken(user.getToken());
        UserHelper.saveUserResponse(user);
        return user;
    }

    /** The server's answer to a phone login of phone, with the SMS code it sent, invited by inviteUserId ("" for none). */
    public static Result<UserResponse> phoneLogin(String phone, String inviteUserId) {
        SmsSendCodeRequest send = new SmsSendCodeRequest();
        send.setPhone(phone);
        // Blocks until the send-code call has answered, because the server must have issued a code
        // before smsCode(phone) can return it.
        HttpClient.getInstance().createService(SmsApi.class).sendCode(send).toBlocking().first();
        UserPhoneLoginRequest login = new UserPhoneLoginRequest();
        login.setPhone(phone);
        // Reads the code straight from the server's store, where a real user would read the SMS.
        login.setSmsCode(server().store().smsCode(phone));
        login.setInviteUserId(inviteUserId);
        return HttpClient.getInstance().createService(UserApi.class).phoneLogin(login).toBlocking().first();
    }

    /**
     * Closes, when its test ends, every screen the test left open, as leaving a screen destroys it. An
     * open screen stays on the app's EventBus, keeps its requests and its window: later tests' events
     * would reach it, and answers arriving after its test (even while the next test's application is
     * set up) would lay out its views.
     */
    public static TestRule closeScreens() {
        // ExternalResource runs after() even when the test fails, so leftover screens are closed
        // either way.
        return new ExternalResource() {
            @Override
            protected void after() {
                // Covers every stage except DESTROYED, so screens that are created, started,
                // resumed, paused or stopped are all caught.
                for (Stage stage : Stage.values()) {
                    if (stage == Stage.DESTROYED) {
                        continue;
                    }
                    // The list is copied first, because destroying a screen moves it out of its
                    // stage while the loop is still running.
                    for (Activity screen : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))) {
                        // runPaused keeps the looper from running posted work between the destroy
                        // and the window removal.
                        shadowOf(Looper.getMainLooper()).runPaused(() -> {
                            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
                            View window = screen.getWindow().peekDecorView();
                            // Only an attached decor view is removed; a screen that never got a
                            // window has nothing to remove.
                            if (window != null && window.isAttachedToWindow()) {
                                screen.getWindowManager().removeViewImmediate(window);
                            }
                        });
                    }
                }
                // Runs the work that destroying posted, then forgets the controllers so the map
                // holds none of this test's activities.
                shadowOf(Looper.getMainLooper()).idle();
                controllers.clear();
            }
        };
    }

    /** Runs the main looper until condition holds; fails after ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline uses the wall clock, because idle() does not advance simulated time and
        // network answers take real time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling before each check lets queued answers update the views, so a condition that
            // is already true returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // A short real sleep gives network threads time to post before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity of the intent as the app started it, through create, start and resume. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name a component; the activity class is loaded from that name.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            // Keyed by the activity instance, so leave() can find its controller later.
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Leaves screen, which open() started, for the one it started, as the system does: its controller
     * pauses and stops it, and destroys it when it finished itself.
     */
    public static void leave(Activity screen) {
        ActivityController<?> controller = controllers.get(screen);
        controller.pause().stop();
        // Only a screen that finished itself is destroyed. Others stay stopped, like entries on
        // the back stack, until closeScreens destroys them.
        if (screen.isFinishing()) {
            controller.destroy();
        }
    }

    /** Leaves screen, which open() started, by the back key, as a user does. */
    public static void back(Activity screen) {
        // If the back press finishes the screen, leave() destroys it; otherwise the screen is only
        // stopped.
        screen.onBackPressed();
        leave(screen);
    }

    /** The next activity of the app that activity started, opened (system requests passed over). */
    public static <T extends Activity> T openNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Each call consumes one started intent. Intents without a component, such as implicit
        // system requests, are skipped.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        return open(next);
    }

    /** The main screen's "mine" tab (UserInfoFragment's view), selected as a tap on its tab does. */
    public static View mineTab(NewMainActivity main) {
        // Index 3 is taken as the mine tab; idling lets the selection's queued work add the
        // fragment before the search.
        main.tabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserInfoFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** Lays view out on a tall screen, so that a list shows all its rows at once. */
    public static void layOutTall(View view) {
        // Measuring at exactly 1080 by 20000 pixels makes a list bind far more rows than a phone
        // screen holds.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    /** All visible text under view, one piece a line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * The view of the list's row at position, scrolled into view. The window is laid out here, as
     * idling the looper does not always run a frame that lays out a pending change.
     */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        View root = list.getRootView();
        // Re-measuring and re-laying out the whole window at its current size makes the scroll
        // take effect now, so the row's holder exists.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of every row of the list, after the answers waiting on the main looper. */
    public static String rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        // Each row is scrolled to and laid out in turn, so rows below the first screenful are read
        // too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(text(row(list, i)));
        }
        return out.toString();
    }

    /** The text of every item of list, each scrolled into view in turn (a list shows only some at a time). */
    public static String items(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Unlike rows(), this relies on idling to lay out; an item whose holder is still
            // missing adds no text.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            out.append(holder == null ? "" : text(holder.itemView));
        }
        return out.toString();
    }

    /**
     * Taps the visible view under root that shows exactly text (or that hint), as a finger does: it, or
     * the nearest parent that takes clicks, which must have a size on the laid-out screen.
     */
    public static void clickText(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in\n" + text(root));
        }
        // Climbs to the nearest ancestor that has a click listener, since the matching text view
        // itself may not be the one that handles taps.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.hasOnClickListeners()) {
            throw new AssertionError("nothing listens to a tap on " + text);
        }
        View area = view;
        // Waits for a non-zero size, so the tap never goes to a view that has not been laid out.
        waitUntil("the tap area of " + text + " to be laid out", () -> area.getWidth() > 0 && area.getHeight() > 0);
        view.performClick();
    }

    private static View findText(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so neither it nor its children can
        // match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The search is depth-first, and the first match in child order wins.
        if (view instanceof TextView && text.contentEquals(shown((TextView) view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What a text view shows: its text, or its hint while it has none. */
    private static CharSequence shown(TextView view) {
        // An empty field reads as its hint; once it has text, the hint is ignored.
        return view.getText().length() == 0 && view.getHint() != null ? view.getHint() : view.getText();
    }

    private static void collect(View view, StringBuilder out) {
        // Skips INVISIBLE and GONE subtrees. Unlike findText, hints and empty text views add
        // nothing here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text is followed by a newline, in depth-first order.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
