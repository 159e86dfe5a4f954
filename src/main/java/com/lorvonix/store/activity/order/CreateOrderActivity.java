/*
 * Drives the order-confirmation screen. It starts from an OrderConfirmV2Response passed in the
 * intent and renders the shop, address, price, coupon, deposit and member-card sections from it.
 * When the user changes days, package, card, coupon, address or insurance, it calls the
 * presenter's getCreateOrderInfoV2 with the current selection fields. The presenter answers
 * through getOrderInfoV2, which replaces confirmResponse and re-renders. Placing the order builds
 * an OrderPlaceRequest for getPayOrderInfoV2, whose reply opens a PayOrderDialog or goes straight
 * to PaySuccessActivity. PRODUCTBUY is mapped to BUY before any sale type leaves this screen.
 */
package com.lorvonix.store.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonix.picker.picker.NumberPicker;
import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.CalendarDialog;
import com.lorvonix.store.activity.details.ProductContenDialog;
import com.lorvonix.store.activity.mine.IDCardActivity;
import com.lorvonix.store.activity.mine.MyAddressActivity;
import com.lorvonix.store.activity.mine.UserMemberCardAllInfoActivity;
import com.lorvonix.store.adapter.order.OrderMemberCardAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.CardRemarkEnum;
import com.lorvonix.store.baselib.enums.CouponType;
import com.lorvonix.store.baselib.enums.ErrorCodeEnum;
import com.lorvonix.store.baselib.enums.OperateTypeEnum;
import com.lorvonix.store.baselib.enums.OrderKeyValueTypeEnum;
import com.lorvonix.store.baselib.enums.ProductOrderExplainEnum;
import com.lorvonix.store.baselib.enums.SelectAddressEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.enums.ShopReliefEnum;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.dialog.ContenDialog;
import com.lorvonix.store.dialog.PayOrderDialog;
import com.lorvonix.store.dialog.SelfDialog;
import com.lorvonix.store.event.CouponEvent;
import com.lorvonix.store.event.PayDimssEvent;
import com.lorvonix.store.event.PaySuccessEvent;
import com.lorvonix.store.event.SelectAddressEvent;
import com.lorvonix.store.event.SelectLikeEvent;
import com.lorvonix.store.event.UnUseCouponEvent;
import com.lorvonix.store.helper.ConfigHelper;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.DialogEventListener;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.listener.product.ProductSelectListener;
import com.lorvonix.store.networkapi.request.OrderPlaceRequest;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.AddressBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderConfirmResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.OrderDto;
import com.lorvonix.store.networkapi.response.OrderInfoKeyValueDto;
import com.lorvonix.store.networkapi.response.ProductContentVo;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.networkapi.response.ProductTrialPriceBaseInfoDto;
import com.lorvonix.store.networkapi.response.UserCardResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.order.ICreateOrderPresenter;
import com.lorvonix.store.presenter.order.impl.CreateOrderPresenter;
import com.lorvonix.store.utils.CardSloganUtil;
import com.lorvonix.store.utils.DialogUtils;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.utils.TextUtils;
import com.lorvonix.store.utils.UmengEventUtils;
import com.lorvonix.store.view.CreateOrderView;
import com.lorvonix.store.widget.AddressShowView;
import com.lorvonix.store.widget.DespitUserView;
import com.lorvonix.store.widget.ItemOrderTextKey;
import com.lorvonix.store.widget.LoadingLayout;
import com.lorvonix.store.widget.MemberCardView;
import com.lorvonix.store.widget.PartImageView;
import com.lorvonix.store.widget.PartView;
import com.lorvonix.store.widget.PriceHideView;
import com.lorvonix.store.widget.PriceTextView;
import com.lorvonix.store.widget.ShopInfoView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements CreateOrderView so the presenter can push confirmations, payment info and failures
 * back here. It also implements the card adapter's click listener, so member-card taps arrive in
 * onClickType.
 */
public class CreateOrderActivity extends BaseSwipeBackActivity implements CreateOrderView, OrderMemberCardAdapter.OnItemClickLitener {

    /**
     * Tag for the debug log lines in selectTime, onClickType and getOrderInfoV2.
     */
    private String TAG = CreateOrderActivity.class.getName();

    /**
     * Rebuilt each time the calendar icon is tapped, with the current useTime and the product's
     * day range.
     */
    private CalendarDialog calendarDialog;

    /**
     * Set to this in init, giving other code a static handle on the running confirmation screen.
     */
    public static CreateOrderActivity createOrderActivity = null;
    @BindView(R.id.shop_info)
    ShopInfoView shopInfoView;
    @BindView(R.id.mc_info)
    MemberCardView memberCardView;

    @BindView(R.id.order_info_view)
    LinearLayout orderInfoView;

    @BindView(R.id.order_state_view)
    ConstraintLayout stateView;
    @BindView(R.id.order_state_image)
    ImageView orderStateImage;
    @BindView(R.id.order_state_info)
    TextView orderStateTv;

    @BindView(R.id.order_address)
    PartImageView addressView;

    @BindView(R.id.address_info_view)
    AddressShowView addressInfoView;

    @BindView(R.id.buy_remark)
    TextView buyRemarkTv;
    @BindView(R.id.order_pay_price)
    TextView orderPriceTv;


    @BindView(R.id.order_state_btn)
    TextView orderStateBtn;

    @BindView(R.id.tv_insurance_price)
    TextView tvInsurancePrice;
    @BindView(R.id.tv_insurance_info)
    TextView tvInsuranceInfo;

    @BindView(R.id.tv_deposit_info)
    TextView getTvDepositInfo;
    @BindView(R.id.v_insurance)
    ConstraintLayout vInsurance;

    @BindView(R.id.v_use_time)
    ConstraintLayout vUseTime;

    @BindView(R.id.v_select_member_card)
    ConstraintLayout vSelectMemberCard;

    @BindView(R.id.rcy_select_member_card)
    RecyclerView rcyMemberCard;

    @BindView(R.id.tv_select_member_card_title)
    TextView tvMemberCard;

    @BindView(R.id.tv_v_insurance_title)
    TextView tvInsuranceTitle;


    @BindView(R.id.sw_insurance)
    Switch aSwitch;

    @BindView(R.id.tv_hide_price)
    PriceHideView vHidePrice;
    @BindView(R.id.tv_deposit_price)
    TextView tvDepositPrice;

    @BindView(R.id.v_deposit_info)
    ConstraintLayout vdepositInfo;

    @BindView(R.id.v_coupon_view)
    LinearLayout vCouponView;


    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @BindView(R.id.img_calendar)
    ImageView imagCalendar;


    @BindView(R.id.tv_order_all_price)
    TextView tvOrderAllPrice;
    @BindView(R.id.v_deposit_other)
    DespitUserView despitUserView;


    @BindView(R.id.pay_button)
    TextView payBt;


    @BindView(R.id.fl_product_show)
    FlowLayout flPackagePrie;


    @BindView(R.id.img_deposit_tag)
    ImageView imageTag;

    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;

    @BindView(R.id.tv_member_card_time)
    TextView tvMemberTime;


    @BindView(R.id.tv_member_time_title)
    TextView tvMemberTimeTitle;

    @BindView(R.id.tv_price_other_info)
    TextView tvPriceOtherInfo;

    @BindView(R.id.v_mongolian)
    View vMongoLian;


    @BindView(R.id.v_member_bottom)
    ConstraintLayout vMemberBottom;


    @BindView(R.id.item_card_pack_view)
    ItemOrderTextKey vTrailCardPrice;


    @BindView(R.id.v_member_card)
    LinearLayout vMemberCard;

    @BindView(R.id.v_member_card_price)
    ItemOrderTextKey vMemberCardPrice;


    @BindView(R.id.item_pack_view)
    ItemOrderTextKey vTrtailPrice;


    @BindView(R.id.v_package)
    ConstraintLayout vPackage;



    @BindView(R.id.tv_use_time_remark)
    TextView tvCardTimeRemark;

    @BindView(R.id.btn_use_time_less)
    ImageButton btnUseTimeLess;

    @BindView(R.id.btn_use_time_add)
    ImageButton btnUseTimeAdd;

    @BindView(R.id.ed_use_time)
    EditText edUseTime;


    /**
     * Assigned inside createPresenter. Every refresh, order placement and collect call goes
     * through it, so it must be set before any listener installed in init can fire.
     */
    private ICreateOrderPresenter createOrderPresenter;

    private ProductDetailResponse productDetailResponse;

    /**
     * Id of the chosen rental package; an empty string means none. It is read from the intent only
     * for rentals and later changed by package taps and productSelectListener.
     */
    private String productTrialPriceId = "";
    /**
     * Empty when the intent has no code. When non-empty, initAddressInfo hides both address views,
     * orderCredit hides the remark, and payOrder sends the code with the order.
     */
    private String relationOrderCode = "";
    /**
     * Empty means no coupon was picked. changeUseTime and unUseCoupon clear it, CouponEvent sets
     * it, and orderCouponKeyValue overwrites it with the coupon the server applied.
     */
    private String couponId = "";
    /**
     * Starts from the response's address in initAddressInfo and is replaced by SelectAddressEvent.
     * It is sent with refreshes, but payOrder reads the address straight from confirmResponse.
     */
    private String addressId = "";
    /**
     * Rental days. The initial 1 only feeds the first showBtnState, because initShopInfo replaces
     * it with confirmResponse.getTrialDays(); changeUseTime clamps it into the product's [min,
     * max] range.
     */
    private int useTime = 1;
    private ProductSelectListener productSelectListener;
    /**
     * Adapter position of the highlighted member card. It is kept when a tap deselects the card,
     * so the list still scrolls back to that position.
     */
    private int selectItem = 0;
    /**
     * Set to true by UnUseCouponEvent and false by CouponEvent. It is the third argument in
     * initData, refreshOrder and selectAddress; other refresh paths pass a literal instead.
     */
    private boolean isUse = false;
    /**
     * Stays false through the first onResume, so the screen built from the intent data is not
     * fetched again at once. Every later resume refreshes the order.
     */
    private boolean isFrist = false;

