/*
 * Fills ReturnInfoActivity's view fields from its layout by id and later clears them. The
 * two-argument constructor looks up each view under a given root and casts it to the field's type.
 * The one-argument form uses the activity window's decor view as that root. unbind nulls every
 * field the constructor set and may run only once per binding; a second call throws.
 */
package com.lorvonix.store.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

public class ReturnInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks the binding as already cleared.
   */
  private ReturnInfoActivity target;

  @UiThread
  public ReturnInfoActivity_ViewBinding(ReturnInfoActivity target) {
    // The decor view is the window's top view, so every id in the activity's content is found
    // under it; the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnInfoActivity_ViewBinding(ReturnInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, and its message names the field, so a mismatched layout fails here rather than
    // at first use.
    target.vReturnInfoView = Utils.findRequiredViewAsType(source, R.id.v_return_info, "field 'vReturnInfoView'", ConstraintLayout.class);
    target.tvReturnName = Utils.findRequiredViewAsType(source, R.id.tv_return_name, "field 'tvReturnName'", TextView.class);
    target.tvReturnPhone = Utils.findRequiredViewAsType(source, R.id.tv_return_phone, "field 'tvReturnPhone'", TextView.class);
    target.tvReturnCity = Utils.findRequiredViewAsType(source, R.id.tv_return_city, "field 'tvReturnCity'", TextView.class);
    target.tvRetrunStreet = Utils.findRequiredViewAsType(source, R.id.tv_return_street, "field 'tvRetrunStreet'", TextView.class);
    target.vReservation = Utils.findRequiredViewAsType(source, R.id.v_reservation, "field 'vReservation'", ConstraintLayout.class);
    target.tvReservationTime = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'tvReservationTime'", TextView.class);
    target.tvPersonally = Utils.findRequiredViewAsType(source, R.id.tv_personally, "field 'tvPersonally'", TextView.class);
    target.btnReservation = Utils.findRequiredViewAsType(source, R.id.btn_reservation, "field 'btnReservation'", Button.class);
    // The field tvTop is filled from the tv_return_time id, so the field name and the layout id
    // differ for this view.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvTop'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnInfoActivity target = this.target;
    // The local copy is checked and the field is cleared before any view is released, so a
    // repeated unbind is caught by the null test instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vReturnInfoView = null;
    target.tvReturnName = null;
    target.tvReturnPhone = null;
    target.tvReturnCity = null;
    target.tvRetrunStreet = null;
    target.vReservation = null;
    target.tvReservationTime = null;
    target.tvPersonally = null;
    target.btnReservation = null;
    target.tvTop = null;
    target.tvProductName = null;
    target.imgProduct = null;
    target.tvProductPrice = null;
  }
}
