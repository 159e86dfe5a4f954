/*
 * Looks up the picture pager and its index label under the given root, stores them in
 * BigChartActivity, and clears both on a single unbind().
 */
package com.lorvonix.store.activity.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

/**
 * Binds the picture pager and its position label into BigChartActivity and clears them on unbind.
 */
public class BigChartActivity_ViewBinding implements Unbinder {
  private BigChartActivity target;

  @UiThread
  public BigChartActivity_ViewBinding(BigChartActivity target) {
    // The decor view contains the content view, so this form works only after the layout is set; a
    // missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigChartActivity_ViewBinding(BigChartActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_big_chart, "field 'viewPager'", ViewPager.class);
    target.indexTv = Utils.findRequiredViewAsType(source, R.id.tv_big_chart_index, "field 'indexTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigChartActivity target = this.target;
    // unbind() is allowed once; a second call throws instead of touching the cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indexTv = null;
  }
}
