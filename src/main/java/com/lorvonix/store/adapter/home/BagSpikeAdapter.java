/*
 * Drives a RecyclerView of flash-sale products. Callers empty it with initData and add pages with
 * appendData, which wraps each ProductListResponse in a MyItemInfo tagged with a view type;
 * getItemViewType and onCreateViewHolder use that tag to choose a layout and holder.
 * NormalViewHolder fills one product card with its title, price block, status tag, label chips,
 * cover and favourite icon. It toggles the favourite through UserLikeModel, registers each request
 * with the presenter, and broadcasts the result as a SelectLikeEvent. HeadViewHolder reads begin
 * and end times from the FlashSaleFieldResponse given to the constructor to classify the sale and
 * drive a countdown.
 */
package com.lorvonix.store.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.enums.HomeSpikeStateEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.enums.ShopStateEnum;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.event.SelectLikeEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.model.UserLikeModel;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.FlashSaleFieldResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.homepage.impl.FlashSalePresent;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.SelectLike;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.utils.UserUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.MyTagView;
import com.lorvonix.store.widget.ProductPriceView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class BagSpikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FlashSalePresent presenter;
    /**
     * The two view type ids are distinct bit values (4096 and 8192); RecyclerView only needs them
     * to differ from each other.
     */
    private final int TYPE_HEADER = 1 << 12;

    private final int TYPE_NORMAL = 1 << 13;
    private FlashSaleFieldResponse response;
    private Activity activity;

    /**
     * Only references are stored here. The header reads the response object at bind time, so it
     * reflects whatever that object holds then. itemInfos starts empty until appendData is called.
     */
    public BagSpikeAdapter(Activity activiy, FlashSaleFieldResponse response, FlashSalePresent presenter) {
        this.response = response;
        itemInfos = new ArrayList<>();
        this.presenter = presenter;
        activity = activiy;
    }

    /**
     * The count is read before clear() so notifyItemRangeRemoved reports the old range. Reading it
     * afterwards would report zero removed rows while the data had already shrunk.
     */
    public void initData() {
        int count = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, count);
    }

    /**
     * Rows are appended after the existing ones, so the old size is the insert position: 10 rows
     * plus a list of 5 notifies an insertion at 10 with count 5. An empty list notifies a
     * zero-length range. When isLike is true and productId is non-empty, the matching product's
     * like flag is set on the caller's own object before it is wrapped.
     */
    public void appendData(List<ProductListResponse> list, boolean isLike, String productId) {
        int position = itemInfos.size();
        int count = list.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                if (isLike && !StringUtils.isEmpty(productId) && list.get(i).getProductId().equals(productId)) {
                    list.get(i).setLike(isLike);
                }

                itemInfos.add(new MyItemInfo(TYPE_NORMAL, list.get(i)));
            }
        }
        notifyItemRangeInserted(position, count);
    }

    @Override
    public int getItemViewType(int position) {
        // Each row carries its own type, so the holder is chosen per row rather than per position
        // rule.
        return itemInfos.get(position).type;
    }

    /**
     * Pairs a row's view type with the product it shows; onBindViewHolder reads the product back
     * by adapter position.
     */
    public class MyItemInfo {
        int type;
        ProductListResponse productListResponse;

        public MyItemInfo(int type, ProductListResponse productListResponse) {
            this.type = type;
            this.productListResponse = productListResponse;
        }
    }

    private ArrayList<MyItemInfo> itemInfos;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.item_spike_head, parent, false);
                holder = new HeadViewHolder(view);
                break;
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.layout_select_product_item, parent, false);
                holder = new NormalViewHolder(view);
                break;

            default:

                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_HEADER:
                HeadViewHolder headerViewHolder = (HeadViewHolder) viewHolder;
                headerViewHolder.setContent();
                break;
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.setContent(itemInfos.get(i).productListResponse);
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }


    /**
     * A recycled card. The bound product is kept in a field so that listeners created once in the
     * constructor always act on the product most recently bound.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {


        private Context context;

        private TextView egTitleTv;

        private TextView titleTv;

        private ImageView imageView;

        private ProductPriceView priceTv;

        private ConstraintLayout stateView;

        private TextView stateTv;

        private FlowLayout flowLayout;

        private ConstraintLayout collectView;

        private ImageView collectImageView;

        private ProductListResponse product;
        private TextView marketTv;
        private View vPricePart;

        public NormalViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            egTitleTv = itemView.findViewById(R.id.bag_eng);

            titleTv = itemView.findViewById(R.id.bag_name);

            imageView = itemView.findViewById(R.id.vertival_product_image);

            priceTv = (ProductPriceView) itemView.findViewById(R.id.bag_price);

            stateView = itemView.findViewById(R.id.product_state);

            stateTv = itemView.findViewById(R.id.product_state_type);
            flowLayout = itemView.findViewById(R.id.bag_tag);
            collectView = itemView.findViewById(R.id.collect_view);
            collectImageView = itemView.findViewById(R.id.product_collect);

            marketTv = itemView.findViewById(R.id.bag_market);
            vPricePart = itemView.findViewById(R.id.v_price_part);
            // This listener is built once per holder but reads the product field at click time, so
            // it opens the details of whichever product is bound now. It passes the id under the
            // "productID" extra.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(context, BagProductDetailsActivity.class);
                    intent.putExtra("productID", product.getProductId());
                    context.startActivity(intent);
                }
            });

            tvSpiekType = itemView.findViewById(R.id.tv_spike_tag);
            // A single collect listener per holder; like the item click, it resolves the product
            // when tapped.
            collectView.setOnClickListener(new OnCollectClickListen());

        }

        private TextView tvSpiekType;

        /**
         * 设置内容
         *
         * @param product
         */
        public void setContent(final ProductListResponse product) {
            // The field must be set first because setShowPrice and both click listeners read it
            // rather than the parameter.
            this.product = product;

            // When a brand English name exists it is joined to the product name with a tab;
            // otherwise the name is shown alone.
            if (product.getBrandInfo() != null && product.getBrandInfo().getBrandEnglishName() != null) {
                egTitleTv.setText(product.getBrandInfo().getBrandEnglishName() + "\t" + product.getProductName());
            } else {
                egTitleTv.setText(product.getProductName());
            }


            // Runs after the field assignment, since it reads and may change the stored product's
            // sale type.
            setShowPrice();

            // Both tag views are reset to hidden before any branch runs, so a recycled holder
            // never keeps the previous row's tag.
            stateView.setVisibility(View.GONE);

            tvSpiekType.setVisibility(View.GONE);
            ShopStateEnum state = ShopStateEnum.parse(product.getStatus());
            // A deleted product always shows the fixed deleted tag, whatever its status value.
            if (product.isDeleted()) {
                tvSpiekType.setVisibility(View.VISIBLE);
                tvSpiekType.setText("已删除");
                tvSpiekType.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                tvSpiekType.setBackground(ContextCompat.getDrawable(context, R.drawable.product_state_bg));

            } else {
                // Statuses other than ON_SHELVES and ON_BUY's type show the state's own name in
                // the grey style. ON_RENT gets a replacement label, and SUBSCRIBE has its text set
                // but stays hidden.
                if (state != ShopStateEnum.ON_SHELVES && product.getStatus() != ShopStateEnum.ON_BUY.type) {
                    //其他状态
                    String name = state.name;


                    if (state == ShopStateEnum.ON_RENT) {
                        name = "可预约";
                    }
                    if (state == ShopStateEnum.SUBSCRIBE) {
                        tvSpiekType.setVisibility(View.GONE);
                    } else {
                        tvSpiekType.setVisibility(View.VISIBLE);
                    }
                    tvSpiekType.setText(name);
                    tvSpiekType.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                    tvSpiekType.setBackground(ContextCompat.getDrawable(context, R.drawable.product_state_bg));

                } else {
                    //上架状态
                    if (product.getActivityTag() == null || StringUtils.isEmpty(product.getActivityTag())) {
                        // Empty or null activity tags leave the tag hidden; otherwise the tag text
                        // uses the spike corner background and member tag colour.
                        tvSpiekType.setVisibility(View.GONE);
                    } else {
                        tvSpiekType.setVisibility(View.VISIBLE);
                        tvSpiekType.setText(product.getActivityTag());
                        tvSpiekType.setBackground(ContextCompat.getDrawable(context, R.drawable.product_spike_tag_corner));
                        tvSpiekType.setTextColor(ContextCompat.getColor(context, R.color.card_member_tag));

                    }
                }
            }


            // The icon mirrors the product's like flag, which the collect listener updates in
            // place after a successful request.
            if (product.isLike()) {
                collectImageView.setImageResource(R.drawable.collected);
            } else {
                collectImageView.setImageResource(R.drawable.un_collect);

            }

            // Clearing is required because the holder is reused, and tags would otherwise pile up
            // across binds. A single line limits how many label chips show.
            flowLayout.removeAllViews();
            flowLayout.setMaxLine(1);
            if (product.getLabelList() != null && product.getLabelList().size() > 0) {
                for (String tag : product.getLabelList()) {
                    MyTagView textView = new MyTagView(context, tag, R.color.colorGayOutside, R.drawable.gary_line_tag_corner);
                    flowLayout.addView(textView);
                }
            }


            LoadImageView.loadImageByUrl(context, imageView, product.getProductCover());
        }

        /**
         * A sale type of ShopChooseEnum.All is rewritten to RENT on the product object itself, so
         * dual-mode products are priced as rentals and keep that type afterwards. mark collects
         * the secondary price text and decides whether marketTv shows.
         */
        private void setShowPrice() {

            if (product.getSaleType() == ShopChooseEnum.All.type) {
                product.setSaleType(ShopChooseEnum.RENT.type);
            }

            String mark = "";

            // The default colour is reset on each bind because the member rental branch greys it
            // out.
            marketTv.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
            //价格Type 判断价格
            if (product.getSaleType() == ProductSaleTypeEnum.BUY.getValue()) {
                if (!com.ta.utdid2.android.utils.StringUtils.isEmpty(product.getMarketPrice())) {
                    // The currency sign is stripped before parsing, so "¥ 1299.00" becomes 1299.0
                    // and is then reformatted. Any other non-numeric text makes Double.valueOf
                    // throw.
                    String market = product.getMarketPrice().replace("¥", "").trim();
                    double size = Double.valueOf(market);
                    mark = PriceUtils.showPrice(size);
                }
                // Purchase items show the sale price without the price image tag and hide the
                // member price part.
                priceTv.setPrice(PriceUtils.changePrice(product.getSalePrice()));
                priceTv.setPriceImgTag(false);
                vPricePart.setVisibility(View.GONE);

            }
            if (product.getSaleType() == ProductSaleTypeEnum.RENT.getValue()) {
                priceTv.setPriceImgTag(true);
                // For members the main price is the card price and the member price part is shown.
                // The secondary text is the per-day trial price when there is no activity price.
                // When an activity price exists and the card price is positive, it is the activity
                // daily price; otherwise it is empty.
                if (UserUtils.judgmentUserMember()) {
                    marketTv.setTextColor(ContextCompat.getColor(context, R.color.gary_e7));
                    vPricePart.setVisibility(View.VISIBLE);
                    priceTv.setPrice(PriceUtils.changePrice(product.getUserCardPriceShow()));
                    if (StringUtils.isEmpty(product.getActivityPrice())) {
                        if (StringUtils.isEmpty(product.getActivityPrice())) {
                            mark = PriceUtils.showPrice(product.getTrialPrice(), "/天");
                        } else {
                            mark = PriceUtils.showPrice(product.getActivityTrialDailyPrice(), "/天");
                        }
                    } else {
                        if (product.getUserCardPrice() > 0) {
                            mark = PriceUtils.showPrice(product.getActivityTrialDailyPrice(), "/天");
                        } else {
                            mark = "";
                        }
                    }
                } else {
                    // For non-members the secondary text is the daily trial price, or the activity
                    // daily price when an activity price is set. The main price is still the card
                    // price display value.
                    if (StringUtils.isEmpty(product.getActivityPrice())) {
                        mark = PriceUtils.showPrice(product.getTrialPrice(), "/天");
                    } else {
                        mark = PriceUtils.showPrice(product.getActivityTrialDailyPriceShow(), "/天");
                    }
                    priceTv.setPrice(PriceUtils.changePrice(product.getUserCardPriceShow()));

                    vPricePart.setVisibility(View.GONE);
                }


            }
            // Empty text hides the market line altogether instead of leaving a blank gap.
            if (StringUtils.isEmpty(mark)) {
                marketTv.setVisibility(View.GONE);
            } else {
                marketTv.setVisibility(View.VISIBLE);
            }

            marketTv.setText(mark);
        }


        /**
         * Toggles the favourite for the bound product. A null or empty presenter user id sends the
         * user to login with the product id instead. The icon and like flag change only when the
         * response flag is true, so a failed request leaves both as they were. Each request is
         * registered with the presenter through addSubscription.
         */
        private class OnCollectClickListen implements View.OnClickListener {

            @Override
            public void onClick(final View v) {
                if (presenter.getUserId() != null && presenter.getUserId().length() > 0) {
                    UserLikeRequest userLikeRequest = new UserLikeRequest();
                    userLikeRequest.setProductId(product.getProductId());
                    if (product.isLike()) {
                        presenter.addSubscription(UserLikeModel.removeUserLikeProduct(presenter.getUserId(), product.getProductId()).subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                            @Override
                            public void onSuccess(MsgResponse data) {
                                if (data.isFlag()) {
                                    product.setLike(false);
                                    collectImageView.setImageResource(R.drawable.un_collect);
                                    SelectLikeEvent likeEvent = new SelectLikeEvent();
                                    likeEvent.setProductId(product.getProductId());
                                    likeEvent.setLike(false);
                                    likeEvent.setRefresh(true);
                                    // The event carries the id, the new state and refresh set to
                                    // true, so subscribers elsewhere can update their own copies
                                    // of this product.
                                    EventBus.getDefault().post(likeEvent);
                                }
                            }
                        })));
                    } else {
                        Activity activity2 = null;
                        ShopStateEnum state = ShopStateEnum.parse(product.getStatus());

                        // The hosting activity is handed to addUserLikeProduct only for ON_RENT
                        // products; every other state passes null.
                        if (state == ShopStateEnum.ON_RENT) {
                            activity2 = activity;
                        }
                        presenter.addSubscription(UserLikeModel.addUserLikeProduct(presenter.getUserId(), userLikeRequest,activity2).subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                            @Override
                            public void onSuccess(MsgResponse data) {
                                if (data.isFlag()) {
                                    product.setLike(true);
                                    collectImageView.setImageResource(R.drawable.collected);
                                    SelectLikeEvent likeEvent = new SelectLikeEvent();
                                    likeEvent.setProductId(product.getProductId());
                                    likeEvent.setLike(true);
                                    likeEvent.setRefresh(true);
                                    EventBus.getDefault().post(likeEvent);
                                }
                            }
                        })));
                    }
                } else {
                    SelectLike.jumpToLoginPage(activity, product.getProductId());
                }
            }
        }
    }

    /**
     * Shows the sale's timing from the adapter-wide response rather than from any row data.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        private TextView tvState;
        private CountdownView tvTime;
        private TextView tvDay;
        private Context context;

        public HeadViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            tvState = itemView.findViewById(R.id.tv_spike_state);
            tvTime = itemView.findViewById(R.id.tv_spike_time);
            tvDay = itemView.findViewById(R.id.tv_time_day);
        }

        /**
         * Compares the current time with the sale window using strict checks. A sale whose begin
         * time equals now satisfies neither check and is classed as ended.
         */
        public void setContent() {
            long now = System.currentTimeMillis();
            int state = 0;
            if (response.getBeginTime() < now && response.getEndTime() > now) {
                //进行中
                state = HomeSpikeStateEnum.Processing.type;
            } else if (response.getBeginTime() > now) {
                //开始
                state = HomeSpikeStateEnum.Start.type;
            } else {
                //结束
                state = HomeSpikeStateEnum.End.type;
            }
            // Ended sales are grey, running sales red and upcoming sales green. The state text is
            // then set and hidden.
            if (state == HomeSpikeStateEnum.End.type) {
                tvState.setTextColor(ContextCompat.getColor(context, R.color.theme_gray));
            } else {
                if (state == HomeSpikeStateEnum.Processing.type) {
                    tvState.setTextColor(ContextCompat.getColor(context, R.color.btn_end_red));
                } else {
                    tvState.setTextColor(ContextCompat.getColor(context, R.color.theme_green));
                }
            }
            HomeSpikeStateEnum spikeStateEnum = HomeSpikeStateEnum.parse(state);
            tvState.setText(spikeStateEnum.name);
            tvState.setVisibility(View.GONE);
            // Days are folded into hours, so 26 hours remaining reads as 26 hours instead of one
            // day and two hours.
            DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();
            dynamicConfigBuilder.setConvertDaysToHours(true).setShowDay(false);
            tvTime.dynamicShow(dynamicConfigBuilder.build());
            long time = 0;
            long endToday = TimeUtil.next0Day();
            long endNextDay = TimeUtil.next24Day();
            // For an upcoming sale the countdown targets the start. If the start is more than the
            // one-hour constant away, a day label replaces the countdown. A start between the
            // next0Day and next24Day bounds gets the tomorrow prefix with hours and minutes;
            // anything later gets the month-day format. A start 30 minutes away keeps the
            // countdown running from 30 minutes.
            if (state == HomeSpikeStateEnum.Start.type) {
                time = response.getBeginTime() - now;

                if (time > TimeConstant.Miliseconds.OneHour.miliseconds) {

                    String dayText = "";
                    if (response.getBeginTime() > endToday && response.getBeginTime() <= endNextDay) {
                        dayText = "明日" + TimeUtil.formatDate(response.getBeginTime(), TimeConstant.TimeFormat.HHmm);
                    } else {
                        dayText = TimeUtil.formatDate(response.getBeginTime(), TimeConstant.TimeFormat.TextMMDDHHss);
                    }

                    tvDay.setText(dayText);
                    tvTime.setVisibility(View.GONE);
                } else {
                    tvDay.setVisibility(View.GONE);
                }
            } else {
                // A running sale counts down to its end; an ended sale hides the countdown and
                // leaves time at 0.
                if (state == HomeSpikeStateEnum.Processing.type) {
                    time = response.getEndTime() - now;
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setVisibility(View.GONE);
                }
            }
            // start is called on every bind, so a rebound header restarts from a freshly computed
            // remaining time.
            tvTime.start(time);
        }
    }

}
