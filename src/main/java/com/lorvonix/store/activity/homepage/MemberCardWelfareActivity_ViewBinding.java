/*
 * ButterKnife view binding for MemberCardWelfareActivity: the constructor looks up the four
 * annotated views by id and assigns them to the activity's fields, and unbind sets them back to
 * null. The one-argument constructor searches from the window's decor view.
 */
package com.lorvonix.store.activity.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.GiveMemberDayTopView;

public class MemberCardWelfareActivity_ViewBinding implements Unbinder {
  private MemberCardWelfareActivity target;

  @UiThread
  public MemberCardWelfareActivity_ViewBinding(MemberCardWelfareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCardWelfareActivity_ViewBinding(MemberCardWelfareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is not found under source or the
    // view has a different type.
    target.topView = Utils.findRequiredViewAsType(source, R.id.v_top_info, "field 'topView'", GiveMemberDayTopView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share_btn, "field 'tvShare'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.vShareBtn = Utils.findRequiredViewAsType(source, R.id.v_share_btn, "field 'vShareBtn'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCardWelfareActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.tvShare = null;
    target.imgShare = null;
    target.vShareBtn = null;
  }
}
