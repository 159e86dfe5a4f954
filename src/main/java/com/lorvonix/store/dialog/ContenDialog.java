/*
 * Shows a bottom sheet after an order is submitted, choosing which panels to show from the current
 * user and the order response. onCreate sizes the window, looks up the views, then fills them in
 * showInfo. Blacklisted users see only the blacklist panel. Other users see the quota panel, plus
 * an unpaid-order panel and a history panel when the response carries those order ids. Tapping a
 * panel opens the deposit screen or the order detail screen, then closes the dialog.
 */
package com.lorvonix.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.mine.DepositAmountActivity;
import com.lorvonix.store.activity.order.OrderDetailActivity;
import com.lorvonix.store.baselib.enums.UserEntityEnum;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.UserResponse;

import org.apache.commons.lang.StringUtils;

public class ContenDialog extends Dialog {
    private Context context;
    /**
     * 关闭对话框的
     */
    private RelativeLayout dimssImg;
    /**
     * 对话框的标题
     */
    private TextView titleTv;
    /**
     * 黑名单提示布局
     */
    private ConstraintLayout blackView;
    /**
     * 额度提升和查看支付记录的布局
     */
    private ConstraintLayout quotaView, payView;
    /**
     * 是否查看历史订单展示界面
     */
    private ConstraintLayout orderView;
    /**
     * 额度状态 ： 黑名单
     */
    private TextView quotaInfoTv;

    private String title;
    /**
     * 订单提交信息
     */
    private OrderConfirmV2Response confirmV2Response;

    /**
     * The order response is kept and read later in showInfo. The title argument is stored, but
     * showInfo sets the heading from string resources instead.
     */
    public ContenDialog(Context context, OrderConfirmV2Response confirmV2Response, String title) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.confirmV2Response = confirmV2Response;
        this.title = title;
    }

    /**
     * initValues needs the window that setContentView creates. showInfo needs the views that
     * initView looks up, so these three steps must stay in this order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_content_dialog);
        initValues();
        initView();
        showInfo();
    }

    private void initView() {
        dimssImg = findViewById(R.id.dismss);
        titleTv = findViewById(R.id.productVo_title);
        blackView = findViewById(R.id.black_view);
        quotaView = findViewById(R.id.view_quota);
        payView = findViewById(R.id.pay_view);
        orderView = findViewById(R.id.order_view);
        quotaInfoTv = findViewById(R.id.quota_info);
    }

    /**
     * Wires the close control first. It then switches panel visibility on the user's identity
     * type, using UserHelper's current user response.
     */
    private void showInfo() {

        dimssImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

        UserResponse userResponse = UserHelper.getUserResponse();

        quotaView.setVisibility(View.VISIBLE);
        // A blacklisted user gets the blacklist panel and the empty-amount heading. The quota
        // panel, made visible just above, is hidden again here.
        if (userResponse.getUserIdentityType() == UserEntityEnum.BLACK.getValue()) {
            blackView.setVisibility(View.VISIBLE);
            quotaView.setVisibility(View.GONE);
            titleTv.setText(context.getString(R.string.comfirm_amount_none));
        } else {
            titleTv.setText(context.getString(R.string.comfirm_amount));
            quotaView.setVisibility(View.VISIBLE);
            // The unpaid-order panel appears only when the response carries a non-empty unpaid
            // order id. Tapping it opens that order's detail screen, then dismisses the dialog.
            if (!StringUtils.isEmpty(confirmV2Response.getUnpayOrderId())) {
                payView.setVisibility(View.VISIBLE);
                payView.setOnClickListener(
                        new NoDoubleClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                toOrder(confirmV2Response.getUnpayOrderId());
                                dismiss();
                            }
                        }
                );
            } else {
                payView.setVisibility(View.GONE);
            }
            //用户有历史订单，展示历史订单信息
            if(!StringUtils.isEmpty(confirmV2Response.getTrialingOrderId())){
                orderView.setVisibility(View.VISIBLE);
            }else{
                orderView.setVisibility(View.GONE);
            }
        }

        // The deposit screen listener is attached in both branches. In the blacklist case it sits
        // on a hidden panel, so it cannot be tapped.
        quotaView.setOnClickListener(
                new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {

                        Intent intent = new Intent(context, DepositAmountActivity.class);
                        context.startActivity(intent);
                        dismiss();

                    }
                }
        );
    }

    /**
     * 跳转到订单详情 ,传递 orderId
     */
    private void toOrder(String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The detail screen reads the id from the "orderId" extra.
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Stretches the window to the full screen width and anchors it to the bottom, the same way
     * ChooseDialog does.
     */
    private void initValues() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }


}
