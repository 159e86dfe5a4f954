/*
 * Shows a home-feed menu module as a header with the module's title and icon above a two-column
 * grid of its categories. The binder inflates item_home_menu, and each bind hands the
 * HomeAllmodule to setCategory, which builds a fresh HomeMenuAdapter from the module's list
 * response.
 */
package com.lorvonix.store.viewholder.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.HomeMenuAdapter;
import com.lorvonix.store.baselib.widget.GridDividerItemDecoration;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.widget.HomeImageTitleTopView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 首页菜单
 */

public class HomeMenuViewBinder extends ItemViewBinder<HomeAllmodule, HomeMenuViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_home_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAllmodule homeMenu) {
        holder.setCategory(homeMenu);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private Context context;
        private HomeImageTitleTopView homeImageTitleTopView;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            recyclerView = itemView.findViewById(R.id.rv_home_base_list);
            homeImageTitleTopView = itemView.findViewById(R.id.ht_title);

            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            // The divider decoration is added once, in the constructor, because RecyclerView keeps
            // every decoration added, so adding it on each bind would stack one more per rebind.
            recyclerView.addItemDecoration(new GridDividerItemDecoration(30, ContextCompat.getColor(context, R.color.white)));
        }

        /**
         * getModuleListResponse() must be non-null, since its title, icon, module id and category
         * list feed the header and the adapter.
         */
        private void setCategory(HomeAllmodule homeAllmodule) {
//设置图标和标题

            homeImageTitleTopView.setHintTitle(homeAllmodule.getModuleListResponse().getTitle());
            homeImageTitleTopView.setImage(context, homeAllmodule.getModuleListResponse().getIconUrl());

            GridLayoutManager manager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(manager);
            recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

            HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter();
            // The adapter receives the module id and module before it is attached and before the
            // categories are appended; notifyDataSetChanged then redraws the grid with that data.
            homeMenuAdapter.inMoudle(homeAllmodule.getModuleListResponse().getModuleId(),homeAllmodule);
            recyclerView.setAdapter(homeMenuAdapter);
            homeMenuAdapter.appendData(homeAllmodule.getModuleListResponse().getCategoryList());
            homeMenuAdapter.notifyDataSetChanged();

            recyclerView.setVisibility(View.VISIBLE);


        }
    }
}
