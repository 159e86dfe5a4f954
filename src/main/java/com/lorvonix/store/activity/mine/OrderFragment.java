/*
 * Shows the user's orders as a paged, pull-to-refresh list filtered by an orderType taken from the
 * fragment arguments, and sends each row button to the matching next step. Requests go through
 * orderPresenter, which answers through the MyOrderView callbacks such as refreshMyOrderList,
 * showError, cancelSuccess, buySuccessV2, renewSuccess, delete and remindOrder. Several actions
 * end by scrolling to the top, resetting pageNum to 1 and reloading. pageNum and dataAllList are
 * shared by the refresh, load-more and error paths, so a failed page is rolled back before the
 * next request. Payment runs in a PayOrderDialog, and its dismissal or an EventBus payment event
 * reloads the list.
 */
package com.lorvonix.store.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.order.CreateOrderActivity;
import com.lorvonix.store.activity.order.OrderCancelDialog;
import com.lorvonix.store.activity.order.OrderLogisticsActivity;
import com.lorvonix.store.activity.order.OrderRenewActivity;
import com.lorvonix.store.activity.order.OrderRenewDetailActivity;
import com.lorvonix.store.activity.order.PaySuccessActivity;
import com.lorvonix.store.activity.order.ReturnInfoActivity;
import com.lorvonix.store.adapter.MyOrderAdapter;
import com.lorvonix.store.base.fragment.BaseFragment;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.OrderStatusEnum;
import com.lorvonix.store.baselib.enums.RelationOrderTypeEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.dialog.PayOrderDialog;
import com.lorvonix.store.event.MainActivityEvent;
import com.lorvonix.store.event.PayDimssEvent;
import com.lorvonix.store.event.PaySuccessEvent;
import com.lorvonix.store.event.ReturnBagEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.DialogEventListener;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.request.OrderCancelRequest;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderConfirmResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.OrderListResponse;
import com.lorvonix.store.presenter.order.IOrderPresenter;
import com.lorvonix.store.presenter.order.impl.OrderPresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.utils.DialogUtils;
import com.lorvonix.store.view.MyOrderView;
import com.lorvonix.store.widget.BubblePopupWindow;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单
 */
