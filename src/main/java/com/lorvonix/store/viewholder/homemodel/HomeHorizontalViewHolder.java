/*
 * Fills one home-page module row with a header (title and subtitle), a banner image and a
 * horizontal product list. setListInfo only forwards to setHorizontal, which does all the binding.
 * Both click handlers open ProductListActivity with the module id and title, but they choose image
 * extras differently. Each handler captures the module passed at bind time, so binding again
 * replaces them with handlers tied to the new module.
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
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.HomeTopView;
import com.lorvonix.store.widget.RoundAngleImageView;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import org.apache.commons.lang.StringUtils;

public class HomeHorizontalViewHolder extends RecyclerView.ViewHolder {

    private MultiSnapRecyclerView recyclerView;
    /**
     * Taken from the item view once, then used for every intent, colour lookup and image load this
     * holder makes.
     */
    private Context context;
    private HomeTopView topView;
    private RoundAngleImageView productImage;

    public HomeHorizontalViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.recyclerView = itemView.findViewById(R.id.rv_home_base_list);
        this.productImage = itemView.findViewById(R.id.home_product_image);
        this.topView = itemView.findViewById(R.id.home_product_image_title);
    }

    /**
     * Package-private entry point with the same effect as calling setHorizontal directly.
     */
    void setListInfo(HomeAllmodule homeAllmodule) {
        setHorizontal(homeAllmodule);
    }


    public void setHorizontal(HomeAllmodule homeAllmodule) {
        // A null title or subtitle becomes an empty string, so a reused holder does not keep text
        // from a module it showed earlier.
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
        // Header tap: the image extras depend on which image the module has, as the branches below
        // show.
        topView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("moduleId", homeAllmodule.getModuleListResponse().getModuleId());
                intent.putExtra("title", homeAllmodule.getModuleListResponse().getTitle());
                //详情图没有地址时改用banner图
                if (homeAllmodule.getModuleListResponse().getDetailImage() != null && !StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getDetailImage().getImageURL())) {
                    // The detail image has a usable URL, so the whole detail image object goes
                    // under "detailBannerUrl" and no "picUrl" is sent.
                    intent.putExtra("detailBannerUrl", homeAllmodule.getModuleListResponse().getDetailImage());
                } else {
                    // The detail image is null or has an empty URL. If the banner is empty too,
                    // the detail image is passed unchanged, possibly as null.
                    if (StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getBannerImage())) {
                        intent.putExtra("detailBannerUrl", homeAllmodule.getModuleListResponse().getDetailImage());
                    } else {
                        // This writes the banner URL into the detail image object of the model
                        // itself. Later clicks and anything else holding this model will see the
                        // changed URL. With no detail image object, the banner goes as "picUrl".
                        if (homeAllmodule.getModuleListResponse().getDetailImage() != null) {
                            homeAllmodule.getModuleListResponse().getDetailImage().setImageURL(homeAllmodule.getModuleListResponse().getBannerImage());
                        }
                        // Example: detail URL "" and banner "b.jpg" give a detail URL of "b.jpg"
                        // and a "picUrl" of "b.jpg", and both extras are sent.
                        intent.putExtra("picUrl", homeAllmodule.getModuleListResponse().getBannerImage());
                        intent.putExtra("detailBannerUrl", homeAllmodule.getModuleListResponse().getDetailImage());
                    }
                }
                context.startActivity(intent);
            }
        });
        // Banner tap: sends both "picUrl" and "detailBannerUrl" as they are, with no fallback
        // between them, so either may be null.
        productImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("moduleId", homeAllmodule.getModuleListResponse().getModuleId());
                intent.putExtra("title", homeAllmodule.getModuleListResponse().getTitle());
                intent.putExtra("picUrl", homeAllmodule.getModuleListResponse().getBannerImage());
                intent.putExtra("detailBannerUrl", homeAllmodule.getModuleListResponse().getDetailImage());
                context.startActivity(intent);
            }
        });
//        banner图为空时显示默认图

        if (homeAllmodule.getModuleListResponse().getBannerImage() != null) {
            // Only null falls back to the default drawable. An empty banner string is still passed
            // to loadImageByUrl.
            LoadImageView.loadImageByUrl(context, productImage, homeAllmodule.getModuleListResponse().getBannerImage(), true);
        } else {
            productImage.setImageResource(R.drawable.bag_default);
        }
        // A new horizontal layout manager is set on every bind, because a reused holder may be
        // bound to a different module.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // For a null or empty product list, the row is hidden but setAdapter is not called, so any
        // adapter from an earlier bind stays attached while the row is hidden.
        if (homeAllmodule.getModuleListResponse().getProductList() != null && homeAllmodule.getModuleListResponse().getProductList().size() > 0) {
            // The spike holder builds this same adapter class with HomeModuleTypeEnum.Spike.type.
            // The second argument is what separates the two callers.
            HomeHorizontalProductAdapter adapter = new HomeHorizontalProductAdapter(homeAllmodule.getModuleListResponse().getProductList(), HomeModuleTypeEnum.Horizontal.type);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
