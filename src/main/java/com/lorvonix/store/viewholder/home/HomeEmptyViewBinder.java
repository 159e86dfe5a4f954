/*
 * Supplies a blank placeholder row for the home list. It inflates item_home_empty and binds
 * nothing, so every module mapped here shows the same empty layout.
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

public class HomeEmptyViewBinder  extends ItemViewBinder<HomeAllmodule, HomeEmptyViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_empty, parent, false);
        return new ViewHolder(root);
    }

    /**
     * No binding is done; the row is purely static.
     */
    @Override
    protected void onBindViewHolder(@NonNull HomeEmptyViewBinder.ViewHolder holder, @NonNull HomeAllmodule homeEmpty) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
