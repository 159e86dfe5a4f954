/*
 * Wires the bag details screen's views into BagDetailsActivity by resource id and attaches
 * debounced click handlers that call back() and showBuyDialog(). Every lookup is required, so the
 * constructor must run after the activity's layout is in place, and any absent view makes it fail
 * at once. The activity then reads the filled fields directly. unbind() must be called exactly
 * once before the view tree is dropped, so that neither the fields nor the listeners keep the
 * activity and its views linked.
 */
package com.lorvonix.store.activity.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.BaseRefreshNoFootMatchView;

/**
 * Binds BagDetailsActivity's views and its buy and back clicks; unbind() detaches both listeners.
 */
public class BagDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value here marks the binding as already
   * released.
   */
  private BagDetailsActivity target;

  /**
   * The back view is kept separately because unbind() nulls target.backImage first and still needs
   * this reference to remove the click listener.
   */
  private View viewBack;

  /**
   * Held for the same reason as viewBack: the buy listener must be stripped after the target's
   * buyLayout field has been cleared.
   */
  private View viewLayoutBagDetailsBuy;

  /**
   * Looks views up under the window's decor view, so the content view has to be set before this
   * runs.
   */
  @UiThread
  public BagDetailsActivity_ViewBinding(BagDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners can capture it; an id missing from source, or
   * a view of the wrong class, makes the Utils lookup throw, so the layout and these field types
   * must change together.
   */
  @UiThread
  public BagDetailsActivity_ViewBinding(final BagDetailsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the backImage field and the back() click, so the description names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'backImage' and method 'back'");
    target.backImage = Utils.castView(view, R.id.back, "field 'backImage'", ImageView.class);
    viewBack = view;
    // The debounced listener drops a second click that arrives before the main thread runs its
    // re-enable post, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.layout_bag_details_phone, "field 'phoneLayout'", RelativeLayout.class);
    target.refreshNoFootView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'refreshNoFootView'", BaseRefreshNoFootMatchView.class);
    // Same pattern as the back view: the Button fills buyLayout and its click opens the buy
    // dialog.
    view = Utils.findRequiredView(source, R.id.layout_bag_details_buy, "field 'buyLayout' and method 'showBuyDialog'");
    target.buyLayout = Utils.castView(view, R.id.layout_bag_details_buy, "field 'buyLayout'", Button.class);
    viewLayoutBagDetailsBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBuyDialog();
      }
    });
    target.collectImageView = Utils.findRequiredViewAsType(source, R.id.image_bag_details_collect, "field 'collectImageView'", ImageView.class);
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.layout_bag_details_collect, "field 'collectLayout'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_bag_details_bottom, "field 'bottomLayout'", LinearLayout.class);
    target.collectRemind = Utils.findRequiredViewAsType(source, R.id.collect_remind, "field 'collectRemind'", ImageView.class);
    target.topImageView = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'topImageView'", ImageView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", ConstraintLayout.class);
    // Bound as a plain View with no cast, so any view type may carry this id; the same holds for
    // the info and detail part views.
    target.topBackView = Utils.findRequiredView(source, R.id.top_back_view, "field 'topBackView'");
    target.topTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitleTv'", TextView.class);
    target.topMenuView = Utils.findRequiredViewAsType(source, R.id.top_menu, "field 'topMenuView'", LinearLayout.class);
    target.topInfoView = Utils.findRequiredViewAsType(source, R.id.top_info_view, "field 'topInfoView'", ConstraintLayout.class);
    target.topInfoTv = Utils.findRequiredViewAsType(source, R.id.top_info_text, "field 'topInfoTv'", TextView.class);
    target.topInfoPartView = Utils.findRequiredView(source, R.id.info_part, "field 'topInfoPartView'");
    target.topDetailView = Utils.findRequiredViewAsType(source, R.id.top_detail_view, "field 'topDetailView'", ConstraintLayout.class);
    target.topDetailTv = Utils.findRequiredViewAsType(source, R.id.top_detail_text, "field 'topDetailTv'", TextView.class);
    target.topDetailPartView = Utils.findRequiredView(source, R.id.detail_part, "field 'topDetailPartView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BagDetailsActivity target = this.target;
    // A second unbind() fails fast instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity holds no references to the views after unbind().
    target.backImage = null;
    target.phoneLayout = null;
    target.refreshNoFootView = null;
    target.buyLayout = null;
    target.collectImageView = null;
    target.collectLayout = null;
    target.bottomLayout = null;
    target.collectRemind = null;
    target.topImageView = null;
    target.topView = null;
    target.topBackView = null;
    target.topTitleTv = null;
    target.topMenuView = null;
    target.topInfoView = null;
    target.topInfoTv = null;
    target.topInfoPartView = null;
    target.topDetailView = null;
    target.topDetailTv = null;
    target.topDetailPartView = null;

    // The anonymous listeners capture target, so removing them breaks the last link from these
    // views back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLayoutBagDetailsBuy.setOnClickListener(null);
    viewLayoutBagDetailsBuy = null;
  }
}
