/*
 * Checks that BagDetailsPresenter.confirmOrderV2 routes the server's answer to the right view
 * method. A request with the signed-in user's id ends in a single confirmOrderV2 call carrying the
 * order, and a request with an empty user id ends in a single orderOrder call with a code and a
 * message. request builds the same body for both tests (product p1, sale type 1, 7 trial days) and
 * varies only the user id.
 */
package com.lorvonix.store.presenter.details.impl;

import static com.lorvonix.store.StoreTestSupport.signIn;
import static org.junit.Assert.assertEquals;

import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.networkapi.request.OrderConfirmRequest;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.presenter.ViewRecorder;
import com.lorvonix.store.view.BagDetailsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The detail screen's order confirmation: a confirm without an order error code reaches
 * confirmOrderV2 with the request's own trial days, and a refused request reaches orderOrder.
 */
@RunWith(RobolectricTestRunner.class)
public class BagDetailsPresenterTest {

    static {
        StoreTestSupport.server();
    }

    private final ViewRecorder view = new ViewRecorder();

    private final BagDetailsPresenter presenter = new BagDetailsPresenter(view.view(BagDetailsView.class));

    @Test
    public void aConfirmWithoutErrorCodeGoesToConfirmOrderV2() {
        // signIn supplies the user id that the request carries.
        presenter.confirmOrderV2(request(signIn().getUserId()));
        OrderConfirmV2Response order = (OrderConfirmV2Response) view.await("confirmOrderV2")[0];
        assertEquals(0, order.getOrderOptionErrorCode());
        assertEquals("p1", order.getProductInfo().getProductId());
        // 7 is the trialDays set in request, so the order echoes the request's value.
        assertEquals(7, order.getTrialDays());
        // The exact list proves that no other view call, such as an error, was made on this path.
        assertEquals(Arrays.asList("confirmOrderV2"), view.calls());
    }

    @Test
    public void aSignedOutConfirmGoesToOrderOrderWithTheTokenCode() {
        // An empty user id is what makes the server refuse this request.
        presenter.confirmOrderV2(request(""));
        Object[] error = view.await("orderOrder");
        // error[0] is boxed, so assertEquals(Object, Object) compares Integer 3000 with it; a Long
        // or String code would not be equal.
        assertEquals(3000, error[0]);
        assertEquals("token错误", error[1]);
        assertEquals(Arrays.asList("orderOrder"), view.calls());
    }

    private static OrderConfirmRequest request(String userId) {
        OrderConfirmRequest request = new OrderConfirmRequest();
        request.setUserId(userId);
        request.setProductId("p1");
        request.setSaleType(1);
        request.setTrialDays(7);
        return request;
    }
}
