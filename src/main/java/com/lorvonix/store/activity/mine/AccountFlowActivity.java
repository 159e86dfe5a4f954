/*
 * Shows the user's transaction records in a paged list that reloads on pull-down and appends on
 * pull-up, ten rows per request. pageNum and waterResponses are shared state: the refresh listener
 * resets both, load-more advances pageNum, and getAccountFlowList merges each returned page into
 * the list before handing rows to the adapter. Failures stop both indicators and show an error
 * through the loading layout. The title bar's right icon opens a customer-service chat through the
 * Unicorn SDK.
 */
package com.lorvonix.store.activity.mine;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.AccountFlowListAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.DepositsWaterResponse;
import com.lorvonix.store.presenter.user.IAccountFlowPresenter;
import com.lorvonix.store.presenter.user.impl.AccountFlowPresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.AccountFlowView;
import com.lorvonix.store.widget.LoadingLayout;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AccountFlowActivity extends BaseSwipeBackActivity implements AccountFlowView {
    @BindView(R.id.show_info)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private IAccountFlowPresenter accountFlowPresenter;
    private LinearLayoutManager linearLayoutManager;
    private AccountFlowListAdapter accountFlowListAdapter;
    /**
     * 1-based page index sent with each request; it also decides whether a result replaces
     * waterResponses or extends it.
     */
    private int pageNum = 1;
    /**
     * Every row loaded so far across pages; cleared on refresh and again whenever page 1 arrives.
     */
    private List<DepositsWaterResponse> waterResponses = new ArrayList<>();

    @Override
    protected void init() {
        super.init();
        initTitle();
        initView();
    }

    private void initTitle() {
        getTitleBar().setTitleText("交易记录");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleRightIco(R.drawable.customer);
        getTitleBar().setTitleRightTextColor(ContextCompat.getColor(this, R.color.btn_end_black));
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        getTitleBar().setTitleRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerService(AccountFlowActivity.this, null,"账户流水", null);

            }
        });
    }

    /**
     * Initializes the SDK with the app key and options on every call, then opens the chat screen
     * with a consult source built from url and title. Links tapped inside chat messages are passed
     * to WebUrlUtils.webHost with this activity.
     */
    private void customerService(Context context, String url, String title, ProductDetail productDetailUrl) {
        ConsultSource source = new ConsultSource(url, title, null);
        source.productDetail = productDetailUrl;
        new Unicorn();
        YSFOptions options = new YSFOptions();
        options.onMessageItemClickListener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {
                WebUrlUtils webUrlUtils = new WebUrlUtils();
                webUrlUtils.webHost(AccountFlowActivity.this, url, null, null);
            }
        };
        new YSFUserInfo();
        UserHelper.getUserResponse();
        Unicorn.init(this, Constants.UnicornAppKey, options, null);
        Unicorn.openServiceActivity(context, "示例客服", source);
    }

    @Override
    public void showCouponDialog(int amount, String couponId) {

    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        accountFlowListAdapter = new AccountFlowListAdapter(this);
        recyclerView.setAdapter(accountFlowListAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 before the request makes getAccountFlowList replace the list
                // rather than append to it.
                pageNum = 1;
                waterResponses.clear();
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request. A failed request leaves it there,
                // so the error view's retry asks for that page again.
                pageNum++;
                initData();
            }
        });
    }

    @Override
    protected Presenter createPresenter() {
        accountFlowPresenter = new AccountFlowPresenter(this);
        return accountFlowPresenter;
    }

    @Override
    protected void initData() {
        // Page size is fixed at 10, which getAccountFlowList's more-than-10 check depends on to
        // tell one page from several.
        accountFlowPresenter.getAccountFlowList(pageNum, 10);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_flow;
    }

    @Override
    public void getAccountFlowList(List<DepositsWaterResponse> depositsWaterResponses) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty first page shows the empty view. An empty later page keeps the existing rows
        // and only marks that there is no more data.
        if (pageNum == 1 && CheckUtil.isEmpty(depositsWaterResponses)) {
            loadingLayout.setEmptyMessage(R.string.deposit_amount_empty);
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
            if (pageNum == 1) {
                waterResponses.clear();
                waterResponses.addAll(depositsWaterResponses);
            } else {
                waterResponses.addAll(depositsWaterResponses);
            }
            // The adapter is cleared and refilled each time. Once more than one page is held (over
            // 10 rows), it gets the whole list; otherwise it gets just this response, which on
            // page 1 holds the same rows. For example, page 1 with 10 rows passes those 10, and
            // page 2 with 4 more makes 14 in the list, so all 14 are passed.
            if (depositsWaterResponses.size() > 0) {
                accountFlowListAdapter.initData();
                if (waterResponses.size() > 10) {
                    accountFlowListAdapter.appenData(waterResponses);
                } else {
                    accountFlowListAdapter.appenData(depositsWaterResponses);
                }

                accountFlowListAdapter.notifyDataSetChanged();
                refreshLayout.setNoMoreData(false);
            } else {
                // An empty later page switches load-more off; the next non-empty response switches
                // it back on.
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void getAccountFlowFail(int code, String message) {
        // Both indicators are stopped, whichever gesture started the request, before the error
        // view is shown.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showError(loadingLayout,code);
    }
}
