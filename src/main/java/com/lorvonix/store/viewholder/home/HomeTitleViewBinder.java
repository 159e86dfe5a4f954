/*
 * Binds a home-feed module to a title header row in a MultiType list: onCreateViewHolder inflates
 * item_home_title and onBindViewHolder passes the module to the holder's setTitle. For House
 * modules, a tap on the header opens BagSpikeActivity. For all other modules, the header shows the
 * module's title and subtitle, and a tap routes through toMoudel. toMoudel picks the article,
 * brand or product list screen by module type and passes moduleId and title. When no module type
 * matches and the home module is a Spike module, it opens BagSpikeActivity instead.
 */
package com.lorvonix.store.viewholder.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.bag.BagSpikeActivity;
import com.lorvonix.store.activity.homepage.ArticleListActivity;
import com.lorvonix.store.activity.homepage.BrandListActivity;
import com.lorvonix.store.activity.homepage.ProductListActivity;
import com.lorvonix.store.baselib.enums.HomeModuleTypeEnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.enums.ModuleTypeEnum;
import com.lorvonix.store.widget.HomeTopView;

import me.drakeet.multitype.ItemViewBinder;

import org.apache.commons.lang.StringUtils;

public class HomeTitleViewBinder extends ItemViewBinder<HomeAllmodule, HomeTitleViewBinder.ViewHolder> {

    private Context context;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();
        // attachToRoot is false because the RecyclerView adds the row view itself once the holder
        // is returned.
        View root = inflater.inflate(R.layout.item_home_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAllmodule homeTitle) {
        holder.setTitle(homeTitle);
    }


    /**
     * Keeps the item view's own context and its HomeTopView, so click handlers can start
     * activities without going back to the binder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private Context context;

        private HomeTopView topView;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            topView = (HomeTopView) itemView.findViewById(R.id.home_title);
        }

        /**
         * The House branch only replaces the click listener and leaves the title and subtitle text
         * as the view already had them.
         */
        public void setTitle(HomeAllmodule homeAllmodule) {
        if (homeAllmodule.getType() == HomeModuleTypeEnum.House.type) {
                topView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(context, BagSpikeActivity.class);
                        context.startActivity(intent);
                    }
                });
            } else {
                // A null title or subtitle becomes an empty string, so a recycled row never keeps
                // the text of the module it showed before.
                if (homeAllmodule.getModuleListResponse().getTitle() != null) {
                    topView.setHintTitle(homeAllmodule.getModuleListResponse().getTitle());
                } else {
                    topView.setHintTitle("");
                }

                if (homeAllmodule.getModuleListResponse().getSubTitle() != null) {
                    topView.setHintSubTitle(homeAllmodule.getModuleListResponse().getSubTitle());
                } else {
                    topView.setHintSubTitle("");
                }

                // The listener reads the module's list response at tap time, so the extras reflect
                // the data as it is when tapped.
                topView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        toMoudel(homeAllmodule);
                    }
                });

            }
        }

        /**
         * Module types are tested in this order: ARTICLE, BRAND, PRODUCT. The last branch tests
         * the home module's own type instead. If nothing matches, the tap does nothing.
         */
        private void toMoudel(HomeAllmodule homeAllmodule) {
            if (homeAllmodule.getModuleListResponse().getModuleType() == ModuleTypeEnum.ARTICLE.getValue()) {
                Intent intent = new Intent(context, ArticleListActivity.class);
                intent.putExtra("moduleId", homeAllmodule.getModuleListResponse().getModuleId());
                intent.putExtra("title", homeAllmodule.getModuleListResponse().getTitle());
                context.startActivity(intent);
            } else if (homeAllmodule.getModuleListResponse().getModuleType() == ModuleTypeEnum.BRAND.getValue()) {
                Intent intent = new Intent(context, BrandListActivity.class);
                intent.putExtra("moduleId", homeAllmodule.getModuleListResponse().getModuleId());
                intent.putExtra("title", homeAllmodule.getModuleListResponse().getTitle());
                context.startActivity(intent);
            } else if (homeAllmodule.getModuleListResponse().getModuleType() == ModuleTypeEnum.PRODUCT.getValue()) {
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("moduleId", homeAllmodule.getModuleListResponse().getModuleId());
                intent.putExtra("title", homeAllmodule.getModuleListResponse().getTitle());
                // Fall back to the banner image when the detail image has no URL set, or pass it
                // as "picUrl" when there is no detail image
                if (homeAllmodule.getModuleListResponse().getDetailImage() != null && StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getDetailImage().getImageURL()) && !StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getBannerImage())) {
                    // This writes into the module's own detail image object. For example, a detail
                    // URL of "" and a banner of "b.jpg" send only detailBannerUrl, holding
                    // "b.jpg". A later tap then finds the URL non-empty and takes the else branch.
                    homeAllmodule.getModuleListResponse().getDetailImage().setImageURL(homeAllmodule.getModuleListResponse().getBannerImage());
                    intent.putExtra("detailBannerUrl", homeAllmodule.getModuleListResponse().getDetailImage());
                } else {
                    // This path covers a null detail image, a detail image that already has a URL,
                    // or an empty banner. The detail image is passed even when it is null.
                    intent.putExtra("picUrl", homeAllmodule.getModuleListResponse().getBannerImage());
                    intent.putExtra("detailBannerUrl", homeAllmodule.getModuleListResponse().getDetailImage());
                }

                context.startActivity(intent);
            } else if (homeAllmodule.getType() == HomeModuleTypeEnum.Spike.type) {
                Intent intent = new Intent(context, BagSpikeActivity.class);
                context.startActivity(intent);
            }
        }
    }
}
