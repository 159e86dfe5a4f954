/*
 * Bottom-sheet dialog that lets a user pay one order with account balance, Alipay or WeChat, or
 * cancel it. onCreate inflates the layout, creates the presenter with this dialog as both its pay
 * view and progress view, and calls the presenter's saveUserInfo. The saveUserInfo(UserResponse)
 * callback then stores the user, wires the channel radio group and cancel button, and runs
 * initInfo, which works out how much is still owed after balance and arms the pay button. payOrder
 * picks a route from isCanUseBalance, the remaining price and selectPayType. Alipay and balance
 * success end in verificationPay or accountSuccess, which either notify member-card listeners or
 * open the pay success screen; WeChat only sends its request here.
 */
package com.lorvonix.store.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alipay.sdk.app.PayTask;
import com.lorvonix.store.MyApplication;
import com.lorvonix.store.R;
import com.lorvonix.store.activity.order.OrderCancelDialog;
import com.lorvonix.store.activity.order.PaySuccessActivity;
import com.lorvonix.store.alipay.PayResult;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.enums.PayOrderTypeEnum;
import com.lorvonix.store.baselib.enums.RelationOrderTypeEnum;
import com.lorvonix.store.event.MemberCardPayEvent;
import com.lorvonix.store.event.PaySuccessEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.request.OrderCancelRequest;
import com.lorvonix.store.networkapi.response.AlipayOrderResponse;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderWeChatPayResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.order.IPayOrderPresenter;
import com.lorvonix.store.presenter.order.impl.PayOrderPresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.view.PayOrderView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付订单Dialog
 */
public class PayOrderDialog extends Dialog implements PayOrderView, ProgressDialogView {

    private String TAG = PayOrderDialog.class.getName();

    private Context mContext;

    /**
     * Order relation type, compared with RelationOrderTypeEnum.RELET in initInfo; 0 when the short
     * constructor is used.
     */
    private int type = 0;

    private OrderBaseInfoDto orderBaseInfoDto;

    /**
     * When true, a successful payment posts MemberCardPayEvent and calls the cancel listener
     * instead of opening PaySuccessActivity, and cancelPay shows the shorter abandon message.
     */
    private boolean isMember = false;

    CheckBox cdBalance;
    TextView tvBalancePrice;
    ImageView imgBalance;

    RelativeLayout dismssView;
    TextView marketPriceTv;
    TextView orderCode;
    ImageView shopImage;
    TextView shopPrice;
    TextView shopTitle;
    TextView orderPrice;
    Button cancelBt;
    RadioGroup payGroup;
    RadioGroup unPayGroup;
    RadioButton rdWeixin;
    RadioButton rdAlipay;
    private onCancelOnclickListener onCancelOnclickListener;
    Button payOrderBt;
    TextView orderPayPrice;
    CountdownView timeView;
    /**
     * Chosen third-party channel, matched against the PayOrderTypeEnum types in payOrder; 0 means
     * neither radio button, and then payOrder does nothing on any route that needs a channel.
     */
    private int selectPayType = 1;

    TextView tvPuyType;
    private SelfDialog payAcccountDiag;

    private SelfDialog selfDialog;
    private ConfirmPopWindow confirmPopWindow;

    private Activity mActivity;

    private IPayOrderPresenter payOrderPresenter;

    /**
     * Set as what on the message carrying the Alipay result; handleMessage does not branch on it.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Only forwarded as the isCan extra to PaySuccessActivity.
     */
    private boolean isCan = false;

    private int saleType = 0;

    private OrderCancelDialog orderCancelDialog;

    ConstraintLayout countDownView;

    /**
     * Amount still owed after balance, recomputed by payBalance; zero or negative means the
     * balance covers the whole order.
     */
    private double price = 0;

