/*
 * Binds BagProductDetailsActivity's loading layout, list, refresh layout, top menu tabs, marquee
 * and bottom bar by id, and routes a debounced click on the back layout to back(). Every lookup is
 * required, so the constructor has to run after the layout holding all these ids is in place. A
 * missing id, or a view of the wrong class, throws at once. The activity then works with the
 * filled fields. unbind() must be called once, to null them and remove the listener so the views
 * no longer point at the activity.
 */
package com.lorvonix.store.activity.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Binds BagProductDetailsActivity's list, top menu and bottom bar views and the back click; unbind()
 * detaches the listener.
 */
public class BagProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null means the bindings are gone, and a second
   * unbind() throws.
   */
  private BagProductDetailsActivity target;

  /**
   * The only reference to the back layout, since no activity field holds it; unbind() needs it to
   * remove the click listener.
   */
  private View viewLayoutBagDetailsBack;

  /**
   * Resolves ids under the window's decor view, so the activity's content view must already be
   * set.
   */
  @UiThread
  public BagProductDetailsActivity_ViewBinding(BagProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener below can capture it.
   */
  @UiThread
  public BagProductDetailsActivity_ViewBinding(final BagProductDetailsActivity target, View source) {
    this.target = target;

    // Each lookup casts to the declared class; if the layout changes a view's type, the cast fails
    // with an exception naming the quoted field.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvReturnDay = Utils.findRequiredViewAsType(source, R.id.tv_product_return_day, "field 'tvReturnDay'", TextView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.layout_bag_details_phone, "field 'phoneLayout'", LinearLayout.class);
    target.btnOne = Utils.findRequiredViewAsType(source, R.id.btn_bag_details_one, "field 'btnOne'", Button.class);
    target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btn_bag_details_two, "field 'btnTwo'", Button.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_bag_details_bottom, "field 'bottomLayout'", LinearLayout.class);
    target.collectImageView = Utils.findRequiredViewAsType(source, R.id.image_bag_details_collect, "field 'collectImageView'", ImageView.class);
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.layout_bag_details_collect, "field 'collectLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.topImageView = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'topImageView'", ImageView.class);
    target.topTitleTv = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitleTv'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", ConstraintLayout.class);
    // Looked up without a cast, so this id can sit on any kind of view; the same holds for the
    // info, detail and comment part views.
    target.topBackView = Utils.findRequiredView(source, R.id.top_back_view, "field 'topBackView'");
    target.topMenuView = Utils.findRequiredViewAsType(source, R.id.top_menu, "field 'topMenuView'", LinearLayout.class);
    target.topInfoView = Utils.findRequiredViewAsType(source, R.id.top_info_view, "field 'topInfoView'", ConstraintLayout.class);
    target.topInfoTv = Utils.findRequiredViewAsType(source, R.id.top_info_text, "field 'topInfoTv'", TextView.class);
    target.topInfoPartView = Utils.findRequiredView(source, R.id.info_part, "field 'topInfoPartView'");
    target.topDetailView = Utils.findRequiredViewAsType(source, R.id.top_detail_view, "field 'topDetailView'", ConstraintLayout.class);
    target.topDetailTv = Utils.findRequiredViewAsType(source, R.id.top_detail_text, "field 'topDetailTv'", TextView.class);
    target.topDetailPartView = Utils.findRequiredView(source, R.id.detail_part, "field 'topDetailPartView'");
    target.topCommentView = Utils.findRequiredViewAsType(source, R.id.top_comment_view, "field 'topCommentView'", ConstraintLayout.class);
    target.topCommentTv = Utils.findRequiredViewAsType(source, R.id.top_comment_text, "field 'topCommentTv'", TextView.class);
    target.topCommentPartView = Utils.findRequiredView(source, R.id.comment_part, "field 'topCommentPartView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // backImage is only stored here; the back() click is attached to the layout_bag_details_back
    // view below, not to this image.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back, "field 'backImage'", ImageView.class);
    target.collectRemind = Utils.findRequiredViewAsType(source, R.id.collect_remind, "field 'collectRemind'", ImageView.class);
    target.qiyuTag = Utils.findRequiredViewAsType(source, R.id.img_qiyu_tag_show, "field 'qiyuTag'", ImageView.class);
    target.vBottom = Utils.findRequiredViewAsType(source, R.id.product_bottom, "field 'vBottom'", LinearLayout.class);
    target.vMarquee = Utils.findRequiredViewAsType(source, R.id.v_marquee, "field 'vMarquee'", ConstraintLayout.class);
    // The MarqueeView library widget is bound like any other view and must have exactly that class
    // or a subclass in the layout.
    target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", MarqueeView.class);
    target.getTvMarqueeMore = Utils.findRequiredViewAsType(source, R.id.tv_marquee_more, "field 'getTvMarqueeMore'", TextView.class);
    target.vDetailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'vDetailView'", ConstraintLayout.class);
    View view;
    // This lookup names only the method in its description, because the view is not stored in any
    // activity field.
    view = Utils.findRequiredView(source, R.id.layout_bag_details_back, "method 'back'");
    viewLayoutBagDetailsBack = view;
    // Debounced: a repeat tap before the main thread re-enables clicks is ignored, so back() runs
    // once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BagProductDetailsActivity target = this.target;
    // Guards against a double release, which would otherwise dereference the already nulled
    // back-layout reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 32 fields are cleared so the activity keeps no references to its views after unbind().
    target.loadingLayout = null;
    target.tvReturnDay = null;
    target.phoneLayout = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.bottomLayout = null;
    target.collectImageView = null;
    target.collectLayout = null;
    target.recyclerView = null;
    target.topImageView = null;
    target.topTitleTv = null;
    target.topView = null;
    target.topBackView = null;
    target.topMenuView = null;
    target.topInfoView = null;
    target.topInfoTv = null;
    target.topInfoPartView = null;
    target.topDetailView = null;
    target.topDetailTv = null;
    target.topDetailPartView = null;
    target.topCommentView = null;
    target.topCommentTv = null;
    target.topCommentPartView = null;
    target.refreshLayout = null;
    target.backImage = null;
    target.collectRemind = null;
    target.qiyuTag = null;
    target.vBottom = null;
    target.vMarquee = null;
    target.tvMarquee = null;
    target.getTvMarqueeMore = null;
    target.vDetailView = null;

    // The listener captures target, so removing it ensures the back layout no longer leads to the
    // activity.
    viewLayoutBagDetailsBack.setOnClickListener(null);
    viewLayoutBagDetailsBack = null;
  }
}
