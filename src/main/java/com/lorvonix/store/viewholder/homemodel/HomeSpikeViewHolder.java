/*
 * Shows one flash-sale module. The holder picks a single session from the field list by comparing
 * each session's begin and end times with the current time, then shows the session's state, a
 * countdown or its start time, the banner, and the session's preview products. The chosen index is
 * stored in the field item. Click handlers read it later, when a tap happens, so it always
 * reflects the most recent initInfo call. The field list must hold at least one session: with
 * none, the ended case sets item to 0 and get(0) throws. When a countdown finishes, a
 * SpikeFinishEvent is posted on the default EventBus, so any listeners elsewhere can react.
 */
package com.lorvonix.store.viewholder.homemodel;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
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
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.event.SpikeFinishEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.FlashSaleFieldResponse;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.RoundAngleImageView;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class HomeSpikeViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView recyclerView;
    private ConstraintLayout vSpikeInfo;
    //        闪购标题
    private TextView tvTitle;
    private TextView tvDay;
    //    闪购小标题
    private TextView tvSubTitle;
    //    正在抢还有提示多久结束 , 已结束的也可能显示这个
    private TextView tvTimewTag;
    //    闪购类型
    private TextView tvSpikeTag;
    //    闪购背景
    private RoundAngleImageView imgBg;
    //    更多按钮
    private ImageView imgMore;
    //    跳转全部列表按钮
    private ConstraintLayout vMoreList;

    private CountdownView countdownView;

    /**
     * Index of the session chosen by the last initInfo. showInfo and showInfoOne read it, while
     * horizontal and veritcal receive it as a parameter that shadows this field.
     */
    private int item = 0;

    private Context context;


    public HomeSpikeViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        this.tvTitle = itemView.findViewById(R.id.tv_title);
        this.tvSubTitle = itemView.findViewById(R.id.tv_product_subtitle);
        this.tvTimewTag = itemView.findViewById(R.id.tv_time_tag);
        this.countdownView = itemView.findViewById(R.id.cdv_time);
        this.tvSpikeTag = itemView.findViewById(R.id.img_tag);
        this.imgBg = itemView.findViewById(R.id.img_product_bg);
        this.recyclerView = itemView.findViewById(R.id.rcy_product_info);
        this.imgMore = itemView.findViewById(R.id.img_more);
        this.vMoreList = itemView.findViewById(R.id.v_more_list);
        tvDay = itemView.findViewById(R.id.tv_time_day);
        vSpikeInfo = itemView.findViewById(R.id.v_spike_info);
    }


    public void initInfo(HomeAllmodule homeAllmodule, int type) {
        if (!StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getTitle())) {
            tvTitle.setText(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getTitle());
        } else {
            tvTitle.setText("");
        }
        if (!StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getSubTitle())) {
            tvSubTitle.setText(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getSubTitle());
        } else {
            tvSubTitle.setText("");
        }
        // The flash-sale type code is mapped to an enum, and the enum's description fills the type
        // tag.
        HomeSpikeTypeEnum spikeTypeEnum = HomeSpikeTypeEnum.getSpikeType(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleType());
        tvSpikeTag.setText(spikeTypeEnum.getDesc());
//        -1 表示状态尚未确定
        int state = -1;
        // Session begin and end times are compared directly with this value, and the countdowns
        // below are differences from it, so all of them share one unit.
        long time = TimeUtil.getNowTime(context);
//       如果这个闪购正在进行中
        long countdown = 0;
        // First pass: take the first session whose open interval contains now. Both comparisons
        // are strict, so a session that begins exactly now matches neither this pass nor the next
        // one.
        for (int i = 0; i < homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().size(); i++) {
            FlashSaleFieldResponse response = homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(i);
//当前时间在场次时间内
            if (response.getBeginTime() < time && response.getEndTime() > time) {

                item = i;
                state = HomeSpikeStateEnum.Processing.type;
                break;
            }
        }
