/*
 * Binds a home-page flash-sale module into one list row: a header with title, subtitle and a more
 * link, a tag background chosen by sale type, a banner image shown only when a URL exists, and a
 * three-column grid of one field's preview products. On each bind, initInfo checks the module's
 * field list against the current time to choose one field index, stored in item, and a state. The
 * header click, the banner and more clicks (through showInfoOne) and the grid adapter all read
 * that index. The countdown view is started with the time left to the chosen field's start or end,
 * and it posts a SpikeFinishEvent on the default EventBus when it runs out.
 */
package com.lorvonix.store.viewholder.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.bag.BagSpikeActivity;
import com.lorvonix.store.activity.homepage.BagSingleSpikeActivity;
import com.lorvonix.store.adapter.home.HomeHorizontalProductAdapter;
import com.lorvonix.store.adapter.home.HomeSpikeVerticalProductAdapter;
import com.lorvonix.store.baselib.enums.HomeModuleTypeEnum;
import com.lorvonix.store.baselib.enums.HomeSpikeStateEnum;
import com.lorvonix.store.baselib.enums.HomeSpikeTypeEnum;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.event.SpikeFinishEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.FlashSaleFieldResponse;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.HomeTopView;
import com.lorvonix.store.widget.RoundAngleImageView;

import java.io.Serializable;

import me.drakeet.multitype.ItemViewBinder;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 秒杀展示
 */
public class HomeProductSpikeViewBinder extends ItemViewBinder<HomeAllmodule, HomeProductSpikeViewBinder.ViewHolder> {
    /**
     * Layout variant given to the constructor and passed to the holder on every bind, where
     * initInfo compares it with 0 when setting the more-list visibility.
     */
    private int type;

    public HomeProductSpikeViewBinder(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still gives the root its layout params.
        View root = inflater.inflate(R.layout.item_home_product_spike, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeAllmodule homeProduct) {
        // The holder is a static nested class and cannot read the binder's type field, so the
        // value is passed in on each bind.
        holder.initInfo(homeProduct,type);
    }

    /**
     * Holds the row's views and the chosen field index; initInfo rewrites that index on every
     * bind, and the click handlers read it later.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private TextView tvTitle;
        private TextView tvSubTitle;
        private TextView tvTimewTag;
        private CountdownView countdownView;
        private TextView tvSpikeTag;
        private RoundAngleImageView imgBg;
        private RecyclerView recyclerView;
        private RelativeLayout vProdcutTime;
        private ImageView imgMore;
        private ConstraintLayout vMoreList;
        private TextView tvDay;
        private ConstraintLayout vSpikeInfo;
        private HomeTopView homeTopView;
        /**
         * Index into the flash sale's field list chosen by the most recent initInfo call; it is 0
         * until the first bind.
         */
        private int item = 0;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubTitle = itemView.findViewById(R.id.tv_product_subtitle);
            tvTimewTag = itemView.findViewById(R.id.tv_time_tag);
            countdownView = itemView.findViewById(R.id.cdv_time);
            tvSpikeTag = itemView.findViewById(R.id.img_tag);
            imgBg = itemView.findViewById(R.id.img_product_bg);
            recyclerView = itemView.findViewById(R.id.rcy_product_info);
            imgMore = itemView.findViewById(R.id.img_more);
            vMoreList = itemView.findViewById(R.id.v_more_list);
            tvDay = itemView.findViewById(R.id.tv_time_day);
            vSpikeInfo = itemView.findViewById(R.id.v_spike_info);
            // A view that is not focusable in touch mode does not take focus while the device is
            // in touch mode, so the requestFocus below only has an effect outside touch mode.
            recyclerView.setFocusableInTouchMode(false);
            homeTopView = itemView.findViewById(R.id.home_spike_title);

            recyclerView.requestFocus();
        }

        /**
         * Rebuilds the whole row from the module on every bind. It requires a module list
         * response, a flash-sale info and a non-empty field list: with an empty list, state ends
         * as End with item 0, and the later get(item) throws IndexOutOfBoundsException.
         */
        void initInfo(final HomeAllmodule homeAllmodule,int type) {
            homeTopView.setHintTitle(homeAllmodule.getModuleListResponse().getTitle());
            homeTopView.setHintSubTitle(homeAllmodule.getModuleListResponse().getSubTitle());
            homeTopView.setMoreOther();
            // Reads item when the header is tapped, so it uses the field from this holder's latest
            // bind. Unlike showInfoOne, it always opens BagSpikeActivity and records no source
            // click.
            homeTopView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(context, BagSpikeActivity.class);
                    intent.putExtra("flashSaleId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleId());
                    intent.putExtra("fieldId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item).getFieldId());
                    context.startActivity(intent);
                }
            });

