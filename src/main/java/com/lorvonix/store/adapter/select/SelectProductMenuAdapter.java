/*
 * Shows one row per navigation item. The adapter keeps the list it was given and inflates one
 * layout per row. On bind it passes the item at that position to the holder, which loads the
 * item's icon into a circular image, sets the title, and makes a click on the whole row call
 * WebUrlUtils with the item's href and title. The list is not copied or filtered, so the row count
 * follows the list's size at each call.
 */
package com.lorvonix.store.adapter.select;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ProductFiltrateNaviItemModel;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.LoadImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SelectProductMenuAdapter extends RecyclerView.Adapter<SelectProductMenuAdapter.SelectProductMenuViewHolder> {

    class SelectProductMenuViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private TextView textView;
        private CircleImageView imageView;
        private ConstraintLayout menuView;

        public SelectProductMenuViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            textView = (TextView) itemView.findViewById(R.id.tv_tab_title);
            imageView = (CircleImageView) itemView.findViewById(R.id.image_home_tab);
            menuView = (ConstraintLayout) itemView.findViewById(R.id.menu_view);
        }

        /**
         * The click listener is replaced on every bind, so a recycled holder opens the href of the
         * item it now shows rather than the one it showed before.
         */
        public void setContext(ProductFiltrateNaviItemModel productFiltrateNaviItemModel) {
            LoadImageView.loadImageByUrl(context, imageView, productFiltrateNaviItemModel.getIcon());
            textView.setText(productFiltrateNaviItemModel.getTitle());
            menuView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    new WebUrlUtils().webUrl(SelectProductMenuViewHolder.this.context, productFiltrateNaviItemModel.getHrefUrl(), productFiltrateNaviItemModel.getTitle(), null,true);
                }
            });
        }

    }

    /**
     * This is the caller's list object, held by reference from the constructor. getItemCount and
     * onBindViewHolder read it directly, and no change notice is sent from this class.
     */
    private List<ProductFiltrateNaviItemModel> productFiltrateNaviItemModels;

    public SelectProductMenuAdapter(List<ProductFiltrateNaviItemModel> productFiltrateNaviItemModels) {
        this.productFiltrateNaviItemModels = productFiltrateNaviItemModels;
    }

    @Override
    public SelectProductMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, but the parent is still
        // passed so the layout's root parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bag_top_tab, parent, false);
        return new SelectProductMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectProductMenuViewHolder holder, int position) {
        holder.setContext(productFiltrateNaviItemModels.get(position));
    }

    @Override
    public int getItemCount() {
        return productFiltrateNaviItemModels.size();
    }
}
