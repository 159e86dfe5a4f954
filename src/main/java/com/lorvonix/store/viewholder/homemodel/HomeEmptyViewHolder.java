/*
 * Holds a row view with no data or behavior beyond the base holder.
 */
package com.lorvonix.store.viewholder.homemodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeEmptyViewHolder extends RecyclerView.ViewHolder {

    public HomeEmptyViewHolder(View itemView) {
        super(itemView);
    }

}
