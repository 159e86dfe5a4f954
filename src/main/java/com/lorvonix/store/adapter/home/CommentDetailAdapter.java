/*
 * Shows a comment's images, one per row, loaded from URL strings. Tapping an image opens
 * BigChartActivity with the full URL list and the tapped index so the viewer can start at that
 * picture. The constructor converts the incoming list with StringUtils.listToArray, which supplies
 * the ArrayList passed as an extra.
 */
package com.lorvonix.store.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BigChartActivity;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.utils.StringUtils;
import com.lorvonix.store.view.LoadImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailAdapter extends RecyclerView.Adapter<CommentDetailAdapter.CommentDetailViewHolder> {

    /**
     * The initial empty list is replaced by the constructor's converted list.
     */
    private ArrayList<String> images = new ArrayList<>();


    public CommentDetailAdapter(List<String> list) {
        images = StringUtils.listToArray(list);
    }

    @NonNull
    @Override
    public CommentDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comment_detail, parent, false);
        return new CommentDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentDetailViewHolder holder, int position) {
        holder.initView(images.get(position));
        // The click listener is reset on every bind so that the captured position always matches
        // the row now shown.
        holder.imageClick(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    class CommentDetailViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private ImageView imageView;

        public CommentDetailViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            imageView = itemView.findViewById(R.id.img_comment_info);
        }

        private void initView(String imageurl) {
            LoadImageView.loadImageByUrl(mContext, imageView, imageurl);
        }

        public void imageClick(final int position) {
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(mContext,BigChartActivity.class);
                    intent.putExtra("currentPos",position);
                    // The whole list is sent along with the index, so the viewer can page across
                    // all images, not only the tapped one.
                    intent.putExtra("picList",images);
                    // NEW_TASK lets the start succeed even when the item view's context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
