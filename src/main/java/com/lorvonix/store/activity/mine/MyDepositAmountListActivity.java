/*
 * Shows the deposit-flow history as a paged list with pull-to-refresh and load-more, asking
 * DepositsWaterPresenter for 15 entries per request. getDepositsWater collects pages in
 * waterResponses and feeds the adapter. getDataFail steps pageNum back, so the page that failed is
 * requested again. The user-info and account callbacks of the shared view interface do nothing
 * here.
 */
package com.lorvonix.store.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.MyDepositAmountListAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.AccountResponse;
import com.lorvonix.store.networkapi.response.DepositsWaterResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.impl.DepositsWaterPresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.view.DepositsWaterView;
import com.lorvonix.store.widget.BaseRefreshToLoadView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyDepositAmountListActivity extends BaseSwipeBackActivity implements DepositsWaterView {
    @BindView(R.id.load_view)
    BaseRefreshToLoadView baseSwipeToLoadView;

    private MyDepositAmountListAdapter amountAdapter;

    private DepositsWaterPresenter waterPresenter;

    private LinearLayoutManager layoutManager;

    /**
     * Every entry loaded so far; it is cleared on refresh and replaced when page 1 arrives.
     */
    private List<DepositsWaterResponse> waterResponses = new ArrayList<>();

    /**
     * Page of the latest request; it is 1 on the first load and after a refresh.
     */
    private int pageNum = 1;

    @Override
    public void showCouponDialog(int type, String couponCode) {

    }

    @Override
    protected Presenter createPresenter() {
        waterPresenter = new DepositsWaterPresenter(this);
        return waterPresenter;
    }

    @Override
    protected void init() {
        super.init();
        initTitle();
        initView();
    }

    private void initTitle() {
        getTitleBar().setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        getTitleBar().setTitleText("我的押金");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Always requests pageNum with size 15; refresh and load-more set pageNum before calling
        // this.
        waterPresenter.getDepositsWater(pageNum, 15);
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this);
        baseSwipeToLoadView.getRecyclerView().setLayoutManager(layoutManager);
        amountAdapter = new MyDepositAmountListAdapter(this);
        baseSwipeToLoadView.getRecyclerView().setAdapter(amountAdapter);

        baseSwipeToLoadView.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                waterResponses.clear();
                initData();
            }

        });

        baseSwipeToLoadView.getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; getDataFail undoes this if it fails.
                pageNum+=1;
                initData();
            }
        });
    }

    @Override
    protected void loadMore() {
        // Only defers to the base class; paging in this screen runs through the load-more listener
        // above.
        super.loadMore();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deposit_amount_list;
    }

    @Override
    public void getDepositsWater(List<DepositsWaterResponse> depositsWaterResponses) {
        baseSwipeToLoadView.getRefreshLayout().finishRefresh();
        baseSwipeToLoadView.getRefreshLayout().finishLoadMore();
        if (pageNum == 1 &&CheckUtil.isEmpty(depositsWaterResponses)) {
            baseSwipeToLoadView.getLoadingLayout().setEmptyMessage(R.string.deposit_amount_empty);
            baseSwipeToLoadView.getLoadingLayout().showEmpty();
            return;
        } else {
            baseSwipeToLoadView.getLoadingLayout().showContent();
        }
        // Page 1 replaces the collected list, and later pages append to it.
        if (pageNum == 1) {
            waterResponses.clear();
            waterResponses.addAll(depositsWaterResponses);
        } else {
            waterResponses.addAll(depositsWaterResponses);
        }
        if (depositsWaterResponses.size() > 0) {
            amountAdapter.initData();
            // Once more than 15 entries are loaded, the adapter gets the whole collected list;
            // otherwise it gets just this response. Example: page 1 with 15 entries passes those
            // 15, and page 2 with 10 entries passes all 25. On page 1 both lists hold the same
            // entries.
            if (waterResponses.size() > 15) {
                amountAdapter.appenData(waterResponses);
            } else {
                amountAdapter.appenData(depositsWaterResponses);
            }
            amountAdapter.notifyDataSetChanged();
            // Any non-empty page keeps load-more enabled, even a short one; only an empty page
            // turns it off.
            baseSwipeToLoadView.getRefreshLayout().setNoMoreData(false);
        } else {
            // An empty later page stops load-more and leaves the rows already shown as they are.
            baseSwipeToLoadView.getRefreshLayout().setNoMoreData(true);
        }
    }

    @Override
    public void getDataFail(int code, String errorMsg) {
        baseSwipeToLoadView.getRefreshLayout().finishRefresh();
        baseSwipeToLoadView.getRefreshLayout().finishLoadMore();
        // pageNum never goes below 1.
        if (pageNum > 1) {
            pageNum -= 1;
        }
        // The error replaces the list area only when no entries are shown yet; otherwise the rows
        // stay and the next load-more requests the page that failed.
        if (baseSwipeToLoadView.getLoadingLayout() != null && waterResponses.isEmpty()) {
            showError(baseSwipeToLoadView.getLoadingLayout(), code);
        }
    }

    @Override
    public void getUserInfoSuccess(UserResponse userResponse) {

    }

    @Override
    public void accountInfo(AccountResponse accountResponse) {

    }
}
