/*
 * Inflates a refresh-and-load layout into itself and keeps references to its loading layout,
 * RecyclerView and SmartRefreshLayout. Screens use the public fields or the getters to fill the
 * list and handle refresh. The constructors differ only in what they pass to the superclass, and
 * attributes are not read.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.store.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseRefreshToLoadView extends ConstraintLayout {


    public LoadingLayout loadingLayout;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;


    public BaseRefreshToLoadView(Context context) {
        super(context);
        initView(context);
    }

    public BaseRefreshToLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseRefreshToLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // With this as root the children become part of this view, and each reference below is
        // resolved once here by id.
        View view = View.inflate(context, R.layout.layout_refresh_load_view,this);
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
     * Swaps the stored reference without touching the hierarchy, so the view on screen and the
     * returned object can differ after this call.
     */
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
