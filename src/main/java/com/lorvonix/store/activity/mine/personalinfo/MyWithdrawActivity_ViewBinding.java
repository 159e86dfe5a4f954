/*
 * Binds the withdraw button, the price text and the account error text of MyWithdrawActivity to
 * its fields by id, and clears them on unbind.
 */
package com.lorvonix.store.activity.mine.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

public class MyWithdrawActivity_ViewBinding implements Unbinder{

    private MyWithdrawActivity target;

    @UiThread
    public MyWithdrawActivity_ViewBinding(MyWithdrawActivity target) {
        // The decor view is the search root, so views with these ids are found anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWithdrawActivity_ViewBinding(MyWithdrawActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or belongs to another view type, naming the field
        // in the message.
        target.btnWidthDraw = Utils.findRequiredViewAsType(source, R.id.btn_widthdraw, "field 'btnWidthDraw'", Button.class);
        target.tvWidthDrawPrice = Utils.findRequiredViewAsType(source, R.id.tv_widthdraw_price, "field 'tvWidthDrawPrice'", TextView.class);
        target.tvAccountErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_account_error_msg, "field 'tvAccountErrorMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWithdrawActivity target = this.target;
        // Unbinding twice throws, because target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnWidthDraw= null;
        target.tvWidthDrawPrice= null;
        target.tvAccountErrorMsg= null;
    }
}
