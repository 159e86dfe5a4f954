/*
 * Connects each widget field of PayOrderActivity to its view in the layout and clears them again.
 * The constructor looks up every id under a root view, checks that the view exists, and casts it
 * to the field's declared type. unbind() nulls the same fields and then refuses to run a second
 * time. All lookups happen in the constructor, so the layout must already be inflated under the
 * root before a binding is created.
 */
package com.lorvonix.store.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lorvonix.store.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(). When it is null, the bindings have been cleared, and
   * unbind() checks for that.
   */
  private PayOrderActivity target;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Uses the window's decor view as the root so the lookups search the whole window. The
    // activity's content view therefore has to be set before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target, View source) {
    this.target = target;

    // Every lookup below passes a quoted field name so that a failed lookup names the field whose
    // id is missing or whose view has the wrong type. The order of the lookups does not matter.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'timeView'", CountdownView.class);
    target.payGroup = Utils.findRequiredViewAsType(source, R.id.pay_group, "field 'payGroup'", RadioGroup.class);
    target.unPayGroup = Utils.findRequiredViewAsType(source, R.id.un_pay_group, "field 'unPayGroup'", RadioGroup.class);
    target.rdWeixin = Utils.findRequiredViewAsType(source, R.id.rd_weixin, "field 'rdWeixin'", RadioButton.class);
    target.rdAlipay = Utils.findRequiredViewAsType(source, R.id.rd_alipay, "field 'rdAlipay'", RadioButton.class);
    target.cancelBt = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelBt'", Button.class);
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.orderCode = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderCode'", TextView.class);
    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'shopTitle'", TextView.class);
    target.shopPrice = Utils.findRequiredViewAsType(source, R.id.shop_price, "field 'shopPrice'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.orderPayPrice = Utils.findRequiredViewAsType(source, R.id.order_pay_price, "field 'orderPayPrice'", TextView.class);
    target.payOrderBt = Utils.findRequiredViewAsType(source, R.id.order_pay_button, "field 'payOrderBt'", Button.class);
    target.marketPriceTv = Utils.findRequiredViewAsType(source, R.id.shop_price_hide, "field 'marketPriceTv'", TextView.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'countDownView'", ConstraintLayout.class);
    // This lookup has no type argument, so the field accepts any View subclass found at that id.
    target.noneView = Utils.findRequiredView(source, R.id.pay_none, "field 'noneView'");
    target.tvBalancePrice = Utils.findRequiredViewAsType(source, R.id.tv_balance_price, "field 'tvBalancePrice'", TextView.class);
    target.cdBalance = Utils.findRequiredViewAsType(source, R.id.rd_balance, "field 'cdBalance'", CheckBox.class);
    target.imgBalance = Utils.findRequiredViewAsType(source, R.id.img_balance, "field 'imgBalance'", ImageView.class);
    target.dismssView = Utils.findRequiredViewAsType(source, R.id.dismss, "field 'dismssView'", RelativeLayout.class);
    target.tvPuyType = Utils.findRequiredViewAsType(source, R.id.puy_type, "field 'tvPuyType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    // A second call fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are nulled. The local copy lets the
    // clearing below finish.
    this.target = null;

    // After unbind(), each of these fields reads as null, so any code that still touches them must
    // check for null first.
    target.timeView = null;
    target.payGroup = null;
    target.unPayGroup = null;
    target.rdWeixin = null;
    target.rdAlipay = null;
    target.cancelBt = null;
    target.shopImage = null;
    target.orderCode = null;
    target.shopTitle = null;
    target.shopPrice = null;
    target.orderPrice = null;
    target.orderPayPrice = null;
    target.payOrderBt = null;
    target.marketPriceTv = null;
    target.countDownView = null;
    target.noneView = null;
    target.tvBalancePrice = null;
    target.cdBalance = null;
    target.imgBalance = null;
    target.dismssView = null;
    target.tvPuyType = null;
  }
}
