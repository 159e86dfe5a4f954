/*
 * Renders a product module as a header plus a horizontal snapping product strip. setHorizontal
 * fills the header title and subtitle, with null becoming an empty string. It wires a header tap
 * to ProductListActivity with moduleId, title and image extras. It then binds a horizontal layout
 * and, when products exist, a HomeHorizontalProductAdapter built with the Horizontal module type.
 * setListInfo is a package-private entry that only delegates to setHorizontal.
 */
package com.lorvonix.store.viewholder.homemodel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.homepage.ProductListActivity;
import com.lorvonix.store.adapter.home.HomeHorizontalProductAdapter;
import com.lorvonix.store.baselib.enums.HomeModuleTypeEnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.widget.HomeTopView;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import org.apache.commons.lang.StringUtils;

public class HomeHorizontalNoImageViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    private HomeTopView topView;

    private MultiSnapRecyclerView recyclerView;

    public HomeHorizontalNoImageViewHolder(View itemView) {
        super(itemView);

        context=itemView.getContext();

        topView=itemView.findViewById(R.id.home_hor_product_title);
        recyclerView=itemView.findViewById(R.id.rv_home_base_list);
    }


    void setListInfo(HomeAllmodule homeAllmodule){

        setHorizontal(homeAllmodule);

    }

    public void setHorizontal(final HomeAllmodule homeAllmodule){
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

        // The listener captures the final module and reads its list response at tap time.
        topView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("moduleId", homeAllmodule.getModuleListResponse().getModuleId());
                intent.putExtra("title", homeAllmodule.getModuleListResponse().getTitle());

                // Fall back to the banner image when the detail image has no URL set, or pass it
                // as "picUrl" when there is no detail image
                if (homeAllmodule.getModuleListResponse().getDetailImage() != null && StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getDetailImage().getImageURL()) && !StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getBannerImage())) {
                    // This changes the module's own detail image. For example, a first tap with
                    // detail URL "" and banner "b.jpg" sets the URL to "b.jpg" and sends only
                    // detailBannerUrl. A second tap finds the URL non-empty and goes to the else
                    // branch, sending picUrl "b.jpg" plus the same detail image.
                    homeAllmodule.getModuleListResponse().getDetailImage().setImageURL(homeAllmodule.getModuleListResponse().getBannerImage());
                    intent.putExtra("detailBannerUrl", homeAllmodule.getModuleListResponse().getDetailImage());
                } else {
                    // This path is taken for a null detail image, a detail image that already has
                    // a URL, or an empty banner.
                    intent.putExtra("picUrl", homeAllmodule.getModuleListResponse().getBannerImage());
                    intent.putExtra("detailBannerUrl", homeAllmodule.getModuleListResponse().getDetailImage());
                }

                context.startActivity(intent);
            }
        });

        // The horizontal layout manager is set on every bind, even when the strip is then hidden.
        LinearLayoutManager orientationLinearLayoutManager = new LinearLayoutManager(context);
        orientationLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(orientationLinearLayoutManager);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context,R.color.white));

        // The product list goes to the adapter's constructor, so each bind with products gets an
        // adapter holding only this module's list.
        if (homeAllmodule.getModuleListResponse().getProductList()!=null&&homeAllmodule.getModuleListResponse().getProductList().size()>0){
            HomeHorizontalProductAdapter adapter = new HomeHorizontalProductAdapter(homeAllmodule.getModuleListResponse().getProductList(),HomeModuleTypeEnum.Horizontal.type);
            recyclerView.setAdapter(adapter);

            recyclerView.setVisibility(View.VISIBLE);
        }else {

            // A null or empty product list hides the strip.
            recyclerView.setVisibility(View.GONE);
        }
    }
}
