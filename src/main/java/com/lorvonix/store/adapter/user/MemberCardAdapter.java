/*
 * Renders card-rights entries as rows, each with an icon, a name and a description. The
 * constructor keeps the given list, and onCreateViewHolder inflates one item layout per row.
 * onBindViewHolder hands the entry at that position to the holder's initView, which loads the icon
 * from its URL and fills both texts. The list is read directly for the count and for each bind,
 * with no copy, filtering or click handling.
 */
package com.lorvonix.store.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.networkapi.response.UserCardRightsResponse;
import com.lorvonix.store.view.LoadImageView;

import java.util.List;

public class MemberCardAdapter extends RecyclerView.Adapter<MemberCardAdapter.MemberCardViewHolder> {

    class MemberCardViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private ImageView imgIcon;
        private TextView tvTitle;
        private TextView tvInfo;

        public MemberCardViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            tvTitle = (TextView) itemView.findViewById(R.id.tv_member_card_info_title);
            tvInfo = (TextView) itemView.findViewById(R.id.tv_member_card_info_context);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_member_card_info);
        }

        /**
         * Every view is written on each bind, so a recycled holder keeps nothing from the entry it
         * showed before.
         */
        public void initView(UserCardRightsResponse userCardRightsResponse) {
            LoadImageView.loadImageByUrl(context, imgIcon, userCardRightsResponse.getRightsIcon());
            tvTitle.setText(userCardRightsResponse.getRightsName());
            tvInfo.setText(userCardRightsResponse.getRightsDesc());
        }

    }

    /**
     * This is the same list object the caller passed in, and its size is the row count at each
     * call.
     */
    private List<UserCardRightsResponse> userCardRightsResponses;

    public MemberCardAdapter(List<UserCardRightsResponse> userCardRightsResponses) {
        this.userCardRightsResponses = userCardRightsResponses;
    }

    @Override
    public MemberCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_member_card_info_item, parent, false);
        return new MemberCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberCardViewHolder holder, int position) {
        holder.initView(userCardRightsResponses.get(position));
    }

    @Override
    public int getItemCount() {
        return userCardRightsResponses.size();
    }
}
