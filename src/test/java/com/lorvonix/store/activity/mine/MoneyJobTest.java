/*
 * Exercises the deposit-account screens end to end. The mine tab's balance leads to the account
 * screen, and a withdrawal there empties the server-side balance before appearing in the account's
 * flow and its details. Flow rows seeded on the server are followed from the account's short
 * preview into the full flow and into the deposit list. Balances and flow rows are written
 * straight into the server store's JSON objects, which the screens then fetch, so each test sets
 * its data after signing in and before opening the screen that reads it.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvonix.store.R;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.mine.personalinfo.MyWithdrawActivity;
import com.lorvonix.store.networkapi.response.UserResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Deposit and money: the account, its flow, a withdrawal and its details. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobTest {

    static {
        StoreTestSupport.server();
    }

    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /**
     * Returns the live JSON row for the user in the server's users table; a change made to it is
     * what the next request sees.
     */
    private static JsonObject storeUser(UserResponse user) {
        return server().store().find("users", "userId", user.getUserId());
    }

    private static String screen(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** The list row (a child of a RecyclerView) that holds the view showing text. */
    private static View rowShowing(View root, String text) {
        // Starts at the first text view, in depth-first order, whose text equals text; when none
        // matches, view is null and the assertion below reports the whole screen's text.
        View view = find(root, text);
        // Climbs until the parent is a RecyclerView, so the result is the row item itself rather
        // than the inner text view.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("no row shows " + text + " in\n" + text(root));
        }
        return view;
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals text; contentEquals
     * compares against any CharSequence, so styled text matches too. Returns null when nothing
     * matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof check in the loop condition lets non-group views pass through with no
        // children visited.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aWithdrawalTakesTheBalanceAndShowsInTheFlow() {
        // The main screen is built before signing in, so the tab is waited on until it shows the
        // signed-in user's balance.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        UserResponse user = signIn();
        // Sets the balance to 500.00 on the server row, so the tab and the account show ¥500 and
        // the withdrawal below brings it to 0.00.
        storeUser(user).addProperty("usableAccountBalance", "500.00");
        View tab = mineTab(main);
        waitUntil("the balance on the tab", () -> text(tab).contains("¥500"));
        clickText(tab, "¥500");
        // Clicking the balance only records a started intent, which is then used to build the
        // account screen with a controller kept for the later pause and resume.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyDepositAmountActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MyDepositAmountActivity> account = Robolectric.buildActivity(MyDepositAmountActivity.class, next).setup();
        waitUntil("the balance", () -> screen(account.get()).contains("¥500"));

        clickText(account.get().getWindow().getDecorView(), "提现");
        Activity withdraw = openNext(account.get());
        assertEquals(MyWithdrawActivity.class, withdraw.getClass());
        View button = withdraw.findViewById(R.id.btn_widthdraw);
        // the button starts enabled: it works once the account's answer (which also shows the amount) is in
        waitUntil("the withdraw amount", () -> ((TextView) withdraw.findViewById(R.id.tv_widthdraw_price)).length() > 0);
        assertTrue(button.isEnabled());
        assertTrue(!screen(withdraw).contains("账户信息有误"));
        // The withdrawal also needs the dialog's 确认, and the withdraw screen finishing is taken as
        // the sign that the server accepted it.
        button.performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitUntil("the withdrawal on the server", () -> withdraw.isFinishing());
        assertEquals("0.00", storeUser(user).get("usableAccountBalance").getAsString());

        // Pausing and resuming the account screen is what lets the new flow entry appear without
        // reopening the screen.
        account.pause().resume();
        waitUntil("the withdrawal in the account's flow", () -> screen(account.get()).contains("账户提现"));
        // The entry shows the whole 500 as an outgoing amount; the screen text is the failure
        // message.
        assertTrue(screen(account.get()), screen(account.get()).contains("-¥500"));
        clickText(account.get().getWindow().getDecorView(), "账户提现");
        Activity details = openNext(account.get());
        assertEquals(UserAccountInfoActivity.class, details.getClass());
        waitUntil("the withdrawal's details", () -> screen(details).contains("提现¥500"));
    }

    @Test
    public void theFullFlowListsEveryEntry() {
        UserResponse user = signIn();
        // Seeds five flow rows for the user named 退款1 to 退款5 with amounts 1.00 to 5.00, all with
        // the same type and money way, so each row is told apart by its name.
        for (int i = 1; i <= 5; i++) {
            JsonObject flow = new JsonObject();
            flow.addProperty("userId", user.getUserId());
            flow.addProperty("flowName", "退款" + i);
            flow.addProperty("flowType", 3);
            flow.addProperty("flowMoneyWay", 1);
            flow.addProperty("flowMoney", i + ".00");
            flow.addProperty("createTime", System.currentTimeMillis());
            flow.addProperty("memo", "订单退款");
            flow.add("orderInfo", new JsonObject());
            server().store().table("flows").add(flow);
        }
        Activity account = open(new Intent(RuntimeEnvironment.getApplication(), MyDepositAmountActivity.class));
        // The account shows only a preview: 退款5 must appear while 退款1 must not.
        waitUntil("the newest entries", () -> screen(account).contains("退款5"));
        assertTrue(!screen(account).contains("退款1\n"));
        // The preview list is the parent of the 退款5 row; scrolling to its last item lets the
        // footer holding the full-flow link be laid out, so the link is looked up only after that.
        RecyclerView preview = (RecyclerView) rowShowing(account.getWindow().getDecorView(), "退款5").getParent();
        preview.scrollToPosition(preview.getAdapter().getItemCount() - 1);
        waitUntil("the link to the full flow", () -> account.findViewById(R.id.tv_my_deposit_bottom_more) != null);
        account.findViewById(R.id.tv_my_deposit_bottom_more).performClick();
        Activity flows = openNext(account);
        assertEquals(AccountFlowActivity.class, flows.getClass());
        RecyclerView list = flows.findViewById(R.id.show_info);
        // The full flow holds all five entries, the largest shown as incoming +¥5.
        waitUntil("every entry", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertTrue(screen(flows), screen(flows).contains("+¥5"));

        // The deposit list is opened on its own and reads the same seeded rows.
        Activity deposits = open(new Intent(RuntimeEnvironment.getApplication(), MyDepositAmountListActivity.class));
        waitUntil("the entries in the deposit list", () -> screen(deposits).contains("退款5"));
    }
}
