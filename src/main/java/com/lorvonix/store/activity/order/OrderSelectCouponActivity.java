/*
 * Lists the coupons the user can choose for an order, loading them from SelectCouponPresenter in
 * pages of 15. Pull-to-refresh and load-more share pageNum: refresh resets it to 1, and load-more
 * raises it before asking for the next page. Each reply arrives at refreshMyCouponList, which
 * replaces or extends dataAllList and hands the whole list to the adapter. showError steps a
 * failed load-more back one page. Choosing a coupon posts a CouponEvent on the default EventBus
 * and closes the screen.
 */
package com.lorvonix.store.activity.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.SelectCouponAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.event.CouponEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.CouponListResponse;
import com.lorvonix.store.presenter.order.impl.SelectCouponPresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.view.SelectCouponView;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderSelectCouponActivity extends BaseSwipeBackActivity implements SelectCouponView,
    SelectCouponAdapter.OnItemListener {


  @BindView(R.id.loading_layout)
  LoadingLayout loadingLayout;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.show_info)
  RecyclerView recyclerView;
  private SelectCouponPresenter couponPresenter;
  private LinearLayoutManager layoutManager;
  private SelectCouponAdapter adapter;
  private String productTrialPriceId ="";
  private  String productId ="";
  private  String couponId ="";
  /**
   * Defaults to 1 when the intent has no "days" extra. It is forwarded with every page request.
   */
  private int days;
  private int saleType;
  /**
   * The page most recently requested, counting from 1. It is raised before a load-more request and
   * lowered again if that request fails.
   */
  private int pageNum = 1;
  /**
   * All pages loaded so far. The adapter is always given this whole list, not only the newest
   * page.
   */
  private ArrayList<CouponListResponse> dataAllList = new ArrayList<>();

  @Override
  protected Presenter createPresenter() {
    couponPresenter = new SelectCouponPresenter(this);
    return couponPresenter;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_my_coupon;
  }

  @Override
  protected void init() {
    super.init();
    Intent intent = getIntent();
    // Defaults to 0 when the extra is missing.
    saleType = intent.getIntExtra("saleType",0);
    productTrialPriceId = intent.getStringExtra("productTrialPriceId");
    productTrialPriceId =null;
    productId = intent.getStringExtra("productId");
    // Given to the adapter when initView builds it. It is null when the extra is missing.
    couponId = intent.getStringExtra("couponId");
    days = intent.getIntExtra("days", 1);
    initTitle();
    initView();
    // The loading state stays until the first reply or error arrives.
    loadingLayout.showLoading();
    initData();
  }

  private void initTitle() {
    getTitleBar().setTitleLeftIco(R.drawable.button_back);
    getTitleBar().setTitleText(R.string.my_coupon);
    getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
      @Override
      public void onMultiClick(View view) {
        finish();
      }
    });
  }

  @Override
  protected boolean hasTitleBar() {
    return true;
  }

  private void initView() {
    layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new SelectCouponAdapter(this,couponId);
    recyclerView.setAdapter(adapter);
    // Appends the still-empty list, so the adapter starts with no items.
    adapter.appendData(dataAllList);
    adapter.setOnItemListener(this);

    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh starts again at page 1, and the reply then replaces dataAllList instead of
        // extending it.
        pageNum = 1;
        getMyCouponData(pageNum);
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request. showError lowers it again if the page fails, so a retry asks
        // for the same page.
        pageNum++;
        getMyCouponData(pageNum);
      }
    });
  }



  private void getMyCouponData(int page) {
    // The page size of 15 must stay in step with the 15 that refreshMyCouponList uses to decide
    // whether more pages exist.
    couponPresenter.getUserCouponList(page, 15,productId,
        saleType,productTrialPriceId,days);
  }

  @Override
  public void refreshMyCouponList(List<CouponListResponse> datas) {
    // Both calls are needed because the reply may belong to either a refresh or a load-more.
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    // An empty first page shows the empty state. An empty later page marks the end of the list.
    if (CheckUtil.isEmpty(datas)) {
      if (pageNum > 1) {
        refreshLayout.setNoMoreData(true);
      } else {
        loadingLayout.setEmptyMessage(R.string.no_coupon);
        loadingLayout.showEmpty();
      }
    } else {
      loadingLayout.showContent();
      if (pageNum == 1) {
        dataAllList.clear();
        dataAllList.addAll(datas);
      } else {
        dataAllList.addAll(datas);
      }
      // The adapter is rebuilt from the full accumulated list on every reply.
      adapter.initData(false);
      adapter.appendData(dataAllList);
      adapter.notifyDataSetChanged();
      // At least 15 items keeps load-more enabled. Fewer marks the end of the list.
      if (datas.size() >= 15) {
        refreshLayout.setNoMoreData(false);
      } else {
        refreshLayout.setNoMoreData(true);
      }
    }
  }

  @Override
  public void showError(int code, String msg) {
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    // For example, if a load-more moved pageNum from 2 to 3 and then failed, this puts it back to
    // 2. Page 1 is never lowered.
    if (pageNum > 1) {
      pageNum--;
    }
    // The error replaces the list area only when no coupons are shown yet.
    if (dataAllList.isEmpty()) {
      showError(loadingLayout, code);
    }
  }

  @Override
  protected void initData() {
    // The first request uses pageNum, which is still 1 here.
    getMyCouponData(pageNum);
  }



  @Override
  public void showCouponDialog(int type, String couponId) {

  }

  @Override
  public void clickItem(String couponId) {
    CouponEvent  event = new CouponEvent();
    event.setId(couponId);
    event.selectCoupon();
    // Only the chosen id travels in the event, and the screen closes right after posting it.
    EventBus.getDefault().post(event);
    finish();
  }
}
