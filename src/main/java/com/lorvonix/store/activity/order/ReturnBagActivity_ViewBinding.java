/*
 * Binds ReturnBagActivity's view fields to views found under a root view, routes taps on two
 * buttons to the activity's methods, and undoes all of it in unbind(). The constructor looks up
 * each required view by id and casts it to the field's type. For the two clickable buttons it also
 * keeps the plain View, so unbind() can detach the listener later. Each binding is released once:
 * unbind() clears the target first, so a second call throws.
 */
package com.lorvonix.store.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

public class ReturnBagActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null here means the bindings were already
   * released.
   */
  private ReturnBagActivity target;

  /**
   * Kept only so unbind() can remove the click listeners; the field on the activity is nulled
   * separately.
   */
  private View escheatBtView;

  private View scanBtView;

  @UiThread
  public ReturnBagActivity_ViewBinding(ReturnBagActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnBagActivity_ViewBinding(final ReturnBagActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.contactBt = Utils.findRequiredViewAsType(source, R.id.contact_button, "field 'contactBt'", Button.class);
    target.numberEd = Utils.findRequiredViewAsType(source, R.id.number_edit, "field 'numberEd'", EditText.class);
    target.userTv = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'userTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'addressTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'phoneTv'", TextView.class);
    target.imgLogisticLogo = Utils.findRequiredViewAsType(source, R.id.img_logistic, "field 'imgLogisticLogo'", ImageView.class);
    // Found as a plain View first because the same view receives both the field cast and the click
    // listener.
    View view = Utils.findRequiredView(source, R.id.escheat_button, "field 'escheatBt' and method 'eschecat'");
    target.escheatBt = Utils.castView(view, R.id.escheat_button, "field 'escheatBt'", Button.class);
    escheatBtView = view;
    // Butter Knife's debouncing listener: rapid repeated taps reach eschecat() once instead of
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eschecat();
      }
    });
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvTop'", TextView.class);
    target.tvCopyAddress = Utils.findRequiredViewAsType(source, R.id.tv_copy_address, "field 'tvCopyAddress'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan_button, "field 'scanBt' and method 'clickScan'");
    target.scanBt = Utils.castView(view, R.id.scan_button, "field 'scanBt'", Button.class);
    scanBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScan();
      }
    });
    target.tvReservation = Utils.findRequiredViewAsType(source, R.id.tv_reservation, "field 'tvReservation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnBagActivity target = this.target;
    // Guards against a second unbind(), which would otherwise reach the already-nulled listener
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactBt = null;
    target.numberEd = null;
    target.userTv = null;
    target.addressTv = null;
    target.phoneTv = null;
    target.imgLogisticLogo = null;
    target.escheatBt = null;
    target.tvTop = null;
    target.tvCopyAddress = null;
    target.tvProductName = null;
    target.imgProduct = null;
    target.tvProductPrice = null;
    target.scanBt = null;
    target.tvReservation = null;

    escheatBtView.setOnClickListener(null);
    escheatBtView = null;
    scanBtView.setOnClickListener(null);
    scanBtView = null;
  }
}
