/*
 * Renders the top of a product detail page: a square picture carousel, a share button, a
 * flash-sale type label and a tap target that opens the flash-sale page. The share and finish
 * listeners are given to the binder's constructor and passed to the holder on each bind. The share
 * listener is called from the share card. `setContent` is separate from `initView`: it works out
 * whether a sale has not started, is running or has ended from its begin and end times. It then
 * picks the label text, colour and visibility, runs the countdown, and posts
 * `ProductSpikeFinishEvent` on the default EventBus when the countdown ends.
 */
package com.lorvonix.store.viewholder.product;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.bag.BagSpikeActivity;
import com.lorvonix.store.activity.details.BigChartActivity;
import com.lorvonix.store.baselib.enums.HomeSpikeStateEnum;
import com.lorvonix.store.baselib.enums.HomeSpikeTypeEnum;
import com.lorvonix.store.baselib.utils.DisplayUtil;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.dto.product.ProductTypeDetail;
import com.lorvonix.store.event.ProductSpikeFinishEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.listener.product.ProductFinshListener;
import com.lorvonix.store.listener.product.ProductShareListener;
import com.lorvonix.store.networkapi.response.FlashSaleFieldResponse;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.LoadImageView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class ProductDetailBannerViewBinder extends ItemViewBinder<ProductTypeDetail, ProductDetailBannerViewBinder.ViewHolder> {

    /**
     * These listeners are held for the life of the binder, and the same instances are handed to
     * every holder on bind.
     */
    private ProductShareListener productShareListener;

    private ProductFinshListener productFinshListener;

    public ProductDetailBannerViewBinder(ProductShareListener productShareListener, ProductFinshListener productFinshListener) {
        this.productShareListener = productShareListener;
        this.productFinshListener = productFinshListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_product_detail_banner, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductTypeDetail productDetailBanner) {
        holder.initView(productDetailBanner, productShareListener, productFinshListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ConvenientBanner banner;
        private CardView cdShare;
        private ConstraintLayout spikeInfo;
        private TextView tvSpikeType;
        private CountdownView countdownView;
        private TextView tvState;
        private TextView tvDay;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            banner = itemView.findViewById(R.id.cb_product);
            cdShare = itemView.findViewById(R.id.product_share);
            spikeInfo = itemView.findViewById(R.id.v_spike_view);
            tvSpikeType = itemView.findViewById(R.id.tv_spike_type);
            countdownView = itemView.findViewById(R.id.cdv_time);
            tvState = itemView.findViewById(R.id.tv_time_tag);
            tvDay = itemView.findViewById(R.id.tv_time_day);
        }

        public void initView(ProductTypeDetail productDetailBanner, ProductShareListener productShareListener, ProductFinshListener productFinshListener) {
            // Width and height are both set to the window width, so the banner is a square as wide
            // as the screen; for example, a 1080-pixel-wide window gives 1080×1080.
            int width = DisplayUtil.getWindowWidth(context);
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            banner.setLayoutParams(layoutParams);
            // TODO: 注意图片是否缓存
            banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, productDetailBanner.getProductDetailResponse().getProductPics());
            // With exactly one picture, looping is turned off and no indicator is set. With more
            // pictures, the two indicator drawables are set, centred horizontally, and looping is
            // turned on.
            if (productDetailBanner.getProductDetailResponse().getProductPics().size() == 1) {
                banner.setCanLoop(false);
            } else {
                banner.setPageIndicator(new int[]{R.drawable.home_banner_gary_default, R.drawable.home_banner_light});
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                banner.setCanLoop(true);
            }
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A tap opens the large-image screen at the tapped position with the whole
                    // picture list, so it can page through the same pictures.
                    Intent intent = new Intent(context, BigChartActivity.class);
                    intent.putExtra("currentPos", position);
                    intent.putExtra("picList", productDetailBanner.getProductDetailResponse().getProductPics());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            cdShare.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    productShareListener.clickShare();
                }
            });
            System.currentTimeMillis();
            if (productDetailBanner.getProductDetailResponse().getFlashSaleFieldResponse() != null) {
                spikeInfo.setVisibility(View.GONE);
            } else {
                spikeInfo.setVisibility(View.GONE);
            }
            // The label is set only when flash-sale data exists. A type equal to the Spike value
            // gets the first fixed label, and any other value gets the second. With no sale data,
            // the label's visibility stays as an earlier bind left it.
            if (productDetailBanner.getProductDetailResponse().getFlashSaleFieldResponse() != null) {
                String type;
                if (productDetailBanner.getProductDetailResponse().getFlashSaleFieldResponse().getFlashSaleType() == HomeSpikeTypeEnum.Spike.getValue()) {
                    type = "百格秒杀";
                } else {
                    type = "限时折扣";
                }
                tvSpikeType.setText(type);
                tvSpikeType.setVisibility(View.VISIBLE);
            }
            // The ids are read from the flash-sale response when the tap happens, not at bind
            // time.
            spikeInfo.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(context, BagSpikeActivity.class);
                    intent.putExtra("flashSaleId", productDetailBanner.getProductDetailResponse().getFlashSaleFieldResponse().getFlashSaleId());
                    intent.putExtra("fieldId", productDetailBanner.getProductDetailResponse().getFlashSaleFieldResponse().getFieldId());
                    context.startActivity(intent);
                }
            });
        }


        /**
         * `now` is compared strictly with both bounds. With begin=1000 and end=5000: now=3000
         * gives Processing, now=500 gives Start, and now=5000 gives End. At exactly now=1000
         * neither strict test holds, so that instant also counts as End.
         */
        public void setContent(final FlashSaleFieldResponse response, final ProductFinshListener productFinshListener) {
            long now = TimeUtil.getNowTime(context);
            int state;
            if (response.getBeginTime() < now && response.getEndTime() > now) {
                state = HomeSpikeStateEnum.Processing.type;
            } else {
                if (response.getBeginTime() > now) {
                    state = HomeSpikeStateEnum.Start.type;
                } else {
                    state = HomeSpikeStateEnum.End.type;
                }
            }
            // The text colour is chosen from the state alone: gray for End, red for Processing,
            // and black for Start.
            if (state == HomeSpikeStateEnum.End.type) {
                tvState.setTextColor(ContextCompat.getColor(context, R.color.theme_gray));
            } else if (state == HomeSpikeStateEnum.Processing.type) {
                tvState.setTextColor(ContextCompat.getColor(context, R.color.btn_end_red));
            } else {
                tvState.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
            }
            // `parse` maps the int state back to its enum for the display name; End shows a fixed
            // text instead of its name.
            HomeSpikeStateEnum spikeStateEnum = HomeSpikeStateEnum.parse(state);
            if (state == HomeSpikeStateEnum.End.type) {
                tvState.setText("该场次已结束");
            } else {
                tvState.setText(spikeStateEnum.name);
            }
            // A begin time strictly after `next0Day` and at most `next24Day` gets the shorter
            // hour-minute text. Any other begin time gets the month-day-time format.
            long next0Day = TimeUtil.next0Day();
            long net24Day = TimeUtil.next24Day();
            // Days are folded into hours and the day field is hidden, so a long countdown shows
            // only hours, minutes and seconds.
            DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();
            dynamicConfigBuilder.setConvertDaysToHours(true);
            dynamicConfigBuilder.setShowDay(false);
            countdownView.dynamicShow(dynamicConfigBuilder.build());
            long ctime = 0;
            // When the sale has not started and begins within one hour, the countdown runs to the
            // begin time. For example, begin−now = 1,800,000 ms (30 minutes) is ≤ one hour, so the
            // countdown is shown. A later start shows the date text and hides the countdown,
            // though `ctime` still holds the time left to the start.
            if (state == HomeSpikeStateEnum.Start.type) {
                ctime = response.getBeginTime() - now;
                if (ctime <= TimeConstant.Miliseconds.OneHour.miliseconds) {
                    tvDay.setVisibility(View.GONE);
                    tvState.setVisibility(View.VISIBLE);
                    countdownView.setVisibility(View.VISIBLE);
                } else {
                    String str;
                    if (response.getBeginTime() > next0Day && response.getBeginTime() <= net24Day) {
                        str = "明日" + TimeUtil.formatDate(response.getBeginTime(), TimeConstant.TimeFormat.HHmm) + "开抢";
                    } else {
                        str = TimeUtil.formatDate(response.getBeginTime(), TimeConstant.TimeFormat.TextMMDDHHss) + "开抢";
                    }
                    tvDay.setVisibility(View.VISIBLE);
                    tvDay.setText(str);
                    tvState.setVisibility(View.GONE);
                    countdownView.setVisibility(View.GONE);
                }
            } else if (state == HomeSpikeStateEnum.Processing.type) {
                // While the sale is running, the countdown runs to the end time.
                ctime = response.getEndTime() - now;
                tvDay.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.VISIBLE);
            } else {
                countdownView.setVisibility(View.GONE);
            }
            // `start` runs in every state, even when the countdown is hidden. In the End state
            // `ctime` stays 0.
            countdownView.start(ctime);
            // The end listener is set on each call, replacing the previous one, and it only posts
            // a new `ProductSpikeFinishEvent` to the default EventBus.
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    ProductSpikeFinishEvent finishEvent = new ProductSpikeFinishEvent();
                    EventBus.getDefault().post(finishEvent);
                }
            });
        }

        /**
         * This is an inner class, so each instance belongs to one holder. `createView` must run
         * before `UpdateUI` on the same instance, because `UpdateUI` loads into the `ImageView`
         * that `createView` stored.
         */
        class NetworkImageHolderView implements Holder<String> {
            private ImageView imageView;


            @Override
            public View createView(Context context) {
                //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }

            @Override
            public void UpdateUI(Context context, final int position, String data) {
                LoadImageView.loadImageByUrl(context, imageView, data);
            }
        }
    }
}
