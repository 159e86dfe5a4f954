/*
 * Connects PhoneBindingActivity's annotated fields to views found by id and routes clicks on three
 * of them to sendCode, register and cancel. Each click listener is debounced. The clicked views
 * are kept so that unbind can detach their listeners and null every field set here.
 */
package com.lorvonix.store.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.ClearEditText;

public class PhoneBindingActivity_ViewBinding implements Unbinder {
  private PhoneBindingActivity target;

  private View sendCodeView;
  private View registerView;
  private View cancelView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's whole view tree
   * can be found.
   */
  @UiThread
  public PhoneBindingActivity_ViewBinding(PhoneBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBindingActivity_ViewBinding(final PhoneBindingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field if the layout has no view with
    // that id or it has the wrong type.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.user_change_phone, "field 'phoneEt'", ClearEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.user_phone_code, "field 'codeEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.user_change_phone_code, "field 'sendCodeBt' and method 'sendCode'");
    target.sendCodeBt = Utils.castView(view, R.id.user_change_phone_code, "field 'sendCodeBt'", TextView.class);
    sendCodeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not send two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "field 'registerBt' and method 'register'");
    target.registerBt = Utils.castView(view, R.id.login_button, "field 'registerBt'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    target.llPhoneBind = Utils.findRequiredViewAsType(source, R.id.ll_phone_bind, "field 'llPhoneBind'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_img, "field 'cancelImg' and method 'cancel'");
    target.cancelImg = Utils.castView(view, R.id.cancel_img, "field 'cancelImg'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBindingActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.sendCodeBt = null;
    target.registerBt = null;
    target.llPhoneBind = null;
    target.cancelImg = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
