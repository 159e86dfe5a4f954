/*
 * Shows the user's coupons in a paged list with pull-to-refresh and load-more, asking the coupon
 * presenter for 15 per page; results come back through refreshMyCouponList and failures through
 * showError. Until the adapter's footer is tapped, the list shows only the usable coupons plus the
 * first non-usable coupon of each page. After the tap it shows every loaded coupon. pageNum is
 * shared by refresh, load-more and error handling: refresh resets it to 1, load-more increments it
 * before the request, and a failure steps it back. Tapping a coupon opens its link URL if it has
 * one, or else a screen chosen by its use condition.
 */
package com.lorvonix.store.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.adapter.MyCouponAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.CouponType;
import com.lorvonix.store.event.MainActivityEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.enums.CouponStateEnum;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.response.CouponListResponse;
import com.lorvonix.store.presenter.coupon.ICouponPresenter;
import com.lorvonix.store.presenter.coupon.impl.CouponPresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.MyCouponView;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCouponActivity extends BaseSwipeBackActivity implements MyCouponView, MyCouponAdapter.OnFootClickListener, MyCouponAdapter.OnClickItemListener {
    private MyCouponAdapter adapter;

    private ICouponPresenter couponPresenter;

    private LinearLayoutManager layoutManager;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.show_info)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page of the latest request; when a response arrives while this is 1, it replaces the list
     * instead of extending it.
     */
    private int pageNum = 1;

    /**
     * Every coupon loaded so far across pages, in arrival order; it is cleared when page 1 arrives
     * and lets the full list be shown after the footer tap.
     */
    private ArrayList<CouponListResponse> dataAllList = new ArrayList<>();

    /**
     * True while the filtered view is active. onFootItemClick sets it to false, and nothing here
     * sets it back, so later pages are no longer filtered into excludeOverDueList.
     */
    private boolean clicked = true;

    /**
     * Filtered subset built while clicked is true: every usable coupon plus the first non-usable
     * one of each page.
     */
    private ArrayList<CouponListResponse> excludeOverDueList = new ArrayList<>();

    @Override
    protected Presenter createPresenter() {
        // The typed reference is kept so that getMyCouponData can call getUserCouponList on the
        // same instance the base class receives.
        couponPresenter = new CouponPresenter(this);
        return couponPresenter;
    }

    @Override
    protected void init() {
        super.init();
        initTitle();
        initView();
        // The loading state stays until refreshMyCouponList or showError switches the layout to
        // content, empty or error.
        loadingLayout.showLoading();

    }

    private void initTitle() {
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleText(R.string.my_coupon);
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
        adapter = new MyCouponAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnFootClickListener(this);
        adapter.setOnClickItemListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1, so the response clears both lists before
                // adding to them.
                pageNum = 1;
                getMyCouponData(pageNum);
            }

        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; showError steps it back if this page
                // fails.
                pageNum++;
                getMyCouponData(pageNum);
            }
        });
    }

    @Override
    protected void loadMore() {
        pageNum++;
        getMyCouponData(pageNum);
    }

    private void getMyCouponData(int pageNum) {
        // Fixed page size of 15. The no-more-data checks in refreshMyCouponList and
        // onFootItemClick compare against the same number.
        couponPresenter.getUserCouponList(pageNum, 15);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void refreshMyCouponList(List<CouponListResponse> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (CheckUtil.isEmpty(list) && pageNum == 1) {
            loadingLayout.setEmptyMessage(R.string.no_coupon);
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
            if (pageNum == 1) {
                dataAllList.clear();
                excludeOverDueList.clear();
            }

            // Keep every usable coupon, plus only the first unusable one of this page
            boolean overDue = true;
            if (clicked) {
                for (CouponListResponse response : list) {
                    // Any state other than use falls to the else branch and counts as not usable.
                    CouponStateEnum couponState = CouponStateEnum.parse(response.getStatus());
                    if (couponState == CouponStateEnum.use) {
                        excludeOverDueList.add(response);
                    } else {
                        // overDue is reset on each call, so one non-usable coupon is kept per
                        // page. Example: the page [use, expired, expired, use] adds use, expired,
                        // use.
                        if (overDue) {
                            excludeOverDueList.add(response);
                            overDue = false;
                        }
                    }
                }
            }
            // The whole page always goes into dataAllList, even when the filter drops some of it.
            dataAllList.addAll(list);

            if (list.size() > 0) {
                if (clicked) {
                    // More pages are offered only when the page was full and no coupon has been
                    // hidden yet. Example: 15 usable coupons give equal sizes, so load-more stays
                    // on. With two expired among the 15, only one is kept, giving 14 against 15,
                    // so paging stops and the footer is how to see the rest.
                    if (list.size() == 15 && dataAllList.size() == excludeOverDueList.size()) {
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                    // initData is told whether the filter hid any loaded coupon, and appendData
                    // then receives the whole filtered list rather than only this page.
                    adapter.initData(excludeOverDueList.size() != dataAllList.size());
                    adapter.appendData(excludeOverDueList);
                } else {
                    // In unfiltered mode, a full page of 15 is the only sign that more may exist.
                    if (list.size() == 15) {
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                    adapter.initData(false);//note 数据全展示，不需要进行显示全部优惠券进行覆盖
                    adapter.appendData(dataAllList);
                }
                adapter.notifyDataSetChanged();
                // After a later page arrives, the list scrolls to its last item.
                if (pageNum > 1) {
                    recyclerView.smoothScrollToPosition(adapter.getItemCount()-1);
                }
            } else {
                // An empty later page ends paging and leaves the rows already shown as they are.
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void showCouponDialog(int type, String couponCode) {

    }

    @Override
    public void showError(int code, String errorMsg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageNum > 1) {
            pageNum--;
        }
        // Errors go to the shared loading layout, replacing the list area only when no coupons are
        // shown yet.
        if (dataAllList.isEmpty()) {
            showError(loadingLayout, code);
        }
    }

    @Override
    protected void initData() {
        // Requests the current page, which is 1 on the first load.
        getMyCouponData(pageNum);
    }

    @Override
    public void onFootItemClick() {
        clicked = false;
        adapter.initData(false);
        adapter.appendData(dataAllList);
        adapter.notifyDataSetChanged();
        if(adapter.getItemCount() % 15 == 0) {
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void setOnClick(CouponListResponse couponListResponse) {
        if(StringUtils.isEmpty(couponListResponse.getLinkUrl())) {
            if (couponListResponse.getUseCondition() == ProductSaleTypeEnum.RENT.getValue()) {
                EventBus.getDefault().post(new MainActivityEvent(3008, true));
                Intent intent = new Intent(MyCouponActivity.this, NewMainActivity.class);
                startActivity(intent);
                finish();
            } else if (couponListResponse.getUseCondition() == ProductSaleTypeEnum.BUY.getValue()) {
                EventBus.getDefault().post(new MainActivityEvent(3007, true));
                Intent intent = new Intent(MyCouponActivity.this, NewMainActivity.class);
                startActivity(intent);
                finish();
            } else if (couponListResponse.getUseCondition()  == CouponType.USER_CARD.type) {
                Intent intent = new Intent(MyCouponActivity.this, UserMemberCardAllInfoActivity.class);
                startActivity(intent);
                finish();
            } else {
                EventBus.getDefault().post(new MainActivityEvent(3008, true));
                Intent intent = new Intent(MyCouponActivity.this, NewMainActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            WebUrlUtils webUrlUtils = new WebUrlUtils();
            webUrlUtils.webUrl(this,couponListResponse.getLinkUrl(),"","",true);
        }
    }
}
