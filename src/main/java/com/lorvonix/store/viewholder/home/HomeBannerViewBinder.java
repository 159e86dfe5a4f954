/*
 * Renders a module's banner list as a full-width carousel. setContent copies each entry's picture
 * URL, in order, into a list for BGABanner. It sizes the banner from the window width and an
 * aspect factor, then installs an adapter that loads each URL and a delegate that handles taps. A
 * tap looks up the original entry by position, records a click when the entry has an id, and opens
 * its link through WebUrlUtils.
 */
package com.lorvonix.store.viewholder.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.baselib.utils.DisplayUtil;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.networkapi.response.BannerListResponse;
import com.lorvonix.store.utils.MathUtils;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.LoadImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.apache.commons.lang.StringUtils;

public class HomeBannerViewBinder extends ItemViewBinder<HomeAllmodule, HomeBannerViewBinder.ViewHolder> {

    public FragmentManager fragmentManager;

    public HomeBannerViewBinder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_banner, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAllmodule homeBanner) {
        holder.setContent(homeBanner.getBannerListResponseList(), fragmentManager);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private BGABanner bgaBanner;
        private android.support.constraint.ConstraintLayout infoView;
        private Context context;
        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            bgaBanner = (BGABanner)itemView.findViewById(R.id.banner_main_flip);

        }

        public void setContent(final List<BannerListResponse> bannerListResponses, FragmentManager mFragmentManager) {
            // imgs keeps the same order and length as bannerListResponses. The click delegate
            // relies on this when it maps a page position back to its entry.
            List<String> imgs = new ArrayList<>();
            List<String> title = new ArrayList<>();
            for(BannerListResponse bannerListResponse : bannerListResponses){
                imgs.add(bannerListResponse.getPicUrl());

            }
            // With zero or one picture the carousel does not auto-rotate; with two or more it
            // does.
            bgaBanner.setAutoPlayAble(imgs.size() > 1);
            // The title list stays empty, so only pictures are handed to the banner.
            bgaBanner.setData(imgs, title);
            android.view.ViewGroup.LayoutParams layoutParams =  bgaBanner.getLayoutParams();
            layoutParams.width = DisplayUtil.getWindowWidth(context);
            // Height is the window width times the factor from MathUtils.showNum(750, 600),
            // rounded half-up to whole pixels. For example, a width of 1081 and a factor of 0.5
            // give 540.5, which becomes 541.
            BigDecimal decimal = MathUtils.showNum(750,600);
            BigDecimal hight = new BigDecimal(DisplayUtil.getWindowWidth(context)).multiply(decimal).setScale(0, BigDecimal.ROUND_HALF_UP);
            layoutParams.height = hight.intValue();
            bgaBanner.setLayoutParams(layoutParams);
            // The banner passes each page's URL string as model, and it is loaded straight into
            // that page's ImageView.
            bgaBanner.setAdapter(new BGABanner.Adapter<android.widget.ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, android.widget.ImageView itemView, @android.support.annotation.Nullable String model, int position) {
                    LoadImageView.loadImageByUrl(context, itemView, model);
                }
            });
            bgaBanner.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                    // position indexes the original response list, which lines up with imgs
                    // because both were filled in the same loop.
                    BannerListResponse bannerListResponse = bannerListResponses.get(position);
                    // A click is recorded only for an entry with a non-empty id. Navigation below
                    // happens either way.
                    if(bannerListResponse != null  &&  !StringUtils.isEmpty(bannerListResponse.getId())){
                        SourceClickUtils.saveSourceClickInfo(context,bannerListResponse.getId(), SourceClickTypeNnum.BANNER.type);
                    }
                    WebUrlUtils webUrlUtils = new WebUrlUtils();
                    // The entry's link opens with its title and picture URL.
                    webUrlUtils.webUrl(context, bannerListResponse.getHrefUrl(), bannerListResponse.getTitle(), bannerListResponse.getPicUrl(), true);

                }
            });
        }
    }

}
