/*
 * Shows the layout_bag_details_delete view as a list item; nothing is read from the
 * ProductTypeDetail it is bound to.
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

public class ProductDetailDeleteViewBinder extends ItemViewBinder<ProductTypeDetail, ProductDetailDeleteViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_bag_details_delete, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Binding does nothing because the holder keeps no view references, so the inflated layout
     * looks the same for every item.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductTypeDetail productDetailDelete) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }


}
