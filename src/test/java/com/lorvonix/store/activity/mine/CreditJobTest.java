/*
 * Exercises the identity and credit screens reached from the deposit-free screen, checking both
 * the server's user record and what the screens show. The first test walks from the main tab
 * through the deposit screen to the ID card form, then drives the deposit screen's lifecycle so it
 * loads the user again; the other tests open the deposit and credit screens directly. Each test
 * signs a user in first, since these screens read that user's state from the server. Waits key on
 * button listeners and view visibility because each appears only after a server reply.
 */
package com.lorvonix.store.activity.mine;

import static com.lorvonix.store.StoreTestSupport.clickText;
import static com.lorvonix.store.StoreTestSupport.mineTab;
import static com.lorvonix.store.StoreTestSupport.open;
import static com.lorvonix.store.StoreTestSupport.openNext;
import static com.lorvonix.store.StoreTestSupport.server;
import static com.lorvonix.store.StoreTestSupport.signIn;
import static com.lorvonix.store.StoreTestSupport.text;
import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorvonix.store.R;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.widget.DepositAmountView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Credit and identity: real-name verification from the deposit-free screen, and the Zhima credit check. */
@RunWith(RobolectricTestRunner.class)
public class CreditJobTest {

    static {
        // Touching the server when the class loads starts it before any test needs it.
        StoreTestSupport.server();
    }

    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /**
     * The stored user record on the fake server, found by id; it is read after the waits so it
     * holds what the app sent.
     */
    private static JsonObject storeUser(UserResponse user) {
        return server().store().find("users", "userId", user.getUserId());
    }

    /**
     * All the text in the activity's window, for contains checks and failure messages.
     */
    private static String screen(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void theIdCardFormSendsTheRealNameToTheServer() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        UserResponse user = signIn();
        View tab = mineTab(main);
        waitUntil("the tab shows the user", () -> text(tab).contains(user.getNickname()));
        // Tapping the member level row on the tab is expected to start the deposit screen.
        clickText(tab, "普通会员");
        // getNextStartedActivity removes the intent from the queue, so the deposit screen is then
        // built by hand from it instead of through openNext.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DepositAmountActivity.class.getName(), next.getComponent().getClassName());
        // Built through a controller so its lifecycle can be driven again at the end of the test.
        ActivityController<DepositAmountActivity> deposit = Robolectric.buildActivity(DepositAmountActivity.class, next).setup();
        DepositAmountView idCard = deposit.get().findViewById(R.id.v_deposit_idcard);
        // The button gets its listener only once the user's state has loaded, so having one stands
        // for a finished load.
        waitUntil("the user's state", () -> idCard.getBtn().hasOnClickListeners());
        assertEquals("去认证", idCard.getBtn().getText().toString());
        idCard.getBtn().performClick();
        Activity form = openNext(deposit.get());
        assertEquals(IDCardActivity.class, form.getClass());

        ((CheckBox) form.findViewById(R.id.idcard_check)).setChecked(true);
        form.findViewById(R.id.id_card_front_button).performClick();
        // Idling lets whatever the photo tap posted run before the fields are filled in.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.ed_user_real_name)).setText("李小花");
        ((EditText) form.findViewById(R.id.ed_user_real_code)).setText("11010119900307123X");
        form.findViewById(R.id.btn_next).performClick();
        // The record has no realName until the form's request lands, so the wait keys on that
        // property.
        waitUntil("the real name on the server", () -> storeUser(user).has("realName"));
        assertEquals("李小花", storeUser(user).get("realName").getAsString());
        assertTrue(storeUser(user).get("userIDAuthenticationed").getAsBoolean());
        // After the server accepts, the form switches to its verified view showing the entered ID
        // number.
        waitUntil("the verified identity on the form", () -> form.findViewById(R.id.view_amount_info_view).getVisibility() == View.VISIBLE
                && screen(form).contains("11010119900307123X"));

        // A full stop and restart makes the deposit screen fetch the user again; its button must
        // now read as verified.
        deposit.pause().stop().restart().start().resume();
        waitUntil("the identity shown as verified", () -> "已认证".contentEquals(idCard.getBtn().getText()));
    }

    @Test
    public void theCreditCheckStaysUnpassedWhileTheCreditServiceIsUnavailable() {
        UserResponse user = signIn();
        Activity deposit = open(intent(DepositAmountActivity.class));
        DepositAmountView zhima = deposit.findViewById(R.id.v_deposit_zhima);
        waitUntil("the user's state", () -> zhima.getBtn().hasOnClickListeners());
        zhima.getBtn().performClick();
        // The credit screen is built from the intent the deposit screen started, through a
        // controller so its lifecycle can be driven.
        ActivityController<CreditActivity> credit = Robolectric.buildActivity(CreditActivity.class,
                shadowOf(deposit).getNextStartedActivity()).setup();
        // The lifecycle cycle runs the screen's check again; with the credit service unavailable
        // it must show the retry view.
        credit.pause().stop().restart().start().resume();
        waitUntil("the retry offer", () -> credit.get().findViewById(R.id.zima_error_view).getVisibility() == View.VISIBLE);
        // Neither the server's flag nor the score view may show a pass.
        assertFalse(storeUser(user).get("zhimaAuth").getAsBoolean());
        assertTrue(credit.get().findViewById(R.id.zima_true_view).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aCheckedUserSeesTheCreditScore() {
        // This user is expected to be already checked on the fake server, so the score view
        // appears with its score.
        signIn("13800138000");
        Activity credit = open(intent(CreditActivity.class));
        waitUntil("the score", () -> credit.findViewById(R.id.zima_true_view).getVisibility() == View.VISIBLE);
        assertTrue(screen(credit), screen(credit).contains("720分"));
        Activity zm = open(intent(ZmCodeVerificationActivity.class));
        // The verification screen is only checked for showing its title string.
        assertTrue(screen(zm), screen(zm).contains(zm.getString(R.string.idcard_card_title)));
    }
}
