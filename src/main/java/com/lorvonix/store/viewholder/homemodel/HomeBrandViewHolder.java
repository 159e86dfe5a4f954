/*
 * Renders a brand module as a header plus a horizontal brand strip. The header shows title and
 * subtitle, with null becoming an empty string. Tapping the header opens BrandListActivity with
 * moduleId and title. The module's brand list is bound through HomePageBrandAdapter.
 */
package com.lorvonix.store.viewholder.homemodel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.homepage.BrandListActivity;
import com.lorvonix.store.adapter.HomePageBrandAdapter;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.widget.HomeTopView;

public class HomeBrandViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    private HomeTopView topView;

    private RecyclerView recyclerView;

    public HomeBrandViewHolder(View itemView) {
        super(itemView);
        context=itemView.getContext();

        recyclerView=itemView.findViewById(R.id.rv_home_base_list);
        // The white background is applied again on each bind.
        recyclerView.setBackgroundColor(ContextCompat.getColor(context,R.color.white));


        topView=itemView.findViewById(R.id.home_brand_title);
    }


    public void setBrand(final HomeAllmodule homeAllmodule){

        if (homeAllmodule.getModuleListResponse().getTitle() != null) {
            topView.setHintTitle(homeAllmodule.getModuleListResponse().getTitle());
        } else {
            topView.setHintTitle("");
        }
        if (homeAllmodule.getModuleListResponse().getSubTitle() != null) {
            topView.setHintSubTitle(homeAllmodule.getModuleListResponse().getSubTitle());
        } else {
            topView.setHintSubTitle("");
        }

        topView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(context, BrandListActivity.class);
                intent.putExtra("moduleId", homeAllmodule.getModuleListResponse().getModuleId());
                intent.putExtra("title", homeAllmodule.getModuleListResponse().getTitle());
                context.startActivity(intent);
            }
        });

        // A fresh adapter and layout manager per bind means appendData never adds to brands left
        // from a recycled row.
        HomePageBrandAdapter adapter=new HomePageBrandAdapter(context);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        recyclerView.setAdapter(adapter);

        adapter.appendData(homeAllmodule.getModuleListResponse().getBrandList());
        adapter.notifyDataSetChanged();

        // The strip is made visible whatever the brand list holds; unlike the article and product
        // holders, there is no empty check here.
        recyclerView.setVisibility(View.VISIBLE);



    }
}
