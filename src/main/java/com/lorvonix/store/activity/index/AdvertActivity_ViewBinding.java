/*
 * Binds AdvertActivity's five view fields to views looked up by id, and clears them on unbind. The
 * one-argument constructor searches the window's decor view, while the two-argument one takes any
 * root view. findRequiredViewAsType receives a field description that it uses in its error when a
 * view is missing or has the wrong type.
 */
package com.lorvonix.store.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorvonix.store.R;

public class AdvertActivity_ViewBinding implements Unbinder {
  private AdvertActivity target;

  @UiThread
  public AdvertActivity_ViewBinding(AdvertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertActivity_ViewBinding(AdvertActivity target, View source) {
    this.target = target;

    target.vAdvert = Utils.findRequiredViewAsType(source, R.id.v_advert, "field 'vAdvert'", ConstraintLayout.class);
    target.tvAdvertTime = Utils.findRequiredViewAsType(source, R.id.tv_advert_time, "field 'tvAdvertTime'", TextView.class);
    target.imgAdvert = Utils.findRequiredViewAsType(source, R.id.img_advert, "field 'imgAdvert'", ImageView.class);
    target.vWelcome = Utils.findRequiredViewAsType(source, R.id.v_welcome, "field 'vWelcome'", ConstraintLayout.class);
    target.mBackgroundBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'mBackgroundBanner'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vAdvert = null;
    target.tvAdvertTime = null;
    target.imgAdvert = null;
    target.vWelcome = null;
    target.mBackgroundBanner = null;
  }
}