public class OrderFragment extends BaseFragment implements MyOrderView, MyOrderAdapter.OnClicekByBt1Listener, MyOrderAdapter.OnClicekByBt2Listener, MyOrderAdapter.OnClickByBuyListener, MyOrderAdapter.OnClickPayListener,
        MyOrderAdapter.OnClickShipment, MyOrderAdapter.RenewListener, MyOrderAdapter.RenewDetailListener,
        MyOrderAdapter.DeleteListener, MyOrderAdapter.ReturnInfoListener {

    /**
     * Created in init before initView, because the adapter constructor receives it.
     */
    private BubblePopupWindow bubblePopupWindow;

    private LinearLayoutManager layoutManager;
    private MyOrderAdapter adapter;

    @BindView(R.id.show_info)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.v_mongolian)
    View vMongoLian;
    /**
     * 1-based page index; load-more raises it before the request and showError lowers it again on
     * failure, so it names the page last requested.
     */
    private int pageNum = 1;
    private String orderId = "";
    private IOrderPresenter orderPresenter;
    private OrderCancelDialog orderCancelDialog;
    private PayOrderDialog payOrderDialog;
    private OrderListResponse orderListResponse;
    /**
     * Every row loaded since the last page-1 response. It is cleared only when page 1 returns
     * data, and whether it is empty decides in showError if the error view replaces the list.
     */
    private ArrayList<OrderListResponse> dataAllList = new ArrayList<>();
    /**
     * The default 1 is replaced from the "orderType" argument in onCreate and setRresh;
     * Bundle.getInt yields 0 when arguments exist but lack that key.
     */
    int orderType = 1;

    @Override
    protected Presenter createPresenter() {
        // Keeps the presenter in orderPresenter, typed as IOrderPresenter, for the request calls
        // below while also handing it to the base class.
        return (orderPresenter = new OrderPresenter(this, this));
    }

    @Override
    protected void init() {
        super.init();
        // Must exist before initView runs, since the adapter is built with it.
        this.bubblePopupWindow = new BubblePopupWindow(getContext());
        initView();
        // The loading view stays until refreshMyOrderList or showError swaps it for content, the
        // empty view or the error view.
        loadingLayout.showLoading();
        initData();
    }

    protected void initView() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new MyOrderAdapter(getContext(), bubblePopupWindow);
        recyclerView.setAdapter(this.adapter);
        // Hands the still-empty shared list to the adapter before any response arrives.
        this.adapter.appendData(this.dataAllList);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, and the page-1 response then clears
                // dataAllList.
                pageNum = 1;
                getMyOrderData(pageNum);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page; showError undoes this increment if the request fails.
                pageNum = pageNum + 1;
                getMyOrderData(pageNum);
            }
        });

        // Each adapter row action calls back into one of this fragment's listener methods below.
        adapter.setOnClicekByBt1Listener(this);
        adapter.setOnClicekByBt2Listener(this);
        adapter.setOnClickByBuyListener(this);
        adapter.setOnClickPayListener(this);
        adapter.setOnClickShipment(this);
        adapter.setRenewListener(this);
        adapter.setRenewDetailListener(this);
        adapter.setDeleteListener(this);
        adapter.setReturnInfoListener(this);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        pageNum = pageNum + 1;
        getMyOrderData(pageNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from page 1, so changes made in activities opened
        // from here show up.
        pageNum = 1;
        getMyOrderData(pageNum);
    }

    /**
     * Re-reads orderType from the arguments before reloading page 1; called when the pay dialog is
     * dismissed and on payment events.
     */
    private void setRresh() {
        Bundle extras = getArguments();
        if (extras != null) {
            orderType = extras.getInt("orderType");
        }
        pageNum = 1;
        getMyOrderData(pageNum);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            orderType = extras.getInt("orderType");
        }
    }

    /**
     * 获取订单列表
     *
     * @param pageNum
     */
    private void getMyOrderData(int pageNum) {
        // Fixed page size of 15; the same number is the threshold checked in refreshMyOrderList.
        orderPresenter.getUserOrderList(orderType, pageNum, 15);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData() {
        getMyOrderData(pageNum);
    }


    @Override
    public void refreshMyOrderList(List<OrderListResponse> data) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The empty view appears only when the first page has no rows; an empty later page falls
        // through to the else branch and only stops load-more.
        if (pageNum == 1 && CheckUtil.isEmpty(data)) {
            loadingLayout.setOrderEmpty();
            loadingLayout.setOrderEmptySelectLisenter(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The empty view's button posts a MainActivityEvent, opens NewMainActivity and
                    // finishes the host activity.
                    EventBus.getDefault().post(new MainActivityEvent(3008, true));
                    Intent intent = new Intent(getContext(), NewMainActivity.class);
                    startActivity(intent);
                    getActivity().finish();

                }
            });
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
            if (pageNum == 1) {
                // A page-1 response replaces the accumulated rows; later pages append to them.
                dataAllList.clear();
                dataAllList.addAll(data);
            } else {
                dataAllList.addAll(data);
            }
            // Load-more stays enabled while pages return any rows and is switched off only by an
            // empty page.
            if (data.size() > 0) {
                adapter.initData(false);
                // Above 15 accumulated rows, from page 2 on, the whole list goes to the adapter,
                // otherwise only this page. For example, page 1 with 15 rows passes data, and page
                // 2 with 15 more makes 30 and passes dataAllList.
                if (dataAllList.size() > 15) {
                    adapter.appendData(dataAllList);
                } else {
                    adapter.appendData(data);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }


    }

    @Override
    public void showError(int code, String msg) {
        // Rolls back the load-more increment so the next load-more asks for the same page; page 1
        // never drops below 1.
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The error replaces the list area only when no orders are shown yet; otherwise the rows
        // stay and the next load-more requests the page that failed.
        if (dataAllList.isEmpty()) {
            showError(loadingLayout, code);
        }
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onClickByBt1(OrderListResponse orderListResponse) {
        showOrderInfoByBt1(orderListResponse);
    }

    @Override
    public void onClickBybt2(int orderStatus, String orderId) {
        showOrderInfoByBt2(orderStatus, orderId);
    }

    /**
     * 展示订单
     */
    private void showOrderInfoByBt1(OrderListResponse orderListResponse) {
        // Picks the first button's action by status. TRIALING opens ReturnInfoActivity and NOTPAY
        // offers cancellation. BACKING, SUCCESS, CLOSE and RECEIVE open OrderLogisticsActivity
        // with orderId, buyType and state; any other status does nothing.
        int orderStatus = orderListResponse.getOrderStatus();
        String orderId = orderListResponse.getOrderId();

        if (orderStatus == OrderStatusEnum.TRIALING.getValue()) {
            showOrder(ReturnInfoActivity.class, orderId);
        } else if (orderStatus == OrderStatusEnum.BACKING.getValue()) {
            Intent intent = new Intent(getContext(), OrderLogisticsActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("buyType", orderListResponse.getBuyType());
            intent.putExtra("state", orderStatus);
            startActivity(intent);
        } else if (orderStatus == OrderStatusEnum.NOTPAY.getValue()) {
            // A new dialog on each click, kept in a field so its own button listeners can dismiss
            // it.
            orderCancelDialog = new OrderCancelDialog(getContext());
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
                    // The reason type chosen in the dialog goes into the request; cancelSuccess
                    // later reloads page 1.
                    OrderCancelRequest orderCancelRequest = new OrderCancelRequest();
                    orderCancelRequest.setCancelReasonType(type);
                    orderPresenter.cancelOrder(orderId, orderCancelRequest);
                    orderCancelDialog.dismiss();
                }
            });
            orderCancelDialog.show();
        } else if (orderStatus == OrderStatusEnum.SUCCESS.getValue() ||
                orderStatus == OrderStatusEnum.CLOSE.getValue()) {
            Intent intent = new Intent(getContext(), OrderLogisticsActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("buyType", orderListResponse.getBuyType());
            intent.putExtra("state", orderStatus);
            startActivity(intent);

        } else if (orderStatus == OrderStatusEnum.RECEIVE.getValue()) {
            Intent intent = new Intent(getContext(), OrderLogisticsActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("buyType", orderListResponse.getBuyType());
            intent.putExtra("state", orderStatus);
            startActivity(intent);
        }
    }

    /**
     * 展示订单
     */
    private void showOrderInfoByBt2(int orderStatus, String orderId) {
        // Stores the tapped id in the orderId field; a TRIALING status opens CreateOrderActivity
        // with that id.
        this.orderId = orderId;
        if (orderStatus == OrderStatusEnum.TRIALING.getValue()) {
            showOrder(CreateOrderActivity.class, orderId);
        } else if (orderStatus == OrderStatusEnum.BACKING.getValue()) {
        } else if (orderStatus == OrderStatusEnum.NOTPAY.getValue()) {
        } else if (orderStatus == OrderStatusEnum.SUCCESS.getValue()) {
        } else if (orderStatus == OrderStatusEnum.RECEIVE.getValue()) {

        }
    }

    /**
     * Starts cls with only the "orderId" extra.
     */
    private void showOrder(Class<?> cls, String orderId) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }


    @Override
    public void OnClikBuy(OrderListResponse orderListResponse) {
        // Stores the order id in the field before requesting the purchase confirmation.
        orderId = orderListResponse.getOrderId();
        buyShop(orderListResponse);
    }

    /**
     * 购买租赁中的包包
     */
    private void buyShop(OrderListResponse orderListResponse) {
        // Asks the presenter for a BUY confirmation of this order's product, linked to the order
        // code as a RENT relation; the answer arrives in buySuccessV2.
        orderPresenter.orderToBuy(orderListResponse.getProductInfo().getProductId(),
                UserHelper.getUserResponse().getUserId(), false, "", "",
                ShopChooseEnum.BUY.type, "",
                orderListResponse.getOrderCode(), RelationOrderTypeEnum.RENT.getValue(), "default", 1);
    }

    @Override
    public void buySuccessV2(OrderConfirmV2Response orderConfirmV2Response, String relationCode) {
        // Opens CreateOrderActivity in BUY mode with the confirmation and the code of the order it
        // relates to.
        Intent intent = new Intent(getContext(), CreateOrderActivity.class);
        intent.putExtra("saleType", ShopChooseEnum.BUY.type);
        intent.putExtra("confirmResponse", orderConfirmV2Response);
        intent.putExtra("relationOrderCode", relationCode);

        startActivity(intent);
    }

    @Override
    public void buySuccess(OrderConfirmResponse orderConfirmResponse, String relationCode) {

    }

    @Override
    public void OnClickPay(OrderListResponse orderListResponse) {
        payOrder(orderListResponse);
    }

    private OrderBaseInfoDto orderBaseInfoDto = null;

    /**
     * 支付订单
     *
     * @param orderListResponse
     */
    private void payOrder(OrderListResponse orderListResponse) {
        // Keeps the order and the built dto in fields; closeOrder later reads orderBaseInfoDto to
        // open the success screen.
        this.orderListResponse = orderListResponse;
        orderBaseInfoDto = new OrderBaseInfoDto();
        orderBaseInfoDto.setBuyType(orderListResponse.getBuyType());
        orderBaseInfoDto.setOrderId(orderListResponse.getOrderId());
        orderBaseInfoDto.setOrderCode(orderListResponse.getOrderCode());
        if (orderListResponse.getBuyType() == ShopChooseEnum.RENT.type) {
            orderListResponse.getProductInfo().setTrialDailyPrice(orderListResponse.getProductInfo().getTrialDailyPrice());
        }
        orderBaseInfoDto.setProductInfo(orderListResponse.getProductInfo());
        orderBaseInfoDto.setBrandEnglishName(orderListResponse.getBrandEnglishName());
        orderBaseInfoDto.setOrderMoney(orderListResponse.getOrderMoney());
        // Remaining pay time is ten minutes (600000 ms) minus the time since getOrderTime, read as
        // epoch milliseconds. An order placed 3 minutes ago gives 420000 ms, and one older than
        // ten minutes gives a negative value.
        long time = System.currentTimeMillis() - orderListResponse.getOrderTime();
        time = 10 * 60 * 1000 - time;
        orderBaseInfoDto.setRemainingTimeToPay(time);
        orderBaseInfoDto.setCreateTime(orderListResponse.getOrderTime());
        showPayOrderDialog(orderBaseInfoDto);
    }

    /**
     * 显示支付对话框
     *
     * @param orderBaseInfoDto
     */
    private void showPayOrderDialog(OrderBaseInfoDto orderBaseInfoDto) {
        // A fresh dialog each time, stored in payOrderDialog so the EventBus handlers can dismiss
        // it.
        payOrderDialog = new PayOrderDialog(getContext(), getActivity(), false, orderBaseInfoDto, 0, false);
        payOrderDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the first Back press so that key does not close the dialog; repeated
                // presses and other keys fall through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        payOrderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the dialog hides the overlay view and reloads page 1 so the new order
                // state shows.
                vMongoLian.setVisibility(View.GONE);
                setRresh();

            }
        });
        payOrderDialog.show();
        // The overlay view shown here stays until the dismiss listener hides it.
        vMongoLian.setVisibility(View.VISIBLE);

    }

    @Override
    public void getPayOrderInfo(OrderBaseInfoDto orderBaseInfoDto) {
    }

    @Override
    public void cancelSuccess() {
        // After a cancel the list scrolls to the top and reloads from page 1 so the new status
        // shows.
        dismissDialog();
        recyclerView.scrollToPosition(0);
        pageNum = 1;
        getMyOrderData(pageNum);
    }

    @Override
    public boolean supportEventBus() {
        return true;
    }

    @Subscribe
    public void returnBagSuccess(ReturnBagEvent returnBagEvent) {
        // Received over EventBus when a bag return completes, and handled the same way as a
        // cancel.
        dismissDialog();
        recyclerView.scrollToPosition(0);
        pageNum = 1;
        getMyOrderData(pageNum);
    }

    @Override
    public void OnClickShip(OrderListResponse response) {
        // Asks the presenter to ship the order; success arrives in remindOrder as a toast.
        orderPresenter.shipOrder(response.getOrderId());
    }


    @Override
    public void remindOrder() {
        ToastUtil.toast("消息已收到，包包将尽快发出");
    }


    @Override
    public void OnClickRenew(OrderListResponse response) {
        // Same confirmation request as buying, but in RENT mode with a RELET relation to this
        // order's code; the answer arrives in renewSuccess.
        orderPresenter.orderToRenew(response.getProductInfo().getProductId(), UserHelper.getUserResponse().getUserId(), false, null,
                null, ShopChooseEnum.RENT.type, null, response.getOrderCode(), RelationOrderTypeEnum.RELET.getValue(), "default", 1);
    }

    @Override
    public void renewSuccess(OrderConfirmV2Response response, String orderCode) {
        // Opens OrderRenewActivity with the confirmation and the related order code.
        Intent intent = new Intent(getContext(), OrderRenewActivity.class);
        intent.putExtra("response", response);
        intent.putExtra("relationOrderCode", orderCode);
        startActivity(intent);
    }

    @Override
    public void renewDetail(OrderListResponse response) {
        Intent intent = new Intent(getContext(), OrderRenewDetailActivity.class);
        // Passes the relet order id, not the row's own order id.
        intent.putExtra("orderId", response.getReletOrderId());
        startActivity(intent);
    }

    @Override
    public void deleteOrder(OrderListResponse response) {
        // Deletes only after the user confirms; the presenter answers through delete.
        DialogUtils.showCommonDialog(getActivity(), "删除订单后无法恢复，确定删除订单吗？", "是", "否", new DialogEventListener() {
            @Override
            public void setPositiveEvent() {
                orderPresenter.deleteOrder(response.getOrderId());
            }

            @Override
            public void setNegativeEvent() {

            }
        });
    }

    @Override
    public void delete(String orderId) {
        ToastUtil.toast("删除成功");
        for (int i = 0; i < dataAllList.size(); i++) {
            OrderListResponse response = dataAllList.get(i);
            if (response.getOrderId().contentEquals(orderId)) {

            }
        }
        // After a delete the list scrolls to the top and reloads from page 1.
        recyclerView.scrollToPosition(0);
        pageNum = 1;
        getMyOrderData(pageNum);
    }


    @Subscribe
    public void closeOrder(PayDimssEvent payDimssEvent) {
        // If the dialog is showing, dismissing it also fires its dismiss listener, which hides the
        // overlay and calls setRresh.
        if (payOrderDialog != null) {
            payOrderDialog.dismiss();
        }
        setRresh();
        if (orderBaseInfoDto == null) {
            return;
        }
        Intent intent = new Intent(getContext(), PaySuccessActivity.class);
        // Reads the dto stored by the last payOrder; nothing is opened when no payment dialog
        // was opened in this fragment.
        intent.putExtra("orderId", orderBaseInfoDto.getOrderId());
        // Opens PaySuccessActivity for the paid order with isCan set to false.
        intent.putExtra("isCan", false);
        startActivity(intent);
    }

    @Subscribe
    public void paySccuessOrder(PaySuccessEvent paySuccessEvent) {
        // Same dismiss-and-reload as closeOrder, without opening another screen.
        if (payOrderDialog != null) {
            payOrderDialog.dismiss();
        }
        setRresh();


    }

    @Override
    public void orderReturn(OrderListResponse response) {
        // Opens the logistics screen like the status buttons do, but with FLAG_ACTIVITY_NEW_TASK
        // added.
        Intent intent = new Intent(getContext(), OrderLogisticsActivity.class);
        intent.putExtra("orderId", response.getOrderId());
        intent.putExtra("buyType", response.getBuyType());
        intent.putExtra("state", response.getOrderStatus());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
