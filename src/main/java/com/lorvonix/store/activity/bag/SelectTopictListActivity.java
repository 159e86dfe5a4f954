/*
 * Shows a topic's products in a two-column grid with pull-to-refresh and paged loading, using a
 * presenter that answers through the HomeProductListView callbacks. The topic details are fetched
 * first, and their callback builds the grid and adapter before it requests the first page of
 * products. Each page callback adds its rows to dataAllList, the full list kept across pages.
 * Event-bus events update the like state of matching products or ask the adapter to re-show the
 * full list.
 */
package com.lorvonix.store.activity.bag;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.product.ProductTopicListAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.event.HomeProductListLikeEvent;
import com.lorvonix.store.event.ProductListEvent;
import com.lorvonix.store.networkapi.response.ImageResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.ProductModuleDetailResponse;
import com.lorvonix.store.presenter.homepage.impl.HomeProductListPresent;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.view.HomeProductListView;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectTopictListActivity extends BaseSwipeBackActivity implements HomeProductListView {

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.show_info)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String moduleId, title;
    private ProductTopicListAdapter adapter;
    /**
     * One-based page index; it is reset to 1 on refresh and raised by one on each load-more.
     */
    private int pageNum = 1;
    private HomeProductListPresent moduleListPresenter;
    private GridLayoutManager layoutManager;
    private ImageResponse imageResponse;
    private ProductModuleDetailResponse productModuleDetailResponse;
    private ImageResponse detailBannerUrl;
    private int type = 0;

    /**
     * Both flags must be true before refreshData applies a page; isListDataOk is set only when a
     * page arrives and cleared once that page is applied.
     */
    private boolean isListDataOk = false, isInfoDataOk = true;

    /**
     * Every product received since the last first-page load; the like event and listProduct work
     * on this list.
     */
    private List<ProductListResponse> dataAllList = new ArrayList<>();

    @Override
    protected Presenter createPresenter() {
        moduleListPresenter = new HomeProductListPresent(this, this);
        return moduleListPresenter;
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        moduleId = intent.getStringExtra("moduleId");
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", 0);
        initTitle();
        // The loading view stays until the first product page arrives or an error replaces it.
        loadingLayout.showLoading();

    }

    void initTitle() {
        getTitleBar().setCommonTitle(0, 0, 0);
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleText(title);
        getTitleBar().setTitleLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        {
            // Only the topic info is requested here; the product list request waits for
            // getTopoicInfo, which calls initView.
            moduleListPresenter.getTopicInfo(moduleId);
        }
    }

    private void initView() {
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A null response leaves the stored banner and the title from the intent in place.
        if (productModuleDetailResponse != null) {
            detailBannerUrl = productModuleDetailResponse.getDetailImage();
        }
        if (productModuleDetailResponse != null) {
            getTitleBar().setTitleText(productModuleDetailResponse.getTitle());
        }
        if (detailBannerUrl != null && !StringUtils.isEmpty(detailBannerUrl.getImageURL())) {

            // the banner header spans the full row
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a banner, position 0 takes both columns, so products start at position
                    // 1 and pair up as 1–2, 3–4 and so on.
                    return (position == 0 ? 2 : 1);
                }
            });
        }
        adapter = new ProductTopicListAdapter(this);
        recyclerView.setAdapter(adapter);
        // A new adapter is first given any products already held, since initView runs again each
        // time topic info arrives.
        adapter.appendData(dataAllList, false, null);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                dataAllList.clear();
                showList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page counter moves ahead before the request. A failed request shows the
                // error view, whose retry asks again without changing it.
                pageNum++;
                showList();

            }
        });

        // Requests the page set in pageNum: page 1 on the first load, the raised page when reached
        // through loadMore.
        showList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void getTopoicInfo(ProductModuleDetailResponse productModuleDetailResponse) {
        this.productModuleDetailResponse = productModuleDetailResponse;
        initView();
    }

    private void showList() {
        // Asks for pageNum with a page size of 10, passing the source URL for this screen.
        moduleListPresenter.getInfo(moduleId, pageNum, 10, SourceClickUtils.getSourceURL(this));
    }

    @Override
    public void getInfo(List<ProductListResponse> topicContentFactories) {
        loadingLayout.showContent();
        isListDataOk = true;
        refreshData(topicContentFactories);
    }

    private void refreshData(List<ProductListResponse> topicContentFactories) {
        // Both spinners are stopped on every result, since the same callback answers refresh and
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (isInfoDataOk && isListDataOk) {
            if (pageNum == 1) {
                dataAllList.clear();
                dataAllList.addAll(topicContentFactories);
            } else {
                dataAllList.addAll(topicContentFactories);
            }

            if (pageNum == 1) {
                // On page 1 the adapter is set up again with the banner, title, presenter and
                // display type before the rows are added.
                adapter.initData(false, detailBannerUrl, title, moduleListPresenter, this, this, type);
            }
            // Only the new page goes to the adapter; dataAllList holds the total.
            adapter.appendData(topicContentFactories, false, null);
            adapter.notifyDataSetChanged();
            // Only an empty page stops load-more; any page with rows, even one shorter than 10,
            // keeps it enabled.
            if (topicContentFactories.size() > 0) {
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setNoMoreData(true);
            }
            isListDataOk = false;
            isInfoDataOk = true;
        }
    }

    @Override
    public void errorInfo(int code, String message) {
        // showError picks the error view from the code; the spinners are stopped so the list can
        // be pulled again.
        showError(loadingLayout, code);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void loadMore() {
        // Raises the page and fetches topic info again, so initView rebuilds the adapter and
        // requests this new page.
        pageNum++;
        initData();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(HomeProductListLikeEvent event) {
        // The wish-list toast shows only for a like when the event's flag is false; the like state
        // is copied in either case.
        if (!event.isFlag() && event.isLike()) {
            ToastUtil.toast("已加入心愿单");
        }
        // Every entry with the event's product id is updated, so a product that appears twice
        // changes in both places.
        for (ProductListResponse productListResponse : dataAllList) {
            if (productListResponse.getProductId().equals(event.getProductId())) {
                productListResponse.setLike(event.isLike());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCouponDialog(int couponType, String activityId) {

    }

    @Subscribe
    public void listProduct(ProductListEvent event) {
        // Passes the full list with the event's id; with no threadMode given, EventBus runs this
        // on the thread that posted the event.
        adapter.appendData(dataAllList, true, event.getId());
        adapter.notifyDataSetChanged();
    }
}
