/*
 * Shows a vertical list of filter groups, one row per ProductConditionListResponse, and each row
 * holds a title and a nested grid whose options are drawn by a new ConditionItemAdapter. Callers
 * reset the list with initData and then fill it with appendData, which replaces all rows rather
 * than adding to them. appendData also puts a blank footer row last when initData asked for one,
 * and removeFooter and appendEmptyView then edit that tail. Each row is a MyItemInfo pairing a
 * view type with its group, so getItemViewType and onBindViewHolder read the same list by
 * position.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.networkapi.response.ProductConditionListResponse;

import java.util.ArrayList;
import java.util.List;

public class ConditionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The type values are distinct bit patterns, so each one can be matched by a switch case. Only
     * TYPE_NORMAL gets an inflated holder in onCreateViewHolder.
     */
    private final int TYPE_HEADER = 0x1 << 12;
    private final int TYPE_NORMAL = 0x1 << 13;
    private final int TYPE_FOOTER = 0x3 << 12;
    private final int TYPE_EMPTY = 0x1 << 14;

    /**
     * needFooter is set by initData and read by appendData. hasFooter tracks whether the last row
     * of itemInfos is currently the footer, so later calls know to strip it first.
     */
    private boolean needFooter = false;
    private boolean hasFooter = false;
    private Context context;
    /**
     * Shared by every NormalViewHolder, and each bind replaces it with that row's new grid
     * manager.
     */
    private GridLayoutManager layoutManager;

    /**
     * Backing list, whose order is the on-screen order and whose size is getItemCount.
     */
    private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

    public ConditionAdapter(Context context){
        this.context = context;
    }

    /**
     * The removal is reported before any data is added, so the RecyclerView never sees stale
     * positions. needFooter only takes effect at the next appendData.
     */
    public void initData(boolean needFooter){
        this.needFooter = needFooter;
        hasFooter = false;
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    public void appendData(List<ProductConditionListResponse> productConditionListResponses){
        int oldCount = itemInfos.size();
        // The footer is stripped first so it is not counted among the data rows. With 5 rows
        // ending in a footer, index 4 is removed and oldCount becomes 4.
        if(hasFooter){
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
        }
        int size = productConditionListResponses.size();
        itemInfos.clear();
        // All remaining old rows are reported as removed before the new ones are inserted, which
        // keeps the notified counts equal to the list's real size.
        notifyItemRangeRemoved(0, oldCount);
        for (int i = 0; i < size; i++){
            itemInfos.add(new MyItemInfo(TYPE_NORMAL,productConditionListResponses.get(i)));
        }
        // The list was rebuilt from index 0, so the new rows are reported as inserted from 0.
        notifyItemRangeInserted(0, size);

        // The footer always sits directly after the data rows, at index size.
        if(needFooter){
            itemInfos.add(new MyItemInfo(TYPE_FOOTER,null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }
    }

    /**
     * This expects a non-empty list whose last row is the footer. On an empty list, remove(-1)
     * throws. hasFooter is cleared afterwards.
     */
    public void removeFooter(){
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A trailing footer is swapped for a single empty-state row. onCreateViewHolder gives
     * TYPE_EMPTY a blank holder.
     */
    public void appendEmptyView(){
        int oldCount = itemInfos.size();
        // The footer is stripped as in appendData, so the empty row lands where the footer was:
        // with 3 data rows plus a footer, it is inserted at index 3.
        if(hasFooter){
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
        }
        itemInfos.add(new MyItemInfo(TYPE_EMPTY,null));
        notifyItemRangeInserted(oldCount, 1);
    }

    private class EmptyItemHolder extends RecyclerView.ViewHolder {
        public EmptyItemHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_NORMAL:
                View v2 = inflater.inflate(R.layout.layout_condition_item, parent, false);
                holder = new NormalViewHolder(v2);
                break;
            case TYPE_FOOTER:
                holder = new FooterViewHolder(new View(parent.getContext()));
                break;
            case TYPE_EMPTY:
                holder = new EmptyItemHolder(new View(parent.getContext()));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Only TYPE_NORMAL rows carry data, so footer and empty rows need no binding.
        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.setContent(itemInfos.get(i).productConditionListResponse);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private ProductConditionListResponse productConditionListResponse;
        private TextView textView;
        private RecyclerView recyclerView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_condiont_item);
            textView = (TextView) itemView.findViewById(R.id.text_condition_item);
            itemView.setOnClickListener(new OnItemClickListener());
        }

        /**
         * Each bind builds a new nested grid and adapter instead of reusing the previous one, so a
         * recycled holder shows only the current group's options.
         */
        public void setContent(ProductConditionListResponse productConditionListResponse) {
            this.productConditionListResponse = productConditionListResponse;

            // A null title clears the text, so a recycled row does not keep the previous group's
            // title.
            if(productConditionListResponse.getConditionTitle() != null){
                textView.setText(productConditionListResponse.getConditionTitle());
            }else{
                textView.setText("");
            }

            // The display type picks the column count: 1 gives 3 columns, 2 gives 4, and any other
            // value falls back to 3.
            if(productConditionListResponse.getDisplayType() == 1){
                layoutManager = new GridLayoutManager(context,3);
            }else if(productConditionListResponse.getDisplayType() == 2){
                layoutManager = new GridLayoutManager(context,4);
            }else{
                layoutManager = new GridLayoutManager(context,3);
            }

            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // The nested adapter gets the group itself so it can read the display and condition
            // types while binding and handling clicks. It is filled before being attached.
            ConditionItemAdapter conditionAdapter = new ConditionItemAdapter(productConditionListResponse.getDisplayType(),context,productConditionListResponse);
            conditionAdapter.appendData(productConditionListResponse.getProductConditionList());
            recyclerView.setAdapter(conditionAdapter);
            conditionAdapter.notifyDataSetChanged();
        }

        private class OnItemClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
            }
        }
    }

    /**
     * One row of the list, where productConditionListResponse is null for footer and empty rows.
     */
    public class MyItemInfo {
        int type;
        ProductConditionListResponse productConditionListResponse;

        public MyItemInfo(int type, ProductConditionListResponse productConditionListResponse) {
            this.type = type;
            this.productConditionListResponse = productConditionListResponse;
        }
    }
}
