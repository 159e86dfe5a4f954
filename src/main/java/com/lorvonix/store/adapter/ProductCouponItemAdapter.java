/*
 * Lists the coupons of one group, using the same row list, footer and empty-marker handling as
 * ProductCouponAdapter. Each normal row shows the coupon's name, price, validity dates, joined
 * rule text, optional kol text, time left and claim state. For a coupon not yet owned, tapping the
 * state view sends its coupon id to the OnItemListener, which ProductCouponAdapter sets when it
 * binds a group. Owned and unowned coupons also get different colours and backgrounds.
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
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ProductCouponItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes kept per row in MyItemInfo.type; only their distinctness matters.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;

    /**
     * needFooter comes from initData; hasFooter marks that the last row is a footer, which
     * appendData and appendEmptyView remove before adding rows.
     */
    private boolean needFooter = false;
    private boolean hasFooter = false;
    private ArrayList<MyItemInfo> itemInfos;
    private Context context;
    private OnItemListener onItemListener;

    public interface OnItemListener {
        void ownCoupon(String couponId);
    }
    public ProductCouponItemAdapter(Context context) {
        this.context = context;
        itemInfos = new ArrayList<>();
    }
    public OnItemListener getOnItemListener() {
        return onItemListener;
    }
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
    /**
     * Resets the rows and the footer choice and reports all old positions as removed.
     */
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        hasFooter = false;
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }
    /**
     * Example: 2 coupons and a footer (size 3) plus 4 new ones: the footer at 2 is dropped,
     * coupons fill 2 to 5, and if needFooter is set a footer goes to 6.
     */
    public void appendData(List<CouponListResponse> couponListResponses) {
        int oldCount = itemInfos.size();
        if(hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
        }
        int size = couponListResponses.size();
        for(int i = 0; i < size; i++) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, couponListResponses.get(i)));
        }
        notifyItemRangeInserted(oldCount, size);
        if(needFooter) {
            itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }
    }
    /**
     * This always removes the last row and clears hasFooter.
     */
    public void removeFooter() {
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }
    /**
     * Any footer is removed first so the empty marker ends up as the final row.
     */
    public void appendEmptyView() {
        int oldCount = itemInfos.size();
        if(hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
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
        // Types other than TYPE_NORMAL give a holder around an empty view.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_NORMAL:
                View view = inflater.inflate(R.layout.layout_my_coupon_item, parent, false);
                holder = new NormalViewHolder(view);
                break;
            default:
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer and empty rows carry null data and are not bound.
        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder)viewHolder;
                normalViewHolder.setContent(itemInfos.get(position).couponListResponse);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }


    /**
     * setContent sets each view's text, colour, visibility and click listener on every bind. That
     * keeps a recycled row from keeping the state of the coupon it showed before.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTextView;
        private RentPriceView moneyTextView;
        private TextView couponStateView;
        private TextView tvTime;
        private TextView couponTgaTv;
        private TextView couponRuleTv;
        private TextView tvCouponType;
        private TextView tvCouponTag;
        private ConstraintLayout llCouponRule;
        private TextView tvKol;

        public NormalViewHolder(View itemView) {
            super(itemView);
            nameTextView = (TextView)itemView.findViewById(R.id.text_my_coupon_item_name);
            moneyTextView = (RentPriceView)itemView.findViewById(R.id.tv_coupon_price);
            couponStateView = (TextView)itemView.findViewById(R.id.coupon_state);
            llCouponRule = (ConstraintLayout)itemView.findViewById(R.id.coupon_info_rule);
            tvTime = (TextView)itemView.findViewById(R.id.tv_time);
            couponRuleTv = (TextView)itemView.findViewById(R.id.coupon_info_tv);
            couponTgaTv = (TextView)itemView.findViewById(R.id.coupon_tag);
            tvCouponTag = (TextView)itemView.findViewById(R.id.tv_coupon_tag);
            tvCouponType = (TextView)itemView.findViewById(R.id.tv_coupon_type);
            tvKol = (TextView)itemView.findViewById(R.id.tv_couponKol);
        }

        public void setContent(final CouponListResponse couponListResponse) {
            // Both timestamps use the same date format and are shown together as "created -
            // overdue".
            String overTime = TimeUtil.formatDate(couponListResponse.getOverdueTimeStamp(), TimeConstant.TimeFormat.yyyyiMMidd);
            String afterTime = TimeUtil.formatDate(couponListResponse.getCreateTime(), TimeConstant.TimeFormat.yyyyiMMidd);
            // Only unowned coupons get a claim click listener. An owned coupon has its listener
            // cleared.
            if (!couponListResponse.isOwnedCoupon()) {
                couponStateView.setText("立即领取");
                couponStateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemListener.ownCoupon(couponListResponse.getCouponId());
                    }
                });
            } else {
                couponStateView.setText("已领取");
                couponStateView.setOnClickListener(null);
            }
            // The parsed state is used below only to choose the date colour.
            CouponStateEnum couponState = CouponStateEnum.parse(couponListResponse.getStatus());
            // Unowned coupons get a golden tag, an outlined state button and dark text. Owned
            // coupons get a plain white state background and colorLine text, and the time-left tag
            // is blanked here.
            if (!couponListResponse.isOwnedCoupon()) {
                tvCouponTag.setTextColor(ContextCompat.getColor(context, R.color.theme_golden));
                tvCouponTag.setBackground(ContextCompat.getDrawable(context, R.drawable.button_product_detail_one_corner));
                couponStateView.setBackground(ContextCompat.getDrawable(context, R.drawable.black_line_tag_corner));
                couponStateView.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                nameTextView.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                moneyTextView.setPriceColor(context, R.color.btn_end_black);
                tvCouponType.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                couponRuleTv.setTextColor(ContextCompat.getColor(context, R.color.theme_gray));
            } else {
                tvCouponTag.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvCouponTag.setBackground(ContextCompat.getDrawable(context, R.drawable.button_white_to_gray_corner));
                couponStateView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                couponStateView.setTextColor(ContextCompat.getColor(context, R.color.colorLine));
                nameTextView.setTextColor(ContextCompat.getColor(context, R.color.colorLine));
                moneyTextView.setPriceColor(context, R.color.colorLine);
                tvCouponType.setTextColor(ContextCompat.getColor(context, R.color.colorLine));
                couponTgaTv.setText("");
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.colorLine));
                couponRuleTv.setTextColor(ContextCompat.getColor(context, R.color.colorLine));
            }
            CouponType.parse(couponListResponse.getCouponType());
            tvCouponType.setText(couponListResponse.getCouponTypeString());
            // The tag shows only when the release rule equals the USER_CARD type; otherwise it is
            // GONE and takes no space.
            if (couponListResponse.getCouponReleaseRule() == CouponReleaseTypeEnum.USER_CARD.type) {
                tvCouponTag.setVisibility(View.VISIBLE);
            } else {
                tvCouponTag.setVisibility(View.GONE);
            }
            // A null name shows as empty text rather than the previous row's name.
            nameTextView.setText(couponListResponse.getCouponName() != null ? couponListResponse.getCouponName() : "");
            String rule = "";
            // Rules are joined with single spaces, e.g. ["A","B","C"] gives "A B C". The check is
            // on the text built so far, so ["", "B"] gives "B" with no leading space. A null or
            // empty list hides the rule block and sets empty text.
            if (couponListResponse.getCouponRule() != null && couponListResponse.getCouponRule().size() > 0) {
                llCouponRule.setVisibility(View.VISIBLE);
                for (String r : couponListResponse.getCouponRule()) {
                    if (StringUtils.isEmpty(rule)) {
                        rule += r;
                    } else {
                        rule += " " + r;
                    }
                }
            } else {
                llCouponRule.setVisibility(View.GONE);
            }
            couponRuleTv.setText(rule);
            // Hidden first, then shown only for a non-empty kol value, so recycled rows never keep
            // an old kol label.
            tvKol.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(couponListResponse.getCouponKol())) {
                tvKol.setVisibility(View.VISIBLE);
                tvKol.setText(couponListResponse.getCouponKol());
            }
            tvTime.setText(afterTime + " - " + overTime);
            // Dates are grey_disable unless the parsed state is use, in which case they are
            // gray_p60.
            tvTime.setTextColor(ContextCompat.getColor(context, couponState != CouponStateEnum.use ? R.color.grey_disable : R.color.gray_p60));
            // Milliseconds until the coupon is overdue, negative once it has passed. The time-left
            // text is shown only when the raw status equals the use type; any other status gives
            // empty text.
            long timeDiff = couponListResponse.getOverdueTimeStamp() - System.currentTimeMillis();
            couponTgaTv.setText(couponListResponse.getStatus() != CouponStateEnum.use.type ? "" : TimeUtil.showLeftDay(timeDiff));
            // The cast drops the fraction, so 12.9 shows as "12". Exactly 0 shows the fixed text
            // with no currency sign. 0.5 is not 0, so it shows as "¥0".
            String couponprice = "" + (int) couponListResponse.getCouponMoney();
            if (couponListResponse.getCouponMoney() == 0) {
                couponprice = "全免";
                moneyTextView.setPrice("", couponprice, "");
            } else {
                moneyTextView.setPrice("¥", couponprice, "");
            }
        }
    }

    /**
     * Pairs a row type with its coupon; footer and empty rows carry null.
     */
    public class MyItemInfo {
        int type;
        CouponListResponse couponListResponse;

        public MyItemInfo(int type, CouponListResponse data) {
            this.type = type;
            this.couponListResponse = data;
        }
    }

}
