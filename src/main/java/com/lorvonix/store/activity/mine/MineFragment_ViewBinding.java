/*
 * Connects MineFragment's profile, deposit, order and menu views to their ids. It routes four
 * clicks (setting icon, see-all text, go-shopping button, user-info row) to fragment methods.
 * Views come from the root the fragment passes in, so binding must happen after inflation, and
 * every lookup is required and throws on a missing id or wrong type. Click views are kept in their
 * own fields so unbind can detach their listeners after the fragment's fields are cleared.
 */
package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.DepositView;
import com.lorvonix.store.widget.DespitUserView;
import com.lorvonix.store.widget.SnowView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the mine page's views and its four click handlers. Only the (target, source) constructor
 * exists: a fragment passes its inflated root; unbind() detaches the listeners.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Held only so unbind can remove the listener; the four view* fields mirror the four click
   * bindings.
   */
  private View viewImgSetting;

  private View viewTvSeeAll;

  private View viewBtGoShopping;

  private View viewLlUserInfo;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", CircleImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nicknameTv'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tag'", TextView.class);
    target.useDepositView = Utils.findRequiredViewAsType(source, R.id.user_use_deposit, "field 'useDepositView'", DepositView.class);
    target.unuserDepositView = Utils.findRequiredViewAsType(source, R.id.user_unuse_deposit, "field 'unuserDepositView'", DepositView.class);
    target.despitUserView = Utils.findRequiredViewAsType(source, R.id.duv_info, "field 'despitUserView'", DespitUserView.class);
    target.rvOrderItem = Utils.findRequiredViewAsType(source, R.id.rv_order_item, "field 'rvOrderItem'", RecyclerView.class);
    target.allOrder = Utils.findRequiredViewAsType(source, R.id.ll_my_order, "field 'allOrder'", LinearLayout.class);
    // Reused for each clicked view: it is looked up as a plain View first, so one lookup serves
    // both the typed field and the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'settingImg' and method 'setting'");
    // castView checks the type of the view already found; a wrong type throws with settingImg
    // named in the message.
    target.settingImg = Utils.castView(view, R.id.img_setting, "field 'settingImg'", ImageView.class);
    viewImgSetting = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on the icon
    // calls setting() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    target.rvMeItem = Utils.findRequiredViewAsType(source, R.id.rv_me_item, "field 'rvMeItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_all, "field 'tvSeeAll' and method 'enterMyOderActivity'");
    target.tvSeeAll = Utils.castView(view, R.id.tv_see_all, "field 'tvSeeAll'", TextView.class);
    viewTvSeeAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterMyOderActivity();
      }
    });
    target.llGoShopping = Utils.findRequiredViewAsType(source, R.id.ll_go_shopping, "field 'llGoShopping'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_go_shopping, "field 'btGoShopping' and method 'setBtGoShopping'");
    target.btGoShopping = Utils.castView(view, R.id.bt_go_shopping, "field 'btGoShopping'", Button.class);
    viewBtGoShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtGoShopping();
      }
    });
    // memberPartView, mineInfoBgView and mineTopView are bound as plain View, so no type check
    // runs on them.
    target.memberPartView = Utils.findRequiredView(source, R.id.mine_member_part, "field 'memberPartView'");
    target.snowView = Utils.findRequiredViewAsType(source, R.id.new_year_show, "field 'snowView'", SnowView.class);
    target.topInfoImg = Utils.findRequiredViewAsType(source, R.id.top_imag, "field 'topInfoImg'", ImageView.class);
    target.mineInfoBgView = Utils.findRequiredView(source, R.id.mine_info_bag, "field 'mineInfoBgView'");
    target.mineTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mineTopView'");
    target.userTagImg = Utils.findRequiredViewAsType(source, R.id.img_user_tag, "field 'userTagImg'", ImageView.class);
    target.idcardImg = Utils.findRequiredViewAsType(source, R.id.mine_member_tag, "field 'idcardImg'", ImageView.class);
    // ll_user_info has a click handler but no field on the fragment; viewLlUserInfo is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'enterPersonalInfoActivity'");
    viewLlUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterPersonalInfoActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Checked before anything is cleared, so a second unbind throws here rather than failing later
    // on the already-null view* fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIcon = null;
    target.nicknameTv = null;
    target.tag = null;
    target.useDepositView = null;
    target.unuserDepositView = null;
    target.despitUserView = null;
    target.rvOrderItem = null;
    target.allOrder = null;
    target.settingImg = null;
    target.rvMeItem = null;
    target.tvSeeAll = null;
    target.llGoShopping = null;
    target.btGoShopping = null;
    target.memberPartView = null;
    target.snowView = null;
    target.topInfoImg = null;
    target.mineInfoBgView = null;
    target.mineTopView = null;
    target.userTagImg = null;
    target.idcardImg = null;

    // Listeners are detached so these views stop holding the anonymous classes that reference the
    // fragment after it is unbound.
    viewImgSetting.setOnClickListener(null);
    viewImgSetting = null;
    viewTvSeeAll.setOnClickListener(null);
    viewTvSeeAll = null;
    viewBtGoShopping.setOnClickListener(null);
    viewBtGoShopping = null;
    viewLlUserInfo.setOnClickListener(null);
    viewLlUserInfo = null;
  }
}
