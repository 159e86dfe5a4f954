/*
 * Robolectric tests that drive the real browse screens against the test server and check which
 * product names each list shows. Each test gets a fresh main screen from openMain, and clearFilter
 * empties the static filter maps afterwards. Lists load asynchronously, so every check polls
 * through waitUntil instead of asserting at once. fragment finds a page breadth-first through
 * nested fragment managers, and find walks the view tree depth-first. waitForProducts and
 * shownOrder only look for the names in ALL, so any other text a list shows is ignored.
 */
package com.lorvonix.store.activity.bag;

import static com.lorvonix.store.StoreTestSupport.clickText;
import static com.lorvonix.store.StoreTestSupport.items;
import static com.lorvonix.store.StoreTestSupport.openNext;
import static com.lorvonix.store.StoreTestSupport.row;
import static com.lorvonix.store.StoreTestSupport.rows;
import static com.lorvonix.store.StoreTestSupport.text;
import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lorvonix.store.R;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.activity.homepage.BrandListActivity;
import com.lorvonix.store.activity.homepage.HomeMultitPageFragment;
import com.lorvonix.store.activity.mine.CouponProductActivity;
import com.lorvonix.store.adapter.ConditionAdapter;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.utils.WebUrlUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.bingoogolapple.bgabanner.BGABanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The browse job: the main screen's product tab listing the server's rent products, narrowed by
 * its type tabs, search and the brand filter drawer; its buy and brand tabs; the brand list by
 * letter and a brand's page; a module's product list opened from a shop link; a coupon's product
 * list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class BrowseJobTest {

    static {
        // Runs once when the class loads, before the rule field is set up and before any test
        // opens a screen.
        StoreTestSupport.server();
    }

    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /**
     * Every product name the tests know about. waitForProducts and shownOrder search list text
     * only for these names, so a product left out of this list is never checked either way.
     */
    private static final List<String> ALL = Arrays.asList("经典菱格手提包", "小牛皮单肩包", "复古马鞍包", "链条斜挎包",
            "托特大容量包", "迷你水桶包", "压纹钱包", "二手手提公文包", "刺绣斜挎包", "晚宴手拿包");

    /** The server's rent products: all but the two for sale only. */
    private static final String[] RENT = {"经典菱格手提包", "小牛皮单肩包", "复古马鞍包", "链条斜挎包", "托特大容量包",
            "迷你水桶包", "刺绣斜挎包", "晚宴手拿包"};

    /**
     * A new main screen is built before every test, so no screen state carries over between tests.
     */
    private NewMainActivity main;

    @Before
    public void openMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class);
        // Set to true, as the app does when it starts the main screen after its advert (see the
        // comment on homeComments in CommentsJobTest).
        intent.putExtra("ADVERT_FLAG", true);
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before the test looks for them.
        main = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
    }

    /** The filter choices live in static maps; a test's choice must not reach the next test. */
    @After
    public void clearFilter() {
        Constants.conditionMap.clear();
        Constants.productConditionMap.clear();
        Constants.conditionTypeMap.clear();
    }

    /** The first fragment of type on the main screen, also among a page's own child pages. */
    private <T extends Fragment> T fragment(Class<T> type) {
        // The list is copied because the loop appends to it. The index-based loop reads the new
        // entries as they are added and cannot throw a concurrent-modification error, as an
        // iterator would.
        List<Fragment> fragments = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Child fragments are appended at the end, so the search is breadth-first: all
            // top-level fragments are checked before any nested page.
            fragments.addAll(f.getChildFragmentManager().getFragments());
        }
        // The test fails with the missing type's name instead of getting null and failing later
        // somewhere less clear.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view with id in the first of the list's rows that has one. */
    private static View rowView(RecyclerView list, int id) {
        // Rows are checked in adapter order, so the first row that contains the id wins, even if
        // later rows also contain it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View found = row(list, i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no row has " + id);
    }

    /** The first view under root that passes test. */
    private static View find(View root, Predicate<View> test) {
        // The root itself is tested first (pre-order), so a matching container is returned before
        // any of its children.
        if (test.test(root)) {
            return root;
        }
        // The instanceof check in the loop condition means a plain view has no children to visit
        // and falls through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until, of the server's products, the list shows exactly these. */
    private static void waitForProducts(RecyclerView list, String... names) {
        List<String> wanted = Arrays.asList(names);
        waitUntil("products " + wanted, () -> {
            // A list with no adapter counts as showing nothing. An empty wanted list can pass at
            // once, but any wanted name keeps the wait going until the adapter is set.
            String shown = list.getAdapter() == null ? "" : rows(list);
            // Each known name must be shown exactly when it is wanted. For example, with wanted =
            // 复古马鞍包 and 迷你水桶包, the check passes only once those two appear and the other eight
            // names from ALL are gone.
            return ALL.stream().allMatch(name -> shown.contains(name) == wanted.contains(name));
        });
    }

    @Test
    public void browseListsRentProductsAndTabsAndSearchNarrowThem() {
        View browse = fragment(BagSelectItemFragment.class).getView();
        RecyclerView products = browse.findViewById(R.id.show_info);
        // The first load must show all eight rent products and neither of the two sale-only ones.
        waitForProducts(products, RENT);

        RecyclerView tabs = browse.findViewById(R.id.rcy_type);
        // The tab's label is checked before the tap, so the narrowed list below is known to come
        // from the 折扣租 tab.
        assertTrue(text(row(tabs, 2)).startsWith("折扣租"));
        row(tabs, 2).performClick();
        waitForProducts(products, "复古马鞍包", "迷你水桶包");

        // Tab 0 brings back the full rent list, so the search that follows starts from an
        // unfiltered list.
        row(tabs, 0).performClick();
        waitForProducts(products, RENT);
        ((EditText) browse.findViewById(R.id.edit_search)).setText("Bellot");
        browse.findViewById(R.id.img_search).performClick();
        // The search for Bellot expects the same two products that brand 贝洛's page lists in
        // brandListByLetterOpensABrandsPage.
        waitForProducts(products, "复古马鞍包", "链条斜挎包");

        clickText(products, "复古马鞍包");
        BagProductDetailsActivity details = openNext(main);
        // The details screen is identified only by the tapped product's name appearing in its
        // list.
        waitUntil("the tapped product's details", () -> items(details.findViewById(R.id.swipe_target)).contains("复古马鞍包"));
    }

    @Test
    public void buyTabTappedUnderlinesTheBuyTab() {
        // The main screen's tab at index 1 holds BagSelectFragment. Selecting it attaches that
        // fragment so fragment() can find it.
        main.tabLayout.getTabAt(1).select();
        BagSelectFragment select = fragment(BagSelectFragment.class);
        clickText(select.getView(), "买包");
        // Only the underline of the tapped 买包 tab is visible. The 品牌 tab's underline is gone
        // (GONE), not just hidden.
        assertEquals(View.VISIBLE, select.getView().findViewById(R.id.buy_line).getVisibility());
        assertEquals(View.GONE, select.getView().findViewById(R.id.brand_line).getVisibility());
    }

    /** Opens the filter drawer of the browse page: its list of condition groups. */
    private RecyclerView openFilterDrawer(View browse) {
        browse.findViewById(R.id.tv_filter).performClick();
        // The drawer is recognised by its adapter type, not by an id.
        Predicate<View> conditionList = v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof ConditionAdapter;
        // The search starts from the window's decor view, not from browse, so the drawer is found
        // wherever it is attached in the window.
        waitUntil("the filter drawer", () -> find(main.getWindow().getDecorView(), conditionList) != null);
        // waitUntil returns nothing, so the list is looked up again once it is known to exist.
        return (RecyclerView) find(main.getWindow().getDecorView(), conditionList);
    }

    private static void confirmFilter(RecyclerView groups) {
        // The confirm button is found by its 确定 text under the condition list's parent. If no such
        // button is there, find returns null and this line throws.
        find((View) groups.getParent(), v -> v instanceof Button && "确定".contentEquals(((Button) v).getText())).performClick();
    }

    @Test
    public void brandChosenInTheFilterDrawerNarrowsTheList() {
        View browse = fragment(BagSelectItemFragment.class).getView();
        RecyclerView products = browse.findViewById(R.id.show_info);
        waitForProducts(products, RENT);

        RecyclerView groups = openFilterDrawer(browse);
        // Group 0 of the drawer is the brand group, which offers six brands.
        View brands = row(groups, 0);
        assertTrue(text(brands).contains("品牌"));
        RecyclerView brandGrid = brands.findViewById(R.id.recycler_condiont_item);
        assertEquals(6, brandGrid.getAdapter().getItemCount());
        row(brandGrid, 2).performClick();
        confirmFilter(groups);
        // Brand cell 2 narrows the rent list to the same two products as the Bellot search.
        waitForProducts(products, "复古马鞍包", "链条斜挎包");
    }

    @Test
    public void brandChosenInTheFilterDrawerStaysWhenACategoryIsTappedOnAndOff() {
        View browse = fragment(BagSelectItemFragment.class).getView();
        RecyclerView products = browse.findViewById(R.id.show_info);
        waitForProducts(products, RENT);

        RecyclerView groups = openFilterDrawer(browse);
        RecyclerView brandGrid = row(groups, 0).findViewById(R.id.recycler_condiont_item);
        row(brandGrid, 2).performClick();
        View categories = row(groups, 1);
        assertTrue(text(categories).contains("类别"));
        RecyclerView categoryGrid = categories.findViewById(R.id.recycler_condiont_item);
        row(categoryGrid, 1).performClick();
        // The same category is tapped on and then off, so only the brand choice should be left.
        // The expected list equals the brand-only result, which shows the category toggle does not
        // clear the brand choice.
        row(categoryGrid, 1).performClick();
        confirmFilter(groups);
        waitForProducts(products, "复古马鞍包", "链条斜挎包");
    }

    @Test
    public void aTabLinkWithAFilterOpensTheMainScreenWithThatFilter() {
        new WebUrlUtils().webUrl(main, "https://www.store.example/tabIndexSelect?Sort&type=Brand&conditionTypes=1&conditionParams=b2",
                null, null, false);
        // The link's conditionTypes=1 and conditionParams=b2 become the list ["b2"] under key 1 of
        // the static condition map. clearFilter removes it after the test.
        assertEquals(Arrays.asList("b2"), Constants.conditionMap.get(1));
        // Handling the link restarts the main screen instead of changing the current one in place.
        assertEquals(NewMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void brandListByLetterOpensABrandsPage() {
        RecyclerView home = fragment(HomeMultitPageFragment.class).recyclerView;
        // The home rows load asynchronously, so the wait runs before the brand title row is looked
        // for.
        waitUntil("the home rows", () -> home.getAdapter().getItemCount() > 0);
        rowView(home, R.id.home_brand_title).performClick();
        BrandListActivity list = openNext(main);
        RecyclerView brands = list.findViewById(R.id.show_info);
        waitUntil("the brands", () -> brands.getAdapter().getItemCount() > 0);
        // The letter index is read as one string with line breaks removed: five letters, one per
        // row.
        assertEquals("ABCMS", rows(list.findViewById(R.id.brand_letter)).replace("\n", ""));
        String shown = rows(brands);
        for (String name : new String[]{"阿黛尔", "贝洛", "科尔文", "米拉", "索雷"}) {
            assertTrue(name + " in\n" + shown, shown.contains(name));
        }

        clickText(brands, "贝洛");
        // The brand page is started from the brand list, not from the main screen.
        BrandActivity brand = openNext(list);
        waitForProducts(brand.findViewById(R.id.show_info), "复古马鞍包", "链条斜挎包");
        // The page header joins the brand's Latin and Chinese names with one space, and the page
        // also shows the brand story.
        waitUntil("the brand's name and story", () -> text(brand.getWindow().getDecorView()).contains("Bellot 贝洛")
                && text(brand.getWindow().getDecorView()).contains("意式简约，经典永恒。"));
    }

    @Test
    public void shopModuleLinkAndCouponOpenTheirProductLists() {
        RecyclerView home = fragment(HomeMultitPageFragment.class).recyclerView;
        waitUntil("the home rows", () -> home.getAdapter().getItemCount() > 0);
        BGABanner banner = row(home, 0).findViewById(R.id.banner_main_flip);
        // The banner is set to its first page before item 0 is tapped, so the tap hits the shop
        // link on that page.
        banner.setCurrentItem(0);
        banner.getItemView(0).performClick();
        SelectTopictListActivity module = openNext(main);
        // The module's products mix rent-only and other products, since 刺绣斜挎包 and 迷你水桶包 both come
        // from RENT.
        waitForProducts(module.findViewById(R.id.show_info), "刺绣斜挎包", "迷你水桶包", "经典菱格手提包");

        // Nothing in the code opens the coupon's product list; it is built with the extras it reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponProductActivity.class);
        intent.putExtra("couponId", "cp2");
        intent.putExtra("title", "买包立减券");
        Activity coupon = StoreTestSupport.open(intent);
        // The coupon's list shows the two sale-only products, which never appear in the rent
        // browse list.
        waitForProducts(coupon.findViewById(R.id.swipe_target), "压纹钱包", "二手手提公文包");
    }

    @Test
    public void priceSortTappedTwiceListsByPriceUpThenDown() {
        View browse = fragment(BagSelectItemFragment.class).getView();
        RecyclerView products = browse.findViewById(R.id.show_info);
        waitForProducts(products, RENT);
        List<String> up = Arrays.asList("托特大容量包", "迷你水桶包", "复古马鞍包", "小牛皮单肩包", "晚宴手拿包", "链条斜挎包",
                "经典菱格手提包", "刺绣斜挎包"); // by rent price, ¥19 to ¥45
        // The same 排序 control is tapped twice: first for price ascending, then for descending.
        clickText(browse, "排序");
        waitUntil("the list by price up", () -> shownOrder(products).equals(up));
        clickText(browse, "排序");
        List<String> down = new ArrayList<>(up);
        // Descending order is taken as the exact reverse of the ascending list, so no two products
        // may share a rent price in a way that changes their order.
        Collections.reverse(down);
        waitUntil("the list by price down", () -> shownOrder(products).equals(down));
    }

    /** The server's products that the list shows, in the order shown. */
    private static List<String> shownOrder(RecyclerView list) {
        String shown = rows(list);
        // Names the list does not show are dropped, and the rest are sorted by where each first
        // appears in the joined text. For example, if 迷你水桶包 appears at index 40 and 托特大容量包 at
        // index 10, the result is 托特大容量包 then 迷你水桶包.
        return ALL.stream().filter(shown::contains).sorted(Comparator.comparingInt(shown::indexOf)).collect(Collectors.toList());
    }

    @Test
    public void buyTabListsProductsForSaleAndBrandTabListsBrandsByLetter() {
        main.tabLayout.getTabAt(1).select();
        BagSelectFragment select = fragment(BagSelectFragment.class);
        // The pager's pages are reached through its adapter: item 1 is the buy list and item 2 is
        // the brand page.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) select.viewPager.getAdapter();
        clickText(select.getView(), "买包");
        // 刺绣斜挎包 is also in RENT, so this one product appears in both the rent list and the buy
        // list.
        waitForProducts(pages.getItem(1).getView().findViewById(R.id.show_info), "压纹钱包", "二手手提公文包", "刺绣斜挎包");

        clickText(select.getView(), "品牌");
        // The main looper is run until idle so the brand page, attached after the tab tap, has
        // created its view before getView() is read.
        shadowOf(Looper.getMainLooper()).idle();
        View brands = pages.getItem(2).getView();
        RecyclerView letters = brands.findViewById(R.id.brand_letter);
        waitUntil("the brand letters", () -> letters.getAdapter() != null && "ABCMS".equals(rows(letters).replace("\n", "")));
        String shown = rows(brands.findViewById(R.id.show_info));
        // Letters appear as headers between the names. The list starts with the A header, and 贝洛
        // is directly followed by the C header, so B has only that one brand.
        assertTrue(shown, shown.startsWith("A\n") && shown.contains("贝洛\nC\n"));
    }
}
