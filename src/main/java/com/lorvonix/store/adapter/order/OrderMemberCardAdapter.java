/*
 * Shows a selectable list of member cards on the order screen, one row per UserCardResponse, with
 * the card's banner, its sale price and, when an original price exists, a second price view.
 * initData supplies the list and must run before the list is laid out, because getItemCount reads
 * its size directly. Whether a row looks chosen comes from the card id passed to setSelection,
 * compared with each card's id at bind time. A tap only reports the position and card id to the
 * OnItemClickLitener, so the caller decides the new choice and refreshes the rows.
 */
package com.lorvonix.store.adapter.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.networkapi.response.UserCardResponse;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.PriceHideView;

import java.util.List;

public class OrderMemberCardAdapter extends RecyclerView.Adapter<OrderMemberCardAdapter.OrderMemberCardViewHolder> {

    private int selected = -1;
    private Context context;
    /**
     * Card id of the chosen card; a row is drawn as chosen when its card id equals this value,
     * whatever its position.
     */
    private String currentChoosedUserCardId;
    private List<UserCardResponse> userCardResponses;
    private OnItemClickLitener onItemClickLitener;

    public OnItemClickLitener getOnItemClickLitener() {
        return onItemClickLitener;
    }

    /**
     * Stores the new choice but sends no change notification, so rows already on screen keep their
     * old marks until they are bound again.
     */
    public void setSelection(int position,String currentChoosedUserCardId) {
        selected = position;
        this.currentChoosedUserCardId =currentChoosedUserCardId;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }


    public interface OnItemClickLitener {
        /**
         * Receives the tapped row's adapter position and that row's card id.
         */
        void onClickType(int position,String cardId);
    }


    public void initData(List<UserCardResponse> userCardResponses) {
        this.userCardResponses = userCardResponses;
    }

    @NonNull
    @Override
    public OrderMemberCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured here because the image loader in onBindViewHolder needs a Context and only this
        // method receives the parent.
        this.context=parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_member_card, parent, false);
        return new OrderMemberCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderMemberCardViewHolder viewHolder, int i) {
        final int position = i;
        UserCardResponse userCardResponse =userCardResponses.get(position);
        LoadImageView.loadImageByUrl(context, viewHolder.imgCardBg,userCardResponse.getSmallBanner());
        // Both outcomes set the mark and the selected state on every bind, so a recycled row that
        // was chosen before gets the unselected look back.
        if(userCardResponse.getCardId().equals(currentChoosedUserCardId)){
            viewHolder.imgSelectCardTag.setImageResource(R.drawable.order_selected);
            viewHolder.itemView.setSelected(true);
        }else{
            viewHolder.imgSelectCardTag.setImageResource(R.drawable.order_unselect);
            viewHolder.itemView.setSelected(false);
        }
        // The listener is attached at bind time, so it must be set before rows are bound; rows
        // bound earlier get no click handler.
        if (onItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickLitener.onClickType(position,userCardResponse.getCardId());
                }
            });
        }
       // Example: an originalPrice of 0 hides the extra price view with GONE, so it takes no
       // space; any positive value shows it with that price. The sale price is shown in both
       // cases.
       if(userCardResponse.getOriginalPrice()>0){
           viewHolder.priceHideView.setVisibility(View.VISIBLE);
           viewHolder.priceHideView.setPrice(PriceUtils.showPrice(userCardResponse.getOriginalPrice()));
           viewHolder.tvMemberPrice.setText(PriceUtils.showPrice(userCardResponse.getSalePrice()));
       }else{
           viewHolder.priceHideView.setVisibility(View.GONE);
           viewHolder.tvMemberPrice.setText(PriceUtils.showPrice(userCardResponse.getSalePrice()));
       }
    }

    @Override
    public int getItemCount() {
        return userCardResponses.size();
    }


    class OrderMemberCardViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgCardBg;
        private ImageView imgSelectCardTag;
        private TextView tvMemberPrice;
        private PriceHideView priceHideView;

        public OrderMemberCardViewHolder(View itemView) {
            super(itemView);
            imgCardBg = itemView.findViewById(R.id.img_card_bg);
            imgSelectCardTag = itemView.findViewById(R.id.img_select_card_tag);
            tvMemberPrice = itemView.findViewById(R.id.tv_member_price);
            priceHideView= itemView.findViewById(R.id.tv_member_hide);

        }
    }

}
