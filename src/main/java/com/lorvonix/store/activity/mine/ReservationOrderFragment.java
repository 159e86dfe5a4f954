/*
 * Shows the user's reservation orders as a paged list and lets each row be turned into a rental
 * order or deleted. The fragment is the view for OrderReservationPresenter. Every load goes
 * through getMyOrderData, whether it comes from first display, onResume, pull-to-refresh,
 * load-more or a delete, and the presenter answers through getReservationOrderList or showError.
 * pageNum is shared by requests and responses: it is set before each request and read again when
 * the answer arrives, to decide between replacing and appending rows. Creating an order takes two
 * steps: createOrder stores the row and asks for confirm info, then getOrderInfoV2 opens
 * CreateOrderActivity using that stored row.
 */
package com.lorvonix.store.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.MyApplication;
import com.lorvonix.store.R;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.order.CreateOrderActivity;
import com.lorvonix.store.adapter.order.ReservationOrderAdapter;
import com.lorvonix.store.base.fragment.BaseFragment;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.dialog.ReservationExplainDialog;
import com.lorvonix.store.event.MainActivityEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.ProductSubscribeOrderListResponse;
import com.lorvonix.store.networkapi.response.ProductSubscribeOrderResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.order.IOrderReservationPresenter;
import com.lorvonix.store.presenter.order.impl.OrderReservationPresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.view.OrderReservationView;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the adapter's create and delete listeners, so row buttons call straight back into
 * createOrder and deleteOrder.
 */
public class ReservationOrderFragment extends BaseFragment implements OrderReservationView, ReservationOrderAdapter.CreateOrderListener, ReservationOrderAdapter.DeleteOrderListener {
    private static final String TAG = ReservationOrderFragment.class.getName();
    @BindView(R.id.show_info)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private LinearLayoutManager layoutManager;
    private ReservationOrderAdapter adapter;
    private IOrderReservationPresenter orderPresenter;
    /**
     * One-based page index. It is reset to 1 for refresh, resume and delete, and incremented
     * before each load-more. showError decrements it when a later page fails, so the next
     * load-more asks for the same page again.
     */
    private int pageNum = 1;
    private String orderId = "";
    /**
     * True while the response being handled is page 1. appendData uses it to replace the adapter's
     * rows rather than add to them.
     */
    private boolean isTop = false;
    /**
     * Written only by setUserVisibleHint and read by setDialogShow.
     */
    private boolean isVisible = false;
    private ReservationExplainDialog explainDialog;
    private ProgressDialogView progressDialogView;
    /**
     * The reservation row whose create-order request is in flight; getOrderInfoV2 reads its id
     * when the confirm info arrives.
     */
    private ProductSubscribeOrderResponse orderResponse;
    @BindView(R.id.v_order_top_info)
    ConstraintLayout vOrderTopInfo;

    /**
     * The fragment's own copy of every loaded row, kept in step with the adapter. Its emptiness
     * decides whether showError takes over the list area.
     */
    private ArrayList<ProductSubscribeOrderResponse> dataAllList = new ArrayList<>();

    /**
     * Taken from the "orderType" argument in onCreate and left at 1 when there are no arguments.
     * Bundle.getInt gives 0 if the Bundle lacks the key.
     */
    int orderType = 1;

    @Override
    protected Presenter createPresenter() {
        // Kept in a typed field so the fragment can call the reservation-specific methods; the
        // same instance is returned to the base class.
        orderPresenter = new OrderReservationPresenter(this, this);
        return orderPresenter;
    }

