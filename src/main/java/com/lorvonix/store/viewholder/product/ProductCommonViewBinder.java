/*
 * Renders one `ProductTypeDetail` item in a multitype list as a single image, loaded from the
 * product detail's common-info URL.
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

public class ProductCommonViewBinder extends ItemViewBinder<ProductTypeDetail, ProductCommonViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_product_common, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductTypeDetail productCommon) {
        holder.initView(productCommon);
    }

    /**
     * Each holder caches its context and image view once, so every bind only loads a new URL into
     * the same view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            imageView = itemView.findViewById(R.id.img_common_info);
        }

        public void initView(ProductTypeDetail productTypeDetail) {
            // The URL is read through `getProductDetailResponse()` with no null check, so a bound
            // item must carry a detail response.
            LoadImageView.loadImageByUrl(context, imageView, productTypeDetail.getProductDetailResponse().getProductCommonUrl(), true);
        }
    }


}
