/*
 * Drives the account screens end to end under Robolectric against the shared fake server, then
 * checks both the views and the server's stored user record. Most tests start from accountTab,
 * which builds the main activity, signs a new user in and waits for the fourth tab to show that
 * user's nickname. Screens opened from there are brought up with openWhenStarted or openNext, and
 * dialog options are picked with choose. The field main is set only inside accountTab, so a test
 * must call accountTab before it reads main. Assertions read the record through stored, so they
 * see what the app actually sent to the server.
 */
package com.lorvonix.store.activity.mine;

import static com.lorvonix.store.StoreTestSupport.clickText;
import static com.lorvonix.store.StoreTestSupport.open;
import static com.lorvonix.store.StoreTestSupport.openNext;
import static com.lorvonix.store.StoreTestSupport.server;
import static com.lorvonix.store.StoreTestSupport.signIn;
import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvonix.store.R;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.mine.personalinfo.ChangePhoneActivity;
import com.lorvonix.store.activity.mine.personalinfo.PersonalInfoActivity;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.widget.ClearEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The account: the "mine" tab, profile edits, phone change, third-party accounts, sign-out in settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp") // the profile rows are tapped by their text: all of them on screen
public class AccountJobTest {

    static {
        // Touching the server in a static block starts it when the class loads, before any test or
        // activity reaches for it.
        StoreTestSupport.server();
    }

    /**
     * JUnit requires a rule field to be public; it is applied around every test in the class.
     */
    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /**
     * Stays null until accountTab runs; only the tests that call accountTab may read it.
     */
    private ActivityController<NewMainActivity> main;

