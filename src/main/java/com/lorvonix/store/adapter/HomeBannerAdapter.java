/*
 * Shows a list of banner cards. Each row is inflated from a banner layout and resized to 95% of
 * the screen width when its holder is built. Binding loads the banner's picture URL with Glide
 * behind a placeholder and sets a click that opens the banner's link through WebUrlUtils, passing
 * its title and picture. The adapter keeps the caller's list reference, so the item count and
 * binding read whatever that list holds at the time.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.utils.DensityUtil;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.BannerListResponse;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.widget.RoundAngleImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.BannerViewHolder> {
    private List<BannerListResponse> bannerListResponses;

    public HomeBannerAdapter(List<BannerListResponse> bannerListResponses) {
        this.bannerListResponses = bannerListResponses;
    }
    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating against the parent without attaching gives itemView the parent's layout
        // params, which the holder constructor then reads and resizes.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_banner, viewGroup, false);
        return new BannerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so every banner shares one view type and holders can be reused
        // at any position.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder bannerViewHolder, final int position) {
        final BannerListResponse bannerListResponse = bannerListResponses.get(position);
        bannerViewHolder.setContent(bannerListResponse);
    }

    @Override
    public int getItemCount() {
        return bannerListResponses.size();
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private RoundAngleImageView imageView;
        private Context context;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            // banner takes 95% of the screen width
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            // The cast truncates; on a 1080-pixel-wide screen this gives 1026.
            lp.width = (int)(DensityUtil.getScreenWidth(context)*0.95);
            itemView.setLayoutParams(lp);
            imageView = itemView.findViewById(R.id.img_banner);
        }

        public void setContent(final BannerListResponse bannerListResponse) {
            Glide.with(context).load(bannerListResponse.getPicUrl())
                    .placeholder(R.drawable.bag_default)
                    .into(imageView);
            // The listener is replaced on every bind because holders are recycled; capturing this
            // bind's banner ties the click to the row now shown.
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    WebUrlUtils webUrlUtils = new WebUrlUtils();
                    webUrlUtils.webUrl(context, bannerListResponse.getHrefUrl(),
                            bannerListResponse.getTitle(), bannerListResponse.getPicUrl(),true);
                }
            });
        }
    }
}