            // Any result other than Spike, including an unmatched type, gets the second tag
            // drawable.
            HomeSpikeTypeEnum spikeTypeEnum = HomeSpikeTypeEnum.getSpikeType(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleType());
            if (spikeTypeEnum == HomeSpikeTypeEnum.Spike) {
                tvSpikeTag.setBackground(ContextCompat.getDrawable(context, R.drawable.home_miaosha));
            } else {
                tvSpikeTag.setBackground(ContextCompat.getDrawable(context, R.drawable.home_xianshi));
            }

            // state stays -1 until one of the passes below picks a field; the passes give priority
            // to a live field, then an upcoming one, then the ended fallback.
            int state = -1;
            long time = TimeUtil.getNowTime(context);
            long countdownTime = 0;
            for (int i = 0; i < homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().size(); i++) {
                FlashSaleFieldResponse response = homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(i);
                // Both comparisons are strict. With begin 1000, end 2000 and now 1500, the field
                // is live. At now 1000 or now 2000 it is not.
                if (response.getBeginTime() < time && response.getEndTime() > time) {
                    item = i;
                    state = HomeSpikeStateEnum.Processing.type;
                    break;
                }
            }
            // Runs only when no field is live. It takes the first upcoming field in list order,
            // which is not necessarily the one that starts soonest.
            if (state < 0) {
                for (int i = 0; i < homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().size(); i++) {
                    if (homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(i).getBeginTime() > time) {
                        item = i;
                        state = HomeSpikeStateEnum.Start.type;
                        break;
                    }
                }
            }
            // No field is live or upcoming, including a field whose begin time equals now exactly,
            // so the row shows field 0 as ended.
            if (state < 0) {
                item = 0;
                state = HomeSpikeStateEnum.End.type;
            }

