/*
 * Connects the annotated fields of UserMemberCardInfoActivity to the views in its layout through
 * ButterKnife and clears them again on unbind. The constructor looks up each view by id under a
 * root view and stores it in the activity field it is bound to. unbind nulls the same ten fields
 * and may be called only once per binding.
 */
package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserMemberCardInfoActivity_ViewBinding implements Unbinder {
  private UserMemberCardInfoActivity target;

  @UiThread
  public UserMemberCardInfoActivity_ViewBinding(UserMemberCardInfoActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMemberCardInfoActivity_ViewBinding(UserMemberCardInfoActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, with the quoted field name
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_member_info, "field 'recyclerView'", RecyclerView.class);
    target.btnCard = Utils.findRequiredViewAsType(source, R.id.btn_member_card, "field 'btnCard'", Button.class);
    target.tvMemberTime = Utils.findRequiredViewAsType(source, R.id.tv_member_time, "field 'tvMemberTime'", TextView.class);
    target.tvInstructionInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_instructions_info, "field 'tvInstructionInfo'", TextView.class);
    target.tvMemberCardDate = Utils.findRequiredViewAsType(source, R.id.tv_member_date, "field 'tvMemberCardDate'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", CircleImageView.class);
    target.vCardTitle = Utils.findRequiredViewAsType(source, R.id.v_card_title, "field 'vCardTitle'", ConstraintLayout.class);
    target.tvUseCard = Utils.findRequiredViewAsType(source, R.id.tv_member_card_use, "field 'tvUseCard'", TextView.class);
    target.tvCardProtocol = Utils.findRequiredViewAsType(source, R.id.tv_card_protocol, "field 'tvCardProtocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMemberCardInfoActivity target = this.target;
    // target also serves as the bound flag: after the first unbind it is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected even if the activity instance is kept.
    target.recyclerView = null;
    target.btnCard = null;
    target.tvMemberTime = null;
    target.tvInstructionInfo = null;
    target.tvMemberCardDate = null;
    target.tvUserName = null;
    target.headIcon = null;
    target.vCardTitle = null;
    target.tvUseCard = null;
    target.tvCardProtocol = null;
  }
}
