/*
 * Supplies a fixed footer row for the home list. The layout is inflated once per holder and no
 * module data is ever bound into it, so every item mapped here looks the same.
 */
package com.lorvonix.store.viewholder.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.store.R;
import com.lorvonix.store.dto.home.HomeAllmodule;

import me.drakeet.multitype.ItemViewBinder;

public class HomeBottomViewBinder extends ItemViewBinder<HomeAllmodule, HomeBottomViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_bottom, parent, false);
        return new ViewHolder(root);
    }

    /**
     * Nothing is bound and the module argument is ignored, so a recycled holder needs no reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAllmodule homeBottom) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
