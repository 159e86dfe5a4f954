/*
 * Binds one product-detail row: title, labels, prices, flash-sale entry, rental package chips and
 * member-card banner, all read from the item's ProductDetailResponse. The binder keeps the
 * listeners and the isCollect flag and passes them to ViewHolder.initView on each bind. initView
 * sets the price area by sale type, login and card state, then calls selectRent for the package
 * chips and the banner. The chosen package id is kept through SpUtils under Constants.SELECTIDKEY,
 * so a default stored by one bind is read back by later ones. Binding also writes into the
 * response, turning an All sale type into RENT and possibly marking a default package and filling
 * price tags.
 */
package com.lorvonix.store.viewholder.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.bag.BagSpikeActivity;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.activity.mine.UserMemberCardAllInfoActivity;
import com.lorvonix.store.baselib.enums.CardRemarkEnum;
import com.lorvonix.store.baselib.enums.HomeSpikeTypeEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.dto.product.ProductTypeDetail;
import com.lorvonix.store.helper.ConfigHelper;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.listener.product.ProductClickCalendarListener;
import com.lorvonix.store.listener.product.ProductRentListener;
import com.lorvonix.store.listener.product.ProductSelectListener;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.networkapi.response.ProductTrialPriceBaseInfoDto;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.utils.CardSloganUtil;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.utils.UserUtils;
import com.lorvonix.store.widget.MemberCardView;
import com.lorvonix.store.widget.MyTagView;
import com.lorvonix.store.widget.PriceHideView;
import com.lorvonix.store.widget.PriceTextView;
import com.lorvonix.store.widget.RentPriceView;
import com.lorvonix.store.widget.ShopPriceView;
import com.lorvonix.store.widget.WaveView;
import com.ta.utdid2.android.utils.StringUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Each bind may reuse a recycled ViewHolder, so initView resets several visibilities and colours
 * before applying the current item. The stored listeners and flag are shared by every row this
 * binder produces.
 */
public class ProductDetailInfoViewBinder extends ItemViewBinder<ProductTypeDetail, ProductDetailInfoViewBinder.ViewHolder> {

