/*
 * Finds DepositAmountActivity's two DepositAmountView rows and its rule TextView in a view tree
 * and stores them in its fields; unbind() clears them and refuses to run twice.
 */
package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.DepositAmountView;

/**
 * Binds the two verification rows and the rule text into DepositAmountActivity.
 */
public class DepositAmountActivity_ViewBinding implements Unbinder {
  private DepositAmountActivity target;

  @UiThread
  public DepositAmountActivity_ViewBinding(DepositAmountActivity target) {
    // Roots the lookup at the decor view, so it depends on the content view already being set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositAmountActivity_ViewBinding(DepositAmountActivity target, View source) {
    this.target = target;

    // A missing id or wrong view class throws here, naming the field, rather than leaving a null
    // to fail later.
    target.idCardView = Utils.findRequiredViewAsType(source, R.id.v_deposit_idcard, "field 'idCardView'", DepositAmountView.class);
    target.zhimaView = Utils.findRequiredViewAsType(source, R.id.v_deposit_zhima, "field 'zhimaView'", DepositAmountView.class);
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.tv_deposit_rule, "field 'ruleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositAmountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idCardView = null;
    target.zhimaView = null;
    target.ruleTv = null;
  }
}
