/*
 * Looks up the close TextView of BagAdvActivity by its tv_close id when the binding is built, and
 * clears that field again on unbind.
 */
package com.lorvonix.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BagAdvActivity_ViewBinding implements Unbinder {
  private BagAdvActivity target;

  @UiThread
  public BagAdvActivity_ViewBinding(BagAdvActivity target) {
    // This one-argument form searches the activity's window decor view for the bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BagAdvActivity_ViewBinding(BagAdvActivity target, View source) {
    this.target = target;

    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BagAdvActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
  }
}
