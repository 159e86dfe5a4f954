/*
 * Connects the views of a ProductLikeFragment card layout to that fragment's fields, and later
 * releases them. The constructor looks up each view by id under source and casts it to the field's
 * type. unbind reverses this exactly once, nulling the same twelve fields.
 */
package com.lorvonix.store.activity.like;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.widget.LikeFlowLayout;
import com.lorvonix.store.widget.PriceHideView;
import com.lorvonix.store.widget.RentPriceView;

public class ProductLikeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, kept until unbind runs; null afterwards is what marks the bindings as
   * cleared.
   */
  private ProductLikeFragment target;

  /**
   * Runs on the UI thread with source as the inflated card root. Each lookup fails if its id is
   * missing or the view has another class, so the layout must hold all twelve views. The quoted
   * text names the field in that failure message.
   */
  @UiThread
  public ProductLikeFragment_ViewBinding(ProductLikeFragment target, View source) {
    this.target = target;

    target.bagImageView = Utils.findRequiredViewAsType(source, R.id.image_product_like, "field 'bagImageView'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout_product_like, "field 'layout'", ConstraintLayout.class);
    target.collectImageView = Utils.findRequiredViewAsType(source, R.id.image_product_like_collect, "field 'collectImageView'", ImageView.class);
    target.engNaemText = Utils.findRequiredViewAsType(source, R.id.text_product_like_eng_name, "field 'engNaemText'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_product_like_name, "field 'nameTextView'", TextView.class);
    // priceTextView and markPriceTv are custom price widgets, so the layout must declare these
    // exact classes, not plain TextViews.
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.text_product_like_price, "field 'priceTextView'", RentPriceView.class);
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.layout_product_like_collect, "field 'collectLayout'", RelativeLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.product_state, "field 'stateView'", ConstraintLayout.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.shop_state, "field 'stateTv'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.bag_tag, "field 'flowLayout'", LikeFlowLayout.class);
    target.markPriceTv = Utils.findRequiredViewAsType(source, R.id.bag_market_price, "field 'markPriceTv'", PriceHideView.class);
    target.tvSpiekType = Utils.findRequiredViewAsType(source, R.id.tv_spike_tag, "field 'tvSpiekType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductLikeFragment target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the destroyed card hierarchy be released even while the
    // fragment object lives on.
    target.bagImageView = null;
    target.layout = null;
    target.collectImageView = null;
    target.engNaemText = null;
    target.nameTextView = null;
    target.priceTextView = null;
    target.collectLayout = null;
    target.stateView = null;
    target.stateTv = null;
    target.flowLayout = null;
    target.markPriceTv = null;
    target.tvSpiekType = null;
  }
}
