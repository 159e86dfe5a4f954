/*
 * Robolectric tests that sign in by phone and SMS code from the account tab, try Weibo sign-in,
 * and bind a phone to a Weibo account. enterPhoneAndCode is shared by both phone flows: it reads
 * the code from the test server's store only after the app has toasted success. Each test then
 * checks the server's users table against what the app saved through PreferenceModel and
 * UserHelper.
 */
package com.lorvonix.store.activity.login;

import static com.lorvonix.store.StoreTestSupport.openNext;
import static com.lorvonix.store.StoreTestSupport.server;
import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvonix.store.R;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.mine.UserInfoFragment;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.enums.LoginTypeEnum;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.widget.ClearEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Sign-in: by phone and SMS code from the account tab, Weibo, and binding a phone to a Weibo account. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {

    static {
        // Runs once on class load, before any rule or test.
        StoreTestSupport.server();
    }

    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /** Types the phone, asks for a code and types the code the SMS gateway received. */
    private static void enterPhoneAndCode(Activity screen, int phoneId, int sendId, int codeId, String phone) {
        ((ClearEditText) screen.findViewById(phoneId)).setText(phone);
        // The code is read from the store only after the success toast, so it exists by the time
        // smsCode is called.
        screen.findViewById(sendId).performClick();
        waitUntil("the SMS code is sent", () -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((ClearEditText) screen.findViewById(codeId)).setText(server().store().smsCode(phone));
    }

    @Test
    public void phoneAndSmsCodeSignInShowsTheUserOnTheAccountTab() {
        // Built without the ADVERT_FLAG extra.
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        main.get().tabLayout.getTabAt(3).select();
        // Idling runs the tab change, so the account fragment is attached before the search.
        shadowOf(Looper.getMainLooper()).idle();
        UserInfoFragment tab = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // The last UserInfoFragment found is kept. If there is none, tab stays null and the
            // next line throws.
            tab = f instanceof UserInfoFragment ? (UserInfoFragment) f : tab;
        }
        TextView name = tab.getView().findViewById(R.id.tv_user_name);
        // The name shows the signed-out text before the tap that opens the login screen.
        assertEquals("未登录", name.getText().toString());

        name.performClick();
        LoginActivity login = openNext(main.get());
        String phone = StoreTestSupport.unusedPhone();
        enterPhoneAndCode(login, R.id.phone, R.id.get_code, R.id.code, phone);
        waitUntil("the sign-in closes the login screen", login::isFinishing);

        JsonObject user = server().store().find("users", "phone", phone);
        // The id saved in preferences must equal the server's id for the user with this phone.
        assertEquals(user.get("userId").getAsString(), PreferenceModel.instance().getUserId());
        // Pausing and resuming the main screen lets the account tab show the signed-in user.
        main.pause().resume();
        String nickname = user.get("nickname").getAsString();
        waitUntil("the account tab shows " + nickname, () -> nickname.equals(name.getText().toString()));
    }

    @Test
    public void weiboSignInReportsThatWeiboCannotBeReached() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.sign_in_weibo).performClick();
        waitUntil("the Weibo answer", () -> "could not reach Weibo".equals(ShadowToast.getTextOfLatestToast()));
        // A failed Weibo sign-in keeps the login screen open and stores no user.
        assertFalse(login.isFinishing());
        assertNull(UserHelper.getUserResponse());
    }

    @Test
    public void bindingAPhoneToAWeiboAccountSignsInWithIt() {
        // The extras LoginActivity.weiBoGetUserInfo passes for an unregistered Weibo account.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneBindingActivity.class)
                .putExtra("nickname", "微博小王").putExtra("openId", "wb-test-1")
                .putExtra("portrait", server().baseUrl() + "img/wb.png").putExtra("loginType", LoginTypeEnum.WEIBO.type);
        PhoneBindingActivity bind = StoreTestSupport.open(intent);
        String phone = StoreTestSupport.unusedPhone();
        enterPhoneAndCode(bind, R.id.user_change_phone, R.id.user_change_phone_code, R.id.user_phone_code, phone);
        waitUntil("the binding closes the screen", bind::isFinishing);

        // The user is found by the Weibo openId passed in the extras. That row must now carry the
        // bound phone, and it must be the one saved as signed in.
        JsonObject user = server().store().find("users", "weiboId", "wb-test-1");
        assertEquals(phone, user.get("phone").getAsString());
        assertEquals("微博小王", UserHelper.getUserResponse().getNickname());
        assertEquals(user.get("userId").getAsString(), PreferenceModel.instance().getUserId());
    }
}
