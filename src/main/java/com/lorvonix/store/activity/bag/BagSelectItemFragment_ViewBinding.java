/*
 * Binds the views of BagSelectItemFragment into its fields and clears them again. The constructor
 * finds each view by id under `source`, casts it to the field's type and assigns it to `target`.
 * It also attaches a click handler on `select_view` that calls `target.category()`. `unbind`
 * reverses all of this: it nulls every field, detaches that handler, and can run only once.
 */
package com.lorvonix.store.activity.bag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.LoadingLayout;
import com.lorvonix.store.widget.TextSortView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment and the clickable view between construction and `unbind`, so that `unbind`
 * can release both.
 */
public class BagSelectItemFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by `unbind`. Null here marks the bindings as already
     * released, which `unbind` checks.
     */
    private BagSelectItemFragment target;

    /**
     * Kept only so that `unbind` can remove the click listener from the same view instance it was
     * attached to.
     */
    private View selectViewSource;

    @UiThread
    public BagSelectItemFragment_ViewBinding(final BagSelectItemFragment target, View source) {
        this.target = target;

        // `findRequiredViewAsType` throws if the id is missing under `source` or the view is not
        // of the given class. The quoted text names the field in that error.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        // Looked up once as a plain `View`, so that the same instance is both cast into
        // `selectView` and given the click listener.
        View view = Utils.findRequiredView(source, R.id.select_view, "field 'selectView' and method 'category'");
        target.selectView = Utils.castView(view, R.id.select_view, "field 'selectView'", ConstraintLayout.class);
        selectViewSource = view;
        // `DebouncingOnClickListener` ignores taps that arrive before the previous one is
        // released, so rapid repeated taps do not each call `category`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.category();
            }
        });
        target.selectImage = Utils.findRequiredViewAsType(source, R.id.select_image, "field 'selectImage'", ImageView.class);
        target.selectTv = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'selectTv'", TextView.class);
        target.priceSort = Utils.findRequiredViewAsType(source, R.id.price_sort, "field 'priceSort'", TextSortView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.show_info, "field 'recyclerView'", RecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.v_coord, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.main_appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.main_collapsing, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.rcySelectTop = Utils.findRequiredViewAsType(source, R.id.rcy_select_top, "field 'rcySelectTop'", RecyclerView.class);
        target.rcyType = Utils.findRequiredViewAsType(source, R.id.rcy_type, "field 'rcyType'", RecyclerView.class);
        // `topPart` is bound as a plain `View`, with no cast, so any view type at that id is
        // accepted.
        target.topPart = Utils.findRequiredView(source, R.id.v_top_part, "field 'topPart'");
        target.vFilter = Utils.findRequiredViewAsType(source, R.id.v_filter, "field 'vFilter'", ConstraintLayout.class);
        target.rgPriceSelect = Utils.findRequiredViewAsType(source, R.id.bag_price_select,"field 'rgPriceSelect'",RadioGroup.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search,"field 'editSearch'",EditText.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search,"field 'imgSearch'",ImageView.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter,"field 'tvFilter'",TextView.class);
        target.tvSelectCondition = Utils.findRequiredViewAsType(source, R.id.tv_select_condition,"field 'tvSelectCondition'",TextView.class);
        target.rcyCondition = Utils.findRequiredViewAsType(source, R.id.rcy_condition,"field 'rcyCondition'",RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first, while the local is still used to
        // null the fragment's fields.
        BagSelectItemFragment target = this.target;
        // A second `unbind` finds `target` already null and throws, rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any use of a bound field by the fragment fails with a null reference instead
        // of touching a released view.
        target.radioGroup = null;
        target.selectView = null;
        target.selectImage = null;
        target.selectTv = null;
        target.priceSort = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.loadingLayout = null;
        target.coordinatorLayout = null;
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.rcySelectTop = null;
        target.rcyType = null;
        target.topPart = null;
        target.vFilter = null;
        target.rgPriceSelect=null;
        target.editSearch=null;
        target.imgSearch=null;
        target.tvFilter=null;
        target.tvSelectCondition=null;
        target.rcyCondition=null;
        // Detaching the listener stops a late click from calling `category` on a fragment whose
        // fields are already null.
        selectViewSource.setOnClickListener(null);
        selectViewSource = null;
    }
}
