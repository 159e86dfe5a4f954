/*
 * Home screen fragment that fetches banners, modules, featured products and comments through the
 * home page presenter, flattens them into one list of HomeAllmodule rows, and shows them in a
 * RecyclerView that picks each row's binder from the row's type. Loading is a chain of callbacks:
 * initData asks for products and the floating image, and the product callback (success or failure)
 * asks for comments. The comment callback then asks for banners and modules, and setAdapterData
 * rebuilds the list only after both of those have arrived. Scrolling sets the top bar's alpha and
 * visibility and slides a floating promo image off screen and back. The fragment also drives the
 * message and customer service icons, the reservation and tip pop-ups, the announcement marquee,
 * and event bus handlers for logout, new messages and ended spikes.
 */
package com.lorvonix.store.activity.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.activity.mine.MessageTypeActivity;
import com.lorvonix.store.activity.mine.MyOrderActivity;
import com.lorvonix.store.base.fragment.BaseFragment;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.HomeModuleTypeEnum;
import com.lorvonix.store.baselib.enums.PageTypeEnum;
import com.lorvonix.store.baselib.utils.AppUtils;
import com.lorvonix.store.baselib.utils.DensityUtil;
import com.lorvonix.store.baselib.utils.DisplayUtil;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.dialog.ReservationWindowDialog;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.dto.home.HomeModelDto;
import com.lorvonix.store.event.LoginOutEvent;
import com.lorvonix.store.event.MsgEvent;
import com.lorvonix.store.event.SpikeFinishEvent;
import com.lorvonix.store.helper.ConfigHelper;
import com.lorvonix.store.helper.QuotaRuleHelper;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.listener.product.ProductLikeCommentListener;
import com.lorvonix.store.networkapi.request.PageStaticTransitRequest;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.AnnouncementResponse;
import com.lorvonix.store.networkapi.response.AppTipWindowOneToAppResponse;
import com.lorvonix.store.networkapi.response.AppVersionResponse;
import com.lorvonix.store.networkapi.response.BannerListResponse;
import com.lorvonix.store.networkapi.response.FrameFloatResponse;
import com.lorvonix.store.networkapi.response.MessageResponse;
import com.lorvonix.store.networkapi.response.ModuleListResponse;
import com.lorvonix.store.networkapi.response.NewestMessageResponse;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.homepage.impl.HomePagePresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.utils.SpringScaleInterpolator;
import com.lorvonix.store.utils.StatusBarUtil;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.HomePageView;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.viewholder.home.HomeActivityPlateViewBinder;
import com.lorvonix.store.viewholder.home.HomeActivtyViewBinder;
import com.lorvonix.store.viewholder.home.HomeArticleListViewBinder;
import com.lorvonix.store.viewholder.home.HomeArticleTopicViewBinder;
import com.lorvonix.store.viewholder.home.HomeArticleViewBinder;
import com.lorvonix.store.viewholder.home.HomeBannerViewBinder;
import com.lorvonix.store.viewholder.home.HomeBrandViewBinder;
import com.lorvonix.store.viewholder.home.HomeCommentViewBinder;
import com.lorvonix.store.viewholder.home.HomeEmptyViewBinder;
import com.lorvonix.store.viewholder.home.HomeHorizontalNoImageOrdinaryProductViewBinder;
import com.lorvonix.store.viewholder.home.HomeHorizontalOrdinaryProductViewBinder;
import com.lorvonix.store.viewholder.home.HomeMenuViewBinder;
import com.lorvonix.store.viewholder.home.HomeOrdinaryProductViewBinder;
import com.lorvonix.store.viewholder.home.HomeProductSpikeViewBinder;
import com.lorvonix.store.viewholder.home.HomeSegmentationViewBinder;
import com.lorvonix.store.viewholder.home.HomeShopGuideViewBinder;
import com.lorvonix.store.viewholder.home.HomeTabViewBinderViewBinder;
import com.lorvonix.store.viewholder.home.HomeTitleViewBinder;
import com.lorvonix.store.widget.BubblePopupWindow;
import com.lorvonix.store.widget.LoadingLayout;
import com.lorvonix.store.widget.MyStyleDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.uuch.adlibrary.bean.AdInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements HomePageView so the presenter made in createPresenter can deliver each result to the
 * matching callback method below.
 */
