/*
 * Fragment that shows one liked product, built from a JSON string passed as an argument, and lets
 * the user toggle its like state. newInstance stores the JSON in the arguments bundle. init
 * creates the presenter and calls initView, which parses the JSON with Gson and fills the image,
 * status tag, like icon, names, tags and prices; setShowPrice then replaces the daily price set
 * earlier. Tapping the card records a LIKE click source and opens the details screen. Tapping the
 * heart, when the presenter has a user id, sends a remove or add request and, on a success flag,
 * updates the shared response and icon and posts a LikeEvent on the default EventBus; otherwise it
 * opens the login page.
 */
package com.lorvonix.store.activity.like;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.base.fragment.BaseFragment;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.enums.ShopStateEnum;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.TimestampTypeAdapter;
import com.lorvonix.store.baselib.widget.LikeFlowLayout;
import com.lorvonix.store.event.LikeEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.model.UserLikeModel;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.like.impl.ProductLikePresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.SelectLike;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.utils.UserUtils;
import com.lorvonix.store.view.ProductLikeView;
import com.lorvonix.store.widget.MyTagView;
import com.lorvonix.store.widget.PriceHideView;
import com.lorvonix.store.widget.RentPriceView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ta.utdid2.android.utils.StringUtils;

import java.sql.Timestamp;

import org.greenrobot.eventbus.EventBus;

/**
 * 名称：ProductLikeFragment
 * 描述：喜欢的Fragment
 */
public class ProductLikeFragment extends BaseFragment implements ProductLikeView {

    /**
     * Set to this fragment in init and passed to each WrapSubscriber as the progress dialog view
     * for the like requests.
     */
    private ProgressDialogView progressDialogView;
    @BindView(R.id.layout_product_like)
    ConstraintLayout layout;

    @BindView(R.id.text_product_like_name)
    TextView nameTextView;//名称
    @BindView(R.id.text_product_like_price)
    RentPriceView priceTextView;//价格

    @BindView(R.id.text_product_like_eng_name)
    TextView engNaemText;//名称
    @BindView(R.id.image_product_like)
    ImageView bagImageView;//照片
    @BindView(R.id.image_product_like_collect)
    ImageView collectImageView;//喜欢
    @BindView(R.id.layout_product_like_collect)
    RelativeLayout collectLayout;

    @BindView(R.id.bag_market_price)
    PriceHideView markPriceTv;  //市场价

    @BindView(R.id.bag_tag)
    LikeFlowLayout flowLayout;//tag串

    private String productJsonString = "";

    @BindView(R.id.product_state)
    ConstraintLayout stateView;

    @BindView(R.id.tv_spike_tag)
    TextView tvSpiekType;//限时 秒杀
    @BindView(R.id.shop_state)
    TextView stateTv; // 可预约 租 购

    private ProductLikePresenter presenter;

    /**
     * Parsed once in initView; the like handlers change its like flag and setShowPrice may change
     * its sale type, so later taps read the updated state.
     */
    private ProductListResponse response;

