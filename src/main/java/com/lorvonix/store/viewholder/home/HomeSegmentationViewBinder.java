/*
 * Renders a divider row whose only content is a view filled with the colour resource the module
 * carries. It also exposes a static listener slot for type clicks, shared by every instance of the
 * binder.
 */
package com.lorvonix.store.viewholder.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.store.R;
import com.lorvonix.store.dto.home.HomeAllmodule;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 颜色分界线展示
 */
public class HomeSegmentationViewBinder extends ItemViewBinder<HomeAllmodule, HomeSegmentationViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_segmentation, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAllmodule homeSegmentation) {
        holder.init(homeSegmentation);
    }

    /****************页面点击事件*****************************************/
    private static OnClickTypeListener onClickTypeListener;
    /**
     * There is one static slot, so each set replaces the listener for all instances, and the
     * listener stays set until it is replaced.
     */
    public static OnClickTypeListener getOnClickTypeListener() {
        return onClickTypeListener;
    }
    public static void setOnClickTypeListener(OnClickTypeListener onClickTypeListener) {
        HomeSegmentationViewBinder.onClickTypeListener = onClickTypeListener;
    }
    public interface OnClickTypeListener {
        void onTypeClick(int position);
    }
    /****************页面点击事件*****************************************/


    static class ViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private View view;
        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            view = itemView.findViewById(R.id.v_empty);

        }

        public void init(HomeAllmodule homeSegmentation) {
            // getColor() must return a colour resource id, not an ARGB value, because it is
            // resolved through ContextCompat.getColor. An id that matches no resource throws
            // Resources.NotFoundException.
            view.setBackgroundColor(ContextCompat.getColor(context,homeSegmentation.getColor()));
        }
    }
}
