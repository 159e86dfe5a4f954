/*
 * Shows one product's detail page: a list driven by BagDetailsAdapter that holds the product
 * details, its content blocks and a recommendation list, plus a bottom bar for ordering,
 * wishlisting and customer service. init reads productID from the intent, and initData asks
 * BagDetailsPresenter for the details and, until the first pause, for the recommendations. The
 * presenter answers through refreshDetailsContent and refreshRecommendList, each of which sets a
 * flag; setAdapterData fills the adapter only once both flags are set, then clears them. Scrolling
 * drives the fading top bar through topShow and setTopAlpha. Adapter callbacks and EventBus events
 * open dialogs, run actions that were waiting for login, or start the share and share-key flows.
 */
package com.lorvonix.store.activity.details;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.bag.BrandActivity;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.adapter.BagDetailsAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.enums.ErrorCodeEnum;
import com.lorvonix.store.baselib.enums.ProductOrderExplainEnum;
import com.lorvonix.store.baselib.enums.ShopStateEnum;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.dialog.SelfDialog;
import com.lorvonix.store.dialog.ShareDialog;
import com.lorvonix.store.event.DialogEvent;
import com.lorvonix.store.event.LikeEvent;
import com.lorvonix.store.event.LoginEvent;
import com.lorvonix.store.event.ProductCollectEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.model.UserLikeModel;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.AnnouncementResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.ProductContentVo;
import com.lorvonix.store.networkapi.response.ProductDetailCommentResponse;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.details.impl.BagDetailsPresenter;
import com.lorvonix.store.utils.MyNetWorkUtil;
import com.lorvonix.store.utils.SelectLike;
import com.lorvonix.store.utils.SnappingLinearLayoutManager;
import com.lorvonix.store.utils.SystemUtils;
import com.lorvonix.store.utils.TextUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.BagDetailsView;
import com.lorvonix.store.widget.BaseRefreshNoFootMatchView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity implements the view interface and every adapter callback itself, so the presenter,
 * the adapter and the share dialog all call back into this one object; initView registers the
 * adapter listeners and share() registers the key listener.
 */
