/*
 * Fills AccountFlowActivity's list, refresh layout and loading layout from its view tree and nulls
 * them again on unbind(); those fields are usable only in between.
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
 * Binds the account flow list, its refresh layout and loading layout into AccountFlowActivity.
 */
public class AccountFlowActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() knows which activity to clear; null afterwards, which makes another unbind()
   * throw IllegalStateException.
   */
  private AccountFlowActivity target;

  @UiThread
  public AccountFlowActivity_ViewBinding(AccountFlowActivity target) {
    // The one-argument form roots the search at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountFlowActivity_ViewBinding(AccountFlowActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once, naming the field, when the id is missing or the view is
    // of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.show_info, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
