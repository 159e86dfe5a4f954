/*
 * Binds one vertical home module: a header showing the module's title and subtitle, and a
 * two-column grid of its products. The constructor runs once per holder and adds the grid divider.
 * `setVertical` runs on each bind and replaces the header text, the header click listener, the
 * layout manager and the adapter. A header tap opens `ProductListActivity` with the module id, the
 * title and either a detail image or a banner image URL as extras.
 */
package com.lorvonix.store.viewholder.homemodel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.homepage.ProductListActivity;
import com.lorvonix.store.adapter.home.HomeVerticalProductAdapter;
import com.lorvonix.store.baselib.enums.HomeModuleTypeEnum;
import com.lorvonix.store.baselib.widget.GridDividerItemDecoration;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.widget.HomeTopView;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import org.apache.commons.lang.StringUtils;

public class HomeVerticalViewHolder extends RecyclerView.ViewHolder {
    private HomeTopView topView;
    private MultiSnapRecyclerView recyclerView;
    private Context context;

    public HomeVerticalViewHolder(View view) {
        super(view);
        context = view.getContext();
        topView = view.findViewById(R.id.home_ver_product_title);
        this.recyclerView = view.findViewById(R.id.rv_home_base_list);
        // The divider is added here, once per holder, because `addItemDecoration` appends; adding
        // it in `setVertical` would stack another 20-unit divider on every bind.
        this.recyclerView.addItemDecoration(new GridDividerItemDecoration(20, ContextCompat.getColor(context, R.color.white)));
    }

    /**
     * This package-private entry point only forwards to `setVertical`.
     */
    void setListInfo(final HomeAllmodule homeAllmodule) {
        setVertical(homeAllmodule);
    }

    public void setVertical(final HomeAllmodule homeAllmodule) {
        //topview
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
        // The listener is replaced on every bind and captures the current `homeAllmodule`, so a
        // tap always uses the module bound last.
        topView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("moduleId", homeAllmodule.getModuleListResponse().getModuleId());
                // The title is passed as it is, so the receiving activity can get null here when
                // the header showed an empty string.
                intent.putExtra("title", homeAllmodule.getModuleListResponse().getTitle());
                // A detail image with a non-empty URL goes through unchanged; otherwise the banner
                // image URL, when present, is written into the detail image object, if there is
                // one, before it is passed on, or else passed on by itself.
                if (homeAllmodule.getModuleListResponse().getDetailImage() != null && !StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getDetailImage().getImageURL())) {
                    intent.putExtra("detailBannerUrl", homeAllmodule.getModuleListResponse().getDetailImage());
                } else {
                    // With no banner image either, or no detail image object to hold it, the detail
                    // image is passed as it is, which may be null, and the banner image as "picUrl".
                    if (StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getBannerImage()) || homeAllmodule.getModuleListResponse().getDetailImage() == null) {
                        intent.putExtra("picUrl", homeAllmodule.getModuleListResponse().getBannerImage());
                        intent.putExtra("detailBannerUrl", homeAllmodule.getModuleListResponse().getDetailImage());
                    } else {
                        // This writes the banner URL into the module's own detail image object, so
                        // the change stays in the module data after the click and the next tap
                        // takes the first branch.
                        homeAllmodule.getModuleListResponse().getDetailImage().setImageURL(homeAllmodule.getModuleListResponse().getBannerImage());
                        intent.putExtra("detailBannerUrl", homeAllmodule.getModuleListResponse().getDetailImage());
                    }
                }
                context.startActivity(intent);
            }

        });
        //商品加载
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // A null or empty product list hides the grid. A non-empty list gets a fresh adapter each
        // bind, tagged with the Vertical module type.
        if (homeAllmodule.getModuleListResponse().getProductList() != null && homeAllmodule.getModuleListResponse().getProductList().size() > 0) {
            HomeVerticalProductAdapter adapter = new HomeVerticalProductAdapter(homeAllmodule.getModuleListResponse().getProductList(), HomeModuleTypeEnum.Vertical.type);
            this.recyclerView.setAdapter(adapter);
            this.recyclerView.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
        }
    }

}
