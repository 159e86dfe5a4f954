/*
 * Shows the user's invite records as a paged list, with pull-to-refresh and load-more. Each load
 * sends two presenter requests: a summary and one page of 10 rows. The two replies may arrive in
 * either order, and each sets its own flag. The screen is redrawn only when both flags are set,
 * and both flags are cleared after every redraw. Refresh resets the page to 1 and drops the
 * gathered rows; load-more advances the page, and the summary is requested again each time.
 */
package com.lorvonix.store.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorvonix.store.R;
import com.lorvonix.store.adapter.InviteAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.view.TwitterRefreshHeaderView;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.StatisticsInviteUserResponse;
import com.lorvonix.store.networkapi.response.UserInviteListResponse;
import com.lorvonix.store.presenter.user.impl.InvitePresenter;
import com.lorvonix.store.view.InviteView;
import com.lorvonix.store.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends BaseSwipeBackActivity implements InviteView {
    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    public TwitterRefreshHeaderView refreshHeader;
    @BindView(R.id.swipe_target)
    public RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    private LinearLayoutManager layoutManager;
    private InvitePresenter iInvitePresenter;
    /**
     * Set by getInviteList; together with isInviteDataOk it gates refreshData.
     */
    private boolean isInviteListDataOk = false;
    /**
     * This starts false like the list flag, so a list reply on its own cannot draw the screen.
     */
    private boolean isInviteDataOk = false;
    /**
     * The latest summary reply, passed to the adapter only when page 1 is drawn.
     */
    private StatisticsInviteUserResponse inviteUserResponse;
    /**
     * The last list reply, kept so getInviteInfo can draw with it when the summary arrives second.
     */
    private List<UserInviteListResponse> inviteListResponse = new ArrayList<>();
    /**
     * Rows gathered across pages; replaced on page 1 and appended to on later pages.
     */
    private List<UserInviteListResponse> userInviteListResponses = new ArrayList<>();
    private int pageNum = 1;

    /**
     * Sent as the page size; refreshData's full-page test uses the literal 10, so the two values
     * must change together.
     */
    private int pageSize = 10;

    private InviteAdapter adapter;

    @Override
    protected Presenter createPresenter() {
        // Kept in a field because initView gives it to the adapter and initData sends both
        // requests through it.
        iInvitePresenter = new InvitePresenter(this);

        return iInvitePresenter;
    }

    @Override
    protected void init() {
        super.init();
        initTitle();
        initView();
        // The loading view stays up until refreshData first shows content.
        loadingLayout.showLoading();
    }

    private void initTitle() {
        getTitleBar().setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleText("邀请记录");
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);
        // Load-more starts off; refreshData turns it on only after a full page.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        adapter = new InviteAdapter(this, iInvitePresenter, this);
        recyclerView.setAdapter(adapter);
        adapter.appendData(userInviteListResponses);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 and drops the gathered rows before both requests go out
                // again.
                pageNum = 1;
                userInviteListResponses.clear();
                initData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page; the summary is fetched again as well, because
                // refreshData needs both replies.
                pageNum++;
                initData();
            }
        });

    }

    @Override
    protected void initData() {
        iInvitePresenter.getInviteInfo();
        // The list is requested for the current user at the current page, 10 rows per page.
        iInvitePresenter.getInviteList(UserHelper.getUserResponse().getUserId(), pageNum, pageSize);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invite;
    }

    @Override
    public void getInviteInfo(StatisticsInviteUserResponse inviteUserResponse) {
        this.inviteUserResponse = inviteUserResponse;
        isInviteDataOk = true;
        // Hands over the list from the last list reply. refreshData only goes on when both flags are set.
        refreshData(inviteListResponse);
    }

    @Override
    public void getInviteList(List<UserInviteListResponse> inviteList) {
        isInviteListDataOk = true;
        // Stored so that a summary reply arriving later can still draw this page.
        this.inviteListResponse = inviteList;
        refreshData(inviteList);
    }

    @Override
    public void showCouponDialog(final int type, final String data) {

    }

    /**
     * Does nothing until both replies are in. For example, if 10 rows come back on page 2,
     * load-more stays on for page 3; if 7 rows come back, it turns off.
     */
    private void refreshData(List<UserInviteListResponse> inviteList) {
        if (isInviteDataOk && isInviteListDataOk) {
            if (pageNum == 1) {
                userInviteListResponses.clear();
                userInviteListResponses.addAll(inviteList);
            } else {
                userInviteListResponses.addAll(inviteList);
            }
            loadingLayout.showContent();
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            if (inviteList.size() >= 0) {
                swipeToLoadLayout.setRefreshEnabled(true);
                if (inviteList.size() == 10) { //加载更多
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                } else { //全部加载完成
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
                if (pageNum == 1) {
                    // On page 1 the adapter first gets the summary through initData(false, ...),
                    // and then the rows are appended.
                    adapter.initData(false, inviteUserResponse);

                }
                adapter.appendData(inviteList);
                adapter.notifyDataSetChanged();
            } else if (inviteList.size() <= 0 && userInviteListResponses.size() > 0) {
                swipeToLoadLayout.setRefreshEnabled(true);
                swipeToLoadLayout.setLoadMoreEnabled(false);//禁止上拉加载
                ToastUtil.toast("已经全部加载完毕");
            }
            // Both flags are cleared, so the next load again waits for two fresh replies.
            isInviteDataOk = false;
            isInviteListDataOk = false;
        }
    }


}