    /**
     * Mirrors the balance checkbox and is sent along with Alipay and WeChat requests to the
     * presenter.
     */
    private boolean isCanUseBalance = true;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            LogUtils.dTag(TAG, "handleMessage: " + resultStatus);
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {

                verificationPay();

                ToastUtils.showShort("支付成功");
            } else {
                // “8000”代表支付结果还在等待确认
                if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.showShort("支付结果确认中");
                } else {
                    // 其他值判断为支付失败
                    ToastUtils.showShort("支付失败");
                }
            }
        }
    };

    /**
     * Short form: keeps the plain dialog style and leaves the order, member flag, type and isCan
     * at their defaults.
     */
    public PayOrderDialog(@NonNull Context context, Activity activity) {
        super(context, R.style.dialog);
        mContext = context;
        mActivity = activity;
    }

    /**
     * Called from setLogInfo once a member payment succeeds.
     */
    public interface onCancelOnclickListener {
        void onCancel();
    }

    public PayOrderDialog(@NonNull Context context, Activity activity, boolean isMember, OrderBaseInfoDto orderBaseInfoDto, int type, boolean isCan) {
        super(context, R.style.pay_order_dialog);
        mContext = context;
        this.isMember = isMember;
        this.orderBaseInfoDto = orderBaseInfoDto;
        this.type = type;
        this.isCan = isCan;
        mActivity = activity;
    }

    public onCancelOnclickListener getOnCancelOnclickListener() {
        return onCancelOnclickListener;
    }

    public void setOnCancelOnclickListener(onCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pay_order_dialog_view);
        setCanceledOnTouchOutside(false);
        // The saveUserInfo callback touches views found in initView, so it must arrive after
        // onCreate returns, as an asynchronous reply does.
        payOrderPresenter = new PayOrderPresenter(this, this);
        payOrderPresenter.saveUserInfo();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        timeView = findViewById(R.id.countdown);
        payGroup = findViewById(R.id.pay_group);
        unPayGroup = findViewById(R.id.un_pay_group);
        rdWeixin = findViewById(R.id.rd_weixin);
        rdAlipay = findViewById(R.id.rd_alipay);
        cancelBt = findViewById(R.id.cancel_button);
        shopImage = findViewById(R.id.shop_image);
        orderCode = findViewById(R.id.order_number);
        shopTitle = findViewById(R.id.shop_title);
        shopPrice = findViewById(R.id.shop_price);
        orderPrice = findViewById(R.id.order_price);
        orderPayPrice = findViewById(R.id.order_pay_price);
        payOrderBt = findViewById(R.id.order_pay_button);
        marketPriceTv = findViewById(R.id.shop_price_hide);

        countDownView = findViewById(R.id.countdown_view);

        tvBalancePrice = findViewById(R.id.tv_balance_price);
        cdBalance = findViewById(R.id.rd_balance);
        imgBalance = findViewById(R.id.img_balance);

        dismssView = findViewById(R.id.dismss);

        tvPuyType = findViewById(R.id.puy_type);
    }

    private void initData() {

    }


    private void initEvent() {
        // Clicks on the dismss view go through cancelPay's confirmation instead of closing the
        // dialog directly.
        dismssView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                cancelPay();
            }
        });
    }

    /**
     * Abandoning only closes both dialogs; the order stays open and no cancel request is sent,
     * unlike order().
     */
    private void cancelPay() {
        selfDialog = new SelfDialog(mContext, R.style.order_dialog, false);
        selfDialog.setCancelable(true);
        selfDialog.setTitle("确定放弃支付吗");

        String msg = "订单超时后会自动取消，包包也将会自动解除锁定哦";

        if (isMember) {
            msg = "订单超时后会自动取消";
        }

        selfDialog.setMessage(msg);
        selfDialog.setYesOnclickListener("放弃", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                PayOrderDialog.this.dismiss();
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


    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void show() {
        // Attributes are applied after super.show() so the sheet sits at the bottom at full width
        // with content height; clearing the decor padding lets it reach the screen edges.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);

        getWindow().setWindowAnimations(R.style.order_dialog_diess);
    }

    /**
     * Order matters: chaneUseBalance sets isCanUseBalance, which payBalance reads to compute
     * price, and payOrder later depends on both.
     */
    void initInfo() {
        chaneUseBalance();

        payBalance();

       balanceProcess();

       if(type == RelationOrderTypeEnum.RELET.getValue()){
           countDownView.setVisibility(View.GONE);
       }else {
           countDownView.setVisibility(View.GONE);
       }

        // Shows the full order money, not the remaining amount that payBalance writes to
        // tvPuyType.
        orderPayPrice.setText(PriceUtils.showPrice(orderBaseInfoDto.getOrderMoney()));
        payOrderBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               payOrder();
            }
        });

    }

    /**
     * Example: order money 100, balance 30 and box checked give price 70, so Alipay or WeChat is
     * called with the balance flag true; balance 120 gives price -20 and the balance-only
     * confirmation. With the box unchecked, price equals the order money and only the channel
     * decides.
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

    private void payByAlipay() {
        payOrderPresenter.getAlipayInfo(orderBaseInfoDto.getOrderId(),isCanUseBalance);
    }

    private void payByWeixin() {
        payOrderPresenter.getWeixinInfo(orderBaseInfoDto.getOrderId(), "APP", "",isCanUseBalance);
    }

    /**
     * Only the confirm button calls accountPay; its success arrives in accountSuccess and its
     * failure in getFailPayInfo.
     */
    private void payByBalance() {
        payAcccountDiag = new SelfDialog(mContext);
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
     * The checkbox starts on only when usable balance is positive. Its listener is attached after
     * the initial setChecked, so that first check does not call payBalance; initInfo calls it
     * explicitly next. Later toggles recompute price and swap the groups.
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
                isCanUseBalance = isChecked;
                payBalance();

            }
        });
    }

    /**
     * With zero balance the checkbox is disabled, so the user cannot switch balance on and
     * isCanUseBalance stays false as chaneUseBalance set it.
     */
    private void balanceProcess() {
        UserResponse userResponse =  UserHelper.getUserResponse();
        String balance = PriceUtils.showPrice(userResponse.getUsableAccountBalance());
        String balanceInfo = String.format(mContext.getString(R.string.pay_balance_price), balance);
        tvBalancePrice.setText(balanceInfo);

        if(userResponse.getUsableAccountBalance() > 0){
            cdBalance.setEnabled(true);
            tvBalancePrice.setTextColor(ContextCompat.getColor(mContext, R.color.btn_end_black));
            imgBalance.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.use_balance_price));
        }else{
            cdBalance.setEnabled(false);
            tvBalancePrice.setTextColor(ContextCompat.getColor(mContext, R.color.theme_gray));
            imgBalance.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.balance_price));
        }
    }

    /**
     * payGroup is shown for channel choice while anything is owed, otherwise unPayGroup; the label
     * receives price as is, including negative values when the balance exceeds the order.
     */
    private void payBalance() {
        UserResponse userResponse =  UserHelper.getUserResponse();
        if (isCanUseBalance) {
            price = orderBaseInfoDto.getOrderMoney() - userResponse.getUsableAccountBalance();
        } else {
            price = orderBaseInfoDto.getOrderMoney();
        }

        if(price > 0){
            payGroup.setVisibility(View.VISIBLE);
            unPayGroup.setVisibility(View.GONE);
        }else{
            payGroup.setVisibility(View.GONE);
            unPayGroup.setVisibility(View.VISIBLE);
        }

        String priceInfo = String.format(mContext.getString(R.string.pay_balance), PriceUtils.showPrice(price));

        tvPuyType.setText(priceInfo);
    }

    /**
     * Both progress callbacks do nothing, so no loading indicator appears while the presenter
     * works.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void getAlipaySuccess(AlipayOrderResponse response) {
        toAlipay(response.getOrderStr());
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its
     * result map back through mHandler.
     */
    private void toAlipay(String orderStr) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderStr, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Reached only from a 9000 Alipay result. Unlike accountSuccess, the non-member branch here
     * does not post PaySuccessEvent; the dialog is dismissed before the activity starts.
     */
    private void verificationPay() {
        if (isMember) {
            setLogInfo();
        } else {
            Intent intent = new Intent(mContext, PaySuccessActivity.class);
            intent.putExtra("orderId", orderBaseInfoDto.getOrderId());
            intent.putExtra("isCan", isCan);
            dismiss();
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * Shared member ending for Alipay and balance success: posts the event, stores 1 under the
     * UserMemberCardAllInfoActivity key, calls the cancel listener, which must have been set since
     * it is invoked directly, and closes.
     */
    private void setLogInfo() {
        MemberCardPayEvent memberCardPayEvent = new MemberCardPayEvent();
        EventBus.getDefault().post(memberCardPayEvent);
        SPUtils.getInstance().put("UserMemberCardAllInfoActivity", 1);
        onCancelOnclickListener.onCancel();
        dismiss();
    }

    @Override
    public void gerWeixinSuccess(OrderWeChatPayResponse response) {
        payToWeixin(response);
    }

    private void payToWeixin(OrderWeChatPayResponse response) {

        // Builds the WeChat pay request from the response fields with a locally set app id; the
        // payment result is not handled in this dialog.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = response.getPartnerId();
        req.prepayId = response.getPrePayId();
        req.packageValue = response.getPack();
        req.nonceStr = response.getNonceStr();
        req.timeStamp = response.getTimeStamp();
        req.sign = response.getSign();

        MyApplication.iwxapi.sendReq(req);

    }

    /**
     * Nothing is done here after a cancel succeeds; order() has already dismissed the cancel
     * dialog.
     */
    @Override
    public void cancelSuccess() {

    }

    @Override
    public void saveUserInfo(UserResponse response) {
        UserHelper.saveUserResponse(response);
        payChick();

        cancelOrder();

        initInfo();
    }

    /**
     * WeChat is checked before the listener is attached, so selectPayType keeps its initial 1
     * until the user changes the choice; a selection matching neither button sets it to 0.
     */
    private void payChick() {
        rdWeixin.setChecked(true);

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
     * The chosen cancel reason type goes into the request, and the dialog closes right after the
     * request is sent, without waiting for the reply.
     */
    private void order() {
        orderCancelDialog = new OrderCancelDialog(mContext);
        orderCancelDialog.setTitle("取消订单");
        orderCancelDialog.setNoOnclickListener("再看看", new OrderCancelDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                orderCancelDialog.dismiss();
            }
        });
        orderCancelDialog.setYesOnclickListener("确认取消", new OrderCancelDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(int cancelType) {
                OrderCancelRequest request = new OrderCancelRequest();
                request.setCancelReasonType(cancelType);
                payOrderPresenter.cancelOrder(orderBaseInfoDto.getOrderId(), request);
                orderCancelDialog.dismiss();
            }
        });
        orderCancelDialog.show();
    }

    /**
     * Balance-only success. Non-members get PaySuccessEvent posted after this dialog is dismissed
     * and before PaySuccessActivity starts.
     */
    @Override
    public void accountSuccess() {
        if (isMember) {
            setLogInfo();
        } else {
            Intent intent = new Intent(mContext, PaySuccessActivity.class);
            intent.putExtra("orderId", orderBaseInfoDto.getOrderId());
            intent.putExtra("isCan", isCan);
            dismiss();
            PaySuccessEvent paySuccessEvent = new PaySuccessEvent();
            EventBus.getDefault().post(paySuccessEvent);
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * Only the error text is shown; status is not used.
     */
    @Override
    public void getFailPayInfo(int status, String errInfo) {
        ToastUtils.showShort(errInfo);
    }


}
