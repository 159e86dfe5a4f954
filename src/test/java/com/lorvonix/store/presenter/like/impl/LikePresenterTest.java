/*
 * Checks LikePresenter.getRecommendAndLikeList. The first test sets up its own state by calling
 * ProductApi and UserLikeApi directly and blocking on each observable's first item, so the like is
 * stored before the presenter asks; it then waits for refreshRecommendAndLikeList and checks both
 * lists. The second test passes an unknown user id and expects showErrorInfo alone.
 */
package com.lorvonix.store.presenter.like.impl;

import static com.lorvonix.store.StoreTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.http.HttpClient;
import com.lorvonix.store.networkapi.api.ProductApi;
import com.lorvonix.store.networkapi.api.UserLikeApi;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.ViewRecorder;
import com.lorvonix.store.view.LikeBagView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Recommendations and likes fetched one after the other: the view gets both in one call, likes
 * first, or only the error when either fails.
 */
@RunWith(RobolectricTestRunner.class)
public class LikePresenterTest {

    static {
        StoreTestSupport.server();
    }

    private final ViewRecorder view = new ViewRecorder();

    private final LikePresenter presenter = new LikePresenter(view.view(LikeBagView.class));

    @Test
    @SuppressWarnings("unchecked")
    public void bothListsArriveInOneCallWithTheLikesFirst() {
        UserResponse user = signIn();
        // The first recommended product becomes the liked one, so the test needs no fixed product
        // id; an empty recommendation list would throw here.
        String liked = HttpClient.getInstance().createService(ProductApi.class).getRecommendProductList(user.getUserId())
                .toBlocking().first().getResult().get(0).getProductId();
        UserLikeRequest like = new UserLikeRequest();
        like.setProductId(liked);
        // toBlocking().first() waits for the server's answer, so the like exists before
        // getRecommendAndLikeList runs.
        HttpClient.getInstance().createService(UserLikeApi.class).addUserLikeProduct(user.getUserId(), like).toBlocking().first();

        presenter.getRecommendAndLikeList(user.getUserId(), 1, 10);
        Object[] lists = view.await("refreshRecommendAndLikeList");
        List<ProductListResponse> likes = (List<ProductListResponse>) lists[0];
        List<ProductListResponse> recommended = (List<ProductListResponse>) lists[1];
        // The freshly signed-in user has exactly one like, the one added above.
        assertEquals(1, likes.size());
        assertEquals(liked, likes.get(0).getProductId());
        assertFalse(recommended.isEmpty());
        // The liked product must not appear again among the recommendations.
        recommended.forEach(p -> assertFalse(liked.equals(p.getProductId())));
        // One call in all: the view never receives one list without the other.
        assertEquals(Arrays.asList("refreshRecommendAndLikeList"), view.calls());
    }

    @Test
    public void aFailedLikeListGivesOnlyTheError() {
        // "nobody" is not a signed-in user id, so the server answers with its token error, code
        // 3000.
        presenter.getRecommendAndLikeList("nobody", 1, 10);
        Object[] error = view.await("showErrorInfo");
        assertEquals(3000, error[0]);
        assertEquals("token错误", error[1]);
        assertEquals(Arrays.asList("showErrorInfo"), view.calls());
    }
}