            // Gray means ended, red means live, and green means upcoming; the matching uses the
            // enum's type codes.
            if (state == HomeSpikeStateEnum.End.type) {
                tvTimewTag.setTextColor(ContextCompat.getColor(context, R.color.theme_gray));
            } else if (state == HomeSpikeStateEnum.Processing.type) {
                tvTimewTag.setTextColor(ContextCompat.getColor(context, R.color.btn_end_red));
            } else {
                tvTimewTag.setTextColor(ContextCompat.getColor(context, R.color.theme_green));
            }
            // state is always one of the three codes assigned above when it reaches this parse.
            HomeSpikeStateEnum spikeStateEnum = HomeSpikeStateEnum.parse(state);
            tvTimewTag.setText(spikeStateEnum.name);
            // The time views are hidden at the start of each bind so that a recycled holder does
            // not keep the visibility from a previous row.
            tvDay.setVisibility(View.GONE);
            tvTimewTag.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);

            DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();
            // With days converted to hours and the day field hidden, a countdown of 1 day 2 hours
            // shows as 26 hours.
            dynamicConfigBuilder.setConvertDaysToHours(true);
            dynamicConfigBuilder.setShowDay(false);
            countdownView.dynamicShow(dynamicConfigBuilder.build());
            // These two TimeUtil bounds split an upcoming start time into three label bands below:
            // before next0Day, from next0Day through net24Day inclusive, and anything later.
            long next0Day = TimeUtil.next0Day();
            long net24Day = TimeUtil.next24Day();
            FlashSaleFieldResponse flashSaleFieldResponse = homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item);
            if (state == HomeSpikeStateEnum.Start.type) {//开始计时
                long cab = flashSaleFieldResponse.getBeginTime() - time;
                countdownView.setVisibility(View.GONE);
                // The time left until the upcoming field begins. If this is no more than
                // TimeConstant's one-hour milliseconds value, no date label is prepared and only
                // the countdown value is kept.
                countdownTime = flashSaleFieldResponse.getBeginTime() - time;
                 if(countdownTime<=TimeConstant.Miliseconds.OneHour.miliseconds){
                     tvDay.setVisibility(View.GONE);
                     tvTimewTag.setVisibility(View.GONE);
                 }else{
                     String formatDate="";
                     // A start before next0Day gets the today label, one up to net24Day inclusive
                     // gets the tomorrow label, and anything later gets its month-day text. All
                     // three bands also format the start as HHmm for tvDay.
                     if(flashSaleFieldResponse.getBeginTime()<next0Day){
                         formatDate = TimeUtil.formatDate(flashSaleFieldResponse.getBeginTime(), TimeConstant.TimeFormat.HHmm);
                         tvTimewTag.setText("今日");
                     }else if(flashSaleFieldResponse.getBeginTime()>=next0Day&&flashSaleFieldResponse.getBeginTime()<=net24Day){
                         tvTimewTag.setText("明日");
                         formatDate = TimeUtil.formatDate(flashSaleFieldResponse.getBeginTime(), TimeConstant.TimeFormat.HHmm);
                     }else{
                         tvTimewTag.setText(TimeUtil.formatDate(flashSaleFieldResponse.getBeginTime(), TimeConstant.TimeFormat.TextMMDD));
                         formatDate = TimeUtil.formatDate(flashSaleFieldResponse.getBeginTime(), TimeConstant.TimeFormat.HHmm);
                     }
                     tvTimewTag.setVisibility(View.GONE);
                     tvDay.setVisibility(View.GONE);
                     // The formatted start time goes through Html.fromHtml, so tvDay renders it as
                     // styled text, not a plain string.
                     tvDay.setText(Html.fromHtml(formatDate));
                     countdownView.setVisibility(View.GONE);
                 }
            } else if (state == HomeSpikeStateEnum.Processing.type) {//消失倒计时
                // A live field counts down to its end instead of its start.
                countdownTime = flashSaleFieldResponse.getEndTime() - time;
                tvTimewTag.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
            } else {
                tvTimewTag.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
            }
            // Started in every state with the value chosen above, which is 0 when the sale has
            // ended.
            countdownView.start(countdownTime);

            // Replaced on each bind. The event it posts carries no module or field data.
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    SpikeFinishEvent spikeFinishEvent = new SpikeFinishEvent();
                    EventBus.getDefault().post(spikeFinishEvent);
                }
            });

            // StringUtils.isEmpty is true for both null and "", so a missing image or a blank URL
            // hides the banner.
            if (homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage() == null || StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage().getImageURL())) {
                imgBg.setVisibility(View.GONE);
            } else {
                imgBg.setVisibility(View.VISIBLE);
                LoadImageView.loadImageByUrl(context, imgBg
                        , homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage().getImageURL(), true);
            }
            vSpikeInfo.setVisibility(View.GONE);
            // The info block, the banner, the more list and the more icon all route through
            // showInfoOne with the same module.
            vSpikeInfo.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    showInfoOne(homeAllmodule);
                }
            });
            imgBg.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    showInfoOne(homeAllmodule);
                }
            });
            // The grid shows the preview products of the same field that the header and the click
            // handlers point at.
            veritcal(homeAllmodule, item);
            if(type==0) {
                vMoreList.setVisibility(View.GONE);
            }else{
                vMoreList.setVisibility(View.GONE);
            }
            vMoreList.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    showInfoOne(homeAllmodule);
                }
            });
            imgMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    showInfoOne(homeAllmodule);
                }
            });

        }

        /**
         * Sends the same extras as the header click: the sale id and the id of the field at the
         * current item.
         */
        private void showInfo(HomeAllmodule homeAllmodule) {
            Intent intent = new Intent(context, BagSpikeActivity.class);
            intent.putExtra("flashSaleId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleId());
            intent.putExtra("fieldId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item).getFieldId());
            context.startActivity(intent);
        }
        /**
         * Records a flash-sale source click for the module first, then routes by field count. For
         * example, with fields [A, B] and item 1, BagSpikeActivity gets B's id as fieldId. With
         * only [A], BagSingleSpikeActivity gets A's id as activityFieldId, the banner URL when a
         * banner exists, and A itself.
         */
        private void showInfoOne(HomeAllmodule homeAllmodule) {
            SourceClickUtils.saveSourceClickInfo(context,homeAllmodule.getModuleListResponse().getModuleId(), SourceClickTypeNnum.FLASHSALE.type);
            if(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().size()>1){
                Intent intent = new Intent(context, BagSpikeActivity.class);
                intent.putExtra("flashSaleId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleId());
                intent.putExtra("fieldId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item).getFieldId());
                context.startActivity(intent);
            }else{
                Intent intent = new Intent(context, BagSingleSpikeActivity.class);
                intent.putExtra("flashSaleId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleId());
                intent.putExtra("activityFieldId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item).getFieldId());
                if(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage()!=null){
                    intent.putExtra("image", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage().getImageURL());
                }
                // The field object must implement Serializable, or this cast throws
                // ClassCastException when the row is tapped.
                intent.putExtra("response",(Serializable)homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item));
                context.startActivity(intent);
            }
        }

        /**
         * Lays out field i's preview products as a single horizontal row on white, using the
         * horizontal adapter tagged with the Spike module type.
         */
        public void horizontal(HomeAllmodule homeAllmodule, int i) {
            recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            HomeHorizontalProductAdapter adapter = new HomeHorizontalProductAdapter(
                    homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(i).getPreviewProducts()
                    , HomeModuleTypeEnum.Spike.type
            );
            recyclerView.setAdapter(adapter);

        }

        /**
         * Three-column grid. The adapter receives the whole field object plus the module, not only
         * the preview list. A new layout manager and adapter replace the recycled holder's
         * previous ones on each call.
         */
        public void veritcal(HomeAllmodule homeAllmodule, int i) {
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(layoutManager);
            HomeSpikeVerticalProductAdapter verticalProductAdapter = new HomeSpikeVerticalProductAdapter(
                    homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(i),
                    homeAllmodule
            );
            recyclerView.setAdapter(verticalProductAdapter);
        }
    }
}
