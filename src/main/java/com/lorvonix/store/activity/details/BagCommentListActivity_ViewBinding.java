/*
 * Connects BagCommentListActivity's view fields to their layout views by resource id, using
 * Butterknife's Unbinder contract. The two-argument constructor looks up each required view in the
 * given root and assigns it to the matching field. The one-argument form uses the activity
 * window's decor view as that root. unbind sets every bound field and the target to null, so a
 * second call throws IllegalStateException.
 */
package com.lorvonix.store.activity.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class BagCommentListActivity_ViewBinding implements Unbinder {
    private BagCommentListActivity target;

    @UiThread
    public BagCommentListActivity_ViewBinding(BagCommentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BagCommentListActivity_ViewBinding(BagCommentListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or has the wrong type; the quoted
        // field name identifies which one.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.show_info, "field 'recyclerView'", RecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.imgCreatComment = Utils.findRequiredViewAsType(source, R.id.img_create_like, "field 'imgCreatComment'", GifImageView.class);
        target.vCreateComment = Utils.findRequiredViewAsType(source, R.id.v_create_comment, "field 'vCreateComment'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BagCommentListActivity target = this.target;
        // The target is cleared before the fields are nulled, so any later unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.loadingLayout = null;
        target.imgCreatComment = null;
        target.vCreateComment = null;
    }
}
