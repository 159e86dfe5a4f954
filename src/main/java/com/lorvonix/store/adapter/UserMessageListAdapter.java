/*
 * Backs a RecyclerView of user messages with a flat list of typed rows: message rows, an optional
 * trailing footer row and an empty-state row. Callers reset the list with initData, which fixes
 * whether later pages get a footer, then add pages with appendData, or call appendEmptyView when
 * there is nothing to show. The item type on each entry decides which holder onCreateViewHolder
 * builds. Only message rows are bound to data; the footer and empty rows are blank views.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.enums.MessageTypeEnum;
import com.lorvonix.store.networkapi.response.MessageResponse;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.LoadImageView;

import java.util.ArrayList;

public class UserMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These codes are stored in each MyItemInfo and returned by getItemViewType, so they must stay
     * distinct; no method here adds a header row.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;
    /**
     * One entry per adapter position, in display order; while hasFooter is true, the last entry is
     * the footer.
     */
    private ArrayList<MyItemInfo> itemInfos;
    /**
     * Set by initData; tells appendData whether to end the list with a footer after each page.
     */
    private boolean needFooter = false;
    /**
     * Tracks whether the last entry is a footer, so that it can be taken off before more rows are
     * added after it.
     */
    private boolean hasFooter = false;
    private Context context;

    public UserMessageListAdapter(Context context) {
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
     * With an empty list, oldCount is 0 and the removal notice covers no positions.
     */
    public void initData(boolean _needFooter) {
        needFooter = _needFooter;
        hasFooter = false;
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * For example, 10 messages plus a footer (11 entries) and a page of 5: the footer at 10 is
     * removed, the messages fill 10..14, and a new footer goes in at 15, giving 16 entries.
     */
    public void appendData(ArrayList<MessageResponse> list) {
        int oldCount = itemInfos.size();
        // The footer comes off first so new messages follow the earlier ones, not the footer.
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

        if (needFooter) {
            itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }
    }

    /**
     * Removes whatever entry is last, so call it only while a footer is at the end of a non-empty
     * list.
     */
    public void removeFooter(){
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }
    /**
     * A trailing footer is taken off first, so the placeholder sits where the footer was.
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
                View view = inflater.inflate(R.layout.layout_msg_item, parent, false);
                holder = new NormalViewHolder(view);
                break;
            case TYPE_FOOTER:
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass wrapping
                // a bare View.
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
        // Switches on the holder's own view type; only message rows carry a response to bind.
        switch (viewHolder.getItemViewType()) {
            case TYPE_HEADER:
                break;
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                MessageResponse messageResponse = itemInfos.get(position).response;
                normalViewHolder.setContent(messageResponse);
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
     * Pairs a row type with its message; the response is null for footer and empty rows.
     */
    public class MyItemInfo {
        int type;
        MessageResponse response;

        public MyItemInfo(int type, MessageResponse response) {
            this.type = type;
            this.response = response;
        }
    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView timeTv;
        private TextView msgTitleTv;
        private TextView msgContentTv;
        private ConstraintLayout msgView;
        private ImageView imgMsg;

        public NormalViewHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.msg_time);
            msgTitleTv = itemView.findViewById(R.id.msg_title);
            msgContentTv = itemView.findViewById(R.id.msg_content);
            msgView = itemView.findViewById(R.id.msg_view);
            imgMsg = itemView.findViewById(R.id.img_msg);
        }

        /**
         * Called on every bind, so it must overwrite every field a recycled holder may still show
         * from an earlier message.
         */
        public void setContent(MessageResponse response) {
            String time = TimeUtil.formatDate(response.getCreateTime(), TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm);
            timeTv.setText(time);
            msgTitleTv.setText(response.getTitle());
            msgContentTv.setText(response.getContent());
            // The listener is replaced on each bind, so a recycled holder reports the message it
            // now shows.
            msgView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View view) {
                    onClickItemListener.onItem(response);
                }
            });
            // Both branches set visibility because a recycled holder may keep GONE from an earlier
            // message.
            if (response.getMessageNotifyType() == MessageTypeEnum.EXPRESS.getValue()) {
                imgMsg.setVisibility(View.GONE);
            } else {
                imgMsg.setVisibility(View.VISIBLE);
                LoadImageView.loadImageByUrl(context, imgMsg, response.getCoverImageURL());
            }
        }
    }
}
