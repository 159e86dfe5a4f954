/*
 * Tests of the two product-details screens, opened as a user would reach them, checking what they
 * show, the dialogs they open, the screens they start and the rows they leave in the server store.
 * tapProduct opens a list screen, taps a row and waits until prices are shown. bagDetails starts
 * BagDetailsActivity directly with the extra it reads. The tall screen set in @Config lets more of
 * the long details list be laid out at once.
 */
package com.lorvonix.store.activity.details;

import static com.lorvonix.store.StoreTestSupport.clickText;
import static com.lorvonix.store.StoreTestSupport.items;
import static com.lorvonix.store.StoreTestSupport.open;
import static com.lorvonix.store.StoreTestSupport.openNext;
import static com.lorvonix.store.StoreTestSupport.text;
import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.bag.BrandActivity;
import com.lorvonix.store.activity.homepage.ProductListActivity;
import com.lorvonix.store.activity.mine.MyOrderActivity;
import com.lorvonix.store.activity.order.CreateOrderActivity;
import com.lorvonix.store.helper.ConfigHelper;
import com.lorvonix.store.http.HttpClient;
import com.lorvonix.store.networkapi.api.ConfigApi;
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

import java.util.Calendar;
import java.util.GregorianCalendar;

import shopserver.ShopStore;

