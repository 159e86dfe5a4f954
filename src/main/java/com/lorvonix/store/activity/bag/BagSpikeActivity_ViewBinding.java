/*
 * Binds the six views of `BagSpikeActivity` by id into its fields and nulls them on `unbind`,
 * which may run only once.
 */
package com.lorvonix.store.activity.bag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.DespitUserView;

public class BagSpikeActivity_ViewBinding implements Unbinder {
    private BagSpikeActivity target;

    @UiThread
    public BagSpikeActivity_ViewBinding(BagSpikeActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BagSpikeActivity_ViewBinding(BagSpikeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class; the quoted text
        // names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
        target.imgSpike = Utils.findRequiredViewAsType(source, R.id.img_spike_bg, "field 'imgSpike'", ImageView.class);
        target.spikeTime = Utils.findRequiredViewAsType(source, R.id.spike_time, "field 'spikeTime'", CountdownView.class);
        target.despitUserView = Utils.findRequiredViewAsType(source, R.id.du_despit, "field 'despitUserView'", DespitUserView.class);
        target.vAllView = Utils.findRequiredViewAsType(source, R.id.v_all_view, "field 'vAllView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BagSpikeActivity target = this.target;
        // A second `unbind` finds `target` null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.imgSpike = null;
        target.spikeTime = null;
        target.despitUserView = null;
        target.vAllView = null;
    }
}
