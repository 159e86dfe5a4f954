/*
 * Feeds a RecyclerView from MyItemInfo rows, each a view type tag with an optional
 * TopicContentFactory. initData clears the rows and records whether a footer is wanted. appendData
 * adds normal rows and then a footer row when wanted. removeFooter takes the last row off, and
 * appendEmptyView replaces a trailing footer with one empty row. Normal rows inflate
 * layout_article_ietm, while footer and empty rows wrap a bare View.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.store.R;
import com.lorvonix.store.networkapi.response.TopicContentFactory;
import com.lorvonix.store.presenter.homepage.impl.ModuleListPresenter;

import java.util.ArrayList;
import java.util.List;

public class ModuleBrandAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_HEADER = 0x00001000;

    private final int TYPE_NORMAL = 0x00002000;

    private final int TYPE_FOOTER = 0x00003000;

    private final int TYPE_EMPTY = 0x00004000;

    /**
     * Set by initData; tells appendData whether to add a footer row after the new rows.
     */
    private boolean needFooter = false;


    /**
     * True after appendData adds a footer; appendData and appendEmptyView then drop the last row
     * before adding more.
     */
    private boolean hasFooter = false;


    private Context context;


    private ModuleListPresenter presenter;

    private ArrayList<ModuleBrandAdapter.MyItemInfo> itemInfos;



    public ModuleBrandAdapter(Context context, ModuleListPresenter moduleListPresenter) {
        this.presenter = moduleListPresenter;
        this.context = context;
        itemInfos = new ArrayList<>();
    }

    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        this.hasFooter = false;
        // Size read before clear so the notice removes every old row; hasFooter was reset because
        // the footer is gone too.
        final int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    public void appendData(final List<TopicContentFactory> topicContentFactories) {
        int oldCount = itemInfos.size();
        // Example: 4 rows ending in a footer plus 3 items: the footer leaves position 3, the items
        // go to 3 to 5, and with needFooter a new footer goes to 6.
        if(hasFooter){
            itemInfos.remove(oldCount-1);//先移除到原先的Footer
            notifyItemRemoved(oldCount-1);
            oldCount -=1;//更新oldCount
        }
        final int size = topicContentFactories.size();
        for (int i = 0; i < size; i++) {
            itemInfos.add(new ModuleBrandAdapter.MyItemInfo(TYPE_NORMAL, topicContentFactories.get(i)));
        }
        notifyItemRangeInserted(oldCount, size);
        if(needFooter){
            itemInfos.add(new ModuleBrandAdapter.MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size()- 1);
            hasFooter = true;
        }
    }



    /**
     * 移除footer
     */
    public void removeFooter() {
        // Removes whatever row is last and clears hasFooter, so call it only while a footer is
        // last; on an empty list remove(-1) throws an IndexOutOfBoundsException.
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);//先移除到原先的Footer
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }

    /**
     * 追加空视图
     */
    public void appendEmptyView() {
        // Swaps a trailing footer for one TYPE_EMPTY row at the end: with 4 rows ending in a
        // footer, the footer leaves position 3 and the empty row is inserted at 3.
        int oldCount = itemInfos.size();
        if(hasFooter){
            itemInfos.remove(oldCount-1);//先移除到原先的Footer
            notifyItemRemoved(oldCount-1);
            oldCount -=1;//更新oldCount
        }
        itemInfos.add(new ModuleBrandAdapter.MyItemInfo(TYPE_EMPTY, null));
        notifyItemRangeInserted(oldCount, 1);
    }

    public int getItemViewType(int position) {
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                break;
            case TYPE_NORMAL:
                View view = inflater.inflate(R.layout.layout_article_ietm, parent, false);
                holder = new NormalViewHolder(view);
                break;
            case TYPE_FOOTER:
            // Footer and empty rows share this case and get a NormalViewHolder around a plain
            // View, so they show nothing.
            case TYPE_EMPTY:
                holder = new NormalViewHolder(new View(parent.getContext()));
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
                // Hands the row's TopicContentFactory to the holder; footer and empty rows are
                // skipped.
                normalViewHolder.setContent(itemInfos.get(i).topicContentFactory);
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

    private class NormalViewHolder extends RecyclerView.ViewHolder {
        public NormalViewHolder(View itemView) {
            super(itemView);
        }

        public void setContent(final TopicContentFactory topicContentFactory) {

        }
    }
    /**
     * One row: its view type tag and, for normal rows, the TopicContentFactory; footer and empty
     * rows hold null.
     */
    public class MyItemInfo {
        int type;
        TopicContentFactory topicContentFactory;

        public MyItemInfo(int type, TopicContentFactory topicContentFactory) {
            this.type = type;
            this.topicContentFactory = topicContentFactory;
        }
    }
}
