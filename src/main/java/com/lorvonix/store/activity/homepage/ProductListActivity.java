/*
 * Shows a home module's products as a paged two-column grid: HomeProductListPresent fetches each
 * page and ProductTopicListAdapter renders it under an optional banner header. init() reads the
 * extras and builds the banner, initView() wires the grid and the pull gestures, and initData()
 * requests the current pageNum. Refresh sets pageNum back to 1 and load-more raises it before
 * calling initData(), and getInfo() restarts or appends depending on that value. dataAllList
 * mirrors every loaded product so like events from the event bus can update them.
 */
package com.lorvonix.store.activity.homepage;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A home module's products, 10 a page, under the module's banner. Extras: "moduleId", "title",
 * "type", and the banner as "detailBannerUrl" (an ImageResponse or a url) or else "picUrl".
 */
public class ProductListActivity extends BaseSwipeBackActivity implements HomeProductListView {

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.show_info)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HomeProductListPresent listPresent;
    private ProductTopicListAdapter adapter;
    private String moduleId;
    private String title;
    private int type;
    private ImageResponse banner;
    /**
     * Page the next request asks for; getInfo() reads it again to choose between restarting and
     * appending, so it must be changed before initData() is called.
     */
    private int pageNum = 1;
    /**
     * Every product received since the last page-1 response, in load order; only refreshView()
     * reads it.
     */
    private List<ProductListResponse> dataAllList = new ArrayList<>();

    @Override
    protected Presenter createPresenter() {
        return listPresent = new HomeProductListPresent(this, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        moduleId = intent.getStringExtra("moduleId");
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", 0);
        // An ImageResponse under this key is used as is; a String here or, failing that, the
        // "picUrl" extra becomes a URL-only ImageResponse, and an empty or missing URL leaves
        // banner null.
        Serializable detailBanner = intent.getSerializableExtra("detailBannerUrl");
        if (detailBanner instanceof ImageResponse) {
            banner = (ImageResponse) detailBanner;
        } else {
            String url = detailBanner instanceof String ? (String) detailBanner : intent.getStringExtra("picUrl");
            if (!StringUtils.isEmpty(url)) {
                banner = new ImageResponse();
                banner.setImageURL(url);
            }
        }
        getTitleBar().setTitleText(title);
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        loadingLayout.showLoading();
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Fixed when the grid is built. Example: with a banner, position 0 takes both spans and
        // positions 1 and 2 share the second row; without one, positions 0 and 1 share the first
        // row.
        final boolean hasHeader = banner != null && !StringUtils.isEmpty(banner.getImageURL());
        // The banner header spans both columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return hasHeader && position == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProductTopicListAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1, so getInfo() empties dataAllList and re-initialises the adapter.
                pageNum = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Always asks for 10 items; the source URL from SourceClickUtils goes with every page
        // request.
        listPresent.getInfo(moduleId, pageNum, 10, SourceClickUtils.getSourceURL(this));
    }

    @Override
    public void getTopoicInfo(ProductModuleDetailResponse productTopicDetailResponse) {

    }

    @Override
    public void getInfo(List<ProductListResponse> list) {
        // Both finish calls run on each response, since one callback serves refresh and load-more
        // alike.
        loadingLayout.showContent();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 is a first load or a refresh: the kept list is emptied and the adapter is given
        // banner, title and type again before the rows are appended.
        if (pageNum == 1) {
            dataAllList.clear();
            adapter.initData(false, banner, title, listPresent, this, this, type);
        }
        dataAllList.addAll(list);
        adapter.appendData(list, false, null);
        adapter.notifyDataSetChanged();
        // Example: a page of 3 items still allows another load-more; only an empty page turns it
        // off.
        refreshLayout.setNoMoreData(list.isEmpty());
    }

    @Override
    public void errorInfo(int code, String msg) {
        // Stopping both indicators here keeps a failed refresh or load-more from spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showError(loadingLayout, code);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * A like toggled in the list: keep the kept pages in step and confirm an added like.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(HomeProductListLikeEvent event) {
        // Toast only for a like being added while the event's flag is false; an unlike updates
        // silently.
        if (!event.isFlag() && event.isLike()) {
            ToastUtil.toast("已加入心愿单");
        }
        for (ProductListResponse product : dataAllList) {
            // Every entry with the id is updated, and each stored product id must be non-null for
            // equals() here.
            if (product.getProductId().equals(event.getProductId())) {
                product.setLike(event.isLike());
            }
        }
        // The whole list is redrawn because the product's position is not tracked.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }
}
