/*
 * Shows a product module as a header plus a horizontally snapping product strip. setListInfo
 * delegates to setHorizontal. That method fills the header, with null text shown as empty, and
 * sets a header tap that records a PRODUCT click and opens ProductListActivity with the module id,
 * title and a chosen banner image. It then shows the product list through a new
 * HomeHorizontalProductAdapter, or hides the strip when the list is null or empty.
 */
package com.lorvonix.store.viewholder.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.homepage.ProductListActivity;
import com.lorvonix.store.adapter.home.HomeHorizontalProductAdapter;
import com.lorvonix.store.baselib.enums.HomeModuleTypeEnum;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.widget.HomeTopView;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import me.drakeet.multitype.ItemViewBinder;

import org.apache.commons.lang.StringUtils;

public class HomeHorizontalNoImageOrdinaryProductViewBinder extends ItemViewBinder<HomeAllmodule, HomeHorizontalNoImageOrdinaryProductViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_ordinary_product, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder,  @NonNull HomeAllmodule homeListBase) {
        holder.setListInfo(homeListBase);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private MultiSnapRecyclerView recyclerView;
        private Context context;
        private HomeTopView topView;
        ViewHolder(final View itemView) {
            super(itemView);
            context = itemView.getContext();
            topView = (HomeTopView) itemView.findViewById(R.id.home_hor_product_title);
            recyclerView = (MultiSnapRecyclerView) itemView.findViewById(R.id.rv_home_base_list);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();

        }
        /**
         * This is the entry point from onBindViewHolder; all the work happens in setHorizontal.
         */
        void setListInfo(final HomeAllmodule homeAllmodule){
            setHorizontal(homeAllmodule);
        }
        private void setHorizontal(final HomeAllmodule homeAllmodule){
            // Null title and subtitle become empty strings, so recycled headers do not show stale
            // text.
            if(homeAllmodule.getModuleListResponse().getTitle() != null){
                topView.setHintTitle(homeAllmodule.getModuleListResponse().getTitle());
            }else{
                topView.setHintTitle("");
            }
            if(homeAllmodule.getModuleListResponse().getSubTitle() != null){
                topView.setHintSubTitle(homeAllmodule.getModuleListResponse().getSubTitle());
            }else{
                topView.setHintSubTitle("");
            }
            topView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The click is recorded with the module id under the PRODUCT type before
                    // navigating.
                    SourceClickUtils.saveSourceClickInfo(context,homeAllmodule.getModuleListResponse().getModuleId(), SourceClickTypeNnum.PRODUCT.type);
                    Intent intent  = new Intent(context, ProductListActivity.class);
                    intent.putExtra("moduleId",homeAllmodule.getModuleListResponse().getModuleId());
                    intent.putExtra("title",homeAllmodule.getModuleListResponse().getTitle());
                    // Choice of list banner: use the detail image when it has a URL; otherwise use
                    // the banner image if there is one, written into the detail image or, with no
                    // detail image object, passed as "picUrl"; else pass the detail image as is.
                    if(homeAllmodule.getModuleListResponse().getDetailImage() != null &&  !StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getDetailImage().getImageURL())){
                        // The detail image already holds a non-empty URL, so it is sent unchanged
                        // and picUrl is left out.
                        intent.putExtra("detailBannerUrl",homeAllmodule.getModuleListResponse().getDetailImage());
                    }else{
                        // For example, with a null detail image and banner "b", picUrl is "b" and
                        // detailBannerUrl is null. With a detail image whose URL is empty and an
                        // empty banner, both extras are sent as they are.
                        if(StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getBannerImage()) || homeAllmodule.getModuleListResponse().getDetailImage() == null){
                            intent.putExtra("picUrl",homeAllmodule.getModuleListResponse().getBannerImage());
                            intent.putExtra("detailBannerUrl",homeAllmodule.getModuleListResponse().getDetailImage());
                        }else{
                            // The banner URL is written into the module's own detail image object.
                            // After one tap, later taps on this module take the first branch.
                            homeAllmodule.getModuleListResponse().getDetailImage().setImageURL(homeAllmodule.getModuleListResponse().getBannerImage());
                            intent.putExtra("detailBannerUrl",homeAllmodule.getModuleListResponse().getDetailImage());
                        }

                    }

                    context.startActivity(intent);
                }
            });
            // The layout manager is rebuilt on each bind along with the adapter below.
            LinearLayoutManager bagManager = new LinearLayoutManager(context);
            bagManager.setOrientation(OrientationHelper.HORIZONTAL);
            recyclerView.setLayoutManager(bagManager);
            recyclerView.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            // A null or empty product list hides the strip. The previously attached adapter is not
            // replaced in that case, only hidden.
            if(homeAllmodule.getModuleListResponse().getProductList() !=null && homeAllmodule.getModuleListResponse().getProductList().size() > 0){
                // The adapter gets the module's products, the Horizontal module type, and then the
                // module id before it is attached.
                HomeHorizontalProductAdapter   hotSellerAdapter = new HomeHorizontalProductAdapter(homeAllmodule.getModuleListResponse().getProductList(), HomeModuleTypeEnum.Horizontal.type);
                hotSellerAdapter.inModule(homeAllmodule.getModuleListResponse().getModuleId());
                recyclerView.setAdapter(hotSellerAdapter);
                recyclerView.setVisibility(View.VISIBLE);
            }else{
                recyclerView.setVisibility(View.GONE);

            }
        }




    }


}
