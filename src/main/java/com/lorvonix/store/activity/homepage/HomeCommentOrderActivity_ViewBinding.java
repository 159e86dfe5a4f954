/*
 * Takes HomeCommentOrderActivity's list, refresh layout and loading layout from under a root into
 * its fields, throwing if any is absent or mistyped, and nulls them on one unbind().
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
 * Binds the orders-to-comment list, its refresh layout and loading layout into
 * HomeCommentOrderActivity.
 */
public class HomeCommentOrderActivity_ViewBinding implements Unbinder {
  private HomeCommentOrderActivity target;

  @UiThread
  public HomeCommentOrderActivity_ViewBinding(HomeCommentOrderActivity target) {
    // Searching starts at the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCommentOrderActivity_ViewBinding(HomeCommentOrderActivity target, View source) {
    this.target = target;

    // Same id set as the other list screens: show_info, refreshLayout and loading_layout must all
    // be in the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.show_info, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCommentOrderActivity target = this.target;
    // After the first unbind() target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
