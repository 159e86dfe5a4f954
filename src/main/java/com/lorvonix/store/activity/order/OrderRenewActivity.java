/*
 * Shows the renewal (relet) confirmation screen for an existing rental order and sends the renewal
 * and payment requests. init reads an OrderConfirmV2Response and a relation order code from the
 * Intent, and initView renders every section from that response. Changing the rental days or the
 * member card calls changePackage, which asks the presenter for a recalculated quote. The
 * presenter returns the quote through renewSuccess, which replaces response and runs initView
 * again. Pressing pay builds an OrderPlaceRequest from the same useTime and card id, then either
 * opens the payment dialog or goes straight to the success page. EventBus events close the screen.
 */
package com.lorvonix.store.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonix.picker.picker.NumberPicker;
import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.CalendarDialog;
import com.lorvonix.store.activity.mine.UserMemberCardAllInfoActivity;
import com.lorvonix.store.adapter.order.OrderMemberCardAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.ErrorCodeEnum;
import com.lorvonix.store.baselib.enums.RelationOrderTypeEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.dialog.PayOrderDialog;
import com.lorvonix.store.event.PayDimssEvent;
import com.lorvonix.store.event.PaySuccessEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.DialogEventListener;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.request.OrderPlaceRequest;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.OrderDto;
import com.lorvonix.store.networkapi.response.ProductTrialPriceBaseInfoDto;
import com.lorvonix.store.networkapi.response.UserCardResponse;
import com.lorvonix.store.presenter.order.IOrderRenewPresenter;
import com.lorvonix.store.presenter.order.impl.OrderRenewPresenter;
import com.lorvonix.store.utils.DialogUtils;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.TextUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.OrderRenewView;
import com.lorvonix.store.widget.ItemLinearButton;
import com.lorvonix.store.widget.ItemOrderTextKey;
import com.lorvonix.store.widget.PriceTextView;
import com.lorvonix.store.widget.ShopInfoView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view (OrderRenewView) and receives member card taps from the adapter
 * through onClickType.
 */
public class OrderRenewActivity extends BaseSwipeBackActivity implements OrderRenewView , OrderMemberCardAdapter.OnItemClickLitener{
    private final static String TAG =OrderRenewActivity.class.getName();

    /**
     * Set in createPresenter. changePackage and orderToPay both send their requests through this
     * field.
     */
    private IOrderRenewPresenter renewPresenter;

    @BindView(R.id.shop_info)
    ShopInfoView shopInfoView;
    @BindView(R.id.tv_select_member_card_title)
    TextView tvMemberCard;
    /**
     * packageView is only filled by showPackages, which clears it before adding one PriceTextView
     * per renewal package.
     */
    @BindView(R.id.renew_package_info)
    FlowLayout packageView;//租期可选

    @BindView(R.id.renew_price_show)
    ItemLinearButton linearButton;

    /**
     * Overlay view, shown while the payment dialog is open and hidden again when the dialog is
     * dismissed.
     */
    @BindView(R.id.v_mongolian)
    View vMongoLian;

    @BindView(R.id.item_pack_view)
    ItemOrderTextKey vOrderPackPrice;//租赁费用
    @BindView(R.id.item_card_pack_view)
    ItemOrderTextKey vOrderLessPrice;//权益减免
    @BindView(R.id.v_member_card_price)
    ItemOrderTextKey vMemberCardPrice; //会员卡
    @BindView(R.id.renew_note)
    TextView renewNoteTv;//续约注意事项
    @BindView(R.id.order_pay_price)
    TextView orderPriceTv; //合计

    @BindView(R.id.tv_order_all_price)
    TextView tvOrderAllPrice;//免押租赁费用


    @BindView(R.id.pay_order) //支付
    Button payBtn;

    @BindView(R.id.img_calendar)
    ImageView imagCalendar;

    @BindView(R.id.v_use_time)
    ConstraintLayout vUseTime;

    @BindView(R.id.ed_use_time)
    TextView edUseTime;
    @BindView(R.id.btn_use_time_less)
    ImageButton btnUseTimeLess;
    @BindView(R.id.btn_use_time_add)
    ImageButton btnUseTimeAdd;


