/*
 * Binds CreditActivity's views to its fields and wires the statement and regulation labels to the
 * activity's show and clickRegula handlers. The constructor looks up each view by id under the
 * source and fails on a missing view or a wrong type. It keeps the two clickable views in fields
 * so unbind can detach their listeners, and unbind may run only once.
 */
package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

public class CreditActivity_ViewBinding implements Unbinder {
  private CreditActivity target;

  /**
   * Holds the statement label so unbind can remove the click listener set on it.
   */
  private View view2131296325;

  /**
   * Holds the regulation label for the same reason.
   */
  private View view2131297450;

  @UiThread
  public CreditActivity_ViewBinding(CreditActivity target) {
    // Roots the lookups at the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditActivity_ViewBinding(final CreditActivity target, View source) {
    this.target = target;

    View view;
    target.verificationView = Utils.findRequiredViewAsType(source, R.id.zima_verification_view, "field 'verificationView'", ConstraintLayout.class);
    target.zmxyCreditBt = Utils.findRequiredViewAsType(source, R.id.alipay_button, "field 'zmxyCreditBt'", ImageButton.class);
    target.cerNumber = Utils.findRequiredViewAsType(source, R.id.cer_number, "field 'cerNumber'", TextView.class);
    // The view is fetched untyped first because it serves as both the stateTv field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.alipay_statement, "field 'stateTv' and method 'show'");
    target.stateTv = Utils.castView(view, R.id.alipay_statement, "field 'stateTv'", TextView.class);
    view2131296325 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before calling show.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show();
      }
    });
    target.passView = Utils.findRequiredViewAsType(source, R.id.zima_true_view, "field 'passView'", ConstraintLayout.class);
    target.trueScore = Utils.findRequiredViewAsType(source, R.id.true_score, "field 'trueScore'", TextView.class);
    target.failView = Utils.findRequiredViewAsType(source, R.id.zima_false_view, "field 'failView'", ConstraintLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.zima_error_view, "field 'errorView'", ConstraintLayout.class);
    target.errorBtn = Utils.findRequiredViewAsType(source, R.id.cer_error_btn, "field 'errorBtn'", ImageButton.class);
    target.falseScore = Utils.findRequiredViewAsType(source, R.id.false_score, "field 'falseScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.regulation, "field 'regulationTv' and method 'clickRegula'");
    target.regulationTv = Utils.castView(view, R.id.regulation, "field 'regulationTv'", TextView.class);
    view2131297450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegula();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationView = null;
    target.zmxyCreditBt = null;
    target.cerNumber = null;
    target.stateTv = null;
    target.passView = null;
    target.trueScore = null;
    target.failView = null;
    target.errorView = null;
    target.errorBtn = null;
    target.falseScore = null;
    target.regulationTv = null;

    // The held references let unbind detach both listeners after the fields are nulled, so these
    // views no longer call into the released activity.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131297450.setOnClickListener(null);
    view2131297450 = null;
  }
}
