/*
 * Lists product comments as cards, each with one image and the comment text, from a list handed in
 * at construction. Tapping a card opens BagCommentDetailActivity for that comment, identified by
 * its shareOrderProductId. The adapter keeps the caller's list and never changes it itself, so
 * whoever changes the list must also notify the adapter.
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
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagCommentDetailActivity;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.utils.StringUtils;
import com.lorvonix.store.view.LoadImageView;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

public class HomeCommentAdapter extends RecyclerView.Adapter<HomeCommentAdapter.HomewCommentViewHolder> {

    private List<ProductCommentResponse> productCommentResponses;

    public HomeCommentAdapter(List<ProductCommentResponse> productCommentResponses) {
        this.productCommentResponses = productCommentResponses;
    }

    @NonNull
    @Override
    public HomewCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_comment, parent, false);
        return new HomewCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomewCommentViewHolder holder, int position) {
        ProductCommentResponse productCommentResponse = productCommentResponses.get(position);
        holder.initView(productCommentResponse);
    }

    @Override
    public int getItemCount() {
        return productCommentResponses.size();
    }

    class HomewCommentViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private ImageView imgComment;
        private TextView tvComment;

        public HomewCommentViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            imgComment = itemView.findViewById(R.id.img_comment);
            tvComment = itemView.findViewById(R.id.tv_comment);

        }

        private void initView(ProductCommentResponse productCommentResponse) {

            // The listener is set on every bind, so a recycled view opens the comment now bound to
            // it and not the one it first showed.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(mContext, BagCommentDetailActivity.class);
                    intent.putExtra("shareOrderProductId", productCommentResponse.getShareOrderProductId());
                    // Started through ActivityUtils from the blankj utility library instead of
                    // through the holder's context.
                    ActivityUtils.startActivity(intent);
                }
            });
            // Only the first URL of the parsed image list is shown, so each comment is expected to
            // carry at least one image URL.
            List<String> list = StringUtils.stringToList(productCommentResponse.getImagUrl());
            LoadImageView.loadImageByUrl(mContext, imgComment, list.get(0));
            tvComment.setText(productCommentResponse.getDesc());


        }
    }
}
