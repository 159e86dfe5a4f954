/*
 * A RecyclerView adapter that shows a user's coupons as coloured cards, with an optional trailing
 * "expand" footer row and an optional empty placeholder row. Every row lives in itemInfos as a
 * MyItemInfo tagged with a view type. getItemViewType returns that tag, onCreateViewHolder picks
 * the layout and holder from it, and onBindViewHolder fills only coupon rows. Callers reset with
 * initData, which also decides whether a footer should follow, and then call appendData for each
 * page or appendEmptyView. hasFooter records that the last row is the footer, so it can be removed
 * before new rows go in and added again after them.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.enums.CouponReleaseTypeEnum;
import com.lorvonix.store.baselib.enums.CouponType;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.networkapi.enums.CouponStateEnum;
import com.lorvonix.store.networkapi.response.CouponListResponse;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.widget.RentPriceView;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MyCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used by NormalViewHolder to resolve colours and the price colour, and passed to
     * TimeUtil.getNowTime.
     */
    private Context context;
    /**
     * These tags are stored in MyItemInfo.type and returned as-is by getItemViewType, so each must
     * be distinct.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;
    /**
     * needFooter is set only by initData and tells appendData whether to add a footer row at the
     * end.
     */
    private boolean needFooter = false;
    /**
     * True while the footer is the last entry of itemInfos, which lets it be removed by index size
     * - 1.
     */
    private boolean hasFooter = false;
    private ArrayList<MyItemInfo> itemInfos;
    private OnFootClickListener onFootClickListener;
    private OnClickItemListener onClickItemListener;

    public interface OnClickItemListener {
        void setOnClick(CouponListResponse couponListResponse);
    }

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public MyCouponAdapter(Context context) {
        itemInfos = new ArrayList<>();
        this.context = context;
    }

    /**
     * Clears all rows and reports them as one removed range. For example, 12 rows become a removal
     * of positions 0 to 11, and an empty list reports a range of 0.
     */
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        hasFooter = false;
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    public void appendData(ArrayList<CouponListResponse> couponListResponses) {

        // Trace: 11 coupons plus a footer is 12 rows. Appending 5 removes the footer at 11,
        // inserts coupons at 11 to 15 as one range, then inserts a new footer at 16.
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            // Lowering oldCount keeps the insert range starting where the footer was, not one past
            // it.
            oldCount--;
            hasFooter = false;
        }
        int size = couponListResponses.size();

        for (int i = 0; i < size; i++) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, couponListResponses.get(i)));
        }
        // With an empty input list the range has size 0, but the footer is still added again when
        // needFooter is set.
        notifyItemRangeInserted(oldCount, size);
        //如果需要添加展开按钮
        if (needFooter) {
            itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }
    }

    /**
     * Removes the last row whatever it is, so call it only while the footer is last. On an empty
     * list, index -1 throws.
     */
    public void removeFooter() {
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }

    /**
     *加载空数据
     */

    public void appendEmptyView() {
        // Drops the footer the same way appendData does, then adds one row with no coupon. No
        // footer is added after it.
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
            hasFooter = false;
        }
        itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
        notifyItemRangeInserted(oldCount, 1);

    }

    @Override
    public int getItemViewType(int position) {
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the three types handled below get a holder. Any other tag leaves this null.
        RecyclerView.ViewHolder holder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.layout_my_coupon_item, parent, false);
                holder = new NormalViewHolder(view);
                break;

            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.item_click_expand_coupon, parent, false);
                holder = new FooterViewHolder(view);
                break;

            case TYPE_EMPTY:
                // The empty row is a bare View with no content or binding.
                view = new View(parent.getContext());
                holder = new EmptyItemHolder(view);
                break;

        }
        return holder;
    }

    private class EmptyItemHolder extends RecyclerView.ViewHolder {
        public EmptyItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The type Footer view holder.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set after holders exist,
                    // but it must be set before the footer is clicked.
                    onFootClickListener.onFootItemClick();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Only coupon rows need binding. Footer and empty rows keep the content they were inflated
        // or built with.
        switch (viewHolder.getItemViewType()) {

            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                // Position i indexes the same itemInfos list that getItemViewType used.
                normalViewHolder.setContent(itemInfos.get(i).couponListResponse);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }


    public void setOnFootClickListener(OnFootClickListener onFootClickListener) {
        this.onFootClickListener = onFootClickListener;
    }

    public interface OnFootClickListener {
        void onFootItemClick();
    }

    /**
     * The type Normal view holder.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        //整个卡券控件
        private ConstraintLayout vCouponView;

        //面值
        private RentPriceView moneyTextView;
        //卡券标签
        private TextView tvCouponTag;
        //卡券名称
        private TextView nameTextView;
        //卡券类型
        private TextView tvCouponType;
        //剩余时间
        private TextView couponTgaTv;
        //卡券有效时间
        private TextView tvTime;
        //使用规则
        private TextView couponRuleTv;
        //使用规则布局。整个布局显示隐藏
        private ConstraintLayout llCouponRule;
        //按钮。用来显示卡券状态
        private TextView couponStateView;

        private TextView tvKol;

        /**
         * The response this holder last displayed. setContent replaces it on each bind.
         */
        private CouponListResponse couponListResponse;

        public NormalViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new OnItemClickListener());
            nameTextView = itemView.findViewById(R.id.text_my_coupon_item_name);
            moneyTextView = itemView.findViewById(R.id.tv_coupon_price);
            couponStateView = itemView.findViewById(R.id.coupon_state);
            llCouponRule = itemView.findViewById(R.id.coupon_info_rule);
            tvTime = itemView.findViewById(R.id.tv_time);
            couponRuleTv = itemView.findViewById(R.id.coupon_info_tv);
            couponTgaTv = itemView.findViewById(R.id.coupon_tag);
            tvCouponTag = itemView.findViewById(R.id.tv_coupon_tag);
            tvCouponType = itemView.findViewById(R.id.tv_coupon_type);
            vCouponView = itemView.findViewById(R.id.coupon_view);
            tvKol = itemView.findViewById(R.id.tv_couponKol);
        }

        public void setContent(CouponListResponse couponListResponse) {
            TimeUtil.getNowTime(context);
            //剩余时间小于0但状态仍为可用时，修正状态
            if (couponListResponse.getResidueHours() < 0 && couponListResponse.getStatus() == CouponStateEnum.use.type) {
                couponListResponse.setStatus(CouponStateEnum.unused.type);
            }
            this.couponListResponse = couponListResponse;
            CouponStateEnum couponState = CouponStateEnum.parse(couponListResponse.getStatus());
            moneyTextView.setPriceColor(context, R.color.white);
            // The cast drops the fraction, so 12.8 shows as "12". An amount of exactly 0 shows
            // "全免" with no currency sign.
            String couponprice = "" + (int) couponListResponse.getCouponMoney();
            if (couponListResponse.getCouponMoney() == 0.0) {
                couponprice = "全免";
                moneyTextView.setPrice("", couponprice, "");
            } else {
                moneyTextView.setPrice("¥", couponprice, "");
            }
            //保险券
            if (couponListResponse.getUseCondition() == CouponType.INSURANCE.type) {
                // Insurance and freight coupons replace the price set above with freeMoney, also
                // truncated to an int.
                moneyTextView.setPrice("¥", "" + (int) couponListResponse.getFreeMoney(), "");
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_orange));

                //购买券
            } else if (couponListResponse.getUseCondition() == CouponType.BUY.type) {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_gary));
                //运费券
            } else if (couponListResponse.getUseCondition() == CouponType.FREIGHT.type) {
                moneyTextView.setPrice("¥", "" + (int) couponListResponse.getFreeMoney(), "");
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_green));
                //租赁券
            } else if (couponListResponse.getUseCondition() == CouponType.RENT.type) {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_black));
                //租购券
            } else if (couponListResponse.getUseCondition() == CouponType.RENTANDBUY.type) {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_pink));
                //用户卡专属券
            } else if (couponListResponse.getUseCondition() == CouponType.USER_CARD.type) {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_yellow));
            } else {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_black));
            }

            // Reset to hidden before each bind because holders are recycled. Otherwise a previous
            // coupon's text could stay visible.
            tvKol.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(couponListResponse.getCouponKol())) {
                tvKol.setVisibility(View.VISIBLE);
                tvKol.setText(couponListResponse.getCouponKol());
            }

            //按钮状态，过期，已使用，未使用
            couponStateView.setText(couponState.name);
            //如果不是可用状态，卡券变灰色，按钮点击无响应
            if (couponState != CouponStateEnum.use) {
                // This grey runs after the type colour above, so it overrides it. The order of
                // these steps matters.
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_gary));
                // An empty listener is set, not none, so any listener left by a recycled usable
                // coupon is replaced.
                couponStateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                //如果是可用状态，点击回调给监听
            } else {
                couponTgaTv.setText("");
                couponStateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click reports the response captured at bind time, and
                        // onClickItemListener must be set before the button is tapped.
                        onClickItemListener.setOnClick(couponListResponse);
                    }
                });
            }

            tvCouponType.setText(couponListResponse.getCouponTypeString());

            // The tag is visible only for coupons released under the user-card rule, and hidden
            // otherwise so recycled rows don't keep it.
            if (couponListResponse.getCouponReleaseRule() == CouponReleaseTypeEnum.USER_CARD.type)
                tvCouponTag.setVisibility(View.VISIBLE);
            else
                tvCouponTag.setVisibility(View.GONE);

            nameTextView.setText(couponListResponse.getCouponName() != null ? couponListResponse.getCouponName() : "");

            // Rules are joined with single spaces: ["A", "B"] becomes "A B". Because the check is
            // on the text built so far, ["", "B"] gives "B" with no leading space.
            String rule = "";
            if (couponListResponse.getCouponRule() != null && couponListResponse.getCouponRule().size() > 0) {
                llCouponRule.setVisibility(View.VISIBLE);
                for (String r : couponListResponse.getCouponRule()) {
                    if (StringUtils.isEmpty(rule)) {
                        rule += r;
                    } else {
                        rule += " " + r;
                    }
                }
            } else
                llCouponRule.setVisibility(View.GONE);
            // With no rules the layout is hidden and the text is set to "".
            couponRuleTv.setText(rule);


            String overTime = TimeUtil.formatDate(couponListResponse.getOverdueTimeStamp(), TimeConstant.TimeFormat.yyyyiMMidd);
            String afterTime = TimeUtil.formatDate(couponListResponse.getActivateTimeStamp(), TimeConstant.TimeFormat.yyyyiMMidd);

            // Shows the activation date, then the overdue date, in the yyyyiMMidd format.
            tvTime.setText(afterTime + " - " + overTime);
            // Milliseconds left until the coupon expires, which is negative once it has passed.
            long timeDiff = couponListResponse.getOverdueTimeStamp() - System.currentTimeMillis();
            // A countdown appears only for usable coupons. Any other status clears it, including
            // coupons downgraded above because residueHours was negative.
            couponTgaTv.setText(couponListResponse.getStatus() == CouponStateEnum.use.type ? TimeUtil.showLeftDay(timeDiff) : "");
        }

        private class OnItemClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
            }
        }
    }

    /**
     * The type Item info.
     */
    public class MyItemInfo {
        /**
         * 绑定的类型分别有：TYPE_HEADER,TYPE_NORMAL,TYPE_FOOTER,TYPE_EMPTY
         */
        int type;
        /**
         * Null for footer and empty rows, which onBindViewHolder never reads.
         */
        CouponListResponse couponListResponse;

        public MyItemInfo(int type, CouponListResponse couponListResponse) {
            this.type = type;
            this.couponListResponse = couponListResponse;
        }
    }
}
