/*
 * Shows one bag's detail page and lets the user rent, buy, reserve, collect, share or contact
 * support from it. Loading is split across presenter callbacks: `initData` asks for details,
 * `refreshDetailsContent` stores them and requests comments, and `commentInfo` or
 * `refreshRecommendList` call `showData`. `showData` renders only once the `isDetailsDataOk` and
 * `isRecommendDataOk` flags are both set. It then rebuilds the `MultiTypeAdapter` list from
 * `ProductDetailDto`, sets the bottom buttons through `shopState`, and wires the top tab bar,
 * whose fade and highlight follow the `RecyclerView` scroll offset. Login-gated actions remember
 * what was tapped in fields, and the `LoginEvent` subscriber repeats them after the user signs in.
 */
package com.lorvonix.store.activity.details;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.homepage.AnnouncementListActivity;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.activity.mine.IDCardActivity;
import com.lorvonix.store.activity.mine.MyOrderActivity;
import com.lorvonix.store.activity.order.CreateOrderActivity;
import com.lorvonix.store.activity.order.ReturnInfoActivity;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.enums.AppShareTypeEnum;
import com.lorvonix.store.baselib.enums.ErrorCodeEnum;
import com.lorvonix.store.baselib.enums.PageTypeEnum;
import com.lorvonix.store.baselib.enums.ProductDetailTypeEnum;
import com.lorvonix.store.baselib.enums.ProductOrderExplainEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.enums.ShopReliefEnum;
import com.lorvonix.store.baselib.enums.ShopStateEnum;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.AppUtils;
import com.lorvonix.store.baselib.utils.DisplayUtil;
import com.lorvonix.store.baselib.utils.ScreenUtils;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.utils.ValidatorUtil;
import com.lorvonix.store.baselib.utils.ZXingUtils;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.dialog.EidtSelfDialog;
import com.lorvonix.store.dialog.ProductCertifiedDialog;
import com.lorvonix.store.dialog.ReservationDialog;
import com.lorvonix.store.dialog.SelfDialog;
import com.lorvonix.store.dialog.SelfImageDialog;
import com.lorvonix.store.dialog.ShareDialog;
import com.lorvonix.store.dto.product.ProductDetailDto;
import com.lorvonix.store.dto.product.ProductTypeDetail;
import com.lorvonix.store.event.DialogEvent;
import com.lorvonix.store.event.LikeEvent;
import com.lorvonix.store.event.LoginEvent;
import com.lorvonix.store.event.ProductCollectEvent;
import com.lorvonix.store.event.ProductSpikeFinishEvent;
import com.lorvonix.store.helper.ConfigHelper;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.listener.product.ProductCertifiedListener;
import com.lorvonix.store.listener.product.ProductClickCalendarListener;
import com.lorvonix.store.listener.product.ProductClickCouponListener;
import com.lorvonix.store.listener.product.ProductClickTypeListener;
import com.lorvonix.store.listener.product.ProductFinshListener;
import com.lorvonix.store.listener.product.ProductLikeCommentListener;
import com.lorvonix.store.listener.product.ProductMoreListener;
import com.lorvonix.store.listener.product.ProductReliefListener;
import com.lorvonix.store.listener.product.ProductRentListener;
import com.lorvonix.store.listener.product.ProductRentTimeClickListener;
import com.lorvonix.store.listener.product.ProductSelectListener;
import com.lorvonix.store.listener.product.ProductShareListener;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.model.UserLikeModel;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.request.AddActivityRemindUserRequest;
import com.lorvonix.store.networkapi.request.OrderConfirmRequest;
import com.lorvonix.store.networkapi.request.PageStaticTransitRequest;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.AnnouncementResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.ProductContentVo;
import com.lorvonix.store.networkapi.response.ProductDetailCommentResponse;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.ProductTrialPriceBaseInfoDto;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.details.impl.BagDetailsPresenter;
import com.lorvonix.store.utils.ImageUtil;
import com.lorvonix.store.utils.MyNetWorkUtil;
import com.lorvonix.store.utils.SelectLike;
import com.lorvonix.store.utils.SnappingLinearLayoutManager;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.utils.StatusBarUtil;
import com.lorvonix.store.utils.SystemUtils;
import com.lorvonix.store.utils.TextUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.utils.UmengEventUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.BagDetailsView;
import com.lorvonix.store.viewholder.product.ProductCommonViewBinder;
import com.lorvonix.store.viewholder.product.ProductDetailBannerViewBinder;
import com.lorvonix.store.viewholder.product.ProductDetailBrandViewBinder;
import com.lorvonix.store.viewholder.product.ProductDetailColumnViewBinder;
import com.lorvonix.store.viewholder.product.ProductDetailCommentViewBinder;
import com.lorvonix.store.viewholder.product.ProductDetailDeleteViewBinder;
import com.lorvonix.store.viewholder.product.ProductDetailInfoViewBinder;
import com.lorvonix.store.viewholder.product.ProductDetailMoreViewBinder;
import com.lorvonix.store.viewholder.product.ProductDetailOtherInfoViewBinder;
import com.lorvonix.store.viewholder.product.ProductDetailRecommendViewBinder;
import com.lorvonix.store.viewholder.product.ProductDetailSpecificInfoViewBinder;
import com.lorvonix.store.viewholder.product.ProductDetailSupplementColumnViewBinder;
import com.lorvonix.store.viewholder.product.ProductExperiencerViewBinder;
import com.lorvonix.store.widget.LoadingLayout;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品详情页面
 */
public class BagProductDetailsActivity extends BaseSwipeBackActivity implements BagDetailsView, ShareDialog.KeyListener {

    private static final String TAG = BagProductDetailsActivity.class.getName();

    /**
     * Request code passed to `requestPermissions` in `share`; `onRequestPermissionsResult` only
     * reacts when the returned code equals it.
     */
    public static final int EXTERNAL_STORAGE_REQ_CODE = 10;

