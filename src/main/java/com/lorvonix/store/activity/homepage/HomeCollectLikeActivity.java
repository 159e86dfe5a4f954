/*
 * Shows a pull-to-refresh, paged list of product share comments, 10 per page, and opens a share
 * dialog for a tapped entry. The first load, each resume and each refresh reset pageNum to 1 and
 * call getInfo, while load-more advances pageNum first. The presenter answers through
 * getCommentSelfList or errorInfo. Both callbacks read pageNum to choose between replacing and
 * extending productCommentResponses, and between the empty-state view and stepping pageNum back.
 */
package com.lorvonix.store.activity.homepage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.home.HomeCollectLikeAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.dialog.ShareCommentDialog;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.presenter.homepage.IHomeCommentSharePresent;
import com.lorvonix.store.presenter.homepage.impl.HomeCommentSharePresent;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.utils.StringUtils;
import com.lorvonix.store.view.HomeCommentSharePView;
import com.lorvonix.store.widget.LoadingLayout;
import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeCollectLikeActivity extends BaseSwipeBackActivity implements HomeCommentSharePView, HomeCollectLikeAdapter.CommentLikeShareOnClick {

    @BindView(R.id.show_info)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private HomeCollectLikeAdapter adapter;
    private IHomeCommentSharePresent commentSharePresent;
    /**
     * Running copy of every loaded comment: it is cleared and refilled when page 1 arrives and
     * appended to for later pages.
     */
    private List<ProductCommentResponse> productCommentResponses = new ArrayList<>();
    /**
     * Passed as the first argument of adapter.appendData: true when the batch is page 1, false for
     * any later page.
     */
    private boolean isTop = false;
    /**
     * A 1-based page number shared by the listeners and both presenter callbacks, so it must still
     * hold the page of the request in flight when a callback runs.
     */
    private int pageNum = 1;

    @Override
    public void showCouponDialog(int type, String data) {

    }

    @Override
    protected void init() {
        super.init();
        initTitle();
        initView();
    }

    @Override
    protected Presenter createPresenter() {
        // The presenter is kept under its interface type so getInfo can call it, and the same
        // object is returned to the base class.
        commentSharePresent = new HomeCommentSharePresent(this);
        return commentSharePresent;
    }

    @Override
    protected void initData() {
        getInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads from page 1, so the list is replaced rather than
        // extended.
        pageNum = 1;
        getInfo();
    }

    private void initTitle() {
        getTitleBar().setTitleText("集赞");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                ActivityUtils.finishActivity(HomeCollectLikeActivity.this);
            }
        });
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeCollectLikeAdapter();
        // The adapter gets the still-empty list, marked as a first page, before any response
        // arrives.
        adapter.appendData(true, productCommentResponses);
        adapter.setLikeShareOnClick(this);
        recyclerView.setAdapter(adapter);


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
                // pageNum is incremented before the request and is rolled back if the call
                // fails, so the next attempt asks for that page again.
                pageNum++;
                getInfo();
            }
        });
    }

    private void getInfo(){
        // Sends a null first argument, the current page and a fixed page size of 10.
        commentSharePresent.getCommentSelfList(null,pageNum,10);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_comment_like;
    }

    @Override
    public void getCommentSelfList(List<ProductCommentResponse> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Example: if page 1 comes back empty, the empty view is shown and the list and adapter
        // are left as they were. If page 1 brings 10 items, the else branch clears the list and
        // refills it.
        if (pageNum == 1 && CheckUtil.isEmpty(list)) {
            loadingLayout.setCommentOrderEmpty("暂无优质晒单");
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
            if (pageNum == 1) {
                isTop = true;
                productCommentResponses.clear();
                productCommentResponses.addAll(list);
            } else {
                isTop = false;
                productCommentResponses.addAll(list);
            }

            // Example: if page 3 returns no items, nothing is appended and the layout's footer
            // goes into its no-more-data state, while pageNum stays at 3.
            if (list.size() > 0) {

                adapter.appendData(isTop, list);
                adapter.notifyDataSetChanged();
                refreshLayout.setNoMoreData(false);

            } else {
                refreshLayout.setNoMoreData(true);
            }

        }
    }

    @Override
    public void errorInfo() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed first page shows the same empty view as an empty result. A failed later page
        // only steps pageNum back, so the rows already shown stay.
        if (pageNum == 1) {
            loadingLayout.setCommentOrderEmpty("暂无优质晒单");
            loadingLayout.showEmpty();
        } else {
            pageNum--;
        }
    }

    @Override
    public void onClickShare(ProductCommentResponse productCommentResponse) {
        // The comment's image field is split into a list, and only its first entry goes to the
        // dialog, together with the nickname and the share-order product id.
        List<String> images = StringUtils.stringToList(productCommentResponse.getImagUrl());

        ShareCommentDialog shareCommentDialog = new ShareCommentDialog(this,this,
                "https://a.app.qq.com/o/simple.jsp?pkgname=com.lorvonix.store",images.get(0),
                R.style.Theme_Dialog_From_Bottom,productCommentResponse.getUserNickName(),true,productCommentResponse.getShareOrderProductId());
        shareCommentDialog.show();
    }
}
