/*
 * Shows an order's parameter sections as cards, each with the section name as its title and one
 * key-value LinnerText line per parameter. The section list given to the constructor is kept by
 * reference and drives both the item count and each bind.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.networkapi.response.OrderDetailResponse;
import com.lorvonix.store.networkapi.response.ParamItem;
import com.lorvonix.store.widget.LinnerText;

import java.util.List;

public class OrderInfoAdapter extends RecyclerView.Adapter<OrderInfoAdapter.OrderInfoItemViewHolder> {
    private List<OrderDetailResponse.OrderParamSection> orderParamSections;
    private Context context;
    public OrderInfoAdapter(Context context,List<OrderDetailResponse.OrderParamSection> orderParamSections){
        this.context=context;
        this.orderParamSections=orderParamSections;
    }
    @Override
    public OrderInfoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_info_item, parent, false);
        OrderInfoItemViewHolder holder = new OrderInfoItemViewHolder(v);
        return holder;
    }

    /**
     * Binding rebuilds the card's detail lines in the order getParamItems() returns them, so a
     * section with N items gets exactly N LinnerText children.
     */
    @Override
    public void onBindViewHolder(OrderInfoItemViewHolder holder, int position) {
        OrderDetailResponse.OrderParamSection orderParamSection=orderParamSections.get(position);
        holder.orderInfoTitle.setText(orderParamSection.getSectionName());
        // A LinnerText is added for every parameter each time the card is bound. Child views left
        // in the container from an earlier bind are removed first.
        holder.orderInfoDetailView.removeAllViews();
        for (ParamItem paramItem:orderParamSection.getParamItems()){
            LinnerText linnerText=new LinnerText(context,paramItem.getParamKey(),paramItem.getParamValue());
            holder.orderInfoDetailView.addView(linnerText);
        }
    }

    @Override
    public int getItemCount() {
        // One card per section, counted from the held list at each call, so changes to that list
        // show after a notify call.
        return orderParamSections.size();
    }

    /**
     * Holds the title view and the LinearLayout that receives the generated parameter lines.
     */
    class OrderInfoItemViewHolder extends RecyclerView.ViewHolder {
        private TextView orderInfoTitle;
        private LinearLayout orderInfoDetailView;

        public OrderInfoItemViewHolder(View itemView) {
            super(itemView);
            orderInfoTitle=itemView.findViewById(R.id.order_item_title);
            orderInfoDetailView=itemView.findViewById(R.id.order_item_detail);
        }
    }

}