    @BindView(R.id.v_select_member_card) //会员卡
    ConstraintLayout vSelectMemberCard;
    @BindView(R.id.rcy_select_member_card)
    RecyclerView rcyMemberCard;

    /**
     * Current quote from the server. It starts as the Intent extra, and renewSuccess replaces it
     * after each recalculation. Nearly every method reads it, so it must be non-null before
     * initView runs.
     */
    private OrderConfirmV2Response response;
    private CalendarDialog calendarDialog;

    /**
     * Renewal length in days. initView overwrites the initial 1 with the quote's trial days, and
     * changeUseTime clamps it to the product's minimum and maximum.
     */
    private int useTime = 1;
    /**
     * Adapter position of the last tapped member card, passed back to the adapter together with
     * the card id.
     */
    private int selectItem = 0;
    /**
     * Code of the order being renewed. It is read once from the Intent and sent with every quote
     * and payment request as the relation order.
     */
    private String relationOrderCode;
    private UserCardResponse userCardResponse;
    private OrderMemberCardAdapter mOrderMemberCardAdapter;
    /**
     * Selected member card id. An empty string means no card. The quote may also report "default",
     * which initView treats as no card when it shows the card price row.
     */
    private String currentChoosedUserCardId = "";

    private long  minTime = 0L ;//最小
    private long maxTime = 0L ;//最大
    private OrderBaseInfoDto dto = null;
    private OrderDto payOrderDeto;
    private PayOrderDialog payOrderDialog;

    /**
     * Butter Knife wiring for the pay button. All payment work happens in orderToPay.
     */
    @OnClick(R.id.pay_order)
    void payOrder(){
        orderToPay();
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }

    @Override
    protected Presenter createPresenter() {
        // Keeps a typed reference so the activity can call renewal-specific presenter methods. The
        // base class receives the same object as a generic Presenter.
        renewPresenter = new OrderRenewPresenter(this);
        return renewPresenter;
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        // The caller must supply both extras. A missing "response" leaves the field null, and
        // initView then fails on its first access.
        response = (OrderConfirmV2Response) intent.getSerializableExtra("response");
        relationOrderCode = intent.getStringExtra("relationOrderCode");
        initTitle();
        initView();

    }

