/*
 * Loads the deposit rule text once through getConfigInfo() in init(), and the user's verification
 * state through getUserInfo() on the first data load and on every onRestart().
 * getUserInfoSuccess() passes each flag to showState(), which labels the row's button and either
 * clears its click listener or points it at IDCardActivity or CreditActivity.
 */
package com.lorvonix.store.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.impl.DepositAmountPresenter;
import com.lorvonix.store.view.DepositAmountInfoView;
import com.lorvonix.store.widget.DepositAmountView;

/**
 * 免押额度: how to rent without a deposit. Shows the deposit rules and whether identity and Zhima
 * credit are verified, each row leading to its verification screen until it is.
 */
public class DepositAmountActivity extends BaseSwipeBackActivity implements DepositAmountInfoView {

    @BindView(R.id.v_deposit_idcard)
    DepositAmountView idCardView;
    @BindView(R.id.v_deposit_zhima)
    DepositAmountView zhimaView;
    @BindView(R.id.tv_deposit_rule)
    TextView ruleTv;

    private DepositAmountPresenter depositAmountPresenter;

    @Override
    protected Presenter createPresenter() {
        return depositAmountPresenter = new DepositAmountPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deposit_amount;
    }

    @Override
    protected void init() {
        super.init();
        getTitleBar().setTitleText("免押额度");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        // Fetched once per activity instance, so the rule text is not reloaded on return.
        depositAmountPresenter.getConfigInfo();
    }

    /**
     * Runs again on every return, so a verification done meanwhile shows at once.
     */
    @Override
    protected void initData() {
        depositAmountPresenter.getUserInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    public void getConfigInfo(APPConfigResponse appConfigResponse) {
        ruleTv.setText(appConfigResponse.getUserDepositUseRuleExplain());
    }

    @Override
    public void getUserInfoSuccess(UserResponse userResponse) {
        // The ID row follows getUserIDAuthenticationed() and the other row isZhimaAuth(); each row
        // is decided on its own.
        showState(idCardView, userResponse.getUserIDAuthenticationed(), IDCardActivity.class);
        showState(zhimaView, userResponse.isZhimaAuth(), CreditActivity.class);
    }

    /**
     * Example: verified true sets the verified label and a null listener, so the button does
     * nothing; false sets the other label and a listener that opens screen. Passing null replaces
     * any listener from an earlier call, so a row that becomes verified stops opening its screen.
     */
    private void showState(DepositAmountView view, boolean verified, final Class<?> screen) {
        view.setBtnText(verified ? "已认证" : "去认证");
        view.getBtn().setOnClickListener(verified ? null : new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                startActivity(new Intent(DepositAmountActivity.this, screen));
            }
        });
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }
}
