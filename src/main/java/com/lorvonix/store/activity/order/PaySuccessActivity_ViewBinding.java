/*
 * Links PaySuccessActivity's six widget fields to their views and clears them again. The
 * constructor looks up each id under the root view and casts it to the field's type. unbind()
 * nulls the same fields and throws if it is called twice.
 */
package com.lorvonix.store.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail, and the quoted field name
    // appears in the error.
    target.detailBt = Utils.findRequiredViewAsType(source, R.id.order_detail, "field 'detailBt'", Button.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.order_user_name, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.order_user_address, "field 'addressTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.order_user_price, "field 'priceTv'", TextView.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btnHome'", Button.class);
    target.imgAdvert = Utils.findRequiredViewAsType(source, R.id.img_adv, "field 'imgAdvert'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Once the target has been cleared, any further unbind() call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailBt = null;
    target.nameTv = null;
    target.addressTv = null;
    target.priceTv = null;
    target.btnHome = null;
    target.imgAdvert = null;
  }
}
