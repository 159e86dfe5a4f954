/*
 * Feeds a RecyclerView with coupon cards to choose from, plus an optional load-more footer row or
 * an empty-state row. Rows live in itemInfos as MyItemInfo entries, each tagged with a view type.
 * initData resets the list, appendData adds a page and keeps any footer as the last row, and
 * removeFooter and appendEmptyView change the tail; each change sends the matching notify call so
 * RecyclerView positions stay in step. NormalViewHolder.setContent draws one coupon, marks the
 * card whose ID equals the couponId given to the constructor, and passes the whole coupon to
 * OnItemListener when a usable card is tapped.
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
 * 选择卡券的adapter
 */

public class SelectCardCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tags stored in MyItemInfo.type and returned by getItemViewType. onCreateViewHolder and
     * onBindViewHolder switch on them, so the values must stay distinct.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;

    /**
     * Receives clickItem when a usable card is tapped. setContent reaches it through
     * getOnItemListener with no null check, so it must be set before any usable card can be
     * tapped.
     */
    private OnItemListener onItemListener;

    /**
     * needFooter is the caller's choice, made in initData, of whether appendData adds a footer.
     * hasFooter records whether the last row of itemInfos is that footer, so the next append or
     * empty view can take it off first.
     */
    private boolean needFooter = false;
    private boolean hasFooter = false;

    private Context context;
    /**
     * ID of the coupon already chosen; the card whose ID equals it is labelled 已选择. A null value
     * never matches, so no card is marked.
     */
    private String couponId;

    public OnItemListener getOnItemListener() {
        return onItemListener;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public SelectCardCouponAdapter(Context context, String couponId) {
        this.context = context;
        this.couponId = couponId;
    }

    /**
     * Starts a fresh listing: it records whether pages get a footer and drops every row. oldCount
     * is read before clear() because the removal notice needs the previous size; for example, 12
     * rows gives notifyItemRangeRemoved(0, 12).
     */
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        hasFooter = false;
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * Adds one page of coupons. Any footer comes off first so new cards follow the old ones and
     * the footer, if needed, ends up last again. Example: 10 cards plus a footer make 11 rows; the
     * footer at 10 goes and oldCount becomes 10; 5 cards are inserted at positions 10 to 14; a new
     * footer lands at 15. An empty page inserts nothing but still re-adds the footer when
     * needFooter is set.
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
     * Drops the last row whatever its type and clears hasFooter. Callers need a footer to be
     * present, since on an empty list remove(-1) throws IndexOutOfBoundsException.
     */
    public void removeFooter() {
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }

    /**
     * Replaces any footer with a single empty-state row placed after whatever cards are already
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
     * One list row: its view type tag and, for TYPE_NORMAL only, the coupon to draw; footer and
     * empty rows carry null.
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
        // TYPE_NORMAL inflates the coupon card layout. The footer, TYPE_EMPTY and any other tag
        // get a bare View with no content.
        switch (viewType) {
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.layout_my_coupon_item,
                        parent, false);
                holder = new NormalViewHolder(view);
                break;
            case TYPE_FOOTER:
                holder = new FooterViewHolder(new View(parent.getContext()));
                break;
            default:
                holder = new EmptyItemHolder(new View(parent.getContext()));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // holder.getItemViewType() equals the tag getItemViewType gave for this position, so the
        // cast matches the NormalViewHolder built in onCreateViewHolder. Other rows have nothing
        // to bind.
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
        private TextView couponStateView;;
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
         * showView and vCouponView are both looked up by the coupon_view id, so the click listener
         * and the background colour set in setContent go on the same view.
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
         * Fills the card from one coupon. RecyclerView reuses holders, so values such as the KOL
         * label's visibility are reset here before being set for this coupon.
         */
        public void setContent(final CouponListResponse couponListResponse) {
            this.couponListResponse = couponListResponse;
            moneyTextView.setPriceColor(context, R.color.white);

            // getCouponId() must not be null here, or equals throws a NullPointerException.
            if (couponListResponse.getCouponId().equals(couponId)) {
                couponStateView.setText("已选择");
            } else {
                couponStateView.setText("立即使用");
            }

            // Only usable coupons get a listener on coupon_view; it captures this coupon, so a tap
            // reports the coupon bound at that moment. Unusable ones have the listener cleared and
            // show 不适用 in grey on white.
            if (couponListResponse.isUseAble()) {
                showView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOnItemListener().clickItem(couponListResponse);
                    }
                });
            } else {
                showView.setOnClickListener(null);
                couponStateView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                couponStateView.setTextColor(ContextCompat.getColor(context, R.color.theme_gray));
                couponStateView.setText("不适用");
                couponStateView.setVisibility(View.VISIBLE);
            }

            // 按使用条件设置券的背景色
            if (couponListResponse.getUseCondition() == CouponType.INSURANCE.type) {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_orange));
            } else if (couponListResponse.getUseCondition() == CouponType.BUY.type) {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_gary));
            } else if (couponListResponse.getUseCondition() == CouponType.FREIGHT.type) {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_green));
            } else if (couponListResponse.getUseCondition() == CouponType.RENT.type) {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_black));
            } else if (couponListResponse.getUseCondition() == CouponType.RENTANDBUY.type) {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_black));
            } else if (couponListResponse.getUseCondition() == CouponType.USER_CARD.type) {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_yellow));
            } else  {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_black));
            }

            // Runs after the use-condition colours, so an unusable coupon is coupon_gary whatever
            // its condition.
            if (!couponListResponse.isUseAble()) {
                vCouponView.setBackgroundColor(ContextCompat.getColor(context, R.color.coupon_gary));
            }

            // Hidden first so a reused holder does not keep an earlier coupon's KOL text when this
            // coupon's is null or empty.
            tvKol.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(couponListResponse.getCouponKol())) {
                tvKol.setVisibility(View.VISIBLE);
                tvKol.setText(couponListResponse.getCouponKol());
            }

            CouponType.parse(couponListResponse.getCouponType());
            tvCouponType.setText(couponListResponse.getCouponTypeString());

            if (couponListResponse.getCouponName() != null) {
                nameTextView.setText(couponListResponse.getCouponName());
            } else {
                nameTextView.setText("");
            }

            // Joins the rule strings with single spaces: ["A", "B"] gives "A B". The space is
            // added only once tmpRule is non-empty, so ["", "B"] gives "B". A null or empty list
            // hides the rule area and leaves the text empty.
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

            // The tag shows only for coupons released under CouponReleaseTypeEnum.USER_CARD.
            if (couponListResponse.getCouponReleaseRule() == CouponReleaseTypeEnum.USER_CARD.type) {
                tvCouponTag.setVisibility(View.VISIBLE);
            } else {
                tvCouponTag.setVisibility(View.GONE);
            }

            couponRuleTv.setText(tmpRule);

            // Milliseconds left until expiry, negative once expiry has passed. The countdown text
            // shows only when the status equals CouponStateEnum.use.type and is empty otherwise.
            long timeGap = couponListResponse.getOverdueTimeStamp() - System.currentTimeMillis();
            couponTgaTv.setText(couponListResponse.getStatus() != CouponStateEnum.use.type ? "" : TimeUtil.showLeftDay(timeGap));

            // The validity range shows as begin-end, with both dates in the same TimeConstant
            // format.
            String timeEndStr = TimeUtil.formatDate(couponListResponse.getOverdueTimeStamp(),
                                                    TimeConstant.TimeFormat.yyyyiMMidd);
            String timeBeginStr = TimeUtil.formatDate(couponListResponse.getActivateTimeStamp(),
                                                      TimeConstant.TimeFormat.yyyyiMMidd);
            tvTime.setText(timeBeginStr + "-" + timeEndStr);
            // The amount is truncated to an int, so 12.9 shows as 12. Only an exact 0.0 shows 全免
            // with no currency symbol; 0.5 shows ¥0.
            String money = (int) couponListResponse.getCouponMoney() + "";
            if (couponListResponse.getCouponMoney() == 0.00) {
                money = "全免";
                moneyTextView.setPrice("", money, "");
            } else {
                moneyTextView.setPrice("¥", money, "");
            }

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
        void clickItem(CouponListResponse couponListResponse);
    }
}
