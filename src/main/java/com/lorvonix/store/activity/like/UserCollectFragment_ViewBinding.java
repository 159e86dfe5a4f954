/*
 * Connects the views of the wish-list screen layout to UserCollectFragment's fields, and later
 * releases them. The constructor finds each of the eight views by id under source and casts it to
 * its field's type. unbind clears them exactly once. barView is not among them, since the fragment
 * takes it from its title bar instead.
 */
package com.lorvonix.store.activity.like;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCollectFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; null after unbind, which is how a repeated unbind is detected.
   */
  private UserCollectFragment target;

  /**
   * Must run on the UI thread with source as the inflated fragment root. A missing id or wrong
   * view class makes the lookup fail, naming the field from the quoted text.
   */
  @UiThread
  public UserCollectFragment_ViewBinding(UserCollectFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.v_collect_info, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_collect_recommend, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_like_header, "field 'viewPager'", ViewPager.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_like_header_container, "field 'mRelativeLayout'", RelativeLayout.class);
    target.vCollectEmpty = Utils.findRequiredViewAsType(source, R.id.v_collect_empty, "field 'vCollectEmpty'", ConstraintLayout.class);
    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.text_like_empty_header_go, "field 'btnSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCollectFragment target = this.target;
    // Throws on a second call, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding a destroyed view hierarchy.
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.mConstraintLayout = null;
    target.recyclerView = null;
    target.viewPager = null;
    target.mRelativeLayout = null;
    target.vCollectEmpty = null;
    target.btnSelect = null;
  }
}
