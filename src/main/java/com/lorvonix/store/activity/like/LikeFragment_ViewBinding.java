/*
 * Copies LikeFragment's like list, refresh layout and loading layout from the fragment's inflated
 * root into its fields, and nulls them on unbind() so the fragment drops the views when its view
 * is torn down.
 */
package com.lorvonix.store.activity.like;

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
 * Binds the like list, its refresh layout and loading layout. Only the (target, source) constructor
 * exists: a fragment passes its inflated root.
 */
public class LikeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); a second call throws.
   */
  private LikeFragment target;

  @UiThread
  public LikeFragment_ViewBinding(LikeFragment target, View source) {
    this.target = target;

    // The list is found under swipe_target rather than show_info, so the fragment's layout must
    // use that id for binding to succeed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
  }
}
