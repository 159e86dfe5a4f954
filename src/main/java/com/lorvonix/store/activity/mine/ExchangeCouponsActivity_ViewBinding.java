/*
 * Looks up ExchangeCouponsActivity's code field and exchange button, routes button clicks to
 * exchange() through a debouncing listener, and on unbind() clears the field and detaches the
 * listener.
 */
package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

/**
 * Binds the code field and the exchange click into ExchangeCouponsActivity; unbind() detaches the
 * listener.
 */
public class ExchangeCouponsActivity_ViewBinding implements Unbinder {
  private ExchangeCouponsActivity target;

  /**
   * Kept only so unbind() can remove the click listener; the button is not handed to the activity.
   */
  private View viewBtnExchange;

  @UiThread
  public ExchangeCouponsActivity_ViewBinding(ExchangeCouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCouponsActivity_ViewBinding(final ExchangeCouponsActivity target, View source) {
    this.target = target;

    target.codeEd = Utils.findRequiredViewAsType(source, R.id.ed_exchange_code, "field 'codeEd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'exchange'");
    viewBtnExchange = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a rapid
    // double tap normally calls exchange() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCouponsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEd = null;

    // Removing the listener drops the button's reference back to the target activity.
    viewBtnExchange.setOnClickListener(null);
    viewBtnExchange = null;
  }
}
