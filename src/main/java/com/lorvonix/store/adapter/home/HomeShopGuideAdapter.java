/*
 * Lists home-page shop-guide banners, one image per HomeModuleColumn, and keeps the caller's list
 * so that its size is the item count. Tapping a banner passes the column's link URL and banner
 * image to WebUrlUtils, which handles the navigation.
 */
package com.lorvonix.store.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.HomeModuleColumn;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.LoadImageView;

import java.util.List;

public class HomeShopGuideAdapter extends RecyclerView.Adapter<HomeShopGuideAdapter.ShopGudieViewHolder>{

    private List<HomeModuleColumn> homeModuleColumns;

    private String moudleId;

    public HomeShopGuideAdapter(List<HomeModuleColumn> homeModuleColumns) {
        this.homeModuleColumns = homeModuleColumns;
    }


    public void setMoudleId(String moudleId) {
        this.moudleId = moudleId;
    }

    @NonNull
    @Override
    public ShopGudieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_shop_guide,parent,false);
        return new ShopGudieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopGudieViewHolder holder, int position) {
        holder.init(homeModuleColumns.get(position));
    }

    @Override
    public int getItemCount() {
        return homeModuleColumns.size() ;
    }

    class ShopGudieViewHolder extends RecyclerView.ViewHolder{

        /**
         * Taken from the item view, so each holder uses the context of the RecyclerView that
         * inflated it.
         */
        private Context context;
        private ImageView imageView;

        public  ShopGudieViewHolder(View itemView){
            super(itemView);

            context = itemView.getContext();
            imageView = itemView.findViewById(R.id.img_shop_guide);
        }

        public void init(final HomeModuleColumn homeModuleColumn){

            // Binding only loads the banner URL. No other view in the shop-guide layout is
            // touched.
            LoadImageView.loadImageByUrl(context,imageView,homeModuleColumn.getBannerImage());

            // Set again on every bind so that a recycled holder opens the column it currently
            // shows. A fresh WebUrlUtils is created per tap, with null as its third argument and
            // true as its last.
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    WebUrlUtils webUrlUtils=new WebUrlUtils();
                    webUrlUtils.webUrl(context,homeModuleColumn.getLinkURL(),null,homeModuleColumn.getBannerImage(),true);
                }
            });
        }
    }

}
