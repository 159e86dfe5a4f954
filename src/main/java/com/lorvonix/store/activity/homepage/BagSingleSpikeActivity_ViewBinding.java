/*
 * Connects each view field of `BagSingleSpikeActivity` to its layout view by id, and clears those
 * fields again on unbind. The one-argument constructor searches the activity's window decor view.
 * ButterKnife's required-view lookups throw if an id is absent or the view has the wrong type. The
 * fields must exist before `init` touches them, and code must not use them after `unbind`.
 */
package com.lorvonix.store.activity.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.DespitUserView;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BagSingleSpikeActivity_ViewBinding implements Unbinder {
  private BagSingleSpikeActivity target;

  @UiThread
  public BagSingleSpikeActivity_ViewBinding(BagSingleSpikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BagSingleSpikeActivity_ViewBinding(BagSingleSpikeActivity target, View source) {
    this.target = target;

    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.show_info, "field 'recyclerView'", RecyclerView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_single_bg, "field 'imgBg'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_spike_time, "field 'tvTime'", CountdownView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_spike_state, "field 'tvState'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_time_day, "field 'tvDay'", TextView.class);
    // `partView` is used only as a plain `View`, so this lookup checks for presence but not for
    // type.
    target.partView = Utils.findRequiredView(source, R.id.view_part, "field 'partView'");
    target.despitUserView = Utils.findRequiredViewAsType(source, R.id.du_despit, "field 'despitUserView'", DespitUserView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BagSingleSpikeActivity target = this.target;
    // A second call to `unbind` throws, because `target` was set to null on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.loadView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.imgBg = null;
    target.tvTime = null;
    target.tvState = null;
    target.tvDay = null;
    target.partView = null;
    target.despitUserView = null;
  }
}
