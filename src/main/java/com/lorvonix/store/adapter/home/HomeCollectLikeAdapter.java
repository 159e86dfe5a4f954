/*
 * Holds a growing list of product comments, each shown with its text, like count, a horizontal
 * strip of images and a share button. Pages arrive through appendData, which either replaces the
 * list or adds to its end. Each change is reported with a range notification so RecyclerView can
 * update only the affected rows. A share tap is passed to the listener set by setLikeShareOnClick,
 * and each row builds its own nested image adapter on bind.
 */
package com.lorvonix.store.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HomeCollectLikeAdapter extends RecyclerView.Adapter<HomeCollectLikeAdapter.HomeCollectLiskeViewHolder> {

    /**
     * Owned by the adapter; filled only through appendData and emptied by initData or by a
     * replacing append.
     */
    private List<ProductCommentResponse> productCommentResponses = new ArrayList<>();
    /**
     * Receives share taps; the click handler calls it directly, so it must be set before any share
     * button is tapped.
     */
    private CommentLikeShareOnClick likeShareOnClick;

    public HomeCollectLikeAdapter() {
    }

    public interface CommentLikeShareOnClick{
        void onClickShare(ProductCommentResponse productCommentResponse);
    }

    public CommentLikeShareOnClick getLikeShareOnClick() {
        return likeShareOnClick;
    }

    public void setLikeShareOnClick(CommentLikeShareOnClick likeShareOnClick) {
        this.likeShareOnClick = likeShareOnClick;
    }

    /**
     * Empties the list whatever the flag is. The removed range starts at 0 and spans the old size,
     * so 8 rows are reported as positions 0 to 7 removed.
     */
    public void initData(boolean boo) {
        int size = productCommentResponses.size();
        productCommentResponses.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * 初始化数据的时候需要清除数据
     */
    public void appendData(boolean boo,List<ProductCommentResponse> list) {
        if (boo) {
            int oldSize = productCommentResponses.size();
            productCommentResponses.clear();
            notifyItemRangeRemoved(0, oldSize);
            int size = list.size();
            // addAll returns false for an empty list, so no insert is reported. In the replace
            // branch, any earlier rows are reported as removed before the new rows are added.
            if (productCommentResponses.addAll(list)) {
                notifyItemRangeInserted(0, size);
            }

        } else {
            // The insert position is the old size, so appending 5 items to 10 reports positions 10
            // to 14 as inserted.
            int observerPosition = productCommentResponses.size();
            int size = list.size();
            if (productCommentResponses.addAll(list)) {
                notifyItemRangeInserted(observerPosition, size);
            }
        }
    }

    @NonNull
    @Override
    public HomeCollectLiskeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_collect_like, parent, false);
        return new HomeCollectLiskeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCollectLiskeViewHolder holder, int position) {
        ProductCommentResponse productCommentResponse = productCommentResponses.get(position);
        holder.initView(productCommentResponse);
    }

    @Override
    public int getItemCount() {
        return productCommentResponses.size();
    }

    class HomeCollectLiskeViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private TextView tvCommentInfo;
        private TextView tvNum,tvShare;
        private RecyclerView recyclerView;

        public HomeCollectLiskeViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            tvCommentInfo = itemView.findViewById(R.id.tv_comment_like_info);
            tvNum = itemView.findViewById(R.id.tv_comment_like_num);
            recyclerView = itemView.findViewById(R.id.rcy_comment_images);
            tvShare=itemView.findViewById(R.id.tv_comment_share);
        }

        private void initView(ProductCommentResponse productCommentResponse) {
            if(StringUtils.isEmpty(productCommentResponse.getDesc())){
                tvCommentInfo.setVisibility(View.GONE);
            }else{
                // Set back to visible here because a recycled row may have hidden it for an
                // earlier comment with no text.
                tvCommentInfo.setVisibility(View.VISIBLE);
                tvCommentInfo.setText(productCommentResponse.getDesc());
            }
            // The like count fills the %s of the template, so 12 likes gives 已集12个赞.
            String num = "已集%s个赞";
            num = String.format(num, "" + productCommentResponse.getLikeNum());
            tvNum.setText(num);
            // A new layout manager and image adapter are created on every bind, so the strip shows
            // the images of the comment at this position.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // The image field is split into a list of URLs by the project's own StringUtils, not
            // the Apache one used for the description check.
            List<String> list = com.lorvonix.store.utils.StringUtils.stringToList(productCommentResponse.getImagUrl());
            HomeCommentLikeImageAdapter homeCommentLikeImageAdapter = new HomeCommentLikeImageAdapter(list);
            recyclerView.setAdapter(homeCommentLikeImageAdapter);

            tvShare.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    likeShareOnClick.onClickShare(productCommentResponse);
                }
            });
        }
    }
}
