/*
 * Shows the user's withdrawable balance and lets the user request a withdrawal. init sets up the
 * title bar and asks the presenter for account info. The presenter's accountInfo callback fills in
 * the price and enables the withdraw button only for a normal account with a positive usable
 * amount. A click opens a confirm dialog whose confirm button calls userWidthDraw; the presenter
 * then answers with widthDrawSuccess, which closes the screen, or widthFail, which shows the
 * message. The right icon in the title bar opens a customer service chat.
 */
package com.lorvonix.store.activity.mine.personalinfo;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.UserAccountStateEnum;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.dialog.WithDrawSelfDialog;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.AccountResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.impl.UserWidthDrawPresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.UserWidthDrawView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

public class MyWithdrawActivity extends BaseSwipeBackActivity implements UserWidthDrawView {


    @BindView(R.id.btn_widthdraw)
    Button btnWidthDraw;

    /**
     * Assigned in createPresenter and used by intView, so the base class must call createPresenter
     * before init.
     */
    private UserWidthDrawPresenter userWidthDrawPresenter;

    @BindView(R.id.tv_widthdraw_price)
    TextView tvWidthDrawPrice;
    @BindView(R.id.tv_account_error_msg)
    TextView tvAccountErrorMsg;


    /**
     * A new dialog replaces this one on each draw call.
     */
    private WithDrawSelfDialog selfDialog;

    @Override
    protected void init() {
        super.init();
        initTitle();
        intView();
    }

    private void initTitle() {
        getTitleBar().setTitleText("提现");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleRightIco(R.drawable.customer);
        getTitleBar().setTitleRightTextColor(ContextCompat.getColor(MyWithdrawActivity.this, R.color.btn_end_black));
        // NoDoubleClickListener guards the back button and the withdraw button; the
        // customer-service icon uses a plain listener.
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });

        getTitleBar().setTitleRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customerService(MyWithdrawActivity.this, null, "账户流水", null);
            }
        });

    }

    /**
     * Builds a consult source from uri, title and product detail, and makes links tapped in chat
     * messages open through WebUrlUtils. It then initializes Unicorn with Constants.UnicornAppKey
     * and opens the service screen, all again on every tap.
     */
    private void customerService(Context ctx, String uri, String title, ProductDetail productDetail) {
        ConsultSource source = new ConsultSource(uri, title, null);
        source.productDetail = productDetail;

        Unicorn unicorm = new Unicorn();
        YSFOptions options = new YSFOptions();
        OnMessageItemClickListener messageItemClickListener = (context, s) -> {
            WebUrlUtils webUrlUtils = new WebUrlUtils();
            webUrlUtils.webHost(MyWithdrawActivity.this, s, null, null);
        };
        options.onMessageItemClickListener = messageItemClickListener;
        YSFUserInfo ysfUserInfo = new YSFUserInfo();
        UserResponse userResponse = UserHelper.getUserResponse();

        unicorm.init(this, Constants.UnicornAppKey, options, null);
        unicorm.openServiceActivity(ctx, "示例客服", source);
    }

    private void intView() {
        userWidthDrawPresenter.getAccountInfo();
    }

    private void draw() {
        UserResponse userResponse = UserHelper.getUserResponse();
        selfDialog = new WithDrawSelfDialog(this);
        selfDialog.setTitle("本次提现金额");
        // The amount shown comes from the cached user record, not from the account response.
        // Confirm calls userWidthDraw with no amount, so the presenter decides what is withdrawn.
        selfDialog.setPrice(PriceUtils.showPrice(Double.valueOf(userResponse.getUsableAccountBalance())));
        selfDialog.setMessage(getString(R.string.deposit_withdraw));
        selfDialog.setYesOnclickListener("确认", () -> {
            userWidthDrawPresenter.userWidthDraw();
            // dismiss runs right after the request starts, so the dialog closes without waiting
            // for the reply.
            selfDialog.dismiss();
        });
        selfDialog.setNoOnclickListener("取消", () -> {
            selfDialog.dismiss();
        });
        selfDialog.show();
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }

    @Override
    protected Presenter createPresenter() {
        userWidthDrawPresenter = new UserWidthDrawPresenter(this);
        return userWidthDrawPresenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_withdraw;
    }


    @Override
    public void widthDrawSuccess(MsgResponse msgResponse) {
        ToastUtil.toast("申请成功");
        // Because the screen closes after success, a later visit fetches the account info again
        // through init.
        finish();
    }

    @Override
    public void widthFail(int code, String msg) {
        ToastUtil.toast(msg);
    }

    @Override
    public void accountInfo(AccountResponse accountResponse) {
        UserResponse userResponse = UserHelper.getUserResponse();
        // As in draw, the displayed price uses the cached balance, while the enable check below
        // uses the response's usable amount.
        tvWidthDrawPrice.setText(PriceUtils.showPrice(Double.valueOf(userResponse.getUsableAccountBalance())));
        if (accountResponse.getAccountStatus() == UserAccountStateEnum.NORMAL.type) {
            // For example, status NORMAL with a usable amount of 12.5 enables the button and sets
            // its click listener. With 0 or less the button stays disabled and grey, and no
            // listener is set.
            if (accountResponse.getAccountUsableAmount() > 0) {//大于0可提现
                btnWidthDraw.setEnabled(true);
                btnWidthDraw.setBackground(ContextCompat.getDrawable(this, R.drawable.button_product_detail_one_corner));
                btnWidthDraw.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        draw();
                    }
                });
            } else {//金额不大于0，不能提现

                btnWidthDraw.setEnabled(false);
                btnWidthDraw.setBackground(ContextCompat.getDrawable(this, R.drawable.gary_deposit_corner));
            }
        } else {
            // Any other status disables the button. The error text appears only for CASHOUT and is
            // hidden otherwise; in the NORMAL branch its visibility is left as it was.
            btnWidthDraw.setEnabled(false);
            btnWidthDraw.setBackground(ContextCompat.getDrawable(this, R.drawable.gary_deposit_corner));
            if (accountResponse.getAccountStatus() == UserAccountStateEnum.CASHOUT.type) {
                tvAccountErrorMsg.setVisibility(View.VISIBLE);
            } else {
                tvAccountErrorMsg.setVisibility(View.GONE);
            }
        }


    }
}
