/*
 * Binds the seven view fields of ZmCodeVerificationActivity to its layout through ButterKnife and
 * releases them on unbind. Each field is found by id under a root view, which is the window's
 * decor view unless a root is passed in. unbind can run only once.
 */
package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.ClearEditText;
import com.lorvonix.store.widget.ItemTextKey;

public class ZmCodeVerificationActivity_ViewBinding implements Unbinder {
  private ZmCodeVerificationActivity target;

  @UiThread
  public ZmCodeVerificationActivity_ViewBinding(ZmCodeVerificationActivity target) {
    // The decor view covers the whole window, so the activity's content view must be set before
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZmCodeVerificationActivity_ViewBinding(ZmCodeVerificationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the listed class, for example
    // if the view with id phone is not a ClearEditText.
    target.idcardInfoView = Utils.findRequiredViewAsType(source, R.id.view_idcardinfo_view, "field 'idcardInfoView'", ConstraintLayout.class);
    target.realNameView = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'realNameView'", ItemTextKey.class);
    target.edUserRealName = Utils.findRequiredViewAsType(source, R.id.ed_user_real_name, "field 'edUserRealName'", EditText.class);
    target.idcardCodeView = Utils.findRequiredViewAsType(source, R.id.ed_user_real_code, "field 'idcardCodeView'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEdit'", ClearEditText.class);
    target.idcardCodeEdit = Utils.findRequiredViewAsType(source, R.id.idcard_code, "field 'idcardCodeEdit'", ClearEditText.class);
    target.rePhotoBtn = Utils.findRequiredViewAsType(source, R.id.btn_rephoto, "field 'rePhotoBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZmCodeVerificationActivity target = this.target;
    // A null target means unbind has already run, so a repeated call is rejected with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all seven fields removes the activity's references to its views.
    target.idcardInfoView = null;
    target.realNameView = null;
    target.edUserRealName = null;
    target.idcardCodeView = null;
    target.phoneEdit = null;
    target.idcardCodeEdit = null;
    target.rePhotoBtn = null;
  }
}
