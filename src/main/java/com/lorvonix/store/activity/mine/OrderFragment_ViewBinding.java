/*
 * Binds an order tab's list, refresh layout, loading layout and the v_mongolian view into
 * OrderFragment, then clears them on unbind. The root passed in must already contain all four ids.
 * Each lookup is required and fails fast on a missing id.
 */
package com.lorvonix.store.activity.mine;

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
 * Binds an order tab's list, refresh layout, loading layout and shade view. Only the (target,
 * source) constructor exists: a fragment passes its inflated root.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.show_info, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // Bound as a plain View, so any view type under this id is accepted, unlike the three typed
    // lookups above.
    target.vMongoLian = Utils.findRequiredView(source, R.id.v_mongolian, "field 'vMongoLian'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // Refuses a second unbind; target is nulled right after this check, so each binding instance
    // clears the fragment once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.vMongoLian = null;
  }
}