    private boolean isCollect = false;
    private ProductRentListener productRentListener;
    private ProductSelectListener productSelectListener;
    private ProductClickCalendarListener productClickCalendarListener;
    /**
     * isCollect turns on the collect icon and the wave setup in every row. productSelectListener
     * receives the id of a tapped package chip, and productClickCalendarListener receives the
     * package chosen when the rent-time text is tapped. productRentListener is passed on to
     * initView.
     */
    public ProductDetailInfoViewBinder(ProductRentListener productRentListener,
                                       boolean isCollect,
                                       ProductSelectListener productSelectListener,
                                       ProductClickCalendarListener productClickCalendarListener) {
        this.isCollect = isCollect;
        this.productRentListener = productRentListener;
        this.productSelectListener = productSelectListener;
        this.productClickCalendarListener = productClickCalendarListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params from the XML are applied.
        View root = inflater.inflate(R.layout.item_product_detail_info, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductTypeDetail productDetailInfo) {
        holder.initView(productDetailInfo, productRentListener, isCollect, productSelectListener,  productClickCalendarListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTextView;
        private Context context;
        private RentPriceView rentPrice;
        private ShopPriceView buyPrice;
        private TextView tvProdctTitle;
        private FlowLayout flowLayout;
        private FlowLayout flPriceView;
        private ImageView rentImage;
        private WaveView mWaveView;
        //日历按钮
        private ImageView imgCalendar;
        private TextView tvRentTime;
        /**
         * Package handed to the calendar listener. selectRent sets it to the stored or default
         * package, and it is read only when the rent-time text is tapped, so it holds whatever the
         * latest bind chose.
         */
        private ProductTrialPriceBaseInfoDto calanderDto;
        //会员看到的打折
        private PriceHideView timePice;

        private ConstraintLayout vRentView;

        //标签
        private LinearLayout renType;
        private TextView rentTagTv;
        private ImageView rentImg;
        //活动标签
        private TextView tvActivityInfo;
        //商品的布局
        private ConstraintLayout vProductPirce;
        //会员卡
        private MemberCardView memberCardView;

        //会员卡减免
        private TextView tvReducePrice;
        //会员活动价
        private ImageView imgPriceTag;

        /**
         * Every child view is looked up once per holder rather than on each bind. The context
         * comes from the row view and is used for resources, colours and starting activities.
         */
        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            tvProdctTitle = itemView.findViewById(R.id.tv_product_title);
            nameTextView = itemView.findViewById(R.id.tv_product_name);
            flowLayout = itemView.findViewById(R.id.fl_product);
            rentPrice = itemView.findViewById(R.id.tv_rent_price);
            renType = itemView.findViewById(R.id.rent_price_type);
            rentTagTv = itemView.findViewById(R.id.tv_rent_type);
            rentImg = itemView.findViewById(R.id.img_rent_type);
            buyPrice = itemView.findViewById(R.id.sv_buy_price);
            rentImage = itemView.findViewById(R.id.rent_more);
            mWaveView = itemView.findViewById(R.id.shop_wave_more);
            flPriceView = itemView.findViewById(R.id.fl_product_rent);
            vRentView = itemView.findViewById(R.id.v_rent_view);
            imgCalendar = itemView.findViewById(R.id.img_calendar);
            timePice = itemView.findViewById(R.id.tv_time_price);
            tvRentTime = itemView.findViewById(R.id.tv_rent_time);
            tvActivityInfo = itemView.findViewById(R.id.tv_activity_to);

            vProductPirce = itemView.findViewById(R.id.v_product_price);
            memberCardView = itemView.findViewById(R.id.mb_card);

            tvReducePrice = itemView.findViewById(R.id.tv_reduce_price);
            imgPriceTag = itemView.findViewById(R.id.img_price_tag);

        }
        /**
         * Order matters here: tvReducePrice and vRentView are first decided by sale type, and
         * selectRent, called last, may show vRentView again for a rent item whose member card has
         * no days left.
         */
        public void initView(final ProductTypeDetail productTypeDetail,
                             ProductRentListener productRentListener,
                             boolean isCollect,
                             ProductSelectListener productSelectListener,
                             ProductClickCalendarListener productClickCalendarListener) {

            // The item-level price tag is shown only when non-empty. The member-price branch
            // further down may hide it again when the member price is zero.
            if (!StringUtils.isEmpty(productTypeDetail.getProductDetailResponse().getPriceTag())) {
                rentTagTv.setVisibility(View.VISIBLE);
                rentTagTv.setText(productTypeDetail.getProductDetailResponse().getPriceTag());
            } else {
                rentTagTv.setVisibility(View.GONE);
            }


            // Login state is read once per bind. The reduce-price click below uses this captured
            // value, so a user who logs in after the row was bound still gets the login screen
            // until the row is rebound. showReservation, by contrast, reads the state at tap time.
            UserResponse userResponse = UserHelper.getUserResponse();
            tvReducePrice.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (userResponse == null) {
                        //没有登录
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);

                    } else {
                        //已经登录
                        Intent intent = new Intent(context, UserMemberCardAllInfoActivity.class);
                        context.startActivity(intent);
                    }
                }
            });

            // BUY items hide both the card reduction and the rent view. For other types the
            // reduction line appears only when the product accepts the card and UserUtils reports
            // a member; the monthly remission money is then formatted into shop_card_reduce_price.
            if (productTypeDetail.getProductDetailResponse().getSaleType() == ShopChooseEnum.BUY.type) {
                //买 看不到加减
                tvReducePrice.setVisibility(View.GONE);
                vRentView.setVisibility(View.GONE);

            } else {

                if (productTypeDetail.getProductDetailResponse().isCanUseUserCard() && UserUtils.judgmentUserMember()) {
                    String reducePrice = String.format(context.getString(R.string.shop_card_reduce_price),
                            PriceUtils.showPrice(productTypeDetail.getProductDetailResponse().getUserCardMonthlyRemissionMoney()));
                    tvReducePrice.setVisibility(View.VISIBLE);
                    tvReducePrice.setText(reducePrice);
                } else {
                    tvReducePrice.setVisibility(View.GONE);
                }
                // Hidden here for every non-BUY item; selectRent decides later whether an expired
                // card holder on a rent item sees it.
                vRentView.setVisibility(View.GONE);

            }

            tvProdctTitle.setText(productTypeDetail.getProductDetailResponse().getWebsiteDetailName());
            //标签
            flowLayout.removeAllViews();
            // The chips are cleared first because the holder may carry labels from another item. A
            // null or empty list leaves the area empty.
            if (productTypeDetail.getProductDetailResponse().getLabelList() != null
                    && productTypeDetail.getProductDetailResponse().getLabelList().size() > 0) {
                for (String tag : productTypeDetail.getProductDetailResponse().getLabelList()) {
                    MyTagView textView = new MyTagView(context, tag, R.color.colorGayOutside, R.drawable.gary_line_tag_corner);
                    flowLayout.addView(textView);
                }
            }

            // This changes the shared response object, not just the view: All is stored as RENT.
            // Every sale-type check below, and any later bind of the same item, then follows the
            // RENT path.
            if (productTypeDetail.getProductDetailResponse().getSaleType() == ShopChooseEnum.All.type) {
                //统一修改成租
                productTypeDetail.getProductDetailResponse().setSaleType(ShopChooseEnum.RENT.type);
            }

            // Defaults for a recycled row: the buy price and member tag image are hidden, and both
            // price colours are set back before a branch changes them.
            buyPrice.setVisibility(View.GONE);

            rentPrice.setPriceColor(context, R.color.btn_end_black);
            timePice.setPriceColor(context, R.color.gray_title);

            imgPriceTag.setVisibility(View.GONE);

            if (productTypeDetail.getProductDetailResponse().getSaleType() == ShopChooseEnum.All.type) {
                if (StringUtils.isEmpty(productTypeDetail.getProductDetailResponse().getTrialPrice())) {
                    rentPrice.setPrice("", "暂无售价", "");
                } else {
                    rentPrice.setPrice("¥", PriceUtils.changePrice(productTypeDetail.getProductDetailResponse().getTrialPrice()), "/天");
                    timePice.setPrice(PriceUtils.showPrice(productTypeDetail.getProductDetailResponse().getMarketPrice()));
                    rentPrice.setVisibility(View.VISIBLE);
                }

                if (StringUtils.isEmpty(productTypeDetail.getProductDetailResponse().getSalePrice())) {
                    buyPrice.setVisibility(View.GONE);
                } else {
                    buyPrice.setVisibility(View.VISIBLE);
                    buyPrice.showPrice(PriceUtils.showPrice(PriceUtils.showPrice(productTypeDetail.getProductDetailResponse().getSalePrice())));
                    buyPrice.setHidePrice(PriceUtils.showPrice(productTypeDetail.getProductDetailResponse().getMarketPrice()));
                }
            } else if (productTypeDetail.getProductDetailResponse().getSaleType() == ShopChooseEnum.RENT.type) {
                //租 当前时间

                long time = TimeUtil.getNowTime(context);
                //可以使用会员 并且是会员
                if (productTypeDetail.getProductDetailResponse().isCanUseUserCard() && userResponse != null
                        && userResponse.getUserCardInfo() != null && userResponse.getUserCardInfo().getResidueDays() > 0) {
                    // Holders of a usable card with days left see the member daily price in member
                    // colour with the image tag. The grey line then shows the flash price while
                    // the flash sale is running, and otherwise the old trial price.
                    rentPrice.setPriceImgTag(true);
                    rentPrice.setPriceColor(context, R.color.member_price_list);
                    rentPrice.setPrice("¥", PriceUtils.changePrice(productTypeDetail.getProductDetailResponse().getUserCardPriceShow()), "/天");
                    //不为0
                    if (productTypeDetail.getProductDetailResponse().getUserCardPrice() > 0) {
                        // A sale counts as running only while its end time is later than
                        // TimeUtil.getNowTime. For example, an end time of 1000 against a now of
                        // 900 shows the activity price, and 900 against 1000 falls to the old
                        // trial price.
                        if (productTypeDetail.getProductDetailResponse().getFlashSaleFieldResponse() != null
                                && productTypeDetail.getProductDetailResponse().getFlashSaleFieldResponse().getEndTime() > time) {

                            //秒杀价格
                            timePice.setPrice(PriceUtils.showPrice(productTypeDetail.getProductDetailResponse().getActivityPrice()));
                            timePice.setVisibility(View.VISIBLE);
                        } else {
                            //原价
                            timePice.setPrice(PriceUtils.showPrice(productTypeDetail.getProductDetailResponse().getOldTrialPrice()));
                            timePice.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A zero member price hides the item price tag, and the grey line shows
                        // only the old trial price.
                        rentTagTv.setVisibility(View.GONE);
                        //原价
                        timePice.setPrice(PriceUtils.showPrice(productTypeDetail.getProductDetailResponse().getOldTrialPrice()));
                        timePice.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Users without a usable card. While a flash sale runs, the main price is the
                    // activity daily price and the grey line shows the member price per day in
                    // member colour with the tag image.
                    if (productTypeDetail.getProductDetailResponse().getFlashSaleFieldResponse() != null) {
                        if (productTypeDetail.getProductDetailResponse().getFlashSaleFieldResponse().getEndTime() > time) {
                            timePice.setVisibility(View.VISIBLE);
                            //打折价
                            rentPrice.setPrice("¥", PriceUtils.changePrice(productTypeDetail.getProductDetailResponse().getActivityTrialDailyPriceShow()), "/天");
                            //会员价格显示一部分
                            timePice.showPart(false);
                            //显示的是会员的价格
                            imgPriceTag.setVisibility(View.VISIBLE);

                            timePice.setPrice(PriceUtils.showPrice(productTypeDetail.getProductDetailResponse().getUserCardPrice()) + "/天");
                            timePice.setPriceColor(context, R.color.member_price_list);
                        } else {
                            //秒杀已结束
                            if (productTypeDetail.getProductDetailResponse().isCanUseUserCard() && userResponse != null
                                    && userResponse.getUserCardInfo() != null && userResponse.getUserCardInfo().getResidueDays() > 0) {
                                //打折价
                                rentPrice.setPrice("¥", productTypeDetail.getProductDetailResponse().getTrialPrice(), "/天");
                                timePice.setPrice(PriceUtils.showPrice(productTypeDetail.getProductDetailResponse().getOldTrialPrice()));
                                timePice.setVisibility(View.VISIBLE);
                            } else {
                                // Flash sale ended for a user without a usable card. The main
                                // price falls back to the old trial price and the grey line shows
                                // the member price, as in the no-flash-sale case.
                                timePice.setVisibility(View.VISIBLE);
                                timePice.showPart(false);
                                //显示的是会员的价格
                                imgPriceTag.setVisibility(View.VISIBLE);
                                String mark = PriceUtils.showPrice(productTypeDetail.getProductDetailResponse().getUserCardPrice(), "/天");
                                timePice.setPrice(mark);
                                timePice.setPriceColor(context, R.color.member_price_list);
                                rentPrice.setPrice("¥", PriceUtils.changePrice(productTypeDetail.getProductDetailResponse().getOldTrialPrice()), "/天");

                            }
                        }
                    } else {
                        //没有秒杀活动
                        timePice.setVisibility(View.VISIBLE);
                        imgPriceTag.setVisibility(View.VISIBLE);
                        // No flash sale: old trial price as the main price and member price on the
                        // grey line, with the tag image shown.
                        rentPrice.setPrice("¥", PriceUtils.changePrice(productTypeDetail.getProductDetailResponse().getOldTrialPrice()), "/天");
                        //获取到会员价格
                        String mark = PriceUtils.showPrice(productTypeDetail.getProductDetailResponse().getUserCardPrice(), "/天");
                        //显示会员价格
                        timePice.showPart(false);
                        timePice.setPrice(mark);
                        timePice.setPriceColor(context, R.color.member_price_list);
                    }
                }
            } else {
                // Remaining sale types show the sale price without a per-day suffix, or the
                // no-price text when it is empty. The market price is set on the grey line, but
                // that line stays hidden in both cases.
                if (StringUtils.isEmpty(productTypeDetail.getProductDetailResponse().getSalePrice())) {
                    rentPrice.setPrice("", "暂无售价", "");
                    timePice.setVisibility(View.GONE);
                } else {
                    rentPrice.setPrice("¥", PriceUtils.changePrice(productTypeDetail.getProductDetailResponse().getSalePrice()), "");
                    timePice.setPrice(PriceUtils.showPrice(productTypeDetail.getProductDetailResponse().getMarketPrice()));
                    timePice.setVisibility(View.GONE);
                }
            }

            // The entry depends only on a flash-sale response being present, not on its end time,
            // so a sale that has ended still shows its label and link.
            if (productTypeDetail.getProductDetailResponse().getFlashSaleFieldResponse() != null) {
                String activityType ;
                // Spike type gets the flash-sale label; any other flash-sale type gets the
                // limited-time label.
                if (productTypeDetail.getProductDetailResponse().getFlashSaleFieldResponse().getFlashSaleType() == HomeSpikeTypeEnum.Spike.getValue()) {
                    //秒杀
                    activityType = "秒杀专场";
                } else {
                    //限时标签
                    activityType =  "限时专场";
                }
                tvActivityInfo.setText(activityType);
                tvActivityInfo.setVisibility(View.VISIBLE);
                //跳转到秒杀专场
                tvActivityInfo.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(context, BagSpikeActivity.class);
                        // Both ids are read from the response when tapped, not when bound, so they
                        // follow the flash-sale data the item holds at that moment.
                        intent.putExtra("flashSaleId", productTypeDetail.getProductDetailResponse().getFlashSaleFieldResponse().getFlashSaleId());
                        intent.putExtra("fieldId", productTypeDetail.getProductDetailResponse().getFlashSaleFieldResponse().getFieldId());
                        context.startActivity(intent);
                    }
                });

            } else {
                tvActivityInfo.setVisibility(View.GONE);
            }

            if (isCollect) {
                rentImage.setVisibility(View.VISIBLE);
            } else {
                rentImage.setVisibility(View.GONE);
            }

            if (isCollect) {
                mWaveView.setVisibility(View.GONE);
                // The wave is given a 5000 ms duration, but the posted Runnable stops it after
                // 3000 ms. The view itself is set GONE just above.
                mWaveView.setDuration(5000);
                mWaveView.setStyle(Paint.Style.FILL);
                mWaveView.setColor(context, R.color.UIColor);
                mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
                mWaveView.start();
                mWaveView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWaveView.stop();
                    }
                }, 3000);

            } else {
                mWaveView.setVisibility(View.GONE);
            }

            // An empty stored id means no package has been chosen yet; selectRent then marks the
            // default package and stores its id.
            String selectId = SpUtils.getString(context, Constants.SELECTIDKEY);

            selectRent(productTypeDetail.getProductDetailResponse(), productSelectListener, selectId, productClickCalendarListener);
        }

        /**
         * Builds one chip per rental package, highlights the stored or default one and records it
         * as calanderDto, then sets up the member-card banner for the current login and card
         * state.
         */
        private void selectRent(ProductDetailResponse response,
                                ProductSelectListener productSelectListener,
                                String selectId,
                                ProductClickCalendarListener productClickCalendarListener){
            flPriceView.removeAllViews();

            // Scans for a package already flagged as default and stops at the first one. A null
            // list skips the loop.
            boolean isHaveDefault = false;
            for (int i = 0; response.getTrialPriceInfos() != null && i < response.getTrialPriceInfos().size(); i++) {
                if (response.getTrialPriceInfos().get(i).getDefaultPackage()) {
                    //默认的时间套餐
                    isHaveDefault = true;
                    break;
                }
            }

            // If no package is flagged, the last one becomes the default. For example, with three
            // packages and none flagged, index 2 is flagged. The flag is written into the DTO, so
            // later binds find it set.
            if (response.getTrialPriceInfos() != null && response.getTrialPriceInfos().size() > 0 && !isHaveDefault) {
                //设置默认套餐
                response.getTrialPriceInfos().get(response.getTrialPriceInfos().size() - 1).setDefaultPackage(true);
            }

            for (int i = 0; response.getTrialPriceInfos() != null && i < response.getTrialPriceInfos().size(); i++) {
                //显示租赁的类型
                ProductTrialPriceBaseInfoDto dto = response.getTrialPriceInfos().get(i);
                // A default package with no tag of its own gets the response's activity tag, or
                // "热门" when that is empty. This happens only when there is no flash sale, and the
                // tag is stored in the DTO.
                if (dto.getDefaultPackage() && (dto.getPriceTag() == null || StringUtils.isEmpty(dto.getPriceTag())) && response.getFlashSaleFieldResponse() == null) {
                    if (response.getActivityTag() != null && !StringUtils.isEmpty(response.getActivityTag())) {
                        dto.setPriceTag(response.getActivityTag());
                    } else {
                        dto.setPriceTag("热门");
                    }
                }

                String price;
                // Without a trial name, the label is the formatted price, "/", the day count and
                // "天"; for a 7-day package it ends in "/7天". With a name, the name is passed
                // through PriceUtils.showPrice instead.
                if (StringUtils.isEmpty(dto.getTrialName())) {
                    price = PriceUtils.showPrice(dto.getPrice()) + "/" + dto.getDays() + "天";
                } else {
                    price = PriceUtils.showPrice(dto.getTrialName());
                }

                PriceTextView priceTextView = new PriceTextView(context);
                //循环试用价格列表
                if (!StringUtils.isEmpty(selectId)) {
                    //已经点击过
                    if (selectId.equals(dto.getId())) {
                        // Only the chip whose id equals the stored id is highlighted and becomes
                        // calanderDto. If none matches, no chip is highlighted and calanderDto
                        // keeps the value from an earlier bind.
                        priceTextView.showPrice(context, price, R.color.btn_end_black, R.drawable.select_none_black_corner);
                        calanderDto = dto;

                    } else {
                        priceTextView.showPrice(context, price, R.color.theme_gray, R.drawable.unselect_gary_corner);
                    }
                } else {
                    //没有点击过
                    // 显示默认的时间套餐，并写入选中数据

                    if (dto.getDefaultPackage()) {
                        // Storing the default's id means later binds take the stored-id branch
                        // instead of choosing a default again.
                        SpUtils.putString(context, Constants.SELECTIDKEY, dto.getId());
                        calanderDto = dto;
                        priceTextView.showPrice(context, price, R.color.btn_end_black, R.drawable.select_none_black_corner);
                    } else {
                        priceTextView.showPrice(context, price, R.color.theme_gray, R.drawable.unselect_gary_corner);
                    }
                }

                priceTextView.setTag(dto.getPriceTag());
                flPriceView.addView(priceTextView);

                //价格点击事件 选择套餐
                priceTextView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Only reports the tapped id. This holder changes neither the highlight
                        // nor the stored id on tap.
                        productSelectListener.selectItem(dto.getId());
                    }
                });

                //打开日历 选择时间
                tvRentTime.setOnClickListener(new NoDoubleClickListener() {
                    // This listener is replaced on every pass, so only the last one remains. It
                    // reads calanderDto when tapped, not when set. With no packages it is not set
                    // in this method at all.
                    @Override
                    public void onMultiClick(View v) {
                        productClickCalendarListener.selectTrialPrice(calanderDto);
                    }
                });
            }

            // The default slogan and background are applied first. Both branches below then set
            // their own remark over the slogan.
            UserResponse userResponse = UserHelper.getUserResponse();
            ConfigHelper.getAppConfigResponse();
            //没有用户情况
            memberCardView.setRemark(CardSloganUtil.showSlogan(false, CardRemarkEnum.PRODUCT_UNBUY.type));
            memberCardView.setBg(context, R.drawable.card_new_bg);
            if (userResponse != null) {
                //有用户情况
                if (response.isCanUseUserCard()) {
                    // No card info at all shows the banner with the card's general info.
                    if (userResponse.getUserCardInfo() == null) {
                        memberCardView.setVisibility(View.VISIBLE);
                        memberCardView.showInfo(context);
                    } else if (userResponse.getUserCardInfo().getResidueDays() > 0) {
                        //会员卡剩余天数
                        String time = userResponse.getUserCardInfo().getResidueDays() + "天";
                        time = String.format(context.getString(R.string.user_member_next_time), time);
                        // Card still has days: the remaining time, for example "12天", is formatted
                        // into user_member_next_time and passed to the view, but both the banner
                        // and the rent view are hidden.
                        memberCardView.setVisibility(View.GONE);
                        memberCardView.showTime(context, time);
                        vRentView.setVisibility(View.GONE);
                    } else {
                        memberCardView.showInfo(context);
                        memberCardView.setVisibility(View.VISIBLE);
                        // Card present but with zero or fewer days: the banner is shown, and on a
                        // rent item the rent view is reopened after initView hid it.
                        if (response.getSaleType() == ShopChooseEnum.RENT.type) {
                            vRentView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    memberCardView.setVisibility(View.GONE);
                }

                ConfigHelper.getAppConfigResponse();

                // A non-zero member price shows the monthly remission money in
                // member_card_less_price. A zero member price shows the text for opening a card to
                // get this order free.
                String lessPrice = null;
                if (response.getUserCardPrice() > 0) {
                    lessPrice = String.format(context.getString(R.string.member_card_less_price), PriceUtils.showPrice(response.getUserCardMonthlyRemissionMoney()));
                } else {
                    lessPrice = "开通会员卡立享此单免费";
                }
                memberCardView.setRemark(lessPrice);
            } else {
                // Logged-out users always see the banner, with the same remark rule as logged-in
                // users.
                memberCardView.setVisibility(View.VISIBLE);
                String lessPrice;
                if (response.getUserCardPrice() > 0) {
                    lessPrice = String.format(context.getString(R.string.member_card_less_price), PriceUtils.showPrice(response.getUserCardMonthlyRemissionMoney()));
                } else {
                    lessPrice = "开通会员卡立享此单免费";
                }
                memberCardView.setRemark(lessPrice);
            }

            memberCardView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    showReservation();
                }
            });
        }

        /**
         * Reads login state at tap time: logged-in users go to the member-card info screen, and
         * everyone else goes to login.
         */
        private void showReservation() {
            UserResponse userResponse = UserHelper.getUserResponse();
            if (userResponse != null) {
                Intent intent = new Intent(context, UserMemberCardAllInfoActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }

    }
}