//       没有进行中的场次，找下一个未开始的
        if (state < 0) {
            // Second pass: take the first upcoming session in list order. It is the nearest
            // upcoming session only when the list is sorted by begin time.
            for (int i = 0; i < homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().size(); i++) {
                FlashSaleFieldResponse response = homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(i);
                if (response.getBeginTime() > time) {
                    item = i;
                    state = HomeSpikeStateEnum.Start.type;
                    break;
                }
            }
        }
//        闪购全部结束
        if (state < 0) {
            // Every session has ended, or none matched, so the first session is shown as ended.
            item = 0;
            state = HomeSpikeStateEnum.End.type;
        }
//已结束颜色为灰色

        if (state == HomeSpikeStateEnum.End.type) {
            tvTimewTag.setTextColor(ContextCompat.getColor(context, R.color.theme_gray));
        } else if (state == HomeSpikeStateEnum.Processing.type) {
            tvTimewTag.setTextColor(ContextCompat.getColor(context, R.color.btn_end_red));
        } else {
            tvTimewTag.setTextColor(ContextCompat.getColor(context, R.color.theme_green));
        }
        HomeSpikeStateEnum spikeStateEnum = HomeSpikeStateEnum.parse(state);
        // This state name is the default label. The Start branch for sessions more than an hour
        // away overwrites it with a day label.
        tvTimewTag.setText(spikeStateEnum.name);
        // All three time views are hidden first, and each branch below shows only what it needs,
        // so nothing stays visible from an earlier bind of this reused holder.
        tvDay.setVisibility(View.GONE);
        tvTimewTag.setVisibility(View.GONE);
        countdownView.setVisibility(View.GONE);
//        定义时间常规
        long next0Day = TimeUtil.next0Day();
        long net24Day = TimeUtil.next24Day();
        FlashSaleFieldResponse fieldResponse = homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item);
        // Not started yet: the countdown runs to the session's begin time.
        if (state == HomeSpikeStateEnum.Start.type) {
            long l = fieldResponse.getBeginTime() - time;
            countdownView.setVisibility(View.VISIBLE);
            countdown = fieldResponse.getBeginTime() - time;
            // Example: a session starting 45 minutes from now falls within the one-hour limit, so
            // the live countdown and the state label are shown and the date line stays hidden.
            if (countdown <= TimeConstant.Miliseconds.OneHour.miliseconds) {
//                一小时内显示倒计时
                tvDay.setVisibility(View.GONE);
                tvTimewTag.setVisibility(View.VISIBLE);
            } else {
//                超过一小时显示开始时间
                String showTime;
                // Beyond one hour, the countdown view is hidden and the label shows the day while
                // tvDay shows the HH:mm start time. Example: three hours ahead and before next0Day
                // shows "今日" plus the time.
                if (fieldResponse.getBeginTime() < next0Day) {
//                    今日内的
                    showTime = TimeUtil.formatDate(fieldResponse.getBeginTime(), TimeConstant.TimeFormat.HHmm);
                    tvTimewTag.setText("今日");
                } else if (fieldResponse.getBeginTime() >= next0Day && fieldResponse.getBeginTime() <= net24Day) {
                    tvTimewTag.setText("明日");
                    showTime = TimeUtil.formatDate(fieldResponse.getBeginTime(), TimeConstant.TimeFormat.HHmm);
                } else {
                    // Begin times after tomorrow show the formatted month and day as the label.
                    tvTimewTag.setText(TimeUtil.formatDate(fieldResponse.getBeginTime(), TimeConstant.TimeFormat.TextMMDD));
                    showTime = TimeUtil.formatDate(fieldResponse.getBeginTime(), TimeConstant.TimeFormat.HHmm);
                }
                tvTimewTag.setVisibility(View.VISIBLE);
                tvDay.setVisibility(View.VISIBLE);
                tvDay.setText(Html.fromHtml(showTime));
                countdownView.setVisibility(View.GONE);
            }
        } else if (state == HomeSpikeStateEnum.Processing.type) {
//            进行中显示距结束的倒计时
            countdown = fieldResponse.getEndTime() - time;
            tvTimewTag.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.VISIBLE);
        } else {
            // Ended: countdown stays 0 and the countdown view is hidden, leaving only the grey
            // label.
            tvTimewTag.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.GONE);
        }
        // The countdown is started in every state, even while hidden. In the over-one-hour case it
        // still runs toward the begin time.
        countdownView.start(countdown);
        // The end listener is set again on every bind, replacing the previous one on this view.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
