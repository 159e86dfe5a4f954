/*
 * Shows a brand module as a header plus a horizontal strip of brands. setBrand fills the header
 * from the module's title and subtitle, with null shown as empty text. A header tap records a
 * BRAND click for the module and opens BrandListActivity with the module id and title. Each bind
 * builds a fresh HomePageBrandAdapter tagged with the module id, attaches it to the nested list
 * with a horizontal layout manager, and loads the module's brand list into it.
 */
package com.lorvonix.store.viewholder.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.homepage.BrandListActivity;
import com.lorvonix.store.adapter.HomePageBrandAdapter;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.widget.HomeTopView;

import me.drakeet.multitype.ItemViewBinder;

public class HomeBrandViewBinder extends ItemViewBinder<HomeAllmodule, HomeBrandViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_brand, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder,  @NonNull  final HomeAllmodule homeBand) {
        holder.setBrand(homeBand);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private  Context context;
        private HomeTopView topView;
        ViewHolder(final View itemView) {
            super(itemView);
            context = itemView.getContext();
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_home_base_list);
            // The white background is set here at creation and again on every bind in setBrand.
            recyclerView.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            topView = (HomeTopView)itemView.findViewById(R.id.home_brand_title);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
        }

        private void setBrand(final HomeAllmodule homeAllmodule){
            // Null text is replaced with an empty string, so a recycled header never keeps the
            // previous module's title or subtitle.
            if(homeAllmodule.getModuleListResponse().getTitle() != null){
                topView.setHintTitle(homeAllmodule.getModuleListResponse().getTitle());
            }else{
                topView.setHintTitle("");
            }
            if(homeAllmodule.getModuleListResponse().getSubTitle() != null){
                topView.setHintSubTitle(homeAllmodule.getModuleListResponse().getSubTitle());
            }else{
                topView.setHintSubTitle("");
            }
            topView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {

                    // The click is recorded before the activity starts, keyed by module id under
                    // the BRAND type.
                    SourceClickUtils.saveSourceClickInfo(context,homeAllmodule.getModuleListResponse().getModuleId(), SourceClickTypeNnum.BRAND.type);
                    Intent intent  = new Intent(context, BrandListActivity.class);
                    intent.putExtra("moduleId",homeAllmodule.getModuleListResponse().getModuleId());
                    intent.putExtra("title",homeAllmodule.getModuleListResponse().getTitle());
                    context.startActivity(intent);
                }
            });
            // A new adapter and layout manager are made on each bind. appendData therefore adds
            // brands to an empty adapter, and brands from earlier binds do not pile up. The module
            // id is passed in before the data is loaded.
            HomePageBrandAdapter moduleBagsAdapter = new HomePageBrandAdapter(context);
            moduleBagsAdapter.inMoudle(homeAllmodule.getModuleListResponse().getModuleId());
            LinearLayoutManager bagManager = new LinearLayoutManager(context);
            bagManager.setOrientation(OrientationHelper.HORIZONTAL);
            recyclerView.setLayoutManager(bagManager);
            recyclerView.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            recyclerView.setAdapter(moduleBagsAdapter);
            moduleBagsAdapter.appendData(homeAllmodule.getModuleListResponse().getBrandList());
            moduleBagsAdapter.notifyDataSetChanged();
            // The strip is made visible on every bind whether or not the brand list has items.
            recyclerView.setVisibility(View.VISIBLE);
        }


    }
}
