/*
 * Shows a list of banner responses in a BGABanner. Each picture URL becomes a page whose image
 * LoadImageView loads from that URL. Tapping a page hands that banner's link, title and picture to
 * WebUrlUtils.
 */
package com.lorvonix.store.viewholder.homemodel;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorvonix.store.R;
import com.lorvonix.store.networkapi.response.BannerListResponse;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.LoadImageView;
import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerViewHolder extends RecyclerView.ViewHolder {

    private ConvenientBanner onvenientBanner;

    private Context context;

    private BGABanner bgaBanner;

    private ConstraintLayout infoView;

    public HomeBannerViewHolder(View itemView) {
        super(itemView);

        context=itemView.getContext();

        onvenientBanner=itemView.findViewById(R.id.home_banner);


        bgaBanner=itemView.findViewById(R.id.banner_main_flip);

    }


    public void setContent(final List<BannerListResponse> bannerListResponses, FragmentManager fragmentManager){
        // images follows bannerListResponses in the same order. info stays empty and is passed as
        // the second list to setData.
        List<String> images=new ArrayList<>();
        List<String> info=new ArrayList<>();
        for (BannerListResponse bannerListResponse:bannerListResponses){
            images.add(bannerListResponse.getPicUrl());
        }
        // The next line sets false after this one, so autoplay ends up off for any banner count.
        bgaBanner.setAutoPlayAble(images.size()>1);
        bgaBanner.setAutoPlayAble(false);
        bgaBanner.setData(images,info);
        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                LoadImageView.loadImageByUrl(context,itemView,model);
            }
        });
        bgaBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // The click position indexes the response list directly. This lines up because
                // images was built from that same list in the same order.
                BannerListResponse bannerListResponseUrl=bannerListResponses.get(position);
                WebUrlUtils webUrlUtils=new WebUrlUtils();
                webUrlUtils.webUrl(context,bannerListResponseUrl.getHrefUrl(),bannerListResponseUrl.getTitle(),bannerListResponseUrl.getPicUrl(),true);
            }
        });

    }
}
