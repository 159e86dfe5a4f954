/*
 * Backs a RecyclerView list of the user's orders. Each row is a MyItemInfo: a view-type code plus
 * an OrderListResponse, or null for footer and empty rows. Callers reset the list with initData,
 * add pages with appendData, and may add a trailing empty row or remove the footer; each change
 * fires the matching notify call so the RecyclerView animates only the changed range. Binding is
 * done by NormalViewHolder.setContent, which picks the row's buttons from the order status, relet
 * id and buy type. Button taps go to the listener interfaces the host registers through the
 * setters.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagCommentActivity;
import com.lorvonix.store.activity.order.OrderDetailActivity;
import com.lorvonix.store.baselib.enums.OrderStatusEnum;
import com.lorvonix.store.baselib.enums.ProductSaleTypeEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.utils.ResourceUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.OrderListResponse;
import com.lorvonix.store.networkapi.response.ProductInfoDto;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.TextUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.BubblePopupWindow;
import com.lorvonix.store.widget.BuyBtnTextView;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 我的订单列表适配器
 */
public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate resources, load images, resolve colours and drawables, and start activities
     * from row clicks, so it must be set before any order row is bound.
     */
    protected Context context;

    /**
     * View-type codes kept in each MyItemInfo and returned by getItemViewType; onCreateViewHolder
     * and onBindViewHolder switch on them to choose the holder and decide whether to bind.
     */
    private final int TYPE_HEADER = 4096;

    private final int TYPE_NORMAL = 8192;

    private final int TYPE_FOOTER = 12288;

    private final int TYPE_EMPTY = 16384;

    /**
     * Set by initData; when true, every appendData call ends the list with one footer row.
     */
    private boolean needFooter = false;

    /**
     * True while the last element of itemInfos is a footer, so the next append or empty-view call
     * removes it first and the footer stays last.
     */
    private boolean hasFooter = false;

    /**
     * Backing list for every row, footers and the empty row included; adapter positions index
     * straight into it.
     */
    private ArrayList<MyItemInfo> itemInfos;
    /**
     * When true, getItemCount reports exactly one row whatever itemInfos holds.
     */
    private boolean isUserInfo = false;

    public OnClickShipment getOnClickShipment() {
        return onClickShipment;
    }

    private OnClicekByBt1Listener onClicekByBt1Listener;
    private OnClicekByBt2Listener onClicekByBt2Listener;
    private OnClickPayListener onClickPayListener;
    private OnClickByBuyListener onClickByBuyListener;
    private OnClickShipment onClickShipment;
    private RenewDetailListener renewDetailListener;
    private RenewListener renewListener;
    private DeleteListener deleteListener;
    private ReturnInfoListener returnInfoListener;
    private boolean noMarginStart;

    public ReturnInfoListener getReturnInfoListener() {
        return returnInfoListener;
    }

    public void setReturnInfoListener(ReturnInfoListener returnInfoListener) {
        this.returnInfoListener = returnInfoListener;
    }

    public DeleteListener getDeleteListener() {
        return deleteListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public RenewDetailListener getRenewDetailListener() {
        return renewDetailListener;
    }

    public void setRenewDetailListener(RenewDetailListener renewDetailListener) {
        this.renewDetailListener = renewDetailListener;
    }

    public RenewListener getRenewListener() {
        return renewListener;
    }

    public void setRenewListener(RenewListener renewListener) {
        this.renewListener = renewListener;
    }

    /**
     * Empty hook called at the end of each NormalViewHolder constructor with the inflated row, so
     * a subclass can adjust the row layout once per holder instead of on every bind.
     */
    protected void normalItemView(View itemView) { }

    public void setOnClickShipment(OnClickShipment onClickShipment) {
        this.onClickShipment = onClickShipment;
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
     * Switches getItemCount between the real row count and a fixed count of one.
     */
    public void showSize(boolean isUserInfo) {
       this.isUserInfo = isUserInfo;
    }

    public interface OnClicekByBt2Listener {
        void onClickBybt2(int position, String btText);
    }

    /**
     * Called from the bubble that opens from the more button on trialing orders.
     */
    public interface OnClickByBuyListener {
        void OnClikBuy(OrderListResponse response);
    }

    /**
     * Called from btn2 on trialing orders whose getCanRelet() is true.
     */
    public interface RenewListener {
        void OnClickRenew(OrderListResponse response);
    }

    /**
     * Called from the return-info btn1 shown on orders in BACKING status.
     */
    public interface ReturnInfoListener {
        void orderReturn(OrderListResponse response);
    }
    /**
     * Called from the delete btn1 shown for SUCCESS and CLOSE orders, unless a purchased SUCCESS
     * order swaps that button for logistics.
     */
    public interface DeleteListener {
        void deleteOrder(OrderListResponse response);
    }

    /**
     * Called from the renew-info btn2 shown when an order carries a relet order id.
     */
    public interface RenewDetailListener {
        void renewDetail(OrderListResponse response);
    }

    /**
     * Shared by several buttons whose meaning depends on status: RECEIVE btn2, TRIALING btn1,
     * NOTPAY cancel btn2 and the logistics btn1 on purchased SUCCESS orders. The receiver must
     * look at the order to tell them apart.
     */
    public interface OnClicekByBt1Listener {
        void onClickByBt1(OrderListResponse response);
    }

    /**
     * Called from the pay btn1 on NOTPAY orders.
     */
    public interface OnClickPayListener {
        void OnClickPay(OrderListResponse response);
    }

    /**
     * Called from the shipment btn1 on PAY orders.
     */
    public interface OnClickShipment {
        void OnClickShip(OrderListResponse response);
    }
    /**
     * Shared popup reused by every trialing row: each tap on a more button swaps in a new bubble
     * view and shows it anchored to that row's button.
     */
    private BubblePopupWindow bubblePopupWindow;

    /**
     * Constructor for normal use; supplies the context and popup that order rows need.
     */
    public MyOrderAdapter(Context context, BubblePopupWindow bubblePopupWindow) {
        this.context = context;
        itemInfos = new ArrayList<>();
        this.bubblePopupWindow = bubblePopupWindow;
    }

    /**
     * Leaves context and bubblePopupWindow unset, so it only suits callers that never bind order
     * rows or that assign context through a subclass.
     */
    public MyOrderAdapter() {
        itemInfos = new ArrayList<>();
    }

    /**
     * 初始化数据，清除重刷
     */
    public void initData(boolean needFooter) {
        // Clearing hasFooter here matters: otherwise the next appendData would treat the last data
        // row of the new list as a footer and delete it.
        this.needFooter = needFooter;
        this.hasFooter = false;
        // The size is read before clear() because notifyItemRangeRemoved needs the count of
        // removed rows; reading it after would always give zero.
        int size = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * 加载更多数据
     */
    public void appendData(List<OrderListResponse> list) {
        // Example: 10 orders plus a footer give oldSize 11; removing the footer makes it 10, five
        // new orders are inserted at positions 10 to 14, and the new footer lands at 15 for a
        // total of 16.
        int oldSize = itemInfos.size();

        //如果之前有脚部视图,先移除
        if (hasFooter) {
            itemInfos.remove(oldSize - 1);
            notifyItemRemoved(oldSize - 1);
            oldSize--;
        }

        int dataSize = list.size();

        for (int i = 0; i < dataSize; i++) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, list.get(i)));
        }

        // Notifies the inserted block starting where the footer used to be, so existing rows are
        // not rebound; an empty list gives a zero-length insert.
        notifyItemRangeInserted(oldSize, dataSize);

        //增加脚部视图
        if (needFooter) {
            // The footer carries a null response; onBindViewHolder never reads it because only
            // TYPE_NORMAL rows are bound.
            itemInfos.add(new MyItemInfo(TYPE_FOOTER,null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }
    }

    /**
     * 移除最后一项（脚部视图）
     */
    public void removeFooter() {
        // Removes the last row without checking its type, so callers should call this only while a
        // footer is present; on an empty list remove(-1) throws IndexOutOfBoundsException.
        int size = itemInfos.size();
        itemInfos.remove(size - 1);
        notifyItemRemoved(size - 1);
        hasFooter = false;
    }

    /**
     * 添加空视图,不增加脚部
     */
    public void appendEmptyView() {
        // Removes any footer first so the empty row becomes the last row.
        int oldSize = itemInfos.size();

        //如果之前有脚部视图,先移除
        if (hasFooter) {
            itemInfos.remove(oldSize - 1);
            notifyItemRemoved(oldSize - 1);
            oldSize--;
        }

        // hasFooter stays false after this, so a later appendData keeps the empty row and adds its
        // orders after it.
        itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
        notifyItemRangeInserted(oldSize, 1);
    }

    @Override
    public int getItemViewType( int position) {
        // Reads the stored type code, so each position keeps the type it was appended with.
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

         switch (viewType) {

             case TYPE_NORMAL:
                 View view = inflater.inflate(R.layout.layout_my_order_item,parent,false);
                 holder = new NormalViewHolder(view);
                 break;
             case TYPE_FOOTER:
                 // Footer and empty rows are bare Views with no content; they only take up a
                 // position in the list.
                 holder = new FooterViewHolder(new View(parent.getContext()));
                 break;
             case TYPE_EMPTY:
                 holder = new EmptyItemHolder(new View(parent.getContext()));
                 break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        // Only order rows hold data; footer and empty holders have nothing to bind.
        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                NormalViewHolder holder = (NormalViewHolder) viewHolder;
                holder.setContent(itemInfos.get(i).response);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With showSize(true) this stays one even when itemInfos is empty, and position 0 is then
        // looked up in itemInfos.
        return isUserInfo?1:itemInfos.size();
    }

    /**
     * One list entry; response is null for footer and empty rows.
     */
    public class MyItemInfo {
        int type;

        OrderListResponse response;

        public MyItemInfo(int type, OrderListResponse response) {
            this.type = type;
            this.response = response;
        }

    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {

        /**
         * Replaced on every bind, so the row click handler set once in the constructor always
         * opens the order currently shown in this recycled holder.
         */
        private OrderListResponse response;

        private TextView tvTime;
        private TextView tvState;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvOrderPrice;
        private ImageView imgProduct;
        private ConstraintLayout vState;
        private TextView btn1;
        private TextView btn2;
        private TextView btn3;
        private TextView tvMoreBtn;

        public NormalViewHolder(View itemView) {
            super(itemView);
            // Click on the whole row opens the order detail screen for the bound order id with
            // isReletOrder false; NoDoubleClickListener filters repeated taps.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(context,OrderDetailActivity.class);
                    intent.putExtra("orderId",response.getOrderId());
                    intent.putExtra("isReletOrder",false);
                    // NEW_TASK lets startActivity work when context is not an Activity, as Android
                    // requires for non-Activity contexts.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            tvTime = itemView.findViewById(R.id.tv_order_time);
            tvState = itemView.findViewById(R.id.tv_order_state);
            tvName = itemView.findViewById(R.id.tv_shop_name);
            tvPrice = itemView.findViewById(R.id.tv_shop_price);
            tvOrderPrice = itemView.findViewById(R.id.tv_order_price);
            imgProduct = itemView.findViewById(R.id.img_shop);
            vState = itemView.findViewById(R.id.v_order_state);
            btn1 = itemView.findViewById(R.id.btn1);
            btn2 = itemView.findViewById(R.id.btn2);
            btn3 = itemView.findViewById(R.id.btn3);
            tvMoreBtn = itemView.findViewById(R.id.tv_more_btn);
            normalItemView(itemView);
        }

        private class OnItemClickListener implements View.OnClickListener {
            /**
             * Debounce window in milliseconds for this listener.
             */
            public static final int MIN_CLICK_DELAY_TIME = 1000;
            private long lastClickTime = 0;

            @Override
            public void onClick(View view) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // The first click always passes because lastClickTime starts at 0. Example:
                // accepted at t, a second click at t+600 is dropped, and one at t+1200 is accepted
                // and becomes the new reference.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    Intent intent = new Intent(context,OrderDetailActivity.class);
                    intent.putExtra("orderId",response.getOrderId());
                    intent.putExtra("isReletOrder",false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }

        public void setContent(final OrderListResponse response) {
            // A null response returns without touching the views, so the row keeps whatever the
            // holder last showed.
            if (response != null) {
                this.response = response;
                final ProductInfoDto productInfoDto =  response.getProductInfo();
                LoadImageView.loadImageByUrl(context, imgProduct, productInfoDto.getProductCover());
                final OrderStatusEnum statusEnum = OrderStatusEnum.valueOf(response.getOrderStatus());
                tvState.setText(statusEnum.getDesc());
                tvOrderPrice.setText("共计："+PriceUtils.showPrice(Double.valueOf(response.getOrderMoney())));

                // Holders are recycled, so every button is hidden and reset to the white style
                // before the status branches decide which to show; without this a row would keep
                // the buttons and colours of the order it last showed.
                btn2.setVisibility(View.GONE);
                btn1.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);
                tvMoreBtn.setVisibility(View.GONE);

                btn1.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                btn1.setBackground(ContextCompat.getDrawable(context, R.drawable.order_white_corner));
                btn2.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                btn2.setBackground(ContextCompat.getDrawable(context, R.drawable.order_white_corner));
                btn3.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                btn3.setBackground(ContextCompat.getDrawable(context, R.drawable.order_white_corner));

                // The deadline line is shown only for trialing orders, so it is hidden by default.
                tvTime.setVisibility(View.GONE);

                // Exactly one status branch runs; after it come the relet block and the buy-type
                // block, which can overwrite btn1, btn2 and btn3 set here.
                if (response.getOrderStatus() == OrderStatusEnum.RECEIVE.getValue() ) {
                    btn2.setVisibility(View.VISIBLE);
                    btn2.setText(R.string.order_logistics);
                    btn2.setTextColor(ContextCompat.getColor(context, R.color.white));
                    btn2.setBackground(ContextCompat.getDrawable(context, R.drawable.order_green_corner));
                    btn2.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            onClicekByBt1Listener.onClickByBt1(response);
                        }
                    });
                } else if (response.getOrderStatus() == OrderStatusEnum.TRIALING.getValue()) {  //试用中
                    // Trialing orders show the return deadline from tipRentOrder, which is
                    // rendered from its HTML font markup.
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(TextUtils.getHtml(tipRentOrder(response)));
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText(R.string.give_back_bag);
                    btn1.setTextColor(ContextCompat.getColor(context, R.color.white));
                    btn1.setBackground(ContextCompat.getDrawable(context, R.drawable.order_green_corner));
                    btn1.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            onClicekByBt1Listener.onClickByBt1(response);
                        }
                    });

                    // The more button appears only for products whose sale type is
                    // ShopChooseEnum.All and whose buy price is above zero; its bubble offers a
                    // purchase.
                    if (productInfoDto.getSaleType() == ShopChooseEnum.All.type && productInfoDto.getBuyPrice() > 0 && response.getOrderStatus() == OrderStatusEnum.TRIALING.getValue()) {
                        tvMoreBtn.setVisibility(View.VISIBLE);
                        tvMoreBtn.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                // A new bubble view is built on each tap. Its label is the buy
                                // string followed by the formatted sale price, and tapping it
                                // hands the order to onClickByBuyListener.
                                BuyBtnTextView textView = new BuyBtnTextView(context);
                                String price = context.getString(R.string.order_to_buy) + PriceUtils.showPrice(productInfoDto.getSalePrice());
                                textView.setInfo(price);
                                bubblePopupWindow.setBubbleView(textView);
                                bubblePopupWindow.show(tvMoreBtn, Gravity.TOP, 100);
                                textView.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onMultiClick(View v) {

                                        onClickByBuyListener.OnClikBuy(response);
                                    }
                                });
                            }
                        });
                    }
                    // Comment button: when the order has no share-order product id it shows the
                    // comment text on the orange drawable, otherwise the user-comment text on a
                    // flat colour.
                    btn3.setVisibility(View.VISIBLE);
                    btn3.setTextColor(ContextCompat.getColor(context, R.color.white));
                    if (StringUtils.isEmpty(response.getShareOrderProductId())){
                        btn3.setText(R.string.order_comment);
                        btn3.setBackground(ContextCompat.getDrawable(context, R.drawable.orange__corner));
                    } else {
                        btn3.setText(R.string.order_user_comment);
                        btn3.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_end_black));
                    }
                    btn3.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onMultiClick(View v) {

                            // Opens the comment screen only when the product info has a non-empty
                            // product id; otherwise it shows a toast instead of starting the
                            // activity.
                            if (response.getProductInfo() != null && !org.apache.commons.lang.StringUtils.isEmpty(response.getProductInfo().getProductId())){
                                Intent intent = new Intent(context,BagCommentActivity.class);
                                intent.putExtra("product",response.getProductInfo());
                                intent.putExtra("orderId",response.getOrderId());
                                intent.putExtra("shareOrderProductId",response.getShareOrderProductId());
                                context.startActivity(intent);
                            } else {
                                ToastUtil.toast("商品不存在");
                            }
                        }
                    });

                    // getCanRelet takes priority; the renew-info button is shown only when relet
                    // is not allowed but a relet order id exists. The relet block after the status
                    // branches may still replace this btn2.
                    if (response.getCanRelet()){
                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText(context.getString(R.string.order_detail_renew));
                        btn2.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                renewListener.OnClickRenew(response);
                            }
                        });
                    } else if (!StringUtils.isEmpty(response.getReletOrderId())) {
                        btn2.setVisibility(View.VISIBLE) ;
                        btn2.setText(context.getString(R.string.order_detail_renew_info));
                        btn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                renewDetailListener.renewDetail(response);
                            }
                        });
                    }

                } else if (response.getOrderStatus() == OrderStatusEnum.BACKING.getValue()) {
                    // For orders being returned, btn1 reports return progress and btn3 offers
                    // comments.
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText(R.string.return_info);
                    btn1.setTextColor(ContextCompat.getColor(context, R.color.white));
                    btn1.setBackground(ContextCompat.getDrawable(context, R.drawable.order_green_corner));
                    btn1.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            returnInfoListener.orderReturn(response);
                        }
                    });
                    btn3.setVisibility(View.VISIBLE);
                    btn3.setTextColor(ContextCompat.getColor(context, R.color.white));
                    if (StringUtils.isEmpty(response.getShareOrderProductId())){
                        btn3.setText(R.string.order_comment);
                        btn3.setBackground(ContextCompat.getDrawable(context, R.drawable.orange__corner));
                    } else {
                        btn3.setText(R.string.order_user_comment);
                        btn3.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_end_black));
                    }
                    btn3.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            // In this branch the comment screen opens with no product-id check,
                            // passing the product info, order id and share-order product id.
                            Intent intent = new Intent(context,BagCommentActivity.class);
                            intent.putExtra("product",response.getProductInfo());
                            intent.putExtra("orderId",response.getOrderId());
                            intent.putExtra("shareOrderProductId",response.getShareOrderProductId());
                            context.startActivity(intent);
                        }
                    });

                } else if (response.getOrderStatus() == OrderStatusEnum.PAY.getValue()) {
                    // A paid order waiting for shipment shows one white-styled shipment button.
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText(R.string.temind_the_shipment);
                    btn1.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                    btn1.setBackground(ContextCompat.getDrawable(context, R.drawable.order_white_corner));
                    btn1.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            onClickShipment.OnClickShip(response);
                        }
                    });

                }
                else if (response.getOrderStatus() == OrderStatusEnum.NOTPAY.getValue()) {
                    // Unpaid orders get cancel in btn2 and pay in btn1; both keep the white style
                    // set by the reset above.
                    btn2.setVisibility(View.VISIBLE);
                    btn2.setText(R.string.cancel_order);
                    btn2.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            onClicekByBt1Listener.onClickByBt1(response);
                        }
                    });

                    // Pay goes to onClickPayListener while cancel goes through the shared bt1
                    // listener.
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText(R.string.order_to_pay);
                    btn1.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            onClickPayListener.OnClickPay(response);
                        }
                    });

                } else if (response.getOrderStatus() == OrderStatusEnum.SUCCESS.getValue() ||
                    response.getOrderStatus() == OrderStatusEnum.CLOSE.getValue()) {
                    // Finished and closed orders start with a delete button; for purchased SUCCESS
                    // orders the buy-type block later turns btn1 into logistics.
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText(R.string.order_delete);
                    btn1.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            deleteListener.deleteOrder(response);
                        }
                    });

                    // Only these two statuses change the status text colour.
                    tvState.setTextColor(ContextCompat.getColor(context, R.color.theme_gray));

                    // Only SUCCESS orders get the comment button here; CLOSE orders show delete
                    // alone.
                    if (response.getOrderStatus() == OrderStatusEnum.SUCCESS.getValue()) {
                        btn3.setVisibility(View.VISIBLE);
                        btn3.setTextColor(ContextCompat.getColor(context, R.color.white));
                        if (StringUtils.isEmpty(response.getShareOrderProductId())){
                            btn3.setText(R.string.order_comment);
                            btn3.setBackground(ContextCompat.getDrawable(context, R.drawable.orange__corner));
                        } else {
                            btn3.setText(R.string.order_user_comment);
                            btn3.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_end_black));
                        }
                        btn3.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onMultiClick(View v) {

                                // Same product-id check as the trialing comment button: no id
                                // means a toast instead of navigation.
                                if (response.getProductInfo() != null && !org.apache.commons.lang.StringUtils.isEmpty(response.getProductInfo().getProductId())){
                                    Intent intent = new Intent(context,BagCommentActivity.class);
                                    intent.putExtra("product",response.getProductInfo());
                                    intent.putExtra("orderId",response.getOrderId());
                                    intent.putExtra("shareOrderProductId",response.getShareOrderProductId());
                                    context.startActivity(intent);
                                } else {
                                    ToastUtil.toast("商品不存在");
                                }
                            }
                        });
                    }

                } else {
                    // Any other status keeps the default with btn1 and btn2 hidden.
                    btn1.setVisibility(View.GONE);
                    btn2.setVisibility(View.GONE);

                }

                // Runs after every status branch, so any order with a relet order id ends with
                // renew-info in btn2 and the comment button in btn3, whatever its status branch
                // showed in those slots.
                if (!StringUtils.isEmpty(response.getReletOrderId())) {
                    btn2.setVisibility(View.VISIBLE) ;
                    btn2.setText(context.getString(R.string.order_detail_renew_info));
                    btn2.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            renewDetailListener.renewDetail(response);
                        }
                    });
                    // For BACKING orders btn1 is set to the same return-info button as in the
                    // status branch.
                    if (response.getOrderStatus() == OrderStatusEnum.BACKING.getValue()) {
                        btn1.setVisibility(View.VISIBLE);
                        btn1.setText(R.string.return_info);
                        btn1.setTextColor(ContextCompat.getColor(context, R.color.white));
                        btn1.setBackground(ContextCompat.getDrawable(context, R.drawable.order_green_corner));
                        btn1.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                returnInfoListener.orderReturn(response);
                            }
                        });
                    }
                    // Comment button styled and wired the same way as in the trialing branch,
                    // product-id check included.
                    btn3.setVisibility(View.VISIBLE);
                    btn3.setTextColor(ContextCompat.getColor(context, R.color.white));
                    if (StringUtils.isEmpty(response.getShareOrderProductId())){
                        btn3.setText(R.string.order_comment);
                        btn3.setBackground(ContextCompat.getDrawable(context, R.drawable.orange__corner));
                    } else {
                        btn3.setText(R.string.order_user_comment);
                        btn3.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_end_black));
                    }
                    btn3.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onMultiClick(View v) {

                            if (response.getProductInfo() != null && !org.apache.commons.lang.StringUtils.isEmpty(response.getProductInfo().getProductId())){
                                Intent intent = new Intent(context,BagCommentActivity.class);
                                intent.putExtra("product",response.getProductInfo());
                                intent.putExtra("orderId",response.getOrderId());
                                intent.putExtra("shareOrderProductId",response.getShareOrderProductId());
                                context.startActivity(intent);
                            } else {
                                ToastUtil.toast("商品不存在");
                            }
                        }
                    });
                }

                // Purchased and rented orders both show the price snapshot. For purchases in
                // SUCCESS status, btn1 is rebound from delete to the logistics action, which goes
                // through the shared bt1 listener.
                if (response.getBuyType() == ProductSaleTypeEnum.BUY.getValue()) {
                    tvPrice.setText(response.getPriceSnapshot());
                    if (response.getOrderStatus() == OrderStatusEnum.SUCCESS.getValue()) {
                        btn1.setVisibility(View.VISIBLE);
                        btn1.setText(R.string.order_logistics);
                        btn1.setTextColor(ContextCompat.getColor(context, R.color.white));
                        btn1.setBackground(ContextCompat.getDrawable(context, R.drawable.order_green_corner));
                        btn1.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                onClicekByBt1Listener.onClickByBt1(response);
                            }
                        });
                    }
                }else if (response.getBuyType() == ProductSaleTypeEnum.RENT.getValue()) {
                    // Rentals only fill the price; their buttons come from the status branch and
                    // the relet block.
                    tvPrice.setText(response.getPriceSnapshot());

                }
                // The brand name is used only when brand info exists and its English name is
                // non-null and non-empty; it is placed directly before the product name with no
                // separator.
                if (response.getProductInfo().getBrandInfo()!=null&&
                        response.getProductInfo().getBrandInfo().getBrandEnglishName()!=null&&
                        !StringUtils.isEmpty(response.getProductInfo().getBrandInfo().getBrandEnglishName())) {
                    tvName.setText(response.getProductInfo().getBrandInfo().getBrandEnglishName() + productInfoDto.getProductName());
                }else {
                    tvName.setText(productInfoDto.getProductName());
                }
            }
        }

        private String tipRentOrder(OrderListResponse response) {
            // Default text for an order with no hours left; its single %s takes the formatted
            // deadline date.
            String time = "<font color=\"#e33d3d\" >您的包包已到期，请在%s前归还</font>";
            long remainingHour = response.getRemainingHour();
            // Adds 86400000 ms (one day) to the trial end time and stores it back on the response,
            // so the date and weekday below are for the day after the stored end time.
            response.setTrialEndTime(response.getTrialEndTime()+86400000L);
            String format = TimeUtil.formatDate(response.getTrialEndTime(), TimeConstant.TimeFormat.TextMMDD);
            // Picks the message by hours left: above 168 gives the date plus days left; 73 to 168
            // the date and weekday; 1 to 72 the date with the weekday in red; zero or less the
            // overdue default.
            if (remainingHour>168){   //时间大于七天
                // The cast comes before the division, so whole days are truncated: 200 hours gives
                // 8 days and 191 gives 7.
                int day = (int)remainingHour/24;
                time = String.format(ResourceUtils.getString(R.string.order_list_time),format," 剩余"+day+"天");
            }else if (remainingHour>72&&remainingHour<=168) {//时间大于三天小于七天
                // Example: 100 hours left falls in this band, so the text has the shifted date and
                // its weekday with no red markup.
                String week = TimeUtil.getWeek(response.getTrialEndTime());
                time = "请在%1$s(%2$s)前归还";
                time = String.format(time, format, week);
            }else if (remainingHour>0&&remainingHour<=24){   //时间大于0小时小于一天
                // The red weekday marks a deadline within a day; the 25 to 72 hour band below
                // builds the same text.
                String week = TimeUtil.getWeek(response.getTrialEndTime());
                time = "请在%1$s(<font color=\"#e33d3d\" >%2$s</font>)前归还";
                time = String.format(time, format, week);
            }else if (remainingHour>24&&remainingHour<=72){   //时间大于24小时小于三天
                String week = TimeUtil.getWeek(response.getTrialEndTime());
                time = "请在%1$s(<font color=\"#e33d3d\" >%2$s</font>)前归还";
                time = String.format(time, format, week);
            }else {
                // Reached for zero or negative hours, so overdue orders get the red default
                // message with the deadline date filled in.
                time = String.format(time, format);
            }
            return time;
        }

    }

    /**
     * Holder for the empty row added by appendEmptyView; it wraps a bare View and is never bound.
     */
    private class EmptyItemHolder extends RecyclerView.ViewHolder {

        public EmptyItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the footer row that appendData adds when needFooter is set; it wraps a bare View
     * and is never bound.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
