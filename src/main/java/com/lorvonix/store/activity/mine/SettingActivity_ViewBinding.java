/*
 * Binds SettingActivity's views with ButterKnife and wires a debounced click on the login button
 * to login(); unbind() reverses this. The constructor looks up each required id in the source
 * view, casts it to the field's type and stores it in the activity. The one-argument constructor
 * uses the window's decor view as the source, so the content view must already be set. unbind()
 * can run only once, because it clears the target first.
 */
package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.LinearButton;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Keeps the login button view so that unbind() can detach its click listener after the
     * activity's own field has been nulled.
     */
    private View view2131297140;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        target.clearCacheBt = Utils.findRequiredViewAsType(source, R.id.clear_cache_view, "field 'clearCacheBt'", LinearButton.class);
        target.versionBt = Utils.findRequiredViewAsType(source, R.id.version_view, "field 'versionBt'", LinearButton.class);
        // The view is fetched untyped first so the same instance can be cast into loginBt and also
        // kept for the listener. A missing id throws, and the message names both the field and the
        // method.
        View view = Utils.findRequiredView(source, R.id.login_button, "field 'loginBt' and method 'login'");
        target.loginBt = Utils.castView(view, R.id.login_button, "field 'loginBt'", Button.class);
        view2131297140 = view;
        // The debouncing listener ignores clicks that arrive before the previous one has been
        // posted through, so a quick double tap calls login() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        target.lbNotify = Utils.findRequiredViewAsType(source, R.id.lb_notify, "field 'lbNotify'", LinearButton.class);
        target.proessView = Utils.findRequiredViewAsType(source, R.id.update_proess, "field 'proessView'", ConstraintLayout.class);
        target.progressTv = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'progressTv'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.update_proess_bar, "field 'progressBar'", ContentLoadingProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clearCacheBt = null;
        target.versionBt = null;
        target.loginBt = null;
        target.lbNotify = null;
        target.proessView = null;
        target.progressTv = null;
        target.progressBar = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        view2131297140.setOnClickListener(null);
        view2131297140 = null;
    }
}
