/*
 * Shows one flash-sale session inside a bag page: a status label with a countdown above a
 * two-column product grid that pages through the sale's items. The fragment arguments supply the
 * session ids, the session response with its begin and end times, and a time value. init reads
 * them, onActivityCreated binds the views, and initView then sets up the status, the grid and the
 * pull handlers. Each load goes from initData to FlashSalePresent, and the result comes back
 * through getInfo or errorInfo. The pull handlers, the result handler and the failure rollback all
 * share the pageNum field.
 */
package com.lorvonix.store.activity.bag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.home.BagSpikeAdapter;
import com.lorvonix.store.base.fragment.BaseFragment;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.ErrorCodeEnum;
import com.lorvonix.store.baselib.enums.HomeSpikeStateEnum;
import com.lorvonix.store.event.SpikeLimitFinishEvent;
import com.lorvonix.store.networkapi.response.FlashSaleFieldResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.homepage.impl.FlashSalePresent;
import com.lorvonix.store.utils.MyNetWorkUtil;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.FlashSaleView;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BagSpikeFragment extends BaseFragment implements FlashSaleView {
    private static final String EXTRA_CONTENT = "content";
    SmartRefreshLayout refreshLayout;
    LoadingLayout loadView;
    RecyclerView recyclerView;
    private BagSpikeAdapter adapter;
    private String activityFieldId;
    private String flashSaleId;
    private FlashSaleFieldResponse response;
    private GridLayoutManager layoutManager;
    private FlashSalePresent presenter;
    private boolean isShow = false;
    /**
     * Cache of every item loaded so far across pages: a page 1 result replaces it and later pages
     * extend it.
     */
    private List<ProductListResponse> productListResponses = new ArrayList<>();
    /**
     * 1-based page index sent with each request. Load-more raises it, refresh resets it, and a
     * failed request lowers it again.
     */
    private int pageNum = 1;

    private TextView tvState;
    private CountdownView tvTime;
    private TextView tvDay;
    long time = 0;

    @Override
    protected Presenter createPresenter() {
        presenter = new FlashSalePresent(this);
        return presenter;
    }

    @Override
    protected void init() {
        super.init();
        Bundle bundle = getArguments();
        // The arguments are required, because getArguments() returns null when none were set and
        // these reads would then throw.
        activityFieldId = bundle.getString("activityFieldId");
        flashSaleId = bundle.getString("flashSaleId");
        // Must be non-null, since setContent reads its begin and end times and the adapter is
        // built from it.
        response = (FlashSaleFieldResponse) bundle.getSerializable("response");
        time = bundle.getLong("time");

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here, once the fragment view exists, and initView must come after
        // because setContent writes to tvState and tvTime.
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        loadView = getView().findViewById(R.id.load_view);
        recyclerView = getView().findViewById(R.id.show_info);
        tvState = getView().findViewById(R.id.tv_spike_state);
        tvTime = getView().findViewById(R.id.tv_spike_time);
        tvDay = getView().findViewById(R.id.tv_time_day);
        initView();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    private void initView() {
        //初始化一些时间
        setContent(false);
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the session response and the presenter. It is reset with initData and
        // then given the cached list, which is empty on first creation.
        adapter = new BagSpikeAdapter(getActivity(), response, presenter);
        adapter.initData();
        recyclerView.setAdapter(adapter);
        adapter.appendData(productListResponses, false, null);
        refreshLayout.setDisableContentWhenLoading(true);
        // Requests the first page right away, without waiting for a pull gesture.
        initData();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends any refresh still running so only one indicator is active; onRefresh does
                // the same for load-more.
                refreshLayout.finishRefresh();
                pageNum++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                pageNum = 1;
                // The cache is emptied before the request so that the page 1 result starts a fresh
                // list.
                productListResponses.clear();
                initData();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_spicke_activity;
    }

    @Override
    protected void initData() {
        myNetWorkUtil = new MyNetWorkUtil();
        // With no connection, the error view is shown and both indicators are stopped so a pull
        // gesture does not stay spinning.
        if (!myNetWorkUtil.isNetworkConn(getContext())) { // 无网络连接
            showError(loadView, ErrorCodeEnum.CONNECT_ERROR.code);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else { // 有网络连接
            // Asks for pageNum with a page size of 10, along with the source URL used for click
            // tracking.
            presenter.getFlashSaleInfo(flashSaleId, activityFieldId, pageNum, 10, SourceClickUtils.getSourceURL(getContext()));
        }
    }

    /**
     * Works out the session state from the current time. Strictly between begin and end is
     * Processing, before begin is Start, and anything else is End, including a current time
     * exactly equal to beginTime. For example, begin 1000, end 2000 and now 1500 give Processing
     * with needTime 500, while now 400 gives Start with needTime 600.
     */
    public void setContent(boolean isComplete) {
        long nowTime = TimeUtil.getNowTime(getContext());
        long needTime = 0;
        int state = 0;
        if (response.getBeginTime() < nowTime && response.getEndTime() > nowTime) {
            state = HomeSpikeStateEnum.Processing.type;
        } else if (response.getBeginTime() > nowTime) {
            state = HomeSpikeStateEnum.Start.type;
        } else {
            state = HomeSpikeStateEnum.End.type;
        }


        // Gray marks an ended session, red a running one, and green one that has not started.
        if (state == HomeSpikeStateEnum.End.type) {
            tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_gray));
        } else if (state == HomeSpikeStateEnum.Processing.type) {
            tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.btn_end_red));
        } else {
            tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_green));
        }
        HomeSpikeStateEnum spikeStateEnum = HomeSpikeStateEnum.parse(state);
        tvState.setText(spikeStateEnum.name);
        TimeUtil.next0Day();
        TimeUtil.next24Day();
        if (state == HomeSpikeStateEnum.Start.type) {
            //开始时间
            needTime = response.getBeginTime() - nowTime;
            // The countdown shows no day field: whole days are folded into the hour count.
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            builder.setConvertDaysToHours(true);
            builder.setShowDay(false);
            tvTime.dynamicShow(builder.build());
            tvState.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
        } else if (state == HomeSpikeStateEnum.Processing.type) {
            needTime = response.getEndTime() - nowTime;
            tvTime.setVisibility(View.GONE);
        } else {
            // In the End state needTime stays 0, so the countdown below starts from zero.
            tvState.setText(HomeSpikeStateEnum.End.name);
            tvTime.setVisibility(View.GONE);
        }


        // The countdown runs in every state. Its end listener calls setContent again, which
        // re-reads the current time, so a Start session is re-evaluated once its begin time is
        // reached.
        tvTime.start(needTime);
        tvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                Log.d(BagSpikeFragment.class.getName(), "setContent: ");
                SpikeLimitFinishEvent event = new SpikeLimitFinishEvent();
                // Broadcasts on the default event bus that the countdown has run out, so other
                // subscribers can react.
                EventBus.getDefault().post(event);
                setContent(true);
            }
        });
    }

    //设置信息
    public void setInfo(List<ProductListResponse> productInfoDtos) {
        // A page 1 result replaces the cached list; any later page is added to the end.
        if (pageNum == 1) {
            productListResponses.clear();
            productListResponses.addAll(productInfoDtos);
        } else {
            productListResponses.addAll(productInfoDtos);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The adapter is touched only when the page has items. An empty page tells the refresh
        // layout that there is no more data, which stops further load-more.
        if (productInfoDtos.size() > 0) {
            if (pageNum == 1) {
                // On page 1 the adapter is reset first, so a refresh does not stack new rows on
                // top of the old ones.
                adapter.initData();
            }
            // Only the new page is appended, because the adapter already holds the earlier pages.
            adapter.appendData(productInfoDtos, false, null);
            adapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.setNoMoreData(true);
        }
    }


    @Override
    public void getInfo(List<ProductListResponse> productInfoDtos) {
        setInfo(productInfoDtos);
    }

    @Override
    public void errorInfo(int code, String msg) {
        finishFailedLoad();
    }

    /**
     * Stops both indicators and undoes the load-more increment so the next load-more asks for the
     * same page again. For example, if page 3 fails, pageNum goes back to 2 and the next pull
     * requests 3. Page 1 is never lowered.
     */
    private void finishFailedLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageNum > 1) {
            pageNum--;
        }
    }
}
