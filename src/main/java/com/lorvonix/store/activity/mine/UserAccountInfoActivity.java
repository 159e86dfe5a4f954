/*
 * Shows the details of one withdrawal. initData() sets up the title bar and reads the cashOutId
 * extra. It opens customer service if the launching intent carried the chat-notification extra,
 * and initView() then asks the presenter to load that withdrawal. The presenter answers through
 * getUserAccountInfo(), which fills in the status, time and amount and rebuilds one row per
 * payout, or through errorInfo(), which puts the loading layout into its error state. Both the
 * title bar's right icon and the notification path go through customerService(), which configures
 * the Unicorn SDK with the logged-in user's id and opens its chat screen.
 */
package com.lorvonix.store.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.UserWithdrawStateEnum;
import com.lorvonix.store.baselib.enums.UserWithdrawTypeStateEnum;
import com.lorvonix.store.baselib.enums.WithdrawStateEnum;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.dialog.OneBtnDialog;
import com.lorvonix.store.helper.ConfigHelper;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.networkapi.response.WithdrawDetailResponse;
import com.lorvonix.store.networkapi.response.WithdrawResultResponse;
import com.lorvonix.store.presenter.user.IUserAccountInfoPresenter;
import com.lorvonix.store.presenter.user.impl.UserAccountInfoPresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.UserAccountInfoView;
import com.lorvonix.store.widget.LoadingLayout;
import com.lorvonix.store.widget.WithdrawInfoItemView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 提现详情
 */
public class UserAccountInfoActivity extends BaseSwipeBackActivity implements UserAccountInfoView {

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /***
     * 提现状态
     */
    @BindView(R.id.tv_withdraw_state)
    TextView tvWithdrawState;
    /***
     * 提现状态提示
     */
    @BindView(R.id.tv_withdraw_state_remark)
    TextView tvWithdrawStateRemark;
    /***
     * 时间
     */
    @BindView(R.id.tv_withdraw_time)
    TextView tvTime;
    @BindView(R.id.tv_withdraw_price)
    TextView getTvWithdrawPrice;
    @BindView(R.id.v_withdraw_info)
    ConstraintLayout vWithDrawInfo;
    @BindView(R.id.v_withdraw_detail_info)
    LinearLayout vWithDetailInfo;
    @BindView(R.id.img_withdraw_tag)
    ImageView imgWithdrawTag;
    @BindView(R.id.tv_account_other_info)
    TextView tvAccountOrtherInfo;
    @BindView(R.id.tv_withdraw_account_remark)
    TextView tvWithdrawAccountRemark;
    /**
     * Id of the withdrawal to show, taken from the "cashOutId" intent extra. It is null when the
     * extra is absent and is passed to the presenter unchanged.
     */
    private String cashOutId;
    /**
     * This is the same object that createPresenter() hands to the base class, kept with its
     * interface type. initView() calls withdrawAccount() on it, so it must be set before
     * initData() runs.
     */
    private IUserAccountInfoPresenter iUserAccountInfoPresenter;

    @Override
    public void showCouponDialog(int code, String msg) {

    }

    @Override
    protected void initData() {
        initTitle();
        // The id is read before parseIntent(), because parseIntent() may replace the intent with
        // an empty one and lose this extra.
        cashOutId = getIntent().getStringExtra("cashOutId");
        parseIntent();
        initView();
    }