public class BagDetailsActivity extends BaseSwipeBackActivity implements BagDetailsView,
        BagDetailsAdapter.OnShareListener, BagDetailsAdapter.OnBrandClickListener, BagDetailsAdapter.OnBagItemListener,
        BagDetailsAdapter.OnClickTypeListener, BagDetailsAdapter.OnClickCouponListener, BagDetailsAdapter.OnReliefListener,
        BagDetailsAdapter.OnRentListener, ShareDialog.KeyListener, BagDetailsAdapter.OnMoreListener {

    @BindView(R.id.back)
    ImageView backImage;
    @BindView(R.id.layout_bag_details_phone)
    RelativeLayout phoneLayout;
    @BindView(R.id.load_view)
    BaseRefreshNoFootMatchView refreshNoFootView;
    /**
     * Order button; shopState sets its label, its color and whether it can be clicked.
     */
    @BindView(R.id.layout_bag_details_buy)
    Button buyLayout;
    @BindView(R.id.image_bag_details_collect)
    ImageView collectImageView;
    @BindView(R.id.layout_bag_details_collect)
    RelativeLayout collectLayout;
    /**
     * Hidden from init until details arrive, and hidden again by showError.
     */
    @BindView(R.id.layout_bag_details_bottom)
    LinearLayout bottomLayout;
    /**
     * Bubble over the wishlist button; shwoBubble shows it and the first touch on the list hides
     * it.
     */
    @BindView(R.id.collect_remind)
    ImageView collectRemind;

    /**
     * 分享图片按钮
     */
    @BindView(R.id.share_image)
    ImageView topImageView;
    /**
     * Root of the overlay bar; the last branch of topShow makes its background transparent.
     */
    @BindView(R.id.top_view)
    ConstraintLayout topView;
    /**
     * Background layer whose alpha follows the scroll offset in topShow.
     */
    @BindView(R.id.top_back_view)
    View topBackView;
    /**
     * Shown instead of topMenuView when the product has no content blocks; refreshDetailsContent
     * sets its text.
     */
    @BindView(R.id.top_title)
    TextView topTitleTv;

    /**
     * 顶部布局
     */
    @BindView(R.id.top_menu)
    LinearLayout topMenuView;
    /**
     * 左侧布局
     */
    @BindView(R.id.top_info_view)
    ConstraintLayout topInfoView;
    @BindView(R.id.top_info_text)
    TextView topInfoTv;
    @BindView(R.id.info_part)
    View topInfoPartView;
    /**
     * 右侧布局
     */
    @BindView(R.id.top_detail_view)
    ConstraintLayout topDetailView;
    @BindView(R.id.top_detail_text)
    TextView topDetailTv;
    @BindView(R.id.detail_part)
    View topDetailPartView;

    /**
     * 包包详情适配器
     */
    private BagDetailsAdapter adapter;

    /**
     * The same instance that createPresenter hands to the base class; every network request and
     * subscription here goes through it.
     */
    private BagDetailsPresenter presenter;
    /**
     * 立即购买弹框
     */
    private BuyDialog buyDialog;
    /**
     * 包包商品详情信息
     */
    private ProductDetailResponse response;
    /**
     * 包包feed推荐
     */
    private List<ProductListResponse> recommendList;
    /**
     * 第一次进入
     */
    private boolean fristJoin = false;
    /**
     * 判断商品详情数据
     */
    private boolean isDetailsDataOk = false;
    /**
     * 判断推荐详情数据
     */
    private boolean isRecommendDataOk = false;
    /**
     * 获取收起参数
     */
    private int productVoType = 0;
    /**
     * Holds the most recent explanation dialog from getProductVo or shwoReliefInfo; each call
     * replaces it.
     */
    private ProductContenDialog productContenDialog;
    /**
     * 展示优惠券弹框
     */
    private ProductUserCouponDialog userCouponDialog;
    /**
     * 查看更多之前的count
     */
    private int count = -1;
    /**
     * 登录进入展示
     */
    private boolean showCoupon = false;
    /**
     * 登录进入收藏
     */
    private boolean collect = false;
    /**
     * 触摸列表后收藏气泡已消失
     */
    private boolean isCollect = false;
    /**
     * 是否已申请过存储权限
     */
    private boolean storagePermissionAsked = false;

    /**
     * Scroll position queries in onScrolled and setTopAlpha depend on this being the manager that
     * initView attaches to the list.
     */
    private SnappingLinearLayoutManager layoutManager;

    /**
     * 存储权限的请求码
     */
    public static final int EXTERNAL_STORAGE_REQ_CODE = 10;

    /**
     * 商品id
     */
    private String productID;
    /**
     * 加载菊花
     */
    private ProgressDialogView progressDialogView;

    @Override
    protected Presenter createPresenter() {
        // Stores the presenter in the field at the same moment it is returned, so later code can
        // use presenter directly.
        return presenter = new BagDetailsPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        // The activity itself serves as the progress view.
        progressDialogView = this;
        // Product id from the launching intent; the detail, recommendation, coupon and share
        // requests all use it.
        this.productID = getIntent().getStringExtra("productID");
        // The list stays in the loading state until refreshDetailsContent calls showContent or
        // showError replaces it with an error page.
        refreshNoFootView.getLoadingLayout().showLoading();
        // Kept hidden until details arrive, because the bottom bar's handlers read response.
        bottomLayout.setVisibility(View.GONE);
        initView();
        // Must run after initView, because it may open the customer service screen right away.
        parseIntent();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initView() {
        // Sets up the list: the layout manager, the adapter, every adapter callback, and
        // pull-to-refresh, which just runs initData again.
        layoutManager = new SnappingLinearLayoutManager(this, SnappingLinearLayoutManager
                .VERTICAL, false);
        layoutManager.setOrientation(SnappingLinearLayoutManager.VERTICAL);
        refreshNoFootView.getRecyclerView().setLayoutManager(layoutManager);
        adapter = new BagDetailsAdapter(this);
        refreshNoFootView.getRecyclerView().setAdapter(adapter);
        adapter.setOnBrandClickListener(this);
        adapter.setBagItemListener(this);
        adapter.setOnClickTypeListener(this);
        adapter.setOnClickCouponListener(this);
        adapter.setOnShareListener(this);
        adapter.setOnReliefListener(this);
        adapter.setOnRentListener(this);
        adapter.setOnMoreListener(this);
        refreshNoFootView.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        myNetWorkUtil = new MyNetWorkUtil();
        // Runs on pull-to-refresh and on each resume after a pause; with no network it shows the
        // connection error and sends no request.
        if (!myNetWorkUtil.isNetworkConn(this)) {
            showError(refreshNoFootView.getLoadingLayout(), ErrorCodeEnum.CONNECT_ERROR.code);
        } else {
            // Details are always reloaded; the two trailing arguments are passed as null.
            presenter.getBagDetails(productID, null, null);
            // 页面恢复时不再重复请求推荐列表
            if (!fristJoin) presenter.getRecommendAndLikeList(productID);
            else isRecommendDataOk = true;
            // The wishlist handler is attached only on the branch that starts a request.
            collectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    userCollect();
                }
            });
        }
    }

    private void userCollect() {
        // Toggles the wishlist state. A logged-in user gets a remove or an add request, chosen by
        // response.isLike(); anyone else is sent to login, and login() later calls this method
        // again.
        if (presenter.getUserId() != null && presenter.getUserId().length() > 0) {
            UserLikeRequest userLikeRequest = new UserLikeRequest();
            userLikeRequest.setProductId(response.getProductId());
            if (response.isLike()) {
                // On success the icon flips and both LikeEvent and ProductCollectEvent are posted,
                // so other screens can update; a reply whose flag is false leaves the state and
                // the icon unchanged.
                presenter.addSubscription(UserLikeModel.removeUserLikeProduct(presenter.getUserId(), response.getProductId())
                        .subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                            @Override
                            public void onSuccess(MsgResponse data) {
                                if (data.isFlag()) {
                                    response.setLike(false);
                                    collectImageView.setImageResource(R.drawable.un_collect);
                                    LikeEvent likeEvent = new LikeEvent();
                                    likeEvent.setProductId(response.getProductId());
                                    likeEvent.setLike(false);
                                    likeEvent.setRefresh(true);
                                    EventBus.getDefault().post(likeEvent);
                                    ProductCollectEvent productCollectEvent = new ProductCollectEvent();
                                    productCollectEvent.setProductId(response.getProductId());
                                    productCollectEvent.setLike(false);
                                    productCollectEvent.setRefresh(true);
                                    EventBus.getDefault().post(productCollectEvent);
                                }
                            }
                        })));
            } else {
                // The activity is passed to addUserLikeProduct only when the status parses as
                // ON_RENT; otherwise null is passed.
                BagDetailsActivity onRentActivity = null;
                if (ShopStateEnum.parse(response.getStatus()) == ShopStateEnum.ON_RENT)
                    onRentActivity = BagDetailsActivity.this;
                presenter.addSubscription(UserLikeModel.addUserLikeProduct(presenter.getUserId(), userLikeRequest, onRentActivity)
                        .subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                            @Override
                            public void onSuccess(MsgResponse data) {
                                if (data.isFlag()) {
                                    ToastUtil.toast("已加入心愿单");
                                    response.setLike(true);
                                    collectImageView.setImageResource(R.drawable.collected);
                                    LikeEvent likeEvent = new LikeEvent();
                                    likeEvent.setProductId(response.getProductId());
                                    likeEvent.setLike(true);
                                    likeEvent.setRefresh(true);
                                    EventBus.getDefault().post(likeEvent);
                                    ProductCollectEvent productCollectEvent = new ProductCollectEvent();
                                    productCollectEvent.setProductId(response.getProductId());
                                    productCollectEvent.setLike(true);
                                    productCollectEvent.setRefresh(true);
                                    EventBus.getDefault().post(productCollectEvent);
                                }
                            }
                        })));
            }
        } else {
            // 取消加载弹框
            dismissDialog();
            // Marks the wishlist action as pending; login() clears the flag and calls userCollect
            // again once a LoginEvent with a response arrives.
            collect = true;
            SelectLike.jumpToLoginPage(this, response.getProductId());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bag_details;
    }

    /**
     * 刷新商品详情图文详情
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void refreshDetailsContent(ProductDetailResponse response) {
        // Presenter callback for the detail request. The detail tab stays unclickable until
        // setTopAlpha raises alpha above 0.4.
        topDetailView.setClickable(false);
        // Stored before any helper runs, because shwoBubble, shopState, setAdapterData and the
        // click handlers all read this field. count keeps its first value across refreshes (-1
        // means it has not been set yet).
        this.response = response;
        // 引导界面
        showGuide();
        // 默认显示图文详情时
        if (count < 0) count = response.getCollapseParamsCount();
        // Broadcasts the current like state at load time, so other screens that show this product
        // match it even before any toggle.
        ProductCollectEvent productCollectEvent = new ProductCollectEvent();
        productCollectEvent.setProductId(response.getProductId());
        productCollectEvent.setLike(response.isLike());
        productCollectEvent.setRefresh(true);
        EventBus.getDefault().post(productCollectEvent);
        shwoBubble();
        // 停止刷新控件加载
        refreshNoFootView.getLoadingLayout().showContent();
        // 设置标题
        if (response.getBrandInfo() == null || StringUtils.isEmpty(response.getBrandInfo().getBrandEnglishName()))
            topTitleTv.setText(response.getProductName());
        else
            topTitleTv.setText(response.getBrandInfo().getBrandEnglishName() + " " + response.getProductName());
        // The bottom bar appears only now, after a successful detail response.
        bottomLayout.setVisibility(View.VISIBLE);

        // One of the two flags setAdapterData waits for; refreshRecommendList sets the other.
        isDetailsDataOk = true;
        // 设置商品状态
        shopState();
        // 顶部菜单
        topMenu();
        // 设置数据
        setAdapterData();
        // 初始化立即购买弹框
        buyDialog = new BuyDialog(this, response.getTrialPrice(), response.getSalePrice(), response, this);

        // 收藏状态
        collectImageView.setImageResource(response.isLike() ? R.drawable.collected : R.drawable.un_collect);
        // Customer service opens with the product's share URL and a fixed title as the consult
        // source.
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customerService(BagDetailsActivity.this, response.getShareUrl(), "商品详情", null);
            }
        });
    }

    private void showGuide() {
    }

    /**
     * 展示气泡提示
     */
    private void shwoBubble() {
        // The bubble shows only when a user id is stored, the status equals ON_RENT, the item is
        // not liked, and save() finds no stored productIds value.
        String userId = PreferenceModel.instance().getUserId();
        // 登录用户、在租且未收藏的商品,仅在首次时显示小气泡
        if (!StringUtils.isEmpty(userId) && response.getStatus() == ShopStateEnum.ON_RENT.type && !response.isLike() && !save()) {
            collectRemind.setVisibility(View.VISIBLE);
            // Once any non-empty id is stored here, save() returns true, so the bubble does not
            // show again for any product while that value remains.
            SpUtils.putString(BagDetailsActivity.this, "productIds", response.getProductId());
            // Returns false so the list still scrolls. Every touch, not just the first, sets
            // isCollect and rebuilds the adapter through moreTag.
            refreshNoFootView.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    //滑动商品的时候提示消失
                    isCollect = true;
                    moreTag();
                    collectRemind.setVisibility(View.GONE);
                    return false;
                }
            });
        }
    }

    private void moreTag() {
        // Rebuilds the adapter from the stored response and recommendations with the current count
        // and isCollect, adds the footer and redraws. Unlike setAdapterData, it appends no content
        // blocks.
        adapter.initData(true, response, recommendList, presenter, true, count, isCollect, BagDetailsActivity.this);
        adapter.addFoot();
        adapter.notifyDataSetChanged();
        refreshNoFootView.getLoadingLayout().showContent();
    }

    private boolean save() {
        // Returns true when the productIds preference holds any non-empty value, whichever product
        // it names.
        String allId = SpUtils.getString(this, "productIds");
        return allId != null && !StringUtils.isEmpty(allId) ? true : false;
    }

    /**
     * 包包/服饰商铺状态显示
     */
    private void shopState() {
        // Only ON_SHELVES turns on the order button with its own label; every other state puts the
        // state's name on a divider-colored button that cannot be clicked.
        ShopStateEnum state = ShopStateEnum.parse(response.getStatus());
        // Resets to the base color first, so the order button does not stay grey when a refresh
        // returns ON_SHELVES.
        buyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.base));
        if (state != ShopStateEnum.ON_SHELVES) {
            buyLayout.setText(state.name);
            buyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.divide_line));
            buyLayout.setClickable(false);
        } else {
            buyLayout.setText("去下单");
            buyLayout.setClickable(true);
        }
    }

    private void parseIntent() {
        final Intent intent = getIntent();
        // When the activity was started from a Unicorn notification, opens the service chat at
        // once and then swaps in an empty intent, so the extra is not handled a second time.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            customerService(this, null, null, null);
            setIntent(new Intent());
        }
    }

    private void customerService(Context context, String productUrl, String productTitle, ProductDetail productDetail) {
        // Builds a consult source from the URL and title. Links tapped inside chat messages go to
        // the in-app web page through WebUrlUtils. Unicorn is then initialised with the app key
        // and these options, and the service screen opens.
        ConsultSource source = new ConsultSource(productUrl, productTitle, null);
        source.productDetail = productDetail;
        // 消息中的链接用内置网页打开
        YSFOptions options = new YSFOptions();
        OnMessageItemClickListener messageItemClickListener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {
                Log.d(BagProductDetailsActivity.class.getName(), "onURLClicked: " + url);
                WebUrlUtils webUrlUtils = new WebUrlUtils();
                webUrlUtils.webHost(BagDetailsActivity.this, url, null, null);
            }
        };
        options.onMessageItemClickListener = messageItemClickListener;

        new YSFUserInfo();
        UserHelper.getUserResponse();
        // Initialisation happens on every call, immediately before the service screen opens.
        Unicorn.init(this, Constants.UnicornAppKey, options, null);
        Unicorn.openServiceActivity(context, staffName(), source);
    }

    // 指定客服名称
    private static String staffName() {
        return "乐包客服";
    }

    @Override
    public void refreshRecommendList(List<ProductListResponse> recommendList) {
        // Presenter callback for recommendations. The top share button gets its click handler only
        // here, so it does nothing until this list arrives.
        this.recommendList = recommendList;
        isRecommendDataOk = true;
        topImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
        setAdapterData();
        // Ends the pull-to-refresh animation even if details have not arrived yet.
        refreshNoFootView.getRefreshLayout().finishRefresh();
    }

    /**
     * 设置展示数据
     */
    private void setAdapterData() {
        // Registers a scroll listener that passes the scroll offset and the first visible position
        // to topShow.
        refreshNoFootView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(refreshNoFootView.getRecyclerView(), newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int top = recyclerView.computeVerticalScrollOffset();
                int itemPostion = layoutManager.findFirstVisibleItemPosition();
                int first = layoutManager.findLastVisibleItemPosition();
                int all = recyclerView.computeVerticalScrollRange();
                Log.d(BagDetailsActivity.class.getName(), "onScrolled: " + itemPostion + " " + first + " " + all);
                topShow(top, itemPostion);
            }
        });
        // Fills the adapter only after both details and recommendations have arrived, whichever
        // comes second. Both flags are then cleared, so the next refresh waits again; on a resume,
        // initData sets the recommendation flag at once, so only the details are awaited.
        if (isDetailsDataOk && isRecommendDataOk) {
            refreshNoFootView.getRefreshLayout().finishRefresh();
            adapter.initData(true, response, recommendList, presenter, true, count, isCollect, this);
            // The response's content blocks are appended to the rows that initData set up.
            adapter.appendData(response.getProductContentVo());
            adapter.notifyDataSetChanged();
            isDetailsDataOk = false;
            isRecommendDataOk = false;
        }
    }

    /**
     * 顶部距离
     *
     * @param top         列表滚动距离
     * @param itemPostion 第一个可见条目位置
     */
    private void topShow(int top, int itemPostion) {
        // The share button starts unclickable and is enabled again only in the first two branches.
        topImageView.setClickable(false);
        // With content blocks, the tab menu takes the place of the title.
        if (response.getProductContentVo() != null && response.getProductContentVo().size() > 0) {
            topMenuView.setVisibility(View.VISIBLE);
            topTitleTv.setVisibility(View.GONE);
        } else {
            topMenuView.setVisibility(View.GONE);
            topTitleTv.setVisibility(View.VISIBLE);
        }
        // Any scroll past the first item shows the bar in full: alpha 1 and a clickable share
        // button.
        if (itemPostion > 0) {
            setTopAlpha(1);
            topImageView.setVisibility(View.VISIBLE);
            topImageView.setClickable(true);
            topBackView.setAlpha(1);
        } else if (top > 1200) {
            topImageView.setVisibility(View.VISIBLE);
            topImageView.setClickable(true);
        } else if (top > 400 && top < 1200) {
            // Integer division makes alpha move in steps of 0.3: top 500 gives 0, top 700 gives
            // 0.3 and top 1000 gives 0.9.
            double fa = (top - 400) / 200 * 0.3;
            topBackView.setAlpha((float) fa);
            setTopAlpha((float) fa);

        } else {
            // Reached for offsets of 400 or less, and also for exactly 1200, which matches neither
            // strict bound.
            topBackView.setAlpha(0);
            setTopAlpha(0);
            topImageView.setVisibility(View.GONE);
            topImageView.setClickable(false);
            topView.setBackgroundColor(ContextCompat.getColor(this, R.color.alpha));
        }
    }

    private void setTopAlpha(float fa) {
        // Applies the alpha to both tab underlines and to whichever of menu or title is visible.
        // The detail tab takes clicks only above 0.4, so at the 0.3 step it stays off, and from
        // 0.6 up it is on.
        topInfoPartView.setAlpha(fa);
        topDetailPartView.setAlpha(fa);
        if (fa > 0.4) {
            topDetailView.setClickable(true);
        } else {
            topDetailView.setClickable(false);
        }
        if (response.getProductContentVo() != null && response.getProductContentVo().size() > 0) {
            topInfoPartView.setClickable(true);
            int itemPostion = layoutManager.findFirstVisibleItemPosition();
            // The info tab is highlighted while the first item is at the top; the detail tab is
            // highlighted once that item has scrolled off.
            if (itemPostion < 1) {
                topInfoTv.setTextColor(ContextCompat.getColor(this, R.color.UIColor));
                topInfoPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.UIColor));
                topDetailTv.setTextColor(ContextCompat.getColor(this, R.color.sub_title));
                topDetailPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            } else {
                topInfoTv.setTextColor(ContextCompat.getColor(this, R.color.sub_title));
                topInfoPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                topDetailTv.setTextColor(ContextCompat.getColor(this, R.color.UIColor));
                topDetailPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.UIColor));
            }

        }
        if (topMenuView.getVisibility() == View.VISIBLE) topMenuView.setAlpha(fa);
        if (topTitleTv.getVisibility() == View.VISIBLE) topTitleTv.setAlpha(fa);
    }

    private void topMenu() {
        // The info tab scrolls to item 0 and the detail tab to item 1. Each one highlights itself
        // at once, without waiting for setTopAlpha. NoDoubleClickListener handles the click
        // filtering.
        topInfoView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                refreshNoFootView.getRecyclerView().smoothScrollToPosition(0);
                topInfoTv.setTextColor(ContextCompat.getColor(BagDetailsActivity.this, R.color.UIColor));
                topInfoPartView.setBackgroundColor(ContextCompat.getColor(BagDetailsActivity.this, R.color.UIColor));
                topDetailTv.setTextColor(ContextCompat.getColor(BagDetailsActivity.this, R.color.sub_title));
                topDetailPartView.setBackgroundColor(ContextCompat.getColor(BagDetailsActivity.this, R.color.white));
            }
        });

        topDetailView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                refreshNoFootView.getRecyclerView().smoothScrollToPosition(1);
                topInfoTv.setTextColor(ContextCompat.getColor(BagDetailsActivity.this, R.color.sub_title));
                topInfoPartView.setBackgroundColor(ContextCompat.getColor(BagDetailsActivity.this, R.color.white));
                topDetailTv.setTextColor(ContextCompat.getColor(BagDetailsActivity.this, R.color.UIColor));
                topDetailPartView.setBackgroundColor(ContextCompat.getColor(BagDetailsActivity.this, R.color.UIColor));
            }
        });

    }

    /**
     * 展示购买弹框
     */
    @OnClick(R.id.layout_bag_details_buy)
    void showBuyDialog() {
        // buyDialog is created only in refreshDetailsContent. After the dialog opens, the list is
        // rebuilt through moreTag.
        buyDialog.show();
        moreTag();
    }

    /**
     * 隐藏购买弹框
     */
    @Subscribe
    public void dismissDialog(DialogEvent dialogEvent) {
        // Closes the buy dialog whenever a DialogEvent is posted. It does nothing before details
        // load or when the dialog is not showing.
        if (buyDialog != null && buyDialog.isShowing()) {
            buyDialog.dismiss();
        }
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    public void showError(int code, String message) {
        // For code 400010 with a logged-in user, the error page gives way to a recommended list
        // from getRecommendProductList; without a user, nothing changes. Any other code shows the
        // error state and hides the bottom bar.
        if (code == 400010) {
            if (presenter.getUserId() != null && presenter.getUserId().length() > 0) {
                presenter.addSubscription(ProductModel.getRecommendProductList(presenter.getUserId())
                        .subscribe(new WrapSubscriber<>(new SuccessAction<List<ProductListResponse>>() {
                            @Override
                            public void onSuccess(List<ProductListResponse> data) {
                                // The fifth argument is false here, unlike the other initData
                                // calls.
                                adapter.initData(true,response, data, presenter, false, count, isCollect, BagDetailsActivity.this);
                                adapter.addFoot();
                                adapter.notifyDataSetChanged();
                                refreshNoFootView.getLoadingLayout().showContent();
                            }
                        }, new ErrorAction() {
                            @Override
                            public void onError(int code, String errorMsg) {

                            }
                        })));
            }
        } else {
            showError(refreshNoFootView.getLoadingLayout(), code);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 分享
     */
    public void share() {
        // 先判断是否有权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The permission is requested the first time, and again whenever the system says a
            // rationale should be shown. After a denial without that rationale, the dialog opens
            // without the cover image.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || !storagePermissionAsked) {
                storagePermissionAsked = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
            } else {
                //不显示分享图片
                if (response != null) {
                    // A null cover means the share dialog gets no image.
                    ShareDialog shareDialog = new ShareDialog(BagDetailsActivity.this, BagDetailsActivity.this,
                            response.getShareUrl(), response.getProductName(), (String) null, R.style.Theme_Dialog_From_Bottom, 1, productID);
                    shareDialog.setKeyListener(this);
                    shareDialog.show();
                }
            }
        } else {
            if (response != null) {
                // With the permission granted, the product cover is passed as the share image.
                ShareDialog shareDialog = new ShareDialog(BagDetailsActivity.this, BagDetailsActivity.this,
                        response.getShareUrl(), response.getProductName(), response.getProductCover(), R.style.Theme_Dialog_From_Bottom, 1, productID);
                shareDialog.setKeyListener(this);
                shareDialog.show();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles the result of the request made in share(). A grant opens the dialog with the
        // cover image; a denial or a cancelled request, which has empty results, opens it without
        // the image.
        switch (requestCode) {
            case EXTERNAL_STORAGE_REQ_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (response != null) {
                        ShareDialog shareDialog = new ShareDialog(BagDetailsActivity.this, BagDetailsActivity.this,
                                response.getShareUrl(), response.getProductName(), response.getProductCover(), R.style.Theme_Dialog_From_Bottom, 1, productID);
                        shareDialog.setKeyListener(this);
                        shareDialog.show();
                    }
                } else {
                    //不显示分享图片
                    if (response != null) {
                        ShareDialog shareDialog = new ShareDialog(BagDetailsActivity.this, BagDetailsActivity.this,
                                response.getShareUrl(), response.getProductName(), (String) null, R.style.Theme_Dialog_From_Bottom, 1, productID);
                        shareDialog.setKeyListener(this);
                        shareDialog.show();
                    }
                }
                return;
            }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the first pause, every resume reloads the details; because fristJoin is set,
        // initData skips the recommendation request.
        if (fristJoin) {
            initData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set on the first pause and never cleared, so every later resume counts as a return.
        fristJoin = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 返回
     */
    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @Override
    public void onClickBack() {
        super.onClickBack();
        onDestroy();
    }

    /**
     * 包包品牌点击
     */
    @Override
    public void onclickBrand() {
        // Opens the brand screen for this product's brand, using the brand id from brandInfo.
        Intent intent = new Intent(getApplicationContext(), BrandActivity.class);
        intent.putExtra("brandId", response.getBrandInfo().getBrandId());
        startActivity(intent);
    }

    /**
     * 包包点击事件
     */
    @Override
    public void onClickItem(String id) {
        // Recommended items open in BagProductDetailsActivity, not in this activity.
        Intent intent = new Intent(this, BagProductDetailsActivity.class);
        intent.putExtra("productID", id);
        startActivity(intent);
    }

    /**
     * 点击收起
     */
    @Override
    public void onTypeClick(int type) {
        // The type is stored because getProductVo receives only the content and needs the type to
        // pick a title. The quota explanation requires login; every other type is fetched at once.
        productVoType = type;
        String userId = presenter.getUserId();
        if (type == ProductOrderExplainEnum.QUOTAAMOUNT.getValue() && StringUtils.isEmpty(userId)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        } else {
            presenter.getProductVo(type);
        }
    }

    /**
     * 点击收起之后返回参数
     */
    @Override
    public void getProductVo(ProductContentVo productContentVo) {
        // Maps the stored type to a dialog title. Any type not listed, including the initial 0,
        // falls through to the final title.
        productContentVo.setType(productVoType);
        String title;
        if (productVoType == ProductOrderExplainEnum.LOGISTICS.getValue()) {
            title = "如何归还";
        } else if (productVoType == ProductOrderExplainEnum.RANKEXPLAIN.getValue()) {
            title = "定级说明";
        } else if (productVoType == ProductOrderExplainEnum.COMPANY_RECITE.getValue()) {
            title = "公司背书";
        } else if (productVoType == ProductOrderExplainEnum.QUOTAAMOUNT.getValue()) {
            title = "额度说明";
        } else if (productVoType == ProductOrderExplainEnum.SUPPORT_AREA.getValue()) {
            title = "配送地区";
        } else {
            title = "租包时间计算";
        }
        productContenDialog = new ProductContenDialog(this, productContentVo, title);
        productContenDialog.show();
    }

    @Override
    public void confirmOrderV2(OrderConfirmV2Response orderConfirmResponse) {
    }

    @Override
    public void orderOrder(int code, String orderID) {
    }

    @Override
    public void remindSuccess() {
    }

    @Override
    public void onCouponClick() {
        // 先判断用户是否登录
        String userId = PreferenceModel.instance().getUserId();
        // Set before the login check, so that login() opens the coupon dialog once the login
        // completes.
        showCoupon = true;
        if (StringUtils.isEmpty(userId)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        } else {
            userCouponDialog = new ProductUserCouponDialog(this, this, productID);
            userCouponDialog.show();
        }
    }

    /**
     * 登录
     */
    @Subscribe
    public void login(LoginEvent loginEvent) {
        // Only events that carry a response run the actions that were waiting for login.
        if (loginEvent.getResponse() != null) {
            // showCoupon is never reset here, so every later LoginEvent with a response reopens
            // the coupon dialog. collect is cleared once it has been used.
            if (showCoupon) {
                userCouponDialog = new ProductUserCouponDialog(this, this, productID);
                userCouponDialog.show();
            }
            if (collect) {
                collect = false;
                // userCollect now finds a user id and sends the add or remove request.
                userCollect();
            }
        }
    }

    @Override
    public void clickShare() {
        // 分享点击
        share();
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }

    @Override
    public void clickRelief() {
        String userId = presenter.getUserId();
        // Unlike onCouponClick, nothing is queued here, so after logging in the user must tap
        // again.
        if (StringUtils.isEmpty(userId)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        } else {
            shwoReliefInfo();
        }
    }
    @Override
    public void moreClick() {
        // Expands the collapsed parameters: after moreTag, count 0 is passed to the adapter and
        // the content blocks are appended.
        moreTag();
        // count stays 0, so refreshDetailsContent never restores the server's collapse count, and
        // later rebuilds stay expanded.
        count = 0;
        adapter.initData(true, response, recommendList, presenter, true, count, isCollect, BagDetailsActivity.this);
        adapter.appendData(response.getProductContentVo());
        adapter.notifyDataSetChanged();
    }

    private void shwoReliefInfo() {
        // Builds the quota explanation locally from a string resource instead of requesting it.
        ProductContentVo productContentVo = new ProductContentVo();
        productContentVo.setText(getString(R.string.shop_quota));
        productContentVo.setProductContentType(ProductOrderExplainEnum.QUOTAAMOUNT.getValue());
        productContenDialog = new ProductContenDialog(this, productContentVo, "额度说明");
        productContenDialog.show();
    }

    @Override
    public void clickRent() {
        // Opens the same dialog as the order button; buyDialog exists only after details load.
        buyDialog.show();
    }

    @Override
    public void shareKey(String productId) {
        // Builds the share text from a fixed lead line, the brand English name (empty when
        // brandInfo is null) with the product name, and the trial price. It then adds a token of
        // the form ¥productId|key|¥, where key is four random letters or digits; for product A1
        // and key x9Qb the token reads ¥A1|x9Qb|¥.
        final SelfDialog selfDialog = new SelfDialog(BagDetailsActivity.this);
        String word = "复制本段文字,打开【乐包APP】查看包包,手慢无哦\n";
        String name = (response.getBrandInfo() == null ? "" : response.getBrandInfo().getBrandEnglishName()) + response.getProductName() + "\n" + response.getTrialPrice() + "\n";
        String key = TextUtils.generateString(new Random(), "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890", 4);
        String shopKey = "¥" + productId + "|" + key + "|¥";
        final String msg = word + name + shopKey;
        selfDialog.setTitle("您的包口令已生成");
        selfDialog.setMessage(msg);
        selfDialog.setYesOnclickListener("去粘贴", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Copies the text and then offers to open the messaging app; the dialog closes
                // either way.
                openWeixin(msg, key);
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener("不分享了", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    private void openWeixin(String msg, String key) {
        // Puts the whole message on the clipboard and hides the waiting view. It asks to open the
        // app only when SystemUtils reports it is installed; otherwise the text is copied and no
        // dialog appears.
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(msg);
        // 取消等待框
        getShow(false);
        final SelfDialog selfDialog = new SelfDialog(BagDetailsActivity.this);
        if (SystemUtils.isWeixinAvilible(this)) {
            selfDialog.setTitle("是否打开微信");
            selfDialog.setMessage("");
            selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    SystemUtils.openWeixin(BagDetailsActivity.this);
                    selfDialog.dismiss();
                }
            });
            selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.show();
        }

    }

    /*
     * The callbacks below were added to BagDetailsView for BagProductDetailsActivity. This screen
     * requests none of them except orderErrorCodeInfo, which it leaves unhandled like orderOrder.
     */
    @Override
    public void getAnnounceInfo(AnnouncementResponse announcementResponse) {

    }

    @Override
    public void commentInfo(ProductDetailCommentResponse productCommentResponse) {

    }

    @Override
    public void addLikeCommentSucces() {

    }

    @Override
    public void getUserInfoSuccess(UserResponse userResponse) {

    }

    @Override
    public void resercationSuccess() {

    }

    @Override
    public void orderErrorCodeInfo(OrderConfirmV2Response rule) {

    }
}
