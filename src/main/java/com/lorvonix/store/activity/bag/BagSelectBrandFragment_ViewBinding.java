/*
 * Looks up the fragment's refresh view, loading layout and letter-bar RecyclerView inside a given
 * root view, and sets all three fields to null on unbind.
 */
package com.lorvonix.store.activity.bag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.BaseRefreshNoFootMatchView;
import com.lorvonix.store.widget.LoadingLayout;

public class BagSelectBrandFragment_ViewBinding implements Unbinder {
  private BagSelectBrandFragment target;

  /**
   * Only this root-view form exists, so the caller must pass the fragment's inflated view.
   */
  @UiThread
  public BagSelectBrandFragment_ViewBinding(BagSelectBrandFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class, and the
    // quoted field name goes into that error.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", BaseRefreshNoFootMatchView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.brandLetterView = Utils.findRequiredViewAsType(source, R.id.brand_letter, "field 'brandLetterView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BagSelectBrandFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.loadingLayout = null;
    target.brandLetterView = null;
  }
}
