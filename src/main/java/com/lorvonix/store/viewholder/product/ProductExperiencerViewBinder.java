/*
 * Shows the product's experiencer image in one row of the product detail list: the holder finds
 * its ImageView once, and each bind loads the detail response's recommend-info image URL into it.
 */
package com.lorvonix.store.viewholder.product;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.lorvonix.store.dto.product.ProductTypeDetail;
import com.lorvonix.store.view.LoadImageView;

import me.drakeet.multitype.ItemViewBinder;

/**
 *  ProductExperiencerViewBinder 商品详情中-体验者的体验描述
 */

public class ProductExperiencerViewBinder extends ItemViewBinder<ProductTypeDetail, ProductExperiencerViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ProductExperiencerViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_product_experiencer, parent, false);
        return new ProductExperiencerViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductTypeDetail productExperiencer) {
        holder.initView(productExperiencer);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgExper;
        private Context context;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            imgExper = itemView.findViewById(R.id.image_experiencer);
        }

        /**
         * Runs on every bind, so a reused holder is pointed at the new item's image URL rather
         * than keeping the earlier one. The item must carry a detail response and a recommend-info
         * image, since the whole chain is read without null checks.
         */
        public void initView(ProductTypeDetail productTypeDetail) {
            LoadImageView.loadImageByUrl(context, imgExper, productTypeDetail.getProductDetailResponse().getRecommendInfoImage().getImageURL(), true);
        }
    }
}
