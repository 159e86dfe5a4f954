/*
 * Covers the address book through its screens and through the server's addresses table. One test
 * adds an address from the mine tab using the three-wheel region dialog, then checks both the list
 * row and the stored area. The other seeds two addresses, changes the default and then deletes
 * one. Helpers find views by type or label, drive NumberPicker wheels as a swipe would, and run
 * the main looper before fetching a RecyclerView row, because rows are bound only after layout and
 * animation.
 */
package com.lorvonix.store.activity.mine.address;

import static com.lorvonix.store.StoreTestSupport.clickText;
import static com.lorvonix.store.StoreTestSupport.openNext;
import static com.lorvonix.store.StoreTestSupport.server;
import static com.lorvonix.store.StoreTestSupport.signIn;
import static com.lorvonix.store.StoreTestSupport.text;
import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvonix.store.R;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.mine.MyAddressActivity;
import com.lorvonix.store.activity.mine.UserInfoFragment;
import com.lorvonix.store.networkapi.response.UserResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Addresses: one added with the region picker appears in the list; default and delete change it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AddressJobTest {

    static {
        StoreTestSupport.server();
    }

    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /**
     * Adds root and every descendant that is an instance of type to into, parents before children,
     * and returns that same list so callers can pass a fresh one inline.
     */
    private static <T extends View> List<T> all(View root, Class<T> type, List<T> into) {
        if (type.isInstance(root)) {
            into.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all(((ViewGroup) root).getChildAt(i), type, into);
        }
        return into;
    }

    /**
     * Returns the first text view in the latest dialog, in tree order, whose whole text equals
     * label; the test fails when the dialog has none.
     */
    private static View dialogButton(String label) {
        for (TextView v : all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (label.equals(v.getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no " + label + " in the dialog");
    }

    /** Turns the wheel to the item as a user's swipe does, telling its listener. */
    private static void turn(NumberPicker wheel, String item) {
        // The old value is read before setValue so the listener gets the real from and to values.
        // setValue does not call the listener itself, so it is called by hand.
        int old = wheel.getValue();
        // The index among the displayed values is used as the value, which holds while the wheel's
        // minimum is zero. An item not offered gives -1 and fails the assertion.
        int to = Arrays.asList(wheel.getDisplayedValues()).indexOf(item);
        assertTrue(item + " offered", to >= 0);
        wheel.setValue(to);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, to);
    }

    /** The row at position, scrolled to, once the list has laid out (and animated) its latest data. */
    private static View row(RecyclerView list, int position) {
        // Idling the main looper for a second before and after the scroll lets pending adapter
        // updates, layout and item animations finish, so a view holder exists at position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Keeps only the user's own rows from the server's addresses table, in table order.
     */
    private static List<JsonObject> addresses(UserResponse user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : server().store().table("addresses")) {
            if (user.getUserId().equals(a.get("userId").getAsString())) {
                mine.add(a);
            }
        }
        return mine;
    }

    @Test
    public void anAddressAddedWithTheRegionPickerAppearsInTheList() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        UserResponse user = signIn();
        // Selects the fourth tab; the loop keeps the view of the last UserInfoFragment among the
        // attached fragments.
        main.tabLayout.getTabAt(3).select();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof UserInfoFragment ? f.getView() : tab;
        }
        TextView name = tab.findViewById(R.id.tv_user_name);
        waitUntil("the tab shows the user", () -> user.getNickname().equals(name.getText().toString()));
        tab.findViewById(R.id.um_address).performClick();
        MyAddressActivity list = openNext(main);
        RecyclerView rows = list.findViewById(R.id.show_info);

        list.findViewById(R.id.title_right_fl).performClick();
        AddAddressActivity add = openNext(list);
        // The add screen fills in the contact phone with the signed-in user's phone.
        assertEquals(user.getPhone(), ((EditText) add.findViewById(R.id.user_address_ohone_edit)).getText().toString());
        ((EditText) add.findViewById(R.id.shipping_person)).setText("李女士");
        ((EditText) add.findViewById(R.id.address_detail_edit)).setText("文三路90号");
        clickText(add.getWindow().getDecorView(), "所在地区");
        // The region dialog's wheels are taken in tree order and turned province, city, then
        // district, one after another.
        List<NumberPicker> wheels = all(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                NumberPicker.class, new ArrayList<>());
        turn(wheels.get(0), "浙江省");
        turn(wheels.get(1), "杭州市");
        turn(wheels.get(2), "西湖区");
        dialogButton("确定").performClick();
        // After 确定 the three chosen names are shown joined with no separator.
        assertEquals("浙江省杭州市西湖区", ((TextView) add.findViewById(R.id.address_select_show)).getText().toString());
        clickText(add.getWindow().getDecorView(), "保存");
        waitUntil("the address is saved", add::isFinishing);

        // The list, still open under the add screen, picks up the saved address, while the server
        // row keeps the district alone in area.
        waitUntil("the list shows the address", () -> rows.getAdapter().getItemCount() == 1);
        String shown = text(row(rows, 0));
        assertTrue(shown, shown.contains("李女士") && shown.contains("浙江省杭州市西湖区") && shown.contains("文三路90号"));
        assertEquals("西湖区", addresses(user).get(0).get("area").getAsString());
    }

    @Test
    public void makingAnotherAddressDefaultThenDeletingOneChangesTheList() {
        UserResponse user = signIn();
        // Seeds two addresses with ids built from the user id and the name; 甲 starts as the
        // default and 乙 does not.
        for (String who : new String[]{"甲", "乙"}) {
            JsonObject a = new JsonObject();
            a.addProperty("addressId", "a-" + user.getUserId() + who);
            a.addProperty("userId", user.getUserId());
            a.addProperty("contactName", who);
            a.addProperty("contactPhone", user.getPhone());
            a.addProperty("province", "上海市");
            a.addProperty("city", "上海市");
            a.addProperty("area", "徐汇区");
            a.addProperty("addressDetail", who + "路1号");
            a.addProperty("defaultAddress", who.equals("甲"));
            server().store().table("addresses").add(a);
        }
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.show_info);
        waitUntil("the list shows both addresses", () -> rows.getAdapter().getItemCount() == 2);
        // Row order is not fixed, so the text of row 0 decides which position holds 乙 before its
        // default toggle is clicked.
        row(rows, text(row(rows, 0)).contains("乙") ? 0 : 1).findViewById(R.id.default_address).performClick();
        waitUntil("the default changes", () -> "设置默认地址成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        // After the change exactly one stored row, the one for 乙, must be the default.
        for (JsonObject a : addresses(user)) {
            assertEquals(a.get("contactName").getAsString().equals("乙"), a.get("defaultAddress").getAsBoolean());
        }
        // A row counts as checked when its toggle image was made from checkbox_per. The wait
        // passes only when that holds for 乙's row and not for 甲's.
        waitUntil("the list marks 乙 as default", () -> {
            for (int i = 0; i < 2; i++) {
                View r = row(rows, i);
                boolean checked = shadowOf(((ImageView) r.findViewById(R.id.default_address)).getDrawable())
                        .getCreatedFromResId() == R.drawable.checkbox_per;
                if (checked != text(r).contains("乙")) {
                    return false;
                }
            }
            return true;
        });

        // The row showing 甲 is found the same way, and its delete needs the dialog's 确定 before
        // both the list and the table drop to one.
        row(rows, text(row(rows, 0)).contains("甲") ? 0 : 1).findViewById(R.id.delete_button).performClick();
        dialogButton("确定").performClick();
        waitUntil("the list drops 甲", () -> rows.getAdapter().getItemCount() == 1);
        assertFalse(text(row(rows, 0)).contains("甲"));
        assertEquals(1, addresses(user).size());
    }
}
