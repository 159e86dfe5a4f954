/*
 * Shows the product's parameter list inside one row of the product detail list, folded to a fixed
 * number of rows, with a "more" link that unfolds it. The constructor's count is passed to every
 * bind. A negative count takes the fold size from the detail response's collapse count and lets
 * the link appear; zero or more is used as given and keeps the link hidden. initView builds a
 * BagDetailsParamsAdapter with that count, forwards item taps to the click-type listener, and
 * wires the link to unfold the full list.
 */
package com.lorvonix.store.viewholder.product;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.BagDetailsParamsAdapter;
import com.lorvonix.store.baselib.enums.ProductOrderExplainEnum;
import com.lorvonix.store.dto.product.ProductTypeDetail;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.listener.product.ProductClickTypeListener;
import com.lorvonix.store.listener.product.ProductMoreListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * ProductDetailSpecificInfoViewBinder
 * 商品详情中-参数
 */
public class ProductDetailSpecificInfoViewBinder extends ItemViewBinder<ProductTypeDetail, ProductDetailSpecificInfoViewBinder.ViewHolder> {
    private int count;
    private ProductMoreListener productMoreListener;
    private ProductClickTypeListener productClickTypeListener;

    public ProductDetailSpecificInfoViewBinder(int count, ProductMoreListener productMoreListener, ProductClickTypeListener productClickTypeListener) {
        this.count = count;
        this.productMoreListener = productMoreListener;
        this.productClickTypeListener = productClickTypeListener;
    }

    @NonNull
    @Override
    protected ProductDetailSpecificInfoViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_product_detail_specific_info, parent, false);
        return new ProductDetailSpecificInfoViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductTypeDetail productDetailSpecificInfo) {
        holder.initView(productDetailSpecificInfo, count, productMoreListener, productClickTypeListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private RecyclerView recyclerView;
        private LinearLayoutManager layoutManager;
        private TextView tvMore;
        private BagDetailsParamsAdapter adapter;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            recyclerView = itemView.findViewById(R.id.rcy_bag_details_header_info);
            tvMore = itemView.findViewById(R.id.tv_more);
        }

        /**
         * count is a local copy, so replacing a negative value below leaves the binder's field
         * untouched, and the next bind sees the negative value again.
         */
        public void initView(final ProductTypeDetail productDetailSpecificInfo, int count, final ProductMoreListener productMoreListener, final ProductClickTypeListener productClickTypeListener) {
            tvMore.setVisibility(View.GONE);
            // Visibility is reset first because the holder is reused, so a state left from another
            // product must not leak through. This check only calls size() on the params when they
            // are not null.
            if (count < 0) {
                // Example: with count -1, eight params and a collapse count of 3, eight exceeds
                // three, so the link is shown; with exactly three params it stays hidden.
                if (productDetailSpecificInfo.getProductDetailResponse().getProductParams() != null
                        && productDetailSpecificInfo.getProductDetailResponse().getProductParams().size() > productDetailSpecificInfo.getProductDetailResponse().getCollapseParamsCount()) {
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setVisibility(View.GONE);
                }
            } else {
                tvMore.setVisibility(View.GONE);
            }
            // From here on count holds the real fold size; continuing the example, it becomes 3
            // and goes to the adapter's constructor.
            if (count < 0) {
                count = productDetailSpecificInfo.getProductDetailResponse().getCollapseParamsCount();
            }
            if (productDetailSpecificInfo.getProductDetailResponse().getProductParams() != null
                    && productDetailSpecificInfo.getProductDetailResponse().getProductParams().size() > 0) {
                    // Hides the link when the collapse count equals the list size, so every param
                    // already fits.
                    if (productDetailSpecificInfo.getProductDetailResponse().getCollapseParamsCount() == productDetailSpecificInfo.getProductDetailResponse().getProductParams().size()) {
                        tvMore.setVisibility(View.GONE);
                    }
                    layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    // Kept in the field because the link's click handler below reads it after this
                    // method returns.
                    adapter = new BagDetailsParamsAdapter(count);
                    recyclerView.setAdapter(adapter);
                    adapter.appendData(productDetailSpecificInfo.getProductDetailResponse().getProductParams());
                    adapter.setOnClickListener(new BagDetailsParamsAdapter.OnClickListener() {
                        @Override
                        public void onItem(int type) {
                            // Every item tap sends the rank explanation value, whatever type the
                            // adapter reports.
                            productClickTypeListener.onTypeClick(ProductOrderExplainEnum.RANKEXPLAIN.getValue());
                        }
                    });
                    recyclerView.setVisibility(View.VISIBLE);
            } else {
                // An empty or missing list hides the nested list instead of leaving an empty
                // block.
                recyclerView.setVisibility(View.GONE);
            }
            // Replaced on every bind so the handler captures this item and not a previously bound
            // one.
            tvMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Unfolding is one-way: the link hides itself, the adapter gets the full size
                    // (8 in the example) through showMore, receives the same params again, and is
                    // told to redraw all rows.
                    tvMore.setVisibility(View.GONE);
                    adapter.showMore(productDetailSpecificInfo.getProductDetailResponse().getProductParams().size());
                    adapter.appendData(productDetailSpecificInfo.getProductDetailResponse().getProductParams());
                    adapter.notifyDataSetChanged();
                }
            });

        }

    }
}
