/*
 * A container that inflates a layout built around a SwipeToLoadLayout. It finds the RecyclerView
 * target, the refresh header, the load-more footer and a loading layout, and stores each in a
 * public field. Screens reach these parts through the fields or the getters to wire refresh and
 * load-more handling. Attributes passed to the constructors are ignored, and each reference is set
 * once during construction.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorvonix.store.R;
import com.lorvonix.store.baselib.view.ClassicLoadMoreFooterView;
import com.lorvonix.store.baselib.view.TwitterRefreshHeaderView;

public class BaseSwipeToLoadView extends ConstraintLayout {


    public SwipeToLoadLayout swipeToLoadLayout;
    public RecyclerView recyclerView;
    public TwitterRefreshHeaderView refreshHeader;
    public LoadingLayout loadingLayout;
    /**
     * Only this public field gives access to the footer, as no getter returns it.
     */
    public ClassicLoadMoreFooterView refreshFooter;

    public BaseSwipeToLoadView(Context context) {
        super(context);
        initView(context);
    }

    public BaseSwipeToLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseSwipeToLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        View view = View.inflate(context, R.layout.layout_base_load_view,this);
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        // The ids swipe_target, swipe_refresh_header and swipe_load_more_footer match the child
        // ids the SwipeToLoadLayout library uses to find its target, header and footer.
        recyclerView = view.findViewById(R.id.swipe_target);
        refreshHeader = view.findViewById(R.id.swipe_refresh_header);
        loadingLayout = view.findViewById(R.id.loading_layout);
        refreshFooter = view.findViewById(R.id.swipe_load_more_footer);
    }

    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public TwitterRefreshHeaderView getRefreshHeader() {
        return refreshHeader;
    }

    public LoadingLayout getLoadingLayout() {
        return loadingLayout;
    }

}
