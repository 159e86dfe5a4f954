/*
 * Lists deposit flow records in a single view type, growing page by page: initData empties the
 * list, and appenData adds records at the end with a matching range-insert notification. Each row
 * shows the record's cover, name, signed amount and time, and tapping the image opens that
 * record's order detail.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.order.OrderDetailActivity;
import com.lorvonix.store.baselib.enums.WaterEnum;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.DepositsWaterResponse;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MyDepositAmountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The only view type; onCreateViewHolder and onBindViewHolder act on this tag alone.
     */
    private final int TYPE_NORMAL =8192;
    private Context context;
    private List<MyItemInfo> myItemInfos;


    public MyDepositAmountListAdapter(Context context) {
        this.context = context;
        myItemInfos = new ArrayList<>();
    }

    /**
     * Clears all rows and reports their removal, ready for the first page of a fresh load.
     */
    public void initData() {
        int oldCount = myItemInfos.size();
        myItemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * Appends one page without touching earlier rows. For example, with 10 rows present and 10
     * records given, rows 10 to 19 are added and notified as 10 items inserted from position 10.
     * An empty page adds nothing and notifies a zero-length range.
     */
    public void appenData(List<DepositsWaterResponse> amountDtos) {
        int oldCount = myItemInfos.size();
        int size = amountDtos.size();
            for (int i = 0; i < size; i++) {
                myItemInfos.add(new MyItemInfo(TYPE_NORMAL,amountDtos.get(i)));
        }
        notifyItemRangeInserted(oldCount, size);
    }

    @Override
    public int getItemViewType(int position) {
        return myItemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_NORMAL:
                view=inflater.inflate(R.layout.layout_my_amount_item, parent, false);
                holder = new MyDepositAmountListAdapter.NormalViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_NORMAL:
                MyDepositAmountListAdapter.NormalViewHolder normalViewHolder = (MyDepositAmountListAdapter.NormalViewHolder) holder;
                normalViewHolder.setContent(myItemInfos.get(position).waterResponse);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return myItemInfos.size();
    }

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
        private TextView amountTv, priceTv, timeTv,remarkTv;

        public NormalViewHolder(View itemView) {

            super(itemView);
            shopImg = itemView.findViewById(R.id.img_my_amount);
            amountTv = itemView.findViewById(R.id.tv_my_amount);
            priceTv = itemView.findViewById(R.id.tv_my_amount_price);
            timeTv = itemView.findViewById(R.id.tv_my_amount_time);
            remarkTv=itemView.findViewById(R.id.tv_my_amount_info);
        }

        /**
         * getOrderInfo() is dereferenced without a check, so every record must carry order info. A
         * cover is loaded only when product info exists and its cover URL is non-empty. The sign
         * follows the money direction: WaterEnum.init's value gives "+", any other value "-".
         */
        private void setContent(DepositsWaterResponse waterResponse) {
            if (waterResponse.getOrderInfo().getProductInfo() != null
                    && !StringUtils.isEmpty(waterResponse.getOrderInfo().getProductInfo().getProductCover())) {
                Glide.with(context).load(waterResponse.getOrderInfo().getProductInfo().getProductCover()).into(shopImg);
            }
            amountTv.setText(waterResponse.getFlowName());
            String price = PriceUtils.showPrice(waterResponse.getFlowMoney());
            if (waterResponse.getFlowMoneyWay()==WaterEnum.init.getValue()){
                priceTv.setText("+" + price);
            }else {
                priceTv.setText("-" + price);
            }
            String time = TimeUtil.formatDate(waterResponse.getCreateTime(), TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm_ss);
            timeTv.setText(time);

            // The listener sits on the image rather than the whole row and reads the order id at
            // tap time; it is set on every bind, replacing the previous record's listener.
            shopImg.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent=new Intent(context,OrderDetailActivity.class);
                    intent.putExtra("orderId",waterResponse.getOrderInfo().getOrderId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
