/*
 * Looks up each bound view of UserMemberCardActivity by id and assigns it to the matching field,
 * and sets those fields back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as the lookup root. Each lookup goes through findRequiredViewAsType, which
 * fails with the field name in its message when the id is missing from the layout or the view has
 * a different type. unbind works once, because it clears target first and any later call throws.
 */
package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.ItemOrderTextKey;
import com.lorvonix.store.widget.LoadingLayout;

public class UserMemberCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is what blocks a
   * second unbind.
   */
  private UserMemberCardActivity target;

  @UiThread
  public UserMemberCardActivity_ViewBinding(UserMemberCardActivity target) {
    // Binds against the whole window, so the layout must already be set on the activity before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMemberCardActivity_ViewBinding(UserMemberCardActivity target, View source) {
    // The target is stored before the lookups so that unbind can reach the same activity later.
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type stops binding with an
    // error that names the field, such as 'viewPager'.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.v_pager, "field 'viewPager'", ViewPager.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_card_info, "field 'recyclerView'", RecyclerView.class);
    target.tvCardProtocol = Utils.findRequiredViewAsType(source, R.id.tv_card_protocol, "field 'tvCardProtocol'", TextView.class);
    target.btnRedemption = Utils.findRequiredViewAsType(source, R.id.btn_redemption_code, "field 'btnRedemption'", Button.class);
    target.btnCardBuy = Utils.findRequiredViewAsType(source, R.id.btn_card_buy, "field 'btnCardBuy'", Button.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.vCardInfo = Utils.findRequiredViewAsType(source, R.id.v_card_info, "field 'vCardInfo'", ConstraintLayout.class);
    target.vCardBuy = Utils.findRequiredViewAsType(source, R.id.v_card_buy, "field 'vCardBuy'", ConstraintLayout.class);
    target.tvUseCard = Utils.findRequiredViewAsType(source, R.id.tv_member_card_use, "field 'tvUseCard'", TextView.class);
    target.vCardTitle = Utils.findRequiredViewAsType(source, R.id.v_card_title, "field 'vCardTitle'", ConstraintLayout.class);
    target.cbCard = Utils.findRequiredViewAsType(source, R.id.check_card_see, "field 'cbCard'", CheckBox.class);
    // The two ItemOrderTextKey rows are custom widgets, so their layout entries must be of that
    // class or a subclass for the cast to succeed.
    target.tvPice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPice'", ItemOrderTextKey.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", ItemOrderTextKey.class);
    target.vCardCoupon = Utils.findRequiredViewAsType(source, R.id.v_card_coupn, "field 'vCardCoupon'", ConstraintLayout.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvCardCoupon = Utils.findRequiredViewAsType(source, R.id.tv_card_coupon, "field 'tvCardCoupon'", TextView.class);
    target.tvExChangeCard = Utils.findRequiredViewAsType(source, R.id.tv_exchange_card, "field 'tvExChangeCard'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.vCardInstructions = Utils.findRequiredViewAsType(source, R.id.v_card_instructions, "field 'vCardInstructions'", ConstraintLayout.class);
    target.tvCardInstructionInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_instructions_info, "field 'tvCardInstructionInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMemberCardActivity target = this.target;
    // A second unbind, or an unbind after clearing, throws here instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes this binding unusable even if a later line
    // throws.
    this.target = null;

    // Each field is set to null so the activity no longer holds these views once it is unbound.
    target.viewPager = null;
    target.tvCardName = null;
    target.recyclerView = null;
    target.tvCardProtocol = null;
    target.btnRedemption = null;
    target.btnCardBuy = null;
    target.loadingLayout = null;
    target.vCardInfo = null;
    target.vCardBuy = null;
    target.tvUseCard = null;
    target.vCardTitle = null;
    target.cbCard = null;
    target.tvPice = null;
    target.tvTime = null;
    target.vCardCoupon = null;
    target.tvPayPrice = null;
    target.tvCardCoupon = null;
    target.tvExChangeCard = null;
    target.imgBack = null;
    target.vCardInstructions = null;
    target.tvCardInstructionInfo = null;
  }
}
