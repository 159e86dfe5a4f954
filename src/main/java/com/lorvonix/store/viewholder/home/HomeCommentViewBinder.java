/*
 * Shows the home comment section as a fixed header, a two-column grid of product comments, and a
 * "more" button. The header text and image come from app resources, not from the module. Only the
 * module's product comment responses feed the grid. Each bind builds a new grid layout manager and
 * HomeCommentAdapter. The button opens BagCommentListActivity.
 */
package com.lorvonix.store.viewholder.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagCommentListActivity;
import com.lorvonix.store.adapter.home.HomeCommentAdapter;
import com.lorvonix.store.baselib.widget.GridDividerItemDecoration;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.widget.HomeImageTitleTopView;
import com.blankj.utilcode.util.ActivityUtils;

import me.drakeet.multitype.ItemViewBinder;

public class HomeCommentViewBinder extends ItemViewBinder<HomeAllmodule, HomeCommentViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_comment, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAllmodule homeComment) {
        holder.initView(homeComment);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private HomeImageTitleTopView titleTopView;
        private RecyclerView mRecyclerView;
        private Context mContext;
        private ImageView imgMore;
        ViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            titleTopView = (HomeImageTitleTopView)itemView.findViewById(R.id.home_comment_title);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_home_comment_list);
            // The divider decoration is added in the constructor, so each holder gets it once.
            // Adding it in initView would stack another 20-unit divider on every rebind.
            mRecyclerView.addItemDecoration(new GridDividerItemDecoration(20, ContextCompat.getColor(mContext, R.color.white)));
            imgMore = (ImageView) itemView.findViewById(R.id.img_comment_more);
        }

        private void initView(HomeAllmodule homeAllmodule) {
            // The title string and top image are the same for every module bound here.
            titleTopView.setHintTitle(mContext.getString(R.string.home_comment));
            titleTopView.setImage(mContext,R.drawable.home_comment_top_image);
            // Two columns; the layout manager and adapter are replaced on each bind, so a recycled
            // holder shows only the new module's comments.
            GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
            mRecyclerView.setLayoutManager(mLayoutManager);
            HomeCommentAdapter homeCommentAdapter = new HomeCommentAdapter(homeAllmodule.getProductCommentResponses());
            mRecyclerView.setAdapter(homeCommentAdapter);
            imgMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The intent carries no extras, and it is started through ActivityUtils rather
                    // than through mContext.
                    Intent  intent = new Intent(mContext, BagCommentListActivity.class);
                    ActivityUtils.startActivity(intent);
                }
            });
        }
    }
}
