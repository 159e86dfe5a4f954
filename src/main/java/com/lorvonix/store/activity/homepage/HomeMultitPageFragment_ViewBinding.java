/*
 * Binds the home page's floating and side images, list, loading and refresh layouts, notice
 * marquee, top bar and two tag views into HomeMultitPageFragment. All twelve lookups are required,
 * so construction throws if the inflated layout lacks any id or holds a view of another class.
 * unbind() nulls every field once, so the fragment holds no views after its view is released.
 */
package com.lorvonix.store.activity.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Binds the home page's list, floating images, notice marquee and top bar. Only the (target,
 * source) constructor exists: a fragment passes its inflated root.
 */
public class HomeMultitPageFragment_ViewBinding implements Unbinder {
  private HomeMultitPageFragment target;

  /**
   * source should be the fragment's inflated root; the lookups only search beneath it.
   */
  @UiThread
  public HomeMultitPageFragment_ViewBinding(HomeMultitPageFragment target, View source) {
    this.target = target;

    target.imgFloat = Utils.findRequiredViewAsType(source, R.id.img_float, "field 'imgFloat'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    // The list sits under the swipe_target id, and the layout must keep that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The MarqueeView library widget must have exactly that class or a subclass in the layout, or
    // the cast throws.
    target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", MarqueeView.class);
    target.getTvMarqueeMore = Utils.findRequiredViewAsType(source, R.id.tv_marquee_more, "field 'getTvMarqueeMore'", TextView.class);
    target.vMarquee = Utils.findRequiredViewAsType(source, R.id.v_marquee, "field 'vMarquee'", ConstraintLayout.class);
    target.vHomeTop = Utils.findRequiredViewAsType(source, R.id.v_home_top_bar, "field 'vHomeTop'", LinearLayout.class);
    // Both tag views are bound as plain Views without a cast, so any widget type may carry these
    // ids.
    target.vMsgTag = Utils.findRequiredView(source, R.id.v_top_tag, "field 'vMsgTag'");
    target.vCusTag = Utils.findRequiredView(source, R.id.v_top_cus_tag, "field 'vCusTag'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMultitPageFragment target = this.target;
    // Fails fast on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here; a field added there must also be
    // nulled here.
    target.imgFloat = null;
    target.imgRight = null;
    target.imgLeft = null;
    target.recyclerView = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
    target.tvMarquee = null;
    target.getTvMarqueeMore = null;
    target.vMarquee = null;
    target.vHomeTop = null;
    target.vMsgTag = null;
    target.vCusTag = null;
  }
}
