/*
 * Renders the brand row of a product detail page, then a horizontal list of recommended products.
 * `initView` shows the brand name and logo and wires a tap that opens `BrandActivity` with the
 * brand id. It then calls `initInfo`, which shows or hides the recommendation list. Both steps
 * rebuild their views completely on every bind.
 */
package com.lorvonix.store.viewholder.product;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.bag.BrandActivity;
import com.lorvonix.store.adapter.product.ProductBrandAdapter;
import com.lorvonix.store.dto.product.ProductTypeDetail;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.view.LoadImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

import org.apache.commons.lang.StringUtils;

public class ProductDetailBrandViewBinder extends ItemViewBinder<ProductTypeDetail, ProductDetailBrandViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_product_detail_brand, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductTypeDetail productDetailBrand) {
        holder.initView(productDetailBrand);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private CircleImageView brandImageView;
        private TextView brandTextView;
        private RelativeLayout brandLayout;
        private RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            brandImageView = itemView.findViewById(R.id.image_bag_details_header_brand);
            brandTextView = itemView.findViewById(R.id.text_bag_details_header_brand);
            brandLayout = itemView.findViewById(R.id.layout_bag_details_header_brand);
            recyclerView = itemView.findViewById(R.id.rcy_brand_recommend);
        }

        public void initView(ProductTypeDetail productTypeDetail) {
            // With no brand info, the name is cleared, the default logo is shown and the click
            // listener is removed, so a recycled holder does not show a previous brand.
            if (productTypeDetail.getProductDetailResponse().getBrandInfo() != null) {
                // The name is the English name plus a space, followed by the brand name. "Acme"
                // and "X" give "Acme X". Only "Acme" gives "Acme " with a trailing space. Only "X"
                // gives "X", and neither gives "".
                String englishName = "";
                if (!StringUtils.isEmpty(productTypeDetail.getProductDetailResponse().getBrandInfo().getBrandEnglishName())) {
                    englishName = productTypeDetail.getProductDetailResponse().getBrandInfo().getBrandEnglishName() + " ";
                }
                if (!StringUtils.isEmpty(productTypeDetail.getProductDetailResponse().getBrandInfo().getBrandName())) {
                    englishName = englishName + productTypeDetail.getProductDetailResponse().getBrandInfo().getBrandName();
                }
                brandTextView.setText(englishName);
                // Only null selects the default logo; an empty logo string is still passed to the
                // image loader.
                if (productTypeDetail.getProductDetailResponse().getBrandInfo().getBrandLogo() != null) {
                    LoadImageView.loadImageByUrl(context, brandImageView, productTypeDetail.getProductDetailResponse().getBrandInfo().getBrandLogo());
                } else {
                    brandImageView.setImageResource(R.drawable.bag_default);
                }
                //监听
                brandLayout.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(context, BrandActivity.class);
                        intent.putExtra("brandId", productTypeDetail.getProductDetailResponse().getBrandInfo().getBrandId());
                        context.startActivity(intent);
                    }
                });
            } else {
                brandTextView.setText("");
                brandImageView.setImageResource(R.drawable.bag_default);
                brandLayout.setOnClickListener(null);
                // Clearing the listener with null leaves the view clickable, so clickability is
                // turned off separately.
                brandLayout.setClickable(false);
            }
            initInfo(productTypeDetail);
        }

        private void initInfo(ProductTypeDetail productTypeDetail) {
            // A null or empty list hides the row, and a non-empty list sets it back to visible.
            if (productTypeDetail.getProductDetailResponse().getRecommendProducts() != null && productTypeDetail.getProductDetailResponse().getRecommendProducts().size() > 0) {
                // A new horizontal layout manager and adapter are created on every bind, so the
                // row always reflects the current item's recommendations.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                ProductBrandAdapter adapter = new ProductBrandAdapter(productTypeDetail.getProductDetailResponse().getRecommendProducts());
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

}
