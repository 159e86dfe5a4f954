/*
 * Shows an account's money flow records as a scrolling list, one row per record. Callers reset the
 * list with initData and then add pages with appenData, and each call keeps the backing list and
 * the adapter notifications in step so rows animate in and out. When a row is bound, its holder
 * reads the record to pick an icon, a signed and colored amount, a time and an optional memo. It
 * also sets a click target that opens either a cash-out detail screen or an order detail screen.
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
import com.lorvonix.store.baselib.enums.AccountFlowEnum;
import com.lorvonix.store.baselib.enums.WaterEnum;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.DepositsWaterResponse;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.LoadImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AccountFlowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used by the holder for image loading, colors and starting screens, since NormalViewHolder is
     * an inner class and reads it directly.
     */
    private Context context;

    private final int TYPE_NORMAL = 0x2000;

    /**
     * Backing list, where a row's adapter position is its index here.
     */
    private List<MyItemInfo> myItemInfos;

    public AccountFlowListAdapter(Context context) {
        this.context = context;

        myItemInfos = new ArrayList<>();
    }

    /**
     * Empties the list and reports all old rows as one removed range, so the view drops them
     * before new pages arrive; on an already empty list it reports a zero-length range.
     */
    public void initData(){
        int oldSize = myItemInfos.size();
        myItemInfos.clear();
        notifyItemRangeRemoved(0,oldSize);
    }

    /**
     * Wraps each record as a TYPE_NORMAL item at the end and announces them as one range starting
     * at the old size. For example, 20 existing rows plus 10 records insert positions 20 to 29,
     * and an empty page adds nothing.
     */
    public void appenData(List<DepositsWaterResponse> waterResponses){
        int oldSize = myItemInfos.size();
        int size = waterResponses.size();
        for (int i=0;i<size;i++){
            myItemInfos.add(new MyItemInfo(TYPE_NORMAL,waterResponses.get(i)));
        }
        notifyItemRangeInserted(oldSize,size);
    }

    @Override
    public int getItemViewType(int position) {
        return myItemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        // appenData only creates TYPE_NORMAL items, so this is the only view type that reaches
        // here.
        switch (viewType) {
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.layout_my_amount_item, parent, false);
                viewHolder = new NormalViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.setContent(myItemInfos.get(position).waterResponse);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return myItemInfos.size();
    }

    /**
     * Pairs a record with its view type so getItemViewType can read the type by position.
     */
    public class MyItemInfo {
        int type;

        DepositsWaterResponse waterResponse;

        public MyItemInfo(int type, DepositsWaterResponse waterResponse) {
            this.type = type;
            this.waterResponse = waterResponse;
        }
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {

        private ImageView shopImg;

        private TextView amountTv;

        private TextView remarkTv;

        private TextView priceTv;

        private TextView timeTv;

        private TextView stateTv;

        private ConstraintLayout infoView;
        private ImageView imgMore;

        private TextView tvWithdrawState;
        private TextView tvPriceReman;

        public NormalViewHolder(View itemView) {
            super(itemView);

            shopImg = itemView.findViewById(R.id.img_my_amount);

            amountTv = itemView.findViewById(R.id.tv_my_amount);

            priceTv = itemView.findViewById(R.id.tv_my_amount_price);

            timeTv = itemView.findViewById(R.id.tv_my_amount_time);

            remarkTv = itemView.findViewById(R.id.tv_my_amount_info);

            stateTv = itemView.findViewById(R.id.tv_my_amount_state);

            infoView = itemView.findViewById(R.id.v_my_amount_info);
            imgMore = itemView.findViewById(R.id.img_account_info);

            tvWithdrawState = itemView.findViewById(R.id.tv_withdraw_state);
            tvPriceReman = itemView.findViewById(R.id.tv_my_amount_price_reman);


        }


        /**
         * 设置内容
         */
        private void setContent(DepositsWaterResponse waterResponse) {
            // The more icon and the click listener start cleared because a recycled holder may
            // carry them from an earlier record; the branches below turn them back on only where
            // they apply.
            imgMore.setVisibility(View.GONE);
            infoView.setOnClickListener(null);
            // The record's order info is read without a check, so it must be present; a missing
            // product or an empty cover falls back to the bundled drawable.
            if (waterResponse.getOrderInfo().getProductInfo() != null && waterResponse.getOrderInfo().getProductInfo().getProductCover() != null && !StringUtils.isEmpty(waterResponse.getOrderInfo().getProductInfo().getProductCover())) {
                LoadImageView.loadImageByUrl(context, shopImg, waterResponse.getOrderInfo().getProductInfo().getProductCover());
            } else {
                shopImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.liushui));
            }




            // The row title is the description AccountFlowEnum gives for the record's flow type.
            AccountFlowEnum accountFlowEnum = AccountFlowEnum.parse(waterResponse.getFlowType());
            amountTv.setText(accountFlowEnum.desc);

            String price = PriceUtils.showPrice(waterResponse.getFlowMoney());

            // Money in the WaterEnum.init direction shows with a plus in green, and any other
            // direction shows with a minus in black. For example, if showPrice gives "12.50" the
            // row reads +12.50 or -12.50.
            if (waterResponse.getFlowMoneyWay() == WaterEnum.init.getValue()) {

                priceTv.setTextColor(ContextCompat.getColor(context, R.color.btn_end_green));
                priceTv.setText("+" + price);

            } else {
                priceTv.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                priceTv.setText("-"+price);
            }

            UserHelper.getUserResponse();
            // Flow type 6 rows that have a cash-out id turn the amount red, show the more icon and
            // open the cash-out detail screen keyed by that id.
            if (waterResponse.getFlowType() == 6 && !StringUtils.isEmpty(waterResponse.getCashOutId())) {
                imgMore.setVisibility(View.VISIBLE);
                priceTv.setTextColor(ContextCompat.getColor(context, R.color.btn_end_red));
                // The listener is set only on some rows; it is cleared at the start of each
                // binding, so a recycled row keeps no click target from an earlier binding.
                infoView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(context, UserAccountInfoActivity.class);
                        intent.putExtra("cashOutId", waterResponse.getCashOutId());
                        context.startActivity(intent);
                    }
                });
            }

            String time = TimeUtil.formatDate(waterResponse.getCreateTime(), TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm_ss);
            timeTv.setText(time);

            // This runs after the cash-out branch. When a row has both a cash-out id and an order
            // id, this listener replaces the earlier one and the click opens the order detail.
            if (waterResponse.getOrderInfo().getProductInfo() != null && !StringUtils.isEmpty(waterResponse.getOrderInfo().getOrderId())) {
                infoView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {

                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("orderId", waterResponse.getOrderInfo().getOrderId());
                        context.startActivity(intent);
                    }
                });
            }

            // The memo line is shown only for a non-empty memo and hidden otherwise, so a recycled
            // row never shows an earlier record's memo.
            remarkTv.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(waterResponse.getMemo())) {
                remarkTv.setVisibility(View.VISIBLE);
                remarkTv.setText(waterResponse.getMemo());

            } else {
                remarkTv.setVisibility(View.GONE);
            }


        }

    }
}
