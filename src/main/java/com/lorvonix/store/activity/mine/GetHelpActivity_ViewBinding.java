/*
 * Puts the help web view from a view tree into GetHelpActivity's field and nulls it on unbind(),
 * which throws if called a second time.
 */
package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

/**
 * Binds the help web view into GetHelpActivity and clears it on unbind.
 */
public class GetHelpActivity_ViewBinding implements Unbinder {
  private GetHelpActivity target;

  @UiThread
  public GetHelpActivity_ViewBinding(GetHelpActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetHelpActivity_ViewBinding(GetHelpActivity target, View source) {
    this.target = target;

    // Throws at bind time if help_web_view is absent or not a WebView.
    target.helpWebView = Utils.findRequiredViewAsType(source, R.id.help_web_view, "field 'helpWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpWebView = null;
  }
}
