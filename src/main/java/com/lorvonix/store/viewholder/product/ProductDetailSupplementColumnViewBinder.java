/*
 * Shows an endorsement image across the full width of one row in the product detail list. The
 * binder keeps a click-type listener from its constructor and passes it, with the bound item, to
 * the holder's initView. initView sizes the image to the window and then loads the detail
 * response's endorsement image URL into it.
 */
package com.lorvonix.store.viewholder.product;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.utils.ViewUtils;
import com.lorvonix.store.dto.product.ProductTypeDetail;
import com.lorvonix.store.listener.product.ProductClickTypeListener;
import com.lorvonix.store.view.LoadImageView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * ProductDetailSupplementColumnViewBinder
 * 商品详情中-补充填充类加加塞
 */
public class ProductDetailSupplementColumnViewBinder extends ItemViewBinder<ProductTypeDetail, ProductDetailSupplementColumnViewBinder.ViewHolder> {
    private ProductClickTypeListener productClickTypeListener;

    public ProductDetailSupplementColumnViewBinder(ProductClickTypeListener productClickTypeListener) {
        this.productClickTypeListener = productClickTypeListener;
    }

    @NonNull
    @Override
    protected ProductDetailSupplementColumnViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_product_detail_supplement_column, parent, false);
        return new ProductDetailSupplementColumnViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductTypeDetail productDetailSupplementColumn) {
        holder.initView(productDetailSupplementColumn, productClickTypeListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ImageView endorsementPicImage;

        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            // Looked up once per holder; each bind only changes its size and content.
            endorsementPicImage = (ImageView) itemView.findViewById(R.id.company_info);
        }

        public void initView(ProductTypeDetail productTypeDetail, final ProductClickTypeListener productClickTypeListener) {
            // The existing layout params are edited in place and then set back on the view, so the
            // new size is applied to the image.
            final ViewGroup.LayoutParams layoutParams = endorsementPicImage.getLayoutParams();
            // Height is the window width divided by 2.7, truncated by the int cast. For a
            // 1000-pixel-wide window it is 370, so the image box keeps roughly a 2.7-to-1
            // width-to-height ratio.
            int endorsementWidth = (int) (ViewUtils.getWindowWidth(context) / 2.7);
            //设置imageView的高度
            layoutParams.height = endorsementWidth;
            //设置imageView的宽度为屏幕宽度
            layoutParams.width = ViewUtils.getWindowWidth(context);
            endorsementPicImage.setLayoutParams(layoutParams);

            // Loaded after the size is set; the item must carry a detail response and an
            // endorsement image, since the chain is read without null checks.
            LoadImageView.loadImageByUrl(context, endorsementPicImage, productTypeDetail.getProductDetailResponse().getEndorsementImage().getImageURL(), true);

        }
    }
}
