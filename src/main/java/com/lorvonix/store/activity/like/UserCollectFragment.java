/*
 * Shows the user's wish list as a swipeable card pager above a two-column recommendation grid,
 * with pull-to-refresh and an empty state. initData resets paging and either asks LikePresenter
 * for liked products in pages of 10 or, with no stored user id, for logged-out recommendations.
 * refreshLikeList gathers pages into dataAllList and keeps requesting while pages come back full,
 * then asks for recommendations. getRecommendViewLogout stores them, and showCollectInfo rebuilds
 * the pager and refreshes the grid. Login, logout and like events re-run these paths or patch the
 * like flag of matching products in place.
 */
package com.lorvonix.store.activity.like;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lorvonix.store.R;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.adapter.LikeAdapter;
import com.lorvonix.store.adapter.ViewPagerAdapter;
import com.lorvonix.store.base.fragment.BaseFragment;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.ErrorCodeEnum;
import com.lorvonix.store.baselib.utils.DisplayUtil;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.view.ZoomOutPageTransformer;
import com.lorvonix.store.baselib.widget.TitleBarView;
import com.lorvonix.store.event.LikeEvent;
import com.lorvonix.store.event.LoginEvent;
import com.lorvonix.store.event.LoginOutEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.like.impl.LikePresenter;
import com.lorvonix.store.utils.MyNetWorkUtil;
import com.lorvonix.store.view.LikeBagView;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCollectFragment extends BaseFragment implements LikeBagView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Not view-bound; taken from getTitleBar in initView and used to show the title and the "card
     * n of total" count.
     */
    TitleBarView barView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.v_collect_info)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.rcy_collect_recommend)
    RecyclerView recyclerView;
    @BindView(R.id.viewpager_like_header)
    ViewPager viewPager;
    /**
     * Card fragments currently in the pager; they are removed from the fragment manager before
     * each rebuild.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @BindView(R.id.layout_like_header_container)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.v_collect_empty)
    ConstraintLayout vCollectEmpty;
    @BindView(R.id.text_like_empty_header_go)
    TextView btnSelect;

    private ViewPagerAdapter mViewPagerAdapter;
    private LikeAdapter adapter;
    private GridLayoutManager layoutManager;
    private LikePresenter presenter;
    /**
     * Every liked product gathered across pages; it drives both the pager cards and the
     * empty-state choice.
     */
    private ArrayList<ProductListResponse> dataAllList = new ArrayList<>();
    private List<ProductListResponse> recommendList = new ArrayList<>();
    /**
     * One-based page to request next; reset to 1 on every full reload so the first reply replaces
     * the list instead of appending.
     */
    private int pageNum = 1;
    /**
     * Pager position restored after each rebuild; nothing in this class changes it.
     */
    private int currentItem = 0;
    /**
     * Liked-product total, kept so the page listener can show position+1 of this count.
     */
    private int likeAllSize = 0;



    /**
     * Also stores the presenter in a field, because initView's adapter and the request methods
     * need it.
     */
    @Override
    protected Presenter createPresenter() {
        return presenter = new LikePresenter(this);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_collect;
    }

    /**
     * initView must come first: it creates myNetWorkUtil and wires the views that initData
     * touches.
     */
    @Override
    protected void init() {
        super.init();
        initView();
        initData();
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    private void initView() {
        barView = getTitleBar();
        barView.setTitleText(R.string.wish_list);

        // Load-more is off because further pages are requested automatically from refreshLikeList.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LikeAdapter(getActivity(), getActivity().getSupportFragmentManager(), presenter, this, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.appendData(dataAllList);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        barView = getTitleBar();
        barView.setTitleText(R.string.wish_list);
        myNetWorkUtil = new MyNetWorkUtil();
        // When offline at creation, stop any refresh spinner and show the connection error instead
        // of content.
        if (!myNetWorkUtil.isNetworkConn(getContext())) {
            refreshLayout.finishRefresh();
            showError(loadingLayout, ErrorCodeEnum.CONNECT_ERROR.code);
        }
        btnSelect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The cast assumes the host is NewMainActivity. The null check covers a fragment
                // no longer attached to an activity.
                NewMainActivity activity = (NewMainActivity) getActivity();
                if (activity != null) {
                    activity.viewPager.setCurrentItem(1);
                    activity.tabLayout.getTabAt(1).select();
                    activity.jumpSelectPage("LIKE");
                }
            }
        });
    }

    /**
     * With no stored user id (null or empty), only logged-out recommendations are requested.
     * Otherwise the first page of 10 likes is requested, and recommendations follow from
     * refreshLikeList.
     */
    @Override
    protected void initData() {

        pageNum = 1;
        recommendList.clear();
        String userCode ;
        if (!myNetWorkUtil.isNetworkConn(getContext())) {
            refreshLayout.finishRefresh();
            showError(loadingLayout, ErrorCodeEnum.CONNECT_ERROR.code);
            // Offline also drops the cached likes, so a later successful load starts from an empty
            // list.
            dataAllList.clear();
        } else {
            userCode = PreferenceModel.instance().getUserId();
            if (TextUtils.isEmpty(userCode)) {
                presenter.getRecommendListLogout();
            } else {
                presenter.getLikeList(pageNum, 10);

            }
        }
    }

    private void getLiskInfo() {
        presenter.getLikeList(pageNum, 10);
    }

    /**
     * Picks the recommendation request by whether UserHelper holds a cached user response, not by
     * the stored user id used in initData.
     */
    private void getRecommendInfo() {
        UserResponse userResponse =  UserHelper.getUserResponse();
        if (userResponse == null) {
            presenter.getRecommendListLogout();
        } else {
            presenter.getRecommendLikeLogin();
        }
    }

    /**
     * Treats the user as signed out: likes are cleared so showCollectInfo will show the empty
     * state once recommendations arrive.
     */
    private void noLogin() {
        dataAllList.clear();
        presenter.getRecommendListLogout();
    }

    @Subscribe
    public void login(LoginEvent event) {
        // A login event without a response counts as signed out. Otherwise a loading view shows
        // while likes reload from page 1.
        if (event.getResponse() == null) {
            noLogin();
        } else {
            loadingLayout.showLoading();
            pageNum = 1;
            presenter.getLikeList(pageNum, 10);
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
     * Left empty; this fragment handles lists through refreshLikeList and getRecommendViewLogout
     * instead.
     */
    @Override
    public void refreshRecommendAndLikeList(List<ProductListResponse> likeList, List<ProductListResponse> recommendList) {
    }

    @Override
    public void refreshLikeList(List<ProductListResponse> likeList) {
        // Page 1 replaces the list and later pages append. With 23 likes, pages of 10, 10 and 3
        // arrive: the first two each advance pageNum and fetch again, and the 3-item page triggers
        // recommendations. With exactly 20 likes, a third request returns 0 items before
        // recommendations load.
        if(pageNum==1){
            dataAllList.clear();
            dataAllList.addAll(likeList);
        }else {
            dataAllList.addAll(likeList);
        }
        // A full page means more may follow; otherwise load recommendations
        if (likeList.size() == 10) {
            pageNum++;
            getLiskInfo();
        } else {
            getRecommendInfo();
        }
    }

    @Override
    public void showErrorInfo(int code, String message) {
        // Stops the pull-to-refresh spinner so a failed load does not leave it running.
        refreshLayout.finishRefresh();
        showError(loadingLayout, code);
    }

    @Override
    public void getRecommendViewLogout(List<ProductListResponse> data) {
        // Replaces rather than adds, so repeated loads do not stack old recommendations.
        recommendList.clear();
        recommendList.addAll(data);
        showCollectInfo();
    }

    private void showCollectInfo(){
        loadingLayout.showContent();
        refreshLayout.finishRefresh();
        // The empty panel and the pager container are shown exclusively of each other, based only
        // on the liked list.
        if (dataAllList == null || dataAllList.size() == 0) {
            vCollectEmpty.setVisibility(View.VISIBLE);
            mRelativeLayout.setVisibility(View.GONE);
        } else {
            vCollectEmpty.setVisibility(View.GONE);
            mRelativeLayout.setVisibility(View.VISIBLE);
        }
        initViewPager();
        likeAllSize = dataAllList.size();
        // Starts the title count at card 1 of likeAllSize, matching the pager's first page.
        barView.setLikeCountShow(1,likeAllSize);
        // The grid is told whether any recommendations exist, so an empty response can hide that
        // section.
        boolean isRecommend = recommendList.size() > 0 ? true : false;
        adapter.appendData(recommendList);
        adapter.showRecomend(isRecommend);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the card pager from dataAllList, one ProductLikeFragment per liked product, each
     * receiving its product serialized to a JSON string.
     */
    private void initViewPager() {


        if(fragmentList.size()>0){

            FragmentTransaction ft=getFragmentManager().beginTransaction();
            for (Fragment f:fragmentList) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            // Runs the removal right away, so the new adapter does not find the old card fragments
            // still attached.
            getFragmentManager().executePendingTransactions();

        }
        fragmentList.clear();
        if(mViewPagerAdapter!=null){
            mViewPagerAdapter=null;
        }
        mViewPagerAdapter = new ViewPagerAdapter(getFragmentManager());
        // Cards have a fixed 290×480 dp size, converted to pixels for the current screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(getContext(), 290), DisplayUtil.dip2px(getContext(), 480));
        // Turning off clipping on the pager and its container lets neighbouring cards show outside
        // the pager's bounds.
        viewPager.setClipChildren(false);
        mRelativeLayout.setClipChildren(false);
        viewPager.setLayoutParams(params);
        for (int i = 0; i < dataAllList.size(); i++) {
            fragmentList.add(ProductLikeFragment.newInstance(JSON.toJSONString(dataAllList.get(i))));
        }
        mViewPagerAdapter.setFragments(fragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Keeps up to three cards on each side of the current one alive, so swiping does not
        // recreate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(0);
        viewPager.setCurrentItem(currentItem);
        // Touches on the wider container are forwarded to the pager, so swipes on the visible side
        // cards also turn pages.
        mRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return viewPager.dispatchTouchEvent(event);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting position 0 shows 1 of likeAllSize.
                barView.setLikeCountShow(position+1,likeAllSize);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Runs on the main thread because it updates views. A refresh event reloads everything, and an
     * empty list loads a first page of 15. Otherwise the like flag is changed in place on every
     * product with the event's id in both lists, and the grid redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LikeEvent likeEvent) {
        // Reset first so any reply from the loads below replaces dataAllList rather than appending
        // to it.
        pageNum = 1;
        if (likeEvent.isRefresh()) {
            initData();
        } else {
            if (dataAllList.size() == 0) {
                presenter.getLikeList(pageNum, 15);
            } else {
                // The toast appears only for a like without the event flag set.
                if (!likeEvent.isFlag()) {
                    if (likeEvent.isLike()) {
                        ToastUtil.toast("已加入心愿单");
                    }
                }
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the grid returns to the top and all data reloads
        // from page 1.
        if (isVisibleToUser) {
            recyclerView.scrollToPosition(0);
            initData();
        }
    }
}
