/*
 * Lists orders that are waiting for a comment, using the general order row layout with the second
 * and third buttons hidden and the first relabelled as the comment action. Orders arrive through
 * appendData, which replaces or extends the list and reports the change as range notifications,
 * and initData empties it. Each row shows the product name, prefixed with the brand's English name
 * when there is one, plus the cover image, status text, price snapshot and order total. Orders
 * still in trial also get a return reminder built by tipRentOrder, and a tap on the comment button
 * hands the order to the CreateCommentClick listener.
 */
package com.lorvonix.store.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.enums.OrderStatusEnum;
import com.lorvonix.store.baselib.utils.ResourceUtils;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.OrderListResponse;
import com.lorvonix.store.networkapi.response.ProductInfoDto;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.TextUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.LoadImageView;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeCommentOrderAdapter extends RecyclerView.Adapter<HomeCommentOrderAdapter.HomeCommentOrderViewHolder> {

    private List<OrderListResponse> orderListResponses = new ArrayList<>();
    /**
     * Called with the row's order when its comment button is tapped; it must be set before that
     * tap.
     */
    private CreateCommentClick createCommentClick;

    public HomeCommentOrderAdapter() {
    }

    public interface CreateCommentClick {
        void onCreateCommentClick(OrderListResponse orderListResponse);
    }

    public CreateCommentClick getCreateCommentClick() {
        return createCommentClick;
    }

    public void setCreateCommentClick(CreateCommentClick createCommentClick) {
        this.createCommentClick = createCommentClick;
    }

    /**
     * The flag is not read; every row is removed, reported as a range from 0 over the old size.
     */
    public void initData(boolean boo) {
        int size = orderListResponses.size();
        orderListResponses.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * 初始化数据的时候需要清除数据
     */
    public void appendData(boolean boo, List<OrderListResponse> list) {
        // Replacing first reports the old rows as removed and then the new ones as inserted at 0.
        // Because addAll returns false for an empty list, no insert is reported in that case.
        if (boo) {
            int oldSize = orderListResponses.size();
            orderListResponses.clear();
            notifyItemRangeRemoved(0, oldSize);
            int size = list.size();
            if (orderListResponses.addAll(list)) {
                notifyItemRangeInserted(0, size);
            }

        } else {
            // Appending 4 orders to 6 reports positions 6 to 9 as inserted.
            int observerPosition = orderListResponses.size();
            int size = list.size();
            if (orderListResponses.addAll(list)) {
                notifyItemRangeInserted(observerPosition, size);
            }
        }
    }

    @NonNull
    @Override
    public HomeCommentOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_order_item, parent, false);
        return new HomeCommentOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCommentOrderViewHolder holder, int position) {
        OrderListResponse response = orderListResponses.get(position);
        holder.initView(response);

    }

    @Override
    public int getItemCount() {
        return orderListResponses.size();
    }

    class HomeCommentOrderViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private TextView tvTime;
        private TextView tvState;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvOrderPrice;
        private ImageView imgProduct;
        private ConstraintLayout vState;
        private TextView btn1, btn2, btn3;
        private TextView tvMoreBtn;

        public HomeCommentOrderViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            tvTime = itemView.findViewById(R.id.tv_order_time);
            tvState = itemView.findViewById(R.id.tv_order_state);
            tvName = itemView.findViewById(R.id.tv_shop_name);
            tvPrice = itemView.findViewById(R.id.tv_shop_price);
            tvOrderPrice = itemView.findViewById(R.id.tv_order_price);
            imgProduct = itemView.findViewById(R.id.img_shop);
            vState = itemView.findViewById(R.id.v_order_state);
            btn1 = itemView.findViewById(R.id.btn1);
            btn2 = itemView.findViewById(R.id.btn2);
            btn3 = itemView.findViewById(R.id.btn3);
            tvMoreBtn = itemView.findViewById(R.id.tv_more_btn);
        }

        private void initView(OrderListResponse orderListResponse) {
            // Only one button is used here, so the other two are hidden and the first is
            // relabelled and restyled on every bind.
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);

            btn1.setText(R.string.order_comment);
            btn1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.orange__corner));
            btn1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    createCommentClick.onCreateCommentClick(orderListResponse);
                }
            });

            //  商品图片
            ProductInfoDto productInfoDto = orderListResponse.getProductInfo();
            // Without product info, the image loader gets an empty URL and the name text is not
            // set.
            if (productInfoDto == null) {
                LoadImageView.loadImageByUrl(mContext, imgProduct, "");
            } else {
                tvName.setText(productInfoDto.getProductName());
                if (productInfoDto.getBrandInfo() != null) {
                    // A brand English name that is null or empty leaves the plain product name.
                    // Otherwise the two are joined with no separator, so brand "ABC" and product
                    // "Tote" give "ABCTote".
                    if (productInfoDto.getBrandInfo().getBrandEnglishName() != null
                            && !StringUtils.isEmpty(orderListResponse.getProductInfo().getBrandInfo().getBrandEnglishName())) {
                        tvName.setText(orderListResponse.getProductInfo().getBrandInfo().getBrandEnglishName() + productInfoDto.getProductName());
                    } else {
                        tvName.setText(productInfoDto.getProductName());
                    }
                } else {
                    tvName.setText(productInfoDto.getProductName());
                }
                LoadImageView.loadImageByUrl(mContext, imgProduct, productInfoDto.getProductCover());
            }

            // Only trialing orders get the return reminder. It is rendered from HTML so that the
            // font colour tags in the message take effect.
            if (orderListResponse.getOrderStatus() == OrderStatusEnum.TRIALING.getValue()) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(TextUtils.getHtml(tipRentOrder(orderListResponse)));
            }

            // The status code is mapped to its enum through OrderStatusEnum.valueOf, which takes
            // the status value, to get the description text.
            OrderStatusEnum orderStatusEnum = OrderStatusEnum.valueOf(orderListResponse.getOrderStatus());
            tvState.setText(orderStatusEnum.getDesc());
            tvPrice.setText(orderListResponse.getPriceSnapshot());
            // The order money string is parsed with Double.valueOf before formatting, so it must
            // hold a number.
            tvOrderPrice.setText("共计：" + PriceUtils.showPrice(Double.valueOf(orderListResponse.getOrderMoney())));
        }


        /**
         * 试用中  提示剩余时间
         */
        private String tipRentOrder(OrderListResponse ror) {
            String time;
            // Chooses a message by remaining hours, always using the date one day after the stored
            // trial end. Above 168 hours it shows the days left; from 73 to 168 it shows the
            // weekday in plain text; from 1 to 72 it shows the weekday in red; and at zero or
            // below it shows the whole notice in red.
            long remainingHour = ror.getRemainingHour();
            //时间戳加一天   试用结束时间
            ror.setTrialEndTime(ror.getTrialEndTime() + (60 * 24 * 60 * 1000));
            String date = TimeUtil.formatDate(ror.getTrialEndTime(), TimeConstant.TimeFormat.TextMMDD);
            if (remainingHour > 7 * 24) {//大于7天 显示剩余天数
                // The cast applies before the division, and integer division drops the remainder,
                // so 200 hours gives 8 days.
                int day = (int) remainingHour / 24;
                time = String.format(ResourceUtils.getString(R.string.order_list_time), date, " 剩余" + day + "天");
            } else if (remainingHour > 24*3 && remainingHour <= 24 * 7) {//否则显示截止时间
                String week = TimeUtil.getWeek(ror.getTrialEndTime());
                time = "请在%1$s(%2$s)前归还";
                time = String.format(time, date, week);
            } else if (remainingHour > 24 && remainingHour <= 24 * 3) {
                String week = TimeUtil.getWeek(ror.getTrialEndTime());
                time = "请在%1$s(<font color=\"#e33d3d\" >%2$s</font>)前归还";
                time = String.format(time, date, week);
            }else if (remainingHour > 0 && remainingHour <= 24 ){
                String week = TimeUtil.getWeek(ror.getTrialEndTime());
                time = "请在%1$s(<font color=\"#e33d3d\" >%2$s</font>)前归还";
                time = String.format(time, date, week);
            }  else {
                // Zero or negative hours show the whole sentence in red, with the shifted date as
                // the return deadline.
                time = "<font color=\"#e33d3d\" >您的包包已到期，请在%s前归还</font>";
                time = String.format(time, date);
            }
            return time;
        }
    }
}
