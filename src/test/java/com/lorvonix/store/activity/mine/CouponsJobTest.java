/*
 * Checks the coupon screens against the shared fake server: the user's coupon list, exchanging a
 * code that adds a coupon, and the activity that shows one pushed coupon in a dialog. myCoupons
 * opens the list screen and waits for an exact number of rows, which is how each test knows the
 * server's reply has been drawn. A new user starts with one coupon, so the counts go from 1 to 2
 * after an exchange.
 */
package com.lorvonix.store.activity.mine;

import static com.lorvonix.store.StoreTestSupport.open;
import static com.lorvonix.store.StoreTestSupport.server;
import static com.lorvonix.store.StoreTestSupport.signIn;
import static com.lorvonix.store.StoreTestSupport.text;
import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.homepage.ShowCouponDialogActivity;
import com.lorvonix.store.networkapi.response.UserResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Coupons: my coupons as the server holds them, exchanging a code, and a pushed coupon shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CouponsJobTest {

    static {
        // Starting the server when the class loads means it is up before the first test signs in.
        StoreTestSupport.server();
    }

    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /**
     * Waits on laid-out rows, not the adapter's item count; the tall screen from the class
     * qualifiers keeps every row attached, so the count matches the coupons.
     */
    private static RecyclerView myCoupons(int count) {
        MyCouponActivity coupons = open(new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class));
        RecyclerView list = coupons.findViewById(R.id.show_info);
        waitUntil(count + " coupons", () -> list.getChildCount() == count);
        return list;
    }

    @Test
    public void myCouponsShowTheServersCouponsAndAnExchangedCodeAddsOne() {
        signIn();
        // The one coupon a new user holds is the first row.
        String first = text(myCoupons(1).getChildAt(0));
        assertTrue(first, first.contains("新人租包券"));

        ExchangeCouponsActivity exchange = open(new Intent(RuntimeEnvironment.getApplication(), ExchangeCouponsActivity.class));
        ((EditText) exchange.findViewById(R.id.ed_exchange_code)).setText("buy50");
        // The screen finishes only after the server accepts the code, which is what the wait
        // checks.
        exchange.findViewById(R.id.btn_exchange).performClick();
        waitUntil("the exchange accepted", exchange::isFinishing);

        // Reopened, the list must now hold two rows: the exchanged coupon and the first one.
        RecyclerView list = myCoupons(2);
        assertTrue(text(list), text(list).contains("买包立减券") && text(list).contains("新人租包券"));
    }

    @Test
    public void aPushedCouponShowsItsAmount() {
        UserResponse user = signIn();
        // The pushed coupon's id is taken from the new user's own stored coupon, so the dialog has
        // real data to load.
        String couponId = server().store().find("userCoupons", "userId", user.getUserId()).get("couponId").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowCouponDialogActivity.class);
        // These two extras are what the dialog activity reads: the type and the coupon id as data.
        intent.putExtra("type", 1);
        intent.putExtra("data", couponId);
        ShowCouponDialogActivity shown = open(intent);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView money = dialog.findViewById(R.id.tv_coupon_money);
        waitUntil("the coupon's amount", () -> "20".contentEquals(money.getText()));
        // Closing the dialog must also finish the activity that hosts it.
        dialog.findViewById(R.id.iv_close).performClick();
        waitUntil("the host closed", shown::isFinishing);
    }
}
