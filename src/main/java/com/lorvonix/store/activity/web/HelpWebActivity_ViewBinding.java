/*
 * Fills HelpWebActivity's WebView and ProgressBar fields from the layout by id and clears them
 * again in unbind. As with the one-argument form elsewhere, the decor view serves as the lookup
 * root; a missing or mistyped view throws while binding, and a second unbind throws
 * IllegalStateException.
 */
package com.lorvonix.store.activity.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

public class HelpWebActivity_ViewBinding implements Unbinder {
  private HelpWebActivity target;

  @UiThread
  public HelpWebActivity_ViewBinding(HelpWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpWebActivity_ViewBinding(HelpWebActivity target, View source) {
    this.target = target;

    target.helpWebView = Utils.findRequiredViewAsType(source, R.id.help_web_view, "field 'helpWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the held activity before releasing the views makes unbind one-shot.
    this.target = null;

    target.helpWebView = null;
    target.progressBar = null;
  }
}
