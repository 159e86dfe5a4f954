/*
 * Looks up ReservationOrderFragment's reservation list, refresh layout, loading layout and the
 * v_order_top_info ConstraintLayout inside the root the fragment passes in, and clears all four on
 * unbind. Each is required, so a layout without one of these ids, or with a different view type,
 * throws while binding.
 */
package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the reservation list, refresh layout, loading layout and top info view. Only the (target,
 * source) constructor exists: a fragment passes its inflated root.
 */
public class ReservationOrderFragment_ViewBinding implements Unbinder {
  private ReservationOrderFragment target;

  @UiThread
  public ReservationOrderFragment_ViewBinding(ReservationOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.show_info, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // Typed as ConstraintLayout, so a different layout type under this id fails the cast check.
    target.vOrderTopInfo = Utils.findRequiredViewAsType(source, R.id.v_order_top_info, "field 'vOrderTopInfo'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationOrderFragment target = this.target;
    // Nulling target right after this check makes each binding instance single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.vOrderTopInfo = null;
  }
}
