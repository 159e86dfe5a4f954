/*
 * Binds the views of the user profile screen into UserInfoFragment with ButterKnife. The
 * constructor looks up every required id in the given source view, casts it to the field's type
 * and stores it. The empty-order image is also wired to the fragment's setBtGoShopping(). unbind()
 * nulls every field, detaches that one click listener, and can run only once. There is no
 * constructor taking only the target, so the fragment must pass its own inflated root view as the
 * source.
 */
package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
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
import com.lorvonix.store.widget.UserMenuItemView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind(), so a second unbind() call is detected and rejected.
     */
    private UserInfoFragment target;

    /**
     * Holds the empty-order image so that its click listener can be removed in unbind() after the
     * fragment's field has been nulled.
     */
    private View view2131296933;

    @UiThread
    public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.imgSet = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSet'", ImageView.class);
        // Bound without a type cast, so this field only needs to be a plain View.
        target.vMongoLian = Utils.findRequiredView(source, R.id.v_mongolian, "field 'vMongoLian'");
        target.imgUserAva = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAva'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserSet = Utils.findRequiredViewAsType(source, R.id.tv_user_set_info, "field 'tvUserSet'", TextView.class);
        target.tvUserCaert = Utils.findRequiredViewAsType(source, R.id.tv_user_certified, "field 'tvUserCaert'", TextView.class);
        target.tvUserAccount = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'tvUserAccount'", TextView.class);
        target.vUserCerTified = Utils.findRequiredViewAsType(source, R.id.v_user_certified, "field 'vUserCerTified'", ConstraintLayout.class);
        target.vUserAccount = Utils.findRequiredViewAsType(source, R.id.v_my_accont, "field 'vUserAccount'", ConstraintLayout.class);
        target.vMemberInfo = Utils.findRequiredViewAsType(source, R.id.v_member_info, "field 'vMemberInfo'", ConstraintLayout.class);
        target.imgMemberInfo = Utils.findRequiredViewAsType(source, R.id.img_meber_card, "field 'imgMemberInfo'", ImageView.class);
        target.tvMemberTitle = Utils.findRequiredViewAsType(source, R.id.tv_member_title, "field 'tvMemberTitle'", TextView.class);
        target.tvMemberInfo = Utils.findRequiredViewAsType(source, R.id.tv_member_info, "field 'tvMemberInfo'", TextView.class);
        target.tvMemberTime = Utils.findRequiredViewAsType(source, R.id.tv_member_show, "field 'tvMemberTime'", TextView.class);
        target.tvMemberExchange = Utils.findRequiredViewAsType(source, R.id.tv_member_card_exchange, "field 'tvMemberExchange'", TextView.class);
        target.tvMemberBuy = Utils.findRequiredViewAsType(source, R.id.tv_member_card_buy, "field 'tvMemberBuy'", TextView.class);
        target.imgCardRight = Utils.findRequiredViewAsType(source, R.id.img_to_member, "field 'imgCardRight'", ImageView.class);
        target.imgUserGive = Utils.findRequiredViewAsType(source, R.id.img_user_new_give, "field 'imgUserGive'", ImageView.class);
        target.vUserMenus = Utils.findRequiredViewAsType(source, R.id.v_user_menu, "field 'vUserMenus'", LinearLayout.class);
        target.umInivite = Utils.findRequiredViewAsType(source, R.id.um_inivite, "field 'umInivite'", UserMenuItemView.class);
        target.umCoupon = Utils.findRequiredViewAsType(source, R.id.um_coupon, "field 'umCoupon'", UserMenuItemView.class);
        target.umHelp = Utils.findRequiredViewAsType(source, R.id.um_help, "field 'umHelp'", UserMenuItemView.class);
        target.umAddress = Utils.findRequiredViewAsType(source, R.id.um_address, "field 'umAddress'", UserMenuItemView.class);
        // rcyMenu is a plain RecyclerView, while rvyOrder below must be the MultiSnapRecyclerView
        // subclass; the cast throws if the layout declares a different class.
        target.rcyMenu = Utils.findRequiredViewAsType(source, R.id.rcy_menu, "field 'rcyMenu'", RecyclerView.class);
        target.vMoreNewOrder = Utils.findRequiredViewAsType(source, R.id.v_new_order, "field 'vMoreNewOrder'", ConstraintLayout.class);
        target.rvyOrder = Utils.findRequiredViewAsType(source, R.id.rcy_order, "field 'rvyOrder'", MultiSnapRecyclerView.class);
        target.lvNoneOrder = Utils.findRequiredViewAsType(source, R.id.lv_none_order, "field 'lvNoneOrder'", ConstraintLayout.class);
        // Looked up untyped first so that one instance serves both as imgNoOrder and as the click
        // target. The message names both the field and the method in case the id is missing.
        View view = Utils.findRequiredView(source, R.id.img_none, "field 'imgNoOrder' and method 'setBtGoShopping'");
        target.imgNoOrder = Utils.castView(view, R.id.img_none, "field 'imgNoOrder'", ImageView.class);
        view2131296933 = view;
        // Debounced, so a quick double tap on the empty-order image calls setBtGoShopping() only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtGoShopping();
            }
        });
        // btnShopping is only bound here; this class wires no click to it.
        target.btnShopping = Utils.findRequiredViewAsType(source, R.id.bt_go_shopping, "field 'btnShopping'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.imgSet = null;
        target.vMongoLian = null;
        target.imgUserAva = null;
        target.tvUserName = null;
        target.tvUserSet = null;
        target.tvUserCaert = null;
        target.tvUserAccount = null;
        target.vUserCerTified = null;
        target.vUserAccount = null;
        target.vMemberInfo = null;
        target.imgMemberInfo = null;
        target.tvMemberTitle = null;
        target.tvMemberInfo = null;
        target.tvMemberTime = null;
        target.tvMemberExchange = null;
        target.tvMemberBuy = null;
        target.imgCardRight = null;
        target.imgUserGive = null;
        target.vUserMenus = null;
        target.umInivite = null;
        target.umCoupon = null;
        target.umHelp = null;
        target.umAddress = null;
        target.rcyMenu = null;
        target.vMoreNewOrder = null;
        target.rvyOrder = null;
        target.lvNoneOrder = null;
        target.imgNoOrder = null;
        target.btnShopping = null;

        // The anonymous listener captures the fragment, so detaching it releases that reference
        // before the stored view is dropped.
        view2131296933.setOnClickListener(null);
        view2131296933 = null;
    }
}
