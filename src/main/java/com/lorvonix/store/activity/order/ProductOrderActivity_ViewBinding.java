/*
 * Binds the order confirmation screen by filling thirteen fields of ProductOrderActivity. Two of
 * these views also get click handlers that call back into the activity. The clicked views are kept
 * in fields of their own, so unbind() can still remove the listeners after the activity's
 * references are nulled. Otherwise the views would keep holding handlers that reference the
 * activity. Every lookup is required, so a layout lacking any of these ids fails at construction.
 */
package com.lorvonix.store.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.AddressShowView;
import com.lorvonix.store.widget.ItemOrderTextKey;
import com.lorvonix.store.widget.LoadingLayout;
import com.lorvonix.store.widget.PartImageView;
import com.lorvonix.store.widget.ShopInfoView;

/**
 * Binds the order confirmation views and the address and pay clicks into ProductOrderActivity;
 * unbind() detaches both listeners.
 */
public class ProductOrderActivity_ViewBinding implements Unbinder {
  private ProductOrderActivity target;

  /**
   * Kept only so unbind can detach the address click listener; by then the activity's addressView
   * field is already null.
   */
  private View viewOrderAddress;

  private View viewPayButton;

  @UiThread
  public ProductOrderActivity_ViewBinding(ProductOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductOrderActivity_ViewBinding(final ProductOrderActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View, so the same object both fills addressView after the cast and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.order_address, "field 'addressView' and method 'selectAddree'");
    // The order_address view must be a PartImageView; any other type makes castView throw, naming
    // the field.
    target.addressView = Utils.castView(view, R.id.order_address, "field 'addressView'", PartImageView.class);
    viewOrderAddress = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls selectAddree once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddree();
      }
    });
    target.addressInfoView = Utils.findRequiredViewAsType(source, R.id.address_info_view, "field 'addressInfoView'", AddressShowView.class);
    target.shopInfoView = Utils.findRequiredViewAsType(source, R.id.shop_info, "field 'shopInfoView'", ShopInfoView.class);
    target.packView = Utils.findRequiredViewAsType(source, R.id.item_pack_view, "field 'packView'", ItemOrderTextKey.class);
    target.orderInfoView = Utils.findRequiredViewAsType(source, R.id.order_info_view, "field 'orderInfoView'", LinearLayout.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.order_pay_price, "field 'orderPriceTv'", TextView.class);
    target.buyRemarkTv = Utils.findRequiredViewAsType(source, R.id.buy_remark, "field 'buyRemarkTv'", TextView.class);
    // The view variable is reused here to point at the pay button; the address view is already
    // saved in viewOrderAddress.
    view = Utils.findRequiredView(source, R.id.pay_button, "field 'payBt' and method 'payClick'");
    target.payBt = Utils.castView(view, R.id.pay_button, "field 'payBt'", Button.class);
    viewPayButton = view;
    // Same debounce as the address click, so a quick second tap does not call payClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payClick();
      }
    });
    target.stateView = Utils.findRequiredViewAsType(source, R.id.order_state_view, "field 'stateView'", ConstraintLayout.class);
    target.orderStateImage = Utils.findRequiredViewAsType(source, R.id.order_state_image, "field 'orderStateImage'", ImageView.class);
    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.order_state_info, "field 'orderStateTv'", TextView.class);
    target.orderStateBtn = Utils.findRequiredViewAsType(source, R.id.order_state_btn, "field 'orderStateBtn'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressView = null;
    target.addressInfoView = null;
    target.shopInfoView = null;
    target.packView = null;
    target.orderInfoView = null;
    target.orderPriceTv = null;
    target.buyRemarkTv = null;
    target.payBt = null;
    target.stateView = null;
    target.orderStateImage = null;
    target.orderStateTv = null;
    target.orderStateBtn = null;
    target.loadingLayout = null;

    // Listeners are removed through the saved views rather than the target fields, which are
    // already null at this point.
    viewOrderAddress.setOnClickListener(null);
    viewOrderAddress = null;
    viewPayButton.setOnClickListener(null);
    viewPayButton = null;
  }
}
