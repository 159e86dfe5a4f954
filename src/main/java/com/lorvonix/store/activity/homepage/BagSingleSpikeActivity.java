/*
 * Shows the product grid for one flash-sale session, with a status label and countdown worked out
 * from the session's begin and end times and the device's current time. `init` reads the session
 * from the launching Intent, and `setContent` styles the header from it. `initView` builds the
 * grid and the refresh callbacks. `initData` asks `FlashSalePresent` for one page of products, and
 * the presenter calls back `getInfo` or `errorInfo`. Those callbacks merge the page into
 * `productListResponses` and the adapter, using the shared `pageNum` to decide between replacing
 * and appending. When the countdown ends, `setContent` runs again so the status catches up with
 * the clock.
 */
package com.lorvonix.store.activity.homepage;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.mine.IDCardActivity;
import com.lorvonix.store.adapter.home.BagSpikeAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.ErrorCodeEnum;
import com.lorvonix.store.baselib.enums.HomeSpikeStateEnum;
import com.lorvonix.store.baselib.enums.HomeSpikeTypeEnum;
import com.lorvonix.store.baselib.widget.GridDividerItemDecoration;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.FlashSaleFieldResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.homepage.impl.FlashSalePresent;
import com.lorvonix.store.utils.MyNetWorkUtil;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.FlashSaleView;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.DespitUserView;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BagSingleSpikeActivity extends BaseSwipeBackActivity implements FlashSaleView {

    @BindView(R.id.load_view)
    LoadingLayout loadView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.show_info)
    RecyclerView recyclerView;
    @BindView(R.id.img_single_bg)
    ImageView imgBg;
    @BindView(R.id.tv_spike_time)
    CountdownView tvTime;
    @BindView(R.id.tv_spike_state)
    TextView tvState;
    @BindView(R.id.tv_time_day)
    TextView tvDay;
    @BindView(R.id.view_part)
    View partView;
    @BindView(R.id.du_despit)
    DespitUserView despitUserView;

    /**
     * Session ids read from the Intent; `initData` passes both to the presenter with every page
     * request.
     */
    private String activityFieldId;
    private String flashSaleId;
    /**
     * Background image URL. When it is empty, `initView` hides the image view.
     */
    private String image = "";
    /**
     * Session read from the "response" extra. `setContent` and `initView` dereference it, so the
     * Intent must carry it.
     */
    private FlashSaleFieldResponse response;
    private GridLayoutManager layoutManager;
    private BagSpikeAdapter adapter;
    private FlashSalePresent presenter;
    /**
     * Products from every page loaded so far. It is cleared when page 1 arrives and appended to
     * for later pages.
     */
    private List<ProductListResponse> productListResponses = new ArrayList<>();
    /**
     * Page counter that starts at 1. Load-more increments it, pull-to-refresh resets it, and
     * `setInfo` reads it to choose between replacing and appending.
     */
    private int pageNum = 1;

    @Override
    protected Presenter createPresenter() {
        // Keeps the presenter in a field as well, because `initData` and the adapter both need it
        // directly.
        return presenter = new FlashSalePresent(this);
    }

    @Override
    protected void init() {
        super.init();
        initTitle();
        Intent intent = getIntent();
        activityFieldId = intent.getStringExtra("activityFieldId");
        flashSaleId = intent.getStringExtra("flashSaleId");
        image = intent.getStringExtra("image");
        response = (FlashSaleFieldResponse) intent.getSerializableExtra("response");
        despitUserView.setInfo("实名认证后可快速下单");
        despitUserView.setBackColor(R.color.white,this);
        // `setContent` runs before `initView`, so the header is styled from the Intent data before
        // the grid exists.
        setContent();
        initView();
    }

    private void initTitle() {
        getTitleBar().setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        getTitleBar().setTitleText("百格活动");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                BagSingleSpikeActivity.this.finish();
            }
        });
    }


    public void setContent() {
        long nowTime = TimeUtil.getNowTime(this);
        long time = 0;
        int state;
        // Both comparisons are strict, so a `nowTime` exactly equal to the begin time matches
        // neither of the first two tests and ends up in the End state.
        if (response.getBeginTime() < nowTime && response.getEndTime() > nowTime) {
            state = HomeSpikeStateEnum.Processing.type;
        } else if (response.getBeginTime() > nowTime) {
            state = HomeSpikeStateEnum.Start.type;
        } else {
            state = HomeSpikeStateEnum.End.type;
        }

        if (state == HomeSpikeStateEnum.End.type) {
            tvState.setTextColor(ContextCompat.getColor(this, R.color.theme_gray));
        } else if (state == HomeSpikeStateEnum.Processing.type) {
            tvState.setTextColor(ContextCompat.getColor(this, R.color.btn_end_red));
        } else {
            tvState.setTextColor(ContextCompat.getColor(this, R.color.theme_green));
        }

        HomeSpikeStateEnum spikeStateEnum = HomeSpikeStateEnum.parse(state);
        tvState.setText(spikeStateEnum.name);
        DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();
        // Days are folded into hours and the day field is hidden. For example, 26 hours left
        // displays as 26 hours rather than 1 day 2 hours.
        dynamicConfigBuilder.setConvertDaysToHours(true);
        dynamicConfigBuilder.setShowDay(false);
        tvTime.dynamicShow(dynamicConfigBuilder.build());

        long zeroTime = TimeUtil.next0Day();
        long twentyFourTime = TimeUtil.next24Day();
        if (state == HomeSpikeStateEnum.Start.type) {
            time = response.getBeginTime() - nowTime;
            // A session starting within one hour keeps the countdown to its begin time and hides
            // the day label. A later session shows a start-time label and hides both the countdown
            // and the state text. For example, 30 minutes ahead shows the countdown, while 3 hours
            // ahead shows the label.
            if (time <= TimeConstant.Miliseconds.OneHour.miliseconds) {
                tvDay.setVisibility(View.GONE);
            } else {
                String timeActivity="";
                // `next0Day` and `next24Day` are the boundaries used here. A begin time before the
                // first is labelled "today" with HH:mm, one up to and including the second is
                // labelled "tomorrow", and anything else gets a month-day format. A begin time
                // exactly equal to `zeroTime` fails both tests and gets the month-day format.
                if (response.getBeginTime() <zeroTime){
                    timeActivity = "今日"+TimeUtil.formatDate(response.getBeginTime(), TimeConstant.TimeFormat.HHmm);
                }else if (response.getBeginTime() >zeroTime&&response.getBeginTime()<=twentyFourTime){
                    timeActivity = "明日"+TimeUtil.formatDate(response.getBeginTime(), TimeConstant.TimeFormat.HHmm);
                }else{
                    timeActivity = TimeUtil.formatDate(response.getBeginTime(), TimeConstant.TimeFormat.TextMMDDHHss);
                }
                tvDay.setVisibility(View.VISIBLE);
                tvDay.setText(timeActivity);
                tvState.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
            }
        } else if (state == HomeSpikeStateEnum.Processing.type) {
            // The remaining time until the end is computed here even though the countdown itself
            // is hidden while the session runs.
            time = response.getEndTime() - nowTime;
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // The countdown is started in every state, with 0 in the End state. When it finishes, the
        // end listener calls `setContent` again, so a session that was counting down to its start
        // is redrawn in the Processing state.
        tvTime.start(time);
        tvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                BagSingleSpikeActivity.this.setContent();
            }
        });

    }

    private void initView() {
        String head;
        if (response.getFlashSaleType() == HomeSpikeTypeEnum.Spike.getValue()) {
            head = "百格秒杀";
        } else {
            head = "限时折扣";
        }
        getTitleBar().setTitleText(head);
        // `partView` is hidden in both branches. Only the background image's visibility depends on
        // whether a URL was passed.
        if (StringUtils.isEmpty(image)) {
            imgBg.setVisibility(View.GONE);
            partView.setVisibility(View.GONE);
        } else {
            partView.setVisibility(View.GONE);
            imgBg.setVisibility(View.VISIBLE);
        }


        // The real-name prompt appears only for a signed-in user whose ID is not yet
        // authenticated. With no user, or with an authenticated one, it stays hidden.
        UserResponse userResponse = UserHelper.getUserResponse();
        if (userResponse==null){
            despitUserView.setVisibility(View.GONE);
        }else {
            if (userResponse.getUserIDAuthenticationed()){
                despitUserView.setVisibility(View.GONE);
            }else {
                despitUserView.setVisibility(View.VISIBLE);
            }
        }

        despitUserView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(BagSingleSpikeActivity.this, IDCardActivity.class);
                startActivity(intent);
            }
        });
        LoadImageView.loadImageByUrl(this, imgBg, image);

        // Two-column vertical grid with a 10-unit white divider. The adapter gets the session and
        // the presenter, and starts from the still-empty product list.
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.addItemDecoration(new GridDividerItemDecoration(10, ContextCompat.getColor(this, R.color.white)));
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BagSpikeAdapter(this, response, presenter);
        recyclerView.setAdapter(adapter);
        adapter.appendData(productListResponses, false, null);

        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page. `setInfo` later appends the result because
                // `pageNum` is then greater than 1.
                BagSingleSpikeActivity.this.pageNum++;
                // 获取请求数据
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 and drops the cached products. The reply is then
                // handled as a first page, which also resets the adapter.
                BagSingleSpikeActivity.this.pageNum = 1;
                // 获取请求数据
                BagSingleSpikeActivity.this.productListResponses.clear();
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        myNetWorkUtil = new MyNetWorkUtil();
        boolean isConnected = myNetWorkUtil.isNetworkConn(this);
        // With no connection, the error layout is shown and no request is sent. A page size of 10
        // is requested for each call.
        if (!isConnected) {
            showError(loadView, ErrorCodeEnum.CONNECT_ERROR.code);
        } else {
            presenter.getFlashSaleInfo(flashSaleId, activityFieldId, pageNum, 10, SourceClickUtils.getSourceURL(this));
        }
    }


    public void setInfo(List<ProductListResponse> lists) {
        // Both indicators are finished on every reply, whichever of refresh or load-more started
        // it.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (pageNum ==1) {
            productListResponses.clear();
            productListResponses.addAll(lists);
        }else {
            productListResponses.addAll(lists);
        }
        // An empty page turns on the no-more-data state so load-more stops. A non-empty page 1
        // resets the adapter before appending, so a refresh does not stack onto old rows.
        if (lists.size() > 0) {
            if (pageNum ==1) {
                adapter.initData();
            }
            adapter.appendData(lists, false, null);
            adapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.setNoMoreData(true);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_spike;
    }

    @Override
    public void showCouponDialog(int type,String message) {

    }

    @Override
    public void getInfo(List<ProductListResponse> lists) {
        setInfo(lists);
    }

    @Override
    public void errorInfo(int errorCode, String data) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        showError(loadView, errorCode);
    }
}
