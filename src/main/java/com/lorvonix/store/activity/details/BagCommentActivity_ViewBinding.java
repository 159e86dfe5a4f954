/*
 * Resolves twelve views of the comment form into BagCommentActivity's fields: the product summary
 * (image, name, price), the text box, the chosen-image list with its count, and the write and
 * comment-info containers. Construction fills them all; unbind nulls the same twelve and marks
 * this binding as cleared.
 */
package com.lorvonix.store.activity.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

/**
 * Binds the comment form (product summary, text, chosen images) into BagCommentActivity.
 */
public class BagCommentActivity_ViewBinding implements Unbinder {
  private BagCommentActivity target;

  @UiThread
  public BagCommentActivity_ViewBinding(BagCommentActivity target) {
    // Binds against the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BagCommentActivity_ViewBinding(BagCommentActivity target, View source) {
    this.target = target;

    // rcy_select_imgs holds the chosen images, with tvSelectNum bound below as the count text
    // beside them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_select_imgs, "field 'recyclerView'", RecyclerView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    // btnAdd is typed TextView, so a Button, which extends TextView, also satisfies the type
    // check.
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", TextView.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.edInfo = Utils.findRequiredViewAsType(source, R.id.ed_add_msg, "field 'edInfo'", EditText.class);
    // vWrite and vCommentInfo are ConstraintLayout containers; a layout using another container
    // class for either id fails the type check at bind time.
    target.vWrite = Utils.findRequiredViewAsType(source, R.id.v_write, "field 'vWrite'", ConstraintLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvCommentOther = Utils.findRequiredViewAsType(source, R.id.tv_comment_other, "field 'tvCommentOther'", TextView.class);
    target.vCommentInfo = Utils.findRequiredViewAsType(source, R.id.v_comment_info, "field 'vCommentInfo'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BagCommentActivity target = this.target;
    // A second unbind throws; target is cleared first so every later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, in the same order.
    target.recyclerView = null;
    target.tvChange = null;
    target.btnAdd = null;
    target.imgProduct = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.tvSelectNum = null;
    target.edInfo = null;
    target.vWrite = null;
    target.tvShare = null;
    target.tvCommentOther = null;
    target.vCommentInfo = null;
  }
}
