/*
 * Shows a list of product coupon groups, where each normal row has a group title and its own
 * nested RecyclerView of coupons driven by ProductCouponItemAdapter. Rows live in itemInfos as a
 * row type plus an optional group. initData resets the list and fixes the footer choice,
 * appendData adds groups and then a trailing footer if one was asked for, and appendEmptyView adds
 * an empty marker. A claim tap in a nested list comes back through the inner adapter's
 * OnItemListener. It either opens login or is passed to this adapter's OnClickListener with the
 * coupon id.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.networkapi.response.ProductCouponList;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes stored per row in MyItemInfo.type and returned by getItemViewType; the
     * values only need to differ from each other.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;

    /**
     * needFooter, set by initData, decides whether each appendData ends with a footer row;
     * hasFooter records that the last row is currently that footer, so it can be taken off before
     * more rows are added.
     */
    private boolean needFooter = false;
    private boolean hasFooter = false;
    private ArrayList<MyItemInfo> itemInfos;
    private Context context;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void couponClick(String couponId);
    }
    public ProductCouponAdapter(Context context) {
        this.context = context;
        itemInfos = new ArrayList<>();
    }
    public OnClickListener getOnClickListener() {
        return onClickListener;
    }
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    /**
     * Empties the list and reports every old position as removed. Call it before appendData for a
     * footer to be added, since needFooter starts false.
     */
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        hasFooter = false;
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }
    /**
     * Example: 3 groups plus a footer (size 4), then 2 more groups: the footer at 3 is removed,
     * oldCount becomes 3, rows are inserted at 3 and 4, and a new footer goes to 5. An empty input
     * still re-adds the footer when needFooter is set.
     */
    public void appendData(List<ProductCouponList> productCouponLists) {
        int oldCount = itemInfos.size();
        if(hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
        }
        int size = productCouponLists.size();
        for(int i = 0; i < size; i++) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, productCouponLists.get(i)));
        }
        notifyItemRangeInserted(oldCount, size);
        if(needFooter) {
            itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }
    }
    /**
     * This takes off the trailing footer, if there is one, and clears hasFooter, so a later
     * appendData does not remove a real row.
     */
    public void removeFooter() {
        if(!hasFooter) {
            return;
        }
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }
    /**
     * Drops any footer first so the empty marker becomes the last row.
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
    /**
     * Positions index itemInfos directly, so footer and empty markers get their own types at the
     * positions where they were added.
     */
    @Override
    public int getItemViewType(int position) {
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_NORMAL gets a holder around an empty view.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_NORMAL:
                View view = inflater.inflate(R.layout.layout_product_coupon_item, parent, false);
                holder = new CouponViewHolder(view);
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
        // Only TYPE_NORMAL rows carry a group; footer and empty rows hold null data and are left
        // unbound.
        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                CouponViewHolder normalViewHolder = (CouponViewHolder)viewHolder;
                normalViewHolder.setContent(itemInfos.get(position).productCouponList);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    private class CouponViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private RecyclerView couponItemView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView)itemView.findViewById(R.id.title);
            couponItemView = (RecyclerView)itemView.findViewById(R.id.coupon_item);
        }

        /**
         * Each bind builds a fresh layout manager and inner adapter for the nested list, so a
         * recycled holder never shows the coupons of its previous group. The inner adapter gets no
         * initData call, so it adds no footer.
         */
        public void setContent(ProductCouponList productCouponList) {
            titleTv.setText(productCouponList.getTitle());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            couponItemView.setLayoutManager(linearLayoutManager);
            final ProductCouponItemAdapter adapter = new ProductCouponItemAdapter(context);
            adapter.appendData(productCouponList.getCouponListResponses());
            couponItemView.setAdapter(adapter);

            adapter.setOnItemListener(new ProductCouponItemAdapter.OnItemListener() {
                @Override
                public void ownCoupon(String id) {
                    UserHelper.getUserResponse();
                    String userId = PreferenceModel.instance().getUserId();
                    // Claiming a coupon requires a logged-in user
                    if (StringUtils.isEmpty(userId)) {
                        login();
                    } else {
                        onClickListener.couponClick(id);
                    }
                }
            });
        }
    }

    /**
     * Pairs a row type with its coupon group; footer and empty rows carry null.
     */
    public class MyItemInfo {
        int type;
        ProductCouponList productCouponList;

        public MyItemInfo(int type, ProductCouponList data) {
            this.type = type;
            this.productCouponList = data;
        }
    }

    /**
     * Starts LoginActivity from the context given to the constructor; used when a claim is tapped
     * with no stored user id.
     */
    void login(){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

}
