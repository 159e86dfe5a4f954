/*
 * Feeds a RecyclerView with coupon cards to pick from, plus an optional load-more footer row or an
 * empty-state row. Rows are MyItemInfo entries in itemInfos, each tagged with a view type.
 * initData clears them, appendData adds a page and keeps any footer last, and removeFooter and
 * appendEmptyView adjust the tail, each with a matching notify call. NormalViewHolder.setContent
 * draws a coupon, marks the card matching the constructor's couponId, and for usable cards reports
 * only the coupon ID to OnItemListener. Insurance and freight coupons show their free amount in
 * place of the coupon amount.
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

/**
 * 选择优惠券的adapter
 */

public class SelectCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type tags returned by getItemViewType. Footer and empty rows get a blank holder in
     * onCreateViewHolder. Only TYPE_NORMAL gets content in onBindViewHolder.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;

    /**
     * Receives clickItem with the tapped coupon's ID. setContent reaches it through
     * getOnItemListener with no null check, so it must be set before any usable card can be
     * tapped.
     */
    private OnItemListener onItemListener;

    /**
     * needFooter, set in initData, decides whether appendData adds a footer. hasFooter records
     * whether the last row is currently that footer, so appendData and appendEmptyView remove it
     * before adding rows.
     */
    private boolean needFooter = false;
    private boolean hasFooter = false;

    private Context context;
    /**
     * ID of the coupon already chosen; the matching card is labelled 已选择. A null value never
     * matches any card.
     */
    private String couponId;

    public OnItemListener getOnItemListener() {
        return onItemListener;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public SelectCouponAdapter(Context context, String couponId) {
        this.context = context;
        this.couponId = couponId;
    }

    /**
     * Resets for a new listing and drops every row. oldCount is captured before clear() so the
     * removal notice covers the previous size; for example, 8 rows gives notifyItemRangeRemoved(0,
     * 8).
     */
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        hasFooter = false;
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * Appends one page. The footer is removed first and oldCount shrinks by one so the insert
     * range starts where the footer was. Example: 20 cards plus a footer; the footer at 20 goes;
     * 10 cards fill positions 20 to 29; a new footer lands at 30. An empty page inserts nothing
     * but the footer is still re-added when needFooter is set.
     */
    public void appendData(ArrayList<CouponListResponse> couponListResponses) {
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount -= 1;
        }

        int size = couponListResponses.size();
        for (int i = 0; i < size; ++i) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, couponListResponses.get(i)));
        }
        notifyItemRangeInserted(oldCount, size);

        if (needFooter) {
            itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }
    }

    /**
     * Removes the last row whatever its type and clears hasFooter. The list must not be empty, or
     * remove(-1) throws IndexOutOfBoundsException.
     */
    public void removeFooter() {
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }

    /**
     * Takes off any footer, then adds one empty-state row at the end, after any cards already
     * listed.
     */
    public void appendEmptyView() {
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount -= 1;
        }
        itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
        notifyItemRangeInserted(oldCount, 1);
    }

    /**
     * A row's view type tag plus its coupon; only TYPE_NORMAL rows carry a coupon, while footer
     * and empty rows hold null.
     */
    public class MyItemInfo {
        int type;
        CouponListResponse couponListResponse;

        public MyItemInfo(int type, CouponListResponse couponListResponse) {
            this.type = type;
            this.couponListResponse = couponListResponse;
        }
    }

    private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        // TYPE_NORMAL inflates the coupon card layout. Footer and empty rows are bare Views that
        // show nothing.
        switch (viewType) {
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.layout_my_coupon_item,
                        parent, false);
                holder = new NormalViewHolder(view);
                break;
            case TYPE_FOOTER:
                holder = new FooterViewHolder(new View(parent.getContext()));
                break;
            case TYPE_EMPTY:
                holder = new EmptyItemHolder(new View(parent.getContext()));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's view type is the tag stored for this position, so only coupon rows are cast
        // and filled; footer and empty rows need no binding.
        switch (holder.getItemViewType()) {
            case TYPE_NORMAL:
                NormalViewHolder viewHolder = (NormalViewHolder) holder;
                viewHolder.setContent(itemInfos.get(position).couponListResponse);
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
     * 普通的viewholder
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private CouponListResponse couponListResponse;
        private TextView nameTextView;
        private RentPriceView moneyTextView;
        private TextView couponStateView;
        private ConstraintLayout llCouponRule;
        private TextView tvTime;
        private TextView couponRuleTv;
        private TextView couponTgaTv;
        private TextView tvCouponTag;
        private ConstraintLayout showView;
        private TextView tvCouponType;
        private ConstraintLayout vCouponView;
        private TextView tvKol;


        /**
         * showView and vCouponView both come from the coupon_view id, so the listener and
         * background colour set in setContent apply to one view.
         */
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
            showView = itemView.findViewById(R.id.coupon_view);
            tvCouponType = itemView.findViewById(R.id.tv_coupon_type);
            vCouponView = itemView.findViewById(R.id.coupon_view);
            tvKol = itemView.findViewById(R.id.tv_couponKol);

        }

        /**
         * Fills the card from one coupon. Because holders are reused, the KOL label, rule area and
         * tag visibility are each set again for every coupon.
         */
        public void setContent(final CouponListResponse couponListResponse) {
            this.couponListResponse = couponListResponse;

            // getCouponId() must be non-null here or equals throws. Both labels use the
            // coupon_select_corner drawable.
            if (couponListResponse.getCouponId().equals(couponId)) {
                couponStateView.setText("已选择");
                couponStateView.setBackground(ContextCompat.getDrawable(context, R.drawable.coupon_select_corner));
            } else {
                couponStateView.setText("立即使用");
                couponStateView.setBackground(ContextCompat.getDrawable(context, R.drawable.coupon_select_corner));
            }

            // Usable coupons get white label text and a listener that captures this coupon and
            // reports its ID. Unusable coupons have the listener cleared and show 不适用.
            if (couponListResponse.isUseAble()) {
                couponStateView.setTextColor(ContextCompat.getColor(context, R.color.white));
                showView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOnItemListener().clickItem(couponListResponse.getCouponId());
                    }
                });
            } else {
                showView.setOnClickListener(null);
                couponStateView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                couponStateView.setBackground(ContextCompat.getDrawable(context, R.drawable.coupon_select_corner));
                couponStateView.setText("不适用");
                couponStateView.setVisibility(View.VISIBLE);
            }

            // The amount is truncated to an int, so 15.8 shows as 15. Only an exact 0.0 shows 全免
            // without a currency symbol; 0.3 shows ¥0.
            String money = (int) couponListResponse.getCouponMoney() + "";
            if (couponListResponse.getCouponMoney() == 0.00) {
                money = "全免";
                moneyTextView.setPrice("", money, "");
            } else {
                moneyTextView.setPrice("¥", money, "");
            }

            // 按使用条件设置券的背景色，保险券和运费券显示免除金额
            if (couponListResponse.getUseCondition() == CouponType.INSURANCE.type) {
                moneyTextView.setPrice("¥", (int) couponListResponse.getFreeMoney() + "", "");
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_orange));
            } else if (couponListResponse.getUseCondition() == CouponType.BUY.type) {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_gary));
            } else if (couponListResponse.getUseCondition() == CouponType.FREIGHT.type) {
                moneyTextView.setPrice("¥", (int) couponListResponse.getFreeMoney() + "", "");
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_green));
            } else if (couponListResponse.getUseCondition() == CouponType.RENT.type) {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_black));
            } else if (couponListResponse.getUseCondition() == CouponType.RENTANDBUY.type) {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_pink));
            } else if (couponListResponse.getUseCondition() == CouponType.USER_CARD.type) {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_yellow));
            } else  {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_black));
            }

            // Placed after the use-condition colours, so any unusable coupon ends up coupon_gary.
            if (!couponListResponse.isUseAble()) {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_gary));
            }

            tvCouponType.setText(couponListResponse.getCouponTypeString());

            // Hidden first so a reused card does not show a previous coupon's KOL text when this
            // coupon's is null or empty.
            tvKol.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(couponListResponse.getCouponKol())) {
                tvKol.setVisibility(View.VISIBLE);
                tvKol.setText(couponListResponse.getCouponKol());
            }

            if (couponListResponse.getCouponName() != null) {
                nameTextView.setText(couponListResponse.getCouponName());
            } else {
                nameTextView.setText("");
            }

            // Joins rule strings with one space between them: ["X", "Y", "Z"] gives "X Y Z". The
            // separator depends on tmpRule being non-empty, so a leading empty item adds no space:
            // ["", "Y"] gives "Y". A null or empty list hides the rule area and sets empty text.
            String tmpRule = "";
            if (couponListResponse.getCouponRule() != null && couponListResponse.getCouponRule().size() > 0) {
                llCouponRule.setVisibility(View.VISIBLE);

                for (String ruleItem : couponListResponse.getCouponRule()) {
                    if (StringUtils.isEmpty(tmpRule)) {
                        tmpRule += ruleItem;
                    } else {
                        tmpRule += " " + ruleItem;
                    }
                }
            } else {
                llCouponRule.setVisibility(View.GONE);
            }

            // Shown only when the release rule equals CouponReleaseTypeEnum.USER_CARD.
            if (couponListResponse.getCouponReleaseRule() == CouponReleaseTypeEnum.USER_CARD.type) {
                tvCouponTag.setVisibility(View.VISIBLE);
            } else {
                tvCouponTag.setVisibility(View.GONE);
            }
            couponRuleTv.setText(tmpRule);

            // Milliseconds to expiry, negative after it. The countdown appears only when the
            // status equals CouponStateEnum.use.type; other statuses get empty text.
            long timeGap = couponListResponse.getOverdueTimeStamp() - System.currentTimeMillis();
            couponTgaTv.setText(couponListResponse.getStatus() != CouponStateEnum.use.type ? "" : TimeUtil.showLeftDay(timeGap));

            // The validity period shows as begin-end, with both dates in the same TimeConstant
            // format.
            String timeEndStr = TimeUtil.formatDate(couponListResponse.getOverdueTimeStamp(),
                                                    TimeConstant.TimeFormat.yyyyiMMidd);
            String timeBeginStr = TimeUtil.formatDate(couponListResponse.getActivateTimeStamp(),
                                                      TimeConstant.TimeFormat.yyyyiMMidd);
            tvTime.setText(timeBeginStr + "-" + timeEndStr);

        }

        private class OnItemClickListener implements View.OnClickListener {

            @Override
            public void onClick(View view) {

            }

        }

    }

    /**
     * 加载更多的底部viewholder
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 为空viewholder
     */
    private class EmptyItemHolder extends RecyclerView.ViewHolder {
        public EmptyItemHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemListener {
        void clickItem(String couponId);
    }
}
