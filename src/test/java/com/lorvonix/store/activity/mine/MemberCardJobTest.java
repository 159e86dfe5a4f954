/*
 * Checks the member card screens: the cards the server sells, paying for one from the account
 * balance, renewing it, opening the card agreement and the share benefit. Tests set up the
 * server's user record directly through storeUser, drive the screens and their dialogs, then read
 * the record back to see the card and balance the app produced. Waits key on adapters, click
 * listeners and dialog types, because each appears only after its server reply.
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

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvonix.store.R;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.homepage.MemberCardWelfareActivity;
import com.lorvonix.store.activity.homepage.PreferentialBenefitsActivity;
import com.lorvonix.store.activity.web.HelpWebActivity;
import com.lorvonix.store.dialog.PayOrderDialog;
import com.lorvonix.store.dialog.ShareWelfareDialog;
import com.lorvonix.store.helper.ConfigHelper;
import com.lorvonix.store.networkapi.response.UserResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Member cards: the cards the server sells, buying one from the balance, and the share benefit. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardJobTest {

    static {
        // Touching the server when the class loads starts it before the first test.
        StoreTestSupport.server();
    }

    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /**
     * The stored user record, found by id; tests write to it to set state and read it back after
     * waits.
     */
    private static JsonObject storeUser(UserResponse user) {
        return server().store().find("users", "userId", user.getUserId());
    }

    /**
     * Opens a screen with a plain intent built on the application context.
     */
    private static Activity openScreen(Class<? extends Activity> screen) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void buyingACardFromTheBalanceStartsIt() {
        UserResponse user = signIn();
        // A balance of 500.00 covers the 299 total shown below, so paying from the balance can
        // succeed: 500.00 - 299 = 201.00, the balance checked after payment.
        storeUser(user).addProperty("usableAccountBalance", "500.00");
        Activity cards = openScreen(UserMemberCardAllInfoActivity.class);
        RecyclerView list = cards.findViewById(R.id.rcy_card_info);
        // The adapter is null until the server's reply arrives, which holds three cards.
        waitUntil("the server's cards", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        TextView total = cards.findViewById(R.id.tv_card_order_price);
        assertTrue(total.getText().toString(), total.getText().toString().contains("299"));

        ((CheckBox) cards.findViewById(R.id.check_card_see)).setChecked(true);
        // The agreement box is ticked first; the pay tap then opens a PayOrderDialog.
        cards.findViewById(R.id.tv_order_pay).performClick();
        // The dialog's type alone is not enough; its pay button must also be inflated before it
        // can be waited on.
        waitUntil("the pay dialog", () -> ShadowDialog.getLatestDialog() instanceof PayOrderDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.order_pay_button) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        waitUntil("the balance in the pay dialog", () -> pay.findViewById(R.id.un_pay_group).getVisibility() == View.VISIBLE
                && pay.findViewById(R.id.order_pay_button).hasOnClickListeners()); // wired once the user info arrives
        // Paying shows a confirm dialog, now the newest one, whose confirm text is tapped.
        pay.findViewById(R.id.order_pay_button).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The record gains a card property once the purchase lands, and only then is the balance
        // checked.
        waitUntil("the card started on the server", () -> storeUser(user).has("card"));
        assertEquals("201.00", storeUser(user).get("usableAccountBalance").getAsString());

        Activity info = openScreen(UserMemberCardInfoActivity.class);
        // A newly bought card shows 30 days left.
        waitUntil("the card's days", () -> text(info.getWindow().getDecorView()).contains("会员剩余30天"));
        // The renew button is wired only after the card info loads.
        waitUntil("the renew button", () -> info.findViewById(R.id.btn_member_card).hasOnClickListeners());
        info.findViewById(R.id.btn_member_card).performClick();
        Activity renew = openNext(info);
        assertEquals(UserMemberCardActivity.class, renew.getClass());
        ViewPager pager = renew.findViewById(R.id.v_pager);
        // The renew screen pages through the same three cards the server sells.
        waitUntil("the cards to renew with", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertTrue(text(renew.getWindow().getDecorView()).contains("¥299"));
    }

    @Test
    public void theCardAgreementOpensWhenTheConfigWasNotCached() {
        signIn();
        // Clears what ConfigHelper holds so the screen opens with nothing cached; the wait on
        // getAppConfigResponse then shows the screen fetched the config itself.
        ConfigHelper.removeUserResponse();
        Activity cards = openScreen(UserMemberCardAllInfoActivity.class);
        RecyclerView list = cards.findViewById(R.id.rcy_card_info);
        waitUntil("the server's cards", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        waitUntil("the fetched config", () -> ConfigHelper.getAppConfigResponse() != null);
        // With the config fetched, the agreement link opens the help web screen.
        cards.findViewById(R.id.tv_card_protocol).performClick();
        assertEquals(HelpWebActivity.class, openNext(cards).getClass());
    }

    @Test
    public void sharingTheShareBenefitGivesADayOfMembership() {
        UserResponse user = signIn();
        Activity benefits = openScreen(PreferentialBenefitsActivity.class);
        ViewGroup rows = benefits.findViewById(R.id.v_benefits);
        // Waits for three rows from the server; the first row is the share benefit.
        waitUntil("the server's benefits", () -> rows.getChildCount() == 3);
        rows.getChildAt(0).performClick();
        Activity welfare = openNext(benefits);
        assertEquals(MemberCardWelfareActivity.class, welfare.getClass());
        welfare.findViewById(R.id.tv_share_btn).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareWelfareDialog);
        // The share dialog is dismissed without any share being made, and the record must still
        // gain the card with id card1.
        share.dismiss();
        waitUntil("the benefit's card on the server", () -> storeUser(user).has("card"));
        assertEquals("card1", storeUser(user).getAsJsonObject("card").get("cardId").getAsString());
    }
}
