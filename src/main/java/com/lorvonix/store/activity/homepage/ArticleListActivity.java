/*
 * Lists the articles of one category in pages of 10. init reads "category" (default 0) and "title"
 * from the Intent, then sets up the title bar and list, shows the loading state and requests page
 * 1. Refresh resets pageNum and load-more increments it. Results come back to refreshMyOrderList
 * and failures to showError. Both read pageNum: the first to choose between replacing and
 * appending rows, the second to decide between the error layout and stepping the page back.
 */
package com.lorvonix.store.activity.homepage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.ArticleListAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.BaseUtils;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.widget.LinnearSpaceItemDecoration;
import com.lorvonix.store.networkapi.response.HomeModuleColumn;
import com.lorvonix.store.presenter.homepage.impl.ModuleListPresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.view.ModuleListView;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ArticleListActivity extends BaseSwipeBackActivity implements ModuleListView {

    @BindView(R.id.loading_layout)
    LoadingLayout loadView;

    @BindView(R.id.show_info)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ModuleListPresenter articleListPresenter;

    private ArticleListAdapter adapter;

    private int pageNum = 1;

    private int category;

    private String title;

    /**
     * True when the last page had fewer than 10 rows. It is passed straight to setNoMoreData, so
     * true stops load-more.
     */
    private boolean isMore = false;

    //专题总数据源
    private ArrayList<HomeModuleColumn> dataAllList = new ArrayList<>();

    @Override
    protected Presenter createPresenter() {
        return articleListPresenter = new ModuleListPresenter(this, this);
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        // A missing extra requests category 0.
        category = intent.getIntExtra("category", 0);
        title = intent.getStringExtra("title");
        initTitle();
        initView();
        loadView.showLoading();
        initData();
    }

    void initTitle() {
        getTitleBar().setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE);
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        // The title read from the Intent is shown unchanged. It is null when the extra is absent.
        getTitleBar().setTitleText(title);
        getTitleBar().setTitleLeftOnclickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(BaseUtils.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinnearSpaceItemDecoration(10));
        adapter = new ArticleListAdapter(this, articleListPresenter);
        recyclerView.setAdapter(adapter);
        adapter.appendData(dataAllList);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // dataAllList is not cleared here. The old rows stay visible until page 1 arrives
                // and refreshMyOrderList replaces them.
                pageNum = 1;
                getArticleData(pageNum);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is advanced before the request and is rolled back on error.
                pageNum++;
                getArticleData(pageNum);
            }
        });
    }

    @Override
    protected void initData() {
        getArticleData(pageNum);
    }

    private void getArticleData(int pageNum) {
        // The page size of 10 must match the threshold that refreshMyOrderList uses to detect the
        // last page.
        articleListPresenter.getModuleList(category, pageNum, 10);
    }

    @Override
    public void showCouponDialog(int couponNum, String couponPrice) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_article_list;
    }

    @Override
    public void refreshMyOrderList(List<HomeModuleColumn> topicContentFactories) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty first page shows the no-article state. An empty later page falls through,
        // rebinds unchanged rows and stops load-more.
        if (pageNum == 1 && CheckUtil.isEmpty(topicContentFactories)) {
            loadView.setEmptyMessage(R.string.no_article);
            loadView.showEmpty();
        } else {
            loadView.showContent();

            if (pageNum == 1) {
                dataAllList.clear();
                dataAllList.addAll(topicContentFactories);
            } else {
                dataAllList.addAll(topicContentFactories);
            }
            // The adapter gets the whole accumulated list each time, not just the new page.
            adapter.initData(false);
            adapter.appendData(dataAllList);
            adapter.notifyDataSetChanged();
            // A full page of 10 keeps load-more enabled, while 7 rows marks the end. If the last
            // page has exactly 10 rows, one more request returns 0 rows and then ends it.
            if (topicContentFactories.size() >= 10) {
                isMore = false;
            } else {
                isMore = true;
            }
            refreshLayout.setNoMoreData(isMore);
        }
    }

    @Override
    public void showError(int typeForRequest, String errorMessage) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed first page shows the error layout. A failed later page undoes the increment, so
        // a load-more of page 3 that fails goes back to 2 and the next pull asks for 3 again.
        if (pageNum == 1) {
            showError(loadView, typeForRequest);
        } else {
            pageNum--;
        }
    }
}
