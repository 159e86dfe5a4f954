/*
 * Binds a shopping-guide module row: a header showing the module's title and icon, a more icon
 * shown only when the module has a topic URL, and a vertical list of the module's columns. Tapping
 * the more icon passes the topic URL and the module's banner image to WebUrlUtils. The column
 * adapter is tagged with the module id.
 */
package com.lorvonix.store.viewholder.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.home.HomeShopGuideAdapter;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.widget.HomeImageTitleTopView;

import me.drakeet.multitype.ItemViewBinder;

import org.apache.commons.lang.StringUtils;

/**
 * 导购展示
 */
public class HomeShopGuideViewBinder extends ItemViewBinder<HomeAllmodule, HomeShopGuideViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_shop_guide, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAllmodule homeShopGuide) {
        holder.init(homeShopGuide);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private RecyclerView recyclerView;
        private ImageView imgMore;
        private HomeImageTitleTopView homeTopView;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            recyclerView = itemView.findViewById(R.id.rcy_shop);
            imgMore = itemView.findViewById(R.id.img_topic_more);
            homeTopView = itemView.findViewById(R.id.home_hor_shop_title);


        }

        /**
         * Runs on every bind, so the header, the more icon's visibility and listener, and the list
         * adapter are all reset for the module now bound to this holder.
         */
        public void init(final HomeAllmodule homeAllmodule) {
            homeTopView.setHintTitle(homeAllmodule.getModuleListResponse().getTitle());
            homeTopView.setImage(context,homeAllmodule.getModuleListResponse().getIconUrl());
            // StringUtils.isEmpty is true for null and "", so a missing topic URL hides the more
            // icon.
            if(StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getTopicUrl())){
                imgMore.setVisibility(View.GONE);
            }else{
                imgMore.setVisibility(View.VISIBLE);
            }
            // The listener is set even when the icon is hidden, but a GONE view receives no taps.
            // The URL is read at tap time from the bound module.
            imgMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    WebUrlUtils webUrlUtils = new WebUrlUtils();
                    String url=homeAllmodule.getModuleListResponse().getTopicUrl();
                    webUrlUtils.webUrl(context,url,null,homeAllmodule.getModuleListResponse().getBannerImage(),true);
                }
            });
            // A default LinearLayoutManager lays out vertically. A new manager and adapter are
            // created on each bind, replacing those from the holder's previous row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);
            HomeShopGuideAdapter articleAdapter = new HomeShopGuideAdapter(
                homeAllmodule.getModuleListResponse().getColumnList());
            // The adapter receives the module id in addition to the column list.
            articleAdapter.setMoudleId(homeAllmodule.getModuleListResponse().getModuleId());
            recyclerView.setAdapter(articleAdapter);
        }
    }
}
