/*
 * Binds the eleven views of the withdrawal-detail screen into UserAccountInfoActivity with
 * ButterKnife and clears them again in unbind(). Every lookup is required, so a layout missing any
 * of these ids fails at bind time with the field named in the message. Each view is cast to its
 * field's type. No click bindings are made here, because the activity attaches its own listeners.
 * The one-argument constructor uses the window's decor view, so the content view must be set
 * before binding.
 */
package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserAccountInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind() can null the fields. It is set to null there, which is how a
     * second unbind() is detected.
     */
    private UserAccountInfoActivity target;

    @UiThread
    public UserAccountInfoActivity_ViewBinding(UserAccountInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAccountInfoActivity_ViewBinding(UserAccountInfoActivity target, View source) {
        this.target = target;

        // If an id is missing, the lookup throws and the fields bound before it stay set.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvWithdrawState = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_state, "field 'tvWithdrawState'", TextView.class);
        target.tvWithdrawStateRemark = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_state_remark, "field 'tvWithdrawStateRemark'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_time, "field 'tvTime'", TextView.class);
        target.getTvWithdrawPrice = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_price, "field 'getTvWithdrawPrice'", TextView.class);
        target.vWithDrawInfo = Utils.findRequiredViewAsType(source, R.id.v_withdraw_info, "field 'vWithDrawInfo'", ConstraintLayout.class);
        target.vWithDetailInfo = Utils.findRequiredViewAsType(source, R.id.v_withdraw_detail_info, "field 'vWithDetailInfo'", LinearLayout.class);
        target.imgWithdrawTag = Utils.findRequiredViewAsType(source, R.id.img_withdraw_tag, "field 'imgWithdrawTag'", ImageView.class);
        target.tvAccountOrtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_account_other_info, "field 'tvAccountOrtherInfo'", TextView.class);
        target.tvWithdrawAccountRemark = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_account_remark, "field 'tvWithdrawAccountRemark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAccountInfoActivity target = this.target;
        // A second call finds the target already cleared and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLayout = null;
        target.refreshLayout = null;
        target.tvWithdrawState = null;
        target.tvWithdrawStateRemark = null;
        target.tvTime = null;
        target.getTvWithdrawPrice = null;
        target.vWithDrawInfo = null;
        target.vWithDetailInfo = null;
        target.imgWithdrawTag = null;
        target.tvAccountOrtherInfo = null;
        target.tvWithdrawAccountRemark = null;
    }
}
