/*
 * Exercises ordering end to end under Robolectric against the shared test server: opening a
 * product's confirm screen, placing the order, choosing addresses and coupons, paying, cancelling,
 * renewing and giving a bag back. Setup goes through the app's API interfaces on HttpClient and
 * blocks on each call. Checks read the server's store directly, and some tests change a stored
 * order's status as the shop would. The helpers chain as signInWithAddress, then confirm, then
 * place, with myOrders and cancelWith driving the order list and its cancel dialog. The order
 * statuses checked are 0 unpaid, 1 paid, 3 on trial, 4 on the way back and 6 closed.
 */
package com.lorvonix.store.activity.order;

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
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvonix.store.R;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.activity.mine.MyAddressActivity;
import com.lorvonix.store.activity.mine.MyOrderActivity;
import com.lorvonix.store.activity.mine.OrderFragment;
import com.lorvonix.store.dialog.PayOrderDialog;
import com.lorvonix.store.helper.ConfigHelper;
import com.lorvonix.store.http.HttpClient;
import com.lorvonix.store.networkapi.api.ConfigApi;
import com.lorvonix.store.networkapi.api.MemberCardApi;
import com.lorvonix.store.networkapi.api.OrderApi;
import com.lorvonix.store.networkapi.api.UserAddressApi;
import com.lorvonix.store.networkapi.request.ExchangeRequest;
import com.lorvonix.store.networkapi.request.OrderPlaceRequest;
import com.lorvonix.store.networkapi.request.UserAddressRequest;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.UserResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Orders: confirming and placing an order from a product, coupons on it, my orders, cancelling and paying. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class OrdersJobTest {

    static {
        // Initialises the server once for the class, before any test instance or screen exists.
        StoreTestSupport.server();
    }

    /**
     * Must be public for JUnit 4 to apply it around each test.
     */
    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /** A new user with one address, and the app config the home screen saves on start. */
    private static UserResponse signInWithAddress() {
        // Each call signs in a fresh user, so orders and coupons from other tests never belong to
        // this one.
        UserResponse user = signIn();
        addAddress(user, "李女士", "西湖区", "文三路1号");
        // No home screen runs in these tests, so the config is fetched through ConfigApi and saved
        // here, blocking until the server answers.
        ConfigHelper.saveConfigResponse(HttpClient.getInstance().createService(ConfigApi.class).getAppConfig()
                .toBlocking().first().getResult());
        return user;
    }

    /** Adds an address in Hangzhou's area to user's addresses, as the address screen saves it. */
    private static void addAddress(UserResponse user, String name, String area, String detail) {
        // Province and city are fixed and only the area and street vary. The contact phone is the
        // user's own, and the blocking call means the address is stored before any confirm screen
        // loads it.
        UserAddressRequest a = new UserAddressRequest();
        a.setContactName(name);
        a.setContactPhone(user.getPhone());
        a.setProvince("浙江省");
        a.setCity("杭州市");
        a.setArea(area);
        a.setAddressDetail(detail);
        HttpClient.getInstance().createService(UserAddressApi.class).addUserAddress(user.getUserId(), a).toBlocking().first();
    }

    private static JsonObject onlyOrder(UserResponse user) {
        // Finds the stored order by user id. Every test here gives its fresh user at most one
        // order. Tests call addProperty on the returned object to change the stored order.
        return server().store().find("orders", "userId", user.getUserId());
    }

    private static int status(UserResponse user) {
        // Throws a NullPointerException when the user has no order yet, so callers check it only
        // after placing.
        return onlyOrder(user).get("orderStatus").getAsInt();
    }

    /** Adds the coupon that code exchanges for to user's coupons. */
    private static void exchange(UserResponse user, String code) {
        // The code, such as FREESHIP or BUY50, picks which coupon the server adds, and the call
        // blocks until it has been added.
        ExchangeRequest request = new ExchangeRequest();
        request.setUserId(user.getUserId());
        request.setCode(code);
        HttpClient.getInstance().createService(MemberCardApi.class).exchangeCard(request).toBlocking().first();
    }

    /** The server's confirm of buying 二手手提公文包 (¥450), with a usable coupon applied unless given up. */
    private static OrderConfirmV2Response buyConfirm(UserResponse user, boolean giveUpUseCoupon) {
        // The product id p8 and sale type 2 match the saleType extra that the buy tests put on
        // their confirm intents. The third argument carries giveUpUseCoupon.
        return HttpClient.getInstance().createService(OrderApi.class).getConfirmOrderInfoV2("p8",
                user.getUserId(), giveUpUseCoupon, "", null, 2, "", "", false, "", 1, "").toBlocking().first().getResult();
    }

    /** The product rented by user through the API, without a coupon, then paid and delivered: on trial. */
    private static void rentedOnTrial(UserResponse user, String productId) {
        // Sale type 1 is the rent order; no coupon is set on the request.
        OrderPlaceRequest bag = new OrderPlaceRequest();
        bag.setUserId(user.getUserId());
        bag.setProductId(productId);
        bag.setSaleType(1);
        HttpClient.getInstance().createService(OrderApi.class).placeOrderV2(bag).toBlocking().first();
        server().store().find("products", "productId", productId).addProperty("status", 1); // on the shelf for other tests
        // Status 3 marks the rented bag as delivered and on trial, skipping payment.
        onlyOrder(user).addProperty("orderStatus", 3);
    }

    /** The product's page, its order button pressed: the confirm screen it opens. */
    private static CreateOrderActivity confirm(String productId, String name) {
        // The details screen opens on productID. The order button is pressed only once the name
        // shows and the button is visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BagProductDetailsActivity.class);
        intent.putExtra("productID", productId);
        BagProductDetailsActivity details = open(intent);
        View order = details.findViewById(R.id.btn_bag_details_one);
        waitUntil("the product", () -> text(details.getWindow().getDecorView()).contains(name) && order.isShown());
        order.performClick();
        // peekNextStartedActivity leaves the intent in the queue, so openNext can still take it
        // and return the confirm screen.
        waitUntil("the confirmed order", () -> shadowOf(details).peekNextStartedActivity() != null);
        return openNext(details);
    }

    /** Places the confirmed order: the pay dialog it shows. */
    private static Dialog place(CreateOrderActivity create) {
        create.findViewById(R.id.pay_button).performClick();
        // The dialog's type line only holds a ¥ amount once its price is filled in, and that
        // amount is what the test waits for.
        waitUntil("the pay dialog", () -> ShadowDialog.getLatestDialog() instanceof PayOrderDialog
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.puy_type)).getText().toString().contains("¥"));
        return ShadowDialog.getLatestDialog();
    }

    /** My orders opened: the list of its order tab (not the reservation tab). */
    private static RecyclerView myOrders() {
        // My orders holds more than one tab, and the first OrderFragment's list is returned. No
        // match fails with an AssertionError.
        MyOrderActivity orders = open(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                return f.getView().findViewById(R.id.show_info);
            }
        }
        throw new AssertionError("no order tab");
    }

    /** Confirms the order cancel dialog that clicking cancel opens. */
    private static void cancelWith(View cancel) {
        // The previous latest dialog is remembered so that an older OrderCancelDialog, still the
        // latest from an earlier step, is not confirmed by mistake.
        Dialog before = ShadowDialog.getLatestDialog();
        cancel.performClick();
        waitUntil("the cancel dialog", () -> ShadowDialog.getLatestDialog() instanceof OrderCancelDialog
                && ShadowDialog.getLatestDialog() != before);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    }

    @Test
    public void placedOrderShowsUnderMyOrdersAndCancellingClosesIt() {
        UserResponse user = signInWithAddress();
        CreateOrderActivity create = confirm("p6", "迷你水桶包");
        assertTrue(text(create.getWindow().getDecorView()).contains("文三路1号"));
        place(create);
        // A freshly placed order is unpaid, with status 0.
        assertEquals(0, status(user));

        RecyclerView list = myOrders();
        waitUntil("my orders", () -> list.getChildCount() == 1);
        String row = text(list.getChildAt(0));
        assertTrue(row, row.contains("迷你水桶包") && row.contains("待付款"));

        // The row's context is MyOrderActivity, and the cast lets openNext read the screen the row
        // started.
        list.getChildAt(0).performClick();
        OrderDetailActivity detail = openNext((Activity) list.getContext());
        // The order code is assigned by the server, so it is read from the store before waiting
        // for the detail screen to show it.
        String code = onlyOrder(user).get("orderCode").getAsString();
        waitUntil("the order's details", () -> text(detail.getWindow().getDecorView()).contains(code));

        // btn2 on an unpaid row is the cancel button. After confirming, the stored status becomes
        // 6 and the same row must then read as closed.
        cancelWith(list.getChildAt(0).findViewById(R.id.btn2));
        waitUntil("the order closed", () -> status(user) == 6);
        waitUntil("the list showing it closed", () -> text(list.getChildAt(0)).contains("已关闭"));
    }

    @Test
    public void anotherAddressChosenOnConfirmShowsThere() {
        UserResponse user = signInWithAddress();
        // A second address, so the choice screen has two rows and one to switch to.
        addAddress(user, "王先生", "滨江区", "江南大道2号");
        CreateOrderActivity create = confirm("p6", "迷你水桶包");
        // Tapping the current address on the confirm screen opens the address choice.
        clickText(create.getWindow().getDecorView(), "文三路1号");
        MyAddressActivity choice = openNext(create);
        RecyclerView rows = choice.findViewById(R.id.show_info);
        waitUntil("both addresses", () -> rows.getChildCount() == 2);
        clickText(rows, "江南大道2号");
        waitUntil("the confirm showing it", () -> text(create.getWindow().getDecorView()).contains("江南大道2号"));
        // Picking an address finishes the choice screen, and the confirm screen must then show the
        // picked street.
        assertTrue(choice.isFinishing());
    }

    @Test
    public void aCouponChosenOnConfirmIsUsedAndCancellingGivesItBack() {
        UserResponse user = signInWithAddress();
        exchange(user, "FREESHIP"); // a second coupon, so there is one to choose
        CreateOrderActivity create = confirm("p5", "托特大容量包");

        ViewGroup couponRow = create.findViewById(R.id.v_coupon_view);
        // The coupon row is filled only after the confirm arrives, so its first child exists only
        // then.
        waitUntil("the coupon row", () -> couponRow.getChildCount() > 0);
        couponRow.getChildAt(0).performClick();
        OrderSelectCouponActivity coupons = openNext(create);
        RecyclerView list = coupons.findViewById(R.id.show_info);
        waitUntil("the two coupons", () -> list.getChildCount() == 2);
        // The row whose state text is 立即使用 is taken as the coupon to switch to. If the first row
        // lacks that text, the second row is used without being checked.
        View other = "立即使用".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.coupon_state)).getText())
                ? list.getChildAt(0) : list.getChildAt(1);
        String chosen = ((TextView) other.findViewById(R.id.text_my_coupon_item_name)).getText().toString();
        other.findViewById(R.id.coupon_view).performClick();
        // The expected discount follows from the chosen name: 新人租包券 gives -¥20, and any other
        // coupon gives -¥10.
        String money = "新人租包券".equals(chosen) ? "-¥20" : "-¥10";
        waitUntil("the confirm showing " + chosen, () -> text(create.getWindow().getDecorView()).contains(money));

        Dialog pay = place(create);
        // The placed order records the coupon it used, which must be the one picked.
        JsonObject used = onlyOrder(user).getAsJsonObject("useCouponInfo");
        assertEquals(chosen, used.get("couponName").getAsString());
        JsonObject coupon = server().store().find("userCoupons", "couponId", used.get("couponId").getAsString());
        // Placing marks the user's coupon 2. After cancelling, the same stored object must read 1
        // again.
        assertEquals(2, coupon.get("status").getAsInt());

        cancelWith(pay.findViewById(R.id.cancel_button));
        waitUntil("the order closed", () -> status(user) == 6);
        assertEquals(1, coupon.get("status").getAsInt());
    }

    @Test
    public void alipayLeavesItUnpaidTheBalancePaysItAndTheBagGoesBackWhenDone() {
        UserResponse user = signInWithAddress();
        // The balance is stored as the string 500.00 and is read back as a double after paying.
        server().store().find("users", "userId", user.getUserId()).addProperty("usableAccountBalance", "500.00");
        CreateOrderActivity create = confirm("p3", "复古马鞍包");
        Dialog pay = place(create);
        double money = onlyOrder(user).get("orderMoney").getAsDouble();
        ((CheckBox) pay.findViewById(R.id.rd_balance)).setChecked(false);
        // The Alipay path gives a 支付失败 toast here, and the order must stay unpaid at status 0.
        pay.findViewById(R.id.rd_alipay).performClick();
        pay.findViewById(R.id.order_pay_button).performClick();
        waitUntil("Alipay's answer", () -> "支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, status(user));

        ((CheckBox) pay.findViewById(R.id.rd_balance)).setChecked(true);
        pay.findViewById(R.id.order_pay_button).performClick();
        // Any dialog other than the pay dialog becoming the latest is taken as the balance prompt,
        // which is confirmed with 确定.
        waitUntil("the balance prompt", () -> ShadowDialog.getLatestDialog() != pay);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil("the order paid", () -> status(user) == 1 && shadowOf(create).peekNextStartedActivity() != null);
        // The balance must drop by exactly the order money, within 0.001: an order of 120.5 would
        // leave 379.5.
        assertEquals(500 - money, server().store().find("users", "userId", user.getUserId())
                .get("usableAccountBalance").getAsDouble(), 0.001);
        PaySuccessActivity success = openNext(create);
        waitUntil("the paid order", () -> text(success.getWindow().getDecorView()).contains("文三路1号"));

        onlyOrder(user).addProperty("orderStatus", 3); // delivered by the shop
        RecyclerView list = myOrders();
        waitUntil("the bag on trial", () -> list.getChildCount() == 1 && text(list.getChildAt(0)).contains("试用中"));
        // btn1 on an on-trial row opens the return screen.
        list.getChildAt(0).findViewById(R.id.btn1).performClick();
        ReturnInfoActivity info = openNext((Activity) list.getContext());
        waitUntil("the bag to give back", () -> text(info.getWindow().getDecorView()).contains("复古马鞍包"));
        // Choosing to send the bag back yourself asks for confirmation, and confirming opens the
        // screen with the warehouse address and the tracking field.
        info.findViewById(R.id.tv_personally).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ReturnBagActivity giveBack = openNext(info);
        waitUntil("the warehouse", () -> text(giveBack.getWindow().getDecorView()).contains("莘庄工业区申富路1号"));
        ((EditText) giveBack.findViewById(R.id.number_edit)).setText("SF20261214");
        // Submitting the tracking number must move the order to status 4 and store the number as
        // backExpressCode.
        giveBack.findViewById(R.id.escheat_button).performClick();
        waitUntil("the bag on its way back", () -> status(user) == 4);
        assertEquals("SF20261214", onlyOrder(user).get("backExpressCode").getAsString());

        // A new my-orders screen is opened so the list is loaded fresh, after the status change.
        RecyclerView after = myOrders();
        waitUntil("the bag going back", () -> after.getChildCount() == 1 && text(after.getChildAt(0)).contains("归还中"));
        after.getChildAt(0).findViewById(R.id.btn1).performClick();
        OrderLogisticsActivity logistics = openNext((Activity) after.getContext());
        waitUntil("the express", () -> text(logistics.getWindow().getDecorView()).contains("顺丰速运"));
    }

    @Test
    public void productOrderConfirmOpensThePaymentWhereCancellingClosesTheOrder() {
        UserResponse user = signInWithAddress();
        // false means the confirm keeps any usable coupon. The response object is put on the
        // intent as the confirm screen expects.
        OrderConfirmV2Response confirmed = buyConfirm(user, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductOrderActivity.class);
        intent.putExtra("confirmResponse", confirmed);
        intent.putExtra("saleType", 2);
        ProductOrderActivity confirm = open(intent);
        assertTrue(text(confirm.getWindow().getDecorView()).contains("二手手提公文包"));
        confirm.findViewById(R.id.pay_button).performClick();
        waitUntil("the placed order", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        PayOrderActivity pay = openNext(confirm);
        waitUntil("the order's price", () -> text(pay.getWindow().getDecorView()).contains("¥450"));
        cancelWith(pay.findViewById(R.id.cancel_button));
        // Cancelling from the pay screen closes the order (status 6) and starts the cancelled
        // screen, which lists recommended bags.
        waitUntil("the cancelled screen", () -> status(user) == 6 && shadowOf(pay).peekNextStartedActivity() != null);
        RecyclerView recommended = ((CancelOrderActivity) openNext(pay)).findViewById(R.id.swipe_target);
        waitUntil("recommended bags", () -> recommended.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aProductOrderIsPlacedWithTheCouponItWasConfirmedWith() {
        UserResponse user = signInWithAddress();
        // BUY50 is exchanged before the confirm is fetched, so the confirm already applies it:
        // ¥450 less ¥50 shows as ¥400.
        exchange(user, "BUY50");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductOrderActivity.class);
        intent.putExtra("confirmResponse", buyConfirm(user, false));
        intent.putExtra("saleType", 2);
        ProductOrderActivity confirm = open(intent);
        confirm.findViewById(R.id.pay_button).performClick();
        waitUntil("the placed order", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        PayOrderActivity pay = openNext(confirm);
        waitUntil("the order's price", () -> text(pay.getWindow().getDecorView()).contains("¥400"));
        assertEquals("买包立减券", onlyOrder(user).getAsJsonObject("useCouponInfo").get("couponName").getAsString());
    }

    @Test
    public void aCouponForBuyingChosenOnABuyConfirmIsApplied() {
        UserResponse user = signInWithAddress();
        exchange(user, "FREESHIP"); // the coupon the confirm applies
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class);
        intent.putExtra("confirmResponse", buyConfirm(user, false));
        intent.putExtra("saleType", 2);
        CreateOrderActivity create = open(intent);
        ViewGroup couponRow = create.findViewById(R.id.v_coupon_view);
        // The confirm first applies the FREESHIP coupon, shown as -¥10.
        waitUntil("the coupon applied", () -> couponRow.getChildCount() > 0 && text(create.getWindow().getDecorView()).contains("-¥10"));
        exchange(user, "BUY50"); // the one chosen instead, here for any bag bought
        // Only this user's 买包立减券 is edited; other users' coupons in the table stay as they were.
        for (JsonObject c : server().store().table("userCoupons")) {
            if (user.getUserId().equals(c.get("userId").getAsString()) && "买包立减券".equals(c.get("couponName").getAsString())) {
                c.add("productIds", new JsonArray());
            }
        }
        couponRow.getChildAt(0).performClick();
        RecyclerView list = ((OrderSelectCouponActivity) openNext(create)).findViewById(R.id.show_info);
        waitUntil("the two coupons", () -> list.getChildCount() == 2);
        clickText(list, "买包立减券");
        // Switching to the other coupon shows -¥50, and the total to pay becomes ¥450 − ¥50 =
        // ¥400.
        waitUntil("the confirm showing it", () -> text(create.getWindow().getDecorView()).contains("-¥50"));
        assertTrue(text(create.getWindow().getDecorView()).contains("支付：¥400"));
    }

    @Test
    public void aReturnBookedAfterTodaysLastSlotIsForTomorrowsFirst() {
        Calendar evening = Calendar.getInstance(); // the app's clock at 19:30, when no slot is left today
        evening.set(Calendar.HOUR_OF_DAY, 19);
        evening.set(Calendar.MINUTE, 30);
        // The stored difference is the real time minus 19:30 today. The spike test's -48 hours for
        // two days ahead shows that the app's clock is the real time minus this value, so the app
        // reads 19:30.
        SpUtils.putLong(RuntimeEnvironment.getApplication(), "TimeDifference", System.currentTimeMillis() - evening.getTimeInMillis());
        UserResponse user = signInWithAddress();
        rentedOnTrial(user, "p6");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReturnInfoActivity.class);
        intent.putExtra("orderId", onlyOrder(user).get("orderId").getAsString());
        ReturnInfoActivity info = open(intent);
        // At 19:30 no pickup slot is left today, so the first one tomorrow is offered.
        assertEquals("明天9:00-11:00", ((TextView) info.findViewById(R.id.tv_reservation_time)).getText().toString());
        info.findViewById(R.id.btn_reservation).performClick();
        waitUntil("the return booked", () -> status(user) == 4);
        // The expected start is the next calendar day at exactly 9:00:00.000, derived from the
        // same evening so the two dates agree.
        Calendar tomorrow = (Calendar) evening.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 9);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        assertEquals(tomorrow.getTimeInMillis(), onlyOrder(user).getAsJsonObject("pickUp").get("startTime").getAsLong());
    }

    /** The view under root that shows text, clicked. */
    private static void click(View root, String text) {
        // Only a shown TextView whose whole text equals the given text is clicked; a partial match
        // does nothing.
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void aRenewalShowsAndChargesTheSameTotal() {
        UserResponse user = signInWithAddress(); // a new user, with the rent coupon 新人租包券
        rentedOnTrial(user, "p1"); // rented without it
        RecyclerView list = myOrders();
        // The on-trial row shows 续租, and that text is clicked to start the renewal.
        waitUntil("the bag on trial", () -> list.getChildCount() == 1 && text(list.getChildAt(0)).contains("续租"));
        StoreTestSupport.clickText(list.getChildAt(0), "续租");
        Activity orders = (Activity) list.getContext();
        // The row's context is the orders screen, and it is the one that starts the renewal
        // screen.
        waitUntil("the renewal", () -> shadowOf(orders).peekNextStartedActivity() != null);
        OrderRenewActivity renew = openNext(orders);
        // one more day of 经典菱格手提包 at ¥39, shown and then charged
        assertEquals("合计：¥39", ((TextView) renew.findViewById(R.id.order_pay_price)).getText().toString());
        StoreTestSupport.clickText(renew.getWindow().getDecorView(), "去支付");
        waitUntil("the pay dialog", () -> ShadowDialog.getLatestDialog() instanceof PayOrderDialog);
        // The dialog's total must equal the ¥39 on the renewal screen, so the rent coupon the user
        // holds is not taken off at payment.
        TextView charged = ShadowDialog.getLatestDialog().findViewById(R.id.order_pay_price);
        waitUntil("the charged total", () -> charged.getText().length() > 0); // filled once the user info arrives
        assertEquals("¥39", charged.getText().toString());
    }

    @Test
    public void aUserWithoutAnAddressIsAskedForOneOnConfirm() {
        // This user has no address and no saved app config, unlike the other tests.
        signIn();
        CreateOrderActivity create = confirm("p6", "迷你水桶包");
        waitUntil("the address prompt", () -> text(create.getWindow().getDecorView()).contains("+ 添加收货地址"));
        clickText(create.getWindow().getDecorView(), "+ 添加收货地址");
        // The prompt must start MyAddressActivity. getNextStartedActivity also removes that intent
        // from the queue.
        assertEquals(MyAddressActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
    }
}
