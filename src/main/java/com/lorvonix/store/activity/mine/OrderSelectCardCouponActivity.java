/*
 * Lets the user pick a coupon from a paged, pull-to-refresh list of card coupons requested for the
 * cardId passed in the Intent. The presenter answers through refreshMyCouponList or showError,
 * which share pageNum and dataAllList, so each response either replaces or extends the accumulated
 * rows. The couponId from the Intent goes to the adapter. Tapping a row posts a CardCouponEvent
 * carrying that coupon and closes the screen.
 */
package com.lorvonix.store.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.SelectCardCouponAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.event.CardCouponEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.CouponListResponse;
import com.lorvonix.store.presenter.user.impl.SelectCardCouponPresenter;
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

/**
 * 选择下单优惠券
 */
public class OrderSelectCardCouponActivity extends BaseSwipeBackActivity implements SelectCouponView, SelectCardCouponAdapter.OnItemListener {

    private LinearLayoutManager layoutManager;
    private SelectCardCouponAdapter adapter;

    @BindView(R.id.show_info)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    private String productTrialPriceId = "";
    private String productId = "";
    private int pageNum = 1;
    private SelectCardCouponPresenter couponPresenter;
    /**
     * Coupons accumulated across pages, replaced on a page-1 response; while it is empty,
     * showError shows the error view.
     */
    private ArrayList<CouponListResponse> dataAllList = new ArrayList<>();
    /**
     * Read from the Intent in init and sent with every list request.
     */
    private String cardId;
    /**
     * Overwritten in init by the "couponId" extra, which is null when the extra is absent, then
     * passed to the adapter.
     */
    private String couponId = "";

    @Override
    protected Presenter createPresenter() {
        return couponPresenter = new SelectCardCouponPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        cardId = intent.getStringExtra("cardId");
        couponId = intent.getStringExtra("couponId");
        // initView must run after the extras are read, since it builds the adapter with couponId.
        initTitle();
        initView();
        loadingLayout.showLoading();
        initData();
    }

    private void initTitle() {
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleText(R.string.my_coupon);
        // The back icon in the title bar closes the screen with finish.
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new SelectCardCouponAdapter(this, couponId);
        recyclerView.setAdapter(this.adapter);
        this.adapter.appendData(this.dataAllList);
        adapter.setOnItemListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, and that response replaces dataAllList.
                pageNum = 1;
                getMyCouponData(pageNum);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Next page; showError steps pageNum back if this request fails.
                pageNum = pageNum + 1;
                getMyCouponData(pageNum);
            }
        });
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * 获取我的包券
     *
     * @param pageNum
     */
    private void getMyCouponData(int pageNum) {
        // Requests 15 per page, which the no-more check below also uses as its threshold.
        couponPresenter.getUserCardCouponList(pageNum, 15, cardId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_coupon;
    }


    @Override
    public void refreshMyCouponList(List<CouponListResponse> data) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty later page ends load-more; an empty first page shows the empty view.
        if (CheckUtil.isEmpty(data) && pageNum > 1) {
            refreshLayout.setNoMoreData(true);
        } else if (CheckUtil.isEmpty(data)) {
            loadingLayout.setEmptyMessage(R.string.no_coupon);
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
            if (pageNum == 1) {
                dataAllList.clear();
                dataAllList.addAll(data);
            } else {
                dataAllList.addAll(data);
            }

            // After adapter.initData(false) the full accumulated list is handed over, not only the
            // new page.
            adapter.initData(false);
            adapter.appendData(dataAllList);
            adapter.notifyDataSetChanged();
            // Load-more stays on only when a page returns at least 15 coupons; 14 or fewer marks
            // the end.
            if (data.size() >= 15) {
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
        // Undoes the load-more increment so the next load-more requests the same page; page 1
        // stays at 1.
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
        // The error replaces the list area only when no coupons are shown yet.
        if (dataAllList.isEmpty()) {
            showError(loadingLayout, code);
        }
    }

    @Override
    protected void initData() {
        getMyCouponData(pageNum);
    }

    @Override
    public void clickItem(CouponListResponse couponListResponse) {
        // Builds the selection event from the tapped coupon, marks it with selectCoupon, posts it
        // on the default EventBus and then closes this screen.
        CardCouponEvent cardCouponEvent = new CardCouponEvent();
        cardCouponEvent.setCouponListResponse(couponListResponse);
        cardCouponEvent.selectCoupon();
        EventBus.getDefault().post(cardCouponEvent);
        finish();
    }

    @Override
    public void showCouponDialog(int couponStatus, String rule) {
    }
}
