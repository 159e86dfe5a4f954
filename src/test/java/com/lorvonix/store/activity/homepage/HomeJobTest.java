/*
 * Drives the main screen's home tab under Robolectric against the test server that the static
 * block starts, and checks the rows, popups and screens those rows open. Before each test,
 * openHome builds NewMainActivity, picks the home fragment out of its fragment manager and holds
 * until the home list has rows, so every test begins on a filled home list. The row helper finds a
 * view inside the first row whose text matches. The waitForList helper holds on a newly opened
 * list screen until it has at least a given number of items.
 */
package com.lorvonix.store.activity.homepage;

import static com.lorvonix.store.StoreTestSupport.clickText;
import static com.lorvonix.store.StoreTestSupport.items;
import static com.lorvonix.store.StoreTestSupport.openNext;
import static com.lorvonix.store.StoreTestSupport.rows;
import static com.lorvonix.store.StoreTestSupport.text;
import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorvonix.store.R;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.bag.BagSpikeActivity;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.activity.web.TopicWebActivity;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.networkapi.response.ModuleListResponse;
import com.lorvonix.store.widget.MyStyleDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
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

import cn.bingoogolapple.bgabanner.BGABanner;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The home job: the main screen's home tab built from the server's banners, modules, products,
 * comments, announcement, floating frame and tip window, and the lists it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomeJobTest {

    static {
        // A static initializer runs once, when the class is initialised and before any test
        // instance exists, so the server is up before the first activity asks it for anything.
        StoreTestSupport.server();
    }

    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /**
     * Both fields are set in openHome; home stays null if no HomeMultitPageFragment is found, and
     * the wait at the end of openHome then fails with a NullPointerException.
     */
    private NewMainActivity main;
    private HomeMultitPageFragment home;

    @Before
    public void openHome() {
        // The intent AdvertActivity.toHome sends when no start page was saved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class);
        intent.putExtra("ADVERT_FLAG", true);
        // Robolectric's setup() drives the activity through create, start, post-create, resume and
        // visible, so its fragments are attached once this returns.
        main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        // Every fragment is checked and the last HomeMultitPageFragment found wins; only the
        // activity's own manager is searched, not child fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMultitPageFragment) {
                home = (HomeMultitPageFragment) f;
            }
        }
        // All tests assume the adapter is already filled, so the rows the server sends must arrive
        // here before any test body runs.
        waitUntil("the home rows", () -> home.recyclerView.getAdapter().getItemCount() > 0);
    }

    /** The view id of the first home row that shows title and has that view. */
    private View row(String title, int id) {
        // Rows are scanned from the top, so a title that shows in several rows resolves to the
        // first one that also holds the view id.
        RecyclerView list = home.recyclerView;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = StoreTestSupport.row(list, i);
            // Both checks must pass: row("春季专题", R.id.tv_more_article) skips rows that show the
            // title but have no more-link. The matched child view is returned, not the row itself.
            if (text(row).contains(title) && row.findViewById(id) != null) {
                return row.findViewById(id);
            }
        }
        throw new AssertionError("no home row with " + title);
    }

    /**
     * Generic so callers keep the concrete activity type without a cast. The count is a minimum:
     * asking for 3 rows passes once the adapter reports 3 or more. The adapter null check covers a
     * list whose adapter is set after the screen opens.
     */
    private static <T extends Activity> T waitForList(T activity, int listId, int rows) {
        RecyclerView list = activity.findViewById(listId);
        waitUntil(rows + " rows in " + activity.getClass().getSimpleName(),
                () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows);
        return activity;
    }

    @Test
    public void homeShowsTheServersBannersModulesProductsAndPopups() {
        // The joined row text is taken once and reused in each failure message, so a miss prints
        // everything the home list showed.
        String shownRows = rows(home.recyclerView);
        for (String shown : new String[]{"热租推荐", "经典菱格手提包", "新品上架", "刺绣斜挎包",
                "品牌馆", "Ardel", "可购买", "压纹钱包", "百格秒杀", "晒单评价", "包包很新，颜值很高，通勤很合适！", "手提包", "春季专题", "限时折扣"}) {
            assertTrue(shown + " on home:\n" + shownRows, shownRows.contains(shown));
        }
        // The announcement, tip dialog and floating frame come after the rows, so each needs its
        // own wait rather than the single wait in openHome.
        waitUntil("the newest announcement", () -> text(home.getView()).contains("春节期间物流延迟，敬请谅解。"));
        waitUntil("the tip window", () -> ShadowDialog.getLatestDialog() instanceof MyStyleDialog);
        View floating = home.getView().findViewById(R.id.img_float);
        // The floating image is only clickable once its click listener is set, which is taken as
        // the sign that its data has arrived.
        waitUntil("the floating frame", floating::hasOnClickListeners);
        floating.performClick();
        assertTrue(loadedUrl(openNext(main)).contains("h5/welfare.html"));

        // The banner is the view inside row 0. Three items are expected, and the second (index 1)
        // is made current before its view is clicked, so the URL that opens belongs to that page.
        BGABanner banner = (BGABanner) StoreTestSupport.row(home.recyclerView, 0).findViewById(R.id.banner_main_flip);
        assertEquals(3, banner.getItemCount());
        banner.setCurrentItem(1);
        banner.getItemView(1).performClick();
        assertTrue(loadedUrl(openNext(main)).contains("h5/topic2.html"));
    }

    @Test
    public void aPushedCouponClosedKeepsTheTipWindowMarkedShown() {
        waitUntil("the tip window", () -> ShadowDialog.getLatestDialog() instanceof MyStyleDialog);
        // The tip dialog records the image it showed under ADVERT_KEY. This value is captured
        // before the coupon screen runs, so it can be compared afterwards.
        String shownTip = SpUtils.getString(main, MyStyleDialog.ADVERT_KEY);
        assertTrue(shownTip.contains("img/"));
        // The intent PushIntentService sends for a coupon amount.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowCouponDialogActivity.class);
        // type 2 with data "20" is the coupon amount form of the push intent.
        intent.putExtra("type", 2);
        intent.putExtra("data", "20");
        ShowCouponDialogActivity coupon = StoreTestSupport.open(intent);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        // Idling the main looper runs the work that the close click posted, so the finish has
        // happened before isFinishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(coupon.isFinishing());
        // Closing the coupon dialog must leave the tip window's stored key exactly as it was.
        assertEquals(shownTip, SpUtils.getString(main, MyStyleDialog.ADVERT_KEY));
    }

    private static String loadedUrl(TopicWebActivity web) {
        // Robolectric's WebView shadow reports the last URL passed to loadUrl; no page is actually
        // fetched.
        return shadowOf((android.webkit.WebView) web.findViewById(R.id.web)).getLastLoadedUrl();
    }

    @Test
    public void aTopicPageKeepsThePageItWentToWhenAChosenFileComesBack() {
        ActivityController<TopicWebActivity> controller = Robolectric.buildActivity(TopicWebActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), TopicWebActivity.class).putExtra("url", StoreTestSupport.server().baseUrl() + "h5/topic2.html"));
        TopicWebActivity web = controller.setup().get();
        WebView page = web.findViewById(R.id.web);
        // Following a second URL makes the page's current address differ from the url extra, so a
        // reload of the start page after the result would be caught.
        String form = StoreTestSupport.server().baseUrl() + "h5/welfare.html"; // a link followed on the page
        page.loadUrl(form);
        // A one-slot array lets the lambda store the answer, since a lambda may only capture
        // effectively final locals.
        Uri[][] chosen = new Uri[1][];
        // The app's own WebChromeClient is asked to open a chooser. It is expected to start an
        // activity for a result, which is read back right after.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        // The started intent is kept so the result can be paired with it in receiveResult.
        Intent asked = shadowOf(web).getNextStartedActivityForResult().intent;
        // Pausing and stopping before the result arrives mirrors the picker covering the page. The
        // result is delivered while stopped, and the screen resumes only afterwards.
        controller.pause().stop();
        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(web).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picked));
        controller.restart().resume();
        assertEquals(picked, chosen[0][0]);
        // The page must still show the followed link after the round trip, not the url it was
        // opened with.
        assertEquals(form, loadedUrl(web));
    }

    @Test
    public void announcementAndArticleListsShowTheServersItems() {
        View more = home.getView().findViewById(R.id.tv_marquee_more);
        // The more-link gets its click listener only after the newest announcement has loaded.
        waitUntil("the newest announcement", more::hasOnClickListeners);
        more.performClick();
        AnnouncementListActivity notices = waitForList(openNext(main), R.id.show_info, 3);
        String shown = rows(notices.findViewById(R.id.show_info));
        assertTrue(shown, shown.contains("春节期间物流延迟") && shown.contains("会员卡限时八折") && shown.contains("新用户注册即送优惠券"));

        // The more-link of the article module row opens the article list for that module.
        row("春季专题", R.id.tv_more_article).performClick();
        ArticleListActivity articles = waitForList(openNext(main), R.id.show_info, 1);
        assertTrue(rows(articles.findViewById(R.id.show_info)).contains("春季专题"));
    }

    @Test
    public void spikeAndLimitSalesListTheirFieldsProducts() {
        row("百格秒杀", R.id.img_activity).performClick();
        BagSpikeActivity spike = openNext(main);
        // The pager may be inflated before its adapter is set, so both must exist before the tab
        // count is read.
        waitUntil("the spike tabs", () -> spike.findViewById(R.id.vp_content) != null
                && ((android.support.v4.view.ViewPager) spike.findViewById(R.id.vp_content)).getAdapter() != null);
        assertEquals(2, ((android.support.design.widget.TabLayout) spike.findViewById(R.id.tl_tab)).getTabCount());
        waitUntil("the running field's products", () -> text(spike.getWindow().getDecorView()).contains("迷你水桶包"));
        assertTrue(text(spike.getWindow().getDecorView()).contains("复古马鞍包"));

        row("限时折扣", R.id.img_activity).performClick();
        BagSingleSpikeActivity single = waitForList(openNext(main), R.id.show_info, 2);
        String shown = rows(single.findViewById(R.id.show_info));
        assertTrue(shown, shown.contains("复古马鞍包") && shown.contains("刺绣斜挎包"));

        // Nothing reachable starts the limit list; it is built with the extra its callers pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BagLimitListActivity.class);
        // category 2 is the extra the callers pass. The server is expected to answer with exactly
        // one sale, which holds two products.
        intent.putExtra("category", 2);
        BagLimitListActivity limits = waitForList(StoreTestSupport.open(intent), R.id.show_info, 1);
        RecyclerView sales = limits.findViewById(R.id.show_info);
        assertEquals(1, sales.getAdapter().getItemCount());
        View sale = StoreTestSupport.row(sales, 0);
        assertEquals(2, ((RecyclerView) sale.findViewById(R.id.rcy_product_info)).getAdapter().getItemCount());
        sale.findViewById(R.id.img_product_bg).performClick();
        // Tapping the sale's background must start BagSingleSpikeActivity with that sale's id,
        // fs2.
        Intent next = shadowOf(limits).getNextStartedActivity();
        assertEquals(BagSingleSpikeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fs2", next.getStringExtra("flashSaleId"));
    }

    @Test
    public void spikeSaleWhoseFieldsHaveAllEndedOpensOnItsLastField() {
        // two days on, both of the spike sale's fields have ended
        SpUtils.putLong(RuntimeEnvironment.getApplication(), "TimeDifference", -48 * 3600_000L);
        // Opened after the time difference is stored, so the screen reads the shifted clock when
        // it chooses a field.
        BagSpikeActivity spike = StoreTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), BagSpikeActivity.class)
                .putExtra("flashSaleId", "fs1"));
        android.support.v4.view.ViewPager fields = spike.findViewById(R.id.vp_content);
        waitUntil("the spike tabs", () -> fields.getAdapter() != null);
        // The sale has two fields; with both ended the pager must select index 1, the last field,
        // instead of index 0.
        assertEquals(1, fields.getCurrentItem());
    }

    @Test
    public void moduleProductOpensItsDetailsAndTitleTheModulesProductList() {
        // The product name is clicked inside the module's horizontal list, not in the module's
        // title.
        clickText(row("热租推荐", R.id.rv_home_base_list), "经典菱格手提包");
        BagProductDetailsActivity details = openNext(main);
        waitUntil("the tapped product's details", () -> items(details.findViewById(R.id.swipe_target)).contains("经典菱格手提包"));
        // back leaves the details (paused, stopped, destroyed) for the main screen
        StoreTestSupport.back(details);
        // The details screen must be destroyed after back, not only finished.
        assertTrue(details.isDestroyed());

        // The module title opens its full product list, which must show all four products named
        // below.
        row("热租推荐", R.id.home_hor_product_title).performClick();
        ProductListActivity products = waitForList(openNext(main), R.id.show_info, 4);
        String shown = rows(products.findViewById(R.id.show_info));
        for (String name : new String[]{"经典菱格手提包", "小牛皮单肩包", "复古马鞍包", "托特大容量包"}) {
            assertTrue(name + " in\n" + shown, shown.contains(name));
        }
    }

    @Test
    public void titleOfAModuleWithABannerButNoDetailImageOpensItsListUnderTheBanner() {
        // 热租推荐 as the server sends it with its picture as the banner image and no detail image.
        for (Object item : ((MultiTypeAdapter) home.recyclerView.getAdapter()).getItems()) {
            // Every adapter item is cast to HomeAllmodule, so any other item type in the list
            // would throw ClassCastException here.
            HomeAllmodule module = (HomeAllmodule) item;
            if (module.getModuleListResponse() != null && "m4".equals(module.getModuleListResponse().getModuleId())) {
                // A Gson round trip edits the module: detailImage is removed and its imageURL
                // becomes the string bannerImage. The rebuilt response is set back on the same
                // adapter item. No adapter notification follows, so only code that reads the item
                // at click time sees the change.
                JsonObject json = new Gson().toJsonTree(module.getModuleListResponse()).getAsJsonObject();
                json.addProperty("bannerImage", json.remove("detailImage").getAsJsonObject().get("imageURL").getAsString());
                module.setModuleListResponse(new Gson().fromJson(json, ModuleListResponse.class));
            }
        }
        row("热租推荐", R.id.home_hor_product_title).performClick();
        // Five rows means the banner row plus the four products.
        ProductListActivity products = waitForList(openNext(main), R.id.show_info, 5);
        String shown = rows(products.findViewById(R.id.show_info));
        // The list's text must begin with the module title on its own line, the banner row coming
        // before any product.
        assertTrue("the banner row in\n" + shown, shown.startsWith("热租推荐\n"));
        assertTrue(shown, shown.contains("经典菱格手提包"));
    }
}
