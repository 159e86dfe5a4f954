/*
 * Builds a RecyclerView list for one order's detail screen from a single OrderDetailResponse.
 * initData stores the response in a shared field and rebuilds itemInfos. getItemViewType returns
 * each row's stored type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * hands off to that holder's setContent. The header and bottom rows carry no data of their own:
 * their holders read the shared detailResponse. So initData must run before any bind. The header
 * turns the response's money fields into an ordered list of key/value rows, and the bottom row
 * shows the order code with long-press copy and a notice about part of the deposit being returned.
 */
package com.lorvonix.store.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.order.OrderLogisticsActivity;
import com.lorvonix.store.activity.order.ReturnInfoActivity;
import com.lorvonix.store.baselib.enums.OperateTypeEnum;
import com.lorvonix.store.baselib.enums.OrderKeyValueTypeEnum;
import com.lorvonix.store.baselib.enums.OrderStatusEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.utils.ResourceUtils;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.response.OrderDetailResponse;
import com.lorvonix.store.networkapi.response.OrderInfoKeyValueDto;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.TextUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.widget.AddressShowView;
import com.lorvonix.store.widget.BubblePopupWindow;
import com.lorvonix.store.widget.ItemLinearButton;
import com.lorvonix.store.widget.ItemOrderTextKey;
import com.lorvonix.store.widget.PartView;
import com.lorvonix.store.widget.ShopInfoView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Rows are driven only by itemInfos; each entry's type doubles as the RecyclerView view type, so
 * the type constants must stay distinct from one another.
 */
