/*
 * Binds one home-feed module to a row with a title header, a banner image and a horizontal product
 * carousel, reading every value from the module's ModuleListResponse. The multitype binder
 * inflates the row and hands each bind to the ViewHolder, which rebuilds texts, click handlers,
 * the image and the carousel adapter. The header and the banner both record a PRODUCT source click
 * for the module id and then open ProductListActivity with the module id and title. They differ
 * only in how the image extras are chosen. The carousel is hidden when there are no products.
 */
package com.lorvonix.store.viewholder.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.homepage.ProductListActivity;
import com.lorvonix.store.adapter.home.HomeHorizontalProductAdapter;
import com.lorvonix.store.baselib.enums.HomeModuleTypeEnum;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.HomeTopView;
import com.lorvonix.store.widget.RoundAngleImageView;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import me.drakeet.multitype.ItemViewBinder;

import org.apache.commons.lang.StringUtils;

public class HomeHorizontalOrdinaryProductViewBinder extends ItemViewBinder<HomeAllmodule,HomeHorizontalOrdinaryProductViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_ordinary_image_product, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewholder, @NonNull HomeAllmodule homeListBase) {
        viewholder.setListInfo(homeListBase);
    }

    /**
     * Views are looked up once here, but setHorizontal runs on every bind, so a recycled holder's
     * listeners and adapter are replaced with ones that capture the newly bound module.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Taken from the item view and used to start activities, load images and resolve colors.
         */
        private Context context;
        private MultiSnapRecyclerView recyclerView;
        private RoundAngleImageView productImage;
        private HomeTopView topView;
        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            recyclerView = itemView.findViewById(R.id.rv_home_base_list);
            productImage = itemView.findViewById(R.id.home_product_image);
            topView = itemView.findViewById(R.id.home_product_image_title);

            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
        }
        void setListInfo(HomeAllmodule homeAllmodule) {
            setHorizontal(homeAllmodule);
        }

        private void setHorizontal(final HomeAllmodule homeAllmodule) {
            // A null title or subtitle becomes an empty string, so a recycled row never keeps the
            // previous module's text.
            if (homeAllmodule.getModuleListResponse().getTitle() != null){
                topView.setHintTitle(homeAllmodule.getModuleListResponse().getTitle());
            }else{
                topView.setHintTitle("");
            }
            if (homeAllmodule.getModuleListResponse().getSubTitle() != null){

                topView.setHintSubTitle(homeAllmodule.getModuleListResponse().getSubTitle());
            }else{

                topView.setHintSubTitle("");
            }
            // The header click records the source click before building the intent, so the record
            // is written even when the launch is a repeat of an earlier one.
            topView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    SourceClickUtils.saveSourceClickInfo(context, homeAllmodule.getModuleListResponse().getModuleId(), SourceClickTypeNnum.PRODUCT.type);
                    Intent intent = new Intent(context, ProductListActivity.class);
                    intent.putExtra("moduleId",homeAllmodule.getModuleListResponse().getModuleId());
                    intent.putExtra("title",homeAllmodule.getModuleListResponse().getTitle());
                    // The detail image is passed when it has a URL. Otherwise, if there is no
                    // banner image either, the detail image is passed as it is, even if it is
                    // null. When a banner exists but there is no detail image, the banner URL is
                    // passed as "picUrl". Only when both exist is the banner URL written into the
                    // detail image before passing it.
                    if (homeAllmodule.getModuleListResponse().getDetailImage()!= null && !StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getDetailImage().getImageURL())){
                        intent.putExtra("detailBannerUrl",homeAllmodule.getModuleListResponse().getDetailImage());
                    }else if (StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getBannerImage())){
                        intent.putExtra("detailBannerUrl",homeAllmodule.getModuleListResponse().getDetailImage());
                    }else if (homeAllmodule.getModuleListResponse().getDetailImage() == null){
                        intent.putExtra("picUrl",homeAllmodule.getModuleListResponse().getBannerImage());
                        intent.putExtra("detailBannerUrl",homeAllmodule.getModuleListResponse().getDetailImage());
                    }else if (homeAllmodule.getModuleListResponse() != null && !StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getBannerImage())){
                        // This writes into the detail image object held by the module itself, so
                        // the change outlives this click. For example, a banner "b" with a detail
                        // image whose URL is empty leaves that object's URL as "b" for every later
                        // bind and click on this module.
                        homeAllmodule.getModuleListResponse().getDetailImage().setImageURL(homeAllmodule.getModuleListResponse().getBannerImage());
                        intent.putExtra("detailBannerUrl",homeAllmodule.getModuleListResponse().getDetailImage());
                    }
                    context.startActivity(intent);
                }
            });

            // Unlike the header, the banner click always sends both picUrl and detailBannerUrl
            // unchanged, whether or not either is present.
            productImage.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    SourceClickUtils.saveSourceClickInfo(context, homeAllmodule.getModuleListResponse().getModuleId(), SourceClickTypeNnum.PRODUCT.type);
                    Intent intent = new Intent(context, ProductListActivity.class);
                    intent.putExtra("moduleId",homeAllmodule.getModuleListResponse().getModuleId());
                    intent.putExtra("title",homeAllmodule.getModuleListResponse().getTitle());
                    intent.putExtra("picUrl",homeAllmodule.getModuleListResponse().getBannerImage());
                    intent.putExtra("detailBannerUrl",homeAllmodule.getModuleListResponse().getDetailImage());
                    context.startActivity(intent);
                }
            });

            // Only a null banner falls back to bag_default. Any non-null string, including an
            // empty one, is passed to LoadImageView.
            if (homeAllmodule.getModuleListResponse().getBannerImage() != null){
                LoadImageView.loadImageByUrl(context,productImage,homeAllmodule.getModuleListResponse().getBannerImage(),true);
            }else {
                productImage.setImageResource(R.drawable.bag_default);
            }

            // A new horizontal layout manager and the white background are applied on every bind,
            // so a recycled row starts from the same layout each time.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            // A null or empty product list sets the carousel to GONE so it takes no space.
            // Otherwise a fresh adapter of Horizontal type is tied to this module id through
            // inModule and the carousel is made visible again.
            if (homeAllmodule.getModuleListResponse().getProductList() != null && homeAllmodule.getModuleListResponse().getProductList().size() > 0) {
                HomeHorizontalProductAdapter adapter = new HomeHorizontalProductAdapter(homeAllmodule.getModuleListResponse().getProductList(), HomeModuleTypeEnum.Horizontal.type);
                adapter.inModule(homeAllmodule.getModuleListResponse().getModuleId());
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