    /**
     * Mirrors the insurance switch. It starts as true and is sent with every refresh and with the
     * placed order.
     */
    private boolean useInsurance = true;
    /**
     * Empty means no card is selected, and payOrder then sends null. initShopInfo overwrites it
     * with the server's choice after each response; onClickType toggles it.
     */
    private String currentChoosedUserCardId = "";

    /**
     * Kept in a field because the unpaid-order dialog's confirm handler sends it later, after
     * payOrder has returned.
     */
    private OrderPlaceRequest request;
    /**
     * Read from the intent, with a default of 0. It is compared against ShopChooseEnum RENT, BUY
     * and PRODUCTBUY to choose which sections and rows appear.
     */
    private int saleType;
    private ContenDialog contenDialog;

    /**
     * Passed through every refresh and the order request, and replaced by each new response in
     * getOrderInfoV2.
     */
    private String subscribeOrderId = "";
    /**
     * Latest server confirmation. Nearly every method dereferences it, so it must be present in
     * the intent before init runs; each presenter response replaces it.
     */
    private OrderConfirmV2Response confirmResponse;


    private SelfDialog selfDialog;

    private PayOrderDialog payOrderDialog;
    /**
     * Last OrderDto returned for a placed order.
     */
    private OrderDto payOrderDeto;
    /**
     * Set by setDespitInfo to ShopReliefEnum.Some when the user's identity is verified, otherwise
     * ShopReliefEnum.None.
     */
    private int type = 0;

    private OrderMemberCardAdapter mOrderMemberCardAdapter;

    private ProductContenDialog productContenDialog;
    /**
     * The card from getUserCardStore whose id matches currentChoosedUserCardId. It is assigned
     * only when initShopInfo finds a match.
     */
    private UserCardResponse userCardResponse;
    /**
     * Package chip that is highlighted, or was last tapped, in showBackage.
     */
    private ProductTrialPriceBaseInfoDto priceBaseInfoDto;

    /**
     * Opens the address list in order mode. The chosen address comes back as a SelectAddressEvent,
     * handled by selectAddress.
     */
    @OnClick(R.id.order_address)
    void selectAddree() {
        Intent intent = new Intent(this, MyAddressActivity.class);
        intent.putExtra("type", SelectAddressEnum.ORDER.type);
        startActivity(intent);
    }

    @OnClick(R.id.pay_button)
    void payClick() {
        payOrder();
    }

    /**
     * Stores the presenter in the field as well as returning it, so the rest of the class can
     * reach it through its order-specific interface.
     */
    @Override
    protected Presenter createPresenter() {
        return createOrderPresenter = new CreateOrderPresenter(this, this);
    }

