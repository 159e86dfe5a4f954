/*
 * Shows the signed-in user's profile header, a horizontal list of purchasable member cards, and
 * the selected card's rights, rules, price and coupon, and lets the user buy it. init requests the
 * user info and the card list through memberCardPresent, and the presenter calls back into the
 * MemberCardView methods here, which fill the views. The pay button checks login and the agreement
 * checkbox, then creates an order: a zero-money order completes at once, otherwise a payment
 * dialog opens. EventBus subscribers react to coupon selection and to payment results by
 * re-requesting data. The SPUtils key "UserMemberCardAllInfoActivity" holds 0 or 1 and is shared
 * state between the order callback and setLogInfo.
 */
package com.lorvonix.store.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.activity.web.HelpWebActivity;
import com.lorvonix.store.adapter.user.MemberCardAdapter;
import com.lorvonix.store.adapter.user.UserMemberCardAllAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.dialog.OneBtnDialog;
import com.lorvonix.store.dialog.PayOrderDialog;
import com.lorvonix.store.event.CardCouponEvent;
import com.lorvonix.store.event.MemberCardPayEvent;
import com.lorvonix.store.event.PayDimssEvent;
import com.lorvonix.store.event.PaySuccessEvent;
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
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.view.MemberCardView;
import com.lorvonix.store.widget.BubblePopupWindow;
import com.lorvonix.store.widget.LoadingLayout;
import com.lorvonix.store.widget.UserCardTimeView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives presenter results through MemberCardView and card taps through
 * UserMemberCardAllAdapter.OnItemClickListener; all of them end up updating the shared fields
 * selectItem, userCardResponse and couponId.
 */
public class UserMemberCardAllInfoActivity extends BaseSwipeBackActivity implements MemberCardView , UserMemberCardAllAdapter.OnItemClickListener {

