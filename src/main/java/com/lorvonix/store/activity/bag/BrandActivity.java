/*
 * Shows a brand page: a collapsing header with the brand's background, logo, names and description
 * above a two-column product grid that pages through the brand's items. Each call to initData asks
 * BrandPresenter for both the brand info and one page of products. The two answers arrive
 * separately in refreshBrandInfoData and refreshBrandListData. Two flags and pendingBrandList make
 * refreshData draw a page only once both answers are in. Item taps open the bag product details
 * screen, and ProductListEvent posts from the event bus make the adapter re-append the cached
 * list.
 */
package com.lorvonix.store.activity.bag;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.adapter.BagDetailsAdapter;
import com.lorvonix.store.adapter.BrandAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.ErrorCodeEnum;
import com.lorvonix.store.event.ProductListEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.BrandTopicVo;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.bag.impl.BrandPresenter;
import com.lorvonix.store.utils.AppBarStateChangeListener;
import com.lorvonix.store.utils.MyNetWorkUtil;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.view.BrandView;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/*品牌专区界面
 *
 * */
public class BrandActivity extends BaseSwipeBackActivity implements BrandView, BrandAdapter.OnItemListener, BagDetailsAdapter.OnBagItemListener {
    @BindView(R.id.show_info)
    RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_top_back)
    ImageView imgBack;
    @BindView(R.id.brand_appbar)
    AppBarLayout barLayoutBrand;
    @BindView(R.id.toolbar_brand)
    Toolbar rlTittle;
    @BindView(R.id.tv_top_title)
    TextView tvTopRitle;
    @BindView(R.id.image_brand_header_bg)
    ImageView bgImageView;
    @BindView(R.id.text_brand_header_name)
    TextView nameTextView;
    @BindView(R.id.image_brand_header_logo)
    ImageView logoImageView;
    @BindView(R.id.brand_remark_some)
    RelativeLayout brandRemakSomeView;
    @BindView(R.id.brand_remark)
    TextView brandRemarkSome;
    @BindView(R.id.brand_remark_all)
    RelativeLayout brandRemarkAllView;
    @BindView(R.id.brand_remark_all_text)
    TextView brandAllRemark;
    @BindView(R.id.brand_remark_all_button)
    ImageView brandRemarkAllButton;
    @BindView(R.id.brand_remark_some_button)
    ImageView brandRemarkSomeButton;
    private GridLayoutManager layoutManager;
    private BrandAdapter adapter;
    private BrandPresenter presenter;


    private String id;
    private BrandTopicVo brandTopicVo;
    /**
     * Set when a product page arrives and cleared by refreshData once that page has been drawn.
     */
    private boolean isBrandListDataOk = false;
    /**
     * Starts true so the very first product page can be drawn even if the brand info has not
     * arrived yet. After each drawn page it is false until refreshBrandInfoData sets it again.
     */
    private boolean isBrandInfoDataOk = true;

    @Override
    protected Presenter createPresenter() {
        presenter = new BrandPresenter(this);
        return presenter;
    }


    @Override
    protected void init() {
        super.init();
        // The brandId extra is sent with both the brand info and the product list requests.
        id = getIntent().getStringExtra("brandId");
        initView();
        // The loading view stays up until refreshBrandListData switches it to content.
        loadingLayout.showLoading();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    private void initTitle() {
        getTitleBar().setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE);
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private List<ProductListResponse> productListResponses = new ArrayList<>();
    /**
     * Holds the latest product page so refreshBrandInfoData can draw it if the list answer came
     * first and was held back.
     */
    private List<ProductListResponse> pendingBrandList;
    private int pageNum = 1;
    private final int pageSize = 10;
    private final float TOP_HEIGHT = 220;
    private final float BOTTOM_HEIGHT = 287;
    private final float MIN_HEIGHT = 50;

    private void initView() {
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.gary_background));
        adapter = new BrandAdapter(this, presenter, this);
        recyclerView.setAdapter(adapter);
        // The cached list is still empty here, so this only gives the adapter its starting state.
        adapter.appendData(productListResponses, false, null);
        adapter.setOnItemListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 and drops the cache. The adapter itself is reset in
                // refreshData when the page 1 answer is drawn.
                pageNum = 1;
                productListResponses.clear();
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                initData();
            }
        });
        rlTittle.setTitle("");
        imgBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    private void changeTittleUi(RecyclerView recyclerView) {


    }

    /**
     * Every load, including load-more, requests the brand info again along with the next product
     * page.
     */
    @Override
    protected void initData() {
        myNetWorkUtil = new MyNetWorkUtil();
        if (!myNetWorkUtil.isNetworkConn(this)) {//没网络
            showError(loadingLayout, ErrorCodeEnum.CONNECT_ERROR.code);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {//有网络
            presenter.getBrandInfoData(id);
            // Sends the current user id, the page index and the fixed page size of 10.
            presenter.getBrandListData(id,presenter.getUserId(),pageNum,pageSize, SourceClickUtils.getSourceURL(this));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_brand;
    }

    @Override
    public void showCouponDialog(int type, String couponName) {
    }

    @Override
    public void refreshBrandListData(List<ProductListResponse> productInfoDtos) {
        loadingLayout.showContent();
        isBrandListDataOk = true;
        // Kept in case the info answer is still outstanding and this page has to wait.
        pendingBrandList = productInfoDtos;
        refreshData(productInfoDtos);
    }

    @Override
    public void refreshBrandInfoData(BrandTopicVo brandTopicInfoVo) {
        // The pull indicators are ended when the info answer arrives rather than when the product
        // page arrives.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        brandTopicVo = brandTopicInfoVo;
        isBrandInfoDataOk = true;
        setContent();
        // If the product page came first and was held back, it is drawn now that both answers are
        // in.
        if (isBrandListDataOk) {
            refreshData(pendingBrandList);
        }
        // The toolbar title puts the local name before the English name, the reverse of the header
        // name in setContent.
        tvTopRitle.setText(brandTopicVo.getBrandName()+" "+brandTopicVo.getBrandEnglishName());
        // The compact toolbar title is shown only when the app bar is fully collapsed; in the
        // expanded and in-between states the header shows the brand instead.
        barLayoutBrand.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    tvTopRitle.setVisibility(View.GONE);
                    rlTittle.setTitle("");
                } else if (state == State.COLLAPSED) {
                    rlTittle.setTitle("");
                    tvTopRitle.setVisibility(View.VISIBLE);
                } else {
                    rlTittle.setTitle("");
                    tvTopRitle.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fills the header from brandTopicVo, checking each field for null. A missing name or
     * description clears its text, but a missing image URL leaves whatever image was already
     * showing.
     */
    public void setContent() {
        //设置图片
        if (brandTopicVo != null && brandTopicVo.getBrandBgUrl() != null) {
            LoadImageView.loadImageByUrl(BrandActivity.this, bgImageView, brandTopicVo.getBrandBgUrl());
        }
        if (brandTopicVo != null && brandTopicVo.getBrandName() != null) {
            nameTextView.setText(brandTopicVo.getBrandEnglishName()+" "+brandTopicVo.getBrandName());
        } else {
            nameTextView.setText("");
        }
        if (brandTopicVo != null && brandTopicVo.getBrandLogo() != null) {
            LoadImageView.loadImageByUrl(BrandActivity.this, logoImageView, brandTopicVo.getBrandLogo());
        }
        if (brandTopicVo != null && brandTopicVo.getBrandDesc() != null) {
            brandRemarkSome.setText(brandTopicVo.getBrandDesc());
            brandAllRemark.setText(brandTopicVo.getBrandDesc());
        } else {
            brandRemarkSome.setText("");
            brandAllRemark.setText("");
        }
        // The short and full description panels swap visibility on tap, so exactly one of them is
        // shown after each tap.
        brandRemakSomeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brandRemarkAllView.setVisibility(View.VISIBLE);
                brandRemakSomeView.setVisibility(View.GONE);
            }
        });
        brandRemarkAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brandRemarkAllView.setVisibility(View.GONE);
                brandRemakSomeView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void refreshData(List<ProductListResponse> productInfoDtos) {
        // Draws only when both answers are in. For example, if the first page arrives before the
        // info, the list flag is set and the info flag is still true, so the page is drawn at
        // once. If the info arrives first on a later load, the list flag is false, so nothing
        // happens until the page arrives.
        if (isBrandInfoDataOk && isBrandListDataOk) {
            // Page 1 replaces the cached list; later pages extend it.
            if (pageNum == 1) {
                productListResponses.clear();
                productListResponses.addAll(productInfoDtos);
            } else {
                productListResponses.addAll(productInfoDtos);
            }
            if (productInfoDtos.size() > 0) {
                if (pageNum == 1) {
                    // On page 1 the adapter is reset with the brand info before the new rows are
                    // appended.
                    adapter.initData(false,brandTopicVo);
                }
                adapter.appendData(productInfoDtos, false, null);
                adapter.notifyDataSetChanged();
                refreshLayout.setNoMoreData(false);
            } else {
                // An empty page tells the refresh layout that there is no more data.
                refreshLayout.setNoMoreData(true);
            }
            // Both flags are cleared so the next load again waits for a fresh pair of answers.
            isBrandListDataOk = false;
            isBrandInfoDataOk = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both item callbacks open the same details screen, passing the product id under the productID
     * key.
     */
    @Override
    public void onClikc(String id) {
        Intent intent = new Intent(getApplicationContext(), BagProductDetailsActivity.class);
        intent.putExtra("productID", id);
        startActivity(intent);
    }

    @Override
    public void onClickItem(String id) {
        Intent intent = new Intent(getApplicationContext(), BagProductDetailsActivity.class);
        intent.putExtra("productID", id);
        startActivity(intent);
    }

    /**
     * Delivered only because supportEventBus returns true. It re-appends the whole cached list
     * with the flag set and the event's id.
     */
    @Subscribe
    public void listProduct(ProductListEvent event) {
        adapter.appendData(productListResponses, true, event.getId());
        adapter.notifyDataSetChanged();
    }
}
