/*
 * Keeps a product like pending across a trip to the login screen. jumpToLoginPage stores the
 * product id in shared preferences under PRODUCT_KEY and opens the login activity. A later
 * clickLike reads that id back and sends the like request. On success it broadcasts a
 * ProductListEvent and clears the stored id.
 */
package com.lorvonix.store.utils;

import android.app.Activity;
import android.content.Intent;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.event.ProductListEvent;
import com.lorvonix.store.model.UserLikeModel;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.presenter.like.impl.LikePresenter;

import org.greenrobot.eventbus.EventBus;

public class SelectLike {

    public  static final String PRODUCT_KEY = "productId";
    public  static void clickLike(Activity activity) {
        final String productId = SpUtils.getString(activity, PRODUCT_KEY);
        // An empty stored id means nothing is pending, since a successful like resets it to empty
        // text.
        if (null != productId && productId.length() > 0) {
            LikePresenter likePresenter = new LikePresenter();
            UserLikeRequest userLikeRequest = new UserLikeRequest();
            userLikeRequest.setProductId(productId);
            // The subscription is registered with the presenter, which also supplies the user id
            // for the request.
            likePresenter.addSubscription(UserLikeModel
                    .addUserLikeProduct(likePresenter
                            .getUserId(), userLikeRequest, null)
                    .subscribe(
                            new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                                @Override
                                public void onSuccess(MsgResponse data) {
                                    // The id is cleared only when the response flag is true, so on
                                    // a false flag it stays stored and the next clickLike sends it
                                    // again.
                                    if (data.isFlag()) {
                                        ProductListEvent productListEvent = new ProductListEvent();
                                        productListEvent.setId(productId);
                                        EventBus.getDefault().post(productListEvent);
                                        SpUtils.putString(activity, PRODUCT_KEY, "");
                                    }
                                }

                            })));
        }
    }

    public static void   jumpToLoginPage(Activity activity,String productId) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The id is saved before the login activity starts so it is in place when clickLike later
        // reads it.
        SpUtils.putString(activity,PRODUCT_KEY,productId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_bottom_in,
                R.anim.slide_bottom_out);
    }


}
