/*
 * Shows a home-feed product module as a header with title and icon, a more button and a two-column
 * product grid. The binder inflates item_ordinary_ver_product and passes each HomeAllmodule
 * through setListInfo to setVertical, which reads everything from the module's list response. The
 * more button opens ProductListActivity with the module id, the title and an image chosen from the
 * detail and banner images. The grid is hidden when the module has no products.
 */
package com.lorvonix.store.viewholder.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.homepage.ProductListActivity;
import com.lorvonix.store.adapter.home.HomeVerticalProductAdapter;
import com.lorvonix.store.baselib.enums.HomeModuleTypeEnum;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.widget.HomeImageTitleTopView;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import me.drakeet.multitype.ItemViewBinder;

import org.apache.commons.lang.StringUtils;

public class HomeOrdinaryProductViewBinder extends ItemViewBinder<HomeAllmodule, HomeOrdinaryProductViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_ordinary_ver_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAllmodule homeListBase) {
        holder.setListInfo(homeListBase);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private HomeImageTitleTopView topView;
        /**
         * Holds the product grid; it is a MultiSnapRecyclerView from the multisnaprecyclerview
         * library.
         */
        private MultiSnapRecyclerView recyclerView;
        private Context context;
        private ImageView imgMore;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            topView = itemView.findViewById(R.id.home_ver_product_title);
            recyclerView = itemView.findViewById(R.id.rv_home_base_list);
            imgMore = itemView.findViewById(R.id.img_ver_more);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
        }

        void setListInfo(HomeAllmodule homeAllmodule) {

            setVertical(homeAllmodule);

        }

        private void setVertical(final HomeAllmodule homeAllmodule) {

            // Only a null title is replaced by empty text; an empty title passes through
            // unchanged.
            if(homeAllmodule.getModuleListResponse().getTitle() != null)
            {
                topView.setHintTitle(homeAllmodule.getModuleListResponse().getTitle());
            }
            else
            {
                topView.setHintTitle("");
            }
//          显示图标和标题
            topView.setImage(context, homeAllmodule.getModuleListResponse().getIconUrl());

            // The listener is replaced on each bind and bound to this module. Before launching, it
            // passes the module id and the PRODUCT source type to
            // SourceClickUtils.saveSourceClickInfo.
            imgMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent=new Intent(context, ProductListActivity.class);
                    SourceClickUtils.saveSourceClickInfo(context,homeAllmodule.getModuleListResponse().getModuleId(), SourceClickTypeNnum.PRODUCT.type);
                    intent.putExtra("moduleId",homeAllmodule.getModuleListResponse().getModuleId());
                    intent.putExtra("title",homeAllmodule.getModuleListResponse().getTitle());


                    //如果详情图没有，取横幅图片
                    if(homeAllmodule.
                            getModuleListResponse().
                            getDetailImage() != null &&
                            !StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getDetailImage().getImageURL())) {
                        // When the detail image exists with a non-empty URL, it is sent unchanged
                        // and no "picUrl" extra is added.
                        intent.putExtra("detailBannerUrl", homeAllmodule.getModuleListResponse().getDetailImage());
                    }else{
                        // With no banner URL either, or no detail image object to carry it, the
                        // detail image is passed as it is, possibly null, and the banner URL as
                        // "picUrl".
                        if(StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getBannerImage())
                                || homeAllmodule.getModuleListResponse().getDetailImage() == null)
                        {
                            intent.putExtra("picUrl", homeAllmodule.getModuleListResponse().getBannerImage());
                            intent.putExtra("detailBannerUrl", homeAllmodule.getModuleListResponse().getDetailImage());
                        }
                        else {

                            // Here the detail image exists with an empty URL and the banner URL is
                            // set, so the banner URL is written into the detail image itself. For
                            // example, an empty detail URL and a banner "b.png" send a detail
                            // image whose URL is "b.png". The write changes the module's own
                            // response object, so later clicks and binds see it.
                            homeAllmodule.getModuleListResponse().getDetailImage().setImageURL(homeAllmodule.getModuleListResponse().getBannerImage());
                            intent.putExtra("detailBannerUrl", homeAllmodule.getModuleListResponse().getDetailImage());
                        }
                    }
                    context.startActivity(intent);
                }
            });


            // A new two-column layout manager is set on each bind.
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(manager);
            recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

            // A null or empty product list hides the grid without touching its adapter; otherwise
            // a new HomeVerticalProductAdapter in Vertical mode is attached and the grid is shown.
            if(homeAllmodule.getModuleListResponse().getProductList() != null
                    && homeAllmodule.getModuleListResponse().getProductList().size() > 0){
                HomeVerticalProductAdapter homeOrdinaryProductAdapter = new HomeVerticalProductAdapter(homeAllmodule.getModuleListResponse().getProductList(), HomeModuleTypeEnum.Vertical.type);

                recyclerView.setAdapter(homeOrdinaryProductAdapter);
                recyclerView.setVisibility(View.VISIBLE);
            }else{
                recyclerView.setVisibility(View.GONE);
            }

        }
    }
}
