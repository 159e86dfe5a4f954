/*
 * Checks the likes features against the shared test server, reading the server's in-memory likes
 * table to see whether a like was stored or removed. One test likes a product on its details page
 * and unlikes it from the wish-list tab of the main screen. One hosts the like page in a bare
 * FragmentActivity and likes a recommendation. One posts a comment and a friend's like through the
 * API before opening the screen that counts the user's collected likes. The liked and fragment
 * helpers are shared by the tests.
 */
package com.lorvonix.store.activity.like;

import static com.lorvonix.store.StoreTestSupport.items;
import static com.lorvonix.store.StoreTestSupport.open;
import static com.lorvonix.store.StoreTestSupport.openNext;
import static com.lorvonix.store.StoreTestSupport.signIn;
import static com.lorvonix.store.StoreTestSupport.text;
import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.activity.homepage.HomeCollectLikeActivity;
import com.lorvonix.store.activity.homepage.ProductListActivity;
import com.lorvonix.store.http.HttpClient;
import com.lorvonix.store.networkapi.api.ProductApi;
import com.lorvonix.store.networkapi.request.AddCommentRequest;
import com.lorvonix.store.networkapi.response.UserResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import shopserver.ShopStore;

/** Likes: the wish list of liked products (main screen tab and the like page) and the likes a user's comments collect. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class LikesJobTest {

    static {
        // Runs once when the class is initialised, so the server exists before the store field
        // below reads it.
        StoreTestSupport.server();
    }

    @Rule
    public final TestRule closeScreens = StoreTestSupport.closeScreens();

    /**
     * The same server's store that the app talks to, read directly so the tests can check stored
     * likes and comments without going through a screen.
     */
    private final ShopStore store = StoreTestSupport.server().store();

    private boolean liked(UserResponse user, String productId) {
        // True when any like record pairs this user's id with the product id. A record missing
        // either field would throw a NullPointerException.
        return store.table("likes").stream().anyMatch(l -> user.getUserId().equals(l.get("userId").getAsString())
                && productId.equals(l.get("productId").getAsString()));
    }

    @Test
    public void productLikedOnItsDetailsIsOnTheWishListAndCanBeUnlikedThere() {
        // The main screen is built before signing in. The wish list is only loaded later, when its
        // tab is selected, so it sees the signed-in user.
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewMainActivity.class).putExtra("ADVERT_FLAG", true)).setup().get();
        UserResponse user = signIn();
        ProductListActivity list = open(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("moduleId", "m4"));
        RecyclerView products = list.findViewById(R.id.show_info);
        // At least two rows are needed because the second row is tapped; the details wait below
        // confirms it is 小牛皮单肩包 (p2).
        waitUntil("the products", () -> products.getChildCount() > 1);
        products.getChildAt(1).performClick();
        BagProductDetailsActivity details = openNext(list);
        waitUntil("the details", () -> items(details.findViewById(R.id.swipe_target)).contains("小牛皮单肩包"));
        // The click goes to the icon's parent, and the size check makes sure that area was laid
        // out before it is clicked.
        View collect = (View) details.findViewById(R.id.image_bag_details_collect).getParent(); // the icon's tap area
        assertTrue("the collect icon's tap area has no size", collect.getWidth() > 0 && collect.getHeight() > 0);
        collect.performClick();
        waitUntil("the like", () -> liked(user, "p2"));

        // Tab index 2 is the wish list here, and selecting it is what adds UserCollectFragment to
        // the activity.
        main.tabLayout.getTabAt(2).select();
        UserCollectFragment wishes = fragment(main, UserCollectFragment.class);
        // the liked cards (the recommendations below may show the product before the likes arrive)
        waitUntil("the wish list", () -> text(wishes.getView().findViewById(R.id.viewpager_like_header)).contains("小牛皮单肩包"));
        assertEquals(View.GONE, wishes.getView().findViewById(R.id.v_collect_empty).getVisibility());

        // The card found here must be the liked p2, since it is the only like this new user has.
        ProductLikeFragment page = fragment(main, ProductLikeFragment.class);
        View uncollect = (View) page.getView().findViewById(R.id.image_product_like_collect).getParent();
        assertTrue("the wish card's collect area has no size", uncollect.getWidth() > 0 && uncollect.getHeight() > 0);
        uncollect.performClick();
        waitUntil("the like removed", () -> !liked(user, "p2"));
        main.tabLayout.getTabAt(0).select();
        main.tabLayout.getTabAt(2).select(); // the wish list reloads when shown again
        // isShown also needs every ancestor to be visible, so the empty view only counts once the
        // whole fragment shows it.
        waitUntil("the empty wish list", () -> wishes.getView().findViewById(R.id.v_collect_empty).isShown());
    }

    /**
     * Returns the first fragment of that type in the activity's own fragment manager; nested child
     * fragments are not searched. No match fails the test with an AssertionError naming the type.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void likePageLikesARecommendationAndCountsIt() {
        UserResponse user = signIn();
        // nothing in the app adds LikeFragment: it is hosted as a tab page would host it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LikeFragment like = new LikeFragment();
        // commitNow creates the fragment's view synchronously, so recyclerView is set when it is
        // read on the next step.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, like).commitNow();
        RecyclerView list = like.recyclerView;
        waitUntil("the recommendations", () -> items(list).contains("小牛皮单肩包"));
        // Positions are visited one at a time until the like is stored. Scrolling and then idling
        // the looper lays out the row so its holder exists. If no row ever shows p2, the index
        // runs past the last row, no holder is found, and the loop ends in a NullPointerException.
        for (int i = 0; !liked(user, "p2"); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (text(row).contains("小牛皮单肩包")) {
                row.findViewById(R.id.collect_view).performClick();
                waitUntil("the like", () -> liked(user, "p2"));
            }
        }
        // the page reloads: one liked product counted, and it moves from the recommendations to the header above them
        waitUntil("the like counted", () -> "1".contentEquals(((TextView) like.getView().findViewById(R.id.tv_like_all)).getText()));
        waitUntil("the recommendations reloaded", () -> {
            String all = items(list);
            // The first holder's text is treated as the header. This relies on items(list)
            // starting with that same text, so cutting off header.length() characters leaves only
            // the recommendations.
            String header = text(list.findViewHolderForAdapterPosition(0).itemView);
            return header.contains("小牛皮单肩包") && !all.substring(header.length()).contains("小牛皮单肩包");
        });
    }

    @Test
    public void collectedLikesListTheUsersCommentsWithTheirLikes() {
        UserResponse user = signIn();
        // The comment and the like are made through the app's API interface, so only the final
        // screen is driven through the UI.
        ProductApi api = HttpClient.getInstance().createService(ProductApi.class);
        AddCommentRequest comment = new AddCommentRequest();
        comment.setProductId("p3");
        comment.setUserId(user.getUserId());
        comment.setDesc("马鞍包复古又百搭");
        comment.setImgUrl(StoreTestSupport.server().baseUrl() + "img/mine.png");
        api.createComment(comment).toBlocking().first();
        // The server gives the new comment its id, and the id is read back from the store by the
        // comment's text.
        String id = store.find("comments", "desc", "马鞍包复古又百搭").get("shareOrderProductId").getAsString();
        // Signing in a second user makes the next like come from someone other than the comment's
        // author.
        UserResponse friend = signIn();
        api.likeComment(friend.getUserId(), id).toBlocking().first();
        // Signing back in by phone restores the author as the current user before the likes screen
        // opens.
        signIn(user.getPhone());
        HomeCollectLikeActivity likes = open(new Intent(RuntimeEnvironment.getApplication(), HomeCollectLikeActivity.class));
        RecyclerView list = likes.findViewById(R.id.show_info);
        waitUntil("the user's comments", () -> items(list).contains("马鞍包复古又百搭"));
        // The one like from the friend must show as a count of one on the author's comment row.
        assertTrue(items(list), items(list).contains("已集1个赞"));
    }
}
