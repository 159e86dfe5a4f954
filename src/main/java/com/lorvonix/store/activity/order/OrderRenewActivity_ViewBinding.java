/*
 * Binds the renew-order screen's views into an OrderRenewActivity and routes taps on the pay
 * button to its payOrder method. The two-argument constructor finds each view by id under source
 * and stores it in the matching field of the activity. Any id missing from source fails the
 * lookup, so the binding never finishes half-filled. unbind reverses the work by clearing every
 * field and removing the pay button's click listener, and may run only once per binding.
 */
package com.lorvonix.store.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.widget.ItemLinearButton;
import com.lorvonix.store.widget.ItemOrderTextKey;
import com.lorvonix.store.widget.ShopInfoView;

public class OrderRenewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there. A null value marks the binding as already cleared.
   */
  private OrderRenewActivity target;

  /**
   * Keeps the pay button view itself, so unbind can still detach its listener after target.payBtn
   * has been cleared.
   */
  private View view2131297301;

  @UiThread
  public OrderRenewActivity_ViewBinding(OrderRenewActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRenewActivity_ViewBinding(final OrderRenewActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws when the id is absent from source, naming the field
    // in the message. A layout that lacks any of these ids therefore stops the binding at that
    // line.
    target.shopInfoView = Utils.findRequiredViewAsType(source, R.id.shop_info, "field 'shopInfoView'", ShopInfoView.class);
    target.packageView = Utils.findRequiredViewAsType(source, R.id.renew_package_info, "field 'packageView'", FlowLayout.class);
    target.renewNoteTv = Utils.findRequiredViewAsType(source, R.id.renew_note, "field 'renewNoteTv'", TextView.class);
    target.linearButton = Utils.findRequiredViewAsType(source, R.id.renew_price_show, "field 'linearButton'", ItemLinearButton.class);
    target.vMongoLian = Utils.findRequiredView(source, R.id.v_mongolian, "field 'vMongoLian'");
    // One lookup serves both the payBtn field and the payOrder click handler, which is why the
    // description names both.
    View view = Utils.findRequiredView(source, R.id.pay_order, "field 'payBtn' and method 'payOrder'");
    target.payBtn = Utils.castView(view, R.id.pay_order, "field 'payBtn'", Button.class);
    view2131297301 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls payOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payOrder();
      }
    });
    target.vUseTime = Utils.findRequiredViewAsType(source, R.id.v_use_time, "field 'vUseTime'", ConstraintLayout.class);
    target.edUseTime = Utils.findRequiredViewAsType(source, R.id.ed_use_time, "field 'edUseTime'", TextView.class);
    target.btnUseTimeLess = Utils.findRequiredViewAsType(source, R.id.btn_use_time_less, "field 'btnUseTimeLess'", ImageButton.class);
    target.btnUseTimeAdd = Utils.findRequiredViewAsType(source, R.id.btn_use_time_add, "field 'btnUseTimeAdd'", ImageButton.class);
    target.imagCalendar = Utils.findRequiredViewAsType(source, R.id.img_calendar, "field 'imagCalendar'", ImageView.class);
    target.vOrderPackPrice = Utils.findRequiredViewAsType(source, R.id.item_pack_view, "field 'vOrderPackPrice'", ItemOrderTextKey.class);
    target.vOrderLessPrice = Utils.findRequiredViewAsType(source, R.id.item_card_pack_view, "field 'vOrderLessPrice'", ItemOrderTextKey.class);
    target.vMemberCardPrice = Utils.findRequiredViewAsType(source, R.id.v_member_card_price, "field 'vMemberCardPrice'", ItemOrderTextKey.class);
    target.tvOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_all_price, "field 'tvOrderAllPrice'", TextView.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.order_pay_price, "field 'orderPriceTv'", TextView.class);
    target.vSelectMemberCard = Utils.findRequiredViewAsType(source, R.id.v_select_member_card, "field 'vSelectMemberCard'", ConstraintLayout.class);
    target.tvMemberCard = Utils.findRequiredViewAsType(source, R.id.tv_select_member_card_title, "field 'tvMemberCard'", TextView.class);
    target.rcyMemberCard = Utils.findRequiredViewAsType(source, R.id.rcy_select_member_card, "field 'rcyMemberCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRenewActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call sees null and throws.
    this.target = null;

    target.shopInfoView = null;
    target.packageView = null;
    target.renewNoteTv = null;
    target.linearButton = null;
    target.vMongoLian = null;
    target.payBtn = null;
    target.vUseTime = null;
    target.edUseTime = null;
    target.btnUseTimeLess = null;
    target.btnUseTimeAdd = null;
    target.imagCalendar = null;
    target.vOrderPackPrice = null;
    target.vOrderLessPrice = null;
    target.vMemberCardPrice = null;
    target.tvOrderAllPrice = null;
    target.orderPriceTv = null;
    target.vSelectMemberCard = null;
    target.tvMemberCard = null;
    target.rcyMemberCard = null;

    // The anonymous listener captures target, so removing it stops the button from keeping the
    // activity reachable.
    view2131297301.setOnClickListener(null);
    view2131297301 = null;
  }
}
