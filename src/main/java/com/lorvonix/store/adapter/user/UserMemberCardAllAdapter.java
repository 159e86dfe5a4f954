/*
 * Shows member card backgrounds in a list in which at most one position is marked as selected. The
 * caller loads the cards with initData, sets the selected position with setSelection, and receives
 * taps through OnItemClickListener as the tapped position. A tap does not change the selection
 * inside the adapter. Binding compares each position with the stored selection to show the check
 * image and set the row's selected state.
 */
package com.lorvonix.store.adapter.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.lorvonix.store.networkapi.response.UserCardResponse;
import com.lorvonix.store.view.LoadImageView;

import java.util.List;

public class UserMemberCardAllAdapter extends RecyclerView.Adapter<UserMemberCardAllAdapter.UserMemberCardAllViewHolder> {

    class UserMemberCardAllViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgCard;
        private ImageView imgCardSelected;

        public UserMemberCardAllViewHolder(View itemView) {
            super(itemView);
            imgCard = (ImageView) itemView.findViewById(R.id.img_card_info);
            imgCardSelected = (ImageView) itemView.findViewById(R.id.img_user_card_selected);
        }
    }

    public interface OnItemClickListener {
        void onClickType(int position);
    }

    private OnItemClickListener mOnItemClickListener;
    private List<UserCardResponse> userCardResponses;
    /**
     * The value -1 matches no position, so every row starts unselected.
     */
    private int selected = -1;
    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void initData(List<UserCardResponse> userCardResponses) {
        this.userCardResponses = userCardResponses;
    }

    public void setSelection(int position) {
        selected = position;
        // A full refresh rebinds every row, so the row selected before loses its mark and the new
        // row gains it.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserMemberCardAllAdapter.UserMemberCardAllViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept from the parent so that onBindViewHolder can load images with it.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_card_info_all, parent, false);
        return new UserMemberCardAllAdapter.UserMemberCardAllViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserMemberCardAllAdapter.UserMemberCardAllViewHolder holder, int position) {

        LoadImageView.loadImageByUrl(mContext, holder.imgCard, userCardResponses.get(position).getBackgroundImage());

        if (selected == position) {
            holder.imgCardSelected.setVisibility(View.VISIBLE);
            holder.itemView.setSelected(true);
        } else {
            holder.imgCardSelected.setVisibility(View.GONE);
            holder.itemView.setSelected(false);
        }
        // The listener is attached only if one was set before this bind. The click reports the
        // position captured when the row was bound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClickType(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return userCardResponses.size();
    }
}
