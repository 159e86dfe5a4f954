/*
 * Binds the flash-sale home module: a header with title and icon, and one outer image. A tap on
 * the image records the click source and opens either the multi-session or the single-session
 * flash-sale screen. onBindViewHolder passes the module to init, which fills the views and routes
 * the click to showInfoOne. The field item picks which session in the field list is sent on.
 */
package com.lorvonix.store.viewholder.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.bag.BagSpikeActivity;
import com.lorvonix.store.activity.homepage.BagSingleSpikeActivity;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.HomeImageTitleTopView;

import java.io.Serializable;

import me.drakeet.multitype.ItemViewBinder;

public class HomeActivtyViewBinder extends ItemViewBinder<HomeAllmodule, HomeActivtyViewBinder.ViewHolder>  {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_activty,parent,false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAllmodule homeActivty) {
        holder.init(homeActivty);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imgActivity;
        private HomeImageTitleTopView homeImageTitleTopView;
        private Context context;
        //跳转时使用的场次下标
        private int item = 0;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            homeImageTitleTopView = itemView.findViewById(R.id.ht_top);

            imgActivity = itemView.findViewById(R.id.img_activity);

        }

        public void init(HomeAllmodule homeAllmodule){
            // Expects getModuleListResponse() and its getFlashSaleInfo() to be non-null, because
            // each is read straight through with no check.
            homeImageTitleTopView.setHintTitle(homeAllmodule.getModuleListResponse().getTitle());
            homeImageTitleTopView.setImage(context,homeAllmodule.getModuleListResponse().getIconUrl());

            LoadImageView.loadImageByUrl(context,imgActivity,homeAllmodule.getModuleListResponse().getFlashSaleInfo().getOutterImg());
            // The listener captures this bind's module, so a recycled holder always opens the
            // module it was last bound to.
            imgActivity.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {

                    showInfoOne(homeAllmodule);
                }
            });
        }

        /**
         *@Description 跳转闪约
         *@Param [homeAllmodule]
         *@return void
         */
        private void showInfoOne(HomeAllmodule homeAllmodule){

            // The click source is saved before the sessions are counted, so it is recorded even
            // when the field list is empty and nothing opens.
            SourceClickUtils.saveSourceClickInfo(context,homeAllmodule.getModuleListResponse().getModuleId(), SourceClickTypeNnum.FLASHSALE.type);

            //判断是不是多场
            if (homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().size() > 1){

                // More than one session opens BagSpikeActivity with the keys flashSaleId and
                // fieldId. Exactly one opens BagSingleSpikeActivity, which uses activityFieldId
                // instead. No sessions starts nothing. item is never changed here, so fields [A,
                // B] send A's id.
                Intent intent = new Intent(context, BagSpikeActivity.class);
                intent.putExtra("flashSaleId",homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleId());
                intent.putExtra("fieldId",homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item).getFieldId());
                context.startActivity(intent);
            }else if (!homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().isEmpty()){

                // With a single session, the whole field object also goes along as Serializable.
                // The image extra is added only when a banner image exists, so the receiving
                // screen may not get it.
                Intent intent = new Intent(context, BagSingleSpikeActivity.class);
                intent.putExtra("flashSaleId",homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleId());
                intent.putExtra("activityFieldId",homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item).getFieldId());
                if (homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage() != null ){
                    intent.putExtra("image",homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage().getImageURL());

                }
                intent.putExtra("response",(Serializable) homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item));
                context.startActivity(intent);
            }
        }
    }
}
