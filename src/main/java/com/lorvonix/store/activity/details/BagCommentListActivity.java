/*
 * Lists shared-order comments in pages of 15, for one product when the intent carries "productId"
 * and as a featured list when it does not. pageNum drives the paging: pull-to-refresh resets it to
 * 1 and clears the list, load-more increments it, and both call initData. listInfo merges each
 * page into commentResponses and refills the adapter from that accumulated list. In featured mode
 * a floating "create comment" button is shown, and scrolling hides or shows it. A LikeCommentEvent
 * from the event bus marks matching entries as liked.
 */
package com.lorvonix.store.activity.details;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.activity.mine.MyOrderActivity;
import com.lorvonix.store.adapter.BagCommentAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.dialog.ShareCommentDialog;
import com.lorvonix.store.event.LikeCommentEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.bag.impl.BagCommentListPresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.view.BagCommentListView;
import com.lorvonix.store.widget.LoadingLayout;
import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Also acts as the adapter's share listener, so share taps inside list items arrive at
 * shareComment.
 */
public class BagCommentListActivity extends BaseSwipeBackActivity implements BagCommentListView, BagCommentAdapter.ShareCommentListener {

    private BagCommentListPresenter presenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.show_info)
    RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.img_create_like)
    GifImageView imgCreatComment;
    @BindView(R.id.v_create_comment)
    ConstraintLayout vCreateComment;
    /**
     * 1 means the first page; listInfo reads it to decide between replacing and appending, so it
     * must hold the page just requested.
     */
    private int pageNum = 1;
    private String productId;
    /**
     * Tracks whether the create-comment button was last animated in (true) or out (false).
     */
    private boolean visible = true;
    private BagCommentAdapter adapter;
    /**
     * All pages loaded so far, in order; the adapter is refilled from this list and the like event
     * edits its entries in place.
     */
    private List<ProductCommentResponse> commentResponses = new ArrayList<>();
    /**
     * Scroll pixels accumulated toward the next show or hide animation, reset to 0 each time one
     * fires.
     */
    private int distance;

    @Override
    public void showCouponDialog(int type, String coupon) {

    }

    @Override
    protected Presenter createPresenter() {
        presenter = new BagCommentListPresenter(this);
        return presenter;
    }

    @Override
    protected void initData() {
        // The page size is fixed at 15 per request.
        presenter.getListInfo(productId, pageNum, 15);
    }


    /**
     * 初始化一些资源使用
     */
    @Override
    protected void init() {
        super.init();
        initTitle();
        // Read before initView, which uses it to choose the title, the button visibility and
        // whether to watch scrolling.
        productId = getIntent().getStringExtra("productId");
        initView();
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    private void initTitle() {
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {
                ActivityUtils.finishActivity(BagCommentListActivity.this);
            }
        });
    }

    private void initView() {
        try {
            // Decoding the GIF resource can throw; the error is only printed and the image is left
            // unset.
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.create_comment);
            imgCreatComment.setImageDrawable(gifDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        vCreateComment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {
                toAddComment();
            }
        });
        // The commons-lang isEmpty treats null as empty, so a missing extra also selects the
        // featured mode with the button visible.
        if (StringUtils.isEmpty(productId)) {
            getTitleBar().setTitleText("精选晒单");
            vCreateComment.setVisibility(View.VISIBLE);
        } else {
            getTitleBar().setTitleText("晒单");
            vCreateComment.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BagCommentAdapter(presenter);
        adapter.setShareCommentListener(this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1 with an empty list, so listInfo then
                // replaces rather than appends.
                pageNum = 1;
                commentResponses.clear();
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request so that listInfo treats the reply
                // as a later page and appends it.
                pageNum++;
                initData();
            }
        });
        // Scroll tracking is added only in featured mode, the only mode where the button is shown.
        if (StringUtils.isEmpty(productId)) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // 漫控 Y 方向滚动
                    if (dy <= 0) {
                        vCreateComment.setVisibility(View.VISIBLE);
                    } else {
                        vCreateComment.setVisibility(View.GONE);
                    }
                    // The threshold is checked before the current dy is added. With visible true,
                    // an example slop of 8 and downward steps of 5, distance reaches 15 after
                    // three steps, and the fourth step hides the button and resets distance.
                    if (distance < -ViewConfiguration.getTouchSlop() && !visible) {
                        showFABAnimation(vCreateComment);
                        distance = 0;
                        visible = true;
                    } else if (distance > ViewConfiguration.getTouchSlop() && visible) {
                        hideFABAnimation(vCreateComment);
                        distance = 0;
                        visible = false;
                    }

                    // Only movement that would flip the state is counted: downward while shown,
                    // upward while hidden. Movement in the other direction leaves distance
                    // untouched.
                    if ((dy > 0 && visible) || (dy < 0 && !visible)) {
                        distance += dy;
                    }
                }
            });
        }

    }

    /**
     * Animates alpha and both scales back to 1 over 400 ms; the view's visibility is set
     * separately in onScrolled.
     */
    public void showFABAnimation(View v) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1f);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1f);
        ObjectAnimator.ofPropertyValuesHolder(v, pvhX, pvhY, pvhZ).setDuration(400).start();
    }

    /**
     * Fades and shrinks the view to nothing over 400 ms without changing its visibility or layout
     * space.
     */
    public void hideFABAnimation(View v) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 0f);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 0f);
        ObjectAnimator.ofPropertyValuesHolder(v, pvhX, pvhY, pvhZ).setDuration(400).start();
    }

    /**
     * Without a stored user this opens login; otherwise it opens MyOrderActivity.
     */
    private void toAddComment() {
        UserResponse userResponse = UserHelper.getUserResponse();
        if (null == userResponse) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyOrderActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment_list;
    }


    @Override
    public void listInfo(List<ProductCommentResponse> commentResponseList) {
        // Both indicators are stopped because either a refresh or a load-more could have started
        // this request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty first page shows the empty state and returns before the list is touched. An
        // empty later page falls through to setNoMoreData(true) below.
        if (1 == pageNum && CheckUtil.isEmpty(commentResponseList)) {
            loadingLayout.setEmptyMessage(R.string.shop_no_msg);
            loadingLayout.showEmpty();
            return;
        }
        loadingLayout.showContent();

        // The first page replaces the list and later pages append; for example, two full pages
        // leave 30 entries.
        if (pageNum == 1) {
            commentResponses.clear();
            commentResponses.addAll(commentResponseList);
        } else {
            commentResponses.addAll(commentResponseList);
        }


        // On a non-empty page the adapter is reset with initData and then given the whole
        // accumulated list, not just the new page.
        if (commentResponseList.size() > 0) {
            adapter.initData();
            if (commentResponses.size() > 15) {
                adapter.appenData(commentResponses);
            } else {
                adapter.appenData(commentResponses);
            }
            adapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
        } else {
            // An empty later page sets the no-more-data flag on the refresh layout.
            refreshLayout.setNoMoreData(true);
        }


    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Runs on the main thread. Every entry whose id equals the event's id gets hasLike true and
     * one more like; each entry's getShareOrderProductId must be non-null, or equals throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(LikeCommentEvent likeCommentEvent) {
        for (ProductCommentResponse productCommentResponse : commentResponses) {
            if (productCommentResponse.getShareOrderProductId().equals(likeCommentEvent.getShareOrderProductId())) {
                productCommentResponse.setHasLike(true);
                int num = productCommentResponse.getLikeNum();
                productCommentResponse.setLikeNum(num + 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The indicators are stopped as in listInfo before the shared error handler takes over.
     */
    @Override
    public void errorInfo(int code, String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showError(loadingLayout, code);
    }

    /**
     * Reached from the adapter and opens the dialog directly, with no login check here.
     */
    @Override
    public void shareComment(ProductCommentResponse commentResponse) {
        List<String> imgArray = com.lorvonix.store.utils.StringUtils.stringToList(commentResponse.getImagUrl());
        // Only the first image goes to the dialog; an empty string is passed if the comment
        // carries no images.
        ShareCommentDialog shareCommentDialog = new ShareCommentDialog(this, this, "https://a.app.qq.com/o/simple.jsp?pkgname=com.lorvonix.store", imgArray.isEmpty() ? "" : imgArray.get(0), R.style.Theme_Dialog_From_Bottom, commentResponse.getUserNickName(), commentResponse.getShareOrderProductId());
        shareCommentDialog.show();
    }
}