    @BindView(R.id.img_user_avatar)
    CircleImageView imgavatar;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.tv_exchange_card)
    TextView tvExChangeCard;

    @BindView(R.id.img_card_tag)
    ImageView imgCardTag;

    @BindView(R.id.rcy_card_info)
    RecyclerView rcyInfo;

    /**
     * Created only in initView, which runs only after a non-empty card list arrives, so
     * onClickType can only fire after that point.
     */
    private UserMemberCardAllAdapter adapter;

    /**
     * Replaced on every card-list callback and indexed by selectItem in both userCardList and
     * onClickType.
     */
    private List<UserCardResponse> mUserCardResponses;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * The currently selected card, or null until the first non-empty list arrives. It is set from
     * the list, from a tap, or from getCardOrder, and read by showCardOrder, buyMember and
     * selectCardCoupon.
     */
    private UserCardResponse userCardResponse;

    @BindView(R.id.tv_card_protocol)
    TextView tvCardProtocol;

    @BindView(R.id.tv_member_card_use)
    TextView tvUseCard;

    @BindView(R.id.tv_card_rule_info)
    TextView tvRules;

    @BindView(R.id.v_card_rules)
    LinearLayout vCardRules;

    @BindView(R.id.v_card_interests)
    LinearLayout vCardInterests;

    @BindView(R.id.rcy_interests)
    RecyclerView rcyInterests;

    @BindView(R.id.tv_user_card_time)
    UserCardTimeView tvUserCardTime;

    @BindView(R.id.tv_card_order_price)
    TextView tvCardOrderPrice;

    @BindView(R.id.v_card_coupon)
    ConstraintLayout vCardCoupon;

    @BindView(R.id.tv_card_coupon)
    TextView tvCardCoupon;

    @BindView(R.id.tv_order_pay)
    TextView tvCardOrderPay;

    @BindView(R.id.check_card_see)
    CheckBox cbCarderSee;

    private APPConfigResponse appConfigResponse;

    private PayOrderDialog payOrderDialog;

    private OneBtnDialog btnDialog;

    private IMemberCardPresent memberCardPresent;

    private OrderBaseInfoDto orderBaseInfoDto;

    private BubblePopupWindow bubblePopupWindow;

    /**
     * Index of the highlighted card; it is not reset when the list is reloaded, so a reload reads
     * the card at the same position again.
     */
    private int selectItem = 0;

    /**
     * Mirrors the agreement checkbox; payOrder refuses to create an order while it is false.
     */
    private boolean isSeeCard = false;

    /**
     * Coupon sent with the order. showCardOrder seeds it from the selected card, and a
     * CardCouponEvent replaces it with the user's pick.
     */
    private String couponId = "";

    private CouponListResponse couponListResponse;

    /**
     * Overlay made visible right after the payment dialog is shown and hidden again by the
     * dialog's dismiss listener.
     */
    @BindView(R.id.v_mongolian)
    View vMongoLian;

    @Override
    public void showCouponDialog(int type,String msg) {

    }

    @Override
    protected Presenter createPresenter() {
        // Keeps the created presenter in memberCardPresent so that every request in this class
        // goes through the same instance.
        return memberCardPresent = new MemberCardPresent(this,this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        super.init();
        // Clears the purchase flag to 0 so that setLogInfo does not show a success dialog left
        // over from an earlier visit.
        SPUtils.getInstance().put("UserMemberCardAllInfoActivity",0);
        initTitle();
        updateUserInfo();
        // Stays in the loading state until userCardList calls showContent; a failed request is
        // routed to showErrorInfo instead.
        loadingLayout.showLoading();
        memberCardPresent.userCardList();
    }

    private void initTitle(){
        mUserCardResponses = new ArrayList<>();
        tvExChangeCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A null cached user means not logged in, so the tap opens the login screen;
                // otherwise it opens the card-exchange screen.
                UserResponse userResponse = UserHelper.getUserResponse();
                if(userResponse == null){
                    Intent intent = new Intent(UserMemberCardAllInfoActivity.this,LoginActivity.class);
                    overridePendingTransition(R.anim.in_from_right,0);
                    ActivityUtils.startActivity(intent);
                }else{
                    Intent intent = new Intent(UserMemberCardAllInfoActivity.this,ExchangeCouponsActivity.class);
                    ActivityUtils.startActivity(intent);
                }
            }
        });
        imgBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Closes this activity through ActivityUtils by class rather than by instance.
                ActivityUtils.finishActivity(UserMemberCardAllInfoActivity.class);
            }
        });
        tvExChangeCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                UserResponse userResponse = UserHelper.getUserResponse();
                if(userResponse == null){
                    Intent intent = new Intent(UserMemberCardAllInfoActivity.this,LoginActivity.class);
                    overridePendingTransition(R.anim.in_from_right,0);
                    ActivityUtils.startActivity(intent);
                }else{
                    Intent intent = new Intent(UserMemberCardAllInfoActivity.this,ExchangeCouponsActivity.class);
                    ActivityUtils.startActivity(intent);
                }        }
        });
    }

    /**
     * Shows the hint bubble under the exchange button at most once, because the boolean preference
     * is set to true right after the first display, even though this runs on every list callback.
     */
    private void showExChangeInfo(){
        boolean tag = SpUtils.getBoolean(this,"EXCHNAGECARD",false);
        if(!tag){
            bubblePopupWindow = new BubblePopupWindow(this);
            TextView textView = new TextView(this);
            textView.setText(" 会员卡激活 ");
            bubblePopupWindow.setBubbleView(textView);
            bubblePopupWindow.show(tvExChangeCard,Gravity.BOTTOM,100);
            SpUtils.putBoolean(this,"EXCHNAGECARD",true);
        }
    }

    /**
     * Runs on every non-empty list callback and builds a new adapter each time, so the listeners
     * and layout manager are rebound on each reload.
     */
    private void initView(){

        cbCarderSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSeeCard = isChecked;
            }
        });

        adapter = new UserMemberCardAllAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyInfo.setLayoutManager(layoutManager);
        // The selection is applied before the data so that the highlighted item matches selectItem
        // when the list first draws.
        adapter.setSelection(selectItem);
        adapter.initData(mUserCardResponses);
        adapter.setOnItemClickListener(this);
        rcyInfo.setAdapter(adapter);
    }

    private void updateUserInfo(){
        memberCardPresent.getUserInfo();
    }

    @Override
    public void getUserInfo(UserResponse userResponse) {
        // The response is saved first because initUserInfo reads the user back from UserHelper
        // rather than from this parameter.
        UserHelper.saveUserResponse(userResponse);
        initUserInfo();
    }

    /**
     * Chooses the card badge from the remaining days. For example, residueDays 30 gives the active
     * tag and a time of 30, while missing card info or 0 days gives the used tag and a time of 0.
     */
    private void initUserInfo(){
        UserResponse userResponse = UserHelper.getUserResponse();
        // No null check is made here, since the only caller, getUserInfo, stores a user just
        // before.
        tvUserName.setText(userResponse.getNickname());
        if(userResponse.getUserCardInfo() != null && userResponse.getUserCardInfo().getResidueDays() > 0){
            imgCardTag.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.user_card_tag));
            tvUserCardTime.setTime(userResponse.getUserCardInfo().getResidueDays());
        }else{
            imgCardTag.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.user_card_tag_used));
            tvUserCardTime.setTime(0);
        }
        LoadImageView.loadImageByAvatar(this,imgavatar,userResponse.getPortrait());
    }

    private void setUserRemark(){
        appConfigResponse = ConfigHelper.getAppConfigResponse();
        // When no cached config exists a fetch is started; getConfig caches the result
        // through ConfigHelper and stores it in the appConfigResponse field used by the click
        // handlers.
        if(appConfigResponse == null){
            memberCardPresent.getConfig();
        }

        tvCardProtocol.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(UserMemberCardAllInfoActivity.this,HelpWebActivity.class);
                // While no config is loaded, a tap only triggers a fetch and opens nothing, so the
                // page opens on a later tap once getConfig has filled the field.
                if(appConfigResponse == null){
                    memberCardPresent.getConfig();
                }else{
                    intent.putExtra("url",appConfigResponse.getUserCardAgreementPageUrl());
                    intent.putExtra("title","会员卡协议");
                    startActivity(intent);
                }
            }
        });

        tvUseCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Same pattern as the agreement link, but opens the usage-guide page URL from the
                // config.
                if(appConfigResponse == null){
                    memberCardPresent.getConfig();
                }else{
                    Intent intent = new Intent(UserMemberCardAllInfoActivity.this,HelpWebActivity.class);
                    intent.putExtra("url",appConfigResponse.getUserCardUseGuidePageUrl());
                    intent.putExtra("title","用卡指南");
                    startActivity(intent);
                }
            }
        });
    }

    private void setCardDetailInfo(){
        // Hides the rights section when the list is null or empty, but still builds the
        // three-column grid and its adapter in both cases.
        if(userCardResponse.getCardRights() == null || userCardResponse.getCardRights().size() == 0){
            vCardInterests.setVisibility(View.GONE);
        }else{
            vCardInterests.setVisibility(View.VISIBLE);

        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        rcyInterests.setLayoutManager(gridLayoutManager);
        MemberCardAdapter memberCardAdapter = new MemberCardAdapter(userCardResponse.getCardRights());
        rcyInterests.setAdapter(memberCardAdapter);
        // Fills the rules text and then refreshes the price, coupon and pay button for the same
        // card through showCardOrder.
        tvRules.setText(userCardResponse.getRules());
        showCardOrder();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_member_card_all_info;
    }

    @Override
    public void userCardList(List<UserCardResponse> userCardResponses) {
        // Leaves the loading state before branching, so an empty result switches to the empty view
        // through showEmpty.
        loadingLayout.showContent();
        showExChangeInfo();
        mUserCardResponses = userCardResponses;
        if(userCardResponses == null || userCardResponses.size() == 0){
            showEmpty();
        }else {
            initView();
            setUserRemark();
            // Picks the card at the current selectItem, which is 0 on first load.
            userCardResponse = mUserCardResponses.get(selectItem);
            setCardDetailInfo();
            adapter.initData(userCardResponses);
            adapter.notifyDataSetChanged();
        }

    }

    private void showEmpty(){
        loadingLayout.setEmptyOtherMessage("暂无会员卡信息");
        loadingLayout.showEmpty();
    }

    /**
     * Re-reads couponId from the card on every call, so a new card from a tap or from getCardOrder
     * discards any earlier coupon choice.
     */
    private void showCardOrder(){
        couponId = userCardResponse.getCouponId();
        String orderPrice = "总价：" + PriceUtils.showPrice(userCardResponse.getOrderMoney());
        tvCardOrderPrice.setText(orderPrice);
        // The coupon picker receives the current couponId and card id; its choice comes back as a
        // CardCouponEvent handled by selectCardCoupon.
        vCardCoupon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(UserMemberCardAllInfoActivity.this, OrderSelectCardCouponActivity.class);
                intent.putExtra("couponId",couponId);
                intent.putExtra("cardId",userCardResponse.getCardId());
                startActivity(intent);
            }
        });

        // An empty coupon id shows the gray placeholder text; otherwise the discount is shown as
        // "-" followed by the formatted coupon money in the member price color.
        if(StringUtils.isEmpty(userCardResponse.getCouponId())){
            tvCardCoupon.setText("暂无优惠券");
            tvCardCoupon.setTextColor(ContextCompat.getColor(this,R.color.theme_gray));
        }else{
            String couponPrice = PriceUtils.showPrice(userCardResponse.getCouponMoney());
            tvCardCoupon.setTextColor(ContextCompat.getColor(this,R.color.member_price));
            tvCardCoupon.setText("-" + couponPrice);
        }
        payCardPay();
    }

    private void payCardPay(){
        // Rebinds the pay button on every card refresh; the click reads the fields at tap time, so
        // it always pays for the current userCardResponse and couponId.
        tvCardOrderPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                payOrder();
            }
        });
    }

    /**
     * Checks run in order: first login, then the agreement checkbox, and only when both pass is
     * buyMember called.
     */
    private void payOrder(){
        UserResponse userResponse = UserHelper.getUserResponse();
        if(userResponse == null){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }else{
            if(isSeeCard){
                buyMember();
            }else{
                ToastUtil.toast("请先阅读会员卡协议");
            }
        }
    }

    /**
     * Checks login again before reading the user id, then builds the order request from the
     * selected card, the user and the current couponId.
     */
    private void buyMember(){
        UserResponse userResponse = UserHelper.getUserResponse();
        if(userResponse == null){
            Intent intent = new Intent(this,LoginActivity.class);
            overridePendingTransition(R.anim.in_from_right,0);
            startActivity(intent);
        }else{
            MemberCardOrderRequest request = new MemberCardOrderRequest();
            request.setCardId(userCardResponse.getCardId());
            request.setUserId(userResponse.getUserId());
            request.setCouponId(couponId);
            memberCardPresent.cardCreateOrder(request);
        }
    }

    /**
     * An order money of 0 needs no payment, so the flag is set to 1 and the user info is refreshed
     * to pick up the new card days. Any other amount wraps the order id and money in
     * orderBaseInfoDto and opens the payment dialog.
     */
    @Override
    public void userCardCreateOrder(PlaceUserCardOrderResponse placeUserCardOrderResponse) {
        if(placeUserCardOrderResponse.getOrderMoney() == 0){
            SPUtils.getInstance().put("UserMemberCardAllInfoActivity",1);
            updateUserInfo();
        }else{
            orderBaseInfoDto = new OrderBaseInfoDto();
            orderBaseInfoDto.setOrderId(placeUserCardOrderResponse.getOrderId());
            orderBaseInfoDto.setOrderMoney(placeUserCardOrderResponse.getOrderMoney());
            showPayOrderDialog(orderBaseInfoDto);
        }

    }

    /**
     * On the first press, the key listener returns true for back, so that press does not reach the
     * dialog's default back handling; repeated presses and other keys pass through.
     */
    private void showPayOrderDialog(OrderBaseInfoDto infoDto){
        payOrderDialog = new PayOrderDialog(this,this,true,infoDto,0,false);
        payOrderDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        payOrderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                vMongoLian.setVisibility(View.GONE);
            }
        });

        // When the dialog reports a cancel, a one-button message dialog is shown, and confirming
        // it resets the flag to 0 and reloads the card list.
        payOrderDialog.setOnCancelOnclickListener(new PayOrderDialog.onCancelOnclickListener() {
            @Override
            public void onCancel() {
                btnDialog = new OneBtnDialog(UserMemberCardAllInfoActivity.this);
                btnDialog.setTitle("信息提示");
                btnDialog.setMessage("购买成功");
                btnDialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        btnDialog.dismiss();
                        SPUtils.getInstance().put("UserMemberCardAllInfoActivity",0);
                        memberCardPresent.userCardList();
                    }
                });
                btnDialog.show();
            }
        });
        payOrderDialog.show();
        vMongoLian.setVisibility(View.VISIBLE);
    }

    @Override
    public void userCardPayAccount(MsgResponse msgResponse) {

    }

    @Override
    public void userCardAlipay(AlipayOrderResponse alipayOrderResponse) {

    }

    @Override
    public void userCardWeixin(OrderWeChatPayResponse orderWeChatPayResponse) {

    }


    /**
     * Shows the success dialog only when an order DTO exists and the flag is 1; confirming it
     * resets the flag to 0 so the dialog appears only once.
     */
    private void setLogInfo(){
        int type = SPUtils.getInstance().getInt("UserMemberCardAllInfoActivity",0);
        if(orderBaseInfoDto != null && type == 1){
            btnDialog = new OneBtnDialog(UserMemberCardAllInfoActivity.this);
            btnDialog.setTitle("信息提示");
            btnDialog.setMessage("购买成功");
            btnDialog.setYesOnclickListener("确定", new OneBtnDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    btnDialog.dismiss();
                    SPUtils.getInstance().put("UserMemberCardAllInfoActivity",0);
                }
            });
            btnDialog.show();
        }
    }

    /**
     * Refreshes the user's card days and then checks the purchase flag for the success dialog.
     */
    @Subscribe
    public void payCardSuccess(MemberCardPayEvent memberCardPayEvent){
        updateUserInfo();
        setLogInfo();
    }

    @Override
    public void showErrorInfo(String msg, int errorStatus) {
        // Only the error status is forwarded to the base class's error view for the loading
        // layout; msg is not shown.
        showError(loadingLayout, errorStatus);
    }

    @Override
    public void getConfig(APPConfigResponse appConfigResponse) {
        // Caches the config globally and in the field that the protocol and guide click handlers
        // check.
        ConfigHelper.saveConfigResponse(appConfigResponse);
        this.appConfigResponse = appConfigResponse;
    }

    @Override
    public void getCardOrder(UserCardResponse userCardResponse) {
        // Result of getConfirmCard after a coupon pick; replacing the card and re-running
        // showCardOrder updates the price and coupon line for that coupon.
        this.userCardResponse = userCardResponse;
        showCardOrder();
    }

    @Override
    public void onClickType(int postion) {
        // Updates the highlight and the selected card, then re-renders the details, rules, price
        // and coupon for the tapped position.
        selectItem = postion;
        adapter.setSelection(selectItem);
        userCardResponse = mUserCardResponses.get(selectItem);
        setCardDetailInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the user header every time the screen returns to the foreground, such as after
        // login or exchange, so the badge and days stay current.
        updateUserInfo();
    }

    @Subscribe
    public void selectCardCoupon(CardCouponEvent cardCouponEvent){
        // Stores the picked coupon and asks the presenter to re-price the current card with it;
        // the answer arrives in getCardOrder.
        couponListResponse = cardCouponEvent.selectCoupon();
        couponId = couponListResponse.getCouponId();
        memberCardPresent.getConfirmCard(userCardResponse.getCardId(),couponId);
    }

    @Subscribe
    public void closeOrder(PayDimssEvent payDimssEvent){
        // The dialog exists only after a non-zero order, hence the null check before dismissing.
        if(payOrderDialog != null){
            payOrderDialog.dismiss();
        }
        updateUserInfo();
        // Reloads both the user info and the card list after the dialog closes, then checks
        // whether the success dialog should be shown.
        memberCardPresent.userCardList();
        setLogInfo();
    }

    @Subscribe
    public void paySuccess(PaySuccessEvent paySuccessEvent){
        // Same sequence as closeOrder: dismiss any open payment dialog, refresh the user and the
        // list, then check the purchase flag.
        if(payOrderDialog != null){
            payOrderDialog.dismiss();
        }
        updateUserInfo();
        memberCardPresent.userCardList();
        setLogInfo();
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }


}
