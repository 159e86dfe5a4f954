/*
 * Fills a home article section. A top spacer is shown or hidden by the module's top flag, and the
 * module's columns appear in a vertical list through HomePageArticleAdapter. A "more" image gets a
 * drawable chosen by column type, and tapping it opens ArticleListActivity with the column type as
 * "category" and the title.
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
import com.lorvonix.store.adapter.HomePageArticleAdapter;
import com.lorvonix.store.baselib.enums.HomeColumnTypeEnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;

public class HomeArticleViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    private RecyclerView recyclerView;

    private ImageView imgMore;

    private View vTop;

    public HomeArticleViewHolder(View itemView) {
        super(itemView);

        context=itemView.getContext();

        recyclerView=itemView.findViewById(R.id.rv_home_base_list);
        imgMore=itemView.findViewById(R.id.img_more);
        vTop=itemView.findViewById(R.id.v_top);

    }

    /**
     * A new layout manager and adapter are built on each bind, so appendData always starts from an
     * empty adapter instead of adding to a recycled row's items.
     */
    public void setArticle(final HomeAllmodule homeAllmodule){

        if (homeAllmodule.getTop()){
            vTop.setVisibility(View.VISIBLE);
        }else {
            vTop.setVisibility(View.GONE);
        }

        // A null or empty column list hides the list instead of binding an adapter.
        if (homeAllmodule.getModuleListResponse().getColumnList()!=null && homeAllmodule.getModuleListResponse().getColumnList().size()>0){

            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);

            final HomePageArticleAdapter adapter=new HomePageArticleAdapter();
            adapter.setType(homeAllmodule.getModuleListResponse().getCategory());
            recyclerView.setAdapter(adapter);
            adapter.appendData(homeAllmodule.getModuleListResponse().getColumnList());


            recyclerView.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.GONE);
        }



        // Life columns get home_life_more; Topic and every other column type share
        // home_topic_more.
        if (homeAllmodule.getModuleListResponse().getColumnType()==HomeColumnTypeEnum.Life.type){
            imgMore.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.home_life_more));
        }else if (homeAllmodule.getModuleListResponse().getColumnType()==HomeColumnTypeEnum.Topic.type){
            imgMore.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.home_topic_more));
        }else {
            imgMore.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.home_topic_more));
        }
        imgMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent=new Intent(context, ArticleListActivity.class);
                // This screen receives the column type under "category", not a moduleId as the
                // other home sections send.
                intent.putExtra("category",homeAllmodule.getModuleListResponse().getColumnType());
                intent.putExtra("title",homeAllmodule.getModuleListResponse().getTitle());
                context.startActivity(intent);
            }
        });

    }
}
