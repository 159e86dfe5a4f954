/*
 * Lists the user's product reservation orders and drives each row from the order's status. A row
 * in the Order state runs a per-second countdown to its order deadline, offering the create-order
 * action while time remains and switching to the delete action when it ends. Reserved rows show
 * the queue position and the expected return time, and Fail or Success rows offer deletion. Button
 * clicks go to DeleteOrderListener and CreateOrderListener, which the host sets. Each timer lives
 * in its view holder and is also collected in countDownMap, so cancelAllTimers can stop all of
 * them.
 */
package com.lorvonix.store.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.baselib.enums.ReservationOrderEnum;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ProductSubscribeOrderResponse;
import com.lorvonix.store.utils.TextUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.LoadImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ReservationOrderAdapter extends RecyclerView.Adapter<ReservationOrderAdapter.ReservationOrderViewHolder> {

    private static final String TAG = ReservationOrderAdapter.class.getName();
    private List<ProductSubscribeOrderResponse> orderListResponses = new ArrayList<>();
    /**
     * Running timers keyed by the hash code of a holder's btn1, so a new timer started by the same
     * holder replaces that holder's earlier entry instead of adding one.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    private DeleteOrderListener deleteOrderListener;

    public DeleteOrderListener getDeleteOrderListener() {
        return deleteOrderListener;
    }

    public void setDeleteOrderListener(DeleteOrderListener deleteOrderListener) {
        this.deleteOrderListener = deleteOrderListener;
    }

    public interface DeleteOrderListener {
        void deleteOrder(ProductSubscribeOrderResponse orderResponse);
    }

    private CreateOrderListener createOrderListener;

    public CreateOrderListener getCreateOrderListener() {
        return createOrderListener;
    }

    public void setCreateOrderListener(CreateOrderListener createOrderListener) {
        this.createOrderListener = createOrderListener;
    }

    public interface CreateOrderListener {
        void createOrder(ProductSubscribeOrderResponse orderResponse);
    }


    /**
     * Empties the list and reports the removal of every old row in one range.
     */
    public void initData(boolean needFooter) {
        int oldCount = orderListResponses.size();
        orderListResponses.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * With needFooter true the list is replaced, and with false the rows are appended. The replace
     * path reports the removal of the old rows before the insertion of the new ones.
     */
    public void appendData(boolean needFooter, List<ProductSubscribeOrderResponse> list) {
        // Example for the replace path: with 5 old rows and a new list of 3, rows 0 to 4 are
        // reported removed and then rows 0 to 2 inserted. addAll returns false for an empty list,
        // so no insertion is reported in that case.
        if (needFooter) {
            int oldCount = orderListResponses.size();
            orderListResponses.clear();
            notifyItemRangeRemoved(0, oldCount);
            int size = list.size();
            if (orderListResponses.addAll(list)) {
                notifyItemRangeInserted(0, size);
            }
        } else {
            // Example: appending 4 rows to 10 existing ones reports an insertion at positions 10
            // through 13.
            int oldCount = this.orderListResponses.size();
            int size = list.size();
            if (orderListResponses.addAll(list)) {
                notifyItemRangeInserted(oldCount, size);
            }
        }
    }

    @NonNull
    @Override
    public ReservationOrderAdapter.ReservationOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reservaton_order_item, parent, false);
        return new ReservationOrderAdapter.ReservationOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReservationOrderViewHolder holder, int position) {
        // Binding is handed to the holder so that each row manages its own countdown timer.
        holder.setOrderTimeCountDown(orderListResponses.get(position));
    }

    public void cancelAllTimers() {
        if (countDownMap == null)
            return;
        Log.e(TAG, "size :  " + countDownMap.size());
        // The size is read once before the loop; the timers are cancelled but stay in the map.
        int length = countDownMap.size();
        CountDownTimer cdt = null;
        for (int i = 0; i < length; i++) {
            cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    public int getItemCount() {
        return orderListResponses == null || orderListResponses.isEmpty() ? 0 : orderListResponses.size();

    }

    class ReservationOrderViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private TextView tvState;
        private TextView btn1;
        private TextView btn2;
        private TextView tvShopName;
        private ImageView imgShop;
        private TextView tvShopInfo;
        private TextView tvTime;
        /**
         * Timer for the order this holder currently shows; it is cancelled on each rebind so a
         * recycled holder stops counting for the order it showed before.
         */
        private CountDownTimer mCountDownTimer;

        public ReservationOrderViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            tvState = itemView.findViewById(R.id.tv_order_state);
            btn1 = itemView.findViewById(R.id.btn1);
            btn2 = itemView.findViewById(R.id.btn2);
            tvShopName = itemView.findViewById(R.id.tv_shop_name);
            imgShop = itemView.findViewById(R.id.shop_image_view);
            tvShopInfo = itemView.findViewById(R.id.tv_product_brand_title);
            tvTime = itemView.findViewById(R.id.tv_order_time);
        }

        public void setOrderTimeCountDown(ProductSubscribeOrderResponse orderListResponse) {
            LoadImageView.loadImageByUrl(mContext, imgShop, orderListResponse.getProductCover());

            // A new listener is set on every bind, so the image opens the details of the order
            // currently shown, with its product id passed under "productID".
            imgShop.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(mContext, BagProductDetailsActivity.class);
                    intent.putExtra("productID", orderListResponse.getProductId());
                    mContext.startActivity(intent);
                }
            });

            // This has to run before the status branches, or a timer left from the previously
            // bound order could keep overwriting btn1 and the state text of this row.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cleared on every bind because only the Order and Reserved branches fill these views;
            // without this a recycled row would keep text from another order.
            tvShopInfo.setText("");
            tvTime.setText("");
            String name = orderListResponse.getProductName();
            tvShopName.setText(name);
            // The parsed constant only supplies the state label at the end; the branches below
            // compare the raw status with each constant's value.
            ReservationOrderEnum state = ReservationOrderEnum.parse(orderListResponse.getStatus());
            if (orderListResponse.getStatus() == ReservationOrderEnum.Order.value) {
                btn1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                btn1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.member_price));
                setTime(orderListResponse);

            }
            if (orderListResponse.getStatus() == ReservationOrderEnum.Reserved.value) {
                btn1.setText("待返架...");
                btn1.setTextColor(ContextCompat.getColor(mContext, R.color.coupon_gary));
                btn1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.order_gary_corner));
                showInfo(orderListResponse);
            }
            if (orderListResponse.getStatus() == ReservationOrderEnum.Fail.value) {
                btn1.setText("删除订单");
                btn1.setTextColor(ContextCompat.getColor(mContext, R.color.black_three));
                btn1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.order_white_corner));
                // Fail and Success rows share the same delete button look and click handler.
                deleteOrder(orderListResponse);
            }
            if (orderListResponse.getStatus() == ReservationOrderEnum.Success.value) {
                btn1.setText("删除订单");
                btn1.setTextColor(ContextCompat.getColor(mContext, R.color.black_three));
                btn1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.order_white_corner));
                deleteOrder(orderListResponse);
            }

            tvState.setText(state.desc);
        }





        private void deleteOrder(ProductSubscribeOrderResponse orderResponse) {
            // Replaces any earlier click handler on btn1, including the create-order handler set
            // in setTime, so the button then calls the delete listener for this order.
            btn1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    deleteOrderListener.deleteOrder(orderResponse);
                }
            });
        }

        private void setTime(ProductSubscribeOrderResponse orderResponse) {
            //开始下单倒计时 计算距离结束还有多少时间
            long date = TimeUtil.getNowTime(mContext);
            // getOrderTime is used as the deadline, and the time left is the deadline minus the
            // current time from TimeUtil. Example: a deadline 600000 ms after now gives a
            // 10-minute countdown, while a deadline at or before now goes straight to the delete
            // state.
            long endTime = orderResponse.getOrderTime();
            long ordertime = endTime - date;
            Log.d(TAG, "setTime: " + ordertime);
            tvShopInfo.setText("终于等到你，快去下单吧");
            if (ordertime > 0) {
                // The hold period in this message is fixed text; the length of the countdown comes
                // from ordertime.
                String showtime = "包包将为您保留<font color=\"#F9694D\" >10分钟</font>";
                tvTime.setText(TextUtils.getHtml(showtime));
                tvShopInfo.setText("终于等到你，快去下单吧…");
                btn1.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        createOrderListener.createOrder(orderResponse);
                    }
                });
                //拼接起来的文字 ------> 去下单（09:09）
                mCountDownTimer = new CountDownTimer(ordertime, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = TimeUtil.formatDate(millisUntilFinished, TimeConstant.TimeFormat.MMSS);
                        String last ="去下单（"+time+"）";
                        Log.d(TAG, "onTick: "+last+" -->"+millisUntilFinished);
                        btn1.setText(last);

                    }

                    @Override
                    public void onFinish() {
                        // When time runs out the row is redrawn here as failed and given the
                        // delete handler. The order object itself is not changed, so a later
                        // rebind decides again from its status and the current time.
                        tvState.setText(ReservationOrderEnum.Fail.desc);
                        btn1.setText("删除订单");
                        btn1.setTextColor(ContextCompat.getColor(mContext, R.color.black_three));
                        btn1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.order_white_corner));
                        deleteOrder(orderResponse);
                    }
                };
                mCountDownTimer.start();
                // Registered so that cancelAllTimers can stop this timer as well.
                countDownMap.put(btn1.hashCode(), mCountDownTimer);
            } else {
                btn1.setText("删除订单");
                btn1.setTextColor(ContextCompat.getColor(mContext, R.color.black_three));
                btn1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.order_white_corner));
                deleteOrder(orderResponse);
            }


        }


        private void showInfo(ProductSubscribeOrderResponse orderResponse) {
            // In each template %1$s takes numShow() and %2$s takes daysShow(); TextUtils.getHtml
            // renders the font tags.
            String infoTwo="您当前排第<font color=\"#F9694D\" >%1$s</font>，预计返架时间大于<font color=\"#F9694D\" >%2$s</font>";
            String info="您当前排第<font color=\"#F9694D\" >%1$s</font>，预计<font color=\"#F9694D\" >%2$s</font>内会返架";
            String infoThree="您当前排第<font color=\"#F9694D\" >%1$s</font>";
            // The checks pick one of three texts. A num above 1 gets the text with both the
            // position and the days. Otherwise, a null or empty days value gets the position-only
            // text, and any other value gets the standard text. Example: num 3 uses infoTwo, and
            // num 1 with days "" uses infoThree.
            if (orderResponse.getNum() > 1) {
                info=String.format(infoTwo, orderResponse.numShow(), orderResponse.daysShow());
            } else {
                if( StringUtils.isEmpty(orderResponse.getDays())){
                    info=String.format(infoThree, orderResponse.numShow());
                }else{
                    info=String.format(info, orderResponse.numShow(), orderResponse.daysShow());
                 }
            }
            tvShopInfo.setText(TextUtils.getHtml(info));
        }


    }
}
