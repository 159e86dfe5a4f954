/*
 * Shows a full-width sheet at the bottom of the screen that explains an order's deposit. It shows
 * the amount still due, the full deposit and its remission, and the highest certification limit
 * from the quota rules, and it links to the deposit screen. onCreate sets the window layout, finds
 * the views, then fills them from the OrderConfirmV2Response passed in, the quota rule map and the
 * current user. The visibility steps in intData run in sequence, so later checks override earlier
 * ones.
 */
package com.lorvonix.store.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.mine.DepositAmountActivity;
import com.lorvonix.store.baselib.enums.RuleEnum;
import com.lorvonix.store.baselib.enums.UserEntityEnum;
import com.lorvonix.store.baselib.okhttputils.GsonUtil;
import com.lorvonix.store.helper.QuotaRuleHelper;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.QuotaRuleResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.utils.PriceUtils;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class OrderCertifiedDialog extends Dialog {
    private Context context;
    private ImageButton dimssBtn;
    private TextView tvDespootInfo;
    private TextView tvNeedDespoit;
    private ConstraintLayout vZimaInfo;
    private ConstraintLayout vCutBack;
    private ConstraintLayout vWhite;
    private TextView tvTitle;
    private Map<String, String> quotaMap;
    private TextView tvZimaInfo;
    private ConstraintLayout vTop;
    private ConstraintLayout myDeposit;
    private OrderConfirmV2Response confirmV2Response;

    /**
     * The response is stored as given and read only when the dialog is created, where its getters
     * are called without a null check.
     */
    public OrderCertifiedDialog(Context context, OrderConfirmV2Response confirmV2Response) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.confirmV2Response = confirmV2Response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_product_certified_dialog_view);
        // Besides the close button, touching outside the sheet dismisses it.
        setCanceledOnTouchOutside(true);
        // Window attributes are set after setContentView and before the views are looked up and
        // filled.
        initValues();
        initView();
        intData();
    }


    private void initView() {
        dimssBtn = (ImageButton) findViewById(R.id.btn_dimss);
        dimssBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
        tvDespootInfo = (TextView) findViewById(R.id.tv_deposit_info);
        tvNeedDespoit = (TextView) findViewById(R.id.tv_need_deposit);
        vZimaInfo = (ConstraintLayout) findViewById(R.id.v_zima);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvZimaInfo = (TextView) findViewById(R.id.tv_zima_info);
        myDeposit = (ConstraintLayout) findViewById(R.id.v_deposit_use);
        vCutBack = (ConstraintLayout) findViewById(R.id.v_despoit_cutback);
        vWhite = (ConstraintLayout) findViewById(R.id.v_white);
        vTop = (ConstraintLayout) findViewById(R.id.v_top);

    }

    /**
     * Reads the quota map and user from the helpers at creation time, so the sheet reflects their
     * state at that moment only.
     */
    private void intData() {
        quotaMap = QuotaRuleHelper.getQuotaRuleResponse();
        // cert is a JSON array string stored under the CERT key; it is parsed further down into
        // quota rules.
        String cert = quotaMap.get(RuleEnum.CERT.getValue());
        UserResponse userResponse = UserHelper.getUserResponse();
        if (userResponse.isZhimaAuth()) {
            vZimaInfo.setVisibility(View.GONE);
        } else {
            vZimaInfo.setVisibility(View.GONE);
            // The listener is attached only for users without Zhima authorisation; it opens the
            // deposit screen and closes the sheet.
            vZimaInfo.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(context, DepositAmountActivity.class);
                    context.startActivity(intent);
                    dismiss();
                }
            });
        }
        // The cut-back panel appears only when the order carries an unpaid order id; later checks
        // may hide it again.
        if (!StringUtils.isEmpty(confirmV2Response.getUnpayOrderId())) {
            vCutBack.setVisibility(View.VISIBLE);
        }
        // The amount still due is the deposit minus its remission; for example, a deposit of 500
        // with 200 remitted shows 300 through PriceUtils.showPrice.
        double price = confirmV2Response.getDepositMoney() - confirmV2Response.getDepositRemissionMoney();
        String needPrice = String.format(context.getString(R.string.shop_need_deposit),
                PriceUtils.showPrice(price));
        tvNeedDespoit.setText(needPrice);
        String priceInfo = String.format(context.getString(R.string.shop_deposit_info),
                PriceUtils.showPrice(confirmV2Response.getDepositMoney()),
                PriceUtils.showPrice(confirmV2Response.getDepositRemissionMoney()));
        tvDespootInfo.setText(priceInfo);
        // Opens the deposit screen and dismisses so the sheet does not stay on top of it.
        myDeposit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(context, DepositAmountActivity.class);
                context.startActivity(intent);
                dismiss();
            }
        });
        // Users without ID authentication end up with the zima and cut-back panels hidden,
        // whatever the earlier steps set.
        if (!userResponse.getUserIDAuthenticationed()) {
            vZimaInfo.setVisibility(View.GONE);
            vCutBack.setVisibility(View.GONE);
        }

        // Only the last rule in the parsed list is used, and its maxScope becomes the shown limit;
        // a null or empty result leaves the limit text as laid out.
        List<QuotaRuleResponse> certQuote = GsonUtil.parseJsonArrayWithGson(cert, QuotaRuleResponse[].class);
        if (certQuote != null && certQuote.size() > 0) {
            QuotaRuleResponse quotaRuleResponse = certQuote.get(certQuote.size() - 1);
            String limitPrice = String.format(context.getString(R.string.shop_max_deposit),
                    PriceUtils.showPrice(quotaRuleResponse.getMaxScope()));
            tvZimaInfo.setText(limitPrice);
        }

        // Exact comparison with 0d: only a deposit of exactly zero for a white-list user swaps the
        // zima, deposit and cut-back panels for the white-list panel.
        if (userResponse.getUserIdentityType() == UserEntityEnum.WHITE.getValue() && confirmV2Response.getDepositMoney() == 0d) {
            vZimaInfo.setVisibility(View.GONE);
            myDeposit.setVisibility(View.GONE);
            vWhite.setVisibility(View.VISIBLE);
            vCutBack.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化窗口属性
     */
    private void initValues() {
        // Screen width from the display metrics plus bottom gravity make the dialog span the
        // bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
}
