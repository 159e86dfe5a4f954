/*
 * Lays out a module's category list as a two-column grid through HomeMenuAdapter, with a white
 * divider decoration added once per holder.
 */
package com.lorvonix.store.viewholder.homemodel;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.HomeMenuAdapter;
import com.lorvonix.store.baselib.widget.GridDividerItemDecoration;
import com.lorvonix.store.dto.home.HomeAllmodule;

public class HomeCategoryViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    private RecyclerView recyclerView;


    public HomeCategoryViewHolder(View itemView) {
        super(itemView);
        context=itemView.getContext();

        recyclerView=itemView.findViewById(R.id.rv_home_base_list);
        // The decoration is added in the constructor rather than on bind, so rebinding the same
        // holder never stacks extra dividers.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(10,ContextCompat.getColor(context,R.color.white)));
    }


    public void setCategory(HomeAllmodule homeAllmodule){

        // A new two-span grid and a new adapter are created on each bind, so appendData starts
        // empty every time.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        HomeMenuAdapter adapter=new HomeMenuAdapter();
        recyclerView.setAdapter(adapter);

        adapter.appendData(homeAllmodule.getModuleListResponse().getCategoryList());
        adapter.notifyDataSetChanged();

        recyclerView.setVisibility(View.VISIBLE);

    }
}
