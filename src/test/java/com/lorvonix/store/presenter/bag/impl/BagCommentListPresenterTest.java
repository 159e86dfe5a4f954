/*
 * Drives BagCommentListPresenter and checks what it hands the view. Each test calls getListInfo
 * with a product id, a page and a page size, waits for the recorded listInfo call, and compares
 * the shareOrderProductId values in the list that is its first argument. StoreTestSupport.server()
 * runs once in the static block, before any field or test of the class.
 */
package com.lorvonix.store.presenter.bag.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.presenter.ViewRecorder;
import com.lorvonix.store.view.BagCommentListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Comment list: a product's list asks for every level of its comments; without a product the
 * shop-wide list comes; a page past the end is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class BagCommentListPresenterTest {

    static {
        StoreTestSupport.server();
    }

    private final ViewRecorder view = new ViewRecorder();

    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh recorder and
     * presenter, and calls from one test never show in another.
     */
    private final BagCommentListPresenter presenter = new BagCommentListPresenter(view.view(BagCommentListView.class));

    @Test
    public void aProductsListHasAllItsCommentLevels() {
        presenter.getListInfo("p1", 1, 15);
        assertEquals(List.of("sc1", "sc2"), ids(view.await("listInfo")));
    }

    @Test
    public void noProductGivesTheShopWideList() {
        presenter.getListInfo(null, 1, 15);
        List<String> ids = ids(view.await("listInfo"));
        // containsAll rather than equals, so other shop-wide comments on the server don't break
        // the test; the message prints the ids when it fails.
        assertTrue(ids.toString(), ids.containsAll(List.of("sc1", "sc2", "sc3")));
    }

    @Test
    public void aPagePastTheEndIsEmpty() {
        presenter.getListInfo("p1", 2, 15);
        // Page 2 of size 15 for p1, whose two comments fit on page 1, must come back as an empty
        // list and not as an error call.
        assertEquals(List.of(), ids(view.await("listInfo")));
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(Object[] args) {
        // The first listInfo argument is cast unchecked; any other element type fails with
        // ClassCastException inside map, not at the cast.
        return ((List<ProductCommentResponse>) args[0]).stream().map(ProductCommentResponse::getShareOrderProductId)
                .collect(Collectors.toList());
    }
}
