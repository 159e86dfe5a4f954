/*
 * Wraps a loading layout, a RecyclerView and a SmartRefreshLayout, all inflated from one layout
 * resource. The references are stored in public fields and returned by getters, so a screen can
 * attach adapters and refresh handlers. All three constructors run the same setup and do not read
 * XML attributes.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.store.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseRefreshNoFootView extends ConstraintLayout {


    public LoadingLayout loadingLayout;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;


    public BaseRefreshNoFootView(Context context) {
        super(context);
        initView(context);
    }

    public BaseRefreshNoFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseRefreshNoFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // The layout is attached to this view, and the three children are then looked up by the
        // ids they share with the other refresh containers.
        View view = View.inflate(context, R.layout.layout_refresh_load_no_foot_view,this);
        loadingLayout = view.findViewById(R.id.loading_layout);
        recyclerView = view.findViewById(R.id.show_info);
        refreshLayout = view.findViewById(R.id.refreshLayout);

    }


    public LoadingLayout getLoadingLayout() {
        return loadingLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Only the field changes; the inflated SmartRefreshLayout remains in the view tree, while
     * later getRefreshLayout calls return the one passed here.
     */
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
