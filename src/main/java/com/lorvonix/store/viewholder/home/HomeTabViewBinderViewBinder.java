/*
 * Binds a product-category row as a four-column grid of the module's navigation entries, on a
 * white background with white grid dividers.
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
import com.lorvonix.store.adapter.home.HomeTabAdapter;
import com.lorvonix.store.baselib.widget.GridDividerItemDecoration;
import com.lorvonix.store.dto.home.HomeAllmodule;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 产品分类
 */
public class HomeTabViewBinderViewBinder extends ItemViewBinder<HomeAllmodule, HomeTabViewBinderViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_tab, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAllmodule homeTab) {
        holder.setCategory(homeTab);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            recyclerView = itemView.findViewById(R.id.rv_home_base_list);
            // Not focusable in touch mode, so the requestFocus that follows has no effect while
            // the device is in touch mode.
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            // Added once per holder in the constructor, because addItemDecoration adds to the
            // existing decorations; adding it on each bind would stack another divider every time
            // the holder is reused.
            recyclerView.addItemDecoration(new GridDividerItemDecoration(10, ContextCompat.getColor(context, R.color.white)));
        }

        /**
         * Each bind creates a new adapter tagged with the module id and attaches it before
         * appending the navigation list, so no entries from a previous row carry over.
         * notifyDataSetChanged then redraws the grid with the appended data.
         */
        private void setCategory(HomeAllmodule homeAllmodule) {
            GridLayoutManager layoutManager = new GridLayoutManager(context,4);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            HomeTabAdapter homeTabAdapter=new HomeTabAdapter();
            homeTabAdapter.inMoudle(homeAllmodule.getModuleListResponse().getModuleId());
            recyclerView.setAdapter(homeTabAdapter);
            homeTabAdapter.appendData(homeAllmodule.getModuleListResponse().getNavigationList());
            homeTabAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
