/*
 * Resolves the topic screen's list, refresh layout and loading layout into
 * SelectTopictListActivity's fields on construction, and nulls the same three on unbind.
 */
package com.lorvonix.store.activity.bag;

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
 * Binds the topic product list, its refresh layout and loading layout into SelectTopictListActivity.
 */
public class SelectTopictListActivity_ViewBinding implements Unbinder {
  private SelectTopictListActivity target;

  @UiThread
  public SelectTopictListActivity_ViewBinding(SelectTopictListActivity target) {
    // Searches the whole window through its decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTopictListActivity_ViewBinding(SelectTopictListActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view is not of the stated class, naming the
    // field in the message.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.show_info, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTopictListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
