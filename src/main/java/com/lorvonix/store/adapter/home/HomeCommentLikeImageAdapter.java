/*
 * Shows a horizontal row of comment images, one for each URL in the list given at construction;
 * HomeCollectLikeAdapter creates one of these for each comment it binds. The list is kept as
 * given, and each bind loads the URL at that position into the image view.
 */
package com.lorvonix.store.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.lorvonix.store.view.LoadImageView;

import java.util.List;

public class HomeCommentLikeImageAdapter extends RecyclerView.Adapter<HomeCommentLikeImageAdapter.HomeCommentLikeImageViewHolder> {

    private List<String> list;

    public HomeCommentLikeImageAdapter(List<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public HomeCommentLikeImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_comment_like_image, parent, false);
        return new HomeCommentLikeImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCommentLikeImageViewHolder holder, int position) {
        holder.iniView(list.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, so an empty list shows no images.
        return list.size();
    }

    class HomeCommentLikeImageViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private ImageView imgComment;

        public HomeCommentLikeImageViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            imgComment = itemView.findViewById(R.id.img_home_comment_like);
        }

        private void iniView(String str) {
            // Uses the loader overload without the extra boolean that HomeArticleTopicAdapter
            // passes.
            LoadImageView.loadImageByUrl(mContext, imgComment, str);
        }
    }
}