//                倒计时结束后发送事件
                SpikeFinishEvent finishEvent = new SpikeFinishEvent();
                EventBus.getDefault().post(finishEvent);
            }
        });

        // The banner is shown only when the image object exists and its URL is non-empty.
        // Otherwise the banner view is removed from layout.
        if (homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage() != null && !StringUtils.isEmpty(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage().getImageURL())) {
            imgBg.setVisibility(View.VISIBLE);
            LoadImageView.loadImageByUrl(context, imgBg, homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage().getImageURL(), true);
        } else {
            imgBg.setVisibility(View.GONE);
        }

        // The info area, the banner and the more button all go through showInfoOne, which reads
        // item at tap time.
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

        // Example: six preview products give a 3-column grid of two rows with the more button
        // hidden, while five give a horizontal row with the more button shown.
        if (homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item).getPreviewProducts().size() >= 6) {
//            商品较多时用网格展示并隐藏更多按钮
            imgMore.setVisibility(View.GONE);
            veritcal(homeAllmodule, item);
        } else {
            imgMore.setVisibility(View.VISIBLE);
            horizontal(homeAllmodule, item);
        }

        // Only type 0 shows the entry to the full list. The listener below is attached whatever
        // the type.
        if (type == 0) {
            vMoreList.setVisibility(View.VISIBLE);
        } else {
            vMoreList.setVisibility(View.GONE);
        }
        vMoreList.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // 分类 type
                Intent intent = new Intent(context, BagLimitListActivity.class);
                // The list screen receives the flash-sale type code as its "category".
                intent.putExtra("category", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleType());
                context.startActivity(intent);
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
     * Opens BagSpikeActivity for the session at item, with the same extras as the multi-session
     * branch of showInfoOne.
     */
    private void showInfo(HomeAllmodule homeAllmodule) {
        Intent intent = new Intent(context, BagSpikeActivity.class);
        intent.putExtra("flashSaleId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleId());
        intent.putExtra("fieldId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item).getFieldId());
        context.startActivity(intent);
    }

    private void showInfoOne(HomeAllmodule homeAllmodule) {
//        多个场次跳转场次列表，单个场次跳转单场详情
        if (homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().size() > 1) {
            Intent intent = new Intent(context, BagSpikeActivity.class);
            intent.putExtra("flashSaleId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleId());
            intent.putExtra("fieldId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item).getFieldId());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, BagSingleSpikeActivity.class);
            intent.putExtra("flashSaleId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFlashSaleId());
            intent.putExtra("activityFieldId", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item).getFieldId());
            // The "image" extra is added only when a banner object exists, and its URL may still
            // be empty.
            if (homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage() != null) {
                intent.putExtra("image", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage().getImageURL());
            }
            // The cast requires the session response to be Serializable. Otherwise it throws
            // ClassCastException before the screen opens.
            intent.putExtra("response", (Serializable) homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item));
            context.startActivity(intent);
        }
    }

    /**
     * @param item 场次下标
     */
    public void horizontal(HomeAllmodule homeAllmodule, int item) {
        // A plain white background replaces the framed drawable that veritcal may have set on this
        // reused list.
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Only the session's preview list reaches the adapter, tagged with the Spike module type.
        HomeHorizontalProductAdapter adapter = new HomeHorizontalProductAdapter(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item).getPreviewProducts(), HomeModuleTypeEnum.Spike.type);
        recyclerView.setAdapter(adapter);
    }

    public void veritcal(HomeAllmodule homeAllmodule, int item) {
//        垂直的
        recyclerView.setBackground(ContextCompat.getDrawable(context, R.drawable.theme_frame_or_radius_corner));
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        // Unlike the horizontal case, this adapter receives the whole session and the whole module
        // rather than only the preview list.
        HomeSpikeVerticalProductAdapter adapter = new HomeSpikeVerticalProductAdapter(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().get(item), homeAllmodule);
        recyclerView.setAdapter(adapter);
    }

}
