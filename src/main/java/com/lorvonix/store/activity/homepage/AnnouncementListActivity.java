/*
 * Shows announcements in pages of 15, fetched through AnnouncementPresent. init sets up the title
 * bar and list, shows the loading state and then asks for page 1. Pull-to-refresh resets pageNum
 * to 1 and pull-up increments it before each request. The presenter answers through announceList
 * or fail, which both close the refresh and load-more spinners. pageNum and dataAllList are shared
 * by the listeners and these callbacks, and announceList reads pageNum to decide whether to
 * replace the accumulated rows or append to them.
 */
package com.lorvonix.store.activity.homepage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.home.AnnounceListAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.AnnouncementResponse;
import com.lorvonix.store.presenter.homepage.impl.AnnouncementPresent;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.view.AnnouncementView;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 通知消息
 */
public class AnnouncementListActivity extends BaseSwipeBackActivity implements AnnouncementView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.show_info)
    RecyclerView recyclerView;

    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;

    private AnnounceListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private AnnouncementPresent announcementPresent;
    /**
     * One-based page index. Refresh sets it to 1 and load-more raises it, and announceList checks
     * for 1 to tell a first page from a later one.
     */
    private int pageNum = 1;
    /**
     * Rows accumulated over all pages so far, handed to the adapter at setup and again after each
     * non-empty page.
     */
    private ArrayList<AnnouncementResponse> dataAllList = new ArrayList<>();


    @Override
    protected void init() {
        super.init();
        initTitle();
        initView();
        // The loading state stays on screen until announceList or fail switches the layout to
        // empty, content or error.
        loadingLayout.showLoading();
        initData();
    }

    @Override
    protected Presenter createPresenter() {
        // The assignment keeps a typed reference that getListInfo uses for its requests.
        return announcementPresent = new AnnouncementPresent(this);
    }

    @Override
    protected void initData() {
        getListInfo();
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AnnounceListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.appendData(dataAllList);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing here plus the reset to page 1 makes the next response rebuild the list
                // from scratch.
                pageNum = 1;
                dataAllList.clear();
                getListInfo();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advancing before the request makes the callback see a page above 1 and append,
                // so after two full pages dataAllList holds 30 rows.
                pageNum++;
                getListInfo();

            }
        });
    }

    private void getListInfo() {
        // The page size of 15 is fixed here.
        announcementPresent.getMessageList(pageNum, 15);
    }

    private void initTitle() {
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleText("通知消息");
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_announcement;
    }

    @Override
    public void showCouponDialog(int couponNumber, String couponValue) {

    }

    @Override
    public void announceList(List<AnnouncementResponse> announcementResponseList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only an empty first page shows the empty state. An empty later page goes to the else
        // branch, keeps the current content and stops load-more.
        if (pageNum == 1 && CheckUtil.isEmpty(announcementResponseList)) {
            loadingLayout.setEmptyMessage(R.string.no_msg);
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
            if (pageNum == 1) {
                dataAllList.clear();
                dataAllList.addAll(announcementResponseList);
            } else {
                dataAllList.addAll(announcementResponseList);
            }
            // A non-empty page rebinds the adapter with the whole accumulated list. An empty page
            // leaves the adapter alone, so a pull on page 3 that returns 0 rows just marks that
            // there is no more data.
            if (announcementResponseList.size() > 0) {
                adapter.initData(false);
                adapter.appendData(dataAllList);
                adapter.notifyDataSetChanged();
                refreshLayout.setNoMoreData(false);
            } else {
                //没有更多数据设置刷新结束
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void fail(int code, String message) {
        // Failure finishes the refresh or load-more spinners here.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // showError gets the loading layout and the failure code so the base class can render the
        // error state.
        showError(loadingLayout, code);
    }
}
