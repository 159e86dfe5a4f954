/*
 * Butter Knife view binding for MyDepositAmountListActivity. The constructor finds the required
 * load_view inside the given root, which is the window's decor view by default, and assigns it to
 * baseSwipeToLoadView. unbind clears that field and the stored target.
 */
package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.BaseRefreshToLoadView;

public class MyDepositAmountListActivity_ViewBinding implements Unbinder {
  private MyDepositAmountListActivity target;

  @UiThread
  public MyDepositAmountListActivity_ViewBinding(MyDepositAmountListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDepositAmountListActivity_ViewBinding(MyDepositAmountListActivity target, View source) {
    this.target = target;

    target.baseSwipeToLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'baseSwipeToLoadView'", BaseRefreshToLoadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDepositAmountListActivity target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseSwipeToLoadView = null;
  }
}