    /** The main screen with a new user signed in, on its "mine" tab showing the user's nickname. */
    private View accountTab(UserResponse[] user) {
        // setup() takes the activity through create, start and resume before any user is signed
        // in, so the tab has to pick the user up afterwards; the nickname wait at the end covers
        // that delay.
        main = Robolectric.buildActivity(NewMainActivity.class).setup();
        // The user goes back to the caller through the one-element array because the method's
        // return value is already the tab view.
        user[0] = signIn();
        // Index 3 is the fourth tab; idling the main looper afterwards lets the fragment
        // transaction run so the fragment's view exists before it is searched for.
        main.get().tabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        // Every attached fragment is checked and the last UserInfoFragment found wins; if none is
        // found, tab stays null and the findViewById below throws a NullPointerException.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            tab = f instanceof UserInfoFragment ? f.getView() : tab;
        }
        TextView name = tab.findViewById(R.id.tv_user_name);
        // The nickname is filled in after the sign-in, so the check polls until the name view
        // matches instead of asserting at once.
        waitUntil("the tab shows the user", () -> user[0].getNickname().equals(name.getText().toString()));
        return tab;
    }

    /**
     * Waits until the source activity has queued a start intent that names a component, then lets
     * openNext build that screen. The type parameter lets callers assign the result to the screen
     * class they expect without a cast; a different screen fails at that assignment.
     */
    private static <T extends Activity> T openWhenStarted(Activity from) {
        waitUntil("a screen started from " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null
                        && shadowOf(from).peekNextStartedActivity().getComponent() != null);
        return openNext(from);
    }

    /**
     * Depth-first search returning the first TextView, the root itself or a descendant, whose text
     * equals the string exactly, or null when none does. A view that is not a ViewGroup stops the
     * loop at once because the instanceof check fails.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void choose(String option) {
        // Searches only the most recently shown dialog, so call it after the dialog is up; an
        // option that isn't found makes withText return null and the click throw. Idling the
        // looper then runs the dialog's click handling before the test goes on.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject stored(UserResponse user) {
        // The server's stored record for this user, found by userId; tests read it for assertions
        // and also change it in place with addProperty to set up server state.
        return server().store().find("users", "userId", user.getUserId());
    }

    @Test
    public void nicknameAndGenderEditsShowAfterReopening() {
        UserResponse[] user = new UserResponse[1];
        View tab = accountTab(user);
        // Tapping the nickname on the tab opens the personal info screen.
        tab.findViewById(R.id.tv_user_name).performClick();
        PersonalInfoActivity info = openWhenStarted(main.get());
        // A new user's gender row shows this text; tapping it opens the option dialog that choose
        // answers next.
        clickText(info.getWindow().getDecorView(), "未知");
        choose("女");
        // typed just before saving: the screen's own reload of the profile would put the old name back
        ((ClearEditText) info.findViewById(R.id.nicknameTv)).setText("包包达人");
        // The right-hand title area is the save control; the screen finishing is taken as the sign
        // that saving completed.
        info.findViewById(R.id.title_right_fl).performClick();
        waitUntil("the profile is saved", info::isFinishing);
        assertEquals("包包达人", stored(user[0]).get("nickname").getAsString());

        // The tab is expected to refresh its user on this pause and resume cycle; the wait below
        // polls until the new nickname appears.
        main.pause().resume();
        TextView name = tab.findViewById(R.id.tv_user_name);
        waitUntil("the tab shows the new nickname", () -> "包包达人".equals(name.getText().toString()));
        tab.findViewById(R.id.tv_user_set_info).performClick();
        PersonalInfoActivity again = openWhenStarted(main.get());
        waitUntil("the profile shows the edits",
                () -> "包包达人".equals(((ClearEditText) again.findViewById(R.id.nicknameTv)).getInput()));
        // Read only after the nickname wait, so the reopened screen has already shown its loaded
        // data.
        assertEquals("女", ((TextView) again.findViewById(R.id.genderTv)).getText().toString());
    }

    @Test
    public void savingANewNicknameKeepsTheGenderTheServerHolds() {
        UserResponse user = signIn();
        // Gender 2 is written to the record before the screen opens, so the screen loads it and
        // shows it as the second option.
        stored(user).addProperty("gender", 2);
        PersonalInfoActivity info = open(new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class));
        TextView gender = info.findViewById(R.id.genderTv);
        waitUntil("the profile shows the server's gender", () -> "女".equals(gender.getText().toString()));
        ((ClearEditText) info.findViewById(R.id.nicknameTv)).setText("包包新人");
        info.findViewById(R.id.title_right_fl).performClick();
        waitUntil("the profile is saved", info::isFinishing);
        // Only the nickname was typed, so the save has to send back the gender it loaded; any
        // value other than 2 means the save overwrote it.
        assertEquals(2, stored(user).get("gender").getAsInt());
    }

    @Test
    public void changingThePhoneFromTheProfileMovesTheAccountToTheNewNumber() {
        UserResponse[] user = new UserResponse[1];
        accountTab(user).findViewById(R.id.tv_user_name).performClick();
        PersonalInfoActivity info = openWhenStarted(main.get());
        info.findViewById(R.id.phone_to).performClick();
        ChangePhoneActivity change = openNext(info);
        // A number held by no other user, so the change cannot clash with an existing account.
        String phone = StoreTestSupport.unusedPhone();
        ((ClearEditText) change.findViewById(R.id.user_change_phone)).setText(phone);
        change.findViewById(R.id.user_change_phone_code).performClick();
        // The fake server records the code it would send by SMS; the test reads it back from the
        // store and types it in.
        waitUntil("the SMS code is sent", () -> server().store().smsCode(phone) != null);
        ((ClearEditText) change.findViewById(R.id.user_phone_code)).setText(server().store().smsCode(phone));
        // No confirm button is pressed after the code is typed; the screen is expected to submit
        // by itself and then finish.
        waitUntil("the change closes the screen", change::isFinishing);
        assertEquals(phone, stored(user[0]).get("phone").getAsString());
        // The profile screen left underneath must show the new number too, without being reopened.
        assertEquals(phone, ((TextView) info.findViewById(R.id.phoneTv)).getText().toString());
    }

    @Test
    public void unbindingWeChatShowsInTheProfile() {
        UserResponse[] user = new UserResponse[1];
        View tab = accountTab(user);
        // A WeChat account bound earlier (binding itself needs the WeChat app).
        stored(user[0]).addProperty("wechatId", "wx-account-test");
        // The avatar is a second way into the profile, tapped after the record was changed so the
        // screen loads the bound account.
        tab.findViewById(R.id.img_user_avatar).performClick();
        PersonalInfoActivity info = openWhenStarted(main.get());
        TextView third = info.findViewById(R.id.thirdPartTv);
        assertEquals("已绑定微信", third.getText().toString());

        // Tapping the bound-account row opens the third-party accounts screen.
        clickText(info.getWindow().getDecorView(), "已绑定微信");
        Activity accounts = openNext(info);
        clickText(accounts.getWindow().getDecorView(), "解绑");
        choose("确定");
        // The toast is the only visible sign that the unbind request finished, so the wait keys on
        // its text.
        waitUntil("WeChat is unbound", () -> "解绑微信成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.unweixin_button).getVisibility());
        assertFalse(stored(user[0]).has("wechatId"));
        // The profile underneath updates its third-party row without being reopened.
        assertEquals("未绑定第三方账号", third.getText().toString());
    }

    @Test
    public void signingOutInSettingsClearsTheUser() {
        View tab = accountTab(new UserResponse[1]);
        tab.findViewById(R.id.img_setting).performClick();
        SettingActivity settings = openNext(main.get());
        TextView button = settings.findViewById(R.id.login_button);
        // A signed-in user sees the sign-out label on this button.
        assertEquals("退出登录", button.getText().toString());
        button.performClick();
        choose("确定");
        // Sign-out leaves an empty user id in preferences and no cached user, and both the
        // settings button and the tab switch to their signed-out text.
        assertEquals("", PreferenceModel.instance().getUserId());
        assertNull(UserHelper.getUserResponse());
        assertEquals("登录", button.getText().toString());
        assertEquals("未登录", ((TextView) tab.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void settingsClearTheCacheAndFindTheVersionCurrent() throws Exception {
        // A 2048-byte file gives the cache a known size: 2048 / 1024 = 2, shown as 2.00KB.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin").toPath(), new byte[2048]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View cache = settings.findViewById(R.id.clear_cache_view);
        assertTrue(StoreTestSupport.text(cache).contains("2.00KB"));
        cache.performClick();
        choose("确定");
        assertTrue(StoreTestSupport.text(cache).contains("0K"));
        // Clearing must delete every file in the cache directory, not only change the row's text.
        assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().list().length);

        settings.findViewById(R.id.version_view).performClick();
        // The expected toast text ends with a space, and the comparison is exact.
        waitUntil("the version check", () -> "已是最新版本 ".equals(ShadowToast.getTextOfLatestToast()));
    }
}
