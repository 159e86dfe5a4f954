/*
 * Shows a deposit account summary: a header with the usable and frozen amounts, at most three flow
 * records or an empty-state row, and a footer with a "more" link and an account-policy link.
 * appenData rebuilds the whole row list each time from the account and records it is given, and
 * that row list alone decides each position's view type. Header rows read the shared
 * accountResponse when bound, and footer rows read isEmpty and isMore when created, so those
 * fields must be set before such rows are laid out. Row taps open order detail, cash-out detail or
 * the help page, and "more" taps go to OnClickMoreListener.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.mine.UserAccountInfoActivity;
import com.lorvonix.store.activity.order.OrderDetailActivity;
import com.lorvonix.store.activity.web.HelpWebActivity;
import com.lorvonix.store.baselib.enums.WaterEnum;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.helper.ConfigHelper;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.AccountResponse;
import com.lorvonix.store.networkapi.response.DepositsWaterResponse;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.LoadImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MyDepositAmountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type tags stored in each MyItemInfo and returned by getItemViewType; onCreateViewHolder
     * switches on them to pick a layout and holder class.
     */
    private final int TYPE_HEADER = 0x1000, TYPE_NORMAL = 0x2000, TYPE_FOOTER = 0x3000,
            TYPE_EMPTY = 0x4000, TYPE_LOAD = 0x5000;
    /**
     * Used for image loading, colour and drawable lookup, and for starting every activity these
     * rows open.
     */
    private Context context;
    /**
     * Row model in adapter-position order: after initData or appenData, index 0 is the header, and
     * appenData also ends the list with a footer.
     */
    private List<MyItemInfo> myItemInfos;
    /**
     * isEmpty is set by appenData, and isMore is set to true there when more than three records
     * arrive; BottomViewHolder's constructor reads both to decide whether "more" is shown.
     */
    private boolean needFooter = false, hasFooter = false, isEmpty = false, isMore = false;
    /**
     * Receives "more" taps from the footer, which calls it without a null check, so it must be set
     * before a footer can be tapped.
     */
    private OnClickMoreListener onClickMoreListener;
    /**
     * Account shown by the header; set by showHead or appenData and read again at every header
     * bind.
     */
    private AccountResponse accountResponse;

    public MyDepositAmountAdapter(Context context) {
        this.context = context;
        myItemInfos = new ArrayList<>();
    }

    public OnClickMoreListener getOnClickMoreListener() {
        return onClickMoreListener;
    }

    public void setOnClickMoreListener(OnClickMoreListener onClickMoreListener) {
        this.onClickMoreListener = onClickMoreListener;
    }

    /**
     * Implemented by the host to load the full record list when the footer's "more" link is
     * tapped.
     */
    public interface OnClickMoreListener {
        void getMore();
    }

    /**
     * Appends the header row; callers run it right after clearing, so it always lands at position
     * 0.
     */
    private void initHeader() {
        myItemInfos.add(new MyItemInfo(TYPE_HEADER, null));
    }

    /**
     * Resets to a header-only list: the old rows are cleared and reported removed, then the new
     * header is reported inserted at 0.
     */
    public void initData(boolean hasFooter) {
        this.needFooter = hasFooter;
        this.hasFooter = false;
        int oldCount = myItemInfos.size();
        myItemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
        initHeader();
        notifyItemInserted(0);
    }

    /**
     * Only stores the account and notifies nothing, so the header shows it at its next bind.
     */
    public void showHead(AccountResponse accountResponse) {
        this.accountResponse = accountResponse;
    }

    /**
     * Rebuilds every row. Removal of all old rows is notified before the clear, then the header,
     * then either one empty row (isEmpty true; records are not listed) or up to three records,
     * then the footer. For example, five records with isEmpty false give the header at 0, records
     * at 1 to 3, the footer at 4, and set isMore. Because the header is re-added first, oldCount
     * is 1 here, so the body starts at position 1.
     */
    public void appenData(AccountResponse accountResponse, List<DepositsWaterResponse> amountDtos, boolean isEmpty) {
        this.accountResponse = accountResponse;
        notifyItemRangeRemoved(0, myItemInfos.size());
        myItemInfos.clear();
        initHeader();
        notifyItemInserted(0);
        int oldCount = myItemInfos.size();
        int size = amountDtos.size();
        this.isEmpty = isEmpty;
        // Only the first three records are listed here; the rest are reached through "more"
        if (amountDtos != null && amountDtos.size() > 3) {
            size = 3;
            isMore = true;
        }
        if (isEmpty) {
            myItemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemInserted(oldCount);
        } else {
            for (int i = 0; i < size; i++) {
                myItemInfos.add(new MyItemInfo(TYPE_NORMAL, amountDtos.get(i)));
            }
            notifyItemRangeInserted(oldCount, size);
        }
        // The footer is added in both branches and its insertion is notified at the last index.
        myItemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
        notifyItemInserted(myItemInfos.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the tag stored with the row, so view types follow myItemInfos exactly.
        return myItemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each tag gets its own layout and holder class, and RecyclerView reuses a holder only for
        // rows of the same tag.
        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.layout_my_amount_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.layout_my_amount_item, parent, false);
                holder = new NormalViewHolder(view);
                break;
            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.layout_my_amount_bottom, parent, false);
                holder = new BottomViewHolder(view);
                break;
            case TYPE_EMPTY:
                view = inflater.inflate(R.layout.layout_my_amount_empty, parent, false);
                holder = new EmptyViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows re-read accountResponse on every bind, and record rows bind their own
        // DepositsWaterResponse; footer and empty rows do no per-bind work because their holders
        // set themselves up in their constructors.
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.initContent();
                break;
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                normalViewHolder.setContent(myItemInfos.get(position).waterResponse);
                break;
            case TYPE_FOOTER:
                BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
                break;
            case TYPE_EMPTY:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
        }
    }

    @Override
    public int getItemCount() {
        return myItemInfos.size();
    }

    /**
     * One row: its view type and, for record rows only, the flow record; header, footer and empty
     * rows carry null.
     */
    public class MyItemInfo {
        int type;
        DepositsWaterResponse waterResponse;

        public MyItemInfo(int type, DepositsWaterResponse waterResponse) {
            this.type = type;
            this.waterResponse = waterResponse;
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView priceTv, tvfreezeprice;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            priceTv = itemView.findViewById(R.id.tv_my_deposit_price);
            tvfreezeprice = itemView.findViewById(R.id.tv_freeze_price);
        }

        /**
         * Fills both amounts from the shared accountResponse, so it must be non-null whenever a
         * header is bound; the frozen amount gets a fixed text prefix.
         */
        private void initContent() {
            UserHelper.getUserResponse();
            priceTv.setText(PriceUtils.showPrice(accountResponse.getAccountUsableAmount()));
            tvfreezeprice.setText("冻结金额：" + PriceUtils.showPrice(accountResponse.getAccountFrozenAmount()));
        }
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopImg,imgMore;
        private TextView amountTv, priceTv, timeTv, tvRemark,tvPriceReman;
        private ConstraintLayout infoView;

        public NormalViewHolder(View itemView) {

            super(itemView);
            shopImg = itemView.findViewById(R.id.img_my_amount);
            amountTv = itemView.findViewById(R.id.tv_my_amount);
            priceTv = itemView.findViewById(R.id.tv_my_amount_price);
            timeTv = itemView.findViewById(R.id.tv_my_amount_time);
            tvRemark = itemView.findViewById(R.id.tv_my_amount_info);
            infoView = itemView.findViewById(R.id.v_my_amount_info);
            imgMore= itemView.findViewById(R.id.img_account_info);
            tvPriceReman=itemView.findViewById(R.id.tv_my_amount_price_reman);
        }

        /**
         * Binds one flow record. getOrderInfo() is dereferenced without a check, so every record
         * must carry order info. Views are recycled, so every view that one record changes has to
         * be reset for the next. This is why imgMore is hidden and the click cleared first.
         */
        private void setContent(DepositsWaterResponse waterResponse) {
            imgMore.setVisibility(View.GONE);
            infoView.setOnClickListener(null);
            // A cover is loaded only when the product info and its cover URL are present and
            // non-empty; otherwise a fixed drawable is set, which also replaces any image left
            // from a recycled row.
            if (waterResponse.getOrderInfo().getProductInfo() != null
                    && waterResponse.getOrderInfo().getProductInfo().getProductCover() != null
                    && !StringUtils.isEmpty(waterResponse.getOrderInfo().getProductInfo().getProductCover())
                    ) {
                LoadImageView.loadImageByUrl(context, shopImg, waterResponse.getOrderInfo().getProductInfo().getProductCover());
            }else {
                shopImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.liushui));
            }
            UserHelper.getUserResponse();
            amountTv.setText(waterResponse.getFlowName());
            String price = PriceUtils.showPrice(waterResponse.getFlowMoney());
            // Sign and colour come from the money direction: a flow whose getFlowMoneyWay() equals
            // WaterEnum.init's value shows "+" in green, and any other shows "-" in black.
            if (waterResponse.getFlowMoneyWay() == WaterEnum.init.getValue()) {
                priceTv.setText("+" + price);
                priceTv.setTextColor(ContextCompat.getColor(context,R.color.btn_end_green));
            } else {
                priceTv.setText("-" + price);
                priceTv.setTextColor(ContextCompat.getColor(context,R.color.btn_end_black));
            }
            String time = TimeUtil.formatDate(waterResponse.getCreateTime(), TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm_ss);
            timeTv.setText(time);
            // Order detail opens only when there is product info and a non-empty order id;
            // otherwise the listener stays cleared from the top of this method.
            if (waterResponse.getOrderInfo().getProductInfo() != null
                    && !StringUtils.isEmpty(waterResponse.getOrderInfo().getOrderId())) {

                infoView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("orderId", waterResponse.getOrderInfo().getOrderId());
                        context.startActivity(intent);
                    }
                });
            }
            // For flow type 6 with a cash-out id, this listener is set after the order-detail one
            // and so replaces it, and the row also shows imgMore and turns the price red,
            // overriding the colour chosen above.
            if (waterResponse.getFlowType() == 6){
                if (!StringUtils.isEmpty(waterResponse.getCashOutId())){
                    imgMore.setVisibility(View.VISIBLE);
                    priceTv.setTextColor(ContextCompat.getColor(context,R.color.btn_end_red));
                    infoView.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            Intent intent=new Intent(context,UserAccountInfoActivity.class);
                            intent.putExtra("cashOutId", waterResponse.getCashOutId());
                            context.startActivity(intent);
                        }
                    });
                }else {
                    imgMore.setVisibility(View.GONE);
                }
            }
            // The remark is shown only when a memo exists, and hidden on a recycled row whose new
            // memo is empty.
            if (!StringUtils.isEmpty(waterResponse.getMemo())) {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(waterResponse.getMemo());
            } else {
                tvRemark.setVisibility(View.GONE);
            }
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Footer holder whose state is decided once, in the constructor, from isEmpty and isMore as
     * they stand when RecyclerView creates it; onBindViewHolder does nothing for footers, so a
     * reused footer keeps that state.
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder {
        private View moreTv;
        private TextView tvRemark;

        public BottomViewHolder(View itemView) {
            super(itemView);
            moreTv = itemView.findViewById(R.id.tv_my_deposit_bottom_more);
            tvRemark=itemView.findViewById(R.id.tv_my_deposit_bottom_remark);
            // The "more" link appears only when records are listed and more than three arrived.
            if (isEmpty) {
                moreTv.setVisibility(View.GONE);
            } else {
                if (isMore) {
                    moreTv.setVisibility(View.VISIBLE);
                } else {
                    moreTv.setVisibility(View.GONE);
                }
            }
            moreTv.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onClickMoreListener.getMore();
                }
            });
            // The app config is read once here, and the policy URL is taken from that object when
            // the remark is tapped.
            APPConfigResponse userResponse = ConfigHelper.getAppConfigResponse();
            tvRemark.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent=new Intent(context,HelpWebActivity.class);
                    intent.putExtra("url",userResponse.getAccountPolicyPageUrl());
                    intent.putExtra("title","账户说明");
                    context.startActivity(intent);
                }
            });
        }
    }
}