public class HomeMultitPageFragment extends BaseFragment implements HomePageView {
    private static final String TAG = HomeMultitPageFragment.class.getName();
    /**
     * Horizontal distance in pixels that the floating image slides to hide; computed once after
     * its first layout in setFloatImage and 0 until then.
     */
    private int moveDistance;
    /**
     * Set by refreshBanner and refreshHomePage respectively; setAdapterData builds rows only when
     * both are true and then resets both, so each load cycle produces one rebuild.
     */
    private boolean isBannerDataOk = false;
    private boolean isModuleDataOk = false;
    /**
     * Banner and module lists come from newInstance or from the banner and module callbacks;
     * initData clears them before each reload.
     */
    private List<ModuleListResponse> moduleListResponseList = new ArrayList<>();
    private List<BannerListResponse> bannerListResponseList = new ArrayList<>();
    /**
     * Product and comment lists from the start of the load chain, passed to HomeModelDto.getAll
     * together with banners and modules; each success callback replaces them and each failure
     * callback clears them.
     */
    private List<ProductListResponse> productListResponses = new ArrayList<>();
    private List<ProductCommentResponse> productCommentResponses = new ArrayList<>();
    private List<HomeAllmodule> homeAllmodules = new ArrayList<>();
    private ReservationWindowDialog reservationWindowDialog;
    /**
     * Advert list that init fills with a single default entry.
     */
    private List<AdInfo> advList = null;

