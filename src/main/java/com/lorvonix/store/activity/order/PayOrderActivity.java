/*
 * Pays for an order passed in through the intent, splitting the amount between the account balance
 * and Alipay or WeChat Pay. init reads the extras and asks the presenter to refresh the user. Its
 * saveUserInfo callback stores the user and only then wires the pay-method group, the cancel
 * button and the balance checkbox, and computes the amount left to pay. The pay button dispatches
 * on selectPayType and the remaining price, and results come back through the PayOrderView
 * callbacks. Alipay results arrive through mHandler, while WeChat success is picked up in onResume
 * through Constants.wxpayTag. On success, member-card orders post MemberCardPayEvent and finish;
 * other orders open PaySuccessActivity.
 */
package com.lorvonix.store.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.alipay.sdk.app.PayTask;
import com.lorvonix.store.MyApplication;
import com.lorvonix.store.R;
import com.lorvonix.store.alipay.PayResult;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.PayOrderTypeEnum;
import com.lorvonix.store.baselib.enums.RelationOrderTypeEnum;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.dialog.SelfDialog;
import com.lorvonix.store.event.MemberCardPayEvent;
import com.lorvonix.store.event.PayDimssEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.request.OrderCancelRequest;
import com.lorvonix.store.networkapi.request.OrderWeChatPaymentNotifyRequest;
import com.lorvonix.store.networkapi.response.AlipayOrderResponse;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderWeChatPayResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.order.IPayOrderPresenter;
import com.lorvonix.store.presenter.order.impl.PayOrderPresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.view.PayOrderView;
import com.blankj.utilcode.util.ActivityUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayOrderActivity extends BaseSwipeBackActivity implements PayOrderView, CountdownView.OnCountdownEndListener {
    private String TAG = PayOrderActivity.class.getName();
    @BindView(R.id.order_number)
    TextView orderCode;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_title)
    TextView shopTitle;
    @BindView(R.id.shop_price)
    TextView shopPrice;
    @BindView(R.id.shop_price_hide)
    TextView marketPriceTv;
    @BindView(R.id.order_pay_button)
    Button payOrderBt;
    @BindView(R.id.rd_alipay)
    RadioButton rdAlipay;
    @BindView(R.id.rd_weixin)
    RadioButton rdWeixin;
    @BindView(R.id.rd_balance)
    CheckBox cdBalance;
    @BindView(R.id.order_pay_price)
    TextView orderPayPrice;
    @BindView(R.id.cancel_button)
    Button cancelBt;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.pay_group)
    RadioGroup payGroup;
    @BindView(R.id.un_pay_group)
    RadioGroup unPayGroup;
    @BindView(R.id.countdown_view)
    ConstraintLayout countDownView;
    @BindView(R.id.countdown)
    CountdownView timeView;
    @BindView(R.id.dismss)
    RelativeLayout dismssView;
    @BindView(R.id.pay_none)
    View noneView;
    @BindView(R.id.img_balance)
    ImageView imgBalance;
    @BindView(R.id.tv_balance_price)
    TextView tvBalancePrice;
    @BindView(R.id.puy_type)
    TextView tvPuyType;
    /**
     * Order read from the intent extra; its order money and order id drive every payment and
     * cancel call.
     */
    private OrderBaseInfoDto orderBaseInfoDto;
    /**
     * Same instance that createPresenter returns to the base class, kept here so the activity can
     * call the presenter's order methods directly.
     */
    private IPayOrderPresenter payOrderPresenter;
    private int type = 0;
    private int saleType = 0;
    /**
     * Chosen third-party method, compared against PayOrderTypeEnum types; 0 means neither, and
     * then payOrder starts no third-party payment.
     */
    private int selectPayType = 1;
    private boolean flag = false;
    private OrderCancelDialog orderCancelDialog;
    private boolean isCan = false;
    /**
     * Amount still owed after the balance is applied; recomputed by payBalance and read by
     * payOrder to choose between balance-only and third-party payment.
     */
    private double price = 0.0d;
    private boolean isCanUseBalance = true;
    private SelfDialog selfDialog;
    private SelfDialog payAcccountDiag;
    private OrderWeChatPayResponse orderWeChatPayResponse;
    private boolean isMember = false;
    private CircleDialog circleDialog;
    /**
     * Value put in msg.what for Alipay results posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected Presenter createPresenter() {
        payOrderPresenter = new PayOrderPresenter(this, this);
        return payOrderPresenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
//透明度为1
        windowParams.alpha = 1F;
        window.setAttributes(windowParams);
    }

    @Override
    protected void init() {
        super.init();

        Intent intent = getIntent();
        // For member-card payments the saleType, type and isCan extras are not read, so they keep
        // their defaults of 0 and false.
        isMember = intent.getBooleanExtra("isMember",false);
        orderBaseInfoDto = (OrderBaseInfoDto) intent.getSerializableExtra("orderBaseInfoDto");
        if (!isMember){
            saleType = intent.getIntExtra("saleType", 0);
            type = intent.getIntExtra("type", 0);
            isCan = intent.getBooleanExtra("isCan", false);
        }

        if (type == RelationOrderTypeEnum.RELET.getValue()) {
            flag = true;
        }
        noneView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                canelPay();
            }
        });
        dismssView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                canelPay();
            }
        });
        // The rest of the screen setup waits for this call; it happens in the
        // saveUserInfo(UserResponse) callback, after the user's balance is known.
        payOrderPresenter.saveUserInfo();
    }

    private void setTheme() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            setTheme(R.style.myTransparent);

        } else {

            setTheme(R.style.myTransparent);

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Back opens the give-up confirmation instead of closing. super.onKeyDown is skipped for
        // this key, so leaving goes through the dialog's 放弃 button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            canelPay();
            flag = false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back, so the user must choose
     * 放弃 (finish) or 继续支付 (stay). Member-card orders get the shorter message without the locking
     * note.
     */
    private void canelPay() {


        selfDialog = new SelfDialog(this);

        selfDialog.setCancelable(false);
        selfDialog.setTitle("确定放弃支付吗");
        String msg = "订单超时后会自动取消，包包也将会自动解除锁定哦";

        if (isMember){
            msg = "订单超时后会自动取消";

        }
        selfDialog.setMessage(msg);

        selfDialog.setYesOnclickListener("放弃", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {

                finish();
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener("继续支付", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();

            }
        });
        selfDialog.show();

    }

    void initTitle() {
        getTitleBar().setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        getTitleBar().setTitleText(getResources().getString(R.string.order_pay_type));
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    void initInfo() {
        chaneUseBalance();
        payBalance();
        balanceProcess();
        if (type == RelationOrderTypeEnum.RELET.getValue()) {
            countDownView.setVisibility(View.GONE);

        } else {
            countDownView.setVisibility(View.GONE);

        }
        orderPayPrice.setText(PriceUtils.showPrice(Double.valueOf(orderBaseInfoDto.getOrderMoney())));
        payOrderBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payOrder();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_order;
    }

    private void payChick() {
        rdWeixin.setChecked(true);
        // The listener is attached after rdWeixin is checked, so that initial check does not run
        // it. selectPayType keeps its initial value of 1 until the user changes the choice.
        payGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rdWeixin.getId()) {
                    selectPayType = PayOrderTypeEnum.Weixn.type;
                } else if (checkedId == rdAlipay.getId()) {
                    selectPayType = PayOrderTypeEnum.Alipay.type;
                } else {
                    selectPayType = 0;
                }
            }
        });
    }

    private void cancelOrder() {
        cancelBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                order();
            }
        });
    }

    /**
     * The checkbox starts checked only when the usable balance is positive. Its listener is
     * attached afterwards, so this initial setChecked does not recompute the price; initInfo calls
     * payBalance right after for that.
     */
    private void chaneUseBalance() {
        UserResponse userResponse = UserHelper.getUserResponse();
        if (userResponse.getUsableAccountBalance() > 0) {
            isCanUseBalance = true;
            cdBalance.setChecked(true);
        } else {
            cdBalance.setChecked(false);
            isCanUseBalance = false;
        }
        cdBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle recomputes price and swaps which pay group is visible.
                isCanUseBalance = isChecked;
                payBalance();
            }
        });
    }

    /**
     * With a balance of zero or less, the checkbox is disabled and the text and icon are grayed,
     * so the user cannot opt into balance payment.
     */
    private void balanceProcess() {
        UserResponse userResponse = UserHelper.getUserResponse();
        String balance = PriceUtils.showPrice(Double.valueOf(userResponse.getUsableAccountBalance()));
        String balanceInfo = String.format(getString(R.string.pay_balance_price), balance);
        tvBalancePrice.setText(balanceInfo);
        if (userResponse.getUsableAccountBalance() > 0) {
            cdBalance.setEnabled(true);
            tvBalancePrice.setTextColor(ContextCompat.getColor(this, R.color.btn_end_black));
            imgBalance.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.use_balance_price));
        } else {
            cdBalance.setEnabled(false);
            tvBalancePrice.setTextColor(ContextCompat.getColor(this, R.color.theme_gray));
            imgBalance.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.balance_price));
        }
    }

    private void payBalance() {
        UserResponse userResponse = UserHelper.getUserResponse();
        if (isCanUseBalance) {
            // Example: order money 100 and balance 30 give 70, and the third-party pay group is
            // shown. A balance of 120 gives -20, which shows unPayGroup and makes payOrder take
            // the balance-only path.
            price = orderBaseInfoDto.getOrderMoney() - userResponse.getUsableAccountBalance();
        } else {
            price = orderBaseInfoDto.getOrderMoney();
        }
        if (price > 0) {
            payGroup.setVisibility(View.VISIBLE);
            unPayGroup.setVisibility(View.GONE);
        } else {
            payGroup.setVisibility(View.GONE);
            unPayGroup.setVisibility(View.VISIBLE);
        }
        // The formatted amount comes from price as computed above, so a negative difference is
        // passed to PriceUtils.showPrice unchanged.
        String priceInfo = String.format(getString(R.string.pay_balance), PriceUtils.showPrice(Double.valueOf(price)));
        tvPuyType.setText(priceInfo);
    }

    /**
     * Confirming passes the reason type chosen in the dialog into the cancel request; the
     * presenter reports back through cancelSuccess.
     */
    private void order() {
        orderCancelDialog = new OrderCancelDialog(PayOrderActivity.this);
        orderCancelDialog.setTitle("取消订单");
        orderCancelDialog.setNoOnclickListener("再看看", new OrderCancelDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                orderCancelDialog.dismiss();

            }
        });
        orderCancelDialog.setYesOnclickListener("确认取消", new OrderCancelDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int type) {
                OrderCancelRequest orderCancelRequest = new OrderCancelRequest();
                orderCancelRequest.setCancelReasonType(type);
                payOrderPresenter.cancelOrder(orderBaseInfoDto.getOrderId(), orderCancelRequest);
                orderCancelDialog.dismiss();
            }
        });
        orderCancelDialog.show();
    }

    /**
     * After a successful cancel, opens CancelOrderActivity and closes this screen so it cannot be
     * paid again.
     */
    @Override
    public void cancelSuccess() {
        Intent intent = new Intent(this, CancelOrderActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void saveUserInfo(UserResponse userResponse) {
        UserHelper.saveUserResponse(userResponse);
        payChick();
        cancelOrder();
        initInfo();
    }


    /**
     * When the balance is in use and covers the whole amount, only balance payment is offered.
     * Otherwise the choice goes to Alipay or WeChat, and isCanUseBalance is passed along so the
     * server can deduct the balance part.
     */
    private void payOrder() {
        if (isCanUseBalance) {
            if (price > 0) {
                if (selectPayType == PayOrderTypeEnum.Alipay.type) {
                    payByAlipay();
                } else if (selectPayType == PayOrderTypeEnum.Weixn.type) {
                    payByWeixin();
                }
            } else {
                payByBalance();
            }
        } else {
            if (selectPayType == PayOrderTypeEnum.Alipay.type) {
                payByAlipay();
            } else if (selectPayType == PayOrderTypeEnum.Weixn.type) {
                payByWeixin();
            }
        }
    }


    /**
     * Asks for confirmation before the balance-only payment; the dialog is dismissed before the
     * presenter call, and the result comes back through accountSuccess.
     */
    private void payByBalance() {
        payAcccountDiag = new SelfDialog(this);
        payAcccountDiag.setTitle("信息提示");
        payAcccountDiag.setMessage("是否使用账户余额支付");
        payAcccountDiag.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                payAcccountDiag.dismiss();
            }
        });
        payAcccountDiag.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                payAcccountDiag.dismiss();
                payOrderPresenter.accountPay(orderBaseInfoDto.getOrderId());
            }
        });
        payAcccountDiag.show();
    }


    /**
     * Member-card payments notify listeners and close through setLogInfo; other orders open
     * PaySuccessActivity with the order id and isCan, then finish.
     */
    @Override
    public void accountSuccess() {
        if (isMember){
            setLogInfo();
        }else {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("orderId", orderBaseInfoDto.getOrderId());
            intent.putExtra("isCan", isCan);
            startActivity(intent);
            finish();

        }

    }

    private void payByAlipay() {
        payOrderPresenter.getAlipayInfo(orderBaseInfoDto.getOrderId(), isCanUseBalance);
    }

    private void payByWeixin() {
        payOrderPresenter.getWeixinInfo(orderBaseInfoDto.getOrderId(), "APP", "", isCanUseBalance);
    }

    /**
     * Any failure to get payment info or complete a payment step is only shown as a toast with the
     * server message; the screen stays open.
     */
    @Override
    public void getFailPayInfo(int code, String msg) {
        ToastUtil.toast(msg);
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }

    /**
     * Hands the signed order string from the server to the Alipay SDK.
     */
    @Override
    public void getAlipaySuccess(AlipayOrderResponse response) {
        toAlipay(response.getOrderStr());
    }

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread, and its result map
     * is posted to mHandler for handling on the main thread.
     */
    private void toAlipay(String orderStr) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderStr, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void verificationPay() {

        if (isMember){
            setLogInfo();
        }else {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("orderId", orderBaseInfoDto.getOrderId());
            intent.putExtra("isCan", isCan);
            startActivity(intent);
            finish();
        }


    }

    /**
     * The response is kept in a field and sent to WeChat; the outcome is not returned here but
     * picked up later in onResume.
     */
    @Override
    public void gerWeixinSuccess(OrderWeChatPayResponse response) {
        orderWeChatPayResponse = response;
        payToWeixin(response);

    }

    /**
     * Posts MemberCardPayEvent, stores 1 under the preference key UserMemberCardAllInfoActivity,
     * then finishes this activity.
     */
    private void setLogInfo() {
        MemberCardPayEvent addLeaseRefreshEvent = new MemberCardPayEvent();
        EventBus.getDefault().post(addLeaseRefreshEvent);
        SpUtils.putInt(this, "UserMemberCardAllInfoActivity", 1);
        ActivityUtils.finishActivity(this);


    }

    /**
     * Copies the server's prepay fields into a PayReq and sends it through the shared IWXAPI in
     * MyApplication, which opens WeChat.
     */
    private void payToWeixin(OrderWeChatPayResponse response) {
        PayReq payReq = new PayReq();

        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = response.getPartnerId();
        payReq.prepayId = response.getPrePayId();
        payReq.packageValue = response.getPack();
        payReq.nonceStr = response.getNonceStr();
        payReq.timeStamp = response.getTimeStamp();
        payReq.sign = response.getSign();
        MyApplication.iwxapi.sendReq(payReq);

    }

    /**
     * When the payment countdown runs out, tells the user time is up and closes the screen.
     */
    @Override
    public void onEnd(CountdownView cv) {

        ToastUtil.toast("支付时间已到");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A wxpayTag of 1 marks a finished WeChat payment when the user returns from WeChat. The
        // null check skips this if the order was never loaded. The tag is reset to 0 so the
        // success path runs only once.
        if (orderBaseInfoDto != null && Constants.wxpayTag == 1){
            if (isMember){
                setLogInfo();
            }else {
                Intent intent = new Intent(this, PaySuccessActivity.class);
                intent.putExtra("orderId", orderBaseInfoDto.getOrderId());
                intent.putExtra("isCan", isCan);
                startActivity(intent);
                finish();
            }
            Constants.wxpayTag = 0;
        }

    }

    private void weChatNotification() {
        OrderWeChatPaymentNotifyRequest orderWeChatPaymentNotifyRequest = new OrderWeChatPaymentNotifyRequest();
    }

    private void alipayNotification() {

    }



    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);

            payResult.getResult();

            String resultStatus = payResult.getResultStatus();
            Log.d(TAG, "handleMessage: "+resultStatus);
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // Only status 9000 leads to the success navigation; the pending and failure
                // branches just show a toast and leave the screen open.
                verificationPay();
                ToastUtil.toast("支付成功");

            } else if (TextUtils.equals(resultStatus, "8000")) {
                // 判断resultStatus 为8000，代表支付的结果为待定
                ToastUtil.toast("支付结果确认中");

            } else {
                // 其他值就可以判断为支付失败
                ToastUtil.toast("支付失败");


            }
        }
    };


    @Override
    protected void onDestroy() {
        // Posts PayDimssEvent whenever this screen is destroyed, whether after payment, cancel or
        // giving up, before the base class tears down.
        PayDimssEvent refreshAddorderEvent = new PayDimssEvent();
        EventBus.getDefault().post(refreshAddorderEvent);
        super.onDestroy();


    }
}
