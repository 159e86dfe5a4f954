/*
 * Binds OrderDetailActivity's view fields to views found by id under a root view, and clears them
 * again. One constructor uses the activity's decor view as the root; the other takes any root
 * view. unbind nulls each field and may run once per binding; a second call throws.
 */
package com.lorvonix.store.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorvonix.store.R;
import com.lorvonix.store.baselib.view.TwitterRefreshHeaderView;
import com.lorvonix.store.widget.LoadingLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view covers the whole window, so every view in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // is not of the given class. A layout change that drops or retypes one of these ids therefore
    // fails at bind time rather than later.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'refreshHeader'", TwitterRefreshHeaderView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.depositView = Utils.findRequiredViewAsType(source, R.id.deposit_view, "field 'depositView'", ConstraintLayout.class);
    target.depositTv = Utils.findRequiredViewAsType(source, R.id.quest_text, "field 'depositTv'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom, "field 'bottomView'", ConstraintLayout.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.bot_button_1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.bot_button_2, "field 'btn2'", TextView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.bot_button_3, "field 'btn3'", TextView.class);
    target.tvMoreBtn = Utils.findRequiredViewAsType(source, R.id.tv_more_btn, "field 'tvMoreBtn'", TextView.class);
    // vMongoLian is bound as a plain View, so no class check is made.
    target.vMongoLian = Utils.findRequiredView(source, R.id.v_mongolian, "field 'vMongoLian'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, and nulling it marks
    // the binding as spent.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, so the activity must not use them
    // once unbind has run.
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.refreshHeader = null;
    target.loadingLayout = null;
    target.depositView = null;
    target.depositTv = null;
    target.bottomView = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.tvMoreBtn = null;
    target.vMongoLian = null;
  }
}
