/*
 * Connects the four view fields of `BrandListActivity` to their layout views by id, and nulls them
 * on unbind. The one-argument constructor searches the activity window's decor view. ButterKnife's
 * required lookups throw when an id is absent or the view is not of the expected class. `unbind`
 * may be called only once, since a second call finds `target` already cleared and throws.
 */
package com.lorvonix.store.activity.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandListActivity_ViewBinding implements Unbinder {
  private BrandListActivity target;

  @UiThread
  public BrandListActivity_ViewBinding(BrandListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandListActivity_ViewBinding(BrandListActivity target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.show_info, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.brandLetterView = Utils.findRequiredViewAsType(source, R.id.brand_letter, "field 'brandLetterView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // `target` is cleared before the fields are nulled, so the guard above catches any later call.
    this.target = null;

    target.loadingLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.brandLetterView = null;
  }
}