public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One list row: a view-type constant plus an optional section. Rows added by initData,
     * setBottom and appendEmptyView pass null for the section.
     */
    public class MyItemInfo {
        int type;
        OrderDetailResponse.OrderParamSection orderParamSection;

        public MyItemInfo(int type, OrderDetailResponse.OrderParamSection orderParamSection) {
            this.type = type;
            this.orderParamSection = orderParamSection;
        }
    }

    /**
     * Each constant is stored in MyItemInfo.type and returned by getItemViewType;
     * onCreateViewHolder and onBindViewHolder switch on these same values to pick a layout and a
     * holder.
     */
    private final int TYPE_HEADER = 0x1000;     // 标题头
    private final int TYPE_NORMAL = 0x2000;     // 商品基础数据展示
    private final int TYPE_FOOTER = 0x3000;     // 空白区域
    private final int TYPE_EMPTY = 0x4000;     // 空数据
    private final int TYPE_QUEST = 0x5000;     //  部分退款有提示头
    private final int TYP_BOTTOM = 0x6000;     //  底部

    /**
     * initData overwrites both flags. appendEmptyView reads hasFooter to decide whether the
     * current last row must be removed before the empty row is appended.
     */
    private boolean needFooter = true;        // 第一次默认需要空白布局
    private boolean hasFooter = false;        // 默认没有加入空白布局

    private Context context;

    /**
     * 数据全集
     */
    private ArrayList<MyItemInfo> itemInfos = new ArrayList<MyItemInfo>();


    /**
     * Host callbacks, stored and returned through the getter/setter pairs below.
     */
    private OnClicekByBt1Listener onClicekByBt1Listener;

    private OnClicekByBt2Listener onClicekByBt2Listener;

    private OnClickByBuyListener onClickByBuyListener;

    private OnClickCancelListener onClickCancelListener;

    private OnClickPayListener onClickPayListener;

    /**
     * Popup supplied by the host and shared by every bottom row; each long-press on the order code
     * swaps a fresh "copy" TextView into it.
     */
    private BubblePopupWindow bubblePopupWindow;

    public OnClickCancelListener getOnClickCancelListener() {
        return onClickCancelListener;
    }

    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
    }

    public OnClickPayListener getOnClickPayListener() {
        return onClickPayListener;
    }

    public void setOnClickPayListener(OnClickPayListener onClickPayListener) {
        this.onClickPayListener = onClickPayListener;
    }

    public OnClicekByBt1Listener getOnClicekByBt1Listener() {
        return onClicekByBt1Listener;
    }

    public void setOnClicekByBt1Listener(OnClicekByBt1Listener onClicekByBt1Listener) {
        this.onClicekByBt1Listener = onClicekByBt1Listener;
    }

    public OnClicekByBt2Listener getOnClicekByBt2Listener() {
        return onClicekByBt2Listener;
    }

    public void setOnClicekByBt2Listener(OnClicekByBt2Listener onClicekByBt2Listener) {
        this.onClicekByBt2Listener = onClicekByBt2Listener;
    }

    public OnClickByBuyListener getOnClickByBuyListener() {
        return onClickByBuyListener;
    }

    public void setOnClickByBuyListener(OnClickByBuyListener onClickByBuyListener) {
        this.onClickByBuyListener = onClickByBuyListener;
    }

    /**
     * The context is used to create child views, start activities, load drawables and reach the
     * clipboard service, so it must stay valid while rows are bound.
     */
    public OrderDetailAdapter(Context context, BubblePopupWindow bubblePopupWindow) {
        this.context = context;
        this.bubblePopupWindow = bubblePopupWindow;
    }

    private List<OrderDetailResponse.OrderParamSection> orderParamSections;

    /**
     * The single response that every holder reads while binding. It is null until initData runs,
     * and binding before then would fail on the first getter call.
     */
    private OrderDetailResponse detailResponse;

    /**
     * 初始化数据
     */
    public void initData(boolean needFooter, OrderDetailResponse response) {

        // Only the response reference is kept; the rows carry no per-row data, so a later rebind
        // always reflects whichever response was passed last.
        detailResponse = response;
        this.needFooter = needFooter;
        this.hasFooter = false;

        // Rebuilds the list as exactly two rows, [HEADER, BOTTOM], dropping any previous rows. No
        // change notification is sent from here.
        itemInfos.clear();
        itemInfos.add(new MyItemInfo(TYPE_HEADER, null));
        setBottom();
    }

    /**
     * Appends one bottom row at the end without notifying the RecyclerView; each call adds another
     * BOTTOM entry.
     */
    public void setBottom() {
        itemInfos.add(new MyItemInfo(TYP_BOTTOM, null));
    }

    /**
     * Removes whatever row is last, whatever its type, and reports that index. For example, with 3
     * rows, index 2 is removed and notifyItemRemoved(2) is sent. On an empty list the index is -1
     * and ArrayList.remove throws.
     */
    public void removeFooter() {
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);

        notifyItemRemoved(oldCount - 1);
    }

    /**
     * Appends a TYPE_EMPTY row as the new last row. When hasFooter is set, the old last row is
     * dropped first.
     */
    public void appendEmptyView() {

        int oldCount = itemInfos.size();

        // The footer is assumed to be the last row. Decrementing oldCount keeps the insert index
        // aligned: with 3 rows and a footer, index 2 is removed, oldCount becomes 2, and the empty
        // row is inserted and reported at index 2.
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);

            notifyItemRemoved(oldCount - 1);

            oldCount = oldCount - 1;
        }

        itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));

        notifyItemRangeInserted(oldCount, 1);
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the stored constant as is, so the view type always matches the type given when
        // the row was added.
        return itemInfos.get(position).type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;

        // Header, normal and bottom rows inflate their own layouts. The empty row is a bare View
        // with no content, created without a layout resource.
        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.order_detail_head_view, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.create_order_info_item, parent, false);
                holder = new NormalViewHolder(view);
                break;
            case TYP_BOTTOM:
                view = inflater.inflate(R.layout.order_detail_bottom, parent, false);
                holder = new BottomViewHolder(view);
                break;
            case TYPE_EMPTY:
                view = new View(parent.getContext());
                holder = new EmptyItemHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // Dispatches on the holder's view type, not on itemInfos, since both agree. Header and
        // normal rows receive the row's section; for header rows this is null, and
        // HeaderViewHolder.setContent reads detailResponse instead. Empty rows bind nothing.
        switch (viewHolder.getItemViewType()) {
            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                headerViewHolder.setContent(itemInfos.get(position).orderParamSection);
                break;
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.setContent(itemInfos.get(position).orderParamSection);
                break;
            case TYP_BOTTOM:
                BottomViewHolder bottomViewHolder = (BottomViewHolder) viewHolder;
                bottomViewHolder.setContent();
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }


    /**
     * The top card: product and shop info, status, creation time, shipping address and the
     * itemised cost breakdown, all taken from detailResponse.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        ShopInfoView shopInfoView;
        TextView orderCreateTv;
        AddressShowView addressInfoView;
        ItemLinearButton logics;
        ItemLinearButton code;
        LinearLayout orderInfoView;

        public HeaderViewHolder(View itemView){
            super(itemView);
            shopInfoView = (ShopInfoView) itemView.findViewById(R.id.shop_detail);
            orderCreateTv = (TextView) itemView.findViewById(R.id.order_ceate_time);
            addressInfoView = (AddressShowView) itemView.findViewById(R.id.address_info);
            logics = (ItemLinearButton) itemView.findViewById(R.id.logistics_info);
            code = (ItemLinearButton) itemView.findViewById(R.id.logistics_code);
            orderInfoView = (LinearLayout) itemView.findViewById(R.id.order_info_view);

        }

        public void setContent(OrderDetailResponse.OrderParamSection orderParamSection) {
            // The remark text (the return deadline) and the pink or white header background are
            // applied only while the order is TRIALING. For example, remainingHour 30 gives pink
            // and 72 gives white. Other statuses clear the remark and leave the background as it
            // was.
            if (detailResponse.getOrderStatus() == OrderStatusEnum.TRIALING.getValue()) {
                String time = tipRentOrder();
                shopInfoView.setRemark(time);
            }else{
                shopInfoView.setRemark("");
            }
            if (detailResponse.getOrderStatus() == OrderStatusEnum.TRIALING.getValue()) {
                if (detailResponse.getRemainingHour() > 48) {
                    shopInfoView.setHeadBackground(context,R.color.white);
                }else{
                    shopInfoView.setHeadBackground(context,R.color.pink);
                }
            }
            // 设置状态
            int orderStatus = detailResponse.getOrderStatus();
            shopInfoView.setAllPriceHide(false);

            // The order code is shown as the hint of the code item rather than as its value.
            code.setHint(detailResponse.getOrderCode());
            // These chained getters require productInfo and its brandInfo to be non-null for every
            // order shown.
            shopInfoView.setImage(context, detailResponse.getProductInfo().getProductCover());
            shopInfoView.setClick(context, detailResponse.getProductInfo().getProductId());
            shopInfoView.setBrandName(detailResponse.getProductInfo().getBrandInfo().getBrandEnglishName());
            shopInfoView.setShowProductName(detailResponse.getProductInfo().getProductName());
            if (detailResponse.getBuyType() == ProductSaleTypeEnum.BUY.getValue()) {
            } else if (detailResponse.getBuyType() == ProductSaleTypeEnum.RENT.getValue()) {
            }

            // The logistics entry is shown only while trialing, but its click listener is attached
            // on every bind, which replaces the previous one.
            if (detailResponse.getOrderStatus() == OrderStatusEnum.TRIALING.getValue()) {
                logics.setVisibility(View.VISIBLE);
            }else{
                logics.setVisibility(View.GONE);
            }
            // Opens OrderLogisticsActivity with orderId, buyType and the status read at bind time.
            // orderStatus is captured by the anonymous class, so it must stay effectively final.
            logics.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(context, OrderLogisticsActivity.class);
                    intent.putExtra("orderId", detailResponse.getOrderId());
                    intent.putExtra("buyType", detailResponse.getBuyType());
                    intent.putExtra("state", orderStatus);
                    context.startActivity(intent);
                }
            });
            // Maps the numeric status to its enum entry and shows that entry's description as the
            // status label.
            OrderStatusEnum statusEnum = OrderStatusEnum.valueOf(detailResponse.getOrderStatus());
            shopInfoView.setState(statusEnum.getDesc());
            String createTime = TimeUtil.formatDate(detailResponse.getOrderTime(), TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm_ss);
            orderCreateTv.setText(createTime);

            // Relation buy orders hide the address block, but the fields below are filled either
            // way, so getAddressBaseInfo must be non-null for every order.
            if (detailResponse.isRelationBuyOrder()) {
                addressInfoView.setVisibility(View.GONE);
            } else {
                addressInfoView.setVisibility(View.VISIBLE);
            }
            addressInfoView.setAddressName(detailResponse.getAddressBaseInfo().getContactName());
            addressInfoView.setAddressPhone(detailResponse.getAddressBaseInfo().getContactPhone());
            // Province, city and area are joined with no separator into one line; the street-level
            // detail goes to setAddressInfo separately.
            String addressDetail = detailResponse.getAddressBaseInfo().getProvince()
                    + detailResponse.getAddressBaseInfo().getCity()
                    + detailResponse.getAddressBaseInfo().getArea();
            addressInfoView.setAddressDetail(addressDetail);
            addressInfoView.setAddressInfo(detailResponse.getAddressBaseInfo().getAddressDetail());

            showOrderInfo();
        }

        /**
         * Turns the DTO list from orderKeyValue into child views. The container is cleared first,
         * so rebinding replaces the rows instead of stacking a second copy.
         */
        private void showOrderInfo() {
            List<OrderInfoKeyValueDto> orderInfoKeyValueDtos = orderKeyValue();
            orderInfoView.removeAllViews();
            for (int i = 0; i < orderInfoKeyValueDtos.size(); i++) {
                OrderInfoKeyValueDto dto = orderInfoKeyValueDtos.get(i);
                ItemOrderTextKey itemTextKey = new ItemOrderTextKey(context);
                itemTextKey.showBottomPart(true);
                // The styling depends on keyType. Coupon rows show an image tinted or loaded from
                // textColor. Deposit rows show the image only when their operateType is click.
                // Card rows use textColor as a tag drawable and otherColor as the value colour.
                // All other rows just colour the value text.
                if (dto.getKeyType() == OrderKeyValueTypeEnum.coupon.type) {
                    itemTextKey.setImageVIew(context, dto.getTextColor());
                }else if (dto.getKeyType() == OrderKeyValueTypeEnum.deposit.type) {
                    if (dto.getOperateType() == OperateTypeEnum.click.type) {
                        itemTextKey.setImageVIew(context, dto.getTextColor());
                        itemTextKey.setImageViewShow(true);
                    } else {
                        itemTextKey.setInfoColor(context, dto.getTextColor());
                        itemTextKey.setImageViewShow(false);
                    }
                }else if(dto.getKeyType() == OrderKeyValueTypeEnum.card.type) {
                    itemTextKey.setTagImg(context, dto.getTextColor());
                    itemTextKey.setInfoColor(context, dto.getOtherColor());
                } else {
                    itemTextKey.setInfoColor(context, dto.getTextColor());
                }
                // A DTO with type 1 is a dashed-line separator: a PartView is added instead, and
                // the styled itemTextKey built above is discarded.
                if (dto.getType() ==1) {
                    orderInfoView.addView(new PartView(context));
                } else {
                    itemTextKey.setTitle(dto.getKey());
                    itemTextKey.setInfo(dto.getValue());

                    // The arrow image is shown for any operateType other than the text type; this
                    // setting overrides whatever the deposit branch chose above.
                    if (dto.getOperateType() != OrderKeyValueTypeEnum.text.type) {
                        itemTextKey.setImageViewShow(true);
                    } else {
                        itemTextKey.setImageViewShow(false);
                    }
                    orderInfoView.addView(itemTextKey);
                }

            }
        }

        /**
         * Builds the breakdown in display order. Rent orders start with rent, an optional
         * member-card deduction and an optional insurance row; buy orders start with the purchase
         * amount. Then come the optional prepaid deposit rows, freight, the discount summary, a
         * rent subtotal and separator, an optional card purchase, the rent deposit section, a
         * final separator and the order total.
         */
        private List<OrderInfoKeyValueDto> orderKeyValue() {

            // An HTML snippet whose %s receives a formatted price. It is used for both the rent
            // subtotal and the deposit subtotal rows.
            String subtotal = "小计：<font color='#222222'>%s</font>";
            List<OrderInfoKeyValueDto> orderInfoKeyValueDtos =
                    new ArrayList<OrderInfoKeyValueDto>();

            // 租金、购买金额
            if (detailResponse.getBuyType() == ShopChooseEnum.RENT.type) {
                orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto("租金",
                        PriceUtils.showPrice(showTrialPrice()), 0,
                        OrderKeyValueTypeEnum.text.type,
                        R.color.font_gray_102, OperateTypeEnum.none.type));

                // 会员卡抵扣费用
                if (detailResponse.getUserCardRemissionMoney() > 0) {
                    // A card-type row: the textColor slot carries the drawable
                    // R.drawable.card_member_v and otherColor the tag colour, which showOrderInfo
                    // feeds to setTagImg and setInfoColor. Its value is the deduction with a
                    // leading minus sign.
                    orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto("会员抵扣",
                            "-" + PriceUtils.showPrice(detailResponse.getUserCardRemissionMoney()), 0,
                            OrderKeyValueTypeEnum.card.type,
                            R.drawable.card_member_v, OperateTypeEnum.click.type, R.color.card_member_tag
                    ));
                }

                // 增值服务费用
                String insurance = "¥0";
                // The fixed text "¥0" is shown unless the insurance fee is positive, in which case
                // the value is formatted through PriceUtils.
                if (detailResponse.getInsuranceMoney() > 0) {
                    insurance = PriceUtils.showPrice(detailResponse.getInsuranceMoney());
                }

                // The label defaults to a fixed text and is replaced by the product's own
                // insurance name when one is present.
                String insuranceName = "增值服务";
                if (detailResponse.getProductInfo().getInsuranceInfo() != null
                        && !StringUtils.isEmpty(detailResponse.getProductInfo().getInsuranceInfo().getInsuranceName()) ) {
                    insuranceName = detailResponse.getProductInfo().getInsuranceInfo().getInsuranceName();
                }

                boolean isInsurance = false;
                // The insurance row is added only when the rights text is non-empty. That text is
                // appended to the label on a new line as grey HTML, so the key carries markup.
                if (detailResponse.getProductInfo().getInsuranceInfo() != null
                        && !StringUtils.isEmpty(detailResponse.getProductInfo().getInsuranceInfo().getInsuranceRights())) {
                    isInsurance = true;
                    if ( !StringUtils.isEmpty(detailResponse.getProductInfo().getInsuranceInfo().getInsuranceRights())) {
                        insuranceName = insuranceName + "\n<font color='#949494'>" + detailResponse.getProductInfo().getInsuranceInfo().getInsuranceRights() + "</font>";
                    }
                }
                if (isInsurance) {
                    orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto(insuranceName,
                            insurance, 0,
                            OrderKeyValueTypeEnum.text.type,
                            R.color.btn_end_black, OperateTypeEnum.none.type));
                }
            } else {
                orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto("购买金额",
                        PriceUtils.showPrice(detailResponse.getBuyMoney()), 0,
                        OrderKeyValueTypeEnum.text.type,
                        R.color.font_gray_102, OperateTypeEnum.none.type));
            }

            // 已付押金
            if (!StringUtils.isEmpty(detailResponse.getRelationOrderCode())) {
                // These three rows appear only when a related order code exists: the deposit
                // already paid, then the rent deduction, then the deposit deduction.
                orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto("已付押金",
                        PriceUtils.showPrice(detailResponse.getPaidDepositMoney()), 0,
                        OrderKeyValueTypeEnum.text.type,
                        R.color.font_gray_102, OperateTypeEnum.none.type));

                // 租金抵扣
                orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto("租金抵扣",
                        PriceUtils.showPrice(detailResponse.getTrialMoneyDeduction()), 0,
                        OrderKeyValueTypeEnum.text.type,
                        R.color.font_gray_102, OperateTypeEnum.none.type));
                // 押金抵扣
                orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto("押金抵扣",
                        PriceUtils.showPrice(detailResponse.getDepositMoneyDeduction()), 0,
                        OrderKeyValueTypeEnum.text.type,
                        R.color.font_gray_102, OperateTypeEnum.none.type));
            }

            // 往返运费
            if (detailResponse.getBuyType() == ShopChooseEnum.BUY.type) {
                // Buy orders show round-trip freight unless they are relation buy orders, while
                // rent orders get the courier-fee row below. Both rows read getExpressMoney.
                if( !detailResponse.isRelationBuyOrder()) {
                    orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto("往返运费",
                            PriceUtils.showPrice(detailResponse.getExpressMoney()), 0,
                            OrderKeyValueTypeEnum.text.type,
                            R.color.font_gray_102, OperateTypeEnum.none.type));
                }
            }

            // 快递费
            if (detailResponse.getBuyType() == ShopChooseEnum.RENT.type) {
                orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto("快递费",
                        PriceUtils.showPrice(detailResponse.getExpressMoney()), 0,
                        OrderKeyValueTypeEnum.text.type,
                        R.color.font_gray_102, OperateTypeEnum.none.type));
            }

            //优惠：
            String favorable = "优惠\n<font color='#949494'>%s</font>";
            // Collects the discount parts, separated by "、" and prefixed with "包含". For example, a
            // rent order with both a coupon and a freight discount yields "包含租金优惠" + price +
            // "、运费优惠" + price. With no discounts, info stays empty and the grey span is blank. The
            // row itself is always added, showing the negated total coupon money.
            String info = "";
            // 优惠券优惠
            if (detailResponse.getUserCouponBaseInfo() != null && detailResponse.getUserCouponBaseInfo().getCouponMoney() > 0) {
                if (detailResponse.getBuyType() == ShopChooseEnum.RENT.type) {
                    info = info + "租金优惠";
                } else {
                    info = info + "优惠卷";
                }
                info = info +  PriceUtils.showPrice(detailResponse.getUserCouponBaseInfo().getCouponMoney());
            }
            // 运费优惠
            if (detailResponse.getExpressRemissionMoney() > 0) {
                if (!StringUtils.isEmpty(info)) {
                    info = info + "、";
                }
                info = info + "运费优惠" +  PriceUtils.showPrice(detailResponse.getExpressRemissionMoney());
            }
            // 保险优惠
            if (detailResponse.getInsuranceRemissionMoney() > 0 && detailResponse.getProductInfo().getInsuranceInfo() != null && !StringUtils.isEmpty(detailResponse.getProductInfo().getInsuranceInfo().getInsuranceName())) {
                if (!StringUtils.isEmpty(info)) {
                    info = info + "、";
                }
                info = info + detailResponse.getProductInfo().getInsuranceInfo().getInsuranceName() +  PriceUtils.showPrice(detailResponse.getInsuranceRemissionMoney());
            }
            // 包含
            if (!StringUtils.isEmpty(info)) {
                info = "包含" + info;
            }

            favorable =  String.format(favorable, info);
            orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto(favorable,
                    "-" + PriceUtils.showPrice(detailResponse.getTotalExpensesCouponMoney()), 0,
                    OrderKeyValueTypeEnum.text.type,
                    R.color.btn_end_black, OperateTypeEnum.none.type));

            double couponPrice = 0;
            if ( detailResponse.getUseCouponInfo() != null) {
                couponPrice = detailResponse.getUseCouponInfo().getCouponMoney();
            }
            // Rent orders get a subtotal row with the total expenses and a separator.
            // getTrialPackage() is dereferenced here, so it must be non-null for rent orders.
            if (detailResponse.getBuyType() == ShopChooseEnum.RENT.type) {  // 租金
                double rentPirce = detailResponse.getTrialPackage().getPrice();
                if (rentPirce + detailResponse.getExpressMoney() - couponPrice - detailResponse.getInsuranceMoney() < 0) {

                }

                String ss = "";
                orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto(ss,
                        String.format(subtotal,
                                PriceUtils.showPrice(detailResponse.getTotalExpensesMoney())), 0,
                        OrderKeyValueTypeEnum.text.type,
                        R.color.font_gray_102, OperateTypeEnum.none.type));
                // 虚线
                orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto("",
                        "", 1,
                        OrderKeyValueTypeEnum.text.type,
                        0, OperateTypeEnum.none.type));
            }

            // The member-card purchase line appears only when a positive card amount was charged.
            if (detailResponse.getUserCardMoney() > 0) {
                orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto("会员卡购买",
                        PriceUtils.showPrice(detailResponse.getUserCardMoney()), 0,
                        OrderKeyValueTypeEnum.text.type,
                        R.color.btn_end_black, OperateTypeEnum.none.type));
            }

            // The rent deposit section shows the deposit, the waived amount as a negative value,
            // and then a subtotal of what remains payable.
            if (detailResponse.getBuyType() == ShopChooseEnum.RENT.type) {  // 租金
                // 押金
                String deposit = "押金<font color='#666666'>（退回至账户余额）</font>";

                orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto(deposit,
                        PriceUtils.showPrice(detailResponse.getDepositMoney()), 0,
                        OrderKeyValueTypeEnum.text.type,
                        R.color.font_gray_102, OperateTypeEnum.none.type));
                orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto("免押额度",
                        "-" + PriceUtils.showPrice(detailResponse.getDepositRemissionMoney()), 0,
                        OrderKeyValueTypeEnum.text.type,
                        R.color.font_gray_102, OperateTypeEnum.none.type));

                // The payable deposit is clamped at zero. For example, a deposit of 500 with a
                // remission of 800 gives -300, which is shown as 0.
                double depositPrice = detailResponse.getDepositMoney() - detailResponse.getDepositRemissionMoney();
                if (depositPrice < 0){
                    depositPrice = 0;
                }
                orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto("",
                        String.format(subtotal,
                                PriceUtils.showPrice(depositPrice)), 0,
                        OrderKeyValueTypeEnum.text.type,
                        R.color.font_gray_102, OperateTypeEnum.none.type));
            }

            // 虚线
            orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto("",
                    "", 1,
                    OrderKeyValueTypeEnum.text.type,
                    0, OperateTypeEnum.none.type));

            // 合计费用
            orderInfoKeyValueDtos.add( new OrderInfoKeyValueDto("合计费用",
                    PriceUtils.showPrice(detailResponse.getOrderMoney()), 0,
                    OrderKeyValueTypeEnum.text.type,
                    R.color.color_theme, OperateTypeEnum.none.type));

            return orderInfoKeyValueDtos;
        }

        /**
         * Returns the trial money string unchanged; it is passed to PriceUtils.showPrice by the
         * rent row.
         */
        private String showTrialPrice() {
            // 租金
            String price = detailResponse.getTrialMoney();
            return price;
        }

        /**
         * Builds the return-deadline remark. t is the trial end time plus one day (86,400,000 ms,
         * which fits in int). More than 24 hours left shows whole days via integer division (50
         * hours gives 2 days). From 1 to 24 hours shows that date with its weekday. Zero or less
         * uses the order_list_time_0 resource.
         */
        private String tipRentOrder() {
            String time = "";
            long hour = detailResponse.getRemainingHour();
            String t = TimeUtil.formatDate(detailResponse.getTrialEndTime() + (1000 * 60 * 60 * 24), TimeConstant.TimeFormat.TextMMDD);
            if (hour > 24) {
                int day = (int)hour / 24;
                time = String.format(ResourceUtils.getString(R.string.order_detail_less_time), day + "天", t);
            } else if (0 < hour && hour <= 24) {
                String week = TimeUtil.getWeek(detailResponse.getTrialEndTime() + (1000 * 60 * 60 * 24));
                time = "请在%1$s(%2$s)前归还";
                time = String.format(time, t, week);
            } else {
                time = String.format(ResourceUtils.getString(R.string.order_list_time_0), t);
                time = String.format(time, t);
            }

            return time;

        }

        /**
         * Routes by status: TRIALING opens the return screen; BACKING, SUCCESS and RECEIVE open
         * logistics. NOTPAY and any other status do nothing. The parameter shadows the
         * detailResponse field.
         */
        private void onClickByBt1(OrderDetailResponse detailResponse) {
            int orderStatus = detailResponse.getOrderStatus();
            if (orderStatus == OrderStatusEnum.TRIALING.getValue()) {
                showOrder(ReturnInfoActivity.class, detailResponse.getOrderId());
            } else if (orderStatus == OrderStatusEnum.BACKING.getValue()) {
                showOrder(OrderLogisticsActivity.class, detailResponse.getOrderId());
            } else if (orderStatus != OrderStatusEnum.NOTPAY.getValue()) {
                if (orderStatus == OrderStatusEnum.SUCCESS.getValue()) {
                    showOrder(OrderLogisticsActivity.class, detailResponse.getOrderId());
                } else if (orderStatus == OrderStatusEnum.RECEIVE.getValue()) {
                    showOrder(OrderLogisticsActivity.class, detailResponse.getOrderId());
                }
            }
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an Activity.
         */
        private void showOrder(Class<?> cls, String orderId)
        {
            Intent intent = new Intent(context, cls);
            intent.putExtra("orderId", orderId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Holder for the blank TYPE_EMPTY row; nothing is ever bound to it.
     */
    private class EmptyItemHolder extends RecyclerView.ViewHolder {
        public EmptyItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Renders one section in a nested list, followed by a fixed total line.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {

        private TextView topicTv;

        private RecyclerView infoView;

        private View partView;

        private ItemLinearButton remarkTv;

        private OrderDetailResponse.OrderParamSection orderParamSection;

        public NormalViewHolder(View itemView) {
            super(itemView);
            topicTv = (TextView) itemView.findViewById(R.id.order_item_title);
            infoView = (RecyclerView) itemView.findViewById(R.id.order_item_detail);
            remarkTv = (ItemLinearButton) itemView.findViewById(R.id.remark_tv);
            partView = itemView.findViewById(R.id.order_item_part);

        }

        /**
         * Requires a non-null section. The title and divider are hidden even though the title text
         * is still set. A new KeyValueAdapter and layout manager are created on every bind. The
         * total is "¥" joined directly to the raw order money, without going through PriceUtils.
         */
        public void setContent(OrderDetailResponse.OrderParamSection orderParamSection) {
            topicTv.setVisibility(View.GONE);
            partView.setVisibility(View.GONE);
            topicTv.setText(orderParamSection.getSectionName());

            KeyValueAdapter adapter = new KeyValueAdapter(orderParamSection.getParamItems());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            infoView.setLayoutManager(linearLayoutManager);
            infoView.setAdapter(adapter);
            remarkTv.setVisibility(View.VISIBLE);
            remarkTv.setTitle("合计费用");
            remarkTv.setHint("¥" + detailResponse.getOrderMoney());

        }
    }

    /**
     * The bottom card: the copyable order code, the creation time and an optional notice about the
     * remaining deposit being returned.
     */
    private class BottomViewHolder extends RecyclerView.ViewHolder {
        private TextView code;
        private ItemLinearButton time;
        TextView orderStateTv;
        ConstraintLayout stateView;
        ImageView orderStateImage;
        public BottomViewHolder(View itemView){
            super(itemView);
           code = (TextView) itemView.findViewById(R.id.bootom_code);
           time = (ItemLinearButton) itemView.findViewById(R.id.order_time);
           orderStateTv = (TextView) itemView.findViewById(R.id.order_state_info);
           stateView = (ConstraintLayout) itemView.findViewById(R.id.order_state_view);
           orderStateImage= (ImageView) itemView.findViewById(R.id.order_state_image);
        }

        public void setContent() {
            code.setText(detailResponse.getOrderCode());
            // TYPE_NULL stops the code text from being edited through a keyboard while still
            // allowing the long-press below.
            code.setInputType(InputType.TYPE_NULL);
            String createTime = TimeUtil.formatDate(detailResponse.getOrderTime(), TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm_ss);
            time.setHint(createTime);

            // Each long-press builds a new "copy" TextView and shows it in the shared popup above
            // the code view.
            code.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    final TextView textView = new TextView(context);
                    textView.setText("   复制  ");
                    bubblePopupWindow.setBubbleView(textView);
                    bubblePopupWindow.show(code, Gravity.TOP, 100);

                    // Tapping the bubble puts the trimmed order code on the system clipboard as
                    // plain text, shows a toast and closes the popup.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            //获取剪贴板管理器：
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("Label", detailResponse.getOrderCode().trim());
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);


                            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                            bubblePopupWindow.dismiss();
                        }
                    });

                    // Returning false leaves the long-press unconsumed, so other handlers on the
                    // view may still react.
                    return false;
                }
            });

            // The notice is hidden by default. It is shown only for relation buy orders that have
            // a related order code and a non-empty returned deposit not written as "0.00", "0.0"
            // or "0". For example, "12.50" shows the notice with that amount embedded in the HTML.
            stateView.setVisibility(View.GONE);
            // 判断是否部分退款
            if (detailResponse.getBuyType() == ShopChooseEnum.BUY.type) {
                if (detailResponse.isRelationBuyOrder()) {
                    if (StringUtils.isEmpty(detailResponse.getReturnDepositMoney()) || StringUtils.isEmpty(detailResponse.getRelationOrderCode())
                            || detailResponse.getReturnDepositMoney().equals("0.00")
                            || detailResponse.getReturnDepositMoney().equals("0.0")
                            || detailResponse.getReturnDepositMoney().equals("0")) {
                        stateView.setVisibility(View.GONE);
                    } else {
                        stateView.setVisibility(View.VISIBLE);
                        orderStateImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.order_quest));
                        String str = "您的部分押金已经用于抵扣费用购买，剩余押金<font color=\"#d59d48\">"
                                + detailResponse.getReturnDepositMoney()
                                + "元</font>将在3-7个工作日内原路返还";
                        orderStateTv.setText(TextUtils.getHtml(str));
                    }
                }else{
                    stateView.setVisibility(View.GONE);
                }

            }

        }
    }


    /**
     * Callback contracts the host can register through the setters above.
     */
    public interface OnClicekByBt1Listener {
        void onClickByBt1();
    }

    public interface OnClicekByBt2Listener {
        void onClickBybt2();
    }

    public interface OnClickByBuyListener {
        void OnClikBuy();
    }

    public interface OnClickCancelListener {
        void OnClickCancel();
    }

    public interface OnClickPayListener {
        void OnClickPay();
    }
}
