/*
 * Binds the article carousel module: a ViewPager of article columns over a blurred-style
 * background that follows the selected page, plus a "more" link to the full article list. On each
 * bind, init builds a new HomeArticleListAdapter from the module's column list and keeps the same
 * list in homeModuleColumns for the page listener. currentPosition is written when a page is
 * selected and read when scrolling settles, so the background changes only once a swipe stops.
 */
package com.lorvonix.store.viewholder.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.homepage.ArticleListActivity;
import com.lorvonix.store.adapter.home.HomeArticleListAdapter;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.baselib.enums.ViewPagerStateEnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.HomeModuleColumn;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.transformer.DepthCardTransformer;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HomeArticleListViewBinder extends ItemViewBinder<HomeAllmodule, HomeArticleListViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_article_list,parent,false);
        return new ViewHolder(root);

    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAllmodule homeArticleList) {
        holder.init(homeArticleList);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private Context context;
        private ViewPager viewPager;
        private ImageView imgBg;
        /**
         * Index of the selected page; it is reset to 0 on each bind and picks the background
         * banner.
         */
        private int currentPosition = 0;
        private TextView tvMore;
        /**
         * The same list the adapter shows, kept so the page listener can index it by
         * currentPosition.
         */
        private List<HomeModuleColumn> homeModuleColumns;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            imgBg = itemView.findViewById(R.id.img_article_list_bg);
            viewPager = itemView.findViewById(R.id.vp_article_list);
            tvMore = itemView.findViewById(R.id.tv_more_article);
        }

        private void init(HomeAllmodule homeAllmodule){
            //设置缓存界面个数
            viewPager.setOffscreenPageLimit(5);

            // getColumnList() must be non-null: it is handed to the adapter here, and isEmpty() is
            // called on it below.
            HomeArticleListAdapter homeArticleListAdapter = new HomeArticleListAdapter(context,homeAllmodule.getModuleListResponse().getColumnList(),homeAllmodule.getModuleListResponse().getModuleId());
            homeModuleColumns = homeAllmodule.getModuleListResponse().getColumnList();
            viewPager.setAdapter(homeArticleListAdapter);
            // Reset because a recycled holder may still hold the previous module's last page
            // index.
            currentPosition = 0;

            // An empty column list leaves the background untouched, so a recycled holder keeps the
            // previous module's image.
            if (!homeModuleColumns.isEmpty()) {
                LoadImageView.loadImageFast(context,imgBg,homeAllmodule.getModuleListResponse().getColumnList().get(0).getBannerImage(),25,5);
            }

            viewPager.setPageTransformer(true, new DepthCardTransformer());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPagerStateEnum.none.getValue()){ //滑动停止后更新背景
                        // Reads from the kept list rather than the adapter, so homeModuleColumns
                        // must match what the pager shows, or the index can point at the wrong
                        // banner.
                        LoadImageView.loadImageFast(context,imgBg,homeModuleColumns.get(currentPosition).getBannerImage(),25,5);
                    }
                }
            });

            tvMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Records the article click source before the list screen opens, then passes
                    // the module's column type as category and its title.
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
