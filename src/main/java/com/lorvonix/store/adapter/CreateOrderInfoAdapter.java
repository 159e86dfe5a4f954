/*
 * Lists order-confirmation parameter sections, one row per section, each holding a nested vertical
 * list whose KeyValueAdapter shows that section's param items. The section list is held by
 * reference, and getItemCount reads its size. Every bind hides the title and divider view but
 * still sets the title text. A new layout manager and inner adapter are built on each bind,
 * because a recycled row may show a different section.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;

import java.util.List;

public class CreateOrderInfoAdapter extends RecyclerView.Adapter<CreateOrderInfoAdapter.OrderInfoItemViewHolder> {

    private Context context;
    private List<OrderConfirmV2Response.OrderConfirmParamSection> orderParamSections;

    public CreateOrderInfoAdapter(Context context, List<OrderConfirmV2Response.OrderConfirmParamSection> orderParamSections) {
        this.context = context;
        this.orderParamSections = orderParamSections;
    }

    @Override
    public OrderInfoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //给ViewHolder设置布局文件
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.create_order_info_item, parent, false);
        OrderInfoItemViewHolder holder = new OrderInfoItemViewHolder(v);
        return holder;
    }


    @Override
    public void onBindViewHolder(OrderInfoItemViewHolder holder, int position) {
        // Each position maps to one section.
        OrderConfirmV2Response.OrderConfirmParamSection orderParamSection = orderParamSections.get(position);
        // Both views are hidden on every bind, so recycled rows cannot show a title or divider
        // left over from an earlier bind.
        holder.orderInfoTitle.setVisibility(View.GONE);
        holder.partView.setVisibility(View.GONE);
        holder.orderInfoTitle.setText(orderParamSection.getSectionName());
        // Each nested RecyclerView needs its own LayoutManager instance, since one instance cannot
        // be attached to two RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        KeyValueAdapter adapter = new KeyValueAdapter(orderParamSection.getParamItems());
        holder.orderInfoDetailView.setLayoutManager(linearLayoutManager);
        holder.orderInfoDetailView.setAdapter(adapter);

    }

    @Override
    public int getItemCount() {
        return orderParamSections.size();
    }


    /**
     * Looks up the title, nested list and divider views once per holder.
     */
    class OrderInfoItemViewHolder extends RecyclerView.ViewHolder {
        private TextView orderInfoTitle;
        private RecyclerView orderInfoDetailView;
        private View partView;

        public OrderInfoItemViewHolder(View itemView) {
            super(itemView);
            orderInfoTitle = (TextView) itemView.findViewById(R.id.order_item_title);
            orderInfoDetailView = (RecyclerView) itemView.findViewById(R.id.order_item_detail);
            partView = itemView.findViewById(R.id.order_item_part);
        }
    }

}
