/*
 * Binds ChangePhoneActivity's annotated fields to views under a root view, and sends clicks on the
 * send-code and change buttons to sendCode and changePhone. Every lookup is required, so a missing
 * id or a wrong view type fails at bind time. unbind may be called only once, and it clears the
 * fields and both listeners.
 */
package com.lorvonix.store.activity.mine.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.ButtonMain;
import com.lorvonix.store.widget.ClearEditText;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * Keeps the send-code button so that unbind can remove its listener.
   */
  private View view3d2;

  private View view6ed;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'phoneTv'", TextView.class);
    target.newPhoneEd = Utils.findRequiredViewAsType(source, R.id.user_change_phone, "field 'newPhoneEd'", ClearEditText.class);
    // Fetched without a type because the same view backs both the sendCode field and the sendCode
    // click method. castView then makes sure it is a Button.
    view = Utils.findRequiredView(source, R.id.user_change_phone_code, "field 'sendCode' and method 'sendCode'");
    target.sendCode = Utils.castView(view, R.id.user_change_phone_code, "field 'sendCode'", Button.class);
    view3d2 = view;
    // The debounced listener means a rapid double tap requests a code only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.user_phone_code, "field 'codeEt'", ClearEditText.class);
    // The cast fails if the view with this id is not a ButtonMain.
    view = Utils.findRequiredView(source, R.id.user_phone_change_button, "field 'phoneChangeBt' and method 'changePhone'");
    target.phoneChangeBt = Utils.castView(view, R.id.user_phone_change_button, "field 'phoneChangeBt'", ButtonMain.class);
    view6ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhone();
      }
    });
    target.clChangePhone = Utils.findRequiredViewAsType(source, R.id.cl_change_phone, "field 'clChangePhone'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // target is set to null first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.newPhoneEd = null;
    target.sendCode = null;
    target.codeEt = null;
    target.phoneChangeBt = null;
    target.clChangePhone = null;

    // Removing the listeners stops clicks from reaching the activity after it is unbound.
    view3d2.setOnClickListener(null);
    view3d2 = null;
    view6ed.setOnClickListener(null);
    view6ed = null;
  }
}
