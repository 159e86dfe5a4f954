/*
 * Shows the product's extra parameters as a vertical list nested inside one row of the multi-type
 * product detail list. onCreateViewHolder inflates the row, and the holder looks up its inner
 * RecyclerView once. onBindViewHolder then passes the bound item to initView, which reads the
 * content list from the item's detail response and hands it to a new ProductMoreInfoAdapter.
 */
package com.lorvonix.store.viewholder.product;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.product.ProductMoreInfoAdapter;
import com.lorvonix.store.dto.product.ProductTypeDetail;

import me.drakeet.multitype.ItemViewBinder;

/**
 * ProductDetailOtherInfoViewBinder
 * 商品详情中-其他参数
 */
public class ProductDetailOtherInfoViewBinder extends ItemViewBinder<ProductTypeDetail, ProductDetailOtherInfoViewBinder.ViewHolder> {
        @NonNull
        @Override
        protected ProductDetailOtherInfoViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View root = inflater.inflate(R.layout.item_product_detail_other_info, parent, false);
            return new ProductDetailOtherInfoViewBinder.ViewHolder(root);
        }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductTypeDetail productDetailOtherInfo) {
        holder.initView(productDetailOtherInfo);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private RecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private ProductMoreInfoAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            recyclerView = itemView.findViewById(R.id.rcy_more_info);
        }

        /**
         * Runs on every bind, so a reused holder gets a fresh layout manager and adapter instead
         * of keeping the previous product's rows. The item must carry a detail response, since it
         * is read without a null check.
         */
        public void initView(ProductTypeDetail productDetailOtherInfo) {
            layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ProductMoreInfoAdapter(productDetailOtherInfo.getProductDetailResponse().getProductContentVo());
            recyclerView.setAdapter(adapter);
        }

    }
}
