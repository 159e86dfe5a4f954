/*
 * Finds the required WebView with id web and stores it in TopicWebActivity's webView field.
 * unbind() clears that field once and throws on any later call.
 */
package com.lorvonix.store.activity.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

/**
 * Binds the web view into TopicWebActivity and clears it on unbind.
 */
public class TopicWebActivity_ViewBinding implements Unbinder {
  private TopicWebActivity target;

  @UiThread
  public TopicWebActivity_ViewBinding(TopicWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicWebActivity_ViewBinding(TopicWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicWebActivity target = this.target;
    // Target is nulled just below, so a repeated unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
