/*
 * Shows brand list entries as tappable text rows in a RecyclerView, reading from the list given to
 * the constructor and reporting a tapped entry's type to an OnLetterClickListener. The Context is
 * taken from the parent in onCreateViewHolder and used later, during binding, to colour the text.
 * The listener must be set before any row is tapped.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.networkapi.response.BrandListResponseDto;

import java.util.List;

public class BrandLetterAdapter extends RecyclerView.Adapter<BrandLetterAdapter.LetterViewHolder> {

    /**
     * Held as given, not copied, so changes the caller makes to it show up after the next notify.
     */
    private List<BrandListResponseDto> dataAllList;
    private Context context;
    private OnLetterClickListener onLetterClickListener;

    public OnLetterClickListener getOnLetterClickListener() {
        return onLetterClickListener;
    }

    public void setOnLetterClickListener(OnLetterClickListener onLetterClickListener) {
        this.onLetterClickListener = onLetterClickListener;
    }

    public BrandLetterAdapter(List<BrandListResponseDto> dataAllList) {
        this.dataAllList = dataAllList;
    }

    @Override
    public LetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached here because the holders read it for the text colour when binding.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_text_view, parent, false);
        LetterViewHolder holder = new LetterViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(LetterViewHolder holder, int position) {
        BrandListResponseDto brandListResponseDto = dataAllList.get(position);
        holder.setContent(brandListResponseDto);
    }

    @Override
    public int getItemCount() {
        return this.dataAllList.size();
    }

    public class LetterViewHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public LetterViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.item_text);
        }

        /**
         * Each bind sets a fresh click listener that captures this entry, so a recycled row
         * reports the type of the entry it now shows.
         */
        public void setContent(BrandListResponseDto brandListResponseDto) {
            text.setText(brandListResponseDto.getName());
            text.setTextColor(ContextCompat.getColor(context, R.color.UIColor));
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLetterClickListener.onClick(brandListResponseDto.getType());
                }
            });
        }
    }

    /**
     * Receives the type value of the tapped brand entry.
     */
    public interface OnLetterClickListener {
        void onClick(int type);
    }
}
