/*
 * Binds the renewal detail screen's views into an OrderRenewDetailActivity and clears them again.
 * The two-argument constructor finds each id under source and stores the view in the matching
 * field, failing if any id is missing. unbind sets every field to null and may run only once. No
 * click listeners are attached here, so unbinding only has to clear fields.
 */
package com.lorvonix.store.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.ItemLinearButton;
import com.lorvonix.store.widget.ItemOrderTextKey;
import com.lorvonix.store.widget.LoadingLayout;
import com.lorvonix.store.widget.ShopInfoView;

public class OrderRenewDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null to mark the binding as cleared.
   */
  private OrderRenewDetailActivity target;

  @UiThread
  public OrderRenewDetailActivity_ViewBinding(OrderRenewDetailActivity target) {
    // Searches the whole window by binding against its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRenewDetailActivity_ViewBinding(OrderRenewDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws and names the field if the id is absent, so the activity never ends up
    // with some of these fields set and others left null by a failed bind.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.shopInfoView = Utils.findRequiredViewAsType(source, R.id.shop_info, "field 'shopInfoView'", ShopInfoView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'infoView'", LinearLayout.class);
    target.vOrderPackPrice = Utils.findRequiredViewAsType(source, R.id.item_pack_view, "field 'vOrderPackPrice'", ItemOrderTextKey.class);
    target.vOrderCardPrice = Utils.findRequiredViewAsType(source, R.id.item_card_pack_view, "field 'vOrderCardPrice'", ItemOrderTextKey.class);
    target.vOrderMenoyPrice = Utils.findRequiredViewAsType(source, R.id.item_order_money_view, "field 'vOrderMenoyPrice'", ItemOrderTextKey.class);
    target.tvOrderLessPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_less_price, "field 'tvOrderLessPrice'", TextView.class);
    target.renewCode = Utils.findRequiredViewAsType(source, R.id.renew_order_code, "field 'renewCode'", TextView.class);
    target.renewTime = Utils.findRequiredViewAsType(source, R.id.renew_order_time, "field 'renewTime'", ItemLinearButton.class);
    target.renewNote = Utils.findRequiredViewAsType(source, R.id.renew_note, "field 'renewNote'", TextView.class);
    target.itemOrderCardPrice = Utils.findRequiredViewAsType(source, R.id.item_card_price_view, "field 'itemOrderCardPrice'", ItemOrderTextKey.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRenewDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated call fails at the check above.
    this.target = null;

    target.loadingLayout = null;
    target.shopInfoView = null;
    target.infoView = null;
    target.vOrderPackPrice = null;
    target.vOrderCardPrice = null;
    target.vOrderMenoyPrice = null;
    target.tvOrderLessPrice = null;
    target.renewCode = null;
    target.renewTime = null;
    target.renewNote = null;
    target.itemOrderCardPrice = null;
  }
}
