/*
 * Binds the eight view fields of MyOrderActivity by id and later clears them. Binding has to
 * happen before init touches any of these fields, and unbind can run only once per instance.
 */
package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // With no explicit root, lookups search the activity window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted text names the
    // field in the exception thrown when the view is absent or of another type.
    target.trialLayout = Utils.findRequiredViewAsType(source, R.id.trial_layout, "field 'trialLayout'", RelativeLayout.class);
    target.buyLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'buyLayout'", RelativeLayout.class);
    target.trialOrderTv = Utils.findRequiredViewAsType(source, R.id.trial_order, "field 'trialOrderTv'", TextView.class);
    target.buyOrderTv = Utils.findRequiredViewAsType(source, R.id.buy_order, "field 'buyOrderTv'", TextView.class);
    target.trialOrderLine = Utils.findRequiredViewAsType(source, R.id.trial_order_line, "field 'trialOrderLine'", ImageView.class);
    target.buyOrderLine = Utils.findRequiredViewAsType(source, R.id.buy_order_line, "field 'buyOrderLine'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.trialLayout = null;
    target.buyLayout = null;
    target.trialOrderTv = null;
    target.buyOrderTv = null;
    target.trialOrderLine = null;
    target.buyOrderLine = null;
    target.viewPager = null;
    target.buttonBack = null;
  }
}
