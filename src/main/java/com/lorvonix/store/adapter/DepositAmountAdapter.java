/*
 * Lists DepositAmountDto entries, inflating layout_deposit_count for each and handing the entry at
 * the bound position to the holder's setContent. Every row uses the same holder type, and the row
 * count is the list size.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.networkapi.response.DepositAmountDto;

import java.util.List;

public class DepositAmountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor stores the caller's list directly, so later changes to it show once the
     * caller notifies the adapter.
     */
    private List<DepositAmountDto> amountDtos;
    private WarrantListener warrantListener;

    public WarrantListener getWarrantListener() {
        return warrantListener;
    }

    public void setWarrantListener(WarrantListener warrantListener) {
        this.warrantListener = warrantListener;
    }

    public DepositAmountAdapter(Context context, List<DepositAmountDto> amountDtos) {
        this.amountDtos = amountDtos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_deposit_count, parent, false);
        DepositAmountViewHolder amountViewHolder = new DepositAmountViewHolder(view);
        return amountViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, because onCreateViewHolder creates only DepositAmountViewHolder.
        DepositAmountViewHolder amountViewHolder = (DepositAmountViewHolder) holder;
        DepositAmountDto amountDto = amountDtos.get(position);
        amountViewHolder.setContent(amountDto);
    }

    @Override
    public int getItemCount() {
        return amountDtos.size();
    }

    public class DepositAmountViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private TextView moreTv;
        private TextView infoTv;
        private TextView warrantTv;
        private TextView priceTv;
        private ImageView tagImg;

        public DepositAmountViewHolder(View view) {
            super(view);
        }

        public void setContent(DepositAmountDto amountDto) {
        }
    }

    /**
     * Callback with no arguments, stored through setWarrantListener.
     */
    public interface WarrantListener {
        void warrantClick();
    }


}
