/*
 * Binds the four buttons of MyUserThirdActivity to its fields by id and clears them again on
 * unbind; the one-argument constructor searches the activity's whole window.
 */
package com.lorvonix.store.activity.mine.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

public class MyUserThirdActivity_ViewBinding implements Unbinder{
    private MyUserThirdActivity target;

    @UiThread
    public MyUserThirdActivity_ViewBinding(MyUserThirdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyUserThirdActivity_ViewBinding(MyUserThirdActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view is not a Button.
        target.weixinBt = Utils.findRequiredViewAsType(source, R.id.weixin_button, "field 'weixinBt'", Button.class);
        target.unWeixinBt = Utils.findRequiredViewAsType(source, R.id.unweixin_button, "field 'unWeixinBt'", Button.class);
        target.weiboBt = Utils.findRequiredViewAsType(source, R.id.weibo_button, "field 'weiboBt'", Button.class);
        target.unWeibiBt = Utils.findRequiredViewAsType(source, R.id.unweibo_button, "field 'unWeibiBt'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyUserThirdActivity target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the view references held by the activity.
        target.weixinBt= null;
        target.unWeixinBt= null;
        target.weiboBt= null;
        target.unWeibiBt= null;
    }
}
