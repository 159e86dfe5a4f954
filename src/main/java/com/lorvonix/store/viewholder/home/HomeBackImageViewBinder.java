/*
 * Shows one home module as a single tappable picture. The holder loads the module's banner image
 * URL into the image, or a built-in placeholder drawable when that URL is null. A tap opens
 * ProductListActivity and passes the module id, title, banner URL and detail image as extras.
 * onCreateViewHolder inflates the row once per holder, and onBindViewHolder hands each module to
 * setImage.
 */
package com.lorvonix.store.viewholder.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.homepage.ProductListActivity;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.RoundAngleImageView;

import me.drakeet.multitype.ItemViewBinder;

public class HomeBackImageViewBinder extends ItemViewBinder<HomeAllmodule, HomeBackImageViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_back_image, parent, false);
        return new ViewHolder(root);
    }
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAllmodule homeBackImage) {
        holder.setImage(homeBackImage);
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundAngleImageView productImage;
        private Context context;
        private ViewHolder(final View itemView) {
            super(itemView);
            // The context is taken from the row view once and kept for both image loading and
            // starting the activity.
            context = itemView.getContext();
            productImage = (RoundAngleImageView) itemView.findViewById(R.id.home_product_image);
        }
        public void setImage( final HomeAllmodule homeAllmodule){
            // getModuleListResponse() is dereferenced without a check, so every module bound here
            // must carry one. Only null falls back to bag_default; an empty string still goes to
            // the loader.
            if(homeAllmodule.getModuleListResponse().getBannerImage() != null){
                LoadImageView.loadImageByUrl(context, productImage, homeAllmodule.getModuleListResponse().getBannerImage(), true);

            }else{
                productImage.setImageResource(R.drawable.bag_default);
            }
            // A new listener replaces the old one on every bind, and it captures this module, so a
            // recycled holder opens the module it was last bound to.
            productImage.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(context, ProductListActivity.class);
                    intent.putExtra("moduleId",homeAllmodule.getModuleListResponse().getModuleId());
                    intent.putExtra("title",homeAllmodule.getModuleListResponse().getTitle());
                    // picUrl is null when the placeholder was shown, because the same getter feeds
                    // both places.
                    intent.putExtra("picUrl",homeAllmodule.getModuleListResponse().getBannerImage());
                    intent.putExtra("detailBannerUrl",homeAllmodule.getModuleListResponse().getDetailImage());
                    context.startActivity(intent);
                }
            });
        }
    }
}
