/*
 * Fills one article column row. It shows or hides a top view according to the module's flag, picks
 * the "more" icon by column type, and makes that icon open ArticleListActivity with the column
 * type and title. The column entries go into a vertical list.
 */
package com.lorvonix.store.viewholder.homemodel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.homepage.ArticleListActivity;
import com.lorvonix.store.adapter.home.HomeArticleTopicAdapter;
import com.lorvonix.store.baselib.enums.HomeColumnTypeEnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;

public class HomeTopicViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;
    private ImageView imgMore;
    private Context context;
    private View vTop;

    public HomeTopicViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.recyclerView = itemView.findViewById(R.id.rcy_topic);
        this.imgMore = itemView.findViewById(R.id.img_more);
        this.vTop = itemView.findViewById(R.id.v_top);
    }

    public void init(final HomeAllmodule homeAllmodule) {

        // The module's top flag alone decides whether vTop shows, and both branches set visibility
        // so a reused holder keeps no earlier state.
        if (homeAllmodule.getTop()) {
            vTop.setVisibility(View.VISIBLE);
        } else {
            vTop.setVisibility(View.GONE);
        }

        // Life columns get the life icon. Topic columns, and any other column type, get the topic
        // icon.
        if (homeAllmodule.getModuleListResponse().getColumnType() == HomeColumnTypeEnum.Life.type) {
            imgMore.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.home_life_more));
        } else if (homeAllmodule.getModuleListResponse().getColumnType() == HomeColumnTypeEnum.Topic.type) {
            imgMore.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.home_topic_more));
        } else {
            imgMore.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.home_topic_more));
        }
        imgMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(context, ArticleListActivity.class);
                // The same column type that chose the icon is sent as "category", together with
                // the module title.
                intent.putExtra("category", homeAllmodule.getModuleListResponse().getColumnType());
                intent.putExtra("title", homeAllmodule.getModuleListResponse().getTitle());
                context.startActivity(intent);
            }
        });
        // LinearLayoutManager is vertical by default. A new manager and a new adapter over the
        // column list are set on every bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        HomeArticleTopicAdapter articleAdapter = new HomeArticleTopicAdapter(homeAllmodule.getModuleListResponse().getColumnList());
        recyclerView.setAdapter(articleAdapter);
    }
}
