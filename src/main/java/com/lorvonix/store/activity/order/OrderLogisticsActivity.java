/*
 * Shows the shipping progress of one order. init sets the title and the loading state, and
 * initData asks OrderLogisticsPresenter for the logistics of orderId. The presenter's success
 * callback fills the carrier fields and adds one LogisticsView row per trace.
 */
package com.lorvonix.store.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.OrderStatusEnum;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ExpressResponse;
import com.lorvonix.store.presenter.order.impl.OrderLogisticsPresenter;
import com.lorvonix.store.view.OrderLogisticsView;
import com.lorvonix.store.widget.LoadingLayout;
import com.lorvonix.store.widget.LogisticsView;

import java.util.List;

/**
 * 物流信息 of the order in "orderId": carrier, tracking number and the traces, newest first. An
 * order in "state" BACKING is on its way back, so the title says so.
 */
public class OrderLogisticsActivity extends BaseSwipeBackActivity implements OrderLogisticsView {

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_logistics_company)
    TextView companyTv;
    @BindView(R.id.tv_logistics_number)
    TextView numberTv;
    @BindView(R.id.v_logistics)
    LinearLayout logisticsView;

    private OrderLogisticsPresenter logisticsPresenter;
    /**
     * Read from the "orderId" extra and passed unchanged to the presenter in initData.
     */
    private String orderId;

    @Override
    protected Presenter createPresenter() {
        return logisticsPresenter = new OrderLogisticsPresenter(this, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_logistics;
    }

    @Override
    protected void init() {
        super.init();
        orderId = getIntent().getStringExtra("orderId");
        // Defaults to 0 when the extra is absent; it is used only to pick the title.
        int state = getIntent().getIntExtra("state", 0);
        getTitleBar().setTitleText(state == OrderStatusEnum.BACKING.getValue() ? "归还物流" : "物流信息");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        // Loading stays visible until getLogisticsfoSuccess switches to the empty or content
        // state.
        loadingLayout.showLoading();
    }

    @Override
    protected void initData() {
        logisticsPresenter.getLogisticsInfo(orderId);
    }

    @Override
    public void getLogisticsfoSuccess(ExpressResponse logisticsInfo) {
        companyTv.setText(logisticsInfo.getExpressName());
        numberTv.setText(logisticsInfo.getExpressNo());
        // Rows are cleared first, so a second callback replaces the traces rather than appending
        // to them.
        logisticsView.removeAllViews();
        List<ExpressResponse.Trace> traces = logisticsInfo.getTraces();
        // With no traces the empty state shows, even though the carrier name and number were
        // already set above.
        if (traces == null || traces.isEmpty()) {
            loadingLayout.showEmpty();
            return;
        }
        loadingLayout.showContent();
        // For 3 traces the types are 2, 0, 1. A single trace gets 2, because the i == 0 test wins
        // over the last-row test.
        for (int i = 0; i < traces.size(); i++) {
            // LogisticsView: 2 = newest row (line below only), 1 = oldest (line above only), 0 = both.
            int topType = i == 0 ? 2 : (i == traces.size() - 1 ? 1 : 0);
            // Each row gets the trace text and its time; rows are added in list order, so the
            // list's first trace becomes the top row.
            logisticsView.addView(new LogisticsView(this, topType, traces.get(i).getContext(), traces.get(i).getTime()));
        }
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }
}
