/*
 * Shows the user's account screen, with a withdraw action in the title bar and a list built from
 * the account info plus the first four deposit-flow entries. Loading is a chain through
 * DepositsWaterPresenter. getUserInfo leads to getUserInfoSuccess, which saves the user and asks
 * for the account. accountInfo stores the account and requests page 1 with size 4, and
 * getDepositsWater hands the account and the entries to the adapter. The chain starts in init, on
 * every onResume and on pull-to-refresh. The adapter's more action opens AccountFlowActivity.
 */
package com.lorvonix.store.activity.mine;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.mine.personalinfo.MyWithdrawActivity;
import com.lorvonix.store.adapter.MyDepositAmountAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.AccountResponse;
import com.lorvonix.store.networkapi.response.DepositsWaterResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.impl.DepositsWaterPresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.view.DepositsWaterView;
import com.lorvonix.store.widget.BaseRefreshNoFootMatchView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyDepositAmountActivity extends BaseSwipeBackActivity implements DepositsWaterView,MyDepositAmountAdapter.OnClickMoreListener {
    @BindView(R.id.load_view)
    BaseRefreshNoFootMatchView baseSwipeToLoadView;

    private MyDepositAmountAdapter amountAdapter;

    /**
     * Set in accountInfo before the flow request is made, so getDepositsWater can pass it to the
     * adapter together with the entries.
     */
    private AccountResponse accountResponse;

    private DepositsWaterPresenter waterPresenter;

    private LinearLayoutManager layoutManager;

    private List<DepositsWaterResponse> waterResponses = new ArrayList<>();

    /**
     * Together with pageSize, this fixes the request to the first page of four entries; the full
     * history is on AccountFlowActivity.
     */
    private final int pageNum = 1;

    private final int pageSize = 4;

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
        // Starts the loading chain. onResume also calls getUserInfo, so the chain can run twice
        // when the screen first appears.
        waterPresenter.getUserInfo();
    }

    private void initTitle() {
        getTitleBar().setTitleText("我的账户");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleRightText("提现");
        getTitleBar().setTitleRightTextColor(ContextCompat.getColor(this, R.color.btn_end_black));
        getTitleBar().setTitleRightOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                withdraw();
            }
        });
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Called from getUserInfoSuccess, so each successful user-info response builds a new layout
     * manager and adapter and registers the refresh listener again.
     */
    private void initView() {
        layoutManager = new LinearLayoutManager(this);
        baseSwipeToLoadView.getRecyclerView().setLayoutManager(layoutManager);
        amountAdapter = new MyDepositAmountAdapter(this);
        baseSwipeToLoadView.getRecyclerView().setAdapter(amountAdapter);
        amountAdapter.setOnClickMoreListener(this);

        baseSwipeToLoadView.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The adapter is fed straight from each response; this list is only cleared here.
                waterResponses.clear();
                waterPresenter.getUserInfo();
            }

        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ny_deposit_amount;
    }

    @Override
    public void getMore() {
        Intent intent = new Intent(this, AccountFlowActivity.class);
        startActivity(intent);
    }

    @Override
    public void getDepositsWater(List<DepositsWaterResponse> depositsWaterResponses) {
        baseSwipeToLoadView.getRefreshLayout().finishRefresh();
        baseSwipeToLoadView.getLoadingLayout().showContent();
        // isEmpty tells the adapter there are no flow entries, so it can lay out the account part
        // without rows.
        boolean isEmpty = false;
        if(CheckUtil.isEmpty(depositsWaterResponses) && CheckUtil.isEmpty(depositsWaterResponses)) {
            isEmpty = true;
        }
        amountAdapter.appenData(accountResponse,depositsWaterResponses,isEmpty);
        amountAdapter.notifyDataSetChanged();

    }

    @Override
    public void getDataFail(int code, String errorMsg) {
        if (baseSwipeToLoadView.getLoadingLayout() != null) {
            showError(baseSwipeToLoadView.getLoadingLayout(), code);
        }
    }

    @Override
    public void getUserInfoSuccess(UserResponse userResponse) {
        // The user is saved before the account request. initView then runs while that request is
        // pending, so the adapter exists before accountInfo leads to getDepositsWater.
        UserHelper.saveUserResponse(userResponse);
        waterPresenter.getAccountInfo();
        initView();
    }

    @Override
    public void accountInfo(AccountResponse response) {
        accountResponse = response;
        waterPresenter.getDepositsWater(pageNum,pageSize);
    }

    private void withdraw() {
        Intent intent = new Intent(this, MyWithdrawActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chain runs again each time the screen returns to the foreground, for example after
        // MyWithdrawActivity closes.
        waterPresenter.getUserInfo();
    }

}
