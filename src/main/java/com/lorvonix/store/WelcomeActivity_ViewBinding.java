/*
 * Assigns the welcome screen's pager, dot container and three dot images into WelcomeActivity's
 * fields on construction, and nulls those same fields again on unbind.
 */
package com.lorvonix.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the guide pager and its three page dots into WelcomeActivity and clears them on unbind.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted string names the field in that error.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.welcome_viewpager, "field 'viewpager'", ViewPager.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.dot_layout, "field 'linearLayout'", LinearLayout.class);
    target.dotImage1 = Utils.findRequiredViewAsType(source, R.id.dot_img_1, "field 'dotImage1'", ImageView.class);
    target.dotImage2 = Utils.findRequiredViewAsType(source, R.id.dot_img_2, "field 'dotImage2'", ImageView.class);
    target.dotImage3 = Utils.findRequiredViewAsType(source, R.id.dot_img_3, "field 'dotImage3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws; target is cleared just below, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.linearLayout = null;
    target.dotImage1 = null;
    target.dotImage2 = null;
    target.dotImage3 = null;
  }
}
