/*
 * Looks up three required views in the activity's view tree and stores them in
 * OrderSelectCouponActivity's fields. unbind() sets them to null and refuses a second call. A
 * layout without one of these ids, or with the wrong view type behind it, fails in the
 * constructor.
 */
package com.lorvonix.store.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the coupon list, its refresh layout and loading layout into OrderSelectCouponActivity.
 */
public class OrderSelectCouponActivity_ViewBinding implements Unbinder {
  private OrderSelectCouponActivity target;

  @UiThread
  public OrderSelectCouponActivity_ViewBinding(OrderSelectCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSelectCouponActivity_ViewBinding(OrderSelectCouponActivity target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The list comes from the show_info id; the quoted field name only labels the error if that
    // view is missing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.show_info, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSelectCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind trips the check above.
    this.target = null;

    target.loadingLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
