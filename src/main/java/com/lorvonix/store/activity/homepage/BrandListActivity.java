/*
 * Lists brands as one list broken into letter sections, with a clickable letter index beside it.
 * `init` builds the views and title, shows the loading state, and requests the brands through
 * `BrandListPresenter`. When `getBrandList` receives them, `BrandCandidateSorter` turns them into
 * rows. Type-0 rows become the letter index in `showLetter`, and all rows replace the main
 * adapter's contents. Refresh and load-more both request the whole list again. A tap on a letter
 * scrolls the main list to its header.
 */
package com.lorvonix.store.activity.homepage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.BrandLetterAdapter;
import com.lorvonix.store.adapter.BrandListAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.response.BrandListResponse;
import com.lorvonix.store.networkapi.response.BrandListResponseDto;
import com.lorvonix.store.presenter.bag.impl.BrandListPresenter;
import com.lorvonix.store.utils.BrandCandidateSorter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.utils.SnappingLinearLayoutManager;
import com.lorvonix.store.view.BrandListView;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//品牌列表页
public class BrandListActivity extends BaseSwipeBackActivity implements BrandListView, BrandLetterAdapter.OnLetterClickListener {

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.show_info)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.brand_letter)
    RecyclerView brandLetterView;
    private SnappingLinearLayoutManager layoutManager;
    private LinearLayoutManager letterlayoutManager;
    private BrandListPresenter brandListPresenter;
    private BrandListAdapter adapter;
    private int pageNum = 1;
    /**
     * Sorted rows currently shown. Each reply clears and refills this list, so it never holds more
     * than one response.
     */
    private ArrayList<BrandListResponseDto> dataAllList = new ArrayList<>();
    /**
     * Letter index entries. They are cleared on every non-empty reply before `showLetter` rebuilds
     * them, so refreshes do not duplicate letters.
     */
    private List<BrandListResponseDto> brandLetterDtos = new ArrayList<>();

    @Override
    protected Presenter createPresenter() {
        return brandListPresenter = new BrandListPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        initView();
        initTitle();
        loadingLayout.showLoading();
        initData();
    }

    private void initView() {
        layoutManager = new SnappingLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BrandListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.appendData(dataAllList);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                dataAllList.clear();
                // The cached rows are dropped first. The reply then refills them through
                // `getBrandList`.
                getMyAddressData((pageNum));
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMyAddressData((pageNum));
            }
        });
    }

    @Override
    protected void initData() {
        getMyAddressData(pageNum);
    }


    /**
     * 获取品牌列表
     */
    private void getMyAddressData(int pageNum) {
        // The page number argument is not passed on; the presenter always fetches the full brand
        // list.
        brandListPresenter.getBrandList();
    }

    /**
     * 初始化标题栏
     */
    void initTitle() {
        getTitleBar().setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE);
        getTitleBar().setTitleLeftIco(R.drawable.button_back);//返回图标
        getTitleBar().setTitleText("品牌");
        getTitleBar().setTitleLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_brand_list;
    }

    @Override
    public void getBrandList(List<BrandListResponse> list) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // An empty or null result switches to the empty view with the "no brand" message and
        // leaves the previous rows in place.
        if (CheckUtil.isEmpty(list)) {
            loadingLayout.setEmptyMessage(R.string.no_brand);
            loadingLayout.showEmpty();
            return;
        } else {
            brandLetterDtos.clear();
            BrandCandidateSorter brandCandidateSorter = new BrandCandidateSorter(list);
            // The sorter's output mixes type-0 letter header rows with brand rows. `showLetter`
            // depends on that marker to find the headers.
            List<BrandListResponseDto> responseDtos = brandCandidateSorter.getBrandList(list);
            showLetter(responseDtos);
            loadingLayout.showContent();
            dataAllList.clear();
            dataAllList.addAll(responseDtos);
            if (list.size() > 0) {
                if (pageNum > 1) {
                    recyclerView.smoothScrollBy(0, 100);
                }
                // The adapter is reset before the new rows are appended, so a refresh replaces
                // rather than stacks. No-more-data is then set, which stops load-more after the
                // first successful reply.
                adapter.initData(false);
                adapter.appendData(dataAllList);
                adapter.notifyDataSetChanged();
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }

    @Override
    public void error(int errorCode, String message) {
        refreshLayout.finishLoadMore();
        // Stops both indicators first so a failed refresh or load-more does not stay spinning,
        // then shows the error code in the loading layout.
        refreshLayout.finishRefresh();
        showError(loadingLayout, errorCode);
    }

    /**
     * 字母 跳转 列表
     */
    private void showLetter(List<BrandListResponseDto> dataAllList) {
        for (int i = 0; i < dataAllList.size(); i++) {
            BrandListResponseDto dto = dataAllList.get(i);
            if (dto.getType() == 0) {
                BrandListResponseDto brandLetterDto = new BrandListResponseDto();
                // The letter entry's type field stores the header's index in the full list rather
                // than a row kind. For example, a header at index 5 produces a letter entry with
                // type 5.
                brandLetterDto.setType(i);
                brandLetterDto.setName(dto.getName());
                brandLetterDtos.add(brandLetterDto);
            }
        }

        letterlayoutManager = new LinearLayoutManager(this);
        brandLetterView.setLayoutManager(letterlayoutManager);


        // A new letter adapter is created and attached on every reply, with this activity as its
        // click listener.
        BrandLetterAdapter brandLetterAdapter = new BrandLetterAdapter(brandLetterDtos);
        brandLetterView.setAdapter(brandLetterAdapter);
        brandLetterAdapter.setOnLetterClickListener(this);
    }

    @Override
    public void onClick(int postion) {
        // Scrolls the main list to the given position, which is meant to be a header index stored
        // by `showLetter`.
        recyclerView.smoothScrollToPosition(postion);
    }
}