    private void parseIntent() {
        // This extra is present when the screen is opened from a customer-service notification,
        // and in that case the chat screen opens straight away.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            customerService(this, null, null, null);
            // Swapping in an empty intent removes the notification extra, so later reads of
            // getIntent() no longer see it.
            setIntent(new Intent());
        }
    }

    void initTitle() {
        getTitleBar().setCommonTitle(0, 0, 0);
        getTitleBar().setTitleText(getResources().getString(R.string.withdraw_account));
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTitleBar().setTitleRightIco(R.drawable.customer);
        getTitleBar().setTitleRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this page's title as the title argument, with null for the source title
                // and the product.
                customerService(UserAccountInfoActivity.this, null, "提现详情", null);
            }
        });
    }

    private void customerService(Context context, String sourceTitle, String title, ProductDetail productDetail) {
        /**
         *   必填项 sourceTitle：访客来源，标识访客是从哪个页面发起咨询的，用于客服了解用户是从什么页面进入。
         * 		sourceTitle应可以通过字符串形式直观的让客服明白访客是从哪个页面发起的咨询，建议尽量使用中文文字描述，这样便于客服查看。
         *  可选项  title：访客当前页面的title，用于客服了解用户之前的咨询情况。
         * */
        ConsultSource source = new ConsultSource(sourceTitle, title, null);
        source.productDetail = productDetail;
        new Unicorn();
        YSFOptions options = new YSFOptions();
        // Links tapped inside chat messages open through WebUrlUtils.webHost, with this activity
        // as the context.
        options.onMessageItemClickListener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {
                WebUrlUtils webUrlUtils = new WebUrlUtils();
                webUrlUtils.webHost(UserAccountInfoActivity.this, url, null, null);
            }
        };
        /**
         * 注册七鱼配置信息
         * */
        YSFUserInfo userInfo = new YSFUserInfo();
        /**
         * userId 必填，使用当前登录用户的 id */
        UserResponse userResponse = UserHelper.getUserResponse();
        // The user id is registered only when a user response exists; otherwise the chat opens
        // without setting any user info here.
        if (userResponse != null) {
            userInfo.userId = userResponse.getUserId();
            Unicorn.setUserInfo(userInfo);
        }
        // Initialisation runs on every call, just before the chat opens, using the app key from
        // Constants and the options built above.
        Unicorn.init(this, Constants.UnicornAppKey, options, null);
        Unicorn.openServiceActivity(context, staffName(), source);
    }

    private static String staffName() {
        return "示例客服";
    }

    @Override
    protected Presenter createPresenter() {
        iUserAccountInfoPresenter = new UserAccountInfoPresenter(this);
        return iUserAccountInfoPresenter;
    }

    @Override
    public void getUserAccountInfo(WithdrawDetailResponse withdrawDetailResponse) {
        // Rows from an earlier response are removed first, so a reload rebuilds the list instead
        // of appending to it.
        vWithDetailInfo.removeAllViews();
        /***
         * 根据状态判断控件的显示逻辑
         * */
        WithdrawStateEnum withdrawStateEnum = WithdrawStateEnum.parse(withdrawDetailResponse.getAccountCashOutStatus());
        // The raw status is mapped to an enum, and that enum's name field is the label shown.
        tvWithdrawState.setText(withdrawStateEnum.name);
        // The other-info text shows only in the ERROR state and the state remark only in the WITE
        // state; every other state hides both.
        if (withdrawStateEnum == WithdrawStateEnum.ERROR) {
            tvAccountOrtherInfo.setVisibility(View.VISIBLE);
        } else {
            tvAccountOrtherInfo.setVisibility(View.GONE);
        }
        if (withdrawStateEnum == WithdrawStateEnum.WITE) {
            tvWithdrawStateRemark.setVisibility(View.VISIBLE);
        } else {
            tvWithdrawStateRemark.setVisibility(View.GONE);
        }
        String time = TimeUtil.formatDate(withdrawDetailResponse.getCreateTime(), TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm);
        tvTime.setText(time);
        String price = PriceUtils.showPrice(withdrawDetailResponse.getAccountCashOutAmount());
        getTvWithdrawPrice.setText(price);
        // The tag that explains split payouts appears only when there are two or more rows. With
        // exactly one row the info block shows but the tag stays hidden, and with zero rows the
        // whole block is hidden.
        if (withdrawDetailResponse.getResponseList().size() > 1) {
            imgWithdrawTag.setVisibility(View.VISIBLE);
        } else {
            imgWithdrawTag.setVisibility(View.GONE);
        }
        if (withdrawDetailResponse.getResponseList().size() < 1) {
            vWithDrawInfo.setVisibility(View.GONE);
        } else {
            vWithDrawInfo.setVisibility(View.VISIBLE);
            // Each payout becomes one WithdrawInfoItemView, added in response order.
            for (int i = 0; i < withdrawDetailResponse.getResponseList().size(); i++) {
                WithdrawResultResponse withdrawResultResponse = withdrawDetailResponse.getResponseList().get(i);
                WithdrawInfoItemView withdrawInfoItemView = new WithdrawInfoItemView(this);
                UserWithdrawTypeStateEnum userWithdrawTypeStateEnum = UserWithdrawTypeStateEnum.parse(withdrawResultResponse.getRefundChannel());
                /***
                 * 标题：提现金额到提现渠道
                 * */
                String title = "提现" + PriceUtils.showPrice(withdrawResultResponse.getShouldRefundMoney()) + "到" + userWithdrawTypeStateEnum.name;
                String info = "（" + withdrawResultResponse.getMemo() + "）";
                withdrawInfoItemView.setTitle(title);
                UserWithdrawStateEnum userWithdrawStateEnum = UserWithdrawStateEnum.parse(withdrawResultResponse.getRefundStatus());
                // Only SCCUESS and ERROR rows call setInfoDiffColor, in green or red. Rows in any
                // other state skip it and keep only the title set above.
                if (userWithdrawStateEnum == UserWithdrawStateEnum.SCCUESS) {
                    withdrawInfoItemView.setInfoDiffColor(this, title, info, R.color.btn_end_green);
                } else if (userWithdrawStateEnum == UserWithdrawStateEnum.ERROR) {
                    withdrawInfoItemView.setInfoDiffColor(this, title, info, R.color.btn_end_red);
                }
                vWithDetailInfo.addView(withdrawInfoItemView);
            }
        }
        // The listener is set again on every response and replaces the previous one. A tap opens a
        // one-button dialog explaining the split, and its confirm button only dismisses the
        // dialog.
        imgWithdrawTag.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {
                final OneBtnDialog selfDialog = new OneBtnDialog(UserAccountInfoActivity.this);
                selfDialog.setTitle("为何分多笔提现");
                selfDialog.setMessage("当您的订单由多笔支付订单组成时，我们将根据您当时的支付方式原路退回");
                selfDialog.setYesOnclickListener("确认", new OneBtnDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialog.dismiss();
                    }
                });
                selfDialog.show();
            }
        });
    }

    private void initView() {
        tvWithdrawAccountRemark.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The refund-help URL is read from the app config at click time, not when the
                // screen opens.
                String getAccountRefundUrl = ConfigHelper.getAppConfigResponse().getAccountRefundUrl();
                WebUrlUtils webUrlUtils = new WebUrlUtils();
                webUrlUtils.webUrl(UserAccountInfoActivity.this, getAccountRefundUrl, null, null, true);
            }
        });
        // Starts the load; the result comes back through getUserAccountInfo() or errorInfo().
        iUserAccountInfoPresenter.withdrawAccount(cashOutId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_account_info;
    }

    @Override
    public void errorInfo(int code, String msg) {
        // Only the code is passed on, to the base class's showError together with the loading
        // layout; msg is not shown here.
        showError(loadingLayout, code);
    }
}
