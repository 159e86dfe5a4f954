/*
 * Finds each view of the login layout by id, assigns it to the matching LoginActivity field, and
 * attaches debounced click listeners that call the activity's handlers. The layout must exist
 * before construction, because findRequiredView throws when an id is missing. unbind reverses this
 * by nulling the fields and removing listeners, and a second call throws.
 */
package com.lorvonix.store.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.ClearEditText;

/**
 * Keeps the clickable views apart from the activity's fields, so unbind can still remove their
 * listeners after the fields are nulled.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvLoginProtocolView;
  private View tvPrivatePolicyView;
  private View getCodeView;
  private View loginBtnView;
  private View weixinTvView;
  private View weiboTvView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_login_protocol, "field 'tvLoginProtocol' and method 'loginProtocol'");
    target.tvLoginProtocol = Utils.castView(view, R.id.tv_login_protocol, "field 'tvLoginProtocol'", TextView.class);
    tvLoginProtocolView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_policy, "field 'tvPrivatePolicy' and method 'privatePolicy'");
    target.tvPrivatePolicy = Utils.castView(view, R.id.tv_private_policy, "field 'tvPrivatePolicy'", TextView.class);
    tvPrivatePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privatePolicy();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEt'", ClearEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCodeTextView' and method 'sendCode'");
    target.getCodeTextView = Utils.castView(view, R.id.get_code, "field 'getCodeTextView'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'loginBtn' and method 'loginAndRegister'");
    target.loginBtn = Utils.castView(view, R.id.sign_in_button, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginAndRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_weixin, "field 'weixinTv' and method 'weixinLoginAndRegister'");
    target.weixinTv = Utils.castView(view, R.id.sign_in_weixin, "field 'weixinTv'", ImageView.class);
    weixinTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinLoginAndRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_weibo, "field 'weiboTv' and method 'weiboLoginAndRegister'");
    target.weiboTv = Utils.castView(view, R.id.sign_in_weibo, "field 'weiboTv'", ImageView.class);
    weiboTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weiboLoginAndRegister();
      }
    });
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target right after this check makes any later unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginProtocol = null;
    target.tvPrivatePolicy = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.getCodeTextView = null;
    target.loginBtn = null;
    target.weixinTv = null;
    target.weiboTv = null;
    target.rlLogin = null;

    // Removes each listener so these views no longer hold references into the activity.
    tvLoginProtocolView.setOnClickListener(null);
    tvLoginProtocolView = null;
    tvPrivatePolicyView.setOnClickListener(null);
    tvPrivatePolicyView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    weixinTvView.setOnClickListener(null);
    weixinTvView = null;
    weiboTvView.setOnClickListener(null);
    weiboTvView = null;
  }
}
