/*
 * Binds the views of an IDCardActivity layout to the activity's fields, connects two buttons to
 * its methods, and undoes both on unbind. The constructor looks up each view by resource id under
 * a source view, checks its widget type, and stores it on the target. A missing view or a view of
 * the wrong type makes the lookup throw, and the description string names the field in that error.
 * Two of the views are also kept in this object's own fields so that unbind can detach their click
 * listeners. unbind works once; a second call throws.
 */
package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.ClearEditText;
import com.lorvonix.store.widget.ItemTextKey;

public class IDCardActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, which sets it to null to mark the bindings as cleared.
   */
  private IDCardActivity target;

  /**
   * The front-card button view, kept only so unbind can remove its click listener.
   */
  private View view2131296834;

  /**
   * The next button view, kept for the same reason as the field above.
   */
  private View view2131296441;

  /**
   * Searches the activity's whole window, because the decor view is the root of every view in it.
   */
  @UiThread
  public IDCardActivity_ViewBinding(IDCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCardActivity_ViewBinding(final IDCardActivity target, View source) {
    this.target = target;

    target.idcardView = Utils.findRequiredViewAsType(source, R.id.view_idcard_view, "field 'idcardView'", ConstraintLayout.class);
    target.idcardBox = Utils.findRequiredViewAsType(source, R.id.idcard_check, "field 'idcardBox'", CheckBox.class);
    target.idCardProtocolTv = Utils.findRequiredViewAsType(source, R.id.tv_idcard_protocol, "field 'idCardProtocolTv'", TextView.class);
    View view;
    // The view is fetched once and then cast, because the same object serves as the field and as
    // the click source; the description names both uses, so a lookup error mentions attestCard as
    // well.
    view = Utils.findRequiredView(source, R.id.id_card_front_button, "field 'idCardBtn' and method 'attestCard'");
    target.idCardBtn = Utils.castView(view, R.id.id_card_front_button, "field 'idCardBtn'", Button.class);
    view2131296834 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a quick double tap calls attestCard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attestCard();
      }
    });
    target.infoView = Utils.findRequiredViewAsType(source, R.id.view_amount_info_view, "field 'infoView'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_idcard_info_name, "field 'nameTv'", ItemTextKey.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.tv_idcard_info_code, "field 'codeTv'", ItemTextKey.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_idcard_info_phone, "field 'phoneTv'", ItemTextKey.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.idcard_info, "field 'infoTv'", TextView.class);
    target.changePhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_change_phone, "field 'changePhoneTv'", TextView.class);
    target.changePhoneView = Utils.findRequiredViewAsType(source, R.id.change_view, "field 'changePhoneView'", ConstraintLayout.class);
    target.localView = Utils.findRequiredViewAsType(source, R.id.tv_local_phone, "field 'localView'", TextView.class);
    target.loaclPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_idcard_loacl_phone, "field 'loaclPhoneTv'", ItemTextKey.class);
    target.localPhoneView = Utils.findRequiredViewAsType(source, R.id.local_phone_view, "field 'localPhoneView'", ConstraintLayout.class);
    target.idcardInfoView = Utils.findRequiredViewAsType(source, R.id.view_idcardinfo_view, "field 'idcardInfoView'", ConstraintLayout.class);
    target.realNameView = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'realNameView'", ItemTextKey.class);
    target.edUserRealName = Utils.findRequiredViewAsType(source, R.id.ed_user_real_name, "field 'edUserRealName'", EditText.class);
    target.idcardCodeView = Utils.findRequiredViewAsType(source, R.id.ed_user_real_code, "field 'idcardCodeView'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEdit'", EditText.class);
    target.idcardCodeEdit = Utils.findRequiredViewAsType(source, R.id.idcard_code, "field 'idcardCodeEdit'", ClearEditText.class);
    target.rePhotoBtn = Utils.findRequiredViewAsType(source, R.id.btn_rephoto, "field 'rePhotoBtn'", Button.class);
    target.imgCardTag = Utils.findRequiredViewAsType(source, R.id.img_card_tag, "field 'imgCardTag'", ImageView.class);
    // Same pattern as the front-card button, but a click here calls faceVer.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'faceVer'");
    target.nextBtn = Utils.castView(view, R.id.btn_next, "field 'nextBtn'", Button.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faceVer();
      }
    });
    target.phoneCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'phoneCodeTv'", TextView.class);
  }

  /**
   * Clears target before anything else, so any later call hits the exception below; then nulls
   * every bound field and detaches both listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    IDCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idcardView = null;
    target.idcardBox = null;
    target.idCardProtocolTv = null;
    target.idCardBtn = null;
    target.infoView = null;
    target.nameTv = null;
    target.codeTv = null;
    target.phoneTv = null;
    target.infoTv = null;
    target.changePhoneTv = null;
    target.changePhoneView = null;
    target.localView = null;
    target.loaclPhoneTv = null;
    target.localPhoneView = null;
    target.idcardInfoView = null;
    target.realNameView = null;
    target.edUserRealName = null;
    target.idcardCodeView = null;
    target.phoneEdit = null;
    target.idcardCodeEdit = null;
    target.rePhotoBtn = null;
    target.imgCardTag = null;
    target.nextBtn = null;
    target.phoneCodeTv = null;

    // Both anonymous listeners capture the final target, so leaving them attached would keep the
    // activity reachable from views that outlive it.
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
