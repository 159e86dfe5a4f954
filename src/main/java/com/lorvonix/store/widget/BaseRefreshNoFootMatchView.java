/*
 * A container that inflates a layout holding a loading layout, a RecyclerView and a
 * SmartRefreshLayout. It exposes all three through public fields and getters, so screens can drive
 * list loading and pull-to-refresh on it. The three constructors behave alike and ignore any XML
 * attributes. Each reference is found once by id after the layout is attached to this view.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.store.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseRefreshNoFootMatchView extends ConstraintLayout {


    public LoadingLayout loadingLayout;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;


    public BaseRefreshNoFootMatchView(Context context) {
        super(context);
        initView(context);
    }

    public BaseRefreshNoFootMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseRefreshNoFootMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // Passing this as root attaches the inflated children here, and the ids below are then
        // resolved against them.
        View view = View.inflate(context, R.layout.layout_refresh_load_no_foot_match_view,this);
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
     * Replaces only the stored reference; the SmartRefreshLayout already in the hierarchy stays in
     * place, while getRefreshLayout returns the new object.
     */
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
