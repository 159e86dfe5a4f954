/*
 * Looks up all ten views that BagSelectFragment marks with BindView, namely the three tab layouts
 * with their labels and underlines plus the ViewPager, inside a supplied root view. On unbind it
 * clears the same ten fields and drops the fragment reference. Because target is cleared on the
 * first unbind, only one unbind call is allowed per binding.
 */
package com.lorvonix.store.activity.bag;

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

public class BagSelectFragment_ViewBinding implements Unbinder {
  private BagSelectFragment target;

  @UiThread
  public BagSelectFragment_ViewBinding(BagSelectFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is absent from source or the view has another class,
    // and it names the field in the message; the order of the lookups does not matter.
    target.rendLayout = Utils.findRequiredViewAsType(source, R.id.rend_bag_layout, "field 'rendLayout'", RelativeLayout.class);
    target.rendLine = Utils.findRequiredViewAsType(source, R.id.rend_bag_line, "field 'rendLine'", ImageView.class);
    target.rendBagTv = Utils.findRequiredViewAsType(source, R.id.rend_bag, "field 'rendBagTv'", TextView.class);
    target.buyLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'buyLayout'", RelativeLayout.class);
    target.buyBagTv = Utils.findRequiredViewAsType(source, R.id.buy_bag, "field 'buyBagTv'", TextView.class);
    target.buyBagLine = Utils.findRequiredViewAsType(source, R.id.buy_line, "field 'buyBagLine'", ImageView.class);
    target.brandLayout = Utils.findRequiredViewAsType(source, R.id.brand_layout, "field 'brandLayout'", RelativeLayout.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brandTv'", TextView.class);
    target.brandLine = Utils.findRequiredViewAsType(source, R.id.brand_line, "field 'brandLine'", ImageView.class);
    // BagSelectFragment.init uses every one of these fields, so this binding has to run before
    // init does.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BagSelectFragment target = this.target;
    // Throws on a second call, since target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any call into init, onClick, setSelected or onMessage would reach views that are
    // now null.
    target.rendLayout = null;
    target.rendLine = null;
    target.rendBagTv = null;
    target.buyLayout = null;
    target.buyBagTv = null;
    target.buyBagLine = null;
    target.brandLayout = null;
    target.brandTv = null;
    target.brandLine = null;
    target.viewPager = null;
  }
}
