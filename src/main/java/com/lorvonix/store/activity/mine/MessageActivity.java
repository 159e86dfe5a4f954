/*
 * Shows a paged list of notification messages of one type, taken from the launching intent,
 * loading 15 per page through the presenter. Pull-to-refresh resets to page 1 and clears the
 * gathered rows; load-more advances the page. showList merges each reply into the gathered list
 * and switches the no-more-data state. Tapping a message opens a link or a screen chosen by its
 * notify type. Back from the title bar or the system key either finishes the screen or starts
 * AdvertActivity, depending on whether NewMainActivity exists.
 */
package com.lorvonix.store.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.index.AdvertActivity;
import com.lorvonix.store.activity.order.OrderDetailActivity;
import com.lorvonix.store.adapter.UserMessageListAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.enums.MessageTypeEnum;
import com.lorvonix.store.networkapi.response.MessageResponse;
import com.lorvonix.store.presenter.user.IUserMessageListPresenter;
import com.lorvonix.store.presenter.user.impl.UserMessageListPresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.utils.SystemUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.UserMessageListView;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 通知消息
 */
public class MessageActivity extends BaseSwipeBackActivity implements UserMessageListView, UserMessageListAdapter.OnClickItemListener {
    private IUserMessageListPresenter listPresenter;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.show_info)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int pageNum = 1;
    private UserMessageListAdapter adapter;
    /**
     * Rows gathered across pages; on each non-empty page the adapter is given the whole list
     * again.
     */
    private ArrayList<MessageResponse> dataAllList = new ArrayList<>();

    private LinearLayoutManager layoutManager;

    /**
     * Read from the intent extra "type", defaulting to 0, and sent with every request.
     */
    private int mesgType;

    @Override
    protected Presenter createPresenter() {
        listPresenter = new UserMessageListPresenter(this, this);
        return listPresenter;
    }

    @Override
    protected void init() {
        super.init();
        // Must be read before initData, since the first request already sends it.
        mesgType =getIntent().getIntExtra("type", 0);
        initTitle();
        initView();
        loadingLayout.showLoading();
        // The first load is for page 1.
        initData();
    }

    @Override
    protected void initData() {
        getMsgList();

    }


    private void initTitle() {
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleText("通知消息");
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                back();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UserMessageListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.appendData(dataAllList);
        adapter.setOnClickItemListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh drops the gathered rows and returns to page 1 before the request goes
                // out.
                pageNum = 1;
                dataAllList.clear();
                getMsgList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getMsgList();
            }
        });
    }

    private void getMsgList(){
        // The page size is fixed at 15 here.
        listPresenter.getMessageList(mesgType, pageNum, 15);
    }

    @Override
    public void showList(List<MessageResponse> result) {
        // Both finish calls run whatever gesture started the load, so whichever indicator is
        // spinning stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only an empty first page shows the empty message; an empty later page falls to the else
        // branch and just marks no more data.
        if (pageNum == 1 && CheckUtil.isEmpty(result)) {
            loadingLayout.setEmptyMessage(R.string.no_msg);
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
            if(pageNum == 1) {
                dataAllList.clear();
                dataAllList.addAll(result);
            }else{
                dataAllList.addAll(result);
            }
            // For a non-empty page the adapter is reset with initData(false) and given the full
            // list. For example, 15 rows on page 1 and 15 on page 2 are shown as 30. A short page
            // still leaves load-more on, so the next pull fetches an empty page, which ends it.
            if (result.size() > 0) {
                adapter.initData(false);
                adapter.appendData(dataAllList);
                adapter.notifyDataSetChanged();
                refreshLayout.setNoMoreData(false);//恢复上拉状态
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onItem(MessageResponse msg) {
        // A non-empty link URL wins over the notify type; only messages without one are routed by
        // type below.
        if (!StringUtils.isEmpty(msg.getLinkUrl())) {
            WebUrlUtils webUrlUtils = new WebUrlUtils();
            webUrlUtils.webUrl(this, msg.getLinkUrl(), msg.getTitle(),null, false);
        } else if (msg.getMessageNotifyType() == MessageTypeEnum.EXPRESS.getValue()) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            // For express messages the extension field carries the order id.
            intent.putExtra("orderId", msg.getExtensionField());
            startActivity(intent);
        } else if (msg.getMessageNotifyType() == MessageTypeEnum.COUPON.getValue()) {
            Intent intent = new Intent(this, MyCouponActivity.class);
            startActivity(intent);
        } else if (msg.getMessageNotifyType() == MessageTypeEnum.NOTIFY.getValue()) {
            WebUrlUtils webUrlUtils = new WebUrlUtils();
            webUrlUtils.webUrl(this, msg.getLinkUrl(), msg.getTitle(),null, false);

        } else if (msg.getMessageNotifyType() == MessageTypeEnum.BALANCE.getValue()) {
            // Balance messages open the deposit amount screen when there is no link.
            if (StringUtils.isEmpty(msg.getLinkUrl())) {
                Intent intent = new Intent(this, MyDepositAmountActivity.class);
                startActivity(intent);
            } else {
                WebUrlUtils webUrlUtils = new WebUrlUtils();
                webUrlUtils.webUrl(this, msg.getLinkUrl(), msg.getTitle(),null, false);

            }
        } else {
            WebUrlUtils webUrlUtils = new WebUrlUtils();
            webUrlUtils.webUrl(this, msg.getLinkUrl(), msg.getTitle(),null, false);

        }
    }

    @Override
    public void showCouponDialog(final int type, final String data) {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, and then back() decides whether AdvertActivity is also
        // started.
        super.onBackPressed();
        back();
    }

    private void back(){
        // When no NewMainActivity is found, AdvertActivity is started and this screen is not
        // finished here; otherwise the screen just finishes.
        boolean isLive = SystemUtils.isExsitMianActivity(this, NewMainActivity.class);
        if (!isLive) { // 不存在
            Intent intent = new Intent(this, AdvertActivity.class);
            startActivity(intent);
        } else { //存在
            finish();
        }
    }
}
