/*
 * Shows a paged list of flash-sale or limited-time-discount activities. The "category" extra from
 * the Intent is compared with HomeSpikeTypeEnum.Spike to choose the title. initView sends the
 * first request, registers HomeProductSpikeViewBinder for HomeAllmodule rows and ties refresh and
 * load-more to pageNum. Results arrive in showAllActivity and showInfo, which converts them
 * through HomeLimitDto into homeAllmodules for the MultiTypeAdapter, while errorMag steps the page
 * back. supportEventBus turns on EventBus delivery, so a SpikeFinishEvent makes spikefinish redraw
 * the current rows.
 */
package com.lorvonix.store.activity.homepage;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.HomeSpikeTypeEnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.dto.home.HomeLimit;
import com.lorvonix.store.dto.home.HomeLimitDto;
import com.lorvonix.store.event.SpikeFinishEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.HomeModuleFlashField;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.homepage.IFlashLimlitPresent;
import com.lorvonix.store.presenter.homepage.impl.FlashLimlitPresent;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.view.FlashLimitInfoView;
import com.lorvonix.store.viewholder.home.HomeProductSpikeViewBinder;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 秒杀或者限时折扣 列表
 */
public class BagLimitListActivity extends BaseSwipeBackActivity implements
        FlashLimitInfoView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.show_info)
    RecyclerView recyclerView;

    @BindView(R.id.load_view)
    LoadingLayout loadView;

    private LinearLayoutManager layoutManager;
    private int category;
    private MultiTypeAdapter adapter;
    private IFlashLimlitPresent iFlashLimlitPresent;
    /**
     * One-based page index. showInfo reads it to choose between replacing and appending, and
     * errorMag lowers it after a failed later page.
     */
    private int pageNum = 1;
    /**
     * Rows accumulated over all loaded pages. The adapter shows exactly this list.
     */
    private List<HomeAllmodule> homeAllmodules = new ArrayList<>();
    private List<HomeLimit> homeLimits = new ArrayList<>();

    @Override
    protected Presenter createPresenter() {
        return iFlashLimlitPresent = new FlashLimlitPresent(this);
    }

    @Override
    protected void init() {
        super.init();
        // The category must be read before initTitle, because the title depends on it. Like the
        // page requests, it defaults to 0.
        this.category = getIntent().getIntExtra("category", 0);
        initTitle();
        initView();
    }

    private void initTitle() {
        getTitleBar().setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE);
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        // Only the Spike value gives the flash-sale title. Every other category, including a
        // missing extra, gets the discount title.
        String type = category == HomeSpikeTypeEnum.Spike.getValue() ? "百格秒杀" : "限时折扣";
        getTitleBar().setTitleText(type);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        refreshLayout.setEnableOverScrollBounce(true);
        layoutManager = new LinearLayoutManager(BagLimitListActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        // The adapter already exists at this point, so showInfo can call setItems on it. Binder
        // registration and setAdapter follow in this same call.
        initData();
        adapter.register(HomeAllmodule.class).to(new HomeProductSpikeViewBinder(1))
                .withClassLinker(new ClassLinker<HomeAllmodule>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<HomeAllmodule, ?>> index(int position, @NonNull HomeAllmodule homeAllmodule) {
                        // Every row maps to the same binder, whatever its position or content.
                        return HomeProductSpikeViewBinder.class;
                    }
                });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so showInfo appends the result.
                pageNum++;
                initData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // homeAllmodules is not cleared here. showInfo replaces it when the page-1
                // response arrives.
                homeLimits.clear();
                initData();
            }
        });

    }

    @Override
    protected void initData() {
        initInfo();
    }

    private void initInfo() {
        // The page size of 10 matches the threshold in showInfo.
        iFlashLimlitPresent.getAllActvity(category, pageNum, 10);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_spike_list;
    }

    @Override
    public void showAllActivity(List<HomeModuleFlashField> homeModuleFlashFields) {
        showInfo(homeModuleFlashFields);
    }

    @Override
    public void getFlashSaleInfo(HomeModuleFlashField homeModuleFlashFields) {

    }

    private void showInfo(List<HomeModuleFlashField> homeModuleFlashFields) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty first page shows the empty state.
        if (pageNum == 1 && CheckUtil.isEmpty(homeModuleFlashFields)) {
            loadView.setEmptyMessage(R.string.no_article);
            loadView.showEmpty();
        } else {
            // Each response is converted on its own, and only the result is merged into the
            // accumulated rows.
            List<HomeAllmodule> limitsm = new HomeLimitDto().getLimits(homeModuleFlashFields);
            if (pageNum == 1) {
                homeAllmodules.clear();
                homeAllmodules.addAll(limitsm);
            } else {
                homeAllmodules.addAll(limitsm);
            }
            // The whole accumulated list is set again rather than only the new rows.
            adapter.setItems(homeAllmodules);
            adapter.notifyDataSetChanged();
            // The end-of-data check counts the raw fields, not the converted rows. For example, 10
            // fields keep load-more enabled, while 4 mark the end.
            if (homeModuleFlashFields.size() >= 10) {
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setNoMoreData(true);
            }
        }
    }


    @Override
    public void getInfo(List<ProductListResponse> productListResponses) {

    }

    @Override
    public void showCouponDialog(int couponNumber, String couponValue) {

    }

    /**
     * Errors finish the refresh and load-more spinners and step back a failed page.
     */
    @Override
    public void errorMag(int num, String message) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failure on page 1 leaves pageNum at 1. A failed page 3 goes back to 2, so the next
        // pull requests 3 again.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }


    // 监听秒杀结束
    @Subscribe
    public void spikefinish(SpikeFinishEvent spikeFinishEvent) {
        // Sets the unchanged list again and redraws it, so every visible row is rebound when a
        // spike ends.
        adapter.setItems(homeAllmodules);
        adapter.notifyDataSetChanged();
    }
}
