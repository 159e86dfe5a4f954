/*
 * Connects CreateOrderActivity to its layout. The constructor finds 47 views by resource id under
 * the source view and assigns them to the activity's fields. Two of these views, the address row
 * and the pay button, also get debouncing click listeners that call selectAddree and payClick.
 * unbind() nulls every one of those fields, removes both listeners, and may run only once per
 * binding. Any id missing from the layout makes construction throw, so the layout and this field
 * list have to change together.
 */
package com.lorvonix.store.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.widget.AddressShowView;
import com.lorvonix.store.widget.DespitUserView;
import com.lorvonix.store.widget.ItemOrderTextKey;
import com.lorvonix.store.widget.LoadingLayout;
import com.lorvonix.store.widget.MemberCardView;
import com.lorvonix.store.widget.PartImageView;
import com.lorvonix.store.widget.PriceHideView;
import com.lorvonix.store.widget.ShopInfoView;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which treats null as the "already cleared" marker.
   */
  private CreateOrderActivity target;

  /**
   * Raw views of the address row and the pay button, kept only so unbind() can detach their
   * listeners.
   */
  private View orderAddressView;

  private View payButtonView;

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    // Searches the window's decor view, so the whole tree must be inflated before binding, or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    target.shopInfoView = Utils.findRequiredViewAsType(source, R.id.shop_info, "field 'shopInfoView'", ShopInfoView.class);
    // vMongoLian is bound as a plain View with no cast, so any view type under that id is
    // accepted.
    target.vMongoLian = Utils.findRequiredView(source, R.id.v_mongolian, "field 'vMongoLian'");
    // Found once as a View, remembered for unbind(), then cast to PartImageView; a view of a
    // different type under this id makes castView throw.
    View view = Utils.findRequiredView(source, R.id.order_address, "field 'addressView' and method 'selectAddree'");
    target.addressView = Utils.castView(view, R.id.order_address, "field 'addressView'", PartImageView.class);
    orderAddressView = view;
    // The listener captures the final target parameter and keeps calling that activity. A tap
    // arriving before the main thread re-enables debounced clicks after an earlier one is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddree();
      }
    });
    target.addressInfoView = Utils.findRequiredViewAsType(source, R.id.address_info_view, "field 'addressInfoView'", AddressShowView.class);
    target.tvOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_all_price, "field 'tvOrderAllPrice'", TextView.class);
    // Several field names do not follow their ids, such as orderPriceTv from order_pay_price,
    // vTrtailPrice from item_pack_view and memberCardView from mc_info. When editing the layout,
    // search by the id shown here, while error messages quote the field name.
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.order_pay_price, "field 'orderPriceTv'", TextView.class);
    target.vMemberCardPrice = Utils.findRequiredViewAsType(source, R.id.v_member_card_price, "field 'vMemberCardPrice'", ItemOrderTextKey.class);
    target.tvPriceOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_price_other_info, "field 'tvPriceOtherInfo'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // payBt is cast as a TextView, so the pay_button id must hold a TextView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.pay_button, "field 'payBt' and method 'payClick'");
    target.payBt = Utils.castView(view, R.id.pay_button, "field 'payBt'", TextView.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payClick();
      }
    });
    target.stateView = Utils.findRequiredViewAsType(source, R.id.order_state_view, "field 'stateView'", ConstraintLayout.class);
    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.order_state_info, "field 'orderStateTv'", TextView.class);
    target.orderStateImage = Utils.findRequiredViewAsType(source, R.id.order_state_image, "field 'orderStateImage'", ImageView.class);
    target.orderStateBtn = Utils.findRequiredViewAsType(source, R.id.order_state_btn, "field 'orderStateBtn'", TextView.class);
    target.buyRemarkTv = Utils.findRequiredViewAsType(source, R.id.buy_remark, "field 'buyRemarkTv'", TextView.class);
    target.orderInfoView = Utils.findRequiredViewAsType(source, R.id.order_info_view, "field 'orderInfoView'", LinearLayout.class);
    target.vTrtailPrice = Utils.findRequiredViewAsType(source, R.id.item_pack_view, "field 'vTrtailPrice'", ItemOrderTextKey.class);
    target.vTrailCardPrice = Utils.findRequiredViewAsType(source, R.id.item_card_pack_view, "field 'vTrailCardPrice'", ItemOrderTextKey.class);
    target.despitUserView = Utils.findRequiredViewAsType(source, R.id.v_deposit_other, "field 'despitUserView'", DespitUserView.class);
    target.imageTag = Utils.findRequiredViewAsType(source, R.id.img_deposit_tag, "field 'imageTag'", ImageView.class);
    target.vHidePrice = Utils.findRequiredViewAsType(source, R.id.tv_hide_price, "field 'vHidePrice'", PriceHideView.class);
    target.tvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_deposit_price, "field 'tvDepositPrice'", TextView.class);
    target.flPackagePrie = Utils.findRequiredViewAsType(source, R.id.fl_product_show, "field 'flPackagePrie'", FlowLayout.class);
    target.vdepositInfo = Utils.findRequiredViewAsType(source, R.id.v_deposit_info, "field 'vdepositInfo'", ConstraintLayout.class);
    target.getTvDepositInfo = Utils.findRequiredViewAsType(source, R.id.tv_deposit_info, "field 'getTvDepositInfo'", TextView.class);
    target.vPackage = Utils.findRequiredViewAsType(source, R.id.v_package, "field 'vPackage'", ConstraintLayout.class);
    target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
    target.vUseTime = Utils.findRequiredViewAsType(source, R.id.v_use_time, "field 'vUseTime'", ConstraintLayout.class);
    // The use-time field and its minus and plus buttons are only looked up here; this binding
    // attaches no listeners to them.
    target.edUseTime = Utils.findRequiredViewAsType(source, R.id.ed_use_time, "field 'edUseTime'", EditText.class);
    target.btnUseTimeLess = Utils.findRequiredViewAsType(source, R.id.btn_use_time_less, "field 'btnUseTimeLess'", ImageButton.class);
    target.btnUseTimeAdd = Utils.findRequiredViewAsType(source, R.id.btn_use_time_add, "field 'btnUseTimeAdd'", ImageButton.class);
    target.imagCalendar = Utils.findRequiredViewAsType(source, R.id.img_calendar, "field 'imagCalendar'", ImageView.class);
    target.tvCardTimeRemark = Utils.findRequiredViewAsType(source, R.id.tv_use_time_remark, "field 'tvCardTimeRemark'", TextView.class);
    target.vCouponView = Utils.findRequiredViewAsType(source, R.id.v_coupon_view, "field 'vCouponView'", LinearLayout.class);
    target.vMemberCard = Utils.findRequiredViewAsType(source, R.id.v_member_card, "field 'vMemberCard'", LinearLayout.class);
    target.memberCardView = Utils.findRequiredViewAsType(source, R.id.mc_info, "field 'memberCardView'", MemberCardView.class);
    target.vMemberBottom = Utils.findRequiredViewAsType(source, R.id.v_member_bottom, "field 'vMemberBottom'", ConstraintLayout.class);
    target.tvMemberTime = Utils.findRequiredViewAsType(source, R.id.tv_member_card_time, "field 'tvMemberTime'", TextView.class);
    target.tvMemberTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_member_time_title, "field 'tvMemberTimeTitle'", TextView.class);
    target.vSelectMemberCard = Utils.findRequiredViewAsType(source, R.id.v_select_member_card, "field 'vSelectMemberCard'", ConstraintLayout.class);
    target.tvMemberCard = Utils.findRequiredViewAsType(source, R.id.tv_select_member_card_title, "field 'tvMemberCard'", TextView.class);
    target.rcyMemberCard = Utils.findRequiredViewAsType(source, R.id.rcy_select_member_card, "field 'rcyMemberCard'", RecyclerView.class);
    // Only the Switch reference is stored; this binding does not wire any checked-change handling.
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.sw_insurance, "field 'aSwitch'", Switch.class);
    target.tvInsuranceInfo = Utils.findRequiredViewAsType(source, R.id.tv_insurance_info, "field 'tvInsuranceInfo'", TextView.class);
    target.vInsurance = Utils.findRequiredViewAsType(source, R.id.v_insurance, "field 'vInsurance'", ConstraintLayout.class);
    target.tvInsuranceTitle = Utils.findRequiredViewAsType(source, R.id.tv_v_insurance_title, "field 'tvInsuranceTitle'", TextView.class);
    target.tvInsurancePrice = Utils.findRequiredViewAsType(source, R.id.tv_insurance_price, "field 'tvInsurancePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Subclasses must call super. The target is read and cleared first, so a second call throws
    // instead of nulling fields twice.
    CreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list but not the
    // other either stays referenced after unbind() or is never bound.
    target.shopInfoView = null;
    target.vMongoLian = null;
    target.addressView = null;
    target.addressInfoView = null;
    target.tvOrderAllPrice = null;
    target.orderPriceTv = null;
    target.vMemberCardPrice = null;
    target.tvPriceOtherInfo = null;
    target.loadingLayout = null;
    target.payBt = null;
    target.stateView = null;
    target.orderStateTv = null;
    target.orderStateImage = null;
    target.orderStateBtn = null;
    target.buyRemarkTv = null;
    target.orderInfoView = null;
    target.vTrtailPrice = null;
    target.vTrailCardPrice = null;
    target.despitUserView = null;
    target.imageTag = null;
    target.vHidePrice = null;
    target.tvDepositPrice = null;
    target.flPackagePrie = null;
    target.vdepositInfo = null;
    target.getTvDepositInfo = null;
    target.vPackage = null;
    target.tvRentTime = null;
    target.vUseTime = null;
    target.edUseTime = null;
    target.btnUseTimeLess = null;
    target.btnUseTimeAdd = null;
    target.imagCalendar = null;
    target.tvCardTimeRemark = null;
    target.vCouponView = null;
    target.vMemberCard = null;
    target.memberCardView = null;
    target.vMemberBottom = null;
    target.tvMemberTime = null;
    target.tvMemberTimeTitle = null;
    target.vSelectMemberCard = null;
    target.tvMemberCard = null;
    target.rcyMemberCard = null;
    target.aSwitch = null;
    target.tvInsuranceInfo = null;
    target.vInsurance = null;
    target.tvInsuranceTitle = null;
    target.tvInsurancePrice = null;

    // Removing the listeners breaks their link to the captured activity. Without this, the address
    // and pay views would keep the activity reachable after unbind().
    orderAddressView.setOnClickListener(null);
    orderAddressView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