    private void initTitle(){
        getTitleBar().setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        getTitleBar().setTitleText(getResources().getString(R.string.order_confirm));
        getTitleBar().setTitleLeftIco(R.drawable.button_back);

        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });

    }

    /**
     * Rebuilds the whole screen from response. It runs both at start-up and after every
     * recalculation, so each step sets a view's text and visibility in full instead of adding to
     * it. It also recreates the card adapter and re-registers listeners each time.
     */
    private void initView(){

        shopInfoView.setAllPriceHide(false);
        shopInfoView.setImage(this , response.getProductInfo().getProductCover());

        // Reloading useTime and the card id from the quote keeps the screen in sync with what the
        // server actually priced.
        useTime = response.getTrialDays();//租期
        currentChoosedUserCardId = response.getCurrentChoosedUserCardId();//会员卡id

        // With no English brand name only the product name is shown. Otherwise the brand goes on
        // the first line and the product name below it.
        if (StringUtils.isEmpty(response.getProductInfo().getBrandInfo().getBrandEnglishName())){
            shopInfoView.setName(response.getProductInfo().getProductName());
        }else {
            shopInfoView.setName(response.getProductInfo().getBrandInfo().getBrandEnglishName() +"\n"+ response.getProductInfo().getProductName());
        }


        //会员卡减免
        String cardRemission ="开通会员后,本次消费为您减免<font color='#CE5518'>%s</font>";
        cardRemission = String.format(cardRemission , PriceUtils.showPrice(response.getUserCardRemissionMoney()));
        // When the quote carries a coupon with an id, a fixed promotional line replaces the
        // remission-amount text, which is filled from the quote's card remission money.
        if(response.getUserCouponBaseInfo() != null && !StringUtils.isEmpty( response.getUserCouponBaseInfo().getCouponId())){
            //有券
            tvMemberCard.setText("开通会员后，可减免租金，超划算！");
        }else {
            tvMemberCard.setText(TextUtils.getHtml(cardRemission));
        }
        tvMemberCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {

                Intent intent =new Intent(OrderRenewActivity.this, UserMemberCardAllInfoActivity.class);
                startActivity(intent);

            }
        });

        // Package label rule, the same one showTrialPrice uses. With no trial name the hint is the
        // formatted price, a slash and the day count followed by 天, so a 7-day package reads
        // price/7天. Otherwise the trial name is passed through PriceUtils instead.
        if (StringUtils.isEmpty( response.getTrialPackage().getTrialName()) ){
            linearButton.setHint(PriceUtils.showPrice(response.getTrialPackage().getPrice()) + "/" + response.getTrialPackage().getDays() + "天");
        }else {
            linearButton.setHint(PriceUtils.showPrice(response.getTrialPackage().getTrialName()));
        }
        // The order money fills both the HTML total line and the deposit-free rental fee field.
        String pay = "合计：<font color='#CE5518'>%s</font>";

        tvOrderAllPrice.setText(PriceUtils.showPrice(response.getOrderMoney()));
        pay = String.format(pay , PriceUtils.showPrice(response.getOrderMoney()));
        orderPriceTv.setText(TextUtils.getHtml(pay));

        vMemberCardPrice.setImageViewShow(false);

        // The card price row is shown only when a real card id is selected and that id is found in
        // the quote's card store. In every other case it stays hidden.
        if(!StringUtils.isEmpty(currentChoosedUserCardId) && !currentChoosedUserCardId.equals("default")){

            vMemberCardPrice.setVisibility(View.VISIBLE);
            // Linear search that stops at the first card whose id matches.
            for (UserCardResponse userCard : response.getUserCardStore()){
                if(userCard.getCardId().equals(currentChoosedUserCardId)){
                    userCardResponse = userCard ;
                    break;
                }
            }
            // If the selected id is not in the store, userCardResponse keeps whatever it held
            // before. On the first pass that is null, which hides the row.
            if(userCardResponse != null){
                vMemberCardPrice.setInfo(PriceUtils.showPrice(userCardResponse.getSalePrice())) ;

            }else {
                vMemberCardPrice.setVisibility(View.GONE);
            }

        }else {
            vMemberCardPrice.setVisibility(View.GONE);
        }


        imagCalendar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                shwoCalendarDialog();
            }
        });


        // Order matters. showBtnState and renewNote read useTime, which was refreshed above.
        // selectMemberCard reads currentChoosedUserCardId, also set above.
        showBtnState();
        showPrice();
        selectMemberCard();
        renewNote();
        selectUseTime();

    }

    /**
     * Opens the calendar picker, seeded with the current day count and the product's day range.
     * When the dialog closes, for any reason, refreshOrder reloads the days and asks for a new
     * quote.
     */
    private void shwoCalendarDialog(){

        calendarDialog = new CalendarDialog(this ,
                useTime,
                true,
                response.getProductInfo().getMinTrialDays(),response.getProductInfo().getMaxTrialDays());

        // The dismiss listener runs for both confirm and cancel, so a new quote is requested even
        // when the user picks nothing.
        calendarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                refreshOrder();
            }
        });
        calendarDialog.show();

    }

    /**
     * Reads the day count stored under "SELECTDATE" and passes it through changeUseTime, which
     * clamps it and requests a new quote.
     */
    private void refreshOrder(){

        // If nothing is stored under the key, the product's minimum trial days is used instead.
        useTime = SpUtils.getInt(this,"SELECTDATE",
                response.getProductInfo().getMinTrialDays());
        edUseTime.setText("" + useTime);
        changeUseTime();

    }

    /**
     * 金额显示
     */
    private void showPrice(){
        // Fills the fee breakdown. The rental fee is always set. The membership discount row
        // appears only when the remission money is above zero and is shown with a leading minus
        // sign, and a value of 0 hides it.
        vOrderLessPrice.setImageViewShow(false);
        vOrderPackPrice.setImageViewShow(false);
        vOrderLessPrice.setTagImg(this , R.drawable.card_member_v);
        if(response.getUserCardRemissionMoney() >0){
            vOrderLessPrice.setVisibility(View.VISIBLE);
            vOrderLessPrice.setInfo("-" + PriceUtils.showPrice(response.getUserCardRemissionMoney() ));//权益减免
        }else {
            vOrderLessPrice.setVisibility(View.GONE);
        }
        vOrderPackPrice.setInfo(PriceUtils.showPrice(response.getTrialMoney()));//租赁费用
    }

    /**
     * 租期可选
     */
    private void showPackages() {

        packageView.removeAllViews();
        for (int i = 0; i < response.getReletTrialPackage().size(); i++) {
            final ProductTrialPriceBaseInfoDto dto = response.getReletTrialPackage().get(i);

            String price = showTrialPrice(dto);
            if(dto.getDefaultPackage() && (dto.getPriceTag()==null || StringUtils.isEmpty(dto.getPriceTag()))){
                dto.setPriceTag("热门");
            }
            if (dto.getId().equals(response.getTrialPackage().getId())) {
                PriceTextView priceTextView = new PriceTextView(this);
                priceTextView.showPrice(this,price , R.color.btn_end_black , R.drawable.select_black_corner);
                priceTextView.setTag(dto.getPriceTag());
                priceTextView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        changePackage(dto.getId());
                    }
                });
                packageView.addView(priceTextView);
            } else {
                PriceTextView priceTextView = new PriceTextView(this);
                priceTextView.showPrice(this,price , R.color.theme_gray , R.drawable.unselect_gary_corner);
                priceTextView.setTag(dto.getPriceTag());
                priceTextView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        changePackage(dto.getId());
                    }
                });
                packageView.addView(priceTextView);
            }
        }

    }

    /**
     * Builds a package label from the price and days, or from the trial name when one is set. For
     * example, an empty name with 10 days gives the formatted price followed by /10天.
     */
    private String showTrialPrice(ProductTrialPriceBaseInfoDto dto) {
        String price = "";
        if (StringUtils.isEmpty( dto.getTrialName()) ){
            price +=   PriceUtils.showPrice(dto.getPrice()) ;
            price +=   "/" +  dto.getDays() + "天" ;
        }else {
            price +=   PriceUtils.showPrice(dto.getTrialName()) ;
        }
        return price;
    }


    /**
     * Wires the day stepper. The minus button lowers useTime by one and lets changeUseTime clamp
     * it. The plus button does not increment and opens the number picker instead.
     */
    private void selectUseTime(){
        btnUseTimeLess.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // If this goes below the minimum, changeUseTime shows a toast and restores the
                // minimum. showBtnState also makes the button unclickable once the minimum is
                // reached.
                --useTime;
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
     * Shows a picker limited to the product's minimum and maximum days, starting at the current
     * value. A pick stores the chosen number and requests a new quote.
     */
    private void selectTime(){

        NumberPicker numberPicker = new NumberPicker(OrderRenewActivity.this);
        numberPicker.setItemWidth(ConvertUtils.dp2px(200f));
        numberPicker.setRange(response.getProductInfo().getMinTrialDays(),response.getProductInfo().getMaxTrialDays());
        numberPicker.setSelectedItem(useTime);
        numberPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                Log.d(TAG, "onNumberPicked: index = " + index + " item = " + item);
                useTime = item.intValue();
                edUseTime.setText("" + useTime);
                changeUseTime();
            }
        });
        numberPicker.show();

    }
    /**
     * Keeps useTime within the product's day range before anything else uses it. With min 3 and
     * max 30, a value of 2 shows the 最少选择3天 toast and becomes 3, and 45 shows the maximum toast
     * and becomes 30. It then redraws the day label and stepper and asks the server to reprice.
     */
    private void changeUseTime(){
        if(useTime < response.getProductInfo().getMinTrialDays()){
            ToastUtil.toast("最少选择" + response.getProductInfo().getMinTrialDays() +"天");
            useTime  = response.getProductInfo().getMinTrialDays();
        }
        if(useTime > response.getProductInfo().getMaxTrialDays()){
            ToastUtil.toast("最多选择" + response.getProductInfo().getMaxTrialDays() +"天");
            useTime  = response.getProductInfo().getMaxTrialDays();
        }
        edUseTime.setText( useTime  + "天");
        showBtnState();
        changePackage("");
    }
    /**
     * Dims the minus button to half opacity and makes it unclickable when useTime is at or below
     * the minimum. Otherwise it is fully opaque and clickable.
     */
    private void showBtnState(){

        if(useTime <= response.getProductInfo().getMinTrialDays()){
            btnUseTimeLess.setAlpha(0.5f);
            btnUseTimeLess.setClickable(false);
        }else {
            btnUseTimeLess.setAlpha(1f);
            btnUseTimeLess.setClickable(true);
        }

        if(useTime >= response.getProductInfo().getMaxTrialDays()){
            btnUseTimeAdd.setAlpha(1f);
            btnUseTimeAdd.setClickable(true);
        }else {
            btnUseTimeAdd.setAlpha(1f);
            btnUseTimeAdd.setClickable(true);
        }

    }

    /**
     * 会员卡选择
     */
    private void selectMemberCard(){
        // The card section is hidden when the quote's card store is empty, but the adapter below
        // is still created and attached.
        if(response.getUserCardStore().size() >0){
            vSelectMemberCard.setVisibility(View.VISIBLE);
        }else {
            vSelectMemberCard.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyMemberCard.setLayoutManager(layoutManager);
        mOrderMemberCardAdapter = new OrderMemberCardAdapter();
        mOrderMemberCardAdapter.initData(response.getUserCardStore());
        mOrderMemberCardAdapter.setSelection(selectItem,currentChoosedUserCardId);
        mOrderMemberCardAdapter.setOnItemClickLitener(this);
        rcyMemberCard.setAdapter(mOrderMemberCardAdapter);

        // Scrolls the list to the selected card's index, or to position 0 when no card is selected
        // or the id is not found.
        int page = 0;
        if(!StringUtils.isEmpty(currentChoosedUserCardId)){
                for (int i=0 ; i<  response.getUserCardStore().size() ; i++){
                    if(response.getUserCardStore().get(i).getCardId().equals(currentChoosedUserCardId)){
                        page = i;
                        break;
                    }
                }
        }

        rcyMemberCard.scrollToPosition(page);
    }

    /**
     * Adapter callback for a tapped card. It toggles the selection, refreshes the adapter and list
     * position, then requests a new quote with the new card choice.
     */
    @Override
    public void onClickType(int postion, String cardId) {
        // Tapping the card that is already selected clears the choice to an empty id. Tapping any
        // other card selects that card.
        if (cardId.equals(currentChoosedUserCardId)) {
            selectItem = postion;
            currentChoosedUserCardId = "";
            mOrderMemberCardAdapter.initData(response.getUserCardStore());
            mOrderMemberCardAdapter.setSelection(selectItem,currentChoosedUserCardId);
            mOrderMemberCardAdapter.notifyDataSetChanged();
        }else {
            selectItem = postion;
            currentChoosedUserCardId = cardId;
            mOrderMemberCardAdapter.initData(response.getUserCardStore());
            mOrderMemberCardAdapter.setSelection(selectItem,currentChoosedUserCardId);
            mOrderMemberCardAdapter.notifyDataSetChanged();

        }
        rcyMemberCard.scrollToPosition(selectItem);
        changePackage("");
    }

    /**
     * Requests a recalculated renewal quote from the presenter. The request carries the product,
     * the current user, the address from the quote, rent as the sale type, the order being renewed
     * with the relet relation type, the selected card id and useTime. The result arrives through
     * renewSuccess.
     */
    private void changePackage(String id){
        renewPresenter.orderToRenew(response.getProductInfo().getProductId(),
                UserHelper.getUserResponse().getUserId(),
                false ,
                "",
                response.getAddressBaseInfo().getAddressId(),
                ShopChooseEnum.RENT.type,
                "",
                relationOrderCode,
                RelationOrderTypeEnum.RELET.getValue(),
                currentChoosedUserCardId,
                useTime);
    }


    /**
     * 续约提示
     */
    private void renewNote(){
        // Format slots: %1$s receives the renewal day count and %2$s receives the return-by date.
        String s ="<font color=\"#666666\">您的包包租用时间延长%1$s天，延期至</font><font color=\"#089896\">%2$s</font><font color=\"#666666\">前归还即将到期会有短信提示，请放心使用</font>";
        // 到期时间加一天
        String time = TimeUtil.formatDate(response.getTrialEndTime() + 86400000L,TimeConstant.TimeFormat.TextMMDD);
        // The day added above moves the shown date one day past the quote's trial end time. For
        // example, an end time on the 14th is shown as the 15th in the month-day format.
        s =String.format(s, "" + useTime, time) ;
        renewNoteTv.setText(TextUtils.getHtml(s));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_renew;
    }

    /**
     * Presenter callback with a recalculated quote. Replacing response and running initView again
     * redraws every section, including useTime and the card choice reported by the server.
     */
    @Override
    public void renewSuccess(OrderConfirmV2Response confirmV2Response) {
        response = confirmV2Response;
      initView();
    }

    /**
     * Builds the payment request from the current state rather than from the last quote, so
     * useTime and the card choice sent here are whatever is on screen. The trial price id is sent
     * empty.
     */
    private void orderToPay() {
        OrderPlaceRequest request = new OrderPlaceRequest();
        request.setProductId(response.getProductInfo().getProductId());
        request.setUserId(UserHelper.getUserResponse().getUserId());

        request.setRelationOrderCode(relationOrderCode);
        request.setProductTrialPriceId("");

        request.setAddressId(response.getAddressBaseInfo().getAddressId());
        request.setSaleType(ShopChooseEnum.RENT.type);
        request.setRelationOrderType(RelationOrderTypeEnum.RELET.getValue());
        // An empty card id is sent as null, meaning no card. A non-empty id is sent as it is.
        if(StringUtils.isEmpty(currentChoosedUserCardId)){
            request.setCurrentChoosedUserCardId(null);
        }else {
            request.setCurrentChoosedUserCardId(currentChoosedUserCardId);
        }

        request.setTrialDays(useTime);

        renewPresenter.getPayOrderInfoV2(request);

    }

    /**
     * Presenter callback for a placed order. A positive order money copies the listed fields into
     * an OrderBaseInfoDto and opens the payment dialog. Zero or negative money skips payment,
     * opens PaySuccessActivity with the order id and isCan set to true, and finishes this screen.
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

            showPayOrderDialog(dto);
        }else {
            Intent intent = new Intent(OrderRenewActivity.this, PaySuccessActivity.class);
            intent.putExtra("orderId", infoDto.getOrderId());
            intent.putExtra("isCan" , true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Shows the payment dialog for the placed order and keeps the overlay visible until the dialog
     * is dismissed.
     */
    private void showPayOrderDialog(OrderBaseInfoDto infoDto) {
        payOrderDialog = new PayOrderDialog(OrderRenewActivity.this,
                OrderRenewActivity.this, false, infoDto,
                0, true);
        // Returning true for back key events with a repeat count of 0 consumes a normal back
        // press, so the dialog is not closed by back.
        payOrderDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0;
            }
        });

        payOrderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                vMongoLian.setVisibility(View.GONE);

            }
        });
        payOrderDialog.show();
        // The overlay is made visible after show(), and the dismiss listener above hides it again.
        vMongoLian.setVisibility(View.VISIBLE);
    }

    private void canelPayOrder() {
        DialogUtils.showCommonDialog(this, "是否取消支付订单？", "是", "否", new DialogEventListener() {
            @Override
            public void setPositiveEvent() {
            }

            @Override
            public void setNegativeEvent() {

            }
        });
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void canelOrder() {
        Intent intent = new Intent(this, CancelOrderActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void payOrderFail(int code, String message) {
        if (code == ErrorCodeEnum.paysuccess.code) {
        }
    }

    /**
     * Event from the payment flow. It dismisses the payment dialog if one was created, then closes
     * this screen.
     */
    @Subscribe
    public void closeOrder(PayDimssEvent event) { //关闭dialog

        if (payOrderDialog != null) {
            payOrderDialog.dismiss() ;
        }
        ActivityUtils.finishActivity(this);
    }

    /**
     * Same cleanup as closeOrder, run when payment succeeds. The success screen itself is not
     * opened here.
     */
    @Subscribe
    public void paySuccess(PaySuccessEvent paySuccessEvent) {
        if (payOrderDialog != null) {
            payOrderDialog.dismiss() ;
        }
        ActivityUtils.finishActivity(this);
    }
}
