/*
 * Resolves fifteen views of one comment's detail page into BagCommentDetailActivity's fields: the
 * author's avatar, nickname and time, the comment text and image list, a product card with tags
 * and prices, and the like, share, more and loading views. Construction fills them all, and unbind
 * nulls the same fifteen and leaves the binding cleared.
 */
package com.lorvonix.store.activity.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.widget.LoadingLayout;
import com.lorvonix.store.widget.PriceHideView;
import com.lorvonix.store.widget.RentPriceView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the comment detail views (author, text, images, product card) into BagCommentDetailActivity.
 */
public class BagCommentDetailActivity_ViewBinding implements Unbinder {
  private BagCommentDetailActivity target;

  @UiThread
  public BagCommentDetailActivity_ViewBinding(BagCommentDetailActivity target) {
    // Searches the whole window through its decor view, so it needs the content view already in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BagCommentDetailActivity_ViewBinding(BagCommentDetailActivity target, View source) {
    this.target = target;

    // The avatar view must be a CircleImageView, not a plain ImageView, or binding throws.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    // The product tags go in the baselib FlowLayout, bound as that exact type.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fl_product, "field 'flowLayout'", FlowLayout.class);
    // tvRentPrice reads from id text_product_like_price and tvHidePrice from bag_market_price,
    // custom view types that the layout must use for those ids.
    target.tvRentPrice = Utils.findRequiredViewAsType(source, R.id.text_product_like_price, "field 'tvRentPrice'", RentPriceView.class);
    target.rcyImage = Utils.findRequiredViewAsType(source, R.id.rcy_images, "field 'rcyImage'", RecyclerView.class);
    target.tvHidePrice = Utils.findRequiredViewAsType(source, R.id.bag_market_price, "field 'tvHidePrice'", PriceHideView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    // The loading view here is under id load_view, not the loading_layout id the brand and topic
    // screens use.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadingLayout'", LoadingLayout.class);
    target.vProductInfo = Utils.findRequiredViewAsType(source, R.id.v_product_info, "field 'vProductInfo'", ConstraintLayout.class);
    target.tvLikeBtn = Utils.findRequiredViewAsType(source, R.id.tv_like_btn, "field 'tvLikeBtn'", TextView.class);
    target.tvCommentShare = Utils.findRequiredViewAsType(source, R.id.tv_comment_share, "field 'tvCommentShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BagCommentDetailActivity target = this.target;
    // A second unbind throws; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Covers all fifteen fields set in the constructor; a field added there needs a matching line
    // here.
    target.imgAvatar = null;
    target.tvComment = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.tvProductName = null;
    target.imgProduct = null;
    target.flowLayout = null;
    target.tvRentPrice = null;
    target.rcyImage = null;
    target.tvHidePrice = null;
    target.imgMore = null;
    target.loadingLayout = null;
    target.vProductInfo = null;
    target.tvLikeBtn = null;
    target.tvCommentShare = null;
  }
}