/** Product details, opened from a product tapped in a list as the app opens them: what they show and do. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProductDetailsJobTest {

    static {
        // Runs once at class load, so the server is up before any screen opens.
        StoreTestSupport.server();
    }

    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /**
     * The server's store, used to check the likes, subscribes and userCoupons rows that the
     * screens' actions create or remove.
     */
    private final ShopStore store = StoreTestSupport.server().store();

    /** The details of the product at position in a list screen, tapped there. */
    private static BagProductDetailsActivity tapProduct(Intent listScreen, int position) {
        Activity list = open(listScreen);
        RecyclerView products = list.findViewById(R.id.show_info);
        // getChildAt indexes laid-out children. This matches the adapter position because the
        // freshly opened list starts at the top.
        waitUntil("the products", () -> products.getChildCount() > position);
        products.getChildAt(position).performClick();
        BagProductDetailsActivity details = openNext(list);
        // A ¥ sign in the details list shows that the product's prices have been bound.
        waitUntil("the details", () -> items(details.findViewById(R.id.swipe_target)).contains("¥"));
        return details;
    }

    /** The second product (p2) of the home module m4's list. */
    private static BagProductDetailsActivity secondOfHotRentals() {
        return tapProduct(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("moduleId", "m4"), 1);
    }

    /** BagDetailsActivity, which nothing in the app starts: built from the manifest with the extra its code reads. */
    private static BagDetailsActivity bagDetails(String productId) {
        BagDetailsActivity details = open(new Intent(RuntimeEnvironment.getApplication(), BagDetailsActivity.class)
                .putExtra("productID", productId));
        // isShown is true only when the bottom bar and all its parents are visible, which serves
        // as the sign that the details have loaded.
        waitUntil("the bag details", () -> details.findViewById(R.id.layout_bag_details_bottom).isShown());
        return details;
    }

    @Test
    public void detailsShowTheTappedProductWithItsRentPricesAndParams() {
        BagProductDetailsActivity details = secondOfHotRentals();
        waitUntil("the params", () -> items(details.findViewById(R.id.swipe_target)).contains("材质")); // laid out in their own list
        String shown = items(details.findViewById(R.id.swipe_target));
        assertTrue(shown, shown.contains("Ardel 小牛皮单肩包"));
        // The list text joins each view's text with line breaks, so the price 29.00, the ¥ sign
        // and /天 appear as three separate lines.
        assertTrue(shown, shown.contains("29.00\n¥\n/天"));
        assertTrue(shown, shown.contains("¥15天体验"));
        // Each parameter's name and value are separate views, one right after the other.
        assertTrue(shown, shown.contains("材质\n小牛皮"));
        StoreTestSupport.back(details);
        // The back press closes the details screen instead of just hiding it.
        assertTrue(details.isDestroyed());
    }

    @Test
    public void collectingOnTheDetailsIsKeptByTheServerAndUndone() {
        UserResponse user = StoreTestSupport.signIn();
        BagProductDetailsActivity details = secondOfHotRentals();
        ImageView icon = details.findViewById(R.id.image_bag_details_collect);
        View collect = (View) icon.getParent(); // the icon shows no text: its tap area is the parent around it
        // performClick works even on a view with no size, so the size is checked to be sure a user
        // could actually tap this area.
        assertTrue("the collect icon's tap area has no size", collect.getWidth() > 0 && collect.getHeight() > 0);
        collect.performClick();
        // The drawable's source resource shows which icon is set, because the icon has no text to
        // read.
        waitUntil("the collected icon", () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collected);
        assertEquals("p2", store.find("likes", "userId", user.getUserId()).get("productId").getAsString());
        collect.performClick();
        waitUntil("the plain icon", () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.product_collect);
        // The second tap removes the like row, so find returns null for this user.
        assertEquals(null, store.find("likes", "userId", user.getUserId()));
    }

    @Test
    public void reservingARentedBagIsRecordedAndOpensTheReservations() {
        UserResponse user = StoreTestSupport.signIn();
        // the home screen keeps the app config, whose reservation rules the dialog shows
        ConfigHelper.saveConfigResponse(HttpClient.getInstance().createService(ConfigApi.class).getAppConfig()
                .toBlocking().first().getResult());
        BagProductDetailsActivity details = tapProduct(new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class)
                .putExtra("brandId", "b2"), 1);
        TextView button = details.findViewById(R.id.btn_bag_details_one);
        // A rented bag's main button offers 预约 instead of an order button.
        assertEquals("预约", button.getText().toString());
        button.performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定预约");
        waitUntil("the reservations opened", () -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(MyOrderActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertEquals("p4", store.find("subscribes", "userId", user.getUserId()).get("productId").getAsString());
        // The same button's text changes to 已预约 once the reservation is stored.
        assertEquals("已预约", button.getText().toString());
    }

    @Test
    public void tappingAPictureShowsAllPicturesLarge() {
        BagProductDetailsActivity details = secondOfHotRentals();
        RecyclerView list = details.findViewById(R.id.swipe_target);
        list.scrollToPosition(0);
        // The main looper is idled after the scroll, so row 0 is bound and has a view holder.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pictures = find(list.findViewHolderForAdapterPosition(0).itemView, ViewPager.class);
        pictures.getChildAt(0).performClick();
        BigChartActivity chart = openNext(details);
        // The large-picture screen opens on the tapped first picture and counts three pictures in
        // all.
        assertEquals("1/3", ((TextView) chart.findViewById(R.id.tv_big_chart_index)).getText().toString());
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search that checks the root first and returns the first view of the given
        // type, or null.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void bagDetailsBuyDialogConfirmsTheChosenRentPackage() {
        StoreTestSupport.signIn();
        BagDetailsActivity details = bagDetails("p2");
        details.findViewById(R.id.layout_bag_details_buy).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The 15-day package is chosen in the buy dialog before its buy button is tapped.
        clickText(dialog, "15天体验");
        dialog.findViewById(R.id.layout_buy_dialog_buy).performClick();
        waitUntil("the order confirmation", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(CreateOrderActivity.class.getName(), next.getComponent().getClassName());
        // The order screen receives the chosen package's price id and a confirmation object built
        // for that package.
        assertEquals("tp15", next.getStringExtra("productTrialPriceId"));
        OrderConfirmV2Response confirm = (OrderConfirmV2Response) next.getSerializableExtra("confirmResponse");
        assertEquals(15, confirm.getTrialDays());
        // 29.00 × 13 = 377.00, the same ¥377 that the order screen shows in
        // packageChosenOnTheProductPageIsTheOneConfirmed.
        assertEquals(29.00 * 13, confirm.getTrialMoney(), 0.001); // the 15-day package costs 13 days
    }

    @Test
    public void couponTakenOnBagDetailsGoesToTheUser() {
        UserResponse user = StoreTestSupport.signIn();
        BagDetailsActivity details = bagDetails("p7");
        // The coupon row appears only once the product's coupon data has loaded.
        waitUntil("the coupon row", () -> details.findViewById(R.id.product_coupon) != null);
        details.findViewById(R.id.product_coupon).performClick();
        // The coupon dialog is chosen by its type from all shown dialogs, not taken as whichever
        // dialog is latest.
        View dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProductUserCouponDialog)
                .findFirst().get().getWindow().getDecorView();
        // The coupon's name, its amount 50, the ¥ sign and the take button are laid out in that
        // order.
        waitUntil("the product's coupons", () -> text(dialog).contains("买包立减券\n50\n¥\n立即领取"));
        clickText(dialog, "立即领取");
        waitUntil("the coupon shown as taken", () -> text(dialog).contains("已领取"));
        // Taking the coupon stores a userCoupons row that links this user to template cp2.
        assertTrue(store.table("userCoupons").stream().anyMatch(c -> user.getUserId().equals(c.get("userId").getAsString())
                && "cp2".equals(c.get("templateId").getAsString())));
    }

    @Test
    public void aDateTappedOnTheCalendarMarksThatManyDays() {
        RecyclerView list = secondOfHotRentals().findViewById(R.id.swipe_target);
        list.scrollToPosition(0);
        clickText(list, "选择租期");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog opens with the default 7天体验 package, so seven days are already marked.
        assertTrue(text(dialog), text(dialog).contains("已选择7天")); // the default package, 7天体验
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        ViewPager months = find(dialog, ViewPager.class);
        // A date three days ahead has a day-of-month of 3 or less only if it falls in the next
        // month. For example, the 30th plus 3 is the 2nd or 3rd. In that case the pager is moved
        // one month on.
        if (day.get(Calendar.DAY_OF_MONTH) <= 3) {
            months.setCurrentItem(months.getCurrentItem() + 1, false); // swiped on to the next month
        }
        View[] shown = new View[1];
        waitUntil("the month shown", () -> {
            for (int i = 0; i < months.getChildCount(); i++) {
                View month = months.getChildAt(i);
                // The page currently in view is the child whose left edge matches the pager's
                // scroll position and that has a width. The one-element array lets the lambda
                // store its result.
                shown[0] = month.getLeft() == months.getScrollX() && month.getWidth() > 0 ? month : shown[0];
            }
            return shown[0] != null;
        });
        View page = shown[0];
        // The page is drawn once into a throwaway bitmap at its laid-out size before any touch is
        // sent to it.
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
        // the month's 6 x 7 grid starts on the Sunday on or before its first day
        int cell = new GregorianCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH), 1).get(Calendar.DAY_OF_WEEK) - 1
                + day.get(Calendar.DAY_OF_MONTH) - 1;
        // The tap lands at the centre of the cell: (column + 0.5) sevenths of the width and (row +
        // 0.5) sixths of the height. For cell 12 that is 5.5/7 across and 1.5/6 down.
        float x = (cell % 7 + 0.5f) * page.getWidth() / 7;
        float y = (cell / 7 + 0.5f) * page.getHeight() / 6;
        // A down and an up event at the same point make a single tap on that day.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Tapping the date three days ahead changes the selection to three days.
        assertTrue(text(dialog), text(dialog).contains("已选择3天"));
    }

    @Test
    public void packageChosenOnTheProductPageIsTheOneConfirmed() {
        StoreTestSupport.signIn("13800138000"); // the demo user, who has an address
        BagProductDetailsActivity details = secondOfHotRentals();
        RecyclerView list = details.findViewById(R.id.swipe_target);
        list.scrollToPosition(1);
        // Row 1 of the details list holds the package choices. The list is scrolled there so the
        // 15-day option is laid out before it is tapped.
        clickText(list, "¥15天体验");
        clickText(details.getWindow().getDecorView(), "去下单");
        waitUntil("the order confirmation", () -> shadowOf(details).peekNextStartedActivity() != null);
        CreateOrderActivity confirm = openNext(details);
        // the 15-day package costs 13 days (¥29 each); one day would cost ¥29
        waitUntil("the 15-day package's price", () -> text(confirm.getWindow().getDecorView()).contains("租赁费用\n¥377\n"));
    }
}
