/*
 * Binds the home flash-sale module: title texts, a sale-type tag, a status tag with either a live
 * countdown or a start-time text, a banner, and the preview products of one chosen session.
 * initInfo compares each session's times with the current clock. It picks the running session,
 * else the first upcoming one, else session 0 marked as ended, and stores that index in the item
 * field, which every later step and click handler reads. The countdown runs to the session's end
 * or start, and when it reaches zero it posts a SpikeFinishEvent on EventBus. Six or more preview
 * products are shown in a three-column grid; fewer are shown in a horizontal row with a "more"
 * button.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.bag.BagSpikeActivity;
import com.lorvonix.store.activity.homepage.BagLimitListActivity;
import com.lorvonix.store.activity.homepage.BagSingleSpikeActivity;
import com.lorvonix.store.adapter.home.HomeHorizontalProductAdapter;
import com.lorvonix.store.adapter.home.HomeSpikeVerticalProductAdapter;
import com.lorvonix.store.baselib.enums.HomeModuleTypeEnum;
import com.lorvonix.store.baselib.enums.HomeSpikeStateEnum;
import com.lorvonix.store.baselib.enums.HomeSpikeTypeEnum;
import com.lorvonix.store.baselib.utils.DisplayUtil;
import com.lorvonix.store.baselib.widget.GridDividerItemDecoration;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.event.SpikeFinishEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.FlashSaleFieldResponse;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.widget.RoundAngleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.Serializable;

import me.drakeet.multitype.ItemViewBinder;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 首页秒杀 模块
 */
