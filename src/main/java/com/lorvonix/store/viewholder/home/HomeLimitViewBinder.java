/*
 * Renders one flash-sale field on the home feed. The binder inflates the spike layout and hands
 * the bound HomeLimit's flash field and sale response to the holder's initInfo. initInfo compares
 * the response's begin and end times with the current clock to decide whether the sale is
 * upcoming, running or over, and it sets the status colour, a date label or a running countdown to
 * match. When the countdown finishes, it posts a SpikeFinishEvent on the default EventBus. The
 * preview products go into either a three-column grid or a horizontal strip, and the more button
 * opens BagSingleSpikeActivity for the same field.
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
import com.lorvonix.store.activity.homepage.BagSingleSpikeActivity;
import com.lorvonix.store.adapter.home.HomeHorizontalProductAdapter;
import com.lorvonix.store.baselib.enums.HomeSpikeStateEnum;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.dto.home.HomeLimit;
import com.lorvonix.store.event.SpikeFinishEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.FlashSaleFieldResponse;
import com.lorvonix.store.networkapi.response.HomeModuleFlashField;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.widget.RoundAngleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import me.drakeet.multitype.ItemViewBinder;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class HomeLimitViewBinder extends ItemViewBinder<HomeLimit, HomeLimitViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_home_product_spike, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeLimit homeProduct) {
        // initInfo dereferences both the flash field and its response without null checks, so
        // every HomeLimit must carry both.
        holder.initInfo(homeProduct.getFlashField(),homeProduct.getResponse());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvSubTitle;
        private TextView tvTimewTag;
        private CountdownView countdownView;
        private TextView tvSpikeTag;
        private RoundAngleImageView imgBg;
        private RecyclerView recyclerView;
        private ImageView imgMore;
        /**
         * Context of the item view, used here for colours, drawables, Glide loads and starting
         * activities.
         */
        private Context context;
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
            vMoreList = itemView.findViewById(R.id.v_more_list);
        }

        /**
         * 初始化界面
         */
        void initInfo(final HomeModuleFlashField field, final FlashSaleFieldResponse flashFieldResponse)
        {

            // Title and subtitle are set on every bind, to empty text when missing, so a recycled
            // holder never keeps the previous row's text.
            if(!StringUtils.isEmpty(field.getTitle()))
            {
                tvTitle.setText(field.getTitle());
            }
            else
            {
                tvTitle.setText("");
            }

            if(!StringUtils.isEmpty(field.getSubTitle()))
            {
                tvSubTitle.setText(field.getSubTitle());
            }
            else
            {
                tvSubTitle.setText("");
            }

            int spikeState = HomeSpikeStateEnum.End.type;
            // The tag view is hidden on every bind, and nothing in this class shows it again.
            tvSpikeTag.setVisibility(View.GONE);

            // One clock reading serves both the state choice and the remaining-time arithmetic, so
            // the two agree.
            long time = System.currentTimeMillis();

            // Both comparisons are strict. With begin 1000, end 5000 and now 3000, the state is
            // Processing; if now equals the begin time or the end time, neither branch matches and
            // the field counts as ended.
            if(flashFieldResponse.getBeginTime()<time && flashFieldResponse.getEndTime()>time)
            {
                spikeState = HomeSpikeStateEnum.Processing.type;
            }
            else if(flashFieldResponse.getBeginTime() > time)
            {
                spikeState = HomeSpikeStateEnum.Start.type;
            }
            else
            {
                spikeState = HomeSpikeStateEnum.End.type;
            }

            vMoreList.setVisibility(View.GONE);

            // Status text colour is gray for ended, red for running and green for upcoming.
            if(spikeState ==  HomeSpikeStateEnum.End.type) {
                tvTimewTag.setTextColor(ContextCompat.getColor(context, R.color.theme_gray));

            }else if(spikeState ==  HomeSpikeStateEnum.Processing.type){
                tvTimewTag.setTextColor(ContextCompat.getColor(context, R.color.btn_end_red));
            }else
                tvTimewTag.setTextColor(ContextCompat.getColor(context, R.color.theme_green));


            // The label text is the display name of the state, parsed back from its type value.
            HomeSpikeStateEnum rushStatusEnum = HomeSpikeStateEnum.parse(spikeState);
            tvTimewTag.setText(rushStatusEnum.name);

            // These bounds pick out a begin time that falls after next0Day and no later than
            // next24Day, which gets the tomorrow label below.
            long next0Day = TimeUtil.next0Day();
            long net24Day = TimeUtil.next24Day();

            // Milliseconds handed to the countdown; it stays 0 only for an ended sale.
            long longSpike = 0;

            if(spikeState == HomeSpikeStateEnum.Start.type) {
                longSpike = flashFieldResponse.getBeginTime() - time;

                // Within an hour of the start the date label is hidden and the countdown is shown.
                if (longSpike <= TimeConstant.Miliseconds.OneHour.miliseconds) {
                    tvDay.setVisibility(View.GONE);
                    countdownView.setVisibility(View.VISIBLE);
                } else {
                    String stringSpike = null;

                    // A begin time inside the (next0Day, next24Day] window reads as 明日 (tomorrow)
                    // plus hour and minute; any other begin time uses the TextMMDDHHss format.
                    if(flashFieldResponse.getBeginTime() > next0Day && flashFieldResponse.getBeginTime() <= net24Day) {
                        stringSpike = "明日" + TimeUtil.formatDate(flashFieldResponse.getBeginTime(), TimeConstant.TimeFormat.HHmm);
                    }else
                        stringSpike = TimeUtil.formatDate(flashFieldResponse.getBeginTime(), TimeConstant.TimeFormat.TextMMDDHHss);

                    tvDay.setVisibility(View.VISIBLE);
                    tvDay.setText(stringSpike);
                    countdownView.setVisibility(View.GONE);
                }
            }
            else if(spikeState == HomeSpikeStateEnum.Processing.type) {
                // While the sale runs, the countdown targets the end time instead of the begin
                // time.
                longSpike = flashFieldResponse.getEndTime() - time;
                countdownView.setVisibility(View.VISIBLE);
            }else{
                countdownView.setVisibility(View.GONE);
            }

            // start is called on every bind, even when the countdown view is hidden; in the ended
            // state it receives 0.
            countdownView.start(longSpike);

            // The end listener is attached only when the state's type value is positive.
            if (spikeState > 0) {//倒计时结束时通知刷新

                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                            // When the countdown finishes, a SpikeFinishEvent goes to the default
                            // EventBus so subscribers can refresh, and the status text turns
                            // green.
                            SpikeFinishEvent event = new SpikeFinishEvent();
                            EventBus.getDefault().post(event);
                            tvTimewTag.setTextColor(ContextCompat.getColor(context, R.color.theme_green));
                    }
                });
            }

            // The banner is hidden when there is no banner image or its URL is empty; otherwise
            // Glide loads it at low priority and caches the transformed result on disk.
            if(field.getBannerImage() == null || StringUtils.isEmpty(field.getBannerImage().getImageURL()))
            {
                imgBg.setVisibility(View.GONE);
            }
            else
            {
                imgBg.setVisibility(View.VISIBLE);
                Glide.with(context).load(field.getBannerImage().getImageURL())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .priority(Priority.LOW)
                        .into(imgBg);
            }

            // A new listener is set on every bind and captures this bind's field and response, so
            // the button opens the row currently shown.
            imgMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(context, BagSingleSpikeActivity.class);
                    intent.putExtra("flashSaleId", field.getFlashSaleId());
                    intent.putExtra("activityFieldId", flashFieldResponse.getFieldId());
                    // The banner URL is added as "image" only when a banner object exists, while
                    // the whole response object always goes under "response".
                    if(field.getBannerImage() != null) {
                        intent.putExtra("image", field.getBannerImage().getImageURL());
                    }
                    intent.putExtra("response", flashFieldResponse);
                    context.startActivity(intent);
                }
            });

            /*
            * 商品数不少于6个时显示三列网格，否则显示横向列表
            * */
            if(flashFieldResponse.getPreviewProducts().size()>=6) {
                // getPreviewProducts() must be non-null here. With six or more products the grid
                // is used and the more button hidden; five or fewer show the horizontal strip with
                // the more button.
                imgMore.setVisibility(View.GONE);
                veritcal(flashFieldResponse);
            }

            else {
                imgMore.setVisibility(View.VISIBLE);
                horizontal(flashFieldResponse);
            }

        }


        private int item = 0;
        /**
         * Lays the preview products out in one horizontally scrolling row, replacing any earlier
         * layout manager and adapter; the adapter receives the RecyclerView's width as it is at
         * bind time.
         */
        public void horizontal(FlashSaleFieldResponse flashFieldResponse){

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);

            HomeHorizontalProductAdapter homeHorizontalProductAdapter = new HomeHorizontalProductAdapter(flashFieldResponse.getPreviewProducts(),recyclerView.getWidth());
            recyclerView.setAdapter(homeHorizontalProductAdapter);




        }
        /**
         * Sets a framed background and a 3-column grid of the field's preview products.
         */
        public void veritcal(FlashSaleFieldResponse flashFieldResponse){

            // Only the grid layout sets this framed, rounded background.
            recyclerView.setBackground(ContextCompat.getDrawable(context, R.drawable.theme_frame_or_radius_corner));

            // Three columns, so six preview products fill two rows.
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(manager);
            HomeHorizontalProductAdapter homeHorizontalProductAdapter = new HomeHorizontalProductAdapter(flashFieldResponse.getPreviewProducts(),recyclerView.getWidth());
            recyclerView.setAdapter(homeHorizontalProductAdapter);

        }
    }
}
