/*
 * Connects a UserMemberCardAllInfoActivity to the views of its layout through ButterKnife. The
 * constructors look up each view by id under a root view and write it into the activity's matching
 * field, and unbind later nulls those same fields. Between the two, the binding holds the activity
 * in its target field. unbind may run only once per binding, because a second call finds target
 * already null and throws.
 */
package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.LoadingLayout;
import com.lorvonix.store.widget.UserCardTimeView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserMemberCardAllInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how unbind detects a
   * repeated call.
   */
  private UserMemberCardAllInfoActivity target;

  @UiThread
  public UserMemberCardAllInfoActivity_ViewBinding(UserMemberCardAllInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window can be
    // found; the content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMemberCardAllInfoActivity_ViewBinding(UserMemberCardAllInfoActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if no view with that id exists under source or if it is not of
    // the given class; the quoted field name is used only in that error message.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvExChangeCard = Utils.findRequiredViewAsType(source, R.id.tv_exchange_card, "field 'tvExChangeCard'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // vMongoLian is looked up without a type check, so a view of any class with this id is
    // accepted and stored as a plain View.
    target.vMongoLian = Utils.findRequiredView(source, R.id.v_mongolian, "field 'vMongoLian'");
    target.rcyInfo = Utils.findRequiredViewAsType(source, R.id.rcy_card_info, "field 'rcyInfo'", RecyclerView.class);
    target.vCardInterests = Utils.findRequiredViewAsType(source, R.id.v_card_interests, "field 'vCardInterests'", LinearLayout.class);
    target.rcyInterests = Utils.findRequiredViewAsType(source, R.id.rcy_interests, "field 'rcyInterests'", RecyclerView.class);
    target.vCardRules = Utils.findRequiredViewAsType(source, R.id.v_card_rules, "field 'vCardRules'", LinearLayout.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_card_rule_info, "field 'tvRules'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.imgCardTag = Utils.findRequiredViewAsType(source, R.id.img_card_tag, "field 'imgCardTag'", ImageView.class);
    target.imgavatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgavatar'", CircleImageView.class);
    target.tvUserCardTime = Utils.findRequiredViewAsType(source, R.id.tv_user_card_time, "field 'tvUserCardTime'", UserCardTimeView.class);
    target.tvCardOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_order_price, "field 'tvCardOrderPrice'", TextView.class);
    target.tvCardOrderPay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay, "field 'tvCardOrderPay'", TextView.class);
    target.cbCarderSee = Utils.findRequiredViewAsType(source, R.id.check_card_see, "field 'cbCarderSee'", CheckBox.class);
    target.vCardCoupon = Utils.findRequiredViewAsType(source, R.id.v_card_coupon, "field 'vCardCoupon'", ConstraintLayout.class);
    target.tvCardCoupon = Utils.findRequiredViewAsType(source, R.id.tv_card_coupon, "field 'tvCardCoupon'", TextView.class);
    target.tvCardProtocol = Utils.findRequiredViewAsType(source, R.id.tv_card_protocol, "field 'tvCardProtocol'", TextView.class);
    target.tvUseCard = Utils.findRequiredViewAsType(source, R.id.tv_member_card_use, "field 'tvUseCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMemberCardAllInfoActivity target = this.target;
    // Guards against a second unbind: target is cleared on the first call, so a repeat throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the activity before the fields below are cleared, so
    // it no longer holds the activity once unbind returns.
    this.target = null;

    // Nulling every bound field lets the activity's views be released even if the activity object
    // itself lives on.
    target.loadingLayout = null;
    target.tvExChangeCard = null;
    target.imgBack = null;
    target.vMongoLian = null;
    target.rcyInfo = null;
    target.vCardInterests = null;
    target.rcyInterests = null;
    target.vCardRules = null;
    target.tvRules = null;
    target.tvUserName = null;
    target.imgCardTag = null;
    target.imgavatar = null;
    target.tvUserCardTime = null;
    target.tvCardOrderPrice = null;
    target.tvCardOrderPay = null;
    target.cbCarderSee = null;
    target.vCardCoupon = null;
    target.tvCardCoupon = null;
    target.tvCardProtocol = null;
    target.tvUseCard = null;
  }
}