public class HomeHorizontalProductSpikeViewBinder extends ItemViewBinder<HomeAllmodule,HomeHorizontalProductSpikeViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_product_spike, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull HomeAllmodule homeProduct) {
        viewHolder.initInfo(homeProduct);
    }

    /**
     * Views are found once at creation. initInfo reruns on every bind and replaces all click
     * listeners, so a recycled holder acts on the newest module.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Index of the selected session in the field list. The click handlers read it when tapped,
         * so they use the index from the latest bind.
         */
        private int item =0;
        private Context context;
        private TextView tvTitle;
        private TextView tvSubTitle;
        private TextView tvTimewTag;
        private CountdownView countdownView;
        private TextView tvSpikeTag;
        private RoundAngleImageView imgBg;
        private RecyclerView recyclerView;
        private ImageView imgMore;
        private ConstraintLayout vMoreList;
        private TextView tvDay;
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

                // The divider is added in the constructor rather than on bind because
                // addItemDecoration appends to a list. Adding it per bind would stack 5dp white
                // dividers on recycled holders.
                recyclerView.addItemDecoration(new GridDividerItemDecoration(DisplayUtil.dip2px(context,5), ContextCompat.getColor(context, R.color.white)));

        }
        void initInfo(final HomeAllmodule homeAllmodule){

                // StringUtils.isEmpty is true for both null and "", so either case clears the text
                // instead of leaving a recycled row's old title.
                if (!StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getTitle())){
                    tvTitle.setText(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getTitle());
                }else {
                    tvTitle.setText("");
                }
                if (!StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getSubTitle())){
                    tvSubTitle.setText(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getSubTitle());
                }else {
                    tvSubTitle.setText("");
                }
                HomeSpikeTypeEnum spikeType = HomeSpikeTypeEnum.getSpikeType(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleType());
                tvSpikeTag.setText(spikeType.getDesc());
                // -1 means no state has been chosen yet. countdown stays 0 unless a running or
                // upcoming session sets it.
                int state = -1;
                // A single timestamp is used for the session choice and the countdown, so both
                // agree.
                long time = System.currentTimeMillis();
                long countdown = 0;
                // First pass: the first session with begin < now < end, both strict, counts as
                // running. For example, with now=1000 and sessions [500..900] and [950..1200],
                // index 1 is chosen as Processing.
                for (int i = 0;i<homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().size();i++){
                    FlashSaleFieldResponse item = homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(i);
                    if (item.getBeginTime() < time && item.getEndTime() > time){
                        this.item = i;
                        state = HomeSpikeStateEnum.Processing.type;
                        break;
                    }
                }
                // Second pass, only when nothing is running: the first session in list order whose
                // begin is after now. For example, with now=1000 and sessions [500..900] and
                // [1100..1300], index 1 becomes Start.
                if(state < 0){
                    for (int i = 0;i<homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().size();i++){
                        FlashSaleFieldResponse item = homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(i);
                        if (item.getBeginTime() > time){
                            this.item = i;
                            state = HomeSpikeStateEnum.Start.type;
                            break;
                        }
                    }
                }
                // No running or later session means index 0 and End. A session that begins exactly
                // at now passes neither strict test, so it can land here.
                if(state < 0){
                    item=0;
                    state = HomeSpikeStateEnum.End.type;
                }

                // The tag color follows the state: gray when ended, red when running, green when
                // upcoming.
                if(state == HomeSpikeStateEnum.End.type) {
                    tvTimewTag.setTextColor(ContextCompat.getColor(context, R.color.theme_gray));
                }else  if(state == HomeSpikeStateEnum.Processing.type) {
                    tvTimewTag.setTextColor(ContextCompat.getColor(context, R.color.btn_end_red));

                }else {
                    tvTimewTag.setTextColor(ContextCompat.getColor(context, R.color.theme_green));
                }
                HomeSpikeStateEnum spike = HomeSpikeStateEnum.parse(state);
                tvTimewTag.setText(spike.name);
                // These two TimeUtil boundaries are compared with the session's begin time only to
                // pick the day label below.
                long next0Day = TimeUtil.next0Day();
                long net24Day = TimeUtil.next24Day();
                // The field list must hold at least one session, because even the End case reads
                // index 0 here.
                FlashSaleFieldResponse fieldResponse = homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(this.item);
                if(state == HomeSpikeStateEnum.Start.type){
                    // For an upcoming session, a start within one hour (inclusive) shows the live
                    // countdown. For example, 30 minutes ahead gives 1,800,000 ms, which is at
                    // most 3,600,000, so the countdown is shown. A later start hides the tag and
                    // countdown and shows the formatted start text instead.
                    countdown = fieldResponse.getBeginTime() - time;
                    if (countdown <= TimeConstant.Miliseconds.OneHour.miliseconds){
                        tvDay.setVisibility(View.GONE);
                        tvTimewTag.setVisibility(View.VISIBLE);
                        countdownView.setVisibility(View.VISIBLE);
                    }else {
                        String showTime ;
                        // A begin before next0Day gets the today label, a begin from next0Day up
                        // to net24Day inclusive gets the tomorrow label, and anything later gets
                        // its month/day. Each label is joined with HH:mm through home_time_show.
                        if (fieldResponse.getBeginTime() < next0Day){
                            showTime = String.format(context.getString(R.string.home_time_show),"今日",TimeUtil.formatDate(fieldResponse.getBeginTime(),TimeConstant.TimeFormat.HHmm));
                        }else if( fieldResponse.getBeginTime() >= next0Day && fieldResponse.getBeginTime() <= net24Day){
                            showTime = String.format(context.getString(R.string.home_time_show),"明日",TimeUtil.formatDate(fieldResponse.getBeginTime(),TimeConstant.TimeFormat.HHmm));
                        }else {
                            showTime = String.format(context.getString(R.string.home_time_show),TimeUtil.formatDate(fieldResponse.getBeginTime(),TimeConstant.TimeFormat.SimpleMMDD),TimeUtil.formatDate(fieldResponse.getBeginTime(),TimeConstant.TimeFormat.HHmm));
                        }
                        tvDay.setVisibility(View.VISIBLE);
                        tvDay.setText(showTime);
                        tvTimewTag.setVisibility(View.GONE);
                        countdownView.setVisibility(View.GONE);
                    }
                }else if (state == HomeSpikeStateEnum.Processing.type){
                    // A running session counts down to its end time, with the day text hidden and
                    // the tag and countdown shown.
                    countdown = fieldResponse.getEndTime() - time;
                    tvDay.setVisibility(View.GONE);
                    tvTimewTag.setVisibility(View.VISIBLE);
                    countdownView.setVisibility(View.VISIBLE);
                }else{
                    // In the ended state countdown is still 0, so the start call below receives
                    // zero.
                    countdownView.setVisibility(View.GONE);
                }
                // start is called in every state. The end listener is set again on each bind so
                // that it captures this holder's tag view. On reaching zero it posts the event and
                // only recolors the tag, leaving its text as it was.
                countdownView.start(countdown);
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        SpikeFinishEvent spikeFinishEvent = new SpikeFinishEvent();
                        EventBus.getDefault().post(spikeFinishEvent);
                        tvTimewTag.setTextColor(ContextCompat.getColor(context, R.color.theme_green));
                    }
                });

                // The banner is shown only when both the image object and its URL are present.
                // Glide loads it with RESULT disk caching at low priority.
                if(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage() != null && !StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage().getImageURL())){

                    imgBg.setVisibility(View.VISIBLE);
                    Glide.with(context).load(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage().getImageURL()).diskCacheStrategy(DiskCacheStrategy.RESULT).priority(Priority.LOW).into(imgBg);
                }else {
                    imgBg.setVisibility(View.GONE);
                }
                // The listener is attached even when the banner is hidden. It opens
                // BagSpikeActivity with only the flash sale id.
                imgBg.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(context, BagSpikeActivity.class);
                        intent.putExtra("flashSaleId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleId());
                        context.startActivity(intent);
                    }
                });

                // Six or more previews in the selected session go to the grid with "more" hidden;
                // fewer go to the horizontal row with "more" shown. For example, 6 products give
                // two grid rows of three, and 4 give one horizontal row.
                if (homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item).getPreviewProducts().size() >= 6) {
                    imgMore.setVisibility(View.GONE);
                    veritcal(homeAllmodule,item);
                }else {
                    imgMore.setVisibility(View.VISIBLE);
                    horizontal(homeAllmodule,item);
                }
            if (homeAllmodule.getModuleListResponse().getCategory() == HomeSpikeTypeEnum.Timelimit.getValue()) {

            }
            // The Spike sale type opens BagSpikeActivity. Every other type opens
            // BagLimitListActivity with the whole flash sale info as "limts". Both receive
            // flashSaleId.
            vMoreList.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent;
                        if (homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleType() == HomeSpikeTypeEnum.Spike.getValue()) {
                            intent = new Intent(context, BagSpikeActivity.class);
                        }else {
                            intent = new Intent(context, BagLimitListActivity.class);
                            intent.putExtra("limts",homeAllmodule.getModuleListResponse().getFlashSaleInfo());
                        }
                        intent.putExtra("flashSaleId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleId());
                        context.startActivity(intent);
                    }
                });
            // Opens the single-session page for the session at item. The image is added only when
            // a banner object exists. The session is cast to Serializable, so
            // FlashSaleFieldResponse must implement it or the cast throws.
            imgMore.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {

                        Intent intent = new Intent(context, BagSingleSpikeActivity.class);
                        intent.putExtra("flashSaleId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleId());
                        intent.putExtra("activityFieldId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item).getFieldId());
                        if (homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage() != null){
                            intent.putExtra("image", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage().getImageURL());
                        }

                        intent.putExtra("response", (Serializable) homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item));
                        context.startActivity(intent);
                    }
                });
            }

        /**
         * Builds a new horizontal layout manager and a Horizontal-type adapter over session i's
         * preview products each time it is called.
         */
        public void horizontal(HomeAllmodule homeAllmodule,int i){
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            HomeHorizontalProductAdapter adapter = new HomeHorizontalProductAdapter(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(i).getPreviewProducts(),HomeModuleTypeEnum.Horizontal.type);
            recyclerView.setAdapter(adapter);
        }

        /**
         * Applies the framed rounded background and a three-column grid.
         * HomeSpikeVerticalProductAdapter receives the whole session i along with the module, not
         * just its product list.
         */
        public void veritcal(HomeAllmodule homeAllmodule,int i ){
            recyclerView.setBackground(ContextCompat.getDrawable(context,R.drawable.theme_frame_or_radius_corner));
            GridLayoutManager layoutManager = new GridLayoutManager(context,3);
            recyclerView.setLayoutManager(layoutManager);
            HomeSpikeVerticalProductAdapter adapter = new HomeSpikeVerticalProductAdapter(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(i), homeAllmodule);
            recyclerView.setAdapter(adapter);
        }
}
}
