/*
 * Finds a banner page's subtitle, title and image under the given root, assigns them to
 * BannerFragment, and nulls them on unbind().
 */
package com.lorvonix.store.activity.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

/**
 * Binds a banner page's image and titles. Only the (target, source) constructor exists: a fragment
 * passes its inflated root.
 */
public class BannerFragment_ViewBinding implements Unbinder {
  private BannerFragment target;

  /**
   * source should be the fragment's inflated view; if the banner layout lacks one of the three
   * ids, or a view has another class, construction throws.
   */
  @UiThread
  public BannerFragment_ViewBinding(BannerFragment target, View source) {
    this.target = target;

    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_banner_subtitle, "field 'subTitleTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_banner_title, "field 'titleTextView'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'bannerView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerFragment target = this.target;
    // A second unbind() throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment without references to the released views.
    target.subTitleTextView = null;
    target.titleTextView = null;
    target.bannerView = null;
  }
}
