/*
 * Shows the order confirmation screen for buying or renting one product and turns it into a placed
 * order. The screen is drawn from an OrderConfirmV2Response taken from the launching intent, and
 * the same three render steps run again whenever the presenter returns fresh data in
 * getOrderInfoV2. Address and coupon choices are made on other screens; the EventBus subscribers
 * here store the chosen ids in fields and ask the presenter to recalculate with
 * getCreateOrderInfoV2. Paying builds an OrderPlaceRequest from the current response, and
 * getPayOrderInfoV2 then opens either the payment screen or the success screen. Global flags in
 * Constants (wxpayTag, alipay, isPay) tie this screen to payment results handled elsewhere.
 */
package com.lorvonix.store.activity.order;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.mine.MyAddressActivity;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.ErrorCodeEnum;
import com.lorvonix.store.baselib.enums.OperateTypeEnum;
import com.lorvonix.store.baselib.enums.OrderKeyValueTypeEnum;
import com.lorvonix.store.baselib.enums.SelectAddressEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.dialog.ContenDialog;
import com.lorvonix.store.event.CouponEvent;
import com.lorvonix.store.event.PayDimssEvent;
import com.lorvonix.store.event.SelectAddressEvent;
import com.lorvonix.store.event.SelectLikeEvent;
import com.lorvonix.store.event.UnUseCouponEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.DialogEventListener;
import com.lorvonix.store.networkapi.request.OrderPlaceRequest;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.AddressBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderConfirmResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.OrderDto;
import com.lorvonix.store.networkapi.response.OrderInfoKeyValueDto;
import com.lorvonix.store.networkapi.response.ProductContentVo;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.order.ICreateOrderPresenter;
import com.lorvonix.store.presenter.order.impl.CreateOrderPresenter;
import com.lorvonix.store.utils.DialogUtils;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.view.CreateOrderView;
import com.lorvonix.store.widget.AddressShowView;
import com.lorvonix.store.widget.ItemOrderTextKey;
import com.lorvonix.store.widget.ItemTextKey;
import com.lorvonix.store.widget.LoadingLayout;
import com.lorvonix.store.widget.PartImageView;
import com.lorvonix.store.widget.PartView;
import com.lorvonix.store.widget.ShopInfoView;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductOrderActivity extends BaseSwipeBackActivity implements CreateOrderView {
    /**
     * Assigned to the running instance in init, so other code can reach this screen through the
     * class without holding a reference to it.
     */
    public static ProductOrderActivity createOrderActivity = null;
    /**
     * Current confirmation data, replaced on every getOrderInfoV2 callback; every render method,
     * request and click handler reads from it, so it must be non-null once init has run.
     */
    private OrderConfirmV2Response confirmResponse;
    @BindView(R.id.order_address)
    PartImageView addressView;
    @BindView(R.id.address_info_view)
    AddressShowView addressInfoView;
    @BindView(R.id.shop_info)
    ShopInfoView shopInfoView;

    @BindView(R.id.item_pack_view)
    ItemOrderTextKey packView;
    @BindView(R.id.order_info_view)
    LinearLayout orderInfoView;
    @BindView(R.id.order_pay_price)
    TextView orderPriceTv;
    @BindView(R.id.buy_remark)
    TextView buyRemarkTv;
    @BindView(R.id.pay_button)
    Button payBt;

    @BindView(R.id.order_state_view)
    ConstraintLayout stateView;
    @BindView(R.id.order_state_image)
    ImageView orderStateImage;
    @BindView(R.id.order_state_info)
    TextView orderStateTv;
    @BindView(R.id.order_state_btn)
    TextView orderStateBtn;
    /**
     * Filled from the intent only when saleType is rent and otherwise stays "", and it is passed
     * unchanged to every recalculation, coupon list and order request.
     */
    private String productTrialPriceId = "";
    /**
     * Normalised to "" in init when the extra is missing or empty; a non-empty value switches the
     * fee rows to deduction rows and hides the address section and the remark.
     */
    private String relationOrderCode = "";
    private int saleType;
    private ICreateOrderPresenter createOrderPresenter;
    /**
     * Sent with every recalculation; orderKeyValue overwrites it whenever the response carries a
     * chosen coupon, so a later refresh keeps that coupon.
     */
    private String couponId = "";
    /**
     * Overwritten by initAddressInfo from each response, and by selectAddress from the picked
     * address, before the next recalculation sends it.
     */
    private String addressId = "";
    /**
     * Passed as the flag after userId to getCreateOrderInfoV2; selectCoupon(CouponEvent) sets it
     * false and unUseCoupon sets it true.
     */
    private boolean isUse = false;
    /**
     * Stays false until the first onResume ends, which makes that first resume skip the extra
     * initData request.
     */
    private boolean isFrist = false;
    private LemonHelloInfo rent;
    private long minTime = 0;
    private long maxTime = 0;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Set only in getPayOrderInfoV2; onResume reads its order id when a payment flag is raised.
     */
    private OrderDto payOrderDeto;
    private ContenDialog contenDialog;

    @OnClick(R.id.order_address)
    void selectAddree() {
        Intent intent = new Intent(this, MyAddressActivity.class);
        intent.putExtra("type", SelectAddressEnum.ORDER.type);
        startActivity(intent);
    }

    @Override
    protected Presenter createPresenter() {
        createOrderPresenter = new CreateOrderPresenter(this, this);
        return createOrderPresenter;
    }

    @Override
    protected void init() {
        super.init();
        loadingLayout.showLoading();
        createOrderActivity = this;
        initTitle();
        Intent intent = getIntent();
        confirmResponse = (OrderConfirmV2Response) intent.getSerializableExtra("confirmResponse");
        // Defaults to 0 when the extra is absent, and that value is then compared against the
        // ShopChooseEnum types everywhere.
        saleType = intent.getIntExtra("saleType", 0);
        if (saleType == ShopChooseEnum.RENT.type)
            productTrialPriceId = intent.getStringExtra("productTrialPriceId");
        relationOrderCode = intent.getStringExtra("relationOrderCode");
        if (StringUtils.isEmpty(relationOrderCode)) {
            relationOrderCode = "";
        }
        initShopInfo();
        initAddressInfo();
        intOrderDetail();
    }

    @Override
    protected void initData() {
        // Asks for a recalculated confirmation using the current isUse, couponId and addressId
        // fields; the result arrives in getOrderInfoV2, or orderInfoFail on error. The last four
        // arguments are the same fixed values in every call in this class.
        createOrderPresenter.getCreateOrderInfoV2(confirmResponse.getProductInfo().getProductId(), UserHelper.getUserResponse().getUserId(),
                isUse, couponId, addressId, saleType, productTrialPriceId, relationOrderCode, false, "", 1, "");
    }

    void initTitle() {
        // Shows the left icon and the title and hides the third element; the back icon just
        // finishes the screen.
        getTitleBar().setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        getTitleBar().setTitleText(getResources().getString(R.string.order_confirm));
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    void initShopInfo() {
        // The pack row shows fixed text here and no click handler is attached to it in this class.
        packView.setTagImg(this, R.drawable.enter);
        packView.setInfo("选择套餐");
        packView.setContent("¥788/20天");
        shopInfoView.setAllPriceHide(false);
        // With a brand English name the shop name has two lines, brand then product; for brand
        // "ABC" and product "Bag" it shows "ABC\nBag", and with no brand name it shows just "Bag".
        if (StringUtils.isEmpty(confirmResponse.getProductInfo().getBrandInfo().getBrandEnglishName())) {
            shopInfoView.setName(confirmResponse.getProductInfo().getProductName());
        } else {
            shopInfoView.setName(confirmResponse.getProductInfo().getBrandInfo().getBrandEnglishName() + "\n" + confirmResponse.getProductInfo().getProductName());
        }
        shopInfoView.setImage(this, confirmResponse.getProductInfo().getProductCover());
        // Only the market price is given to the shop card; the price actually charged comes from
        // the fee rows and the total.
        shopInfoView.setHidePrice(PriceUtils.showPrice(confirmResponse.getProductInfo().getMarketPrice(), 0));
    }

    /**
     * With no package name the label is the formatted price, "/" and the day count plus "天", so
     * price 100 and days 20 give showPrice(100) + "/20天"; with a name, the name itself goes
     * through showPrice. orderKeyValue passes this string through showPrice once more.
     */
    private String showTrialPrice() {
        String price;
        if (StringUtils.isEmpty(confirmResponse.getTrialPackage().getTrialName())) {
            price = PriceUtils.showPrice(confirmResponse.getTrialPackage().getPrice()) + "/" + confirmResponse.getTrialPackage().getDays() + "天";
        } else {
            price = PriceUtils.showPrice(confirmResponse.getTrialPackage().getTrialName());
        }
        return price;
    }

    /**
     * Shared by init and getOrderInfoV2: switches from loading to content, writes the total from
     * getOrderMoney inside an HTML font tag so only the amount is coloured, then rebuilds the fee
     * rows and the remark.
     */
    void intOrderDetail() {
        loadingLayout.showContent();
        String pay = "合计费用: <font color='#d59d48'>%s</font>";
        orderPriceTv.setText(Html.fromHtml(String.format(pay, PriceUtils.showPrice(confirmResponse.getOrderMoney()))));
        orderInfo();
        orderCredit();
    }

    void initAddressInfo() {
        // Reads the address from the response rather than from the field, so after any
        // recalculation addressId holds whatever address the server used.
        AddressBaseInfoDto addressBaseInfoDto = confirmResponse.getAddressBaseInfo();
        addressId = addressBaseInfoDto.getAddressId();
        // With no address id only the "add address" entry shows; otherwise the filled card shows
        // and tapping it opens the same address list as selectAddree.
        if (StringUtils.isEmpty(addressBaseInfoDto.getAddressId())) {
            addressView.setVisibility(View.VISIBLE);
            addressInfoView.setVisibility(View.GONE);

        } else {
            addressView.setVisibility(View.GONE);
            addressInfoView.setVisibility(View.VISIBLE);
            addressInfoView.setAddressName(addressBaseInfoDto.getContactName());
            addressInfoView.setAddressPhone(addressBaseInfoDto.getContactPhone());
            // Province, city, area and detail are joined without separators before going into the
            // address_view_detail format string.
            String addressDetail = addressBaseInfoDto.getProvince() + addressBaseInfoDto.getCity() + addressBaseInfoDto.getArea() + addressBaseInfoDto.getAddressDetail();
            addressInfoView.setAddressDetail(String.format(getString(R.string.address_view_detail), addressDetail));
            addressInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ProductOrderActivity.this, MyAddressActivity.class);
                    intent.putExtra("type", SelectAddressEnum.ORDER.type);
                    startActivity(intent);
                }
            });
        }
        // Orders linked to an earlier order reuse its address, so the address section is hidden
        if (!StringUtils.isEmpty(relationOrderCode)) {
            addressView.setVisibility(View.GONE);
            addressInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the container first so repeated renders after each recalculation don't pile up rows.
     * The row's textColor is used as a drawable for coupon rows and clickable deposit rows, and as
     * a colour for all the others.
     */
    private void orderInfo() {
        orderInfoView.removeAllViews();
        List<OrderInfoKeyValueDto> orderInfoKeyValueDtos = orderKeyValue();
        for (int i = 0; i < orderInfoKeyValueDtos.size(); i++) {
            final OrderInfoKeyValueDto dto = orderInfoKeyValueDtos.get(i);
            ItemTextKey itemTextKey = new ItemTextKey(this);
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
            // type 1 marks a separator row
            if (dto.getType() == 1) {
                orderInfoView.addView(new PartView(this));
            } else {
                itemTextKey.setTitle(dto.getKey());
                itemTextKey.setInfo(dto.getValue());
                // Rows whose operateType differs from OrderKeyValueTypeEnum.text.type get the
                // arrow and a click handler; in orderKeyValue those are the coupon row and the
                // free-deposit row.
                if (dto.getOperateType() != OrderKeyValueTypeEnum.text.type) {
                    itemTextKey.setImageViewShow(true);
                    itemTextKey.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Coupon rows open the coupon list, deposit rows with click type open
                            // the deposit dialog, and any other clickable row does nothing.
                            if (dto.getKeyType() == OrderKeyValueTypeEnum.coupon.type) {
                                selectCoupon();
                            } else if (dto.getKeyType() == OrderKeyValueTypeEnum.deposit.type) {
                                if (dto.getOperateType() == OperateTypeEnum.click.type) {
                                    showSupplementInfo();
                                }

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

    private void showSupplementInfo() {
        // A new dialog is built from the current confirmResponse on each tap, so it always shows
        // the latest figures.
        contenDialog = new ContenDialog(this, confirmResponse, "");
        contenDialog.show();
    }

    /**
     * Builds the rows in display order: sale price or rent, then express fee or the three
     * deduction rows for a linked order, then the coupon row, and for rent a subtotal, a
     * separator, the deposit, the free-deposit row and a deposit subtotal. It also writes couponId
     * as a side effect.
     */
    private List<OrderInfoKeyValueDto> orderKeyValue() {
        String subtotal = "小计：<font color='#d59d48'>%s</font>";
        List<OrderInfoKeyValueDto> orderInfoKeyValueDtos = new ArrayList<>();
        if (saleType == ShopChooseEnum.RENT.type) {
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("租金", PriceUtils.showPrice(showTrialPrice()), 0, OrderKeyValueTypeEnum.text.type, R.color.font_gray_102, OperateTypeEnum.none.type));
        } else {
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("购买金额", PriceUtils.showPrice(confirmResponse.getProductInfo().getSalePrice()), 0, OrderKeyValueTypeEnum.text.type, R.color.font_gray_102, OperateTypeEnum.none.type));
        }
        if (StringUtils.isEmpty(relationOrderCode)) {
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("快递费", PriceUtils.showPrice(confirmResponse.getExpressMoney()), 0, OrderKeyValueTypeEnum.text.type, R.color.font_gray_102, OperateTypeEnum.none.type));
        } else {
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("已付押金", PriceUtils.showPrice(confirmResponse.getPaidDepositMoney()), 0, OrderKeyValueTypeEnum.text.type, R.color.font_gray_102, OperateTypeEnum.none.type));
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("租金抵扣", PriceUtils.showPrice(confirmResponse.getTrialMoneyDeduction()), 0, OrderKeyValueTypeEnum.text.type, R.color.font_gray_102, OperateTypeEnum.none.type));
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("押金抵扣", PriceUtils.showPrice(confirmResponse.getDepositMoneyDeduction()), 0, OrderKeyValueTypeEnum.text.type, R.color.font_gray_102, OperateTypeEnum.none.type));
        }
        // Stays 0 unless the response has a chosen coupon, and only the rent subtotal uses it.
        double couponPrice = 0;
        // A coupon with an id shows its value; without one the row shows the usable count, or the
        // "none available" text when the count is 0; in all three cases the row opens the coupon
        // list.
        if (confirmResponse.getUserCouponBaseInfo() != null && !StringUtils.isEmpty(confirmResponse.getUserCouponBaseInfo().getCouponId())) {
            couponId = confirmResponse.getUserCouponBaseInfo().getCouponId();
            couponPrice = confirmResponse.getUserCouponBaseInfo().getCouponMoney();
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("优惠券", PriceUtils.showPrice(confirmResponse.getUserCouponBaseInfo().getCouponMoney()), 0, OrderKeyValueTypeEnum.coupon.type, R.drawable.enter, OperateTypeEnum.click.type));
        } else if (confirmResponse.getUsableCouponCount() > 0) {
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("优惠券", "可用优惠券" + confirmResponse.getUsableCouponCount() + "张", 0, OrderKeyValueTypeEnum.coupon.type, R.drawable.enter, OperateTypeEnum.click.type));
        } else {
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("优惠券", "暂无可用优惠券", 0, OrderKeyValueTypeEnum.coupon.type, R.drawable.enter, OperateTypeEnum.click.type));
        }
        if (saleType == ShopChooseEnum.RENT.type) {
            // Rent subtotal is package price plus express fee minus coupon, floored at 0; for
            // example 100 + 10 − 150 gives −40, shown as 0.
            double rentPirce = confirmResponse.getTrialPackage().getPrice();
            rentPirce = rentPirce + confirmResponse.getExpressMoney() - couponPrice;
            if (rentPirce < 0) {
                rentPirce = 0;
            }
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("", String.format(subtotal, PriceUtils.showPrice(rentPirce)), 0, OrderKeyValueTypeEnum.text.type, R.color.font_gray_102, OperateTypeEnum.none.type));
            // Type 1 with empty text turns this entry into a separator in orderInfo.
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("", "", 1, OrderKeyValueTypeEnum.text.type, 0, OperateTypeEnum.none.type));
        }
        if (saleType == ShopChooseEnum.RENT.type) {
            String depoist = "押金<font color='#666666'>（原路返回）</font>";
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto(depoist, PriceUtils.showPrice(confirmResponse.getDepositMoney()), 0, OrderKeyValueTypeEnum.text.type, R.color.font_gray_102, OperateTypeEnum.none.type));
            UserResponse userResponse = UserHelper.getUserResponse();
            String amount = "免押额度";
            // The label gets the "quota can be claimed" note when either Zhima or ID
            // authentication is missing; an unpaid order id then replaces it with the "quota held
            // by unpaid order" note, since that check runs last.
            if (!userResponse.isZhimaAuth() || !userResponse.getUserIDAuthenticationed()) {
                amount = "免押额度<font color='#666666'>（有额度可领取）</font>";
            }
            if (!org.apache.commons.lang.StringUtils.isEmpty(confirmResponse.getUnpayOrderId())) {
                amount = "免押额度<font color='#666666'>（有待付款订单占用额度）</font>";
            }
            // When the disable type is 0 the row shows the remitted amount with a minus sign and
            // the group icon; any other value shows "点击授权" with an arrow. Both variants are
            // clickable and open showSupplementInfo.
            if (confirmResponse.getDisableDepositRemissionType() == 0) {
                orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto(amount, "-" + PriceUtils.showPrice(confirmResponse.getDepositRemissionMoney()), 0, OrderKeyValueTypeEnum.deposit.type, R.drawable.group, OperateTypeEnum.click.type));
            } else {
                orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto(amount, "点击授权", 0, OrderKeyValueTypeEnum.deposit.type, R.drawable.enter, OperateTypeEnum.click.type));
            }

            // Deposit to pay is deposit minus remission, floored at 0; 3000 − 2000 gives 1000,
            // while 1000 − 2000 gives 0.
            double depositPrice = confirmResponse.getDepositMoney() - confirmResponse.getDepositRemissionMoney();
            if (depositPrice < 0) {
                depositPrice = 0;
            }
            orderInfoKeyValueDtos.add(new OrderInfoKeyValueDto("", String.format(subtotal, PriceUtils.showPrice(depositPrice)), 0, OrderKeyValueTypeEnum.text.type, R.color.font_gray_102, OperateTypeEnum.none.type));
        }
        return orderInfoKeyValueDtos;

    }

    /**
     * Sends the coupon id held in the response, not the couponId field, so the list sees what the
     * server applied; the choice comes back as a CouponEvent or UnUseCouponEvent.
     */
    private void selectCoupon() {
        Intent intent = new Intent(this, OrderSelectCouponActivity.class);
        intent.putExtra("saleType", saleType);
        intent.putExtra("productTrialPriceId", productTrialPriceId);
        intent.putExtra("productId", confirmResponse.getProductInfo().getProductId());
        String couponId = "";
        if (confirmResponse.getUserCouponBaseInfo() != null) {
            couponId = confirmResponse.getUserCouponBaseInfo().getCouponId();
        }
        intent.putExtra("couponId", couponId);
        startActivity(intent);
    }

    private void orderCredit() {
        // Only buy gets the buy remark; every other saleType, rent included, gets the rent remark.
        if (saleType == ShopChooseEnum.BUY.type) {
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

    @OnClick(R.id.pay_button)
    void payClick() {

        payOrder();


    }

    /**
     * Checks the address id in the response, not the addressId field; with none it shows a toast
     * and sends nothing.
     */
    private void payOrder() {
        if (StringUtils.isEmpty(confirmResponse.getAddressBaseInfo().getAddressId())) {
            ToastUtil.toast("请输入正确地址");
        } else {
            OrderPlaceRequest request = new OrderPlaceRequest();
            request.setProductId(confirmResponse.getProductInfo().getProductId());
            String couponId = "";
            // When a coupon object exists its id is sent even if empty, together with a false
            // give-up flag; otherwise an empty id with true.
            if (confirmResponse.getUserCouponBaseInfo() != null) {
                couponId = confirmResponse.getUserCouponBaseInfo().getCouponId();
                request.setUserCouponId(couponId);
                request.setGiveUpUseCoupon(false);
            } else {
                request.setUserCouponId(couponId);
                request.setGiveUpUseCoupon(true);
            }
            // Every request field comes from the current response or from state set in init, so a
            // recalculation still pending when pay is pressed is not reflected.
            request.setUserId(UserHelper.getUserResponse().getUserId());
            request.setRelationOrderCode(relationOrderCode);
            request.setProductTrialPriceId(productTrialPriceId);
            request.setAddressId(confirmResponse.getAddressBaseInfo().getAddressId());
            request.setSaleType(saleType);
            createOrderPresenter.getPayOrderInfoV2(request);
        }
    }

    @Override
    public void getOrderInfo(OrderConfirmResponse response) {

    }

    @Override
    public void getOrderInfoV2(OrderConfirmV2Response response) {
        confirmResponse = response;
        initShopInfo();
        initAddressInfo();
        intOrderDetail();

    }

    @Override
    public void orderInfoFail(int code, String msg) {
        if (!Constants.isPay) {
            if (code == ErrorCodeEnum.shopBuy.code) {

            }
        }

    }

    @Override
    public void getPayOrderInfo(OrderBaseInfoDto orderBaseInfoDto) {
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("orderBaseInfoDto", orderBaseInfoDto);
        intent.putExtra("saleType", saleType);
        startActivity(intent);
        finish();
    }

    @Override
    public void getPayOrderInfoV2(OrderDto infoDto) {
        payOrderDeto = infoDto;
        if (infoDto.getOrderMoney() > 0) {
            Intent intent = new Intent(this, PayOrderActivity.class);
            OrderBaseInfoDto dto = new OrderBaseInfoDto();
            dto.setBuyType(infoDto.getBuyType());
            dto.setOrderId(infoDto.getOrderId());
            dto.setOrderCode(infoDto.getOrderCode());
            dto.setProductInfo(infoDto.getProductInfo());
            dto.setOrderMoney(infoDto.getOrderMoney());
            dto.setBrandEnglishName(infoDto.getBrandEnglishName());
            dto.setRemainingTimeToPay(infoDto.getRemainingTimeToPay());
            dto.setCreateTime(infoDto.getCreateTime());
            intent.putExtra("orderBaseInfoDto", dto);
            intent.putExtra("saleType", saleType);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("orderId", infoDto.getOrderId());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Asks whether to give up paying; the negative callback sends the same order request again
     * through payOrder, and the positive one takes no action.
     */
    private void canelPayOrder() {
        DialogUtils.showCommonDialog(this, "确定放弃支付吗", "订单超时后会自动取消，包包也将会自动解除锁定哦",
                "放弃", "继续支付", new DialogEventListener() {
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
     * One-button alert built from the address title and error strings; the local variable hides
     * the rent field of the same name.
     */
    private void showAdressMessage() {
        LemonHelloInfo rent = new LemonHelloInfo()
                .setTitle(getString(R.string.confirm_address_title))
                .setContent(getString(R.string.confirm_address_error))
                .addAction((new LemonHelloAction("确定", R.color.UIColor, new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                        helloView.hide();
                    }
                })));
        rent.show(this);
    }

    @Override
    public void canelOrder() {
        Intent intent = new Intent(this, CancelOrderActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void payOrderFail(int code, String msg) {
        if (code == ErrorCodeEnum.shopBuy.code) {
            DialogUtils.showCommonDialog(this, msg, "是", "否", new DialogEventListener() {
                @Override
                public void setPositiveEvent() {
                    collect();
                }

                @Override
                public void setNegativeEvent() {
                    finish();
                }
            });
        } else {
            ToastUtil.toast(msg);
        }
    }

    private void collect() {
        // The presenter reports success through collected.
        UserLikeRequest request = new UserLikeRequest();
        request.setProductId(confirmResponse.getProductInfo().getProductId());
        createOrderPresenter.collect(request);
    }

    @Override
    public void collected() {
        // Posts a SelectLikeEvent marked liked and to be refreshed, so screens subscribed to it
        // can update the product, then closes this screen.
        ToastUtil.toast("已收藏");
        SelectLikeEvent likeEvent = new SelectLikeEvent();
        likeEvent.setProductId(confirmResponse.getProductInfo().getProductId());
        likeEvent.setLike(true);
        likeEvent.setRefresh(true);
        EventBus.getDefault().post(likeEvent);
        finish();
    }

    @Override
    public void showCouponDialog(int couponCount, String couponId) {
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Subscribe
    public void selectAddress(SelectAddressEvent event) {
        // The request uses the new address id; when getOrderInfoV2 returns, initAddressInfo
        // overwrites addressId again with the response's address.
        addressId = event.getId();
        createOrderPresenter.getCreateOrderInfoV2(confirmResponse.getProductInfo().getProductId(),
                UserHelper.getUserResponse().getUserId(), isUse, couponId, addressId, saleType, productTrialPriceId, relationOrderCode, false, "", 1, "");
    }

    @Subscribe
    public void selectCoupon(CouponEvent event) {
        couponId = event.getId();
        isUse = false;
        createOrderPresenter.getCreateOrderInfoV2(confirmResponse.getProductInfo().getProductId(),
                UserHelper.getUserResponse().getUserId(), isUse, couponId, addressId, saleType, productTrialPriceId, relationOrderCode, false, "", 1, "");
    }

    @Subscribe
    public void unUseCoupon(UnUseCouponEvent event) {
        // This local hides the addressId field and is taken from the response instead, empty when
        // the response has no address object.
        String addressId = "";
        if (confirmResponse.getAddressBaseInfo() != null) {
            addressId = confirmResponse.getAddressBaseInfo().getAddressId();
        }
        // Clearing couponId only lasts until the next render, because orderKeyValue sets it again
        // if the returned response still has a coupon id.
        couponId = "";
        isUse = true;
        createOrderPresenter.getCreateOrderInfoV2(confirmResponse.getProductInfo().getProductId(),
                UserHelper.getUserResponse().getUserId(), isUse, couponId, addressId, saleType, productTrialPriceId, relationOrderCode, false, "", 1, "");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // The payment flags are global; each one is reset to 0 once handled, so the success screen
        // opens only once. Both use the order id from payOrderDeto, which getPayOrderInfoV2 sets
        // before the payment screen is opened.
        super.onResume();
        if (Constants.wxpayTag == 1) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("orderId", payOrderDeto.getOrderId());
            startActivity(intent);
            finish();
            Constants.wxpayTag = 0;
        }
        if (Constants.alipay == 1) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("orderId", payOrderDeto.getOrderId());
            startActivity(intent);
            finish();
            Constants.alipay = 0;
        }
        if (StringUtils.isEmpty(couponId)) {
        }

        // Refresh order info when coming back, but not on the first resume
        if (isFrist) {
            initData();
        }
        isFrist = true;


    }


    @Override
    protected void onDestroy() {
        // Clears the global isPay flag, which orderInfoFail reads.
        super.onDestroy();
        Constants.isPay = false;

    }

    @Subscribe
    public void closeOrder(PayDimssEvent event) {
        finish();
    }

    /**
     * This screen never asks the presenter for a product explanation, so nothing arrives here.
     */
    @Override
    public void getProductVo(ProductContentVo productContentVo) {

    }
}
