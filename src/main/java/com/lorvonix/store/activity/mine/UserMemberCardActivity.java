/*
 * Loads the available membership cards through the presenter and shows them as a swipeable card
 * pager. Below the pager it shows the selected card's rights grid, rules, sale price, validity,
 * coupon discount and amount to pay, and it lets the user buy the card. init shows a loading
 * dialog and asks the presenter for the list. The userCardList callback then wires the listeners,
 * builds one CardImageView per card and renders the card at index item. Swiping a page updates
 * item and redraws through initCardInfo, setCardPriceInfo and stCardCouponPrice. EventBus events
 * either close the screen after payment or re-price the card once a coupon is picked.
 */
package com.lorvonix.store.activity.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.activity.order.PayOrderActivity;
import com.lorvonix.store.activity.web.HelpWebActivity;
import com.lorvonix.store.adapter.user.MemberCardAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.event.CardCouponEvent;
import com.lorvonix.store.event.MemberCardPayEvent;
import com.lorvonix.store.helper.ConfigHelper;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.request.MemberCardOrderRequest;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.AlipayOrderResponse;
import com.lorvonix.store.networkapi.response.CouponListResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderWeChatPayResponse;
import com.lorvonix.store.networkapi.response.PlaceUserCardOrderResponse;
import com.lorvonix.store.networkapi.response.UserCardResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IMemberCardPresent;
import com.lorvonix.store.presenter.user.impl.MemberCardPresent;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.view.MemberCardView;
import com.lorvonix.store.widget.BubblePopupWindow;
import com.lorvonix.store.widget.CardImageView;
import com.lorvonix.store.widget.ItemOrderTextKey;
import com.lorvonix.store.widget.LoadingLayout;
import com.lorvonix.store.widget.transformer.DepthCardTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class UserMemberCardActivity extends BaseSwipeBackActivity implements MemberCardView {

    @BindView(R.id.v_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.rcy_card_info)
    RecyclerView recyclerView;
    @BindView(R.id.tv_card_protocol)
    TextView tvCardProtocol;
    @BindView(R.id.btn_redemption_code)
    Button btnRedemption;
    @BindView(R.id.btn_card_buy)
    Button btnCardBuy;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.v_card_info)
    ConstraintLayout vCardInfo;
    @BindView(R.id.v_card_buy)
    ConstraintLayout vCardBuy;
    @BindView(R.id.tv_member_card_use)
    TextView tvUseCard;
    @BindView(R.id.v_card_title)
    ConstraintLayout vCardTitle;
    @BindView(R.id.check_card_see)
    CheckBox cbCard;
    @BindView(R.id.tv_price)
    ItemOrderTextKey tvPice;
    @BindView(R.id.tv_time)
    ItemOrderTextKey tvTime;
    @BindView(R.id.v_card_coupn)
    ConstraintLayout vCardCoupon;
    @BindView(R.id.tv_card_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_card_coupon)
    TextView tvCardCoupon;
    @BindView(R.id.tv_exchange_card)
    TextView tvExChangeCard;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.v_card_instructions)
    ConstraintLayout vCardInstructions;
    @BindView(R.id.tv_card_instructions_info)
    TextView tvCardInstructionInfo;

    /**
     * Follows the agreement checkbox; the buy button calls buyMember only while this is true and
     * shows a toast otherwise.
     */
    private boolean isSeeCard = false;
    private IMemberCardPresent memberCardPresent;
    /**
     * Stays null until it is found in the cache or the getConfig callback fills it; while it is
     * null, taps on the agreement and guide links start a fetch instead of opening a page.
     */
    private APPConfigResponse appConfigResponse;
    private List<UserCardResponse> userCardResponses;
    private int selectItem = 0;
    private String cardId = "";
    /**
     * Card whose details are on screen. initCardInfo replaces it on a page change and getCardOrder
     * replaces it after a coupon is applied; the price rows and the order request both read it.
     */
    private UserCardResponse userCardResponse;
    private CouponListResponse couponListResponse;
    /**
     * Coupon sent with the order. It starts as the selected card's own coupon in initCardInfo and
     * is replaced when a CardCouponEvent arrives.
     */
    private String couponId = "";
    /**
     * Index into userCardResponses of the card being shown. inititImages also passes it to the
     * ViewPager as the page margin, and on the first build it is still 0.
     */
    private int item = 0;
    private BubblePopupWindow bubblePopupWindow;

    /**
     * Title listeners are wired before the list loads, so back and exchange respond during
     * loading; the loading dialog is dismissed in the userCardList callback.
     */
    @Override
    protected void init() {
        super.init();
        initTitle();
        showDialog();
        initData();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected Presenter createPresenter() {
        // Keeps the presenter in a field for the later calls and also returns it to the base
        // class.
        return memberCardPresent = new MemberCardPresent(this,this);
    }

    private void initTitle() {
        tvExChangeCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                UserResponse userResponse = UserHelper.getUserResponse();
                // With no logged-in user the tap opens the login screen with a slide-in animation;
                // otherwise it opens the exchange screen. The redemption button below follows the
                // same rule.
                if (userResponse == null) {
                    Intent intent = new Intent(UserMemberCardActivity.this, LoginActivity.class);
                    UserMemberCardActivity.this.overridePendingTransition(R.anim.in_from_right, 0);
                    UserMemberCardActivity.this.startActivity(intent);
                }else{
                    Intent intent = new Intent(UserMemberCardActivity.this, ExchangeCouponsActivity.class);
                    UserMemberCardActivity.this.startActivity(intent);
                }

            }
        });
        imgBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                UserMemberCardActivity.this.finish();
            }
        });
        // The price and validity rows are display-only, so their images are hidden.
        tvTime.setImageViewShow(false);
        tvPice.setImageViewShow(false);
    }

    private void showExChangeInfo(){
        // The preference flag is written right after the bubble is shown, so the bubble appears
        // only while the flag is still false.
        boolean tag = SpUtils.getBoolean(this,"EXCHNAGECARD",false);
        if (!tag){
            bubblePopupWindow = new BubblePopupWindow(this);
            TextView textView = new TextView(this);
            textView.setText(" 会员卡兑换 ");
            bubblePopupWindow.setBubbleView(textView);
            bubblePopupWindow.show(tvExChangeCard,Gravity.BOTTOM,100);
            SpUtils.putBoolean(this,"EXCHNAGECARD", true);
        }
    }

    /**
     * Runs from the userCardList callback once a non-empty list has arrived, not from init.
     */
    private void initView() {
        cbCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSeeCard = isChecked;
            }
        });
        btnRedemption.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                UserResponse userResponse = UserHelper.getUserResponse();
                if (userResponse == null) {
                    Intent intent = new Intent(UserMemberCardActivity.this, LoginActivity.class);
                    UserMemberCardActivity.this.overridePendingTransition(R.anim.in_from_right, 0);
                    UserMemberCardActivity.this.startActivity(intent);
                }else{
                    Intent intent = new Intent(UserMemberCardActivity.this, ExchangeCouponsActivity.class);
                    UserMemberCardActivity.this.startActivity(intent);
                }

            }
        });
        // Config can be cached from an earlier screen. If it is missing, a fetch is started, and
        // the result is saved through ConfigHelper and written back to this field.
        appConfigResponse = ConfigHelper.getAppConfigResponse();
        if (appConfigResponse == null) {
            memberCardPresent.getConfig();
        }

        tvCardProtocol.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(UserMemberCardActivity.this, HelpWebActivity.class);
                // A tap before the config has loaded only starts a fetch and opens nothing; a
                // later tap, after getConfig has filled the field, opens the agreement page.
                if (appConfigResponse==null){
                    memberCardPresent.getConfig();
                }else {
                    intent.putExtra("url", appConfigResponse.getUserCardAgreementPageUrl());
                    intent.putExtra("title", "会员卡协议");
                    startActivity(intent);
                }
            }
        });
        tvUseCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (appConfigResponse==null){
                    memberCardPresent.getConfig();
                }else {
                    Intent intent = new Intent(UserMemberCardActivity.this, HelpWebActivity.class);
                    intent.putExtra("url", appConfigResponse.getUserCardUseGuidePageUrl());
                    intent.putExtra("title", "用卡指南");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Prebuilt card views, one per entry of userCardResponses and at the same index; the adapter
     * hands these out instead of creating views.
     */
    private ArrayList<CardImageView> imageViews = new ArrayList<>();

    /**
     * Last selected page, kept so that its animation can be cleared when another page is selected.
     */
    int mCurrentPosition = 0;

    private void inititImages() {
        viewPager.setPageMargin(item);
        // Keeps up to five pages on each side of the current one attached, so nearby cards are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(5);
        for (int i = 0; i < userCardResponses.size(); i++) {
            CardImageView imageView = new CardImageView(this);
            imageView.setCardImage(this, userCardResponses.get(i).getBackgroundImage());
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return userCardResponses.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the prebuilt view for this position and uses the view itself as the page
                // key, which is why isViewFromObject compares by identity.
                CardImageView imageView = imageViews.get(position);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; it stays in imageViews and is re-added if the page comes
                // back.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        //设置切换动画
        viewPager.setPageTransformer(true, new DepthCardTransformer());
        //滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("MainActivity", "onPageScrolled: position-->" + position + " positionOffset-->" + positionOffset + " positionOffsetPixels-->" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("MainActivity", "onPageSelected: position" + position);
                // Clears the animation on the page being left before the position moves to the new
                // one.
                imageViews.get(mCurrentPosition).clearAnimation();
                mCurrentPosition = position;
                // Setting item before initCardInfo makes the redraw use the newly selected card.
                item = position;
                initCardInfo();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("MainActivity", "onPageScrollStateChanged: state" + state);
            }
        });

    }
    /**
     * Fills the sale price and validity rows and sets the amount to pay to the card's order money.
     * For example, a validity of 30 is shown as "30天".
     */
    private void setCardPriceInfo(){
        String price = PriceUtils.showPrice(userCardResponse.getSalePrice());
        tvPice.setInfo(price);
        tvPice.setInfoColor(this,R.color.btn_end_black);
        tvTime.setInfo(userCardResponse.getValidTime()+"天");
        tvTime.setInfoColor(this,R.color.btn_end_black);
        String orderPrice = PriceUtils.showPrice(userCardResponse.getOrderMoney());
        tvPayPrice.setText(orderPrice);
        // Opens coupon selection with the current couponId and this card's id; the chosen coupon
        // comes back as a CardCouponEvent handled in selectCardCoupon.
        vCardCoupon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(UserMemberCardActivity.this, OrderSelectCardCouponActivity.class);
                intent.putExtra("couponId",couponId);
                intent.putExtra("cardId",userCardResponse.getCardId());
                startActivity(intent);
            }
        });

        stCardCouponPrice();
    }

    private void stCardCouponPrice(){
        // An empty coupon id (null or "") shows the gray placeholder text; otherwise the coupon
        // money is shown with a leading minus in the member price color.
        if (StringUtils.isEmpty(userCardResponse.getCouponId())){
            tvCardCoupon.setText("暂无优惠券");
            tvCardCoupon.setTextColor(ContextCompat.getColor(this,R.color.theme_gray));
        }else{
            String couponPrice = PriceUtils.showPrice(userCardResponse.getCouponMoney());
            tvCardCoupon.setTextColor(ContextCompat.getColor(this,R.color.member_price));
            tvCardCoupon.setText("-"+ couponPrice);
        }
    }


    /**
     * Redraws every detail section for userCardResponses.get(item), so item must be a valid index
     * before this is called.
     */
    private void initCardInfo() {
        userCardResponse = userCardResponses.get(item);
        // Null or empty rights hide the rights title section; the adapter below is still given
        // that list.
        if (userCardResponse.getCardRights() == null || userCardResponse.getCardRights().size() == 0) {
            vCardTitle.setVisibility(View.GONE);
        } else {
            vCardTitle.setVisibility(View.VISIBLE);
        }
        // Each call creates a new three-column layout manager and adapter for the current card's
        // rights.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        MemberCardAdapter memberCardAdapter = new MemberCardAdapter(userCardResponse.getCardRights());
        recyclerView.setAdapter(memberCardAdapter);
        tvCardInstructionInfo.setText(userCardResponse.getRules());
        //初始化优惠券
        couponId = userCardResponse.getCouponId();
        setCardPriceInfo();
        initOtherInfo();

    }

    private void initOtherInfo(){
        // Each redraw sets the listener again; its only effect is to gate buyMember on the
        // agreement checkbox.
        btnCardBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (isSeeCard){
                    buyMember();
                }else{
                    ToastUtil.toast("请先阅读会员卡协议");
                }
            }
        });
    }


    private void buyMember() {
        UserResponse userResponse = UserHelper.getUserResponse();
        // With no logged-in user this opens the login screen and creates no order.
        if (userResponse == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            overridePendingTransition(R.anim.in_from_right, 0);
            startActivity(intent);
        } else {
            MemberCardOrderRequest request = new MemberCardOrderRequest();
            request.setCardId(userCardResponse.getCardId());
            request.setUserId(userResponse.getUserId());
            request.setCouponId(couponId);
            // The result arrives in userCardCreateOrder, and errors arrive in showErrorInfo.
            memberCardPresent.cardCreateOrder(request);
        }


    }

    /**
     * Left empty; this screen takes no action for this view callback.
     */
    @Override
    public void showCouponDialog(int type, String data) {

    }

    @Override
    protected void initData() {
        memberCardPresent.userCardList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_card;
    }

    /**
     * Presenter callback with the card list. The dialog is dismissed and the first-time exchange
     * bubble is offered whether or not the list is empty.
     */
    @Override
    public void userCardList(List<UserCardResponse> userCardResponses) {
        dismissDialog();
        showExChangeInfo();
        this.userCardResponses = userCardResponses;
        // A null or empty list hides the card section and shows the empty state, and no listeners
        // or pages are set up.
        if (userCardResponses == null || userCardResponses.size() == 0) {
            vCardInfo.setVisibility(View.GONE);
            showEmpty();
        } else {
            vCardInfo.setVisibility(View.VISIBLE);
            initView();
            inititImages();
            initCardInfo();
        }
    }

    private void showEmpty() {
        loadingLayout.setEmptyOtherMessage("暂无会员卡信息");
        loadingLayout.showEmpty();
    }

    /**
     * The payment callbacks below have empty bodies because payment is finished on
     * PayOrderActivity.
     */
    @Override
    public void userCardAlipay(AlipayOrderResponse alipayOrderResponse) {

    }

    @Override
    public void userCardWeixin(OrderWeChatPayResponse orderWeChatPayResponse) {

    }

    @Override
    public void userCardPayAccount(MsgResponse msgResponse) {

    }

    @Override
    public void showErrorInfo(String msg, int code) {
        // Shows the error state on the loading layout based on the code; the message is not used.
        showError(loadingLayout, code);
    }

    @Override
    public void userCardCreateOrder(PlaceUserCardOrderResponse placeUserCardOrderResponse) {
        // An order amount of exactly 0.0 needs no payment, so this opens the card info screen and
        // closes. Any other amount passes the order id and amount to the payment screen and leaves
        // this screen open.
        if (placeUserCardOrderResponse.getOrderMoney() == 0.0) {
            Intent intent = new Intent(this, UserMemberCardInfoActivity.class);
            startActivity(intent);
            finish();
        } else {
            OrderBaseInfoDto orderBaseInfoDto = new OrderBaseInfoDto();
            orderBaseInfoDto.setOrderId(placeUserCardOrderResponse.getOrderId());
            orderBaseInfoDto.setOrderMoney(placeUserCardOrderResponse.getOrderMoney());
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("orderBaseInfoDto", orderBaseInfoDto);
            // Flags the payment as a membership purchase for the payment screen.
            intent.putExtra("isMember",true);
            startActivity(intent);
        }

    }

    @Override
    public void getConfig(APPConfigResponse appConfigResponse) {
        // Caches the config and keeps it in the activity field for the link taps.
        this.appConfigResponse = appConfigResponse;
        ConfigHelper.saveConfigResponse(appConfigResponse);

    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Subscribe
    public void payOrderSuccess(MemberCardPayEvent event) {
        finish();
    }

    @Subscribe
    public void selectCardCoupon(CardCouponEvent cardCouponEvent){
        couponListResponse = cardCouponEvent.selectCoupon();
        couponId = couponListResponse.getCouponId();
        memberCardPresent.getConfirmCard(userCardResponse.getCardId(),couponId);
    }

    @Override
    public void getCardOrder(UserCardResponse userCardResponse) {
        this.userCardResponse=userCardResponse;
        setCardPriceInfo();
    }

    @Override
    public void getUserInfo(UserResponse userResponse) {

    }
}
