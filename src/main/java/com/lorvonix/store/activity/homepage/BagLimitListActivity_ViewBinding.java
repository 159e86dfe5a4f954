/*
 * Stores BagLimitListActivity's refresh layout, list and loading view, found by id under a root,
 * into its fields, and clears them on a single unbind().
 */
package com.lorvonix.store.activity.homepage;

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
 * Binds the limited-sale list, its refresh layout and loading view into BagLimitListActivity.
 */
public class BagLimitListActivity_ViewBinding implements Unbinder {
  private BagLimitListActivity target;

  @UiThread
  public BagLimitListActivity_ViewBinding(BagLimitListActivity target) {
    // Starts the lookups at the decor view, so the layout has to be in place beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BagLimitListActivity_ViewBinding(BagLimitListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.show_info, "field 'recyclerView'", RecyclerView.class);
    // Unlike the other list screens, this loading layout is found under load_view, so the layout
    // must use that id.
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BagLimitListActivity target = this.target;
    // Throws on a second call, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadView = null;
  }
}
