/*
 * Looks up the activity's loading layout and benefits container in a view tree and writes them
 * into its fields; unbind() nulls them so the activity no longer holds the views.
 */
package com.lorvonix.store.activity.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.LoadingLayout;

/**
 * Binds the loading layout and the benefit rows' container into PreferentialBenefitsActivity.
 */
public class PreferentialBenefitsActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, so a second unbind() finds nothing to clear and throws.
   */
  private PreferentialBenefitsActivity target;

  @UiThread
  public PreferentialBenefitsActivity_ViewBinding(PreferentialBenefitsActivity target) {
    // The one-argument form searches from the window's decor view, so it must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreferentialBenefitsActivity_ViewBinding(PreferentialBenefitsActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another class, naming the field in the message.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.benefitsView = Utils.findRequiredViewAsType(source, R.id.v_benefits, "field 'benefitsView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferentialBenefitsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.benefitsView = null;
  }
}