    /**
     * The JSON travels in the arguments bundle, which initView reads back under the same key.
     */
    public static ProductLikeFragment newInstance(String productJsonString) {
        Bundle bundle = new Bundle();
        bundle.putString("productJsonString", productJsonString);
        ProductLikeFragment fragment = new ProductLikeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void init() {
        super.init();
        // createPresenter returns null, so the presenter used for the user id and the
        // subscriptions is built here instead.
        presenter = new ProductLikePresenter(this);
        progressDialogView = this;
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_product_like;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    protected void initView() {
        productJsonString = getArguments().getString("productJsonString");

        // Timestamps use TimestampTypeAdapter, and other dates are parsed as "yyyy-MM-dd
        // HH:mm:ss".
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter())
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        response = gson.fromJson(productJsonString, ProductListResponse.class);

        // A null cover leaves the image view unset.
        if (response.getProductCover() != null) {
            Glide.with(getActivity()).load(response.getProductCover()).into(bagImageView);
        }

        layout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                //记录点击来源 喜欢
                SourceClickUtils.saveSourceClickInfo(getContext(),
                        "LIKE",
                        SourceClickTypeNnum.LIKE.type);
                Intent intent = new Intent(getContext(), BagProductDetailsActivity.class);
                intent.putExtra("productID", response.getProductId());
                startActivity(intent);
            }
        });
        tvSpiekType.setVisibility(View.GONE);
        // Parsed once and used by all the status branches below.
        ShopStateEnum state = ShopStateEnum.parse(response.getStatus());

        //判断有无商品是否删除
        if (response.isDeleted()) {
            // A deleted product always gets this fixed tag in the black state style, whatever its
            // status.
            tvSpiekType.setVisibility(View.VISIBLE);
            tvSpiekType.setText("\u5df2\u5220\u9664");
            tvSpiekType.setTextColor(ContextCompat.getColor(getContext(), R.color.btn_end_black));
            tvSpiekType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.product_state_bg));
        } else {

            // On-shelf or buyable products show the activity tag in the spike style only when one
            // is present.
            if (state == ShopStateEnum.ON_SHELVES || response.getStatus() == ShopStateEnum.ON_BUY.type) {
                if (response.getActivityTag() != null && !StringUtils.isEmpty(response.getActivityTag())) {
                    tvSpiekType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.product_spike_tag_corner));
                    tvSpiekType.setTextColor(ContextCompat.getColor(getContext(), R.color.card_member_tag));
                    tvSpiekType.setVisibility(View.VISIBLE);
                    tvSpiekType.setText(response.getActivityTag());
                } else {
                    tvSpiekType.setVisibility(View.GONE);
                }
            } else {
                // Other states show the enum's name, except ON_RENT, which uses its own fixed
                // text; SUBSCRIBE hides the tag but still sets its text and style.
                String s = state.name;
                if (state == ShopStateEnum.ON_RENT){
                    s = "\u53ef\u9884\u7ea6";
                }
                if (state == ShopStateEnum.SUBSCRIBE) {
                    tvSpiekType.setVisibility(View.GONE);
                } else {
                    tvSpiekType.setVisibility(View.VISIBLE);
                }
                tvSpiekType.setText(s);
                tvSpiekType.setTextColor(ContextCompat.getColor(getContext(), R.color.btn_end_black));
                tvSpiekType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.product_state_bg));
            }
        }

        //喜欢
        if (response.isLike()) {
            collectImageView.setImageResource(R.drawable.collected);
        } else {
            collectImageView.setImageResource(R.drawable.un_collect);
        }

        // With a brand English name the line reads brand, space, product name, e.g. "X" and "Bag"
        // give "X Bag".
        if ((response.getBrandInfo() != null) && (response.getBrandInfo().getBrandEnglishName() != null)) {
            engNaemText.setText(response.getBrandInfo().getBrandEnglishName() + " " + response.getProductName());
        } else {
            engNaemText.setText(response.getProductName());
        }

        //标签
        flowLayout.removeAllViews();
        // Views are cleared first so repeated calls do not stack tags; each label becomes one
        // MyTagView.
        if ((response.getLabelList() != null) && (response.getLabelList().size() > 0)) {
            for (String tag : response.getLabelList()) {
                MyTagView textView = new MyTagView(getContext(), tag, R.color.colorGayOutside, R.drawable.gary_line_tag_corner);
                flowLayout.addView(textView);
            }
        }

        if (!StringUtils.isEmpty(response.getProductName())) {
            nameTextView.setText(response.getProductName());
        } else {
            nameTextView.setText("");
        }

        // Sets a default daily price (discount price when present, else trial price); setShowPrice
        // overwrites it for BUY and RENT sale types.
        priceTextView.setPriceColor(getContext(), R.color.member_price_list);
        if (StringUtils.isEmpty(response.getDiscountDayTrialPrice())) {
            priceTextView.setPrice("\u00a5", PriceUtils.changePrice(response.getTrialPrice()), "/\u5929");
        } else {
            priceTextView.setPrice("\u00a5", PriceUtils.changePrice(response.getDiscountDayTrialPrice()), "/\u5929");
        }

        //显示价格及市场价
        setShowPrice();



        // A plain click listener, so rapid taps can each start a request.
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断用户是否登录，登录则同步喜欢到服务器端，没登录跳转登录页
                if (presenter.getUserId() != null && presenter.getUserId().length() > 0) {
                    //登录后保存到服务器
                    showDialog();
                    UserLikeRequest userLikeRequest = new UserLikeRequest();
                    userLikeRequest.setProductId(response.getProductId());
                    // The current like flag decides whether the request removes or adds the like.
                    if (response.isLike()) {
                        //取消喜欢
                        presenter.addSubscription(UserLikeModel
                                .removeUserLikeProduct(presenter.getUserId(),response.getProductId())
                                .subscribe(new WrapSubscriber(new SuccessAction<MsgResponse>() {
                                    @Override
                                    public void onSuccess(MsgResponse data) {
                                        if (data.isFlag()) {
                                            // The local state, icon and event change only when the
                                            // server reports success.
                                            response.setLike(false);
                                            collectImageView.setImageResource(R.drawable.un_collect);

                                            LikeEvent likeEvent = new LikeEvent();
                                            likeEvent.setProductId(response.getProductId());
                                            likeEvent.setLike(false);
                                            EventBus.getDefault().post(likeEvent);
                                        }
                                    }
                                }, progressDialogView)));
                    } else {


                        FragmentActivity fragmentActivity = null;
                        ShopStateEnum state = ShopStateEnum.parse(response.getStatus());
                        // The activity is passed to the add request only for products in the
                        // ON_RENT state; otherwise null is sent.
                        if (state==ShopStateEnum.ON_RENT){
                            fragmentActivity = getActivity();
                        }
                        presenter.addSubscription(UserLikeModel
                                .addUserLikeProduct(presenter.getUserId(),
                                        userLikeRequest,
                                        fragmentActivity)
                                .subscribe(new WrapSubscriber(new SuccessAction<MsgResponse>() {
                                    @Override
                                    public void onSuccess(MsgResponse data) {
                                        if (data.isFlag()) {
                                            response.setLike(true);
                                            collectImageView.setImageResource(R.drawable.collected);
                                            LikeEvent likeEvent = new LikeEvent();
                                            likeEvent.setProductId(response.getProductId());
                                            likeEvent.setLike(true);
                                            EventBus.getDefault().post(likeEvent);
                                        }
                                    }
                                }, progressDialogView)));
                    }
                } else {
                    // Not logged in: the login page receives the product id.
                    SelectLike.jumpToLoginPage(getActivity(),response.getProductId());
                }
            }
        });

    }

    /**
     * 显示价格
     */
    private void setShowPrice() {

        // Stays empty unless a sale-type branch below fills it, which blanks the market price
        // view.
        String mark = "";
        // An All sale type is treated as RENT, and the response itself is changed.
        if (response.getSaleType() == (ShopChooseEnum.All.type)){
            response.setSaleType(ShopChooseEnum.RENT.type);
        }

        if (response.getSaleType() == ProductSaleTypeEnum.BUY.getValue()) {
            if (!StringUtils.isEmpty(response.getMarketPrice())) {
                String market = response.getMarketPrice();
                market = market.replace("\u00a5", "").trim();
                double m = Double.valueOf(market);
                mark = PriceUtils.showPrice(m);
            }
            // A buy price has no per-day suffix.
            priceTextView.setPrice("\u00a5",PriceUtils.changePrice(response.getSalePrice()),"");
        }

        if (response.getSaleType() == ProductSaleTypeEnum.RENT.getValue()) {
            // For rentals the market price line shows the normal daily price, with the member card
            // price as the main price.
            markPriceTv.setPriceColor(getContext(), R.color.theme_gray);

            //判断用户是否是会员
            if (UserUtils.judgmentUserMember()) {

                // Members see the card price with the tag image; the market line uses the trial
                // price, or the activity daily price when an activity price exists.
                priceTextView.setPriceImgTag(true);
                priceTextView.setPrice("\u00a5", PriceUtils.changePrice(response.getUserCardPriceShow()), "/\u5929");

                if (StringUtils.isEmpty(response.getActivityPrice())) {
                    mark = PriceUtils.showPrice(response.getTrialPrice(), "/\u5929");
                } else {
                    mark = PriceUtils.showPrice(Double.valueOf(response.getActivityTrialDailyPrice()), "/\u5929");
                }

            } else {
                if (StringUtils.isEmpty(response.getActivityPrice())) {
                    mark = PriceUtils.showPrice(response.getTrialPrice(), "/\u5929");
                } else {
                    mark = PriceUtils.showPrice(response.getActivityTrialDailyPriceShow(), "/\u5929");
                }
                // Non-members see the same card price and tag; only the activity branch reads the
                // display form of the activity daily price.
                priceTextView.setPrice("\u00a5", PriceUtils.changePrice(response.getUserCardPriceShow()), "/\u5929");
                priceTextView.setPriceImgTag(true);
            }
        }
        // Written once at the end, so the last branch that set mark decides the shown market
        // price.
        markPriceTv.setPrice(mark);
    }

}
