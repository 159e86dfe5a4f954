/*
 * Shows the wish-list screen as a two-column grid of the user's liked products followed by
 * recommended products. initData restarts at page 1 and either asks the presenter for logged-out
 * recommendations (no stored user id) or for the first page of likes. refreshLikeList then keeps
 * requesting pages of 10 into dataAllList until a short page arrives, and after that requests
 * recommendations. Those results come back through refreshRecommendAndLikeList or
 * getRecommendViewLogout, which rebuild the adapter. EventBus handlers reload on login and logout
 * and patch like flags in place, sharing pageNum, dataAllList and recommendList with the paging
 * callbacks.
 */
package com.lorvonix.store.activity.like;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.LikeAdapter;
import com.lorvonix.store.base.fragment.BaseFragment;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.ErrorCodeEnum;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.widget.TitleBarView;
import com.lorvonix.store.event.LikeEvent;
import com.lorvonix.store.event.LikeShowEvent;
import com.lorvonix.store.event.LoginEvent;
import com.lorvonix.store.event.LoginOutEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.like.impl.LikePresenter;
import com.lorvonix.store.utils.MyNetWorkUtil;
import com.lorvonix.store.view.LikeBagView;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeFragment extends BaseFragment implements LikeBagView {
    @BindView(R.id.swipe_target)
    public RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;

    private LikePresenter presenter;
    private LikeAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Like count from the last rebuild, kept so setTarLike can redraw the title bar without
     * reloading.
     */
    private int likeAllSize = 0;

    /**
     * Liked products accumulated across pages; cleared on page 1, when offline, on logout and when
     * a rebuild finds no likes.
     */
    private ArrayList<ProductListResponse> dataAllList = new ArrayList<>();
    /**
     * Recommendations currently shown after the likes, kept so onMessage can flip their like
     * flags.
     */
    private List<ProductListResponse> recommendList = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    TitleBarView barView;

    /**
     * Next page to request; reset to 1 before each fresh load and incremented only after a full
     * page of 10.
     */
    private int pageNum = 1;
    private boolean hasLogin = false;
    private boolean firstOpen = true;

    @Override
    protected Presenter createPresenter() {
        // Kept in a field because initView, initData, the event handlers and the adapter all use
        // it.
        presenter = new LikePresenter(this);
        return presenter;
    }

    @Override
    protected void init() {
        super.init();
        initView();
        initData();//基本数据加载
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    private void initView() {
        layoutManager = new GridLayoutManager(getActivity(), 2);
        // Position 0 spans both columns and every other item takes one, so five items lay out as
        // item 0 alone, then 1-2, then 3-4.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets the presenter and this fragment so its rows can call back into both.
        adapter = new LikeAdapter(getActivity(), getActivity().getSupportFragmentManager(), presenter, this, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.appendData(dataAllList);
        // Pull-to-refresh restarts the whole load from page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();//基本数据加载
            }
        });
        barView = getTitleBar();
        barView.setTitleText(R.string.wish_list);
        // initData reads this field, so initView has to run first, as init does.
        myNetWorkUtil = new MyNetWorkUtil();
        if (!myNetWorkUtil.isNetworkConn(getContext())) {
            showError(loadingLayout, ErrorCodeEnum.CONNECT_ERROR.code);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_like;
    }

    @Override
    protected void initData() {
        pageNum = 1;//初始为1
        if (!myNetWorkUtil.isNetworkConn(getContext())) {
            showError(loadingLayout, ErrorCodeEnum.CONNECT_ERROR.code);
            // Offline, accumulated likes are dropped so the next successful load starts from an
            // empty list.
            dataAllList.clear();
        } else {
            String userId = PreferenceModel.instance().getUserId();
            // With no stored user id, only recommendations are loaded.
            if (TextUtils.isEmpty(userId)) {
                presenter.getRecommendListLogout();
            } else {
                // Only page 1 is requested here; refreshLikeList chains the remaining pages.
                presenter.getLikeList(pageNum, 10);
            }
        }
    }

    @Override
    public void refreshRecommendAndLikeList(List<ProductListResponse> likeList, List<ProductListResponse> recommendList) {
        loadingLayout.showContent();
        refreshLayout.finishRefresh();
        if (recommendList.size() == 15) {
        }
        likeAllSize = likeList.size();
        barView.setLikeCountShow(1, likeAllSize);
        if (likeList != null && likeList.size() > 0) {//我的喜欢列表 > 0
            // Copied into the fields so later like events can update these same objects.
            dataAllList.clear();
            dataAllList.addAll(likeList);
            this.recommendList.clear();
            this.recommendList.addAll(recommendList);

            boolean isRecommend = false;
            if (recommendList.size() > 0) {
                isRecommend = true;
            }
            adapter.initData(false, dataAllList);
            adapter.appendData(this.recommendList);
            // Tells the adapter whether any recommendations exist.
            adapter.showRecomend(isRecommend);
            adapter.notifyDataSetChanged();
        } else {
            dataAllList.clear();
            refreshLayout.finishRefresh();
            adapter.initData(false, dataAllList);
            adapter.appendData(recommendList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshLikeList(List<ProductListResponse> list) {
        if (pageNum == 1) {
            dataAllList.clear();
            dataAllList.addAll(list);
        } else {
            dataAllList.addAll(list);
        }
        // Example with 23 likes: pages return 10, 10 and 3 items, and pageNum goes 1 to 2 to 3.
        // The third page is short, so recommendations are fetched next. If the last full page
        // holds exactly 10, one more request returns fewer items and ends the loop.
        if (list.size() == 10) {//10商品一个分页
            pageNum++;
            getLiskInfo();
        } else {//加载喜欢完成,加载推荐数据
            getRecommendInfo();
        }
    }

    @Override
    public void showErrorInfo(int code, String message) {
        showError(loadingLayout, code);
    }

    @Override
    public void getRecommendViewLogout(List<ProductListResponse> data) {
        showAllLikeInfo(dataAllList, data);
    }

    /**
     * 未登录时将要显示的数据
     *
     * @param likeList
     * @param recommendList
     */
    private void showAllLikeInfo(List<ProductListResponse> likeList, List<ProductListResponse> recommendList) {
        loadingLayout.showContent();
        refreshLayout.finishRefresh();
        if (recommendList.size() == 15) {
        }
        likeAllSize = likeList.size();
        barView.setLikeCountShow(1, likeAllSize);
        if (likeList != null && likeList.size() > 0) {//我的喜欢列表 > 0
            this.recommendList.clear();
            this.recommendList.addAll(recommendList);
            boolean isRecommend = false;
            if (recommendList.size() > 0) {
                isRecommend = true;
            }
            adapter.initData(false, dataAllList);
            adapter.appendData(this.recommendList);
            adapter.showRecomend(isRecommend);
            adapter.notifyDataSetChanged();
        } else {
            dataAllList.clear();
            refreshLayout.finishRefresh();
            adapter.initData(false, dataAllList);
            adapter.appendData(recommendList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the given activity sliding in from the right, with no exit animation.
     */
    void enterActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_from_right, 0);
    }

    /**
     * Clears likes, then requests logged-out recommendations, which arrive through
     * getRecommendViewLogout.
     */
    private void noLogin() {
        dataAllList.clear();
        presenter.getRecommendListLogout();
    }

    @Subscribe
    public void login(LoginEvent event) {
        if (event.getResponse() == null) {
            noLogin();
        } else {
            loadingLayout.showLoading();
            pageNum = 1;
            presenter.getLikeList(pageNum, 10);
        }
    }

    /**
     * 获取我的喜欢列表
     */
    private void getLiskInfo() {
        presenter.getLikeList(pageNum, 10);
    }

    /**
     * 获取推荐列表
     */
    private void getRecommendInfo() {
        // The endpoint is chosen by the cached user in UserHelper, not by the stored user id that
        // initData checks.
        UserResponse userResponse = UserHelper.getUserResponse();
        if (userResponse == null) {
            presenter.getRecommendListLogout();
        } else {
            presenter.getRecommendLikeLogin();
        }
    }

    @Subscribe
    public void loginOut(LoginOutEvent event) {
        noLogin();
    }

    @Override
    public boolean supportEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it touches views. The refresh flag triggers a full reload.
     * Otherwise the event either loads likes when none are held or patches one product's like
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LikeEvent likeEvent) {
        pageNum = 1;
        if (likeEvent.isRefresh() == true) {
            initData();
        } else {
            if (dataAllList.size() == 0) {
                // Asks for 15 items: a full page of 15 is not 10, so refreshLikeList goes straight
                // to recommendations after it.
                presenter.getLikeList(pageNum, 15);
            } else {
                // The toast appears only for a like, and only when the event's flag is not set.
                if (likeEvent.isFlag() != true && likeEvent.isLike() == true) {
                    ToastUtil.toast("已加入心愿单");
                }

                // Matches by product id in both lists and sets the flag on the shared objects,
                // then redraws everything with one notify.
                for (ProductListResponse productListResponse : recommendList) {
                    if (productListResponse.getProductId().equals(likeEvent.getProductId())) {
                        productListResponse.setLike(likeEvent.isLike());
                    }
                }

                for (ProductListResponse productListResponse : dataAllList) {
                    if (productListResponse.getProductId().equals(likeEvent.getProductId())) {
                        productListResponse.setLike(likeEvent.isLike());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * fragment是否已经对用户可见；
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            recyclerView.scrollToPosition(0);
            initData();
        }

    }

    @Subscribe
    public void setTarLike(LikeShowEvent event) {
        barView.setLikeCountShow(event.getItem(), likeAllSize);

    }
}
