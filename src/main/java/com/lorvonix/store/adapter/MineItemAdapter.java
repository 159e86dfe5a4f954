/*
 * Feeds a RecyclerView from a list of MyItemInfo rows, each a view type tag plus an optional
 * MineItem, so a position in the list is the same as the adapter position. initData empties the
 * list and records whether a footer is wanted. appendData then adds normal rows and, when wanted,
 * one footer row kept last. removeFooter and appendEmptyView take that footer off again.
 * getItemViewType reads the stored tag, onCreateViewHolder builds a holder for it, and
 * onBindViewHolder fills normal rows, whose taps go to the OnItemClick set on the adapter.
 */
package com.lorvonix.store.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.mine.itembean.MineItem;
import com.lorvonix.store.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class MineItemAdapter extends RecyclerView.Adapter {

    /**
     * Tags stored in MyItemInfo.type and returned by getItemViewType; onCreateViewHolder and
     * onBindViewHolder switch on them, so each value must stay distinct.
     */
    private final int TYPE_HEADER = 0x00001000;

    private final int TYPE_NORMAL = 0x00002000;

    private final int TYPE_FOOTER = 0x00003000;

    private final int TYPE_EMPTY = 0x00004000;

    /**
     * Set by initData; tells appendData whether to end the list with a footer row.
     */
    private boolean needFooter = false;


    /**
     * True only while the last element of itemInfos is a footer row; appendData, removeFooter and
     * appendEmptyView rely on it before dropping the last element.
     */
    private boolean hasFooter = false;


    private ArrayList<MyItemInfo> itemInfos;

    private Activity activity;

    private OnItemClick onItemClick;
    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public MineItemAdapter(Activity activity) {
        itemInfos = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * 初始化数据源
     */

    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        this.hasFooter = false;
        // The size is read before clear so the notice covers every old row, e.g. 5 rows give
        // notifyItemRangeRemoved(0, 5); hasFooter was reset above because the footer goes with
        // them.
        final int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * 追加数据
     */
    public void appendData(final List<MineItem> mineItems) {
        int oldCount = itemInfos.size();
        // The old footer is removed first so new rows land before it, and oldCount then points at
        // the first new position. Example: 3 rows ending in a footer plus 2 items: the footer
        // leaves position 2, the items go to 2 and 3, and a new footer goes to 4.
        if(hasFooter){
            itemInfos.remove(oldCount-1);//先移除到原先的Footer
            notifyItemRemoved(oldCount-1);
            oldCount -=1;//更新oldCount
        }
        final int size = mineItems.size();
        for (int i = 0; i < size; i++) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, mineItems.get(i)));
        }
        // Each change is announced right after the list changes so the RecyclerView's positions
        // match itemInfos; an empty input announces zero inserted rows.
        notifyItemRangeInserted(oldCount, size);
        if(needFooter){//如果需要footer,追加到最后一个position
            itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size()- 1);
            hasFooter = true;
        }
    }


    /**
     * 移除footer
     */
    public void removeFooter() {
        // Does nothing unless a footer row is currently the last element.
        int oldCount = itemInfos.size();
        if(hasFooter){
            itemInfos.remove(oldCount - 1);//先移除到原先的Footer
            notifyItemRemoved(oldCount - 1);
            hasFooter = false;
        }
    }

    /**
     * Only drops a trailing footer and clears hasFooter; no empty row is added to the list.
     */
    public void appendEmptyView() {
        int oldCount = itemInfos.size();
        if(hasFooter){
            itemInfos.remove(oldCount-1);//先移除到原先的Footer
            notifyItemRemoved(oldCount-1);
            oldCount -=1;//更新oldCount
            hasFooter = false;
        }
    }

    /**
     * Overrides the adapter's view type lookup with the tag stored for that row, which picks the
     * case in onCreateViewHolder.
     */
    public int getItemViewType(int position) {
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                break;
            case TYPE_NORMAL:
                View view = inflater.inflate(R.layout.item_me, parent, false);
                holder = new NormalViewHolder(view);
                break;
            case TYPE_FOOTER:
                holder = new FooterViewHolder(new View(parent.getContext()));
                break;
            case TYPE_EMPTY:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_HEADER:
                break;
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.setContent(itemInfos.get(i).item);
                break;
            case TYPE_FOOTER:
                break;
            case TYPE_EMPTY:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    private class EmptyItemHolder extends RecyclerView.ViewHolder {

        public EmptyItemHolder(View itemView) {
            super(itemView);
        }
    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private ImageView ivIcon;
        public NormalViewHolder(View itemView) {
            super(itemView);
            tvContent=(TextView) itemView.findViewById(R.id.tv_content);
            ivIcon=(ImageView) itemView.findViewById(R.id.iv_icon);
        }

        /**
         * Nothing is set when mineItem is null. Text and icon come from mineContent and mineResId.
         * A click listener is attached only when mineItem.l is not null, and it passes
         * mineItem.type, not the position, to the adapter's OnItemClick, which must be set before
         * a tap. An exception while setting the icon or listener is printed and the row keeps its
         * text.
         */
        public void setContent(final MineItem mineItem) {
            if(mineItem!=null){
                tvContent.setText(mineItem.mineContent);
                try {
                    ivIcon.setImageResource(mineItem.mineResId);
                    if(mineItem.l!=null){
                        itemView.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                onItemClick.itemClick(mineItem.type);
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }

        private class OnItemClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {

            }
        }
    }
    private class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClick {
        /**
         * Called with the tapped MineItem's type value, as passed by setContent.
         */
        void itemClick(int position);
    }

    /**
     * One row: its view type tag and, for normal rows, the MineItem it shows; footer rows hold
     * null.
     */
    public class MyItemInfo {
        int type;
        MineItem item;

        public MyItemInfo(int type, MineItem item) {
            this.type = type;
            this.item = item;
        }
    }
}
