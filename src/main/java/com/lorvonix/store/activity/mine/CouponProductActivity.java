/*
 * Lists the products a coupon applies to in a two-column grid, for the coupon id and title passed
 * in the Intent. init shows the loading view and requests page 1. Pull-down resets pageNum and
 * dataAllList and requests again, and pull-up asks for the next page. reBagList merges each page
 * into dataAllList, refills the adapter from it, and turns load-more on only when a full page of
 * 10 came back. Tapping an item opens the product details screen with that goods id.
 */
package com.lorvonix.store.activity.mine;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.adapter.CouponProductAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.view.ClassicLoadMoreFooterView;
import com.lorvonix.store.baselib.view.TwitterRefreshHeaderView;
import com.lorvonix.store.baselib.widget.GridDividerItemDecoration;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.bag.impl.CouponProductPresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.view.CouponProductView;
import com.lorvonix.store.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponProductActivity extends BaseSwipeBackActivity implements CouponProductView, CouponProductAdapter.OnItemBagListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;
    private GridLayoutManager layoutManager;
    /**
     * All products loaded so far; the adapter is refilled from this list after every non-empty
     * page.
     */
    private ArrayList<ProductListResponse> dataAllList = new ArrayList<>();
    private CouponProductAdapter adapter;
    /**
     * 1-based page index; page 1 replaces dataAllList and later pages append to it.
     */
    private int pageNum = 1;
    private CouponProductPresenter productPresenter;
    private String couponId;
    private String title;

    @Override
    protected Presenter createPresenter() {
        productPresenter = new CouponProductPresenter(this);
        return productPresenter;
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        couponId = intent.getStringExtra("couponId");
        title = intent.getStringExtra("title");
        initTitle();
        initView();
        loadingLayout.showLoading();
        initData();
    }

    private void initTitle() {
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        getTitleBar().setTitleText(title);
    }

    private void initView() {
        layoutManager = new GridLayoutManager(this, 2);

        recyclerView.addItemDecoration(new GridDividerItemDecoration(25, ContextCompat.getColor(this, R.color.gary_background)));

        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);
        // Load-more stays off until a response shows a full page.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        adapter = new CouponProductAdapter(this, productPresenter, this, this);
        recyclerView.setAdapter(adapter);
        adapter.appendData(dataAllList);
        adapter.setOnItemBagListener(this);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override

            public void onRefresh() {
                pageNum = 1;
                dataAllList.clear();
                initData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        productPresenter.getCouponProduct(couponId, pageNum, 10);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_coupon_product;
    }

    @Override
    public void reBagList(List<ProductListResponse> productListResponses) {
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        // An empty first page shows the empty image and message instead of the grid.
        if (pageNum == 1 && CheckUtil.isEmpty(productListResponses)) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            loadingLayout.setEmptyImg(R.drawable.icon_datalost);
            loadingLayout.setEmptyOtherMessage(R.string.no_select_product);
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
            if (pageNum == 1) {
                dataAllList.clear();
                dataAllList.addAll(productListResponses);
            } else {
                dataAllList.addAll(productListResponses);
            }
            if (productListResponses.size() > 0) {
                swipeToLoadLayout.setRefreshEnabled(true);
                // A page of exactly 10 rows may have more behind it, so load-more is turned on.
                // Fewer rows, for example 7, means the end was reached, so it is turned off.
                if (productListResponses.size() == 10) {
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                } else {
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
                // The adapter gets initData(false) and then the whole accumulated list each time,
                // rather than only the new page.
                adapter.initData(false);
                adapter.appendData(dataAllList);
                adapter.notifyDataSetChanged();
            } else if (productListResponses.size() <= 0 && dataAllList.size() > 0) {
                swipeToLoadLayout.setRefreshEnabled(true);
                swipeToLoadLayout.setLoadMoreEnabled(false);
                ToastUtil.toast("已经全部加载完毕");
            } else {
                // Only reached when a later page is empty and no rows are loaded at all.
                loadingLayout.showEmpty();
            }
        }
    }

    @Override
    public void bagItem(String goodsId) {
        Intent intent = new Intent(this, BagProductDetailsActivity.class);
        intent.putExtra("productID", goodsId);
        startActivity(intent);
    }

    @Override
    public void showCouponDialog(int amount, String couponId) {

    }
}