    /**
     * Set in `createPresenter`. Every network call on this page goes through it, and its callbacks
     * arrive as the `BagDetailsView` methods below.
     */
    private BagDetailsPresenter presenter;
    private ProductUserCouponDialog userCouponDialog;
    private CalendarDialog calendarDialog;
    private EidtSelfDialog eidtSelfDialog;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_product_return_day)
    TextView tvReturnDay;
    @BindView(R.id.layout_bag_details_phone)
    LinearLayout phoneLayout;
    @BindView(R.id.btn_bag_details_one)
    Button btnOne;
    @BindView(R.id.btn_bag_details_two)
    Button btnTwo;
    @BindView(R.id.layout_bag_details_bottom)
    LinearLayout bottomLayout;
    @BindView(R.id.image_bag_details_collect)
    ImageView collectImageView;
    @BindView(R.id.layout_bag_details_collect)
    LinearLayout collectLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    @BindView(R.id.share_image)
    ImageView topImageView;
    @BindView(R.id.top_title)
    TextView topTitleTv;
    @BindView(R.id.top_view)
    ConstraintLayout topView;
    @BindView(R.id.top_back_view)
    View topBackView;
    @BindView(R.id.top_menu)
    LinearLayout topMenuView;
    @BindView(R.id.top_info_view)
    ConstraintLayout topInfoView;
    @BindView(R.id.top_info_text)
    TextView topInfoTv;
    @BindView(R.id.info_part)
    View topInfoPartView;
    @BindView(R.id.top_detail_view)
    ConstraintLayout topDetailView;
    @BindView(R.id.top_detail_text)
    TextView topDetailTv;
    @BindView(R.id.detail_part)
    View topDetailPartView;
    @BindView(R.id.top_comment_view)
    ConstraintLayout topCommentView;
    @BindView(R.id.top_comment_text)
    TextView topCommentTv;
    @BindView(R.id.comment_part)
    View topCommentPartView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.back)
    ImageView backImage;
    @BindView(R.id.collect_remind)
    ImageView collectRemind;
    @BindView(R.id.img_qiyu_tag_show)
    ImageView qiyuTag;
    @BindView(R.id.product_bottom)
    LinearLayout vBottom;
    @BindView(R.id.v_marquee)
    ConstraintLayout vMarquee;
    @BindView(R.id.tv_marquee)
    MarqueeView tvMarquee;
    @BindView(R.id.tv_marquee_more)
    TextView getTvMarqueeMore;
    @BindView(R.id.detail_view)
    ConstraintLayout vDetailView;


    /**
     * Recommendation list given to `ProductDetailDto.info` with the details and comments. It stays
     * null until `refreshRecommendList` runs and is cleared in `onDestroy`.
     */
    private List<ProductListResponse> recommendList;

    //Recyclerview 滚到指定位置
    private boolean mShouldScroll;
    /**
     * Adapter position that the scroll listener in `setAdapterData` passes back to
     * `smoothMoveToPosition` once the first smooth scroll comes to rest.
     */
    private int mToPosition;
    /**
     * recyclerview的布局管理器
     */
    private SnappingLinearLayoutManager layoutManager;

    //商品详情
    private ProductDetailResponse response;
    /**
     * 评论及转发
     */
    private ProductDetailCommentResponse commentResponse;
    /**
     * False until the first `onPause`. From then on every `onResume` reloads the page through
     * `initData`, so returning from login, ordering or other screens shows fresh state.
     */
    private boolean fristJoin = false;
    //判断请求详情数据是否成功
    private boolean isDetailsDataOk = false;
    /**
     * Starts true, and `showData` sets it back to true, so in practice only `isDetailsDataOk`
     * gates rendering.
     */
    private boolean isRecommendDataOk = true;
    //立即购买弹框
    private BuyDialog buyDialog;
    /**
     * Product key read from the launching intent's "productID" extra. It is used for details,
     * comments, reservations, coupons and the share dialog.
     */
    private String productID;
    /**
     * Sent with the first details request only; `refreshDetailsContent` sets it to null, so later
     * reloads omit it.
     */
    private String shareOrderProductId;
    private ProgressDialogView progressDialogView;
    // 优惠券弹框
    private ProductClickCouponListener productClickCouponListener;
    private ProductClickTypeListener productClickTypeListener;
    private ProductMoreListener productMoreListener;
    private ProductReliefListener productReliefListener;
    private ProductRentListener productRentListener;
    private ProductShareListener productShareListener;
    private ProductSelectListener productSelectListener;
    private ProductFinshListener productFinshListener;
    private ProductClickCalendarListener productClickCalendarListener;
    private ProductCertifiedListener productCertifiedListener;
    private ProductRentTimeClickListener productRentTimeClickListener;
    private ProductLikeCommentListener productLikeCommentListener;
    private ProductContenDialog productContenDialog;
    /**
     * Explain-content type last chosen through `productClickTypeListener`. `getProductVo` reads it
     * to pick the dialog title and stamps it onto the returned content.
     */
    private int productVoType = 0;

    private boolean isShowComment = false;
    /**
     * Adapter index of the last `CommentInfo` row found by `showData`, or 0 when there is none. A
     * value above 0 makes the comment tab visible and scroll-targetable.
     */
    private int commentItem = 0;
    /**
     * Adapter index of the last `OtherInfo` row found by `showData`, or 0 when absent. The detail
     * tab and the highlight thresholds in `setTopAlpha` depend on it being above 0.
     */
    private int infoItem = 0;
    /**
     * Set by the comment tab click and cleared by the info and detail tabs. `setTopAlpha` uses it
     * to keep the comment tab highlighted when a jump lands exactly on `infoItem`.
     */
    private boolean isCommentClick = false;
    /**
     * Paired with `isCommentClick`. The comment tab sets both, and `setTopAlpha` clears this one
     * once scrolling passes `infoItem`, so the next check releases `isCommentClick`.
     */
    private boolean isInfoClick = false;

    //所有内容的Type
    private List<ProductTypeDetail> productTypeDetails = new ArrayList<>();
    /**
     * Registered once in `initView` and reused. Each rebuild swaps its items and calls
     * `notifyDataSetChanged`.
     */
    private MultiTypeAdapter adapter;
    //是否点击更多标签
    private int count = -1;
    //判断用户是否显示了优惠券
    private boolean showCoupon = false;
    //判断用户登录后是否加入收藏
    private boolean collect = false;
    //请求转发图片
    private Bitmap screen;
    /**
     * Path read from the "sreenImage" preference right after a successful screenshot in `share`.
     */
    private String screenUrl;
    //判断是否收藏
    private boolean isCollect = false;
    //下单类型
    private int orderType;
    //来源
    private String sourceURL = "";

    //判断是否是购买申请
    private SelfDialog isBuyDialog;

    private SelfDialog rsDiglog;
    //下单错误弹框
    private SelfDialog errorDialog;
    //单个商品下单提示弹框
    private SelfDialog activityOrderDialog;
    private int mheight = 0;

    //提醒预约弹框
    private ReservationDialog reservationDialog;
    /**
     * Dialog built by `orderErrorCodeInfo` that sends the user to `ReturnInfoActivity` for the
     * blocking order.
     */
    private SelfImageDialog selfImageDialog;

    /**
     * Back control in the page layout; finishes this activity through `ActivityUtils`.
     */
    @OnClick(R.id.layout_bag_details_back)
    void back() {
        ActivityUtils.finishActivity(this);
    }

    /**
     * Keeps a typed reference in `presenter` while returning it to the base class, which holds it
     * as a plain `Presenter`.
     */
    @Override
    protected Presenter createPresenter() {
        presenter = new BagDetailsPresenter(this);
        return presenter;
    }

    /**
     * Runs once when the page is created. Any exception in the setup chain is logged and
     * swallowed, so a failure leaves the loading view showing instead of crashing.
     */
    @Override
    protected void init() {
        super.init();
        try {
            StatusBarUtil.immersive(this);
            UmengEventUtils.productDetailClick(this);
            progressDialogView = this;
            // Clears any trial-price id saved by `productSelectListener`, so `confirmOrderV2` does
            // not forward a selection made on an earlier page.
            SpUtils.putString(this, Constants.SELECTIDKEY, "");
            sourceURL = getIntent().getStringExtra("sourceURL");
            productID = getIntent().getStringExtra("productID");
            shareOrderProductId = getIntent().getStringExtra("shareOrderProductId");
            // The bottom bar stays hidden until `shopState` makes it visible after data arrives.
            loadingLayout.showLoading();
            bottomLayout.setVisibility(View.GONE);
            // `setListener` must run before `initView`, because the view binders receive these
            // listener objects in their constructors and would otherwise get nulls.
            setListener();
            initView();

            // Records one visit to the product page type, tagged with today's date and the
            // device's Android ID.
            addPageStaticTransit(PageTypeEnum.PRODUCT_PAGE.type);
        } catch (Exception e) {
            LogUtils.eTag(TAG, e);
        }
    }

    /**
     * Builds every callback that the adapter's view binders and the share icon use. The callbacks
     * read activity fields such as `response`, `presenter` and `adapter` when they fire, not when
     * they are created.
     */
    private void setListener() {
        //    分享监听
        topImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        // Built with the `productID` already read in `init`. `login` builds a fresh one after
        // sign-in.
        userCouponDialog = new ProductUserCouponDialog(this, this, productID);
        // Sets `showCoupon` before checking the session, so the `LoginEvent` handler opens the
        // coupon dialog once the user returns logged in.
        productClickCouponListener = new ProductClickCouponListener() {
            @Override
            public void onCouponClick() {
                String userId = PreferenceModel.instance().getUserId();
                showCoupon = true;
                if (StringUtils.isEmpty(userId)) {
                    Intent intent = new Intent(BagProductDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);

                } else {
                    userCouponDialog.show();
                }

            }
        };
        // The quota-amount type needs a logged-in user. Any other type asks the presenter for its
        // content straight away, and the answer arrives in `getProductVo`.
        productClickTypeListener = new ProductClickTypeListener() {
            @Override
            public void onTypeClick(int type) {
                // Stored before the request so `getProductVo` can title the dialog by the type
                // that was tapped.
                BagProductDetailsActivity.this.productVoType = type;
                String userId = presenter.getUserId();
                if (type == ProductOrderExplainEnum.QUOTAAMOUNT.getValue() && StringUtils.isEmpty(userId)) {
                    Intent intent = new Intent(BagProductDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);

                } else {
                    presenter.getProductVo(type);
                }


            }
        };
        // Expands the hidden tags: `count` becomes 0 and the item list is rebuilt from the current
        // details, recommendations and comments.
        productMoreListener = new ProductMoreListener() {
            @Override
            public void moreClick() {
                moreTag();
                count = 0;
                productTypeDetails = new ProductDetailDto().info(response, recommendList, commentResponse);
                adapter.setItems(productTypeDetails);
                adapter.notifyDataSetChanged();


            }
        };
        // Quota explanation needs a logged-in user; anonymous users are routed to `LoginActivity`
        // with the bottom slide animation.
        productReliefListener = new ProductReliefListener() {
            @Override
            public void clickRelief() {
                String userId = presenter.getUserId();
                if (StringUtils.isEmpty(userId)) {
                    Intent intent = new Intent(BagProductDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                } else {
                    shwoReliefInfo();
                }

            }
        };
        // Relies on `buyDialog`, which `showData` creates after the first complete load.
        productRentListener = new ProductRentListener() {
            @Override
            public void clickRent() {
                buyDialog.show();
            }
        };
        productShareListener = new ProductShareListener() {
            @Override
            public void clickShare() {
                share();
            }
        };
        // Saves the chosen trial-price id in preferences, where `confirmOrderV2` reads it. The
        // redraw lets binders show the new selection.
        productSelectListener = new ProductSelectListener() {
            @Override
            public void selectItem(String id) {
                SpUtils.putString(getApplicationContext(), Constants.SELECTIDKEY, id);
                adapter.setItems(productTypeDetails);
                adapter.notifyDataSetChanged();
            }
        };

        // A countdown in the banner reached zero; reloading the whole page picks up the new sale
        // state.
        productFinshListener = new ProductFinshListener() {
            @Override
            public void timeFinsh() {
                initData();
            }
        };

        //选择日期事件
        productClickCalendarListener = new ProductClickCalendarListener() {
            @Override
            public void selectTrialPrice(ProductTrialPriceBaseInfoDto trialPriceBaseInfoDto) {
                showSelectDate(trialPriceBaseInfoDto);
            }
        };

        //一键认证事件
        productCertifiedListener = new ProductCertifiedListener() {
            @Override
            public void productCertified(int type) {
                showProductCertified(type);
            }
        };

        //选择不同包型时间
        productRentTimeClickListener = new ProductRentTimeClickListener() {
            // Requests content for the chosen type without updating `productVoType`, so
            // `getProductVo` titles the dialog by the type last set through
            // `productClickTypeListener`.
            @Override
            public void clickCard(int type) {
                presenter.getProductVo(type);
            }
        };

        // Like on a comment; `addLikeSum` sends it and `addLikeCommentSucces` reloads the page.
        productLikeCommentListener = new ProductLikeCommentListener() {
            @Override
            public void likeClick() {
                addLikeSum();

            }
        };

    }

    /**
     * Builds a new `CalendarDialog` for each tap, with the trial-price data of the tapped card.
     * The dismiss listener is empty.
     */
    private void showSelectDate(ProductTrialPriceBaseInfoDto trialPriceBaseInfoDto) {
        calendarDialog = new CalendarDialog(this, trialPriceBaseInfoDto);

        calendarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        calendarDialog.show();

    }

    /**
     * Sets up the list and its adapter once. Data is supplied later by `showData`, `moreTag` and
     * the listeners.
     */
    private void initView() {

        // `SnappingLinearLayoutManager` is also read in `setTopAlpha` and the scroll listener to
        // find the first visible position.
        layoutManager = new SnappingLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MultiTypeAdapter();
        // All binders share the `ProductTypeDetail` class. The class linker below picks one per
        // row from `getType`, so a new row type needs both a binder here and a branch there.
        adapter
                .register(ProductTypeDetail.class)
                .to(
                        new ProductDetailBannerViewBinder(productShareListener, productFinshListener),
                        new ProductDetailInfoViewBinder(productRentListener, isCollect, productSelectListener, productClickCalendarListener),
                        new ProductDetailColumnViewBinder(productClickTypeListener, productClickCouponListener, productCertifiedListener, productRentTimeClickListener),
                        new ProductDetailBrandViewBinder(),
                        new ProductDetailMoreViewBinder(),
                        new ProductDetailOtherInfoViewBinder(),
                        new ProductDetailRecommendViewBinder(presenter, progressDialogView, this),
                        new ProductDetailSpecificInfoViewBinder(count, productMoreListener, productClickTypeListener),
                        new ProductDetailSupplementColumnViewBinder(productClickTypeListener),
                        new ProductExperiencerViewBinder(),
                        new ProductDetailDeleteViewBinder(),
                        new ProductCommonViewBinder(),
                        new ProductDetailCommentViewBinder(productLikeCommentListener)
                )
                .withClassLinker(new ClassLinker<ProductTypeDetail>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<ProductTypeDetail, ?>> index(int position, @NonNull ProductTypeDetail productTypeDetail) {
                        // Maps each row's type to its binder class by comparing against
                        // `ProductDetailTypeEnum` values in order, returning null for any type not
                        // listed.
                        return productTypeDetail.getType() == ProductDetailTypeEnum.Bannner.type ? ProductDetailBannerViewBinder.class :
                                productTypeDetail.getType() == ProductDetailTypeEnum.Info.type ? ProductDetailInfoViewBinder.class :
                                        productTypeDetail.getType() == ProductDetailTypeEnum.Column.type ? ProductDetailColumnViewBinder.class :
                                                productTypeDetail.getType() == ProductDetailTypeEnum.SupplementColumn.type ? ProductDetailSupplementColumnViewBinder.class :
                                                        productTypeDetail.getType() == ProductDetailTypeEnum.SpecificInfo.type ? ProductDetailSpecificInfoViewBinder.class :
                                                                productTypeDetail.getType() == ProductDetailTypeEnum.OtherInfo.type ? ProductDetailOtherInfoViewBinder.class :
                                                                        productTypeDetail.getType() == ProductDetailTypeEnum.Brand.type ? ProductDetailBrandViewBinder.class :
                                                                                productTypeDetail.getType() == ProductDetailTypeEnum.Recommmend.type ? ProductDetailRecommendViewBinder.class :
                                                                                        productTypeDetail.getType() == ProductDetailTypeEnum.Delete.type ? ProductDetailDeleteViewBinder.class :
                                                                                                productTypeDetail.getType() == ProductDetailTypeEnum.Experiencer.type ? ProductExperiencerViewBinder.class :
                                                                                                        productTypeDetail.getType() == ProductDetailTypeEnum.CommonInfo.type ? ProductCommonViewBinder.class :
                                                                                                                productTypeDetail.getType() == ProductDetailTypeEnum.CommentInfo.type ? ProductDetailCommentViewBinder.class : null;
                    }
                });

        recyclerView.setAdapter(adapter);

        // Pull-to-refresh reloads through `initData`. `showData` and `showError` both call
        // `finishRefresh` to stop the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

    }

    /**
     * 添加不同页面访问次数
     */
    private void addPageStaticTransit(int type) {
        // Builds a visit-count request for the given page type; `init` sends the product page and
        // `confirmOrderV2` sends the confirm-order page.
        PageStaticTransitRequest pageStaticTransitRequest = new PageStaticTransitRequest();
        // The date comes from `TimeUtil.getNowTime`, formatted with `TimeConstant`'s yyyy_MM_dd
        // pattern, so visits are bucketed per day.
        long time = TimeUtil.getNowTime(getApplicationContext());
        String date = TimeUtil.formatDate(time, TimeConstant.TimeFormat.yyyy_MM_dd);
        pageStaticTransitRequest.setAccessDate(date);
        pageStaticTransitRequest.setPageType(type);
        pageStaticTransitRequest.setDeviceCode(AppUtils.getAndroidId(getApplicationContext()));
        presenter.pageStaticTransit(pageStaticTransitRequest);
    }

    /**
     * Likes the comment held in `commentResponse`, using that comment's `shareOrderProductId`.
     * `commentResponse` must already be loaded, which holds once a comment row with a like button
     * is shown.
     */
    private void addLikeSum() {
        presenter.addLikeComment(commentResponse.getProductCommentResponse().getShareOrderProductId());
    }

    /**
     * Presenter callback after a comment like succeeds. The whole page reloads so the like count
     * comes from the server.
     */
    @Override
    public void addLikeCommentSucces() {
        initData();
    }

    /**
     * `ShopReliefEnum.None` opens ID verification. Any other type shows the certification dialog
     * built from the current `response`.
     */
    private void showProductCertified(int type) {
        if (type == ShopReliefEnum.None.type) {
            Intent intent = new Intent(this, IDCardActivity.class);
            startActivity(intent);
        } else {
            ProductCertifiedDialog productCertifiedDialog = new ProductCertifiedDialog(this, response);
            productCertifiedDialog.show();
        }

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Reload entry point used by refresh, resume, countdown end, like success and the spike-finish
     * event. Without a connection it shows the connect error in `loadingLayout` and sends nothing.
     */
    @Override
    protected void initData() {

        myNetWorkUtil = new MyNetWorkUtil();
        if (!myNetWorkUtil.isNetworkConn(this)) {
            showError(loadingLayout, ErrorCodeEnum.CONNECT_ERROR.code);
        } else {

            // Keeps an intent-provided source. Only an empty or missing one falls back to
            // `SourceClickUtils`, and the fallback is stored for later reloads.
            if (sourceURL == null || StringUtils.isEmpty(sourceURL)) {
                sourceURL = SourceClickUtils.getSourceURL(this);
            }
            // Starts the load chain. The presenter answers with `refreshDetailsContent`, which in
            // turn requests comments, or with `showError`.
            presenter.getBagDetails(productID, sourceURL, shareOrderProductId);

            // User info is refreshed only when a user is already cached locally;
            // `getUserInfoSuccess` saves the result back.
            UserResponse userResponse = UserHelper.getUserResponse();
            if (userResponse != null) {
                presenter.getUserInfo();
            }

            // The collect button is re-wired on each load with a new listener that calls
            // `userCollect`.
            collectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userCollect();
                }
            });
        }

    }

    /**
     * 用户收藏事件
     */
    private void userCollect() {

        // A non-empty presenter user id counts as logged in. Otherwise the tap is remembered and
        // the user is sent to login.
        if (presenter.getUserId() != null && presenter.getUserId().length() > 0) {
            UserLikeRequest userLikeRequest = new UserLikeRequest();
            userLikeRequest.setProductId(response.getProductId());
            // Toggles on the current `response.isLike()`. On success the local flag, the icon and
            // two events (`LikeEvent` and `ProductCollectEvent`) are updated so other screens can
            // refresh their like state.
            if (response.isLike()) {
                presenter.addSubscription(
                        UserLikeModel.removeUserLikeProduct(presenter.getUserId(), response.getProductId())
                                .subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                                    @Override
                                    public void onSuccess(MsgResponse data) {
                                        // Only a response with `isFlag()` true changes state. A
                                        // false flag leaves the like and the icon as they were,
                                        // with no message.
                                        if (data.isFlag()) {
                                            response.setLike(false);
                                            collectImageView.setImageResource(R.drawable.product_collect);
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
                                }))
                );
            } else {

                // The activity is passed to `addUserLikeProduct` only for `ON_RENT` products; for
                // every other status null is passed.
                BagProductDetailsActivity activity = ShopStateEnum.parse(response.getStatus()) == ShopStateEnum.ON_RENT ? this : null;
                presenter.addSubscription(
                        UserLikeModel.addUserLikeProduct(presenter.getUserId(), userLikeRequest, activity)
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
                                }))
                );
            }

        } else {
            dismissDialog();
            // login() clears the flag once it has repeated userCollect.
            collect = true;
            SelectLike.jumpToLoginPage(this, response.getProductId());

        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_details;
    }


    /**
     * First details callback: stores the details, marks them ready and chains the comment request.
     * Rendering waits for `commentInfo`.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void refreshDetailsContent(ProductDetailResponse response) {
        LogUtils.dTag(TAG, response.toString());

        // The share-order id is sent with the first details request only.
        shareOrderProductId = null;

        // Tab stays unclickable until the header fade passes 0.4 in `setTopAlpha`.
        topDetailView.setClickable(false);

        this.response = response;
        isDetailsDataOk = true;
        presenter.getProductCommentInfo(productID);
    }

    /**
     * Second step of the load chain. Comments may be null-checked downstream by
     * `ProductDetailDto`, but here they are stored as received and rendering is attempted.
     */
    @Override
    public void commentInfo(ProductDetailCommentResponse commentResponses) {
        this.commentResponse = commentResponses;
        showData();
    }

    /**
     * Shows the collect reminder bubble once: only for a logged-in user on an `ON_RENT` product
     * that is not liked, and only while no "productIds" preference exists.
     */
    private void shwoBubble() {
        String userId = PreferenceModel.instance().getUserId();
        if (!StringUtils.isEmpty(userId)) {
            if (response.getStatus() == ShopStateEnum.ON_RENT.type) {
                if (!response.isLike()) {
                    if (!save()) {
                        collectRemind.setVisibility(View.VISIBLE);
                        // Writing any non-empty value makes `save()` return true, so the bubble is
                        // not shown again for any product.
                        SpUtils.putString(this, "productIds", response.getProductId());
                        // Any touch on the list marks `isCollect`, rebuilds the rows and hides the
                        // bubble. Returning false lets the `RecyclerView` still handle the gesture
                        // and scroll.
                        recyclerView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                isCollect = true;
                                moreTag();
                                collectRemind.setVisibility(View.GONE);
                                return false;
                            }
                        });
                    }
                }
            }
        }

    }

    /**
     * 判斷標記
     */
    private void moreTag() {
        // Rebuilds the rows from the three cached responses and switches the loading layout to
        // content. Used after the bubble is touched and by the more-tags listener.
        productTypeDetails = new ProductDetailDto().info(response, recommendList, commentResponse);
        adapter.setItems(productTypeDetails);
        adapter.notifyDataSetChanged();
        loadingLayout.showContent();
    }

    /**
     * 判断是否已保存过商品id
     */
    private boolean save() {
        // True when any product id has been stored under "productIds"; an empty or missing value
        // counts as not saved.
        String allId = SpUtils.getString(this, "productIds");
        return allId != null && !StringUtils.isEmpty(allId);
    }

    /**
     * 状态
     */
    private void shopState() {
        // Sets the bottom buttons from the product status. `btnOne`'s text, background, enabled
        // state and click action come from the status branch; the flash-sale block then decides
        // which of `btnOne` and `btnTwo` is visible.
        long time = TimeUtil.getNowTime(this);
        ShopStateEnum state = ShopStateEnum.parse(response.getStatus());
        bottomLayout.setVisibility(View.VISIBLE);
        tvReturnDay.setVisibility(View.GONE);
        // `ON_BUY` always offers ordering, without checking prices.
        if (response.getStatus() == ShopStateEnum.ON_BUY.type) {
            btnOne.setBackground(ContextCompat.getDrawable(this, R.drawable.button_product_detail_one_corner));
            btnOne.setText("去下单");
            btnOne.setEnabled(true);
            btnOne.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    order();
                }
            });
        } else if (response.getStatus() == ShopStateEnum.ON_RENT.type) {
            btnOne.setText("预约");
            tvReturnDay.setVisibility(View.VISIBLE);
            btnOne.setVisibility(View.VISIBLE);
            btnOne.setBackground(ContextCompat.getDrawable(this, R.drawable.card_pay_order_corner));
            String backTime;
            // Chooses the return-day text. With 0 reservations and 7 days it uses
            // `shop_back_day_ten` with "7"; with 0 and 12 it uses `shop_back_day_none` with "12";
            // with 3 and 12 it uses `shop_back_day` with "3" and "12".
            if (response.getSubscribeNums() == 0) {
                if (response.getBackShelvesDays() < 10) {
                    backTime = String.format(getString(R.string.shop_back_day_ten), "" + response.getBackShelvesDays());
                } else {
                    backTime = String.format(getString(R.string.shop_back_day_none), "" + response.getBackShelvesDays());
                }
            } else {
                backTime = String.format(getString(R.string.shop_back_day), "" + response.getSubscribeNums(), "" + response.getBackShelvesDays());
            }
            tvReturnDay.setText(backTime);


            // An existing reservation disables the button. Otherwise tapping opens the reservation
            // rules dialog.
            if (response.isHasSubscirbe()) {
                btnOne.setText("您已预约");
                btnOne.setBackground(ContextCompat.getDrawable(this, R.drawable.button_product_detail_four_corner));
                btnOne.setEnabled(false);
            } else {
                btnOne.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        showReservationDialog();
                    }
                });
            }


        } else if (response.getStatus() == ShopStateEnum.SUBSCRIBE.type) {
            //商品可预约
            tvReturnDay.setVisibility(View.VISIBLE);
            String backTime;
            if (response.getSubscribeNums() == 0) {
                if (response.getBackShelvesDays() < 10) {
                    backTime = String.format(getString(R.string.shop_back_day_ten), "" + response.getBackShelvesDays());
                } else {
                    backTime = String.format(getString(R.string.shop_back_day_none), "" + response.getBackShelvesDays());
                }
            } else {
                backTime = String.format(getString(R.string.shop_back_day), "" + response.getSubscribeNums(), "" + response.getBackShelvesDays());
            }

            tvReturnDay.setText(backTime);

            // A reservation that can now be ordered takes priority over "already reserved" and
            // leads to the order list through `reservationOrder`.
            if (response.isCanPlaceSubscirbeOrder()) {
                btnOne.setText("已锁定，请尽快下单");
                btnOne.setBackgroundColor(ContextCompat.getColor(this, R.color.comment_orange));
                btnOne.setEnabled(true);
                btnOne.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        reservationOrder();
                    }
                });
            } else if (response.isHasSubscirbe()) {
                btnOne.setText("您已预约");
                btnOne.setBackground(ContextCompat.getDrawable(this, R.drawable.button_product_detail_four_corner));
                btnOne.setEnabled(false);
            } else {
                btnOne.setText("预约");
                btnOne.setBackground(ContextCompat.getDrawable(this, R.drawable.card_pay_order_corner));
                btnOne.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        showReservationDialog();
                    }
                });
            }

        } else {
            // Fallback for every other status. The order listener is set first, but a disabled
            // button never fires it.
            btnOne.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    order();
                }
            });
            // Any state other than `ON_SHELVES` shows the state's own name on a disabled button.
            if (state != ShopStateEnum.ON_SHELVES) {
                btnOne.setText(state.name);
                btnOne.setBackground(ContextCompat.getDrawable(this, R.drawable.button_product_detail_four_corner));
                btnOne.setEnabled(false);
            } else {
                // On shelves, a buy product needs a non-empty sale price and a rent product a
                // non-empty trial price. Without one, the button reads as not for sale and is
                // disabled.
                if (response.getSaleType() == ShopChooseEnum.BUY.type) {
                    if (StringUtils.isEmpty(response.getSalePrice())) {
                        btnOne.setText("不可售");
                        btnOne.setEnabled(false);
                        btnOne.setBackground(ContextCompat.getDrawable(this, R.drawable.button_product_detail_four_corner));
                    } else {
                        btnOne.setBackground(ContextCompat.getDrawable(this, R.drawable.button_product_detail_one_corner));
                        btnOne.setText("去下单");
                        btnOne.setEnabled(true);
                    }

                } else {
                    if (StringUtils.isEmpty(response.getTrialPrice())) {
                        btnOne.setText("不可售");
                        btnOne.setEnabled(false);
                        btnOne.setBackground(ContextCompat.getDrawable(this, R.drawable.button_product_detail_four_corner));
                    } else {
                        btnOne.setBackground(ContextCompat.getDrawable(this, R.drawable.button_product_detail_one_corner));
                        btnOne.setText("去下单");
                        btnOne.setEnabled(true);
                    }
                }
            }
        }
        // Flash-sale handling applies only to `ON_BUY` and `ON_SHELVES`. Each branch below is
        // checked in order.
        if (response.getFlashSaleFieldResponse() != null) {
            if (response.getStatus() == ShopStateEnum.ON_BUY.type || response.getStatus() == ShopStateEnum.ON_SHELVES.type) {
                // With the sale starting at 12:00, at 11:40 the remind button shows because 11:50
                // is before 12:00. At 11:55 the disabled begin button shows. After 12:00 the
                // buying text shows. After the end time only `btnOne` remains.
                if (response.getFlashSaleFieldResponse().getEndTime() < time) {
                    //活动结束
                    btnTwo.setVisibility(View.GONE);
                    btnOne.setVisibility(View.VISIBLE);
                } else if (response.getCanOrderBeforeFlashSaleStart()) {
                    //活动未开始,可下单
                    btnOne.setText(getString(R.string.shop_buying));
                    btnOne.setBackground(ContextCompat.getDrawable(this, R.drawable.button_product_detail_two_corner));
                    btnTwo.setVisibility(View.GONE);
                } else if (isBegin()) {
                    //活动开始
                    btnOne.setVisibility(View.VISIBLE);
                    btnOne.setText(getString(R.string.shop_buying));
                    btnOne.setBackground(ContextCompat.getDrawable(this, R.drawable.button_product_detail_two_corner));
                    btnTwo.setVisibility(View.GONE);
                } else if (isTenMin()) {
                    //提醒
                    btnTwo.setText(getString(R.string.shop_remind));
                    btnTwo.setEnabled(true);
                    btnTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.button_product_detail_three_corner));
                    btnTwo.setVisibility(View.VISIBLE);
                    btnOne.setVisibility(View.GONE);
                } else {
                    btnTwo.setText(getString(R.string.shop_begin));
                    btnTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.button_product_detail_three_corner));
                    btnTwo.setEnabled(false);
                    btnOne.setVisibility(View.GONE);
                }
            } else {

                btnOne.setVisibility(View.VISIBLE);
                btnTwo.setVisibility(View.GONE);
            }


        } else {
            btnOne.setVisibility(View.VISIBLE);
            btnTwo.setVisibility(View.GONE);
        }

        // The remind listener is attached on every call, even when `btnTwo` is hidden or disabled.
        btnTwo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                sendSpikeMsg();
            }
        });
    }

    /**
     * 立即预约订单
     */
    private void reservationOrder() {
        // Opens the order list on tab index 1 through the "currentItem" extra.
        Intent intent = new Intent(this, MyOrderActivity.class);
        overridePendingTransition(R.anim.in_from_right, 0);
        intent.putExtra("currentItem", 1);
        startActivity(intent);
    }

    //展示提醒预约规则弹框
    private void showReservationDialog() {
        // Reservation needs a cached user. Without one the login screen opens and nothing is
        // remembered for after sign-in.
        UserResponse userResponse = UserHelper.getUserResponse();
        if (userResponse == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            reservationDialog = new ReservationDialog(this);

            reservationDialog.setInfo(setRule());
            reservationDialog.setNoOnclickListener(new ReservationDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    reservationDialog.dismiss();
                }
            });

            reservationDialog.setYesOnclickListener("确定预约", new ReservationDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    createReservation();
                    reservationDialog.dismiss();
                }
            });
            reservationDialog.show();
        }
    }

    //设置预约提醒规则
    private List<String> setRule() {
        // Takes the subscribe rules from the app config and appends a line showing the logged-in
        // user's phone, where the SMS will go. It expects both the config and the user to be
        // cached.
        APPConfigResponse appConfigResponse = ConfigHelper.getAppConfigResponse();
        List<String> rules = appConfigResponse.getSubscribeRule();

        String phone = "短信发送至<font color=\"#F9694D\" >%s</font>";

        UserResponse userResponse = UserHelper.getUserResponse();
        phone = String.format(phone, userResponse.getPhone());
        rules.add(phone);
        return rules;
    }

    /**
     * Sends the reservation; the presenter reports back through `resercationSuccess`.
     */
    private void createReservation() {
        presenter.createReservation(productID);
    }

    /**
     * After a reservation succeeds, opens the order list and updates the page locally instead of
     * reloading.
     */
    @Override
    public void resercationSuccess() {
        ToastUtil.toast("预约成功");
        reservationOrder();
        btnOne.setText("已预约");
        btnOne.setBackground(ContextCompat.getDrawable(this, R.drawable.button_product_detail_four_corner));
        btnOne.setEnabled(false);
        // Counts the new reservation locally so the text matches, for example 2 reservations
        // becoming 3 with the same back-shelves days.
        response.setSubscribeNums(response.getSubscribeNums() + 1);
        String backTime = String.format(getString(R.string.shop_back_day), "" + response.getSubscribeNums(), "" + response.getBackShelvesDays());
        tvReturnDay.setText(backTime);
    }

    /**
     * Passes this page's product id and the given phone to the presenter's back-remind request.
     */
    private void productRemind(String phone) {
        presenter.productBackRemind(productID, phone);
    }

    //是否临近活动
    private boolean isTenMin() {
        // True only when more than ten minutes remain before the flash sale begins, since ten
        // minutes are added to now before comparing with the begin time.
        long time = TimeUtil.getNowTime(this);
        time += TimeConstant.Miliseconds.TenMinutes.miliseconds;
        return time < response.getFlashSaleFieldResponse().getBeginTime();
    }

    //是否到活动时间
    private boolean isBegin() {
        // Strictly after the begin time; at the exact begin instant this is still false.
        long time = TimeUtil.getNowTime(this);
        return time > response.getFlashSaleFieldResponse().getBeginTime();
    }

    /**
     * 用户下单
     */
    private void order() {
        // Needs a cached user. Otherwise login opens and the order is not resumed after sign-in.
        UserResponse userResponse = UserHelper.getUserResponse();
        if (userResponse == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            UmengEventUtils.createOrderClick(this);
            OrderConfirmRequest orderConfirmRequest = new OrderConfirmRequest();
            orderConfirmRequest.setUserId(presenter.getUserId());
            orderConfirmRequest.setProductId(response.getProductId());
            orderConfirmRequest.setGiveUpUseCoupon(false);
            // `orderType` is kept for `confirmOrderV2`, which passes it to `CreateOrderActivity`
            // as "saleType". Rent requests go out with an empty trial-price id.
            if (response.getSaleType() == ShopChooseEnum.BUY.type) {
                orderType = ShopChooseEnum.PRODUCTBUY.type;
                orderConfirmRequest.setSaleType(ProductSaleTypeEnum.BUY.getValue());

            } else {
                orderType = ShopChooseEnum.RENT.type;
                SpUtils.getString(this, Constants.SELECTIDKEY);
                orderConfirmRequest.setProductTrialPriceId("");
                orderConfirmRequest.setSaleType(ProductSaleTypeEnum.RENT.getValue());

            }
            // Insurance on, one trial day, the "default" card and coupons allowed. The confirm
            // call then returns the prices for these starting choices.
            orderConfirmRequest.setUseInsurance(true);
            orderConfirmRequest.setTrialDays(1);
            orderConfirmRequest.setCurrentChoosedUserCardId("default");
            // The progress dialog is closed by whichever callback answers: `confirmOrderV2`,
            // `orderOrder` or `orderErrorCodeInfo`.
            progressDialogView.showDialog();
            presenter.confirmOrderV2(orderConfirmRequest);
        }

    }

    /**
     * Lock prompt whose confirm button reloads the page through `initData` before closing.
     */
    private void isBuyDialog() {
        isBuyDialog = new SelfDialog(this);
        isBuyDialog.setTitle("提示");
        isBuyDialog.setMessage("该商品已被其他用户锁定，10分钟内未付款将解锁。");
        isBuyDialog.setNoOnclickListener("再看看", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                isBuyDialog.dismiss();
            }
        });
        isBuyDialog.setYesOnclickListener("刷新试试", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                initData();
                isBuyDialog.dismiss();
            }
        });
        isBuyDialog.show();
    }


    /**
     * 确认订单
     */
    @Override
    public void confirmOrderV2(OrderConfirmV2Response orderConfirmResponse) {
        // Successful order confirm: logs a confirm-page visit and opens `CreateOrderActivity` with
        // the details, sale type, confirm data and any selected trial-price id.
        progressDialogView.dismissDialog();
        addPageStaticTransit(PageTypeEnum.CONFIRM_ORDER_PAGE.type);
        Intent intent = new Intent(this, CreateOrderActivity.class);
        intent.putExtra("product", response);
        intent.putExtra("saleType", orderType);
        intent.putExtra("confirmResponse", orderConfirmResponse);
        // Reads the id saved by `productSelectListener`; it is empty when nothing was picked since
        // `init` cleared it.
        String id = SpUtils.getString(this, Constants.SELECTIDKEY);
        intent.putExtra("productTrialPriceId", id);
        startActivity(intent);
    }

    /**
     * Order-confirm failures are routed by error code. Unpaid activity orders, rent and pay states
     * lead to the order list, ID-card problems go to verification, and anything else shows the
     * server message.
     */
    @Override
    public void orderOrder(int code, String message) {
        progressDialogView.dismissDialog();
        if (code == ErrorCodeEnum.NOPAYACTIVITYCOED.code) {
            nuPayActvityOrde();
        } else if (code == ErrorCodeEnum.isRent.code) {
            errorDialog = new SelfDialog(this);
            errorDialog.setMessage(getString(R.string.isrend));
            errorDialog.setTitle(ErrorCodeEnum.isRent.errorMsg);
            errorDialog.setYesOnclickListener("去还包", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    errorDialog.dismiss();
                    Intent intent = new Intent(BagProductDetailsActivity.this, MyOrderActivity.class);
                    startActivity(intent);
                }
            });
            errorDialog.setNoOnclickListener("我再逛逛", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    errorDialog.dismiss();
                }
            });
            errorDialog.show();
        } else if (code == ErrorCodeEnum.toPay.code) {
            errorDialog = new SelfDialog(this);
            errorDialog.setMessage(getString(R.string.ispay));
            errorDialog.setTitle(ErrorCodeEnum.isRent.errorMsg);
            errorDialog.setYesOnclickListener("去处理", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    errorDialog.dismiss();
                    Intent intent = new Intent(BagProductDetailsActivity.this, MyOrderActivity.class);
                    startActivity(intent);
                }
            });
            errorDialog.setNoOnclickListener("我再逛逛", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    errorDialog.dismiss();
                }
            });
            errorDialog.show();
        } else if (code == ErrorCodeEnum.IDCARD.code) {
            // ID-card errors go straight to the verification screen without a dialog.
            Intent intent = new Intent(BagProductDetailsActivity.this, IDCardActivity.class);
            startActivity(intent);
        } else {
            // Generic fallback: both buttons only close the dialog.
            errorDialog = new SelfDialog(this);
            errorDialog.setMessage(message);
            errorDialog.setTitle("提示");
            errorDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    errorDialog.dismiss();
                }
            });
            errorDialog.setNoOnclickListener(getString(R.string.base_see), new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    errorDialog.dismiss();
                }
            });
            errorDialog.show();
        }
    }

    /**
     * Dialog for an unpaid activity-product order; confirm opens the order list.
     */
    private void nuPayActvityOrde() {
        activityOrderDialog = new SelfDialog(this);
        activityOrderDialog.setTitle("提示");
        activityOrderDialog.setMessage("您有活动商品订单未付款,如需继续下单请先取消上一个订单。");
        activityOrderDialog.setNoOnclickListener("再看看", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                activityOrderDialog.dismiss();
            }
        });
        activityOrderDialog.setYesOnclickListener("查看订单", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent(BagProductDetailsActivity.this, MyOrderActivity.class);
                startActivity(intent);
                activityOrderDialog.dismiss();
            }
        });
        activityOrderDialog.show();

    }


    /**
     * 设置提醒
     */
    private void sendSpikeMsg() {
        // Asks for a phone number for the flash-sale reminder. An invalid number shows a toast,
        // and the dialog closes either way, so the user must reopen it to retry.
        eidtSelfDialog = new EidtSelfDialog(this);
        eidtSelfDialog.setTitle("设置提醒");
        eidtSelfDialog.setMessage("活动开始前10分钟，将有短信发送至");
        eidtSelfDialog.setYesOnclickListener("确定", new EidtSelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String phone) {
                if (!ValidatorUtil.mobileValidate(phone)) {
                    ToastUtil.toast("请输入正确的手机号");
                } else {
                    setPhoneMessage(phone);
                }
                eidtSelfDialog.dismiss();
            }
        });
        eidtSelfDialog.setNoOnclickListener("取消", new EidtSelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                eidtSelfDialog.dismiss();
            }
        });
        eidtSelfDialog.show();
    }

    /**
     * Uses the flash-sale field id, so it must only run when `getFlashSaleFieldResponse` is
     * non-null, as it is whenever `btnTwo` is visible. The presenter answers with `remindSuccess`.
     */
    public void setPhoneMessage(String phone) {

        AddActivityRemindUserRequest addActivityRemindUserRequest = new AddActivityRemindUserRequest();
        addActivityRemindUserRequest.setFieldId(response.getFlashSaleFieldResponse().getFieldId());
        addActivityRemindUserRequest.setPhone(phone);
        addActivityRemindUserRequest.setProductId(response.getProductId());
        presenter.productRemind(addActivityRemindUserRequest);
    }

    private void createPush() {

    }

    /**
     * Called from `showData`. When the page was opened with the support SDK's notification extra
     * it opens the support chat.
     */
    private void parseIntent() {
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            customerService(this, response.getShareUrl(), "商品详情", customerServiceProductInfo());
            // Replacing the intent drops the extra, so later reloads do not open the chat again.
            setIntent(new Intent());
        }

    }

    /**
     * 客服入口
     */
    private void customerService(Context context, String uri, String title, ProductDetail productDetail) {
        // Builds the consult source from the share link, the given title and the product name,
        // with the product card attached.
        ConsultSource source = new ConsultSource(uri, title, response.getProductName());
        source.productDetail = productDetail;
        YSFOptions options = new YSFOptions();

        // Links tapped inside support messages are handled by `WebUrlUtils` instead of the SDK.
        OnMessageItemClickListener messageItemClickListener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {
                LogUtils.dTag(TAG, "onURLClicked: " + url);
                WebUrlUtils webUrlUtils = new WebUrlUtils();
                webUrlUtils.webHost(BagProductDetailsActivity.this, url, null, null);
            }

        };

        options.onMessageItemClickListener = messageItemClickListener;


        // The user id is attached only for a cached user, leaving anonymous sessions without one.
        YSFUserInfo userInfo = new YSFUserInfo();
        UserResponse userResponse = UserHelper.getUserResponse();

        new ArrayList<>();
        if (userResponse != null) {
            userInfo.userId = userResponse.getUserId();
        }
        // The SDK is initialised on each call before the service screen opens, with this page's
        // options.
        Unicorn.init(this, Constants.UnicornAppKey, options, null);
        Unicorn.openServiceActivity(context, staffName(), source);
        // Registers an unread-count listener that shows the `qiyuTag` badge when count is above 0.
        // The null check guards calls made after the views are gone.
        Unicorn.addUnreadCountChangeListener(
                new UnreadCountChangeListener() {

                    /**
                     * 未读消息数量变化
                     * @param count 未读消息数量
                     */
                    @Override
                    public void onUnreadCountChange(int count) {
                        if (count > 0) {
                            if (qiyuTag != null) {
                                qiyuTag.setVisibility(View.VISIBLE);
                            }

                        } else {
                            if (qiyuTag != null) {
                                qiyuTag.setVisibility(View.GONE);
                            }
                        }
                    }

                },
                true);

    }


    /**
     * Fixed staff name passed to `openServiceActivity`.
     */
    private static String staffName() {

        return "百格客服";

    }

    /**
     * Recommendations callback; it also tries to render, which succeeds only when details are
     * already marked ready.
     */
    @Override
    public void refreshRecommendList(List<ProductListResponse> recommendList) {
        this.recommendList = recommendList;
        isRecommendDataOk = true;
        showData();
    }

    /**
     * Adds the scroll listener that finishes two-step jumps and drives the header fade. It runs
     * from `showData` after each complete load.
     */
    private void setAdapterData() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second step of a long jump: once the first smooth scroll stops, the target is on
                // screen and `smoothMoveToPosition` can align its top.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offset in pixels plus the first visible position decide the header alpha in
                // `topShow`.
                int height = recyclerView.computeVerticalScrollOffset();
                int first = layoutManager.findFirstVisibleItemPosition();
                topShow(height, first);
            }
        });


    }

    /**
     * Scrolls so the target item sits at the top of the list.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // With visible rows 3 to 6: target 1 scrolls straight there; target 4 scrolls by the top
        // of child 1 (4 minus 3); target 9 scrolls it into view, then finishes on idle.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Guards against the child count changing between measuring and reading the child.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // Records the target for the scroll listener, because `smoothScrollToPosition` only
            // brings the item into view, not to the top.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Renders the page once both flags allow it. The announcement request and the refresh stop run
     * on every call, even while data is still missing.
     */
    private void showData() {

        presenter.getAnnounceInfo();

        refreshLayout.finishRefresh();

        // Both flags must be set. Details are cleared below, so a later call waits for the next
        // `refreshDetailsContent`.
        if (isDetailsDataOk && isRecommendDataOk) {
            loadingLayout.showContent();

            // Broadcasts the current like state so other screens match this product.
            ProductCollectEvent productCollectEvent = new ProductCollectEvent();
            productCollectEvent.setProductId(response.getProductId());
            productCollectEvent.setLike(response.isLike());
            productCollectEvent.setRefresh(true);
            EventBus.getDefault().post(productCollectEvent);
            shwoBubble();
            if (response.getBrandInfo() == null || StringUtils.isEmpty(response.getBrandInfo().getBrandEnglishName())) {
                topTitleTv.setText(response.getProductName());
            } else {
                topTitleTv.setText(response.getBrandInfo().getBrandEnglishName() + " " + response.getProductName());
            }
            bottomLayout.setVisibility(View.VISIBLE);
            // Order within this block matters: `parseIntent`, `shopState`,
            // `customerServiceProductInfo` and `buyDialog` all read the freshly stored `response`.
            parseIntent();
            shopState();

            topMenu();
            // Each complete load adds another scroll listener to the list.
            setAdapterData();


            // A new buy dialog is made per load with the latest trial and sale prices;
            // `productRentListener` shows it.
            buyDialog = new BuyDialog(this, response.getTrialPrice(), response.getSalePrice(), response, this);

            collectImageView.setImageResource(response.isLike() ? R.drawable.collected : R.drawable.product_collect);
            phoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customerService(BagProductDetailsActivity.this, response.getShareUrl(), "商品详情", customerServiceProductInfo());
                }
            });

            // Rebuilds the rows, then scans them for the comment and other-info rows. When a type
            // repeats, the later index wins.
            productTypeDetails = new ProductDetailDto().info(response, recommendList, commentResponse);

            topCommentView.setVisibility(View.GONE);
            // The comment tab is hidden first and shown only if a comment row exists.
            for (int i = 0; i < productTypeDetails.size(); i++) {
                ProductTypeDetail productTypeDetail = productTypeDetails.get(i);
                if (productTypeDetail.getType() == ProductDetailTypeEnum.CommentInfo.type) {
                    commentItem = i;
                    topCommentView.setVisibility(View.VISIBLE);
                }
                if (productTypeDetail.getType() == ProductDetailTypeEnum.OtherInfo.type) {
                    infoItem = i;
                }
            }

            adapter.setItems(productTypeDetails);
            adapter.notifyDataSetChanged();

            // Resets readiness so the next `commentInfo` or `refreshRecommendList` call cannot
            // render stale details without a new details response.
            isDetailsDataOk = false;
            isRecommendDataOk = true;
        }
    }

    /**
     * Product card shown inside the support chat, with name, cover and trial price.
     */
    private ProductDetail customerServiceProductInfo() {
        ProductDetail.Builder productDetail = new ProductDetail.Builder();
        productDetail.setTitle(response.getProductName());
        productDetail.setPicture(response.getProductCover());
        productDetail.setNote(response.getTrialPrice());
        return productDetail.build();
    }

    /**
     * Sets the header from the scroll position. The tab menu replaces the title when either
     * section index is set, and the fade depends on `first` and the offset.
     */
    private void topShow(int height, int first) {

        if (infoItem > 0 || commentItem > 0) {
            topMenuView.setVisibility(View.VISIBLE);
            topTitleTv.setVisibility(View.GONE);
        } else {
            topMenuView.setVisibility(View.GONE);
            topTitleTv.setVisibility(View.VISIBLE);
        }
        // Any list scrolled past its first row gets a fully opaque header.
        if (first > 0) {
            setTopAlpha(1f);
            topBackView.setAlpha(1f);
        } else if (height <= 1200) {
            if (height > 400 && height < 1200) {
                // The division is on ints before multiplying. Offset 700 gives 300/200 = 1, so
                // 0.3; 800 gives 0.6; 1100 and 1199 both give 0.9.
                float alpha = (float) ((height - 400) / 200 * 0.3);
                topBackView.setAlpha(alpha);
                setTopAlpha(alpha);
            } else {
                // Offsets up to 400, or exactly 1200, hide the header and make its background
                // transparent. Offsets above 1200 with the first row still visible leave the
                // header unchanged.
                topBackView.setAlpha(0f);
                setTopAlpha(0f);
                topView.setBackgroundColor(ContextCompat.getColor(this, R.color.alpha));
            }
        }
    }

    /**
     * Applies the fade to the tab underlines, shows the tabs whose sections exist, and highlights
     * the tab for the first visible row.
     */
    private void setTopAlpha(float f) {
        topInfoPartView.setAlpha(f);
        topDetailPartView.setAlpha(f);
        topCommentPartView.setAlpha(f);

        // The detail tab is clickable only above 0.4: alpha 0.3 (offset 700) is not, 0.6 (offset
        // 800) is.
        if (f > 0.4) {
            topDetailView.setClickable(true);
        } else {
            topDetailView.setClickable(false);
        }
        if (infoItem > 0) {
            topDetailView.setVisibility(View.VISIBLE);
        } else {
            topDetailView.setVisibility(View.GONE);
        }
        if (commentItem > 0) {
            topCommentView.setVisibility(View.VISIBLE);
        } else {
            topCommentView.setVisibility(View.GONE);
        }
        int item = layoutManager.findFirstVisibleItemPosition();

        if (infoItem > 0) {
            // With an info section, rows above `infoItem` highlight the basic tab. Past it, the
            // comment tab wins when comments exist. Exactly at `infoItem` the detail tab wins
            // unless a comment-tab jump is still pending.
            if (item < infoItem) {
                // 基本信息
                topInfoTv.setTextColor(ContextCompat.getColor(this, R.color.theme_green));
                topInfoPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_green));

                topDetailTv.setTextColor(ContextCompat.getColor(this, R.color.sub_title));
                topDetailPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                topCommentTv.setTextColor(ContextCompat.getColor(this, R.color.sub_title));
                topCommentPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            } else if (infoItem <= item) {
                if (commentItem > 0 && item > infoItem) {
                    // 评论
                    topInfoTv.setTextColor(ContextCompat.getColor(this, R.color.sub_title));
                    topInfoPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                    topDetailTv.setTextColor(ContextCompat.getColor(this, R.color.sub_title));
                    topDetailPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                    topCommentTv.setTextColor(ContextCompat.getColor(this, R.color.theme_green));
                    topCommentPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_green));
                    isInfoClick = false;
                } else if (isCommentClick) {
                    topInfoTv.setTextColor(ContextCompat.getColor(this, R.color.sub_title));
                    topInfoPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                    topDetailTv.setTextColor(ContextCompat.getColor(this, R.color.sub_title));
                    topDetailPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                    topCommentTv.setTextColor(ContextCompat.getColor(this, R.color.theme_green));
                    topCommentPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_green));

                    // `isCommentClick` stays set only while `isInfoClick` is set. The comment
                    // branch above clears `isInfoClick`, so the pending highlight is released on
                    // the following pass.
                    if (isInfoClick) {
                        isCommentClick = true;
                    } else {
                        isCommentClick = false;
                    }
                } else {
                    // 详情
                    topInfoTv.setTextColor(ContextCompat.getColor(this, R.color.sub_title));
                    topInfoPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                    topDetailTv.setTextColor(ContextCompat.getColor(this, R.color.theme_green));
                    topDetailPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_green));

                    topCommentTv.setTextColor(ContextCompat.getColor(this, R.color.sub_title));
                    topCommentPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                }
            }

        } else {
            // With no info section, the tabs split at `commentItem`. When both indexes are 0 the
            // comment tab is highlighted, but the menu is hidden then.
            if (item < commentItem) {
                // 基本信息加详情
                topInfoTv.setTextColor(ContextCompat.getColor(this, R.color.theme_green));
                topInfoPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_green));

                topDetailTv.setTextColor(ContextCompat.getColor(this, R.color.sub_title));
                topDetailPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                topCommentTv.setTextColor(ContextCompat.getColor(this, R.color.sub_title));
                topCommentPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            } else {
                // 评论
                topInfoTv.setTextColor(ContextCompat.getColor(this, R.color.sub_title));
                topInfoPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                topDetailTv.setTextColor(ContextCompat.getColor(this, R.color.sub_title));
                topDetailPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                topCommentTv.setTextColor(ContextCompat.getColor(this, R.color.theme_green));
                topCommentPartView.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_green));
            }
        }


        // Only visible header parts fade, so the title and menu do not both show.
        if (topMenuView.getVisibility() == View.VISIBLE) {
            topMenuView.setAlpha(f);
        }
        if (topTitleTv.getVisibility() == View.VISIBLE) {
            topTitleTv.setAlpha(f);
        }
    }

    /**
     * Tab clicks jump to the top, the info row or the comment row, and highlight the chosen tab at
     * once. `setTopAlpha` repaints it on later scrolls.
     */
    private void topMenu() {
        topInfoView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The basic tab uses the two-step smooth scroll; the other tabs use an instant
                // `scrollToPosition`.
                smoothMoveToPosition(recyclerView, 0);
                isCommentClick = false;

                topInfoTv.setTextColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.UIColor));
                topInfoPartView.setBackgroundColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.UIColor));

                topDetailTv.setTextColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.sub_title));
                topDetailPartView.setBackgroundColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.white));

                topCommentTv.setTextColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.sub_title));
                topCommentPartView.setBackgroundColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.white));
            }
        });

        topDetailView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // `infoItem` is 0 when no other-info row was found, so this then jumps to the top.
                recyclerView.scrollToPosition(infoItem);
                isCommentClick = false;
                isInfoClick = false;

                topInfoTv.setTextColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.sub_title));
                topInfoPartView.setBackgroundColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.white));

                topDetailTv.setTextColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.UIColor));
                topDetailPartView.setBackgroundColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.UIColor));

                topCommentTv.setTextColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.sub_title));
                topCommentPartView.setBackgroundColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.white));
            }
        });

        topCommentView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Setting both flags keeps the comment tab highlighted when the jump leaves
                // `infoItem` as the first visible row.
                recyclerView.scrollToPosition(commentItem);
                isCommentClick = true;
                isInfoClick = true;

                topInfoTv.setTextColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.sub_title));
                topInfoPartView.setBackgroundColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.white));

                topDetailTv.setTextColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.sub_title));
                topDetailPartView.setBackgroundColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.white));

                topCommentTv.setTextColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.UIColor));
                topCommentPartView.setBackgroundColor(ContextCompat.getColor(BagProductDetailsActivity.this, R.color.UIColor));
            }
        });
    }


    /**
     * `DialogEvent` from EventBus closes the buy dialog if it is open.
     */
    @Subscribe
    public void dismissDialog(DialogEvent event) {
        if (buyDialog != null && buyDialog.isShowing()) {
            buyDialog.dismiss();
        }
    }


    @Override
    protected boolean supportEventBus() {
        return true;
    }


    /**
     * Load failure callback. It always stops the refresh spinner. Code 400010 with a logged-in
     * user fetches recommendations instead of showing the error view.
     */
    @Override
    public void showError(int code, String message) {
        refreshLayout.finishRefresh();
        // On success the current adapter items are redrawn and the content shown; errors from this
        // fetch are ignored.
        if (code == 400010) {
            if (presenter.getUserId() != null && presenter.getUserId().length() > 0) {

                presenter.addSubscription(
                        ProductModel.getRecommendProductList(presenter.getUserId())
                                .subscribe(new WrapSubscriber<>(new SuccessAction<List<ProductListResponse>>() {
                                    @Override
                                    public void onSuccess(List<ProductListResponse> data) {
                                        adapter.notifyDataSetChanged();
                                        loadingLayout.showContent();
                                    }
                                }, new ErrorAction() {
                                    @Override
                                    public void onError(int code, String errorMsg) {

                                    }
                                }))
                );
            }
        } else {
            showError(loadingLayout, code);
            bottomLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Takes a screenshot, turns it into the share image, then handles the storage permission
     * before showing the share dialog.
     */
    public void share() {
        // When the screenshot fails, `screen` keeps whatever bitmap an earlier share built, which
        // may be null.
        boolean flag = ScreenUtils.shotBitmap(this);
        if (flag) {
            screenUrl = SpUtils.getString(this, "sreenImage");
            shareImage();
        }

        // 判断是否具有权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 判断是否需要向用户解释为什么需要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // 请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
            } else {
                // Without permission and with no rationale to show, the dialog still opens,
                // carrying the current `screen`.
                ShareDialog shareDialog = new ShareDialog(this, this, response.getShareUrl(), response.getProductName(), response.getProductCover(), screen, R.style.Theme_Dialog_From_Bottom, AppShareTypeEnum.PRODUCT.type, productID, response.getSearchCode());
                shareDialog.setKeyListener(this);
                shareDialog.show();
            }
        } else {
            // 有权限了，去放肆吧。
            try {
                // With permission the dialog opens only when a share image exists.
                if(screen != null){
                    ShareDialog shareDialog = new ShareDialog(this, this, response.getShareUrl(), response.getProductName(), response.getProductCover(), screen, R.style.Theme_Dialog_From_Bottom, AppShareTypeEnum.PRODUCT.type, productID, response.getSearchCode());
                    shareDialog.setKeyListener(this);
                    shareDialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Composes the share bitmap: the saved screenshot, a QR code of the share URL at 80dp by 80dp,
     * and the `screen_end` drawable, merged by `ImageUtil.screenBitmap`.
     */
    private void shareImage() {
        String screenImage = SpUtils.getString(this, "sreenImage");
        Bitmap bitmap = BitmapFactory.decodeFile(screenImage);

        if (bitmap != null) {
            // The QR size goes through `dip2px`, so it scales with screen density.
            Bitmap zxing = ZXingUtils.createQRImage(response.getShareUrl(), DisplayUtil.dip2px(this, 80), DisplayUtil.dip2px(BagProductDetailsActivity.this, 80));

            Bitmap boottom = BitmapFactory.decodeResource(getResources(), R.drawable.screen_end);

            screen = ImageUtil.screenBitmap(bitmap, boottom, zxing);
        }
    }

    /**
     * Grant or denial both open the share dialog when details are loaded; only the permission
     * request code is handled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case EXTERNAL_STORAGE_REQ_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (response != null) {
                        ShareDialog shareDialog = new ShareDialog(this, this, response.getShareUrl(), response.getProductName(), response.getProductCover(), screen, R.style.Theme_Dialog_From_Bottom, AppShareTypeEnum.PRODUCT.type, productID, response.getSearchCode());
                        shareDialog.setKeyListener(this);
                        shareDialog.show();
                    }

                } else {
                    //未授权时仍显示分享弹框
                    if (response != null) {
                        ShareDialog shareDialog = new ShareDialog(this, this, response.getShareUrl(), response.getProductName(), response.getProductCover(), screen, R.style.Theme_Dialog_From_Bottom, AppShareTypeEnum.PRODUCT.type, productID, response.getSearchCode());
                        shareDialog.setKeyListener(this);
                        shareDialog.show();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after creation skips this because `fristJoin` is still false; the
        // initial load comes from elsewhere.
        if (fristJoin) {
            initData();

        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Marks that the page has been paused so the next resume reloads. Also ends the
        // MobclickAgent page timing.
        fristJoin = true;
        MobclickAgent.onPageEnd(BagProductDetailsActivity.class.getName());

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Drops the row and recommendation lists after the base class cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        productTypeDetails = null;
        recommendList = null;
    }


    /**
     * Runs the base back handling, then calls `onDestroy` directly.
     */
    @Override
    public void onClickBack() {
        super.onClickBack();
        this.onDestroy();
    }

    /**
     * Content callback for an explain-type request. The title comes from `productVoType`;
     * logistics and how-to-return share a title, and unknown types fall through to the rental-time
     * title.
     */
    @Override
    public void getProductVo(ProductContentVo productContentVo) {
        // Stamps the type onto the content before the dialog is built, so the dialog knows which
        // explanation it shows.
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
        } else if (productVoType == ProductOrderExplainEnum.HOW_TO_RETURN.getValue()) {
            title = "如何归还";
        } else if (productContentVo.getType() == ProductOrderExplainEnum.ORDERMEMBERTIME.getValue()) {
            title = ProductOrderExplainEnum.ORDERMEMBERTIME.getDesc();
        } else {
            title = "租包时间计算";
        }
        productContenDialog = new ProductContenDialog(this, productContentVo, title);
        productContenDialog.show();
    }

    /**
     * Replays actions that needed login once a `LoginEvent` carries a user. `showCoupon` is not
     * cleared here, so later logins reopen the coupon dialog too.
     */
    @Subscribe
    public void login(LoginEvent event) {
        if (event.getResponse() != null) {
            if (showCoupon) {
                userCouponDialog = new ProductUserCouponDialog(this, this, productID);
                userCouponDialog.show();
            }
            if (collect) {
                collect = false;
                userCollect();
            }
        }

    }

    @Override
    public void showCouponDialog(int type, String data) {

    }

    /**
     * 顯示額度
     */
    private void shwoReliefInfo() {
        // Builds the quota explanation locally from a string resource instead of requesting it
        // from the presenter.
        ProductContentVo productContentVo = new ProductContentVo();
        productContentVo.setText(getString(R.string.shop_quota));
        productContentVo.setProductContentType(ProductOrderExplainEnum.QUOTAAMOUNT.getValue());
        productContenDialog = new ProductContenDialog(this, productContentVo, "额度说明");

        productContenDialog.show();


    }

    //分享口令功能
    @Override
    public void shareKey(String productId) {
        // Builds a share passphrase and offers to copy it. For product "123" with random key
        // "aZ3k" the final line is "￥123|aZ3k|￥", after the prompt line and the brand-and-name
        // line.
        SelfDialog selfDialog;
        selfDialog = new SelfDialog(this);
        String word = "复制本段文字,打开【百格APP】查看包包,手慢无哦\n";
        String name = (response.getBrandInfo() == null ? "" : response.getBrandInfo().getBrandEnglishName()) + response.getProductName() + "\n";
        // Four characters drawn from upper-case and lower-case letters and digits through a fresh
        // `Random`.
        String key = TextUtils.generateString(new Random(), "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890", 4);
        String shopKey = "￥" + productId + "|" + key + "|￥";
        String msg = word + name + shopKey;
        selfDialog.setTitle("您的包口令已生成");
        selfDialog.setMessage(msg);
        selfDialog.setYesOnclickListener("去粘贴", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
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

    /**
     * Copies the passphrase to the system clipboard so it can be pasted elsewhere, then offers to
     * launch the app checked by `SystemUtils` if it is installed.
     */
    private void openWeixin(String msg, String key) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //创建ClipData对象
        ClipData mClipData = ClipData.newPlainText("Label", msg);
        //存入剪切板，不存入手机剪切板看不到，存入后才能进行粘贴
        clipboardManager.setPrimaryClip(mClipData);
        getShow(false);
        SelfDialog selfDialog = new SelfDialog(this);
        if (SystemUtils.isWeixinAvilible(this)) {
            selfDialog.setTitle("是否打开微信");
            selfDialog.setMessage("");
            selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    SystemUtils.openWeixin(BagProductDetailsActivity.this);
                    // The generated key is saved under "COUNTERSKEY" only when the user confirms
                    // opening the app.
                    SpUtils.putString(BagProductDetailsActivity.this, "COUNTERSKEY", key);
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

    //提醒预约成功弹框
    @Override
    public void remindSuccess() {
        // Confirmation shown after the flash-sale reminder request succeeds; both buttons only
        // close it.
        rsDiglog = new SelfDialog(this);
        rsDiglog.setTitle("消息提示");
        rsDiglog.setMessage("已为您设置提醒");
        rsDiglog.setNoOnclickListener("再看看", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                rsDiglog.dismiss();
            }
        });
        rsDiglog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                rsDiglog.dismiss();

            }
        });
        rsDiglog.show();

    }

    /**
     * 需先预约归还时的提示
     */
    @Override
    public void orderErrorCodeInfo(OrderConfirmV2Response confirmV2Response) {

        // Shown when ordering is blocked until an earlier order's return is booked; the image is
        // that product's cover.
        progressDialogView.dismissDialog();
        selfImageDialog = new SelfImageDialog(this);
        selfImageDialog.setTitle("请先预约归还");
        selfImageDialog.setImgUrl(confirmV2Response.getProductInfo().getProductCover());
        selfImageDialog.setMessage("商品签收后，预约归还后即可再次下单");
        selfImageDialog.setNoOnclickListener("再看看", new SelfImageDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfImageDialog.dismiss();
            }
        });
        selfImageDialog.setYesOnclickListener("去预约", new SelfImageDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfImageDialog.dismiss();
                Intent intent = new Intent(BagProductDetailsActivity.this, ReturnInfoActivity.class);
                // Opens the return booking for the blocking trial order, with "type" set to 1.
                intent.putExtra("orderId", confirmV2Response.getTrialingOrderId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        selfImageDialog.show();
    }

    //倒计时结束后刷新
    @Subscribe
    public void spikefinish(ProductSpikeFinishEvent event) {
        // EventBus signal that a countdown elsewhere finished; the page reloads to pick up the new
        // sale state.
        initData();
    }

    /**
     * Caches the refreshed user so later login checks through `UserHelper` see current data.
     */
    @Override
    public void getUserInfoSuccess(UserResponse response) {
        UserHelper.saveUserResponse(response);
    }

    /**
     * 获取滚动公告部分
     */
    @Override
    public void getAnnounceInfo(AnnouncementResponse announcementResponse) {

        long time = TimeUtil.getNowTime(this);
        // The marquee is visible only when now lies between start and end time, both inclusive.
        // The text is started either way.
        if (time <= announcementResponse.getEndTime() && time >= announcementResponse.getStartTime()) {
            vMarquee.setVisibility(View.VISIBLE);
        } else {
            vMarquee.setVisibility(View.GONE);
        }
        tvMarquee.startWithText(announcementResponse.getContent(), R.anim.anim_top_in, R.anim.anim_bottom_out);

        getTvMarqueeMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(BagProductDetailsActivity.this, AnnouncementListActivity.class);
                startActivity(intent);
            }
        });
    }
}
