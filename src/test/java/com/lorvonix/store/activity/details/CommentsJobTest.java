/*
 * Tests of reading, liking and writing comments, driving the real screens against the shared test
 * server. store is that server's data, which tests both read and change. Where they change a row,
 * they restore it afterwards. homeComments scrolls the home list until it finds the comment row.
 * commentsOfProduct goes from module m4's product list through a product's details to its full
 * comment list. comment looks up the text of a stored comment, so tests can compare it with what
 * screens show.
 */
package com.lorvonix.store.activity.details;

import static com.lorvonix.store.StoreTestSupport.clickText;
import static com.lorvonix.store.StoreTestSupport.items;
import static com.lorvonix.store.StoreTestSupport.open;
import static com.lorvonix.store.StoreTestSupport.openNext;
import static com.lorvonix.store.StoreTestSupport.signIn;
import static com.lorvonix.store.StoreTestSupport.text;
import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvonix.store.R;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.homepage.HomeCommentOrderActivity;
import com.lorvonix.store.activity.homepage.HomeMultitPageFragment;
import com.lorvonix.store.activity.homepage.ProductListActivity;
import com.lorvonix.store.dialog.ShareCommentDialog;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.zhihu.matisse.Matisse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import shopserver.ShopStore;

/** Comments: read from home and from a product's details, liked, and written with pictures for a finished order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class CommentsJobTest {

    static {
        // Runs once at class load, so the server is up before any screen is opened.
        StoreTestSupport.server();
    }

    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /**
     * The same store the server answers from. The tests look rows up by column value with find and
     * read the stored fields.
     */
    private final ShopStore store = StoreTestSupport.server().store();

    /** The home tab's row of comments, as the app starts the main screen after its advert. */
    private static RecyclerView homeComments(NewMainActivity main) {
        RecyclerView rows = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The ternary keeps the last HomeMultitPageFragment found. If no fragment matches,
            // rows stays at its previous value.
            rows = f instanceof HomeMultitPageFragment ? ((HomeMultitPageFragment) f).recyclerView : rows;
        }
        // rows is reassigned in the loop, so it cannot be captured by the lambda. This
        // effectively-final copy can.
        RecyclerView list = rows;
        waitUntil("the home rows", () -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row far down may not have a view holder until the list lays out again. Each
            // position is scrolled to, and the list is then measured and laid out at its current
            // size, so the row gets a holder straight away.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // The first row that contains the inner comment list is returned, not the row itself.
            if (row != null && row.itemView.findViewById(R.id.rv_home_comment_list) != null) {
                return row.itemView.findViewById(R.id.rv_home_comment_list);
            }
        }
        throw new AssertionError("no comments on home");
    }

    /** The comment list the details of the product at position of module m4's list open. */
    private static BagCommentListActivity commentsOfProduct(int position) {
        ProductListActivity list = open(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("moduleId", "m4"));
        RecyclerView products = list.findViewById(R.id.show_info);
        // getChildAt indexes laid-out child views, not adapter positions. The two match here only
        // because the freshly opened list starts at the top.
        waitUntil("the products", () -> products.getChildCount() > position);
        products.getChildAt(position).performClick();
        BagProductDetailsActivity details = openNext(list);
        RecyclerView parts = details.findViewById(R.id.swipe_target);
        // 晒单（ is the heading of the comment section. Waiting for it means the details' comment
        // data has arrived.
        waitUntil("the comments part", () -> items(parts).contains("晒单（"));
        // tv_comment_more exists in the activity only once the row that holds it has been bound.
        // The list is scrolled one position further, and the looper idled, until that happens.
        for (int i = 0; details.findViewById(R.id.tv_comment_more) == null; i++) {
            parts.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        details.findViewById(R.id.tv_comment_more).performClick();
        BagCommentListActivity comments = openNext(details);
        // The comment list loads asynchronously, so callers get it only once it shows some text.
        waitUntil("the comments", () -> items(comments.findViewById(R.id.show_info)).length() > 0);
        return comments;
    }

    private static String comment(String id) {
        // Looks up the comment by its shareOrderProductId and returns its desc, the text a screen
        // shows for it.
        return StoreTestSupport.server().store().find("comments", "shareOrderProductId", id).get("desc").getAsString();
    }

    @Test
    public void homeCommentOpensItsDetailWhereALikeCounts() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewMainActivity.class).putExtra("ADVERT_FLAG", true)).setup().get();
        RecyclerView comments = homeComments(main);
        // Sign-in happens after home has loaded, so the home rows come from the signed-out state,
        // while the like needs a signed-in user.
        UserResponse user = signIn();
        String desc = ((TextView) comments.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString();
        // The tapped comment's server row is found by its shown text. The like count is read
        // before the tap so it can be compared afterwards.
        JsonObject row = store.find("comments", "desc", desc);
        int likes = row.get("likeNum").getAsInt();
        comments.getChildAt(0).performClick();
        BagCommentDetailActivity detail = openNext(main);
        waitUntil("the comment", () -> text(detail.getWindow().getDecorView()).contains(desc));
        assertTrue(text(detail.getWindow().getDecorView()).contains(row.get("userNickName").getAsString()));
        clickText(detail.getWindow().getDecorView(), "点赞");
        // The button's text changes to 已点赞 once the like succeeds.
        waitUntil("the like shown", () -> "已点赞".equals(((TextView) detail.findViewById(R.id.tv_like_btn)).getText().toString()));
        assertEquals(likes + 1, row.get("likeNum").getAsInt());
        // The like is also stored as a commentLikes row that links the signed-in user to the
        // comment's shareOrderProductId.
        assertEquals(row.get("shareOrderProductId").getAsString(),
                store.find("commentLikes", "userId", user.getUserId()).get("shareOrderProductId").getAsString());
    }

    @Test
    public void commentWithoutPicturesCanStillBeShared() {
        signIn();
        JsonObject row = store.find("comments", "shareOrderProductId", "sc3");
        String images = row.get("imagUrl").getAsString();
        // The comment's pictures are removed for this test only. The finally block puts the
        // original value back, so later tests still see them.
        row.addProperty("imagUrl", "");
        try {
            BagCommentDetailActivity detail = open(new Intent(RuntimeEnvironment.getApplication(), BagCommentDetailActivity.class)
                    .putExtra("shareOrderProductId", "sc3"));
            waitUntil("the comment", () -> text(detail.getWindow().getDecorView()).contains(comment("sc3")));
            detail.findViewById(R.id.tv_comment_share).performClick();
            // Sharing still opens the share dialog when there are no pictures.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ShareCommentDialog);
        } finally {
            row.addProperty("imagUrl", images);
        }
    }

    @Test
    public void productCommentListShowsThatProductsCommentsOnly() {
        String shown = items(commentsOfProduct(0).findViewById(R.id.show_info));
        // Product 0 of module m4 owns comments sc1 and sc2. sc3 belongs to another product and
        // must not appear.
        assertTrue(shown, shown.contains(comment("sc1")) && shown.contains(comment("sc2")));
        assertFalse(shown, shown.contains(comment("sc3")));
    }

    @Test
    public void commentWrittenWithPicturesForAFinishedOrderAppearsInTheProductsComments() throws Exception {
        // This phone number signs in the demo user, whose orders include a finished one for
        // 托特大容量包.
        signIn("13800138000");
        HomeCommentOrderActivity orders = open(new Intent(RuntimeEnvironment.getApplication(), HomeCommentOrderActivity.class));
        RecyclerView list = orders.findViewById(R.id.show_info);
        waitUntil("the orders to comment", () -> text(list).contains("托特大容量包"));
        View order = null;
        // Looks for the first laid-out row that shows the product name. The earlier wait makes
        // sure such a row exists.
        for (int i = 0; order == null; i++) {
            order = text(list.getChildAt(i)).contains("托特大容量包") ? list.getChildAt(i) : null;
        }
        clickText(order, orders.getString(R.string.order_comment));
        BagCommentActivity write = openNext(orders);
        // Camera permission is granted before the add-picture cell is tapped, since the tap is
        // expected to start the chooser straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView pictures = write.findViewById(R.id.rcy_select_imgs);
        pictures.getChildAt(0).findViewById(R.id.fiv).performClick();
        Intent chooser = shadowOf(write).getNextStartedActivity(); // the image chooser, started for a result
        ArrayList<Uri> picked = new ArrayList<>();
        // Two small JPEG files in the app's cache stand in for the pictures a user would pick,
        // passed as file Uris.
        for (int i = 0; i < 2; i++) {
            File file = new File(write.getCacheDir(), "picked" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picked.add(Uri.fromFile(file));
        }
        // The chooser's result is handed back with the picker's selection extra. The counter then
        // reads 2/5 for the two pictures.
        shadowOf(write).receiveResult(chooser, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, picked));
        assertEquals("2/5", ((TextView) write.findViewById(R.id.tv_select_num)).getText().toString());
        ((EditText) write.findViewById(R.id.ed_add_msg)).setText("背了一周，很能装，推荐！");
        write.findViewById(R.id.btn_add).performClick();
        waitUntil("the share screen", () -> shadowOf(write).peekNextStartedActivity() != null);
        // Submitting the comment leads on to ShareCommentActiviy.
        assertEquals(ShareCommentActiviy.class.getName(), shadowOf(write).getNextStartedActivity().getComponent().getClassName());
        JsonObject written = store.find("comments", "desc", "背了一周，很能装，推荐！");
        // The new comment is stored against product p5, the product of the order it was written
        // for.
        assertEquals("p5", written.get("productId").getAsString());
        String images = written.get("imagUrl").getAsString();
        assertEquals(2, images.split(",").length);
        // imagUrl is a comma-separated list with two entries, and exactly two upload rows have an
        // objectKey that appears in it, so both picked files were uploaded.
        assertTrue(images, store.table("uploads").stream().filter(u -> images.contains(u.get("objectKey").getAsString())).count() == 2);
        // Position 3 of module m4's list is the product the comment was written for, so the new
        // comment must be in its list.
        String shown = items(commentsOfProduct(3).findViewById(R.id.show_info));
        assertTrue(shown, shown.contains("背了一周，很能装，推荐！"));
    }
}
