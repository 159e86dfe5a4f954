/*
 * Connects PersonalInfoActivity's fields to the views in its layout, and sends taps on four of
 * those views to the activity's handler methods. The constructor finds each view by resource id
 * under the source view and casts it to the field's type. For the head icon row, the binding row,
 * the gender row and the phone arrow, it also attaches a debouncing click listener. unbind()
 * undoes all of this once: it nulls every field and detaches the four listeners, and calling it a
 * second time throws.
 */
package com.lorvonix.store.activity.mine.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.ClearEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); null afterwards, which is how unbind()
   * detects a repeat call.
   */
  private PersonalInfoActivity target;

  /**
   * Raw views that carry click listeners. They are kept so unbind() can remove the listeners after
   * the activity's fields have been cleared.
   */
  private View headIconLayoutView;

  private View thirdLayoutView;

  private View sexLayoutView;

  private View phoneToView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole view
    // tree; the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException quoting the field name when the id is
    // absent under source, so a layout missing any of these ids fails here rather than later
    // through a null field.
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nicknameTv, "field 'nicknameTv'", ClearEditText.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    // This one view is both a field and a click target: it is found once as a plain View, kept for
    // unbind(), then cast to RelativeLayout for the field.
    View view = Utils.findRequiredView(source, R.id.head_icon_layout, "field 'headIconLayout' and method 'selectHead'");
    target.headIconLayout = Utils.castView(view, R.id.head_icon_layout, "field 'headIconLayout'", RelativeLayout.class);
    headIconLayoutView = view;
    // A DebouncingOnClickListener ignores clicks on any debounced view until the main thread runs
    // the re-enable step it posts, so a fast double tap calls selectHead once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHead();
      }
    });
    target.idcardView = Utils.findRequiredViewAsType(source, R.id.layout_personal_info_certification, "field 'idcardView'", RelativeLayout.class);
    target.certificationTv = Utils.findRequiredViewAsType(source, R.id.certificationTv, "field 'certificationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_personal_info_bind, "field 'thirdView' and method 'third'");
    target.thirdView = Utils.castView(view, R.id.layout_personal_info_bind, "field 'thirdView'", RelativeLayout.class);
    thirdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.third();
      }
    });
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_personal_info_sex, "field 'sexLayout' and method 'showSexDialog'");
    target.sexLayout = Utils.castView(view, R.id.layout_personal_info_sex, "field 'sexLayout'", RelativeLayout.class);
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSexDialog();
      }
    });
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthdayTv, "field 'birthdayTv'", TextView.class);
    target.thirdPartTv = Utils.findRequiredViewAsType(source, R.id.thirdPartTv, "field 'thirdPartTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.genderTv, "field 'genderTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_to, "field 'phoneToImage' and method 'toChangePhone'");
    target.phoneToImage = Utils.castView(view, R.id.phone_to, "field 'phoneToImage'", ImageView.class);
    phoneToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangePhone();
      }
    });
  }

  /**
   * Subclasses that override this must call super. The target is captured and then nulled before
   * anything else, so a second call reaches the exception instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nicknameTv = null;
    target.phoneTv = null;
    target.phoneToImage = null;
    target.headIconLayout = null;
    target.idcardView = null;
    target.certificationTv = null;
    target.thirdView = null;
    target.headIcon = null;
    target.sexLayout = null;
    target.birthdayTv = null;
    target.thirdPartTv = null;
    target.genderTv = null;

    // The anonymous listeners hold the activity through the captured target. Detaching them stops
    // these views from keeping the activity reachable after unbind().
    headIconLayoutView.setOnClickListener(null);
    headIconLayoutView = null;
    thirdLayoutView.setOnClickListener(null);
    thirdLayoutView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    phoneToView.setOnClickListener(null);
    phoneToView = null;
  }
}
