/*
 * Wires AddAddressActivity's view fields to views found by id under a root view, and sends clicks
 * on the address row and the location button to the activity's select and loacl methods. The
 * constructor has to run on the UI thread after the layout is in place, because every lookup is
 * required and fails when an id is missing or the view has the wrong type. unbind undoes this
 * once, clearing each field and removing both click listeners.
 */
package com.lorvonix.store.activity.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Holds the same view as target.rlAdd so that unbind can remove the select click listener from
   * it.
   */
  private View view5f5;

  private View view592;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.addressNameEd = Utils.findRequiredViewAsType(source, R.id.shipping_person, "field 'addressNameEd'", EditText.class);
    target.addressPhoneEd = Utils.findRequiredViewAsType(source, R.id.user_address_ohone_edit, "field 'addressPhoneEd'", EditText.class);
    // Looked up as a plain View first because one view serves as both the field and the click
    // source. castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAdd' and method 'select'");
    target.rlAdd = Utils.castView(view, R.id.rl_address, "field 'rlAdd'", RelativeLayout.class);
    view5f5 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the
    // address row calls select only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_select_show, "field 'addressTv'", TextView.class);
    target.addressDetailEt = Utils.findRequiredViewAsType(source, R.id.address_detail_edit, "field 'addressDetailEt'", EditText.class);
    // Same pattern as the address row: one lookup feeds both the localBt field and the loacl click
    // handler.
    view = Utils.findRequiredView(source, R.id.location_button, "field 'localBt' and method 'loacl'");
    target.localBt = Utils.castView(view, R.id.location_button, "field 'localBt'", ImageView.class);
    view592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loacl();
      }
    });
    target.clAdd = Utils.findRequiredViewAsType(source, R.id.cl_add, "field 'clAdd'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressNameEd = null;
    target.addressPhoneEd = null;
    target.rlAdd = null;
    target.addressTv = null;
    target.addressDetailEt = null;
    target.localBt = null;
    target.clAdd = null;

    // Removing the listeners stops clicks from calling back into the released activity.
    view5f5.setOnClickListener(null);
    view5f5 = null;
    view592.setOnClickListener(null);
    view592 = null;
  }
}
