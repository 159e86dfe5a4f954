/*
 * Binds the article module: a header with title and icon, a vertical list of article columns that
 * shows only when there are any, and a "more" image that opens the full article list. setArticle
 * runs on every bind. It either builds a fresh HomePageArticleAdapter from the module's id, the
 * module itself, its category and its column list, or hides the list when there is nothing to
 * show.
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
import com.lorvonix.store.adapter.HomePageArticleAdapter;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.widget.HomeImageTitleTopView;

import me.drakeet.multitype.ItemViewBinder;

public class HomeArticleViewBinder extends ItemViewBinder<HomeAllmodule, HomeArticleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_article,parent,false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAllmodule homeArticle) {
        holder.setArticle(homeArticle);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private Context context;
        private RecyclerView recyclerView;
        private ImageView imgMore;
        private View vTop;
        private HomeImageTitleTopView homeTopView;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            recyclerView = itemView.findViewById(R.id.rv_home_base_list);
            imgMore = itemView.findViewById(R.id.img_article_more);
            vTop = itemView.findViewById(R.id.v_top);

            // Runs once when the holder is created: touch-mode focus is turned off on the nested
            // list, and focus is then requested for it.
            recyclerView.setFocusableInTouchMode(false);
            homeTopView = itemView.findViewById(R.id.home_hor_article_title);
            recyclerView.requestFocus();

        }

        private void setArticle(HomeAllmodule homeAllmodule){


            homeTopView.setHintTitle(homeAllmodule.getModuleListResponse().getTitle());
            homeTopView.setImage(context,homeAllmodule.getModuleListResponse().getIconUrl());

            // A null or empty column list hides the list instead of building an adapter. This
            // branch sets VISIBLE again, which a recycled holder needs if it was hidden for an
            // earlier module.
            if (homeAllmodule.getModuleListResponse().getColumnList() != null&&homeAllmodule.getModuleListResponse().getColumnList().size() >0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
                HomePageArticleAdapter adapter = new HomePageArticleAdapter();
                // The adapter gets the module id, the module and the category, is attached, and
                // only then receives the columns through appendData.
                adapter.inMoudle(homeAllmodule.getModuleListResponse().getModuleId());
                adapter.showMoudle(homeAllmodule);
                adapter.setType(homeAllmodule.getModuleListResponse().getCategory());
                recyclerView.setAdapter(adapter);
                adapter.appendData(homeAllmodule.getModuleListResponse().getColumnList());
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                // Hiding leaves any earlier layout manager and adapter on the list; they are
                // replaced the next time a non-empty module binds.
                recyclerView.setVisibility(View.GONE);
            }
            // Set in both branches, so "more" still opens the article list even when the list
            // itself is hidden.
            imgMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    SourceClickUtils.saveSourceClickInfo(context,homeAllmodule.getModuleListResponse().getModuleId(), SourceClickTypeNnum.ARTICLE.type);
                    Intent intent = new Intent(context, ArticleListActivity.class);
                    intent.putExtra("category",homeAllmodule.getModuleListResponse().getColumnType());
                    intent.putExtra("title",homeAllmodule.getModuleListResponse().getTitle());
                    context.startActivity(intent);
                }
            });
        }
    }
}
