/*
 * Shows the recommended products as a two-column grid nested inside one row of the product detail
 * list. The binder is built once with a presenter, a progress dialog view and an activity.
 * onBindViewHolder forwards all three, with the bound item, to the holder's initView. There they
 * go into a new BagDetailsFootAdapter, which receives the detail response's recommended products
 * before it is attached to the inner RecyclerView.
 */
package com.lorvonix.store.viewholder.product;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.BagDetailsFootAdapter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.dto.product.ProductTypeDetail;
import com.lorvonix.store.presenter.details.impl.BagDetailsPresenter;

import me.drakeet.multitype.ItemViewBinder;

/**
 * ProductDetailRecommendViewBinder
 * 商品详情中-为你推荐
 */
public class ProductDetailRecommendViewBinder extends ItemViewBinder<ProductTypeDetail, ProductDetailRecommendViewBinder.ViewHolder> {
    /**
     * Shared by every holder this binder binds; the binder only stores these and passes them on,
     * and never calls them itself.
     */
    private BagDetailsPresenter presenter;
    private ProgressDialogView progressDialogView;
    private AppCompatActivity activity;

    public ProductDetailRecommendViewBinder(BagDetailsPresenter presenter, ProgressDialogView progressDialogView, AppCompatActivity activity) {
        this.presenter = presenter;
        this.progressDialogView = progressDialogView;
        this.activity = activity;
    }

    @NonNull
        @Override
        protected ProductDetailRecommendViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View root = inflater.inflate(R.layout.item_product_detail_recommend, parent, false);
            return new ProductDetailRecommendViewBinder.ViewHolder(root);
        }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductTypeDetail productDetailRecommend) {
        holder.initView(productDetailRecommend, presenter, progressDialogView, activity);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private RecyclerView recyclerView;
        private GridLayoutManager gridLayoutManager;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            recyclerView = itemView.findViewById(R.id.rcy_recommend_info);
        }

        /**
         * Builds a new grid layout manager and adapter on each bind, so a reused holder never
         * keeps the earlier product's recommendations.
         */
        public void initView(ProductTypeDetail productDetail, BagDetailsPresenter presenter, ProgressDialogView progressDialogView, AppCompatActivity activity) {
            // Span count 2 with vertical orientation and the default span lookup: single-span
            // items fill left then right, so four items take two rows and a fifth starts a third.
            gridLayoutManager = new GridLayoutManager(context, 2);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            BagDetailsFootAdapter adapter = new BagDetailsFootAdapter(presenter,progressDialogView,activity);
            adapter.appendData(productDetail.getProductDetailResponse().getRecommendProducts());
            recyclerView.setAdapter(adapter);
        }
    }
}
