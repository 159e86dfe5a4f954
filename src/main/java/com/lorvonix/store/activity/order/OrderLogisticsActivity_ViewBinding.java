/*
 * Looks up four required views and stores them in OrderLogisticsActivity's fields, then sets those
 * fields back to null on unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches a given root. A missing view, or one of the wrong type, makes
 * findRequiredViewAsType throw, and the quoted field name appears in its message.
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
import com.lorvonix.store.widget.LoadingLayout;

/**
 * Binds the carrier, tracking number, trace container and loading layout into
 * OrderLogisticsActivity.
 */
public class OrderLogisticsActivity_ViewBinding implements Unbinder {
  private OrderLogisticsActivity target;

  @UiThread
  public OrderLogisticsActivity_ViewBinding(OrderLogisticsActivity target) {
    // The decor view is the whole window, so a matching id anywhere in it, title bar included, is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderLogisticsActivity_ViewBinding(OrderLogisticsActivity target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'companyTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'numberTv'", TextView.class);
    target.logisticsView = Utils.findRequiredViewAsType(source, R.id.v_logistics, "field 'logisticsView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogisticsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.companyTv = null;
    target.numberTv = null;
    target.logisticsView = null;
  }
}
