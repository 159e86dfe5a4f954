/*
 * Binds a product-detail row that only inflates item_product_detail_more; nothing from the item is
 * applied to the view.
 */
package com.lorvonix.store.viewholder.product;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.store.R;
import com.lorvonix.store.dto.product.ProductTypeDetail;

import me.drakeet.multitype.ItemViewBinder;

public class ProductDetailMoreViewBinder extends ItemViewBinder<ProductTypeDetail, ProductDetailMoreViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_product_detail_more, parent, false);
        return new ViewHolder(root);
    }

    /**
     * The empty bind makes every row look the same, and recycled holders need no reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductTypeDetail productDetailMore) {
    }

    /**
     * The holder keeps no view references because nothing is updated after inflation.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);

        }

    }
}
