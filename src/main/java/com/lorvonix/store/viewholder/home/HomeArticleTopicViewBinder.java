/*
 * Binds the article topic module: a header with title and icon, a vertical list of topic columns,
 * and a "more" image that opens the full article list. The ViewHolder finds its views once. init
 * runs on every bind and sets the header, the click handler, and a fresh layout manager and
 * HomeArticleTopicAdapter built from the module's column list.
 */
package com.lorvonix.store.viewholder.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.homepage.ArticleListActivity;
import com.lorvonix.store.adapter.home.HomeArticleTopicAdapter;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.widget.HomeImageTitleTopView;

import me.drakeet.multitype.ItemViewBinder;

public class HomeArticleTopicViewBinder extends ItemViewBinder<HomeAllmodule, HomeArticleTopicViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_article_topic,parent,false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAllmodule homeArticleTopic) {
        holder.init(homeArticleTopic);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private RecyclerView recyclerView;
        private Context context;
        private ImageView imgMore;
        private View vTop;
        private HomeImageTitleTopView homeTopView;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            recyclerView = itemView.findViewById(R.id.rcy_topic);
            imgMore = itemView.findViewById(R.id.img_topic_more);
            vTop = itemView.findViewById(R.id.v_top);

            // Focus setup runs once when the holder is created, not on each bind: touch-mode focus
            // is turned off on the nested list before focus is requested.
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            homeTopView = itemView.findViewById(R.id.home_hor_topic_title);

        }

        public void init(HomeAllmodule homeAllmodule){
            homeTopView.setHintTitle(homeAllmodule.getModuleListResponse().getTitle());
            homeTopView.setImage(context,homeAllmodule.getModuleListResponse().getIconUrl());

            imgMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The click source is saved under ARTICLE before the screen opens; category
                    // and title come from the module captured at this bind.
                    SourceClickUtils.saveSourceClickInfo(context,homeAllmodule.getModuleListResponse().getModuleId(), SourceClickTypeNnum.ARTICLE.type);
                    Intent intent = new Intent(context, ArticleListActivity.class);
                    intent.putExtra("category",homeAllmodule.getModuleListResponse().getColumnType());
                    intent.putExtra("title",homeAllmodule.getModuleListResponse().getTitle());
                    context.startActivity(intent);
                }
            });
            // A new vertical LinearLayoutManager and adapter are created on every bind, so nothing
            // from a previous module carries over into the list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            // There is no empty or null check here: the column list goes straight into the
            // adapter's constructor. The module and its id are set afterwards, both before the
            // adapter is attached.
            HomeArticleTopicAdapter homeArticleTopicAdapter = new HomeArticleTopicAdapter(homeAllmodule.getModuleListResponse().getColumnList());
            homeArticleTopicAdapter.showMoudle(homeAllmodule);
            homeArticleTopicAdapter.setMoudleId(homeAllmodule.getModuleListResponse().getModuleId());
            recyclerView.setAdapter(homeArticleTopicAdapter);
        }
    }
}
