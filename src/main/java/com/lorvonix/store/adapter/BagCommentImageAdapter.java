/*
 * Shows a list of comment image URLs as thumbnails in a RecyclerView. The URL list is built once
 * in the constructor. Each bind loads one URL with an image-format query appended, then attaches a
 * click listener that carries that row's position. Tapping a thumbnail opens BigChartActivity with
 * the full URL list and the tapped index, so the viewer can start on that picture.
 */
package com.lorvonix.store.adapter;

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

/**
 * 评论图片
 */

public class BagCommentImageAdapter extends RecyclerView.Adapter<BagCommentImageAdapter.BagCommentImageViewHolder> {

    /**
     * Kept as an ArrayList because the same object is passed as the "picList" extra. It is
     * replaced in the constructor.
     */
    private ArrayList<String> images = new ArrayList<>();

    public BagCommentImageAdapter(List<String> list) {
        images = StringUtils.listToArray(list);
    }

    @NonNull
    @Override
    public BagCommentImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comment_image_item, parent, false);
        return new BagCommentImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BagCommentImageViewHolder holder, int position) {
        // Both steps run on every bind, because a recycled holder must take the new row's image
        // and position.
        holder.initView(images.get(position));
        holder.imageClick(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    class BagCommentImageViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private ImageView imgCmment;

        public BagCommentImageViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            imgCmment = itemView.findViewById(R.id.img_comment_show);
        }

        public void initView(String image) {
            //后缀启用类型转换
            final String s = image + "?x-oss-process=image/format,jpg";
            LoadImageView.loadImageByUrl(mContext, imgCmment, s);
        }

        public void imageClick(final int position) {
            imgCmment.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(mContext, BigChartActivity.class);
                    // The viewer receives the tapped index and the stored URL list, which does not
                    // carry the JPG suffix.
                    intent.putExtra("currentPos", position);
                    intent.putExtra("picList", images);
                    // NEW_TASK lets startActivity work when mContext is not an Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