    /**
     * The order matters. The intent extras are read first because every render step reads
     * confirmResponse, saleType or relationOrderCode. The render steps then run once with the
     * intent's data before any server refresh.
     */
    @Override
    protected void init() {
        super.init();
        // Loading stays visible until intOrderDetail switches the layout to its content.
        loadingLayout.showLoading();
        createOrderActivity = this;
        initTitle();
        Intent intent = getIntent();
        // Each of these may be absent. subscribeOrderId can stay null, and saleType then falls
        // back to 0.
        subscribeOrderId = intent.getStringExtra("subscribeOrderId");
        confirmResponse = (OrderConfirmV2Response) intent.getSerializableExtra("confirmResponse");
        saleType = intent.getIntExtra("saleType", 0);
        // Only a rental carries the chosen package; a missing one becomes an empty string, as
        // relationOrderCode does below.
        if (saleType == ShopChooseEnum.RENT.type) {
            productTrialPriceId = intent.getStringExtra("productTrialPriceId");
            if (StringUtils.isEmpty(productTrialPriceId)) {
                productTrialPriceId = "";
            }
        }

        relationOrderCode = intent.getStringExtra("relationOrderCode");
        if (StringUtils.isEmpty(relationOrderCode)) {
            relationOrderCode = "";
        }
        // Each toggle records the new insurance choice and re-requests the confirmation with isUse
        // fixed to false, so the prices shown follow the switch.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                useInsurance = isChecked;
                // The presenter always receives BUY for both purchase types; the same mapping is
                // repeated before every call that carries a sale type.
                int s = saleType;
                if (saleType == ShopChooseEnum.PRODUCTBUY.type) {
                    s = ShopChooseEnum.BUY.type;
                }
                createOrderPresenter.getCreateOrderInfoV2(confirmResponse.getProductInfo().getProductId(), UserHelper.getUserResponse().getUserId(),
                        false, couponId, addressId, s,
                        productTrialPriceId, relationOrderCode, useInsurance, currentChoosedUserCardId, useTime, subscribeOrderId);
            }
        });

        // Package-selection callback. It stores the picked package id and refetches the
        // confirmation with the rest of the current selection.
        productSelectListener = new ProductSelectListener() {
            @Override
            public void selectItem(String productPackageId) {
                productTrialPriceId = productPackageId;
                int s = saleType;
                if (saleType == ShopChooseEnum.PRODUCTBUY.type) {
                    s = ShopChooseEnum.BUY.type;
                }
                createOrderPresenter.getCreateOrderInfoV2(confirmResponse.getProductInfo().getProductId(), UserHelper.getUserResponse().getUserId(),
                        false, couponId, addressId, s,
                        productTrialPriceId, relationOrderCode, useInsurance, currentChoosedUserCardId, useTime, subscribeOrderId);
            }
        };


        // Cards scroll horizontally. Taps reach onClickType because this activity is registered as
        // the adapter's click listener.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyMemberCard.setLayoutManager(layoutManager);
        mOrderMemberCardAdapter = new OrderMemberCardAdapter();
        mOrderMemberCardAdapter.setOnItemClickLitener(this);
        rcyMemberCard.setAdapter(mOrderMemberCardAdapter);


        // The same render sequence that getOrderInfoV2 runs after each refresh, with showBtnState
        // added here for the initial button state.
        showBtnState();
        initShopInfo();
        initAddressInfo();
        intOrderDetail();
        setColmunShow();

        // Wires the minus and plus buttons last, after the first render has set useTime.
        selectUseTime();


    }

    /**
     * The minus button lowers useTime by one and lets changeUseTime enforce the minimum. The plus
     * button opens a number picker instead of adding one.
     */
    private void selectUseTime() {
        btnUseTimeLess.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Example: with a minimum of 3 and useTime 3, this gives 2. changeUseTime then
                // shows a toast and puts useTime back to 3 before refreshing.
                useTime--;
                changeUseTime();
            }
        });

        btnUseTimeAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                selectTime();
            }
        });
    }

    /**
     * The picker is limited to the product's min and max trial days and preselects the current
     * useTime. Because of that range, a pick normally passes the clamp in changeUseTime untouched.
     */
    private void selectTime() {
        NumberPicker npNumberPicker = new NumberPicker(this);
        npNumberPicker.setItemWidth(ConvertUtils.dp2px(200));
        npNumberPicker.setRange(confirmResponse.getProductInfo().getMinTrialDays(), confirmResponse.getProductInfo().getMaxTrialDays());
        npNumberPicker.setSelectedItem(useTime);
        npNumberPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                LogUtils.dTag(TAG, "onNumberPicked: index = " + index + " item = " + item);
                useTime = item.intValue();
                // A bare number is written first. changeUseTime rewrites the field with the
                // day-unit suffix right after.
                edUseTime.setText(useTime + "");
                changeUseTime();
            }
        });
        npNumberPicker.show();
    }

    /**
     * Clamps useTime into the product's range, showing a toast for each bound it hits. It then
     * clears the coupon, updates the buttons and refetches. Example: with range 3..30, a value of
     * 0 becomes 3 and 45 becomes 30.
     */
    private void changeUseTime() {
        if (useTime < confirmResponse.getProductInfo().getMinTrialDays()) {
            ToastUtil.toast("\u6700\u5c11\u9009\u62e9" + confirmResponse.getProductInfo().getMinTrialDays() + "\u5929");
            useTime = confirmResponse.getProductInfo().getMinTrialDays();
        }

        if (useTime > confirmResponse.getProductInfo().getMaxTrialDays()) {
            ToastUtil.toast("\u6700\u591a\u9009\u62e9" + confirmResponse.getProductInfo().getMaxTrialDays() + "\u5929");
            useTime = confirmResponse.getProductInfo().getMaxTrialDays();
        }
        // The refetch below goes out with no coupon id, so a coupon picked for the old day count
        // is not carried over.
        couponId = "";
        // The button state is updated from the clamped value before the refresh request is sent.
        showBtnState();
        initData();

        edUseTime.setText(useTime + "\u5929");

        // Compares the member card's remaining days against the new day count, for the remark
        // under the day selector.
        UserResponse userResponse = UserHelper.getUserResponse();
        if (userResponse.getUserCardInfo() != null && userResponse.getUserCardInfo().getResidueDays() < useTime) {
            tvCardTimeRemark.setVisibility(View.GONE);
            tvCardTimeRemark.setText("\u6709\u6548\u671f\u4ec5\u5269" + userResponse.getUserCardInfo().getResidueDays() + "\u5929");
        } else {
            tvCardTimeRemark.setVisibility(View.GONE);

        }
    }


    /**
     * At or below the minimum, the minus button is shown at half alpha and made unclickable.
     * Example: min 1 and useTime 1 give alpha 0.5.
     */
    private void showBtnState() {
        if (useTime <= confirmResponse.getProductInfo().getMinTrialDays()) {
            btnUseTimeLess.setAlpha(0.5f);
            btnUseTimeLess.setClickable(false);
        } else {
            btnUseTimeLess.setAlpha(1.0f);
            btnUseTimeLess.setClickable(true);
        }
        if (useTime >= confirmResponse.getProductInfo().getMaxTrialDays()) {
            btnUseTimeAdd.setAlpha(1.0f);
            btnUseTimeAdd.setClickable(true);
        } else {
            btnUseTimeAdd.setAlpha(1.0f);
            btnUseTimeAdd.setClickable(true);
        }

    }

    /**
     * The card picker appears only for rentals of a product that accepts member cards, and only
     * when the server offered at least one card. getUserCardStore must be non-null here.
     */
    private void selectMemberCard() {
        if (saleType == ShopChooseEnum.RENT.type && confirmResponse.getProductInfo().isCanUseUserCard() && confirmResponse.getUserCardStore().size() > 0) {
            vSelectMemberCard.setVisibility(View.VISIBLE);
        } else {
            vSelectMemberCard.setVisibility(View.GONE);
        }
    }


    /**
     * Tapping the card that is already selected, with the same position and the same id, clears
     * the selection. Any other tap selects that card. Example: card "A" at position 2 is selected;
     * tapping it again sets the id to "" and leaves selectItem at 2.
     */
    @Override
    public void onClickType(int postion, String type) {
        if (selectItem == postion && type.equals(currentChoosedUserCardId)) {
            selectItem = postion;
            currentChoosedUserCardId = "";
            // The adapter is reloaded from the latest store list and given the new selection, so
            // the highlight matches currentChoosedUserCardId.
            mOrderMemberCardAdapter.initData(confirmResponse.getUserCardStore());
            mOrderMemberCardAdapter.setSelection(selectItem, currentChoosedUserCardId);
            mOrderMemberCardAdapter.notifyDataSetChanged();
        } else {
            selectItem = postion;
            currentChoosedUserCardId = type;
            mOrderMemberCardAdapter.initData(confirmResponse.getUserCardStore());
            mOrderMemberCardAdapter.setSelection(selectItem, currentChoosedUserCardId);
            mOrderMemberCardAdapter.notifyDataSetChanged();
        }

        rcyMemberCard.scrollToPosition(selectItem);
        LogUtils.dTag(TAG, "onClickType: " + postion + "-" + type);
        // The refresh sends the new card id; the server's reply then decides the card and prices
        // shown.
        initData();
    }

    /**
     * Default refresh. It re-requests the confirmation with every current selection field,
     * including isUse, and is called by the base class, changeUseTime, onClickType and onResume.
     */
    @Override
    protected void initData() {
        int s = this.saleType;
        if (saleType == ShopChooseEnum.PRODUCTBUY.type) {
            s = ShopChooseEnum.BUY.type;
        }
        createOrderPresenter.getCreateOrderInfoV2(confirmResponse.getProductInfo().getProductId(), UserHelper.getUserResponse().getUserId(),
                isUse, couponId, addressId, s,
                productTrialPriceId, relationOrderCode, useInsurance, currentChoosedUserCardId, useTime, subscribeOrderId);
    }


    /**
     * The title bar shows the confirm-order title, and its back icon simply finishes the screen.
     */
    private void initTitle() {
        getTitleBar().setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        getTitleBar().setTitleText(getResources().getString(R.string.order_confirm));
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * Renders the product header, the member-card strip and the rental price from confirmResponse.
     * It runs after every refresh, so values the server returns here replace local choices,
     * notably the selected card and useTime.
     */
    void initShopInfo() {
        UserResponse userResponse = UserHelper.getUserResponse();

        // The server's card choice wins: a card the user tapped is kept only if the response
        // echoes it back.
        currentChoosedUserCardId = confirmResponse.getCurrentChoosedUserCardId();
        // HTML template whose %s receives the formatted card remission amount. The result is
        // rendered through TextUtils.getHtml.
        String cardRemission = "\u5f00\u901a\u4f1a\u5458\u540e,\u672c\u6b21\u6d88\u8d39\u4e3a\u60a8\u51cf\u514d<font color='#CE5518'>%s</font>";
        cardRemission = String.format(cardRemission, PriceUtils.showPrice(confirmResponse.getUserCardRemissionMoney()));
        // When the server has applied a coupon, a fixed card tagline is shown instead of the
        // remission amount.
        if (confirmResponse.getUserCouponBaseInfo() != null && !StringUtils.isEmpty(confirmResponse.getUserCouponBaseInfo().getCouponId())) {
            tvMemberCard.setText("\u5f00\u901a\u4f1a\u5458\u540e\uff0c\u53ef\u51cf\u514d\u79df\u91d1\uff0c\u8d85\u5212\u7b97\uff01");
        } else {
            tvMemberCard.setText(TextUtils.getHtml(cardRemission));
        }

        tvMemberCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(CreateOrderActivity.this, UserMemberCardAllInfoActivity.class);
                startActivity(intent);
            }
        });

        vMemberCardPrice.setImageViewShow(false);

        if (StringUtils.isEmpty(currentChoosedUserCardId) || currentChoosedUserCardId.equals("default")) {
            vMemberCardPrice.setVisibility(View.GONE);

        } else {
            vMemberCardPrice.setVisibility(View.GONE);
        }
        // Finds the list index of the selected card. If no id matches, selectItem keeps its
        // previous value.
        int i = 0;
        for (i = 0; i < confirmResponse.getUserCardStore().size(); i++) {
            if (confirmResponse.getUserCardStore().get(i).getCardId().equals(currentChoosedUserCardId)) {
                selectItem = i;
                userCardResponse = confirmResponse.getUserCardStore().get(i);
                break;
            }
        }
        if (userCardResponse != null) {
            vMemberCardPrice.setInfo(PriceUtils.showPrice(userCardResponse.getSalePrice()));
        } else {
            vMemberCardPrice.setVisibility(View.GONE);
        }

        // The adapter is loaded here without notifyDataSetChanged. onClickType calls notify after
        // the same two steps.
        mOrderMemberCardAdapter.initData(confirmResponse.getUserCardStore());
        mOrderMemberCardAdapter.setSelection(selectItem, currentChoosedUserCardId);

        int po = 0;
        if (!StringUtils.isEmpty(currentChoosedUserCardId)) {
            for (i = 0; i < confirmResponse.getUserCardStore().size(); i++) {
                if (confirmResponse.getUserCardStore().get(i).equals(currentChoosedUserCardId)) {
                    po = i;
                    break;
                }
            }
        }
        // The second scroll wins, so the list ends up at selectItem.
        rcyMemberCard.scrollToPosition(po);
        rcyMemberCard.scrollToPosition(selectItem);

        vTrailCardPrice.setImageViewShow(false);
        vTrailCardPrice.setTitleColor(this, R.color.theme_gray);
        vTrailCardPrice.setTagImg(this, R.drawable.card_member_v);
        // The card-deduction row appears only when the server reports a remission above zero.
        if (confirmResponse.getUserCardRemissionMoney() > 0) {
            vTrailCardPrice.setVisibility(View.VISIBLE);
            String t = "\u4f1a\u5458\u62b5\u6263\n<font color='#949494'>\u6709\u6548\u671f\u4ec5\u5269%s\u5929</font>";
            if (userResponse.getUserCardInfo() != null && userResponse.getUserCardInfo().getResidueDays() < useTime) {
                t = String.format(t, userResponse.getUserCardInfo().getResidueDays() + "");
                vTrailCardPrice.setTitle(t);
            } else {
                vTrailCardPrice.setTitle("\u4f1a\u5458\u62b5\u6263");
            }

            vTrailCardPrice.setInfo("-" + PriceUtils.showPrice(confirmResponse.getUserCardRemissionMoney()));
        } else {
            vTrailCardPrice.setVisibility(View.GONE);
        }


        // The server's trial days replace the local value, so the day count the server accepted is
        // the one the next request sends.
        useTime = confirmResponse.getTrialDays();

        shopInfoView.setAllPriceHide(false);
        // The product name stands in for the brand when the brand has no English name. Otherwise
        // both are shown.
        if (StringUtils.isEmpty(confirmResponse.getProductInfo().getBrandInfo().getBrandEnglishName())) {
            shopInfoView.setBrandName(confirmResponse.getProductInfo().getProductName());
        } else {
            shopInfoView.setBrandName(confirmResponse.getProductInfo().getBrandInfo().getBrandEnglishName());
            shopInfoView.setShowProductName(confirmResponse.getProductInfo().getProductName());
        }
        shopInfoView.setImage(this, confirmResponse.getProductInfo().getProductCover());

        vTrtailPrice.setImageViewShow(false);
        vTrtailPrice.setTextBold();
        vMemberCardPrice.setImageViewShow(false);
        // Only rentals show the trial money on the package row.
        if (saleType == ShopChooseEnum.RENT.type) {
            vTrtailPrice.setInfo(PriceUtils.showPrice(confirmResponse.getTrialMoney()));
        }


        imagCalendar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                shwoCalendarDialog();
            }
        });

        selectMemberCard();
    }

    /**
     * Shows or hides the order sections according to the sale type and the user's member card.
     */
    private void setColmunShow() {
        // Shows or hides each section for the three sale types. For rentals, the member-card strip
        // depends on whether the user has no card, an active card (remaining days above 0) or an
        // expired one.
        UserResponse userResponse = UserHelper.getUserResponse();
        ConfigHelper.getAppConfigResponse();

        vMemberBottom.setVisibility(View.GONE);
        // Purchases of either kind hide the package, deposit, day-count and verification sections.
        if (saleType == ShopChooseEnum.PRODUCTBUY.type) {
            vUseTime.setVisibility(View.VISIBLE);
            vTrtailPrice.setVisibility(View.GONE);
            vdepositInfo.setVisibility(View.GONE);
            vPackage.setVisibility(View.GONE);
            despitUserView.setVisibility(View.GONE);
            vUseTime.setVisibility(View.GONE);
        } else if (saleType == ShopChooseEnum.BUY.type) {
            vTrtailPrice.setVisibility(View.GONE);
            vdepositInfo.setVisibility(View.GONE);
            vPackage.setVisibility(View.GONE);
            vUseTime.setVisibility(View.GONE);
            despitUserView.setVisibility(View.GONE);

        } else {
            vUseTime.setVisibility(View.VISIBLE);
            vTrtailPrice.setVisibility(View.VISIBLE);
            vdepositInfo.setVisibility(View.VISIBLE);
            // Products that cannot take a member card hide the day-count section in the rental
            // branch.
            if (confirmResponse.getProductInfo().isCanUseUserCard()) {
                if (userResponse.getUserCardInfo() == null) {
                    memberCardView.setRemark(CardSloganUtil.showSlogan(false, CardRemarkEnum.PRODUCT_UNBUY.type));
                    vPackage.setVisibility(View.GONE);
                    vMemberCard.setVisibility(View.GONE);
                } else if (userResponse.getUserCardInfo().getResidueDays() > 0) {
                    vMemberCard.setVisibility(View.GONE);
                    String time = userResponse.getUserCardInfo().getResidueDays() + "\u5929";
                    time = String.format(getString(R.string.user_member_next_time), time);
                    memberCardView.showTime(this, time);

                    if (userResponse.getUserCardInfo() != null) {
                        // Chooses between two labels for the package's day count, depending on
                        // whether the card's trial days are fewer than its remaining days.
                        if (confirmResponse.getUserCardTrialDays() < userResponse.getUserCardInfo().getResidueDays()) {
                            tvMemberTime.setText("\u79df\u671f\u6700\u957f " + confirmResponse.getTrialPackage().getDays() + "\u5929");
                        } else {
                            tvMemberTime.setText(confirmResponse.getTrialPackage().getDays() + "\u5929");
                        }
                    } else {
                        tvMemberTime.setText(confirmResponse.getTrialPackage().getDays() + "\u5929");
                    }
                    vPackage.setVisibility(View.GONE);
                    vInsurance.setVisibility(View.VISIBLE);
                    vUseTime.setVisibility(View.VISIBLE);
                    memberCardView.setRemark(CardSloganUtil.showSlogan(true, CardRemarkEnum.PRODUCT_BUY.type));
                } else {
                    memberCardView.showInfo(this);
                    vInsurance.setVisibility(View.VISIBLE);
                    vUseTime.setVisibility(View.VISIBLE);
                    memberCardView.setRemark(CardSloganUtil.showSlogan(false, CardRemarkEnum.PRODUCT_UNBUY.type));
                    vPackage.setVisibility(View.GONE);
                }
            } else {
                vUseTime.setVisibility(View.GONE);
            }

            // Both branches open the member-card details page.
            if (userResponse.getUserCardInfo() == null) {
                memberCardView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(CreateOrderActivity.this, UserMemberCardAllInfoActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                memberCardView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(CreateOrderActivity.this, UserMemberCardAllInfoActivity.class);
                        startActivity(intent);

                    }
                });
            }
        }

    }

    /**
     * Rebuilds one price chip per package from productDetailResponse. A chip's label is the trial
     * name with spaces removed, or otherwise "price/days" with the day unit appended.
     */
    private void showBackage() {
        flPackagePrie.removeAllViews();

        for (int i = 0; i < productDetailResponse.getTrialPriceInfos().size(); i++) {
            ProductTrialPriceBaseInfoDto dto = productDetailResponse.getTrialPriceInfos().get(i);
            String price;
            if (!StringUtils.isEmpty(dto.getTrialName())) {
                price = dto.getTrialName().replaceAll(" ", "");
            } else {
                price = PriceUtils.showPrice(dto.getPrice()) + "/" + dto.getDays() + "\u5929";
            }
            PriceTextView priceTextView = new PriceTextView(this);
            // When the response names a package, the chip with that id is highlighted and
            // remembered in priceBaseInfoDto. Otherwise the chip flagged as default is
            // highlighted, and its id is saved in SpUtils under Constants.SELECTIDKEY.
            if (!StringUtils.isEmpty(confirmResponse.getTrialPackage().getId())) {
                if (confirmResponse.getTrialPackage().getId().equals(dto.getId())) {
                    priceBaseInfoDto = dto;
                    priceTextView.showPrice(this, price, R.color.btn_end_black, R.drawable.select_none_black_corner);
                } else {
                    priceTextView.showPrice(this, price, R.color.theme_gray, R.drawable.unselect_gary_corner);
                }
            } else {
                if (dto.getDefaultPackage()) {
                    SpUtils.putString(this, Constants.SELECTIDKEY, dto.getId());
                    priceTextView.showPrice(this, price, R.color.btn_end_black, R.drawable.select_none_black_corner);
                } else {
                    priceTextView.showPrice(this, price, R.color.theme_gray, R.drawable.unselect_gary_corner);
                }
            }

            // A default package without its own price tag is given a fixed tag text before the
            // chip takes it.
            if (dto.getDefaultPackage() && (dto.getPriceTag() == null || StringUtils.isEmpty(dto.getPriceTag()))) {
                dto.setPriceTag("\u70ed\u95e8");
            }
            priceTextView.setTag(dto.getPriceTag());
            // Tapping a chip makes that package current and refetches with isUse forced to false.
            // The highlight only changes once the server's reply sets the trial package id.
            priceTextView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    priceBaseInfoDto = dto;
                    productTrialPriceId = dto.getId();
                    int s = saleType;
                    if (saleType == ShopChooseEnum.PRODUCTBUY.type) {
                        s = ShopChooseEnum.BUY.type;
                    }
                    createOrderPresenter.getCreateOrderInfoV2(confirmResponse.getProductInfo().getProductId(),
                            UserHelper.getUserResponse().getUserId(), false, couponId, addressId, s
                            , productTrialPriceId, relationOrderCode, useInsurance, currentChoosedUserCardId, useTime, subscribeOrderId);
                }
            });

            flPackagePrie.addView(priceTextView);
        }

        imagCalendar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                shwoCalendarDialog();

            }
        });

        UserResponse userResponse = UserHelper.getUserResponse();
        if (userResponse.getUserCardInfo() != null) {
            if (confirmResponse.getUserCardTrialDays() > 0) {
                if (confirmResponse.getUserCardTrialDays() < userResponse.getUserCardInfo().getResidueDays()) {
                    tvMemberTimeTitle.setText("\u79df\u671f");
                } else {
                    tvMemberTimeTitle.setText("\u79df\u671f");
                }
            } else {
                tvMemberTimeTitle.setText("\u79df\u671f");
            }
        } else {
            tvMemberTimeTitle.setText("\u79df\u671f");
        }

    }

    /**
     * The dialog is bounded by the product's min and max days and cannot be dismissed by an
     * outside touch. However it closes, refreshOrder runs.
     */
    private void shwoCalendarDialog() {
        calendarDialog = new CalendarDialog(this, useTime, true, confirmResponse.getProductInfo().getMinTrialDays(), confirmResponse.getProductInfo().getMaxTrialDays());
        calendarDialog.setCanceledOnTouchOutside(false);
        calendarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                refreshOrder();
            }
        });
        calendarDialog.show();
    }

    /**
     * Takes the day count back from SpUtils under "SELECTDATE", not from the dialog object,
     * falling back to the product minimum when nothing is stored. The refresh then carries that
     * value.
     */
    private void refreshOrder() {
        useTime = SpUtils.getInt(this, "SELECTDATE", confirmResponse.getProductInfo().getMinTrialDays());
        edUseTime.setText(useTime + "");
        int s = saleType;
        if (saleType == ShopChooseEnum.PRODUCTBUY.type) {
            s = ShopChooseEnum.BUY.type;
        }
        createOrderPresenter.getCreateOrderInfoV2(confirmResponse.getProductInfo().getProductId(),
                UserHelper.getUserResponse().getUserId(), isUse, couponId, addressId, s, productTrialPriceId, relationOrderCode, useInsurance, currentChoosedUserCardId, useTime, subscribeOrderId);
    }

    /**
     * Package label: the trial name run through PriceUtils.showPrice when there is one, otherwise
     * the package price and day count.
     */
    private String showTrialPrice() {
        String price;
        if (!StringUtils.isEmpty(confirmResponse.getTrialPackage().getTrialName())) {
            price = PriceUtils.showPrice(confirmResponse.getTrialPackage().getTrialName());
        } else {
            price = PriceUtils.showPrice(confirmResponse.getTrialPackage().getPrice()) + "/" + confirmResponse.getTrialPackage().getDays() + "\u5929";
        }
        return price;
    }

    /**
     * Fills the price summary. The deposit actually owed is the deposit minus its remission, and
     * the rental total shown excludes it. Example: orderMoney 500, deposit 300, remission 100 give
     * desp 200, a total of showPrice(300) and an extra-info line naming 200.
     */
    void intOrderDetail() {
        loadingLayout.showContent();
        String pay = "\u652f\u4ed8\uff1a%s";
        double desp = confirmResponse.getDepositMoney() - confirmResponse.getDepositRemissionMoney();
        tvOrderAllPrice.setText(PriceUtils.showPrice(confirmResponse.getOrderMoney() - desp));
        String otherInfo = "\uff08\u542b\u62bc\u91d1%s,\u53ef\u9000\uff09";
        otherInfo = String.format(otherInfo, PriceUtils.showPrice(desp));
        // Purchases show the product's sale price as the total and hide the deposit line.
        if (saleType == ShopChooseEnum.BUY.type || saleType == ShopChooseEnum.PRODUCTBUY.type) {
            tvPriceOtherInfo.setVisibility(View.GONE);
            tvOrderAllPrice.setText(PriceUtils.showPrice(confirmResponse.getProductInfo().getSalePrice()));
        } else {
            tvPriceOtherInfo.setVisibility(View.VISIBLE);
        }
        tvPriceOtherInfo.setText(otherInfo);
        // The pay label always uses the full orderMoney, deposit included.
        pay = String.format(pay, PriceUtils.showPrice(confirmResponse.getOrderMoney()));
        orderPriceTv.setText(TextUtils.getHtml(pay));

        tvInsurancePrice.setText(PriceUtils.showPrice(confirmResponse.getInsuranceMoney()));

        // The insurance block appears only for rentals whose insurance info has non-empty rights
        // text. Its title falls back to a fixed name when the insurance has none.
        if (saleType == ShopChooseEnum.RENT.type) {
            vInsurance.setVisibility(View.VISIBLE);
            if (confirmResponse.getProductInfo().getInsuranceInfo() != null
                    && confirmResponse.getProductInfo().getInsuranceInfo().getInsuranceRights() != null
                    && !StringUtils.isEmpty(confirmResponse.getProductInfo().getInsuranceInfo().getInsuranceRights())) {
                vInsurance.setVisibility(View.VISIBLE);
                tvInsuranceInfo.setText(confirmResponse.getProductInfo().getInsuranceInfo().getInsuranceRights());
                if (StringUtils.isEmpty(confirmResponse.getProductInfo().getInsuranceInfo().getInsuranceName())) {
                    tvInsuranceTitle.setText("\u5212\u635f\u9669");
                } else {
                    tvInsuranceTitle.setText(confirmResponse.getProductInfo().getInsuranceInfo().getInsuranceName());
                }


            } else {
                vInsurance.setVisibility(View.GONE);
            }
        } else {
            vInsurance.setVisibility(View.GONE);
        }


        // These rebuild the itemised rows, the coupon rows, the deposit block and the remark from
        // the same response.
        orderInfo();
        orderCredit();

    }


    /**
     * Copies the response's address into addressId. With no address id, the "add address" prompt
     * view is shown; otherwise the contact, region (province + city + area, joined without
     * separators) and detail lines are filled.
     */
    void initAddressInfo() {

        AddressBaseInfoDto addressBaseInfoDto = confirmResponse.getAddressBaseInfo();
        addressId = addressBaseInfoDto.getAddressId();
        if (StringUtils.isEmpty(addressBaseInfoDto.getAddressId())) {
            addressView.setVisibility(View.VISIBLE);
            addressInfoView.setVisibility(View.GONE);
        } else {
            addressView.setVisibility(View.GONE);
            addressInfoView.setVisibility(View.VISIBLE);
            addressInfoView.setAddressName(addressBaseInfoDto.getContactName());
            addressInfoView.setAddressPhone(addressBaseInfoDto.getContactPhone());
            String addressDetail = addressBaseInfoDto.getProvince() + addressBaseInfoDto.getCity() + addressBaseInfoDto.getArea();

            addressInfoView.setAddressDetail(addressDetail);
            addressInfoView.setShowAddressMore(true);
            addressInfoView.setAddressInfo(addressBaseInfoDto.getAddressDetail());
            addressInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CreateOrderActivity.this, MyAddressActivity.class);
                    intent.putExtra("type", SelectAddressEnum.ORDER.type);
                    startActivity(intent);
                }
            });

        }

        // Orders linked to an earlier order code show neither address view.
        if (!StringUtils.isEmpty(relationOrderCode)) {
            addressView.setVisibility(View.GONE);
            addressInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Both containers are emptied first, so a refresh replaces the rows instead of adding to them.
     */
    private void orderInfo() {
        orderInfoView.removeAllViews();
        vCouponView.removeAllViews();

        showOrderItem();

        showCouponItemInfo();

        setDespitInfo();


    }

    /**
     * Turns each entry from orderKeyValue into a view. Entries with type 1 become a PartView
     * divider, and the rest become title/value rows. Rows whose operate type is not text get an
     * arrow and a click handler: coupon rows open the coupon picker and clickable deposit rows
     * open the supplement dialog.
     */
    private void showOrderItem() {
        List<OrderInfoKeyValueDto> orderInfoKeyValueDtos = orderKeyValue();
        for (int i = 0; i < orderInfoKeyValueDtos.size(); i++) {
            OrderInfoKeyValueDto dto = orderInfoKeyValueDtos.get(i);
            ItemOrderTextKey itemTextKey = new ItemOrderTextKey(this);
            itemTextKey.setTitleColor(this, R.color.theme_gray);
            // The row's text color doubles as an icon resource for coupon rows and for clickable
            // deposit rows. Other rows use it as the value color.
            if (dto.getKeyType() == OrderKeyValueTypeEnum.coupon.type) {
                itemTextKey.setImageVIew(this, dto.getTextColor());
            } else if (dto.getKeyType() == OrderKeyValueTypeEnum.deposit.type) {
                if (dto.getOperateType() == OperateTypeEnum.click.type) {
                    itemTextKey.setTagImg(this, dto.getTextColor());
                } else {
                    itemTextKey.setInfoColor(this, dto.getTextColor());
                }
            } else {
                itemTextKey.setInfoColor(this, dto.getTextColor());
            }
            if (dto.getType() == 1) {
                orderInfoView.addView(new PartView(this));
            } else {
                itemTextKey.setTitle(dto.getKey());
                itemTextKey.setInfo(dto.getValue());
                if (dto.getOperateType() != OrderKeyValueTypeEnum.text.type) {
                    itemTextKey.setImageViewShow(true);


                    // Copy captured by the click listener below.
                    OrderInfoKeyValueDto finalDto = dto;
                    itemTextKey.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (finalDto.getKeyType() == OrderKeyValueTypeEnum.coupon.type) {
                                selectCoupon();
                            } else if (finalDto.getKeyType() == OrderKeyValueTypeEnum.deposit.type && finalDto.getOperateType() == OperateTypeEnum.click.type) {
                                showSupplementInfo();
                            }
                        }
                    });
                } else {
                    itemTextKey.setImageViewShow(false);
                }
                orderInfoView.addView(itemTextKey);
            }
        }
    }


    /**
     * Same row building as showOrderItem, but into the coupon container. Each row has a bottom
     * divider, type-1 entries are skipped, and clickable coupon values are drawn in the member
     * price color.
     */
    private void showCouponItemInfo() {


        List<OrderInfoKeyValueDto> orderInfoKeyValueDtos = orderCouponKeyValue();
        for (int i = 0; i < orderInfoKeyValueDtos.size(); i++) {
            OrderInfoKeyValueDto dto = orderInfoKeyValueDtos.get(i);
            ItemOrderTextKey itemTextKey = new ItemOrderTextKey(this);
            itemTextKey.showBottomPart(true);
            if (dto.getKeyType() == OrderKeyValueTypeEnum.coupon.type) {
                itemTextKey.setImageVIew(this, dto.getTextColor());
            } else if (dto.getKeyType() == OrderKeyValueTypeEnum.deposit.type) {
                if (dto.getOperateType() == OperateTypeEnum.click.type) {
                    itemTextKey.setTagImg(this, dto.getTextColor());
                } else {
                    itemTextKey.setInfoColor(this, dto.getTextColor());
                }
            } else {
                itemTextKey.setInfoColor(this, dto.getTextColor());
            }
            if (dto.getType() != 1) {
                itemTextKey.setTitle(dto.getKey());
                itemTextKey.setInfo(dto.getValue());
                if (dto.getOperateType() != OrderKeyValueTypeEnum.text.type) {
                    itemTextKey.setImageViewShow(true);

                    OrderInfoKeyValueDto finalDto = dto;
                    if (finalDto.getKeyType() == OrderKeyValueTypeEnum.coupon.type) {
                        itemTextKey.setInfoColor(this, R.color.member_price);
                    }


                    itemTextKey.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (finalDto.getKeyType() == OrderKeyValueTypeEnum.coupon.type) {
                                selectCoupon();
                            } else if (finalDto.getKeyType() == OrderKeyValueTypeEnum.deposit.type && finalDto.getOperateType() == OperateTypeEnum.click.type) {
                                showSupplementInfo();
                            }
                        }
                    });
                } else {
                    itemTextKey.setImageViewShow(false);
                }
                vCouponView.addView(itemTextKey);


            }

        }


    }


    /**
     * Opens the supplement dialog built from the current confirmation, with an empty third
     * argument.
     */
    private void showSupplementInfo() {
        contenDialog = new ContenDialog(this, confirmResponse, "");
        contenDialog.show();
    }

    /**
     * Builds the coupon rows. If the server applied a coupon, the row shows its amount as a
     * negative value. Otherwise, if coupons are usable, it shows their count. Failing both, it
     * adds a non-clickable row. A type-1 entry is always appended last, which showCouponItemInfo
     * skips.
     */
    private List<OrderInfoKeyValueDto> orderCouponKeyValue() {

        UserResponse userResponse = UserHelper.getUserResponse();
        List<OrderInfoKeyValueDto> orderInfoKeyValueDtos = new ArrayList<>();
        String coupon = "\u4f18\u60e0\u5238";
        // Rentals get a different coupon row title from purchases.
        if (saleType == ShopChooseEnum.RENT.type) {
            coupon = "\u79df\u7528\u4f18\u60e0\u5238";
        }


        boolean cardOr = true;
        if (confirmResponse.isUserCardOrder()) {
            if (userResponse.getUserCardInfo() == null) {
                cardOr = true;
            } else if (userResponse.getUserCardInfo().getResidueDays() > 0) {
                cardOr = true;
            } else {
                cardOr = true;
            }
        }

        if (cardOr) {
            if (confirmResponse.getUserCouponBaseInfo() != null && !StringUtils.isEmpty(confirmResponse.getUserCouponBaseInfo().getCouponId())) {
                // The applied coupon's id is copied into the field, so later refreshes keep asking
                // for the same coupon until the user changes it.
                couponId = confirmResponse.getUserCouponBaseInfo().getCouponId();
                double p = confirmResponse.getUserCouponBaseInfo().getCouponMoney();

                // Example: a coupon worth 20 produces the value "-" + showPrice(20), in a
                // clickable coupon row.
                orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto(coupon, "-" + PriceUtils.showPrice(confirmResponse.getUserCouponBaseInfo().getCouponMoney()), 0, OrderKeyValueTypeEnum.coupon.type, R.drawable.enter, OperateTypeEnum.click.type));
            } else if (confirmResponse.getUsableCouponCount() > 0) {
                orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto(coupon, "\u53ef\u7528\u4f18\u60e0\u5238" + confirmResponse.getUsableCouponCount() + "\u5f20", 0, OrderKeyValueTypeEnum.coupon.type, R.drawable.enter, OperateTypeEnum.click.type));
            } else {
                orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("\u4f18\u60e0\u5238", "\u6682\u65e0\u53ef\u7528\u4f18\u60e0\u5238", 0, OrderKeyValueTypeEnum.coupon.type, R.drawable.enter, OperateTypeEnum.none.type));
            }
        }


        if (saleType == ShopChooseEnum.RENT.type) {
        }


        orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("", "", 1, OrderKeyValueTypeEnum.text.type, 0, OperateTypeEnum.none.type));

        return orderInfoKeyValueDtos;
    }

    /**
     * Builds the itemised rows for the sale type. BUY lists the sale price, paid deposit,
     * trial-money deduction and deposit deduction. PRODUCTBUY lists the sale price and shipping.
     * Rentals list shipping only. The insurance and shipping-voucher rows follow.
     */
    private List<OrderInfoKeyValueDto> orderKeyValue() {
        UserResponse userResponse = UserHelper.getUserResponse();
        List<OrderInfoKeyValueDto> orderInfoKeyValueDtos = new ArrayList<>();
        // Shipping shows a zero amount unless the response charges more than 0.
        String express = "\u00a50";
        if (confirmResponse.getExpressMoney() > 0) {
            express = PriceUtils.showPrice(confirmResponse.getExpressMoney());
        }

        if (saleType == ShopChooseEnum.BUY.type) {
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("\u8d2d\u4e70\u91d1\u989d", PriceUtils.showPrice(confirmResponse.getProductInfo().getSalePrice()), 0, OrderKeyValueTypeEnum.text.type, R.color.theme_gray, OperateTypeEnum.none.type));
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("\u5df2\u4ed8\u62bc\u91d1", PriceUtils.showPrice(confirmResponse.getPaidDepositMoney()), 0, OrderKeyValueTypeEnum.text.type, R.color.theme_gray, OperateTypeEnum.none.type));

            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("\u79df\u91d1\u62b5\u6263", PriceUtils.showPrice(confirmResponse.getTrialMoneyDeduction()), 0, OrderKeyValueTypeEnum.text.type, R.color.theme_gray, OperateTypeEnum.none.type));
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("\u62bc\u91d1\u62b5\u6263", PriceUtils.showPrice(confirmResponse.getDepositMoneyDeduction()), 0, OrderKeyValueTypeEnum.text.type, R.color.theme_gray, OperateTypeEnum.none.type));

        } else if (saleType == ShopChooseEnum.PRODUCTBUY.type) {
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("\u8d2d\u4e70\u91d1\u989d", PriceUtils.showPrice(confirmResponse.getProductInfo().getSalePrice()), 0, OrderKeyValueTypeEnum.text.type, R.color.theme_gray, OperateTypeEnum.none.type));
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("\u8fd0\u8d39", express, 0, OrderKeyValueTypeEnum.text.type, R.color.btn_end_black, OperateTypeEnum.none.type));
        } else {
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("\u8fd0\u8d39", express, 0, OrderKeyValueTypeEnum.text.type, R.color.btn_end_black, OperateTypeEnum.none.type));

        }


        String insurance = "\u00a50";
        if (confirmResponse.getInsuranceMoney() > 0) {
            insurance = PriceUtils.showPrice(confirmResponse.getInsuranceMoney());
        } else {
            if (confirmResponse.isUserCardOrder() && userResponse.getUserCardInfo() != null) {
                insurance = "\u00a50";
            } else {
                insurance = "\u00a50";
            }
        }
        // Fallback insurance title, replaced by the product's own insurance name when that is
        // non-empty.
        String insuranceName = "\u5212\u635f\u9669";

        if (confirmResponse.getProductInfo().getInsuranceInfo() != null) {
            if (!StringUtils.isEmpty(confirmResponse.getProductInfo().getInsuranceInfo().getInsuranceRights())) {
                String p = confirmResponse.getProductInfo().getInsuranceInfo().getInsuranceRights();
            }
            if (!StringUtils.isEmpty(confirmResponse.getProductInfo().getInsuranceInfo().getInsuranceName())) {
                insuranceName = confirmResponse.getProductInfo().getInsuranceInfo().getInsuranceName();
            }
        }
        // The insurance row is currently switched off.
        boolean isInsurance = false;
        if (confirmResponse.getProductInfo().getInsuranceInfo() != null) {
            if (StringUtils.isEmpty(confirmResponse.getProductInfo().getInsuranceInfo().getInsuranceRights())) {
                isInsurance = false;
            }
        }


        if (saleType == ShopChooseEnum.RENT.type) {
            if (isInsurance) {
                if (confirmResponse.getInsuranceRemissionMoney() > 0) {
                    aSwitch.setVisibility(View.GONE);
                } else {
                    aSwitch.setVisibility(View.VISIBLE);
                }

                if (useInsurance) {
                    orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto(insuranceName, insurance, 0, OrderKeyValueTypeEnum.text.type, R.color.btn_end_black, OperateTypeEnum.none.type));
                } else {
                    orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto(insuranceName, insurance, 0, OrderKeyValueTypeEnum.text.type, R.color.theme_gray, OperateTypeEnum.none.type));
                }
            }
        }


        double couponPrice = 0;

        if (saleType == ShopChooseEnum.RENT.type) {
        }

        if (confirmResponse.isUserCardOrder()) {
            if (userResponse.getUserCardInfo() == null || userResponse.getUserCardInfo().getResidueDays() > 0) {
            }
        }
        String info = "";
        if (confirmResponse.getUserCouponBaseInfo() != null && !StringUtils.isEmpty(confirmResponse.getUserCouponBaseInfo().getCouponId())) {
            if (saleType == CouponType.RENT.type) {
                info = info + "\u79df\u91d1\u4f18\u60e0";
            } else {
                info = info + "\u4f18\u60e0\u5377";
            }
            info = info + PriceUtils.showPrice(confirmResponse.getUserCouponBaseInfo().getCouponMoney());
        }

        if (confirmResponse.getExpressRemissionMoney() > 0) {
            if (!StringUtils.isEmpty(info)) {
                info = info + "\u3001";
            }
            info = info + "\u8fd0\u8d39\u4f18\u60e0" + PriceUtils.showPrice(confirmResponse.getExpressRemissionMoney());
        }


        if (confirmResponse.getInsuranceRemissionMoney() > 0 && confirmResponse.getProductInfo().getInsuranceInfo() != null && !StringUtils.isEmpty(confirmResponse.getProductInfo().getInsuranceInfo().getInsuranceName())) {
            if (!StringUtils.isEmpty(info)) {
                info = info + "\u3001";
            }
            info = info + confirmResponse.getProductInfo().getInsuranceInfo().getInsuranceName() + PriceUtils.showPrice(confirmResponse.getInsuranceRemissionMoney());
        }

        if (!StringUtils.isEmpty(info)) {
            info = "\u5305\u542b" + info;
        }

        boolean showExpress = false;
        String expressCoupon = "\u6682\u65e0\u53ef\u7528";
        // The shipping-voucher row appears only when a shipping remission above 0 exists. Example:
        // express 10 with remission 10 shows "-" + showPrice(10); with remission 0 there is no
        // row.
        if (confirmResponse.getExpressRemissionMoney() == 0 && confirmResponse.getExpressMoney() == 0) {
            showExpress = false;
        } else {
            showExpress = true;
            if (confirmResponse.getExpressRemissionMoney() > 0) {
                expressCoupon = "-" + PriceUtils.showPrice(confirmResponse.getExpressRemissionMoney());
            } else {
                showExpress = false;
                expressCoupon = "\u6682\u65e0\u53ef\u7528";
            }
        }
        if (showExpress) {
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("\u8fd0\u8d39\u62b5\u7528\u5238", expressCoupon, 0, OrderKeyValueTypeEnum.text.type, R.color.member_price, OperateTypeEnum.none.type));
        }


        if (saleType == ShopChooseEnum.RENT.type) {
            double rentPirce = confirmResponse.getTrialPackage().getPrice();
            if ((rentPirce + confirmResponse.getExpressMoney() - couponPrice - confirmResponse.getInsuranceMoney()) < 0) {
            }
        }
        return orderInfoKeyValueDtos;
    }


    /**
     * Opens the coupon picker with the mapped sale type, the days, the package and product ids,
     * and the coupon currently applied by the server. The user's choice returns as a CouponEvent
     * or an UnUseCouponEvent.
     */
    private void selectCoupon() {
        Intent intent = new Intent(this, OrderSelectCouponActivity.class);
        int s = saleType;
        if (saleType == ShopChooseEnum.PRODUCTBUY.type) {
            s = ShopChooseEnum.BUY.type;
        }
        intent.putExtra("saleType", s);
        intent.putExtra("days", useTime);
        intent.putExtra("productTrialPriceId", productTrialPriceId);
        intent.putExtra("productId", confirmResponse.getProductInfo().getProductId());
        // This local shadows the field, which stays untouched here. It is empty when the response
        // has no coupon info.
        String couponId = "";
        if (confirmResponse.getUserCouponBaseInfo() != null) {
            couponId = confirmResponse.getUserCouponBaseInfo().getCouponId();
        }
        intent.putExtra("couponId", couponId);
        startActivity(intent);

    }

    /**
     * Fills the deposit block. A verified user gets the remission: the full deposit appears as the
     * hidden price when the remission is above 0, and the payable amount is deposit minus
     * remission. Otherwise the full deposit is shown, with a prompt that opens identity
     * verification. Example: deposit 300 and remission 100, verified, shows 200.
     */
    private void setDespitInfo() {
        String depositType = "";
        despitUserView.setVisibility(View.GONE);
        UserResponse userResponse = UserHelper.getUserResponse();

        getTvDepositInfo.setText("24\u5c0f\u65f6\u6781\u901f\u9000\u6b3e");
        if (userResponse.getUserIDAuthenticationed()) {
            type = ShopReliefEnum.Some.type;

            vHidePrice.setPrice(PriceUtils.showPrice(confirmResponse.getDepositMoney()));
            double d = confirmResponse.getDepositMoney() - confirmResponse.getDepositRemissionMoney();
            if (confirmResponse.getDepositRemissionMoney() > 0) {
                vHidePrice.setVisibility(View.VISIBLE);
            } else {
                vHidePrice.setVisibility(View.GONE);
            }
            String s = String.format(getString(R.string.shop_relief_orice), PriceUtils.showPrice(confirmResponse.getDepositRemissionMoney()));

            tvDepositPrice.setText(PriceUtils.showPrice(confirmResponse.getDepositMoney() - confirmResponse.getDepositRemissionMoney()));

        } else {
            vHidePrice.setVisibility(View.GONE);
            despitUserView.setVisibility(View.VISIBLE);
            type = ShopReliefEnum.None.type;
            if (confirmResponse.getDepositRemissionMoney() > 0) {
                vHidePrice.setPrice(PriceUtils.showPrice(confirmResponse.getDepositMoney()));
            } else {
                vHidePrice.setVisibility(View.GONE);
            }
            tvDepositPrice.setText(PriceUtils.showPrice(confirmResponse.getDepositMoney()));
            String name = getString(R.string.order_name_creait);
            depositType = "\u7acb\u523b\u51cf\u514d";
            despitUserView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(CreateOrderActivity.this, IDCardActivity.class);
                    startActivity(intent);
                }
            });
        }

        // Purchases never show the verification prompt.
        if (saleType == ShopChooseEnum.BUY.type || saleType == ShopChooseEnum.PRODUCTBUY.type) {
            despitUserView.setVisibility(View.GONE);
        }

        despitUserView.setType(depositType);
        // Tapping the deposit section opens the certification dialog for the current confirmation.
        vdepositInfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                showCerit();
            }
        });

    }

    private void showCerit() {
        orderCertifiedDialog = new OrderCertifiedDialog(this, confirmResponse);
        orderCertifiedDialog.show();
    }


    /**
     * Picks the remark text for purchases or rentals, and hides it for orders linked by a relation
     * code.
     */
    private void orderCredit() {
        if (saleType == ShopChooseEnum.BUY.type || saleType == ShopChooseEnum.PRODUCTBUY.type) {
            buyRemarkTv.setText(getString(R.string.order_buy_remark));
        } else {
            buyRemarkTv.setText(getString(R.string.prder_rent_rematk));
        }

        if (!StringUtils.isEmpty(relationOrderCode)) {
            buyRemarkTv.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_order;
    }


    /**
     * Set only when a placed order still needs payment. onResume uses it with Constants.wxpayTag
     * to move on once payment has finished outside this screen.
     */
    private OrderBaseInfoDto dto = null;

    /**
     * Places the order from the latest confirmation. Without an address id it only shows a toast.
     * The coupon comes from the response: when coupon info is present its id is sent and
     * giveUpUseCoupon is false; when it is absent an empty id is sent and giveUpUseCoupon is true.
     */
    private void payOrder() {
        if (StringUtils.isEmpty(confirmResponse.getAddressBaseInfo().getAddressId())) {
            ToastUtil.toast("\u8bf7\u8f93\u5165\u6b63\u786e\u5730\u5740");
            return;
        }
        request = new OrderPlaceRequest();

        request.setSubscribeOrderId(subscribeOrderId);
        request.setProductId(confirmResponse.getProductInfo().getProductId());
        request.setSourceURL(SourceClickUtils.getSourceURL(this));
        String couponId = "";
        if (confirmResponse.getUserCouponBaseInfo() != null) {
            couponId = confirmResponse.getUserCouponBaseInfo().getCouponId();
            request.setUserCouponId(couponId);
            request.setGiveUpUseCoupon(false);
        } else {
            request.setUserCouponId(couponId);
            request.setGiveUpUseCoupon(true);
        }
        // Records the pay-button analytics event before the request is finished.
        UmengEventUtils.toPayClick(this);

        request.setUserId(UserHelper.getUserResponse().getUserId());

        // Empty relation codes and card ids are sent as null rather than as empty strings.
        if (StringUtils.isEmpty(relationOrderCode)) {
            request.setRelationOrderCode(null);
        } else {
            request.setRelationOrderCode(relationOrderCode);
        }
        request.setProductTrialPriceId("");
        request.setAddressId(confirmResponse.getAddressBaseInfo().getAddressId());
        int s = saleType;
        if (saleType == ShopChooseEnum.PRODUCTBUY.type) {
            s = ShopChooseEnum.BUY.type;
        }
        request.setSaleType(s);
        request.setUseInsurance(useInsurance);

        // Defaults to false until the unpaid-order hint has been shown once.
        boolean flag = SpUtils.getBoolean(this, "UNPAYORDER", false);
        if (StringUtils.isEmpty(currentChoosedUserCardId)) {
            request.setCurrentChoosedUserCardId(null);
        } else {
            request.setCurrentChoosedUserCardId(currentChoosedUserCardId);
        }

        request.setTrialDays(useTime);

        // The hint about an existing unpaid order is shown only once.
        if (!flag) {
            if (!StringUtils.isEmpty(confirmResponse.getUnpayOrderId())) {
                selfDialog = new SelfDialog(this);
                selfDialog.setTitle("\u786e\u8ba4\u8ba2\u5355");
                selfDialog.setMessage("\u60a8\u6709\u5f85\u652f\u4ed8\u7684\u79df\u5305\u8ba2\u5355\uff0c\u63d0\u4ea4\u65b0\u8ba2\u5355\u540e\u5c06\u81ea\u52a8\u53d6\u6d88\u4e0a\u4e00\u4e2a\u8ba2\u5355");
                selfDialog.setYesOnclickListener("\u77e5\u9053\u4e86", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        createOrderPresenter.getPayOrderInfoV2(request);
                        selfDialog.dismiss();
                    }
                });
                selfDialog.setNoOnclickListener("\u53d6\u6d88", new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();

                    }
                });
                selfDialog.show();

                // The flag is stored as soon as the dialog appears, so it stays suppressed even if
                // the user cancels. Only the confirm button sends the request from this branch.
                SpUtils.putBoolean(this, "UNPAYORDER", true);
            } else {
                createOrderPresenter.getPayOrderInfoV2(request);
            }

        } else {
            createOrderPresenter.getPayOrderInfoV2(request);
        }

    }


    /**
     * Confirmation dialog that cannot be cancelled. Either button closes it and the pay dialog, if
     * one is showing.
     */
    private void cancelPay() {
        selfDialog = new SelfDialog(this);
        selfDialog.setCancelable(false);
        selfDialog.setTitle("\u786e\u5b9a\u653e\u5f03\u652f\u4ed8\u5417");
        String msg = "\u8ba2\u5355\u8d85\u65f6\u540e\u4f1a\u81ea\u52a8\u53d6\u6d88\uff0c\u5305\u5305\u4e5f\u5c06\u4f1a\u81ea\u52a8\u89e3\u9664\u9501\u5b9a\u54e6";
        selfDialog.setMessage(msg);
        selfDialog.setYesOnclickListener("\u653e\u5f03", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                if (payOrderDialog != null) {
                    payOrderDialog.dismiss();
                }
            }
        });
        selfDialog.setNoOnclickListener("\u7ee7\u7eed\u652f\u4ed8", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
                if (payOrderDialog != null) {
                    payOrderDialog.dismiss();
                }
            }
        });
        selfDialog.show();
    }

    /**
     * Presenter callback for every refresh. It adopts the new confirmation and subscribe id, then
     * re-renders in the same order as init. Because initShopInfo runs first, the server's card
     * choice and day count are in place before the price sections read them.
     */
    @Override
    public void getOrderInfoV2(OrderConfirmV2Response response) {
        LogUtils.dTag(TAG, response.toString());
        confirmResponse = response;
        subscribeOrderId = response.getSubscribeOrderId();
        initShopInfo();
        initAddressInfo();
        intOrderDetail();
        setColmunShow();

    }

    /**
     * Errors are ignored while the global pay flag is set and for the shopBuy code, which is
     * handled in payOrderFail. NOPAYACTIVITYCOED shows the server message on the loading layout;
     * other codes show the generic error state.
     */
    @Override
    public void orderInfoFail(int code, String message) {
        if (!Constants.isPay && code != ErrorCodeEnum.shopBuy.code) {
            if (code == ErrorCodeEnum.NOPAYACTIVITYCOED.getCode()) {
                showErrorShow(loadingLayout, code, message);

            } else {
                showError(loadingLayout, code);
            }
        }
    }

    @Override
    public void getOrderInfo(OrderConfirmResponse response) {

    }


    private OrderCertifiedDialog orderCertifiedDialog;

    @Override
    public void getPayOrderInfo(OrderBaseInfoDto infoDto) {
        showPayOrderDialog(infoDto);
    }

    /**
     * A dim overlay view is shown with the pay dialog and hidden on its dismiss listener, however
     * the dialog closes.
     */
    private void showPayOrderDialog(OrderBaseInfoDto infoDto) {
        payOrderDialog = new PayOrderDialog(this, this, false, infoDto, 0, false);
        // Swallow the first back press so the pay dialog is not closed by it.
        payOrderDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // Returning true consumes the event; returning false leaves other keys and
                        // repeated back events to the dialog's normal handling.
                        if (event.getRepeatCount() == 0) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
        payOrderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                vMongoLian.setVisibility(View.GONE);
            }
        });
        payOrderDialog.show();
        vMongoLian.setVisibility(View.VISIBLE);
    }


    /**
     * For a positive amount, the fields the pay dialog needs are copied into an OrderBaseInfoDto
     * kept in the dto field. That lets onResume detect a finished external payment later.
     */
    @Override
    public void getPayOrderInfoV2(OrderDto infoDto) {
        payOrderDeto = infoDto;
        if (infoDto.getOrderMoney() > 0) {
            dto = new OrderBaseInfoDto();
            dto.setBuyType(infoDto.getBuyType());
            dto.setOrderId(infoDto.getOrderId());
            dto.setOrderCode(infoDto.getOrderCode());
            dto.setProductInfo(infoDto.getProductInfo());
            dto.setOrderMoney(infoDto.getOrderMoney());
            dto.setBrandEnglishName(infoDto.getBrandEnglishName());
            dto.setRemainingTimeToPay(infoDto.getRemainingTimeToPay());
            dto.setCreateTime(infoDto.getCreateTime());

            int i = this.saleType;
            if (saleType == ShopChooseEnum.PRODUCTBUY.type) {
                i = ShopChooseEnum.BUY.type;
            }

            showPayOrderDialog(dto);
        } else {
            // Nothing to pay: go straight to the success page.
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("orderId", infoDto.getOrderId());
            startActivity(intent);
            ActivityUtils.finishActivity(this);
        }

    }

    /**
     * Only the "continue" button does anything here: it runs payOrder again, which sends a fresh
     * request.
     */
    private void canelPayOrder() {
        DialogUtils.showCommonDialog(this, "\u786e\u5b9a\u653e\u5f03\u652f\u4ed8\u5417",
                "\u8ba2\u5355\u8d85\u65f6\u540e\u4f1a\u81ea\u52a8\u53d6\u6d88\uff0c\u5305\u5305\u4e5f\u5c06\u4f1a\u81ea\u52a8\u89e3\u9664\u9501\u5b9a\u54e6",
                "\u653e\u5f03", "\u7ee7\u7eed\u652f\u4ed8", new DialogEventListener() {
                    @Override
                    public void setPositiveEvent() {

                    }

                    @Override
                    public void setNegativeEvent() {
                        payOrder();

                    }
                });
    }

    /**
     * Presenter callback: it opens the cancel-order screen and closes this one.
     */
    @Override
    public void canelOrder() {
        Intent intent = new Intent(this, CancelOrderActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * For the shopBuy code, the server message is shown with yes and no buttons: yes collects the
     * product and no closes the screen. The IDCARD code offers identity verification. Any other
     * code only shows a toast with the message.
     */
    @Override
    public void payOrderFail(int code, String message) {
        if (code == ErrorCodeEnum.shopBuy.code) {
            DialogUtils.showCommonDialog(this, message, "\u662f", "\u5426", new DialogEventListener() {
                @Override
                public void setPositiveEvent() {
                    collect();
                }

                @Override
                public void setNegativeEvent() {
                    finish();
                }
            });
        } else if (code == ErrorCodeEnum.IDCARD.code) {
            selfDialog = new SelfDialog(this);
            selfDialog.setTitle("\u4fe1\u606f\u63d0\u793a");
            selfDialog.setMessage(getString(R.string.order_idcreate));
            selfDialog.setYesOnclickListener("\u53bb\u8ba4\u8bc1", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    Intent intent = new Intent(CreateOrderActivity.this, IDCardActivity.class);
                    startActivity(intent);
                    selfDialog.dismiss();
                }
            });
            selfDialog.setNoOnclickListener("\u518d\u770b\u770b", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.show();
        } else {
            ToastUtil.toast(message);
        }
    }


    /**
     * Asks the presenter to add the product to the user's likes. Success comes back through
     * collected.
     */
    private void collect() {
        UserLikeRequest userLikeRequest = new UserLikeRequest();
        userLikeRequest.setProductId(confirmResponse.getProductInfo().getProductId());
        createOrderPresenter.collect(userLikeRequest);
    }


    /**
     * Posts a SelectLikeEvent marked liked and refresh, so subscribers can update this product's
     * state, then closes the screen.
     */
    @Override
    public void collected() {
        ToastUtil.toast("\u5df2\u6536\u85cf");
        SelectLikeEvent selectLikeEvent = new SelectLikeEvent();
        selectLikeEvent.setProductId(confirmResponse.getProductInfo().getProductId());
        selectLikeEvent.setLike(true);
        selectLikeEvent.setRefresh(true);

        EventBus.getDefault().post(selectLikeEvent);
        finish();
    }

    @Override
    public void showCouponDialog(int i, String errcode) {

    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Refetches with the address picked in the address list, keeping the other selections.
     */
    @Subscribe
    public void selectAddress(SelectAddressEvent addressEvent) {
        addressId = addressEvent.getId();
        int s = this.saleType;
        if (saleType == ShopChooseEnum.PRODUCTBUY.type) {
            s = ShopChooseEnum.BUY.type;
        }
        createOrderPresenter.getCreateOrderInfoV2(confirmResponse.getProductInfo().getProductId(), UserHelper.getUserResponse().getUserId(),
                isUse, couponId, addressId, s
                , productTrialPriceId, relationOrderCode, useInsurance, currentChoosedUserCardId, useTime, subscribeOrderId);
    }


    /**
     * Applies the coupon picked in the coupon list and clears isUse, then refetches with false as
     * the third argument.
     */
    @Subscribe
    public void selectCoupon(CouponEvent couponEvent) {
        couponId = couponEvent.getId();
        isUse = false;
        int s = this.saleType;
        if (saleType == ShopChooseEnum.PRODUCTBUY.type) {
            s = ShopChooseEnum.BUY.type;
        }
        createOrderPresenter.getCreateOrderInfoV2(confirmResponse.getProductInfo().getProductId(), UserHelper.getUserResponse().getUserId(),
                false, couponId, addressId, s
                , productTrialPriceId, relationOrderCode, useInsurance, currentChoosedUserCardId, useTime, subscribeOrderId);
    }

    /**
     * Drops the coupon and sets isUse, sending true as the third argument. The address id sent is
     * the response's address, through a local that shadows the field.
     */
    @Subscribe
    public void unUseCoupon(UnUseCouponEvent event) {
        String addressId = "";
        if (confirmResponse.getAddressBaseInfo() != null) {
            addressId = confirmResponse.getAddressBaseInfo().getAddressId();
        }
        couponId = "";
        isUse = true;
        int s = this.saleType;
        if (saleType == ShopChooseEnum.PRODUCTBUY.type) {
            s = ShopChooseEnum.BUY.type;
        }
        createOrderPresenter.getCreateOrderInfoV2(confirmResponse.getProductInfo().getProductId(), UserHelper.getUserResponse().getUserId(),
                true, couponId, addressId, s
                , productTrialPriceId, relationOrderCode, useInsurance, currentChoosedUserCardId, useTime, subscribeOrderId);

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * If a payment started here and Constants.wxpayTag is 1, it closes the pay dialog, opens the
     * success page with isCan false and finishes. The tag is reset to 0 so this happens once.
     * Every resume after the first also refreshes the order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (StringUtils.isEmpty(couponId)) {
        }
        if (dto != null && Constants.wxpayTag == 1) {
            if (payOrderDialog != null) {
                payOrderDialog.dismiss();
            }
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("orderId", dto.getOrderId());
            intent.putExtra("isCan", false);
            startActivity(intent);
            ActivityUtils.finishActivity(this);
            Constants.wxpayTag = 0;
        }
        if (isFrist) {
            initData();
        }
        isFrist = true;
    }

    /**
     * Clears the global pay flag that orderInfoFail checks, so later error handling is not muted
     * by this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.isPay = false;
    }

    @Subscribe
    public void closeOrder(PayDimssEvent event) {
    }

    /**
     * A payment completed elsewhere closes this screen through the event.
     */
    @Subscribe
    public void paySuccess(PaySuccessEvent paySuccessEvent) {
        ActivityUtils.finishActivity(this);
    }

    /**
     * Presenter callback that shows the product content in a dialog titled with the member-time
     * explanation text.
     */
    @Override
    public void getProductVo(ProductContentVo productContentVo) {
        String title = ProductOrderExplainEnum.ORDERMEMBERTIME.getDesc();
        productContenDialog = new ProductContenDialog(this, productContentVo, title);
        productContenDialog.show();
    }
}
