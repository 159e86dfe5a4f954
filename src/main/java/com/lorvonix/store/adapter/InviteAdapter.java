/*
 * Feeds a RecyclerView with a flat list of typed rows for an invite screen: one summary header,
 * one row per invited user, and optionally a trailing footer or empty marker. initData resets the
 * list to just the header and stores the summary response. appendData then adds user rows and,
 * when needFooter was set, a footer, while removeFooter and appendEmptyView change the tail. Every
 * change to itemInfos is paired with the matching notify call, so the RecyclerView's positions
 * stay in step with the backing list. The header binds from the stored summary response, so
 * initData must have run with a non-null response before any header is bound.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.mine.InviteActivity;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.networkapi.response.StatisticsInviteUserResponse;
import com.lorvonix.store.networkapi.response.UserInviteListResponse;
import com.lorvonix.store.presenter.user.impl.InvitePresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.LoadImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids. A row's type in itemInfos picks both the layout in onCreateViewHolder and the
     * binding in onBindViewHolder.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;

    private Context context;

    private InviteActivity activity;
    private StatisticsInviteUserResponse inviteUserResponse;

    /**
     * needFooter is set by each initData call and decides whether appendData adds a footer.
     * hasFooter records whether the last row is currently that footer, so the next append or empty
     * marker drops it first.
     */
    private boolean needFooter = false;
    private boolean hasFooter = false;

    /**
     * Backing rows in display order, with the header at index 0 once initData has run.
     */
    private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

    InvitePresenter presenter;

    public InviteAdapter(Context context, InvitePresenter presenter, InviteActivity activity) {
        this.context = context;
        this.presenter = presenter;
        this.activity = activity;
    }

    /**
     * A null response leaves the list, the flags and the stored summary untouched. Otherwise every
     * existing row is removed and reported, then only the header is inserted. For example, with 5
     * rows before, this reports removal of positions 0 to 4 and one insert at 0, leaving a count
     * of 1.
     */
    public void initData(boolean needFooter, StatisticsInviteUserResponse inviteUserResponse) {
        if (inviteUserResponse != null) {
            this.needFooter = needFooter;
            this.inviteUserResponse = inviteUserResponse;
            hasFooter = false;

            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);

            itemInfos.add(new MyItemInfo(TYPE_HEADER, null));
            notifyItemInserted(0);

        }
    }

    /**
     * Drops an existing footer first so new rows follow the last user row. For example, header + 3
     * users + footer (5 rows) shrinks to 4, then 2 new users land at positions 4 and 5, and a
     * footer goes to 6 if needFooter is set.
     */
    public void appendData(List<UserInviteListResponse> userInviteListResponses) {
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
        }
        int size = userInviteListResponses.size();
        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, userInviteListResponses.get(i)));
            }
        }
        // Reported even when size is 0, in which case the range covers no positions.
        notifyItemRangeInserted(oldCount, size);

        if (needFooter) {
            itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }
    }

    /**
     * Takes off the last row and clears hasFooter, so it relies on the footer being that last row
     * when called.
     */
    public void removeFooter() {
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }

    /**
     * Replaces a trailing footer, if present, with an empty-marker row at the end.
     */
    public void appendEmptyView() {
        int oldCount = itemInfos.size();

        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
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
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.layout_invite_head_view, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.layout_invite_item, parent, false);
                holder = new NormalViewHolder(view);
                break;
            case TYPE_FOOTER:
            case TYPE_EMPTY:
                // Footer and empty rows share a holder around a bare View with no content, and
                // onBindViewHolder binds nothing for them.
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;

        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                headerViewHolder.setContent();
                break;
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                // Row data comes from itemInfos at the bound position.
                normalViewHolder.setContent(itemInfos.get(i).userInviteListResponse);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    /**
     * Views for one invited-user row, looked up once at creation so rebinding only sets content.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView headView;
        private TextView userNameTv;
        private TextView createTimeTv;
        private TextView priceTv;


        public NormalViewHolder(View itemView) {
            super(itemView);
            headView = (CircleImageView) itemView.findViewById(R.id.invite_user_head);
            userNameTv = (TextView) itemView.findViewById(R.id.invite_user_name);
            createTimeTv = (TextView) itemView.findViewById(R.id.invite_time);
            priceTv = (TextView) itemView.findViewById(R.id.price);
        }

        /**
         * A null response leaves the views as they were, which on a recycled holder shows the
         * previous row's content.
         */
        public void setContent(UserInviteListResponse response) {
            if (response != null) {
                // The launcher icon fallback replaces any image left from an earlier binding when
                // no portrait URL is given.
                if (response.getPortrait()!=null){
                    LoadImageView.loadImageByUrl(context, headView, response.getPortrait());
                }else {
                    headView.setImageResource(R.mipmap.ic_launcher);
                }

                userNameTv.setText("成功邀请" + response.getNickname());
                createTimeTv.setText(TimeUtil.formatDate(response.getCreateTime(), TimeConstant.TimeFormat.yyyy_MM_dd));
                // Rewards are converted with Double.valueOf, formatted by PriceUtils and prefixed
                // with "+".
                priceTv.setText("+" + PriceUtils.showPrice(Double.valueOf(response.getRewards())));
            }
        }
    }

    /**
     * Binds from the adapter's stored summary response, not from a row's data.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView userNumberTv;
        private TextView usertotalTv;
        private View part;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            userNumberTv = (TextView) itemView.findViewById(R.id.invite_number);
            usertotalTv = (TextView) itemView.findViewById(R.id.invite_total);
            part = itemView.findViewById(R.id.view_part);
        }

        public void setContent() {
            // Shows the invite count followed by a unit suffix, and the total bounty formatted
            // through PriceUtils.
            userNumberTv.setText(inviteUserResponse.getInviteNumCount() + "人");
            usertotalTv.setText(PriceUtils.showPrice(Double.valueOf(inviteUserResponse.getTotalBounty())));
        }
    }

    /**
     * One row of the list. userInviteListResponse is set only for TYPE_NORMAL rows and is null for
     * header, footer and empty rows.
     */
    public class MyItemInfo {
        int type;
        UserInviteListResponse userInviteListResponse;

        public MyItemInfo(int type, UserInviteListResponse userInviteListResponse) {
            this.type = type;
            this.userInviteListResponse = userInviteListResponse;
        }
    }
}