    @BindView(R.id.img_float)
    ImageView imgFloat;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.swipe_target)
    public RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_marquee)
    MarqueeView tvMarquee;
    @BindView(R.id.tv_marquee_more)
    TextView getTvMarqueeMore;
    @BindView(R.id.v_marquee)
    ConstraintLayout vMarquee;
    @BindView(R.id.v_home_top_bar)
    LinearLayout vHomeTop;
    @BindView(R.id.v_top_tag)
    View vMsgTag;
    @BindView(R.id.v_top_cus_tag)
    View vCusTag;

    private int distance;
    private MultiTypeAdapter adapter;
    private HomePagePresenter homePagePresenter;
    private LinearLayoutManager layoutManager;
    private int commentItem = 0;
    private int infoItem = 0;
    private boolean isShowFloatImage = true;
    private boolean visible = true;
    private BubblePopupWindow bubblePopupWindow;
    private ProductLikeCommentListener productLikeCommentListener;
    /**
     * Holds the result of canScrollVertically(-1), so it is true when the list can still scroll
     * up, that is when it is not at its top.
     */
    private boolean isTop = true;

    /**
     * Builds a new fragment and swaps in the given lists only when they are non-null, so a null
     * argument leaves that list empty; when both lists are non-empty, init shows them at once
     * instead of loading.
     */
    public HomeMultitPageFragment newInstance(List<BannerListResponse> banner, List<ModuleListResponse> module) {
        HomeMultitPageFragment myFragment = new HomeMultitPageFragment();
        if (banner != null) {
            myFragment.bannerListResponseList = banner;
        }
        if (module != null) {
            myFragment.moduleListResponseList = module;
        }
        return myFragment;
    }


    @Override
    protected void init() {
        super.init();
        StatusBarUtil.immersive(getActivity());
        parseIntent();
        initView();
        // The update check and the reservation pop-up are requested on every init, apart from the
        // home data load; the reservation result then leads on to the tip window.
        homePagePresenter.updateApkUpload();
        homePagePresenter.reservationOrderWindow();

        // Lists supplied through newInstance skip the network load: both flags are set so
        // setAdapterData builds rows straight away, with empty product and comment lists since
        // only the load chain fills those.
        if (!CheckUtil.isEmpty(bannerListResponseList)
                && !CheckUtil.isEmpty(moduleListResponseList)) {
            isBannerDataOk = true;
            isModuleDataOk = true;
            setAdapterData();
        } else {
            // The loading state stays until setAdapterData sees data or showError replaces it.
            loadingLayout.showLoading();
            initData();
        }
        //默认广告占位
        advList = new ArrayList<>();
        // Single placeholder entry using the bundled default image.
        AdInfo adInfo = new AdInfo();
        adInfo.setActivityImgId(R.drawable.bag_default);
        adInfo.setLeftStr("立即体验");
        advList.add(adInfo);
        // 322/3 dp is about 107.3 dp; at a density of 3 this becomes about 322 pixels.
        maxLength = DensityUtil.dp2px(getActivity(), 322f / 3);

        initCountDownView();

    }

    /**
     * Sets the top bar alpha from the scroll offset. Once the first visible row is past position 0
     * the bar is opaque. At position 0, offsets up to 400 and exactly 1200 give 0, and between
     * them the integer division (distance - 400) / 200 makes the alpha step: 650 gives 1 * 0.3 =
     * 0.3 and 1000 gives 3 * 0.3 = 0.9. Offsets above 1200 at position 0 leave the alpha
     * unchanged.
     */
    private void topShow(int distance, int position) {
        if (position > 0) {
            setTopAlpha(1f);
        } else {
            if (distance <= 1200) {
                if (distance > 400 && distance < 1200) {
                    float f = (float) ((distance - 400) / 200 * 0.3);
                    setTopAlpha(f);
                } else {
                    setTopAlpha(0f);
                }
            }
        }

    }

    private void setTopAlpha(float f) {
        vHomeTop.setAlpha(f);
    }

    @Override
    protected Presenter createPresenter() {
        homePagePresenter = new HomePagePresenter(this);
        return homePagePresenter;
    }

    /**
     * recyclerView must have its adapter before assertHasTheSameAdapter runs, and the
     * pull-to-refresh listener reruns the whole load chain through initData.
     */
    protected void initView() {

        initTitle();
        refreshLayout.setEnableOverScrollBounce(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MultiTypeAdapter();
        // Registers several binders for the one HomeAllmodule class; each class the linker below
        // returns is one of the binders listed here.
        adapter.register(HomeAllmodule.class)
                .to(new HomeBannerViewBinder(getActivity().getSupportFragmentManager()),   //0
                        new HomeOrdinaryProductViewBinder(),                            //1
                        new HomeBrandViewBinder(),                                 //2
                        new HomeArticleViewBinder(),                               //3
                        new HomeTitleViewBinder(),                                       //4
                        new HomeProductSpikeViewBinder(0),                      //5
                        new HomeMenuViewBinder(),                               //6
                        new HomeArticleTopicViewBinder(),                               //7
                        new HomeSegmentationViewBinder(),                          //8
                        new HomeHorizontalNoImageOrdinaryProductViewBinder(),    //9
                        new HomeHorizontalOrdinaryProductViewBinder(),            //10
                        new HomeTabViewBinderViewBinder(),                          //11
                        new HomeArticleListViewBinder(),
                        new HomeActivtyViewBinder(),
                        new HomeShopGuideViewBinder(),
                        new HomeActivityPlateViewBinder(),
                        new HomeCommentViewBinder(),
                        new HomeEmptyViewBinder()
                ).withClassLinker(new ClassLinker<HomeAllmodule>() {
            // Compares the row's type with each HomeModuleTypeEnum value in turn, and the first
            // match chooses the binder; any type not listed is handed to HomeEmptyViewBinder
            // instead.
            @NonNull
            @Override
            public Class<? extends ItemViewBinder<HomeAllmodule, ?>> index(int position, @NonNull
                    HomeAllmodule homeAllmodule) {
                return homeAllmodule.getType() == HomeModuleTypeEnum.Bannner.type ?
                        HomeBannerViewBinder.class :
                        homeAllmodule.getType() == HomeModuleTypeEnum.ActivityPlate.type ?
                                HomeActivityPlateViewBinder.class :
                                homeAllmodule.getType() == HomeModuleTypeEnum.Comment.type ?
                                        HomeCommentViewBinder.class :
                                        homeAllmodule.getType() == HomeModuleTypeEnum.Brand.type ?
                                                HomeBrandViewBinder.class : homeAllmodule.getType() == HomeModuleTypeEnum.Category.type ?
                                                        HomeMenuViewBinder.class : homeAllmodule.getType() == HomeModuleTypeEnum.Article.type ?
                                                        HomeArticleViewBinder.class : homeAllmodule.getType() == HomeModuleTypeEnum.Vertical.type ?
                                                        HomeOrdinaryProductViewBinder.class : homeAllmodule.getType() == HomeModuleTypeEnum.HorizontalNoImage.type ?
                                                        HomeHorizontalNoImageOrdinaryProductViewBinder.class : homeAllmodule.getType() == HomeModuleTypeEnum.Horizontal.type ?
                                                        HomeHorizontalOrdinaryProductViewBinder.class : homeAllmodule.getType() == HomeModuleTypeEnum.Spike.type ?
                                                        HomeProductSpikeViewBinder.class : homeAllmodule.getType() == HomeModuleTypeEnum.Topic.type ?
                                                        HomeArticleTopicViewBinder.class : homeAllmodule.getType() == HomeModuleTypeEnum.Segmentation.type ?
                                                        HomeSegmentationViewBinder.class : homeAllmodule.getType() == HomeModuleTypeEnum.Tab.type ?
                                                        HomeTabViewBinderViewBinder.class : homeAllmodule.getType() == HomeModuleTypeEnum.ArticleList.type ?
                                                        HomeArticleListViewBinder.class : homeAllmodule.getType() == HomeModuleTypeEnum.Activity.type ?
                                                        HomeActivtyViewBinder.class : homeAllmodule.getType() == HomeModuleTypeEnum.ShopGuide.type ?
                                                        HomeShopGuideViewBinder.class :
                                                        HomeEmptyViewBinder.class;
            }
        });
        recyclerView.setAdapter(adapter);
        // Throws if the adapter was not attached, so this call must stay after setAdapter.
        assertHasTheSameAdapter(recyclerView, adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });

        // Config and quota rules are fetched once per view setup and stored by getConfig and
        // getQutotaRule.
        homePagePresenter.getConfig();
        homePagePresenter.getQuotaRule();
    }

    private void setListener() {
        productLikeCommentListener = new ProductLikeCommentListener() {
            @Override
            public void likeClick() {

            }
        };

    }

    /**
     * The left icon opens customer service with a product-detail title, and the right icon opens
     * messages or login; the message dot starts hidden until getMsg decides.
     */
    private void initTitle() {
        imgLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {
                customerService(getContext(), null, "商品详情", null);
            }
        });
        setMsgTagShow(false);
        imgRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {
                showMsg();
            }
        });

    }

    private void setMsgTagShow(boolean flag) {
        if (flag) {
            vMsgTag.setVisibility(View.VISIBLE);
        } else {
            vMsgTag.setVisibility(View.GONE);
        }
    }

    private void setCusTagShow(boolean flag) {
        if (flag) {
            vCusTag.setVisibility(View.VISIBLE);
        } else {
            vCusTag.setVisibility(View.GONE);
        }
    }

    /**
     * A null response, an empty image URL or a closed float hides the image. Otherwise the
     * scroll-driven slide is set up and the image loaded, and a click logs a page statistic before
     * opening the link URL.
     */
    @Override
    public void getFrameFloat(FrameFloatResponse frameFloatResponse) {
        if (frameFloatResponse == null || StringUtils.isEmpty(frameFloatResponse.getImgUrl())
                || (!frameFloatResponse.isOpen())) {
            imgFloat.setVisibility(View.GONE);
            return;
        } else {
            imgFloat.setVisibility(View.VISIBLE);
        }

        setFloatImage();
        LoadImageView.loadImageByUrl(getContext(), imgFloat, frameFloatResponse.getImgUrl());

        imgFloat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {
                addPageStaticTransit(PageTypeEnum.INDEX_BENEFIT_EXCHANGE_BUTTON.type);
                WebUrlUtils webUrlUtils = new WebUrlUtils();
                webUrlUtils.webUrl(getContext(), frameFloatResponse.getLinkUrl(), null, null, true);
            }
        });
    }


    /**
     * moveDistance needs the laid-out right edge of imgFloat, which is known only after layout, so
     * it is computed in a layout listener. Example: a screen width of 1080, a right edge of 1040
     * and 32 dp at density 3 (96 px) give 1080 - 1040 + 96 = 136 px, which pushes the image past
     * the screen edge.
     */
    private void setFloatImage() {

        setRecyclerViewListener();
        imgFloat.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] screen = getDisplayMetrics(getContext());
                moveDistance = screen[0] - imgFloat.getRight() + DisplayUtil.dip2px(getContext(), 32f);
                // Removing the listener keeps moveDistance from being recomputed on every later
                // layout pass.
                imgFloat.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Casts the context to Activity, so it needs an Activity context; returns width then height in
     * pixels.
     */
    private int[] getDisplayMetrics(Context context) {
        //屏幕宽度
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int mScreenWidth = mDisplayMetrics.widthPixels;
        int mScreenHeight = mDisplayMetrics.heightPixels;
        int[] screen = {mScreenWidth, mScreenHeight};
        return screen;
    }


    /**
     * Keeps the floating image and the top bar in opposite states. When the list settles at its
     * top the image slides in and the bar is removed. Any scroll, or a rest away from the top,
     * slides the image out and brings the bar back. isFloatChang guards each change so an
     * animation runs only when the state actually flips.
     */
    private void setRecyclerViewListener() {
        // Seeded before any scroll; the idle branch below overwrites it.
        isTop = recyclerView.canScrollVertically(-1);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(HomeMultitPageFragment.this.recyclerView, newState);
                // Visibility is decided only once scrolling stops; while dragging or settling, the
                // image is always pushed out if it is showing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isTop = HomeMultitPageFragment.this.recyclerView.canScrollVertically(-1);
                    if (isTop == false) {
                        if (!isFloatChang) {
                            showFloatImage(moveDistance);
                            vHomeTop.setVisibility(View.GONE);
                        }
                    } else {
                        if (isFloatChang) {
                            hideFloatImage(moveDistance);
                            vHomeTop.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    if (isFloatChang) {
                        hideFloatImage(moveDistance);
                        vHomeTop.setVisibility(View.VISIBLE);
                    }

                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset and the first visible position go to topShow on every scroll step.
                int distance = recyclerView.computeVerticalScrollOffset();
                int position = layoutManager.findFirstVisibleItemPosition();
                topShow(distance, position);

            }


        });
    }

    /**
     * True while the floating image sits in its on-screen position; it starts true because the
     * image is laid out visible, and showFloatImage and hideFloatImage set it after starting their
     * animations.
     */
    private boolean isFloatChang = true;

    private void showFloatImage(final int moveDistance) {
        LogUtils.dTag(TAG, "显示动画执行");
        isShowFloatImage = true;
        // Slides from moveDistance pixels to the right back to the laid-out position over 1000 ms
        // with a spring interpolator. The alpha animation from 1 to 1 keeps the image fully
        // opaque, and fillAfter holds the end position once the animation stops.
        TranslateAnimation ta = new TranslateAnimation(moveDistance, 0, 0, 0);
        ta.setDuration(1000);
        AlphaAnimation al = new AlphaAnimation(1, 1);
        al.setDuration(1000);
        AnimationSet set = new AnimationSet(true);
        SpringScaleInterpolator springScaleInterpolator = new SpringScaleInterpolator(0.6f);
        set.setInterpolator(springScaleInterpolator);
        set.setFillAfter(true);
        set.addAnimation(ta);
        set.addAnimation(al);
        imgFloat.startAnimation(set);
        isFloatChang = true;
    }


    private void hideFloatImage(final int moveDistance) {
        LogUtils.dTag(TAG, "显示动画执行");
        isShowFloatImage = false;
        // A shorter 300 ms slide out to moveDistance; fillAfter keeps the image drawn off screen
        // while the view's real bounds stay where they were laid out.
        TranslateAnimation ta = new TranslateAnimation(0, moveDistance, 0, 0);
        ta.setDuration(300);
        AlphaAnimation al = new AlphaAnimation(1, 1);
        al.setDuration(300);
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(true);
        set.addAnimation(ta);
        set.addAnimation(al);
        imgFloat.startAnimation(set);
        isFloatChang = false;
    }


    /**
     * Records a visit statistic with today's date (from TimeUtil's current time, in the yyyy_MM_dd
     * format constant), the page type and the device's Android id, and sends it through
     * addClickType.
     */
    private void addPageStaticTransit(int pageType) {
        PageStaticTransitRequest pageStaticTransitRequest = new PageStaticTransitRequest();
        long now = TimeUtil.getNowTime(getContext());
        String date = TimeUtil.formatDate(now, TimeConstant.TimeFormat.yyyy_MM_dd);
        pageStaticTransitRequest.setAccessDate(date);
        pageStaticTransitRequest.setPageType(pageType);
        pageStaticTransitRequest.setDeviceCode(AppUtils.getAndroidId(getContext()));

        homePagePresenter.addClickType(pageStaticTransitRequest);
    }


    /**
     * Throws IllegalAccessError when the RecyclerView has no adapter yet and
     * IllegalArgumentException when it holds a different adapter instance; it passes only on
     * reference equality.
     */
    public static void assertHasTheSameAdapter(@NonNull RecyclerView recyclerView, @NonNull MultiTypeAdapter adapter)
            throws IllegalArgumentException, IllegalAccessError {
        if (recyclerView.getAdapter() == null) {
            throw new IllegalAccessError("The assertHasTheSameAdapter() method must be placed after"
                    + " recyclerView.setAdapter()");
        }

        if (recyclerView.getAdapter() != adapter) {
            throw new IllegalArgumentException("Your recyclerView's adapter is not the sample"
                    + " with the argument adapter.");
        }
    }


    /**
     * An empty stored user id means not logged in, so the icon leads to login instead of the
     * message screen.
     */
    private void showMsg() {
        String userId = PreferenceModel.instance().getUserId();
        if (StringUtils.isEmpty(userId)) {
            login();
        } else {
            Intent intent = new Intent(getContext(), MessageTypeActivity.class);
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * Only logged-in users request messages; the answer arrives in getMsg, which sets the message
     * dot. Called from onResume and on every MsgEvent.
     */
    private void getMsgInfo() {
        String userId = PreferenceModel.instance().getUserId();
        if (!StringUtils.isEmpty(userId)) {
            homePagePresenter.getUserMsg();
        }
    }

    void login() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * A launch intent carrying the customer service notification extra opens the chat at once;
     * replacing the activity intent with an empty one stops the same extra from reopening it on a
     * later init.
     */
    private void parseIntent() {
        if (getActivity().getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            customerService(getContext(), null, null, null);
            getActivity().setIntent(new Intent());
        }
    }


    /**
     * Opens the Unicorn customer service chat. The consult source is built from url, title and an
     * optional product detail, and links tapped inside chat messages go to WebUrlUtils.webHost. An
     * unread-count listener shows the customer service dot whenever the count is above 0.
     */
    private void customerService(Context context, String url, String title, ProductDetail productDetail) {

        ConsultSource source = new ConsultSource(url, title, null);
        source.productDetail = productDetail;

        new Unicorn();
        YSFOptions options = new YSFOptions();

        OnMessageItemClickListener listener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {
                // 跳转URL
                WebUrlUtils webUrlUtils = new WebUrlUtils();
                webUrlUtils.webHost(getActivity(), url, null, null);
                return;
            }
        };

        options.onMessageItemClickListener = listener;
        UserHelper.getUserResponse();

        // The SDK is initialised with the app key on each call, before the service screen opens.
        Unicorn.init(getContext(), Constants.UnicornAppKey, options, null);
        Unicorn.openServiceActivity(context, staffName(), source);

        Unicorn.addUnreadCountChangeListener(new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                if (count > 0) {
                    setCusTagShow(true);
                } else {
                    setCusTagShow(false);
                }
            }
        }, true);

    }

    private static String staffName() {
        return "云帆客服";
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_homepage;
    }

    /**
     * Clears the banner and module lists and both flags so setAdapterData cannot rebuild from
     * stale data, then starts the product request at the head of the chain together with the
     * floating image request.
     */
    @Override
    protected void initData() {
        bannerListResponseList.clear();
        moduleListResponseList.clear();
        isBannerDataOk = false;
        isModuleDataOk = false;
        homePagePresenter.getHomeTwoProduct();
        homePagePresenter.getFrameFloat();
    }

    /**
     * Product success and failure both go on to comments, so a failed product call still leads to
     * a page built with an empty product list.
     */
    @Override
    public void getHomeTwoProduct(List<ProductListResponse> productListResponses) {
        this.productListResponses = productListResponses;

        homePagePresenter.getHomeComments();
    }

    @Override
    public void getHomeTwoProductFail(int code, String message) {
        LogUtils.eTag(TAG, message);
        productListResponses.clear();
        homePagePresenter.getHomeComments();
    }

    /**
     * Comment success and failure both request banners and modules together; their callbacks can
     * arrive in either order.
     */
    @Override
    public void getHomeComments(List<ProductCommentResponse> productCommentResponses) {
        this.productCommentResponses = productCommentResponses;

        homePagePresenter.getHomeBannerData();
        homePagePresenter.getHomeModuleData();
    }

    @Override
    public void getHomeCommentsFail(int code, String message) {
        LogUtils.eTag(TAG, message);
        productCommentResponses.clear();

        homePagePresenter.getHomeBannerData();
        homePagePresenter.getHomeModuleData();
    }

    /**
     * Ends any pull-to-refresh and lets the base class show the error state for this code on the
     * loading layout.
     */
    @Override
    public void showError(int code, String message) {
        LogUtils.eTag(TAG, message);
        refreshLayout.finishRefresh();
        showError(loadingLayout, code);
    }

    @Override
    public void refreshHomePage(List<ModuleListResponse> listResponseList) {
        this.moduleListResponseList = listResponseList;
        isModuleDataOk = true;
        setAdapterData();
    }

    @Override
    public void refreshBanner(List<BannerListResponse> responseList) {
        this.bannerListResponseList = responseList;
        isBannerDataOk = true;
        setAdapterData();
    }

    /**
     * Runs once per banner or module callback. Any non-empty list shows content and requests the
     * announcement, so this part may run twice per load. Rows are built only when both flags are
     * set: if banners arrive first, only content is shown; when modules follow, both flags are
     * true, the rows are rebuilt and the flags reset.
     */
    private void setAdapterData() {
        if (CheckUtil.isNotEmpty(bannerListResponseList) || CheckUtil.isNotEmpty(moduleListResponseList)) {
            loadingLayout.showContent();
            homePagePresenter.getAnnounceInfo();
        }
        if (isBannerDataOk && isModuleDataOk) {
            refreshLayout.finishRefresh();
            // Empties the list the adapter currently holds before the new list replaces it.
            homeAllmodules.clear();
            homeAllmodules = new HomeModelDto().getAll(bannerListResponseList, moduleListResponseList, getContext(), productListResponses, productCommentResponses);
            // The row at index 1, the one after the first, is flagged as top when there are at
            // least two rows.
            if (homeAllmodules.size() > 1) {
                homeAllmodules.get(1).setTop(true);
            }
            adapter.setItems(homeAllmodules);
            adapter.notifyDataSetChanged();
            // Resetting the flags means the next rebuild again needs both callbacks.
            isBannerDataOk = false;
            isModuleDataOk = false;
        }
    }

    /**
     * Refreshes the message dot each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMsgInfo();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void updateInfo(AppVersionResponse appVersionResponse) {
        //更新信息回调
    }

    /**
     * The reservation pop-up comes first: a product shows the reservation dialog, while no product
     * or a failed request falls through to the app tip window, so on this path the tip window is
     * requested only when no reservation dialog appears.
     */
    @Override
    public void getReservationOrderNew(ProductListResponse productListResponse) {
        if (productListResponse == null) {
            homePagePresenter.getAppTipWindow();
        } else {
            showReservationDialog(productListResponse);
        }
    }

    @Override
    public void getReservationOrderNewFail() {
        homePagePresenter.getAppTipWindow();
    }

    /**
     * Yes opens the order screen and No just closes; both dismiss the dialog.
     */
    private void showReservationDialog(ProductListResponse productListResponse) {
        reservationWindowDialog = new ReservationWindowDialog(getContext());
        reservationWindowDialog.setShopUrl(productListResponse.getProductCover());
        reservationWindowDialog.setYesOnclickListener(new ReservationWindowDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                reservationOrder();
                reservationWindowDialog.dismiss();
            }
        });
        reservationWindowDialog.setNoOnclickListener(new ReservationWindowDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                reservationWindowDialog.dismiss();
            }
        });
        reservationWindowDialog.show();
    }


    /**
     * Opens the order screen with currentItem set to 1.
     */
    private void reservationOrder() {
        Intent intent = new Intent(getContext(), MyOrderActivity.class);
        getActivity().overridePendingTransition(R.anim.in_from_right, 0);
        intent.putExtra("currentItem", 1);
        startActivity(intent);
    }

    /**
     * SharedPreferences key holding the last tip-window image URL that passed the check in
     * getAppTipWindowInfo.
     */
    public static final String ADVERT_KEY = "ADVERT_KEY";

    /**
     * Null data or a null image URL does nothing. An empty URL stops here only when the stored
     * adkey flag is true. The trimmed URL is compared with the one saved under ADVERT_KEY: an
     * equal URL returns, and a new one is saved first and the dialog then built, so the same URL
     * arriving twice in a row passes only the first time.
     */
    @Override
    public void getAppTipWindowInfo(AppTipWindowOneToAppResponse data) {
        if (data == null) return;
        if (data.getImgUrl() != null) {
            if (data.getImgUrl() == null || TextUtils.isEmpty(data.getImgUrl())) {
                boolean flag = SpUtils.getBoolean(getContext(),"adkey",false);
                if (flag){
                    return; //广告为空则不显示
                }
            }

            String imgUrlNet = data.getImgUrl().trim();
            String imgUrlLocal = SpUtils.getString(getActivity(), ADVERT_KEY);
            if (!imgUrlNet.equals(imgUrlLocal)) {
                SpUtils.putString(getActivity(), ADVERT_KEY, imgUrlNet);
            } else {
                return;
            }

            MyStyleDialog myStyleDialog = new MyStyleDialog(getActivity());
            Window window = myStyleDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setAttributes(layoutParams);
            myStyleDialog.activeViewInit(data.getLinkUrl(),imgUrlNet);
            // Pins the dialog window to the top of the screen.
            window.setGravity(Gravity.TOP);
        }
    }

    @Override
    public void getUnPayOrderSuccess(OrderBaseInfoDto data) {
    }

    @Override
    public void getUnPayOrderError() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Pixel size of 322/3 dp, computed in init.
     */
    int maxLength;

    private void initCountDownView() {

    }

    @Override
    public boolean supportEventBus() {
        return true;
    }

    /**
     * On logout the message dot is hidden at once, without a server call.
     */
    @Subscribe
    public void loginout(LoginOutEvent event) {
        LogUtils.dTag(TAG, "loginout");
        setMsgTagShow(false);
    }

    /**
     * Any MsgEvent re-reads messages, and the dot follows the answer.
     */
    @Subscribe
    public void showMsgTag(MsgEvent event) {
        getMsgInfo();
    }

    /**
     * The dot shows when any of the four categories is unread. A missing category is filled with a
     * message marked read, so it never turns the dot on and the checks below never meet null.
     * Example: coupon unread and the rest missing shows the dot; all four missing shows none.
     */
    @Override
    public void getMsg(NewestMessageResponse data) {
        if (data == null) {
            setMsgTagShow(false);
        } else {
            if (data.getCouponMessage() == null) {
                MessageResponse messageResponse = new MessageResponse();
                messageResponse.setRead(true);
                data.setCouponMessage(messageResponse);
            }
            if (data.getExpressMessage() == null) {
                MessageResponse messageResponse = new MessageResponse();
                messageResponse.setRead(true);
                data.setExpressMessage(messageResponse);
            }
            if (data.getNotifyMessage() == null) {
                MessageResponse messageResponse = new MessageResponse();
                messageResponse.setRead(true);
                data.setNotifyMessage(messageResponse);
            }
            if (data.getAccountMessage() == null) {
                MessageResponse messageResponse = new MessageResponse();
                messageResponse.setRead(true);
                data.setAccountMessage(messageResponse);
            }
            if (data == null ||
                    !(data.getCouponMessage().isRead()
                            && data.getExpressMessage().isRead()
                            && data.getNotifyMessage().isRead()
                            && data.getAccountMessage().isRead())) {
                setMsgTagShow(true);
            } else {
                setMsgTagShow(false);
            }

        }
    }

    /**
     * Stores the quota rules map through QuotaRuleHelper and logs it.
     */
    @Override
    public void getQutotaRule(Map<String, String> map) {
        QuotaRuleHelper.saveQuotaRuleResponse(map);
        LogUtils.dTag(TAG, "getQutotaRule: " + map.toString());
    }

    @Override
    public void getConfig(APPConfigResponse appConfigResponse) {
        ConfigHelper.saveConfigResponse(appConfigResponse);

    }

    /**
     * The marquee bar shows only while the current time lies between the announcement's start and
     * end times, both inclusive; with start 100, end 200 and now 200 it is visible. The text
     * starts either way, and the more link opens the announcement list.
     */
    @Override
    public void getAnnounceInfo(AnnouncementResponse response) {
        long now = TimeUtil.getNowTime(getContext());
        if (now <= response.getEndTime() && now >= response.getStartTime()) {
            vMarquee.setVisibility(View.VISIBLE);
        } else {
            vMarquee.setVisibility(View.GONE);
        }
        tvMarquee.startWithText(response.getContent(), R.anim.anim_top_in, R.anim.anim_bottom_out);
        getTvMarqueeMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(getContext(), AnnouncementListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Rebinds the current rows and redraws them all when a spike ends, without refetching data.
     */
    @Subscribe
    public void spikefinish(SpikeFinishEvent spikeFinishEvent) {
        adapter.setItems(homeAllmodules);
        adapter.notifyDataSetChanged();
    }

}