    @Override
    protected void init() {
        super.init();
        initView();
        // The fragment is its own progress dialog view; it is shown and hidden around the
        // create-order request.
        progressDialogView = this;
        vOrderTopInfo.setVisibility(View.VISIBLE);
        vOrderTopInfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                showInfoDialog();
            }
        });
        // The loading state stays until the first response switches to content or empty, or
        // showError replaces it.
        loadingLayout.showLoading();
        initData();
    }

    protected void initView() {

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ReservationOrderAdapter();
        adapter.setCreateOrderListener(this);
        adapter.setDeleteOrderListener(this);
        recyclerView.setAdapter(adapter);
        // The adapter starts from dataAllList, which is empty at this point.
        adapter.appendData(true, dataAllList);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1, so the response replaces the list.
                pageNum = 1;
                getMyOrderData(pageNum);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failure is undone in showError.
                ++pageNum;
                getMyOrderData(pageNum);
            }
        });

    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // Same paging step as the load-more listener, for load-more triggered through the base
        // class.
        ++pageNum;
        getMyOrderData(pageNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so rows changed on other screens show up when the user
        // comes back.
        pageNum = 1;
        getMyOrderData(pageNum);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //从Bundle中读取订单类型
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getInt("orderType");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Builds a new explain dialog on each call. "No" dismisses it; "Yes" opens the system
     * notification settings and leaves the dialog open.
     */
    private void showInfoDialog() {

        explainDialog = new ReservationExplainDialog(getContext());
        explainDialog.setNoOnclickListener(new ReservationExplainDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                explainDialog.dismiss();
            }
        });
        explainDialog.setYesOnclickListener(new ReservationExplainDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                goToNotificationSetting();
            }
        });
        explainDialog.show();
    }


    private void goToNotificationSetting() {
        Intent intent = new Intent();
        // Picks the settings intent by API level. Android 8.0 and later use the app-notification
        // action with the package extra. Android 5.0 to 7.x use the same action with "app_package"
        // and "app_uid" extras. Older versions fall back to the app details screen, addressed by a
        // package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getContext().getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //android 5.0-7.0
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getContext().getPackageName());
            intent.putExtra("app_uid", getContext().getApplicationInfo().uid);

        } else {
            //其他
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        }
        // Needed so the settings screen opens as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Shows the explain dialog only while the fragment is visible, and only once per install: the
     * "RESERVATIONORDERINFO" preference is set to true right after the first show.
     */
    private void setDialogShow() {
        if (isVisible) {
            boolean flag = SpUtils.getBoolean(MyApplication.CONTEXT, "RESERVATIONORDERINFO", false);
            if (!flag) {
                showInfoDialog();
                SpUtils.putBoolean(MyApplication.CONTEXT, "RESERVATIONORDERINFO", true);
            }

        }

    }

    /**
     * The parameter is the page number, not a count; the page size is fixed at 15.
     */
    private void getMyOrderData(int count) {
        orderPresenter.getReservationOrderList(count, 15);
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
    public void getReservationOrderList(ProductSubscribeOrderListResponse productSubscribeOrderListResponse) {
        // Both spinners are stopped, because the response does not say whether refresh or
        // load-more started it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        List<ProductSubscribeOrderResponse> list = productSubscribeOrderListResponse.getProductSubscribeOrderResponses();

        // An empty first page switches to the empty state. Its button posts
        // MainActivityEvent(3008, true), opens NewMainActivity and finishes the host activity.
        if (pageNum == 1 && CheckUtil.isEmpty(list)) {
            loadingLayout.setOrderEmpty();
            loadingLayout.setOrderEmptySelectLisenter(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    EventBus.getDefault().post(new MainActivityEvent(3008, true));
                    Intent intent = new Intent(getContext(), NewMainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
            // Page 1 replaces the cached rows; later pages are added after them.
            if (pageNum == 1) {
                isTop = true;
                dataAllList.clear();
                dataAllList.addAll(list);
            } else {
                isTop = false;
                dataAllList.addAll(list);
            }
            // A later page with no rows marks the end of the data. For example, page 3 returning 0
            // rows sets no-more-data, and a later non-empty page 1 clears it again.
            if (list.size() > 0) {
                // Only the new page is handed over; isTop tells the adapter whether to replace its
                // rows or append them.
                adapter.appendData(isTop, list);
                adapter.notifyDataSetChanged();
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // If page 3 fails, pageNum goes back to 2, so the next load-more requests page 3 again.
        // Page 1 is never decremented.
        if (pageNum > 1) {
            --pageNum;
        }
        // The error replaces the list area only when no orders are shown yet.
        if (dataAllList.isEmpty()) {
            showError(loadingLayout, errorCode);
        }
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Stops the adapter's running timers so they do not outlive the fragment.
            adapter.cancelAllTimers();
        }

    }

    @Override
    public void createOrder(ProductSubscribeOrderResponse resube) {
        // The progress dialog stays up until getOrderInfoV2 or orderInfoFail hides it.
        progressDialogView.showDialog();
        UserResponse userResponse = UserHelper.getUserResponse();
        orderResponse = resube;
        // Requests rental confirm info for the row's product and the current user, passing the
        // reservation id as the last argument.
        orderPresenter.getCreateOrderInfoV2(resube.getProductId(), userResponse.getUserId(), false,
                null, null, ProductSaleTypeEnum.RENT.getValue(), null, null,
                true, "default", 1, resube.getId());
    }

    @Override
    public void deleteOrder(ProductSubscribeOrderResponse resube) {
        orderPresenter.deleteReservationOrder(resube.getId());
    }

    @Override
    public void getOrderInfoV2(OrderConfirmV2Response response) {
        progressDialogView.dismissDialog();
        Intent intent = new Intent(getContext(), CreateOrderActivity.class);
        intent.putExtra("saleType", ProductSaleTypeEnum.RENT.getValue());
        intent.putExtra("confirmResponse", response);
        // The string stored under Constants.SELECTIDKEY is forwarded as "productTrialPriceId".
        String districtIdName = SpUtils.getString(getContext(), Constants.SELECTIDKEY);
        // Reads the row stored by createOrder, so the two calls must stay paired.
        intent.putExtra("subscribeOrderId", orderResponse.getId());
        intent.putExtra("productTrialPriceId", districtIdName);
        startActivity(intent);
    }

    @Override
    public void orderInfoFail(int code, String mes) {
        progressDialogView.dismissDialog();
        // Shows the presenter's message as it was given.
        ToastUtil.toast(mes);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracks whether the pager shows this fragment; setDialogShow depends on it.
        if (isVisibleToUser) {
            isVisible = true;
            Log.d(TAG, "setUserVisibleHint: 可见");

        } else {
            isVisible = false;
            Log.d(TAG, "setUserVisibleHint: 不可见");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void deleteSuccess() {
        // Reloads from page 1 so the deleted row disappears and paging restarts.
        pageNum = 1;
        getMyOrderData(pageNum);
    }
}
