/*
 * Lists orders of the RENT sale type, 10 per page, with pull-to-refresh and load-more, and lets
 * the user start a comment on one of them. Refresh, resume and the first load set pageNum to 1,
 * load-more increments it, and the presenter replies through getCommentShareList or errorInfo.
 * Those callbacks use pageNum to replace or extend orderListResponses, or to show the empty state.
 * A create-comment tap opens BagCommentActivity with the order's product, order id and share-order
 * product id, or shows a toast when the product is missing.
 */
package com.lorvonix.store.activity.homepage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagCommentActivity;
import com.lorvonix.store.adapter.home.HomeCommentOrderAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.response.OrderListResponse;
import com.lorvonix.store.presenter.homepage.IHomeCommentOrderPresent;
import com.lorvonix.store.presenter.homepage.impl.HomeCommentOrderPresent;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.view.HomeCommentOrderView;
import com.lorvonix.store.widget.LoadingLayout;
import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HomeCommentOrderActivity extends BaseSwipeBackActivity implements HomeCommentOrderView, HomeCommentOrderAdapter.CreateCommentClick {

    @BindView(R.id.show_info)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private IHomeCommentOrderPresent orderPresent;
    private HomeCommentOrderAdapter adapter;
    /**
     * Accumulated orders: cleared and refilled for page 1 and appended to for later pages.
     */
    private List<OrderListResponse> orderListResponses = new ArrayList<>();
    /**
     * Tells adapter.appendData whether the batch is page 1 (true) or a later page (false).
     */
    private boolean isTop = false;
    /**
     * A 1-based page shared by the refresh and load-more listeners and both presenter callbacks;
     * it must match the page of the pending request.
     */
    private int pageNum = 1;

    @Override
    protected void init() {
        super.init();
        initTitle();
        initView();
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }

    @Override
    protected Presenter createPresenter() {
        // The presenter is stored under its interface so getInfo can call getCommentShareList on
        // it, and it is also returned to the base class.
        orderPresent = new HomeCommentOrderPresent(this);
        return orderPresent;
    }

    @Override
    protected void initData() {
        getInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen, for instance after finishing BagCommentActivity, reloads from
        // the first page.
        pageNum = 1;
        getInfo();
    }

    private void initTitle() {
        getTitleBar().setTitleText("晒单");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                ActivityUtils.finishActivity(HomeCommentOrderActivity.this);
            }
        });
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeCommentOrderAdapter();
        recyclerView.setAdapter(adapter);
        adapter.appendData(true,orderListResponses);
        adapter.setCreateCommentClick(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getInfo();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request and is decremented on error.
                pageNum++;
                getInfo();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_comment_order;
    }

    private void getInfo(){
        // Asks for orders of the RENT sale type, using the current page and a page size of 10.
        orderPresent.getCommentShareList(ProductSaleTypeEnum.RENT.getValue(),pageNum,10);
    }
    @Override
    public void getCommentShareList(List<OrderListResponse> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Example: an empty first page shows the empty view and leaves the list untouched. A first
        // page of 10 orders clears the list and refills it with those 10.
        if(pageNum == 1 && CheckUtil.isEmpty(list)){
            loadingLayout.setCommentOrderEmpty("暂无订单可晒");
            loadingLayout.showEmpty();
        }else{
            loadingLayout.showContent();
            if(pageNum == 1){
                isTop = true;
                orderListResponses.clear();
                orderListResponses.addAll(list);
            }else{
                isTop = false;
                orderListResponses.addAll(list);
            }

            // Example: if page 2 returns no orders, nothing is added, the footer switches to
            // no-more-data, and pageNum stays at 2.
            if(list.size() > 0){

                adapter.appendData(isTop,list);
                adapter.notifyDataSetChanged();
                refreshLayout.setNoMoreData(false);

            }else {
                refreshLayout.setNoMoreData(true);
            }

        }
    }

    @Override
    public void errorInfo() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // On failure, page 1 shows the empty view, while a later page is stepped back so the rows
        // already loaded remain.
        if (pageNum == 1) {
            loadingLayout.setCommentOrderEmpty("暂无订单可晒");
            loadingLayout.showEmpty();
        } else {
            pageNum--;
        }
    }

    @Override
    public void onCreateCommentClick(OrderListResponse orderListResponse) {
        // An order opens only when it has product info with a non-null, non-zero-length product
        // id; anything else ends in the toast.
        if (orderListResponse.getProductInfo() != null && !StringUtils.isEmpty(orderListResponse.getProductInfo().getProductId())) {
            Intent intent = new Intent(this, BagCommentActivity.class);
            // The product object is passed as an extra, so its type must be one that
            // Intent.putExtra accepts, such as Serializable or Parcelable.
            intent.putExtra("product", orderListResponse.getProductInfo());
            intent.putExtra("orderId", orderListResponse.getOrderId());
            intent.putExtra("shareOrderProductId",orderListResponse.getShareOrderProductId());
            startActivity(intent);
        } else {
            ToastUtil.toast("商品不存在");
        }
    }
}
