/*
 * Backs a RecyclerView of announcements with a flat list of typed rows: announcement rows, an
 * optional trailing footer and an empty-state row. initData clears the list and fixes whether each
 * page gets a footer. appendData adds a page, moving the footer to the new end, and
 * appendEmptyView adds a single placeholder. getItemViewType hands each entry's stored type to
 * onCreateViewHolder, and only announcement rows are bound to data.
 */
package com.lorvonix.store.adapter.home;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.networkapi.response.AnnouncementResponse;
import com.lorvonix.store.networkapi.response.MessageResponse;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.LoadImageView;

import java.util.ArrayList;

public class AnnounceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored per entry and returned by getItemViewType; no method here adds a header row.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;
    /**
     * Entries in display order; while hasFooter is true, the last one is the footer.
     */
    private ArrayList<MyItemInfo> itemInfos;
    /**
     * needFooter comes from initData; hasFooter records whether a footer currently sits at the
     * end.
     */
    private boolean needFooter = false;
    private boolean hasFooter = false;
    private Context context;

    public AnnounceListAdapter(Context context) {
        this.context = context;
        itemInfos = new ArrayList<>();
    }

    private OnClickItemListener onClickItemListener;

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onItem(MessageResponse information);
    }

    /**
     * When the list is already empty, oldCount is 0 and the removal notice spans nothing.
     */
    public void initData(boolean _needFooter) {
        needFooter = _needFooter;
        hasFooter = false;
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * With 4 announcements plus a footer and a page of 3: the footer at 4 is removed, rows 4..6
     * are inserted, and the footer returns at 7.
     */
    public void appendData(ArrayList<AnnouncementResponse> list) {
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount = oldCount - 1;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, list.get(i)));
        }
        notifyItemRangeInserted(oldCount, size);

        // The footer is added again after every page while needFooter is set.
        if (needFooter) {
            itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }
    }

    /**
     * Drops the last entry whatever its type; it expects a non-empty list ending in the footer.
     */
    public void removeFooter(){
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }
    /**
     * Takes off a trailing footer first, so the placeholder lands at the footer's position.
     */
    public void appendEmptyView() {
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount = oldCount - 1;
        }
        itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
        notifyItemRangeInserted(oldCount, 1);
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
            case TYPE_HEADER:
                break;
            case TYPE_NORMAL:
                View view = inflater.inflate(R.layout.layout_announce_item, parent, false);
                holder = new NormalViewHolder(view);
                break;
            case TYPE_FOOTER:
                // The footer and empty rows use an anonymous holder around a bare View, since
                // RecyclerView.ViewHolder is abstract.
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {};
                break;
            case TYPE_EMPTY:
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {};
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Uses the holder's view type, so only announcement rows read a response from itemInfos.
        switch (viewHolder.getItemViewType()) {
            case TYPE_HEADER:
                break;
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                AnnouncementResponse announcementResponse = itemInfos.get(position).response;
                normalViewHolder.setContent(announcementResponse);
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

    /**
     * The response stays null for footer and empty rows.
     */
    public class MyItemInfo {
        int type;
        AnnouncementResponse response;

        public MyItemInfo(int type, AnnouncementResponse response) {
            this.type = type;
            this.response = response;
        }
    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView timeTv;
        private TextView msgContentTv;
        private CardView msgView;
        private ImageView imgMsg;

        public NormalViewHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.msg_time);
            msgContentTv = itemView.findViewById(R.id.msg_content);
            msgView = itemView.findViewById(R.id.msg_view);
            imgMsg = itemView.findViewById(R.id.img_msg);
        }

        /**
         * Shows the start time, the content and the icon; visibility is reset on every bind so
         * recycled holders show the image.
         */
        public void setContent(AnnouncementResponse response) {
            String time = TimeUtil.formatDate(response.getStartTime(), TimeConstant.TimeFormat.TextYYYY);
            timeTv.setText(time);
            msgContentTv.setText(response.getContent());
            imgMsg.setVisibility(View.VISIBLE);
            LoadImageView.loadImageByUrl(context, imgMsg,  response.getIcon());
        }
    }
}
