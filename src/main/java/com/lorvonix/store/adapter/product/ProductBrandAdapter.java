/*
 * Binds a list of ProductListResponse items into home-page product cards. Each card shows a brand,
 * a name, a status or activity tag, a price line and a cover image, and tapping its info area
 * opens BagProductDetailsActivity for that product. onCreateViewHolder inflates the card and
 * stores the parent's Context in the adapter. The inner holder then uses that Context for colours,
 * drawables, image loading and starting the activity, so binding relies on a holder having been
 * created first. onBindViewHolder passes the item at the position to ProductViewHolder.initView,
 * which fills the views and calls setShowPrice for the price text.
 */
package com.lorvonix.store.adapter.product;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.baselib.enums.HomeModuleTypeEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.enums.ShopStateEnum;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.utils.UserUtils;
import com.lorvonix.store.view.LoadImageView;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

public class ProductBrandAdapter extends RecyclerView.Adapter<ProductBrandAdapter.ProductViewHolder> {

    /**
     * Backing list, read by position in onBindViewHolder and sized in getItemCount; setShowPrice
     * can change the saleType of its items in place.
     */
    private List<ProductListResponse> productInfoDtos;

    /**
     * Set from the parent on each onCreateViewHolder call and read by the non-static
     * ProductViewHolder for resources, image loading and the click Intent.
     */
    private Context context;

    //区分首页的模块
    private int type;

    /**
     * Keeps the caller's list reference without copying it, so the caller's later changes show
     * once the adapter is notified.
     */
    public ProductBrandAdapter(List<ProductListResponse> productInfoDtos) {
        this.productInfoDtos = productInfoDtos;
        this.type = type;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Context is captured here because the holder's bind code reads the adapter field;
        // every row uses the same layout, so viewType is not used.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        context = parent.getContext();
        View v = layoutInflater.inflate(R.layout.layout_home_product_info, parent, false);
        ProductViewHolder productViewHolder = new ProductViewHolder(v);
        return productViewHolder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {

        // RecyclerView passes a position below getItemCount, which is the list size.
        ProductListResponse productInfoDto = productInfoDtos.get(position);

        holder.initView(productInfoDto);

    }

    @Override
    public int getItemCount() {
        return productInfoDtos.size();
    }


    /**
     * Inner, non-static class so it can read the adapter's context and type fields; the views are
     * looked up once per inflated card and reused each time RecyclerView recycles it.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgProduct;
        private TextView tvBrand;
        private TextView tvName;
        private TextView tvPrice;
        private TextView stateView;
        private View vLine;
        private ConstraintLayout infoView;
        private TextView tvTag;
        private TextView tvHidePrice;
        private View vPricePart;

        public ProductViewHolder(View itemView) {
            super(itemView);

            imgProduct = itemView.findViewById(R.id.img_prduct);
            // The brand goes into the layout's tv_name and the product name into tv_subtitle.
            tvBrand = itemView.findViewById(R.id.tv_name);
            tvName = itemView.findViewById(R.id.tv_subtitle);
            tvPrice = itemView.findViewById(R.id.tv_price);
            stateView = itemView.findViewById(R.id.tv_state);
            vLine = itemView.findViewById(R.id.v_interval);
            infoView = itemView.findViewById(R.id.v_info);
            tvTag = itemView.findViewById(R.id.tv_spike_tag);
            tvHidePrice = itemView.findViewById(R.id.tv_hide_price);
            vPricePart = itemView.findViewById(R.id.v_price_part);
        }

        public void initView(final ProductListResponse productInfoDto) {

            // A null item leaves every view as it was from this recycled holder's previous bind.
            if (productInfoDto != null) {

                // Empty strings are set explicitly for a missing brand or name, so a recycled row
                // does not keep the previous product's text.
                if (productInfoDto.getBrandInfo() != null) {
                    tvBrand.setText(productInfoDto.getBrandInfo().getBrandEnglishName());
                } else {
                    tvBrand.setText("");

                }

                if (!StringUtils.isEmpty(productInfoDto.getProductName())) {
                    tvName.setText(productInfoDto.getProductName());
                } else {
                    tvName.setText("");
                }

                // In the spike module the tag starts hidden, and elsewhere a non-empty activity
                // tag is shown; the status block below sets the tag's visibility again in each of
                // its branches.
                if (type == HomeModuleTypeEnum.Spike.type) {
                    tvTag.setVisibility(View.GONE);
                } else {
                    if (!StringUtils.isEmpty(productInfoDto.getActivityTag())) {
                        tvTag.setVisibility(View.VISIBLE);
                        tvTag.setText(productInfoDto.getActivityTag());
                    }
                }
                // The status decides what the tag shows: any status other than on-shelves or
                // on-buy turns the tag into a status label with its own styling.
                ShopStateEnum state = ShopStateEnum.parse(productInfoDto.getStatus());

                if (state != ShopStateEnum.ON_SHELVES && productInfoDto.getStatus() != ShopStateEnum.ON_BUY.type) {
                    String stateText = state.name;
                    // ON_RENT is labelled "可预约" instead of its enum name; SUBSCRIBE hides the
                    // label but still sets its text and style.
                    if (state == ShopStateEnum.ON_RENT) {
                        stateText = "可预约";
                    }

                    if (state == ShopStateEnum.SUBSCRIBE) {
                        tvTag.setVisibility(View.GONE);
                    } else {
                        tvTag.setVisibility(View.VISIBLE);
                    }

                    tvTag.setText(stateText);
                    tvTag.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                    tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.product_state_bg));

                } else {

                    // For on-shelves or on-buy items, the tag shows the activity tag in the spike
                    // style or is hidden; the colour and background are reset here because a
                    // recycled row may still carry the status styling.
                    if (productInfoDto.getActivityTag() != null && !StringUtils.isEmpty(productInfoDto.getActivityTag())) {

                        tvTag.setVisibility(View.VISIBLE);
                        tvTag.setText(productInfoDto.getActivityTag());
                        tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.product_spike_tag_corner));
                        tvTag.setTextColor(ContextCompat.getColor(context, R.color.card_member_tag));

                    } else {
                        tvTag.setVisibility(View.GONE);
                    }
                }


                // A new listener is attached on every bind so that it captures the current item;
                // taps arrive in onMultiClick.
                infoView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {

                        Intent intent = new Intent(context, BagProductDetailsActivity.class);
                        // Passes the product id and a source URL built from the Recommend click
                        // type to the details screen.
                        intent.putExtra("productID", productInfoDto.getProductId() );
                        intent.putExtra("sourceURL",SourceClickUtils.getSourceURL(SourceClickTypeNnum.Recommend.name(), SourceClickTypeNnum.Recommend.type) );
                        context.startActivity(intent);
                    }
                });

                setShowPrice(productInfoDto);

                // Without a cover URL the default bag drawable is set, so the recycled ImageView
                // does not keep an older picture.
                if (!StringUtils.isEmpty(productInfoDto.getProductCover())) {

                    LoadImageView.loadImageByUrl(context, imgProduct, productInfoDto.getProductCover(),true);
                } else {
                    imgProduct.setImageResource(R.drawable.bag_default);
                }

            }
        }

        /**
         * Fills tvPrice and the secondary text tvHidePrice from the saleType and membership; mark
         * collects the secondary price text and is written to tvHidePrice at the end.
         */
        private void setShowPrice(ProductListResponse product) {

            String mark = "";

            // A saleType of All is rewritten to RENT on the item itself, so the rent branch below
            // handles it and later binds of the same item already see RENT.
            if (product.getSaleType() == ShopChooseEnum.All.type) {
                product.setSaleType(ShopChooseEnum.RENT.type);
            }

            // BUY items show the plain sale price, but this text and the rent texts are replaced
            // by the last setText in this method.
            if (product.getSaleType() == ProductSaleTypeEnum.BUY.getValue()) {
                tvPrice.setText(PriceUtils.showPrice(product.getSalePrice()));
            }

            tvHidePrice.setTextColor(ContextCompat.getColor(context, R.color.theme_gray));

            if (product.getSaleType() == ProductSaleTypeEnum.RENT.getValue()) {

                // Members see the card price per day, and the secondary text is the trial price or
                // the activity trial daily price only when the card price is above 0; for example,
                // a card price of 0 gives an empty mark.
                if (UserUtils.judgmentUserMember()) {

                    tvPrice.setText(PriceUtils.showPrice(product.getUserCardPrice(), "/天"));
                    if (StringUtils.isEmpty(product.getActivityPrice())) {
                        mark = product.getUserCardPrice() > 0 ? PriceUtils.showPrice(product.getTrialPrice(), "/天") : "";
                    } else {
                        mark = product.getUserCardPrice() > 0 ? PriceUtils.showPrice(product.getActivityTrialDailyPrice(), "/天") : "";
                    }
                } else {

                    // Non-members see the trial price, or the activity trial daily price when an
                    // activity price is present, and the mark becomes "会员价" followed by the card
                    // price per day.
                    if (StringUtils.isEmpty(product.getActivityPrice())) {
                        tvPrice.setText(PriceUtils.showPrice(product.getTrialPrice(), "/天"));
                    } else {

                        tvPrice.setText(PriceUtils.showPrice(product.getActivityTrialDailyPrice(), "/天"));
                    }

                    //fixme 如果不是会员不显示配件包
                    vPricePart.setVisibility(View.GONE);
                    
                    tvHidePrice.setTextColor(ContextCompat.getColor(context, R.color.member_price));
                    mark = "会员价" + PriceUtils.showPrice(product.getUserCardPrice(), "/天");
                }

            }

            //fixme 先人为隐藏掉会员价
            tvHidePrice.setVisibility(View.GONE);
            // Runs for every sale type, so tvPrice always ends up showing the card price per day;
            // a BUY item with a sale price of 100 still shows its card price.
            tvPrice.setText(PriceUtils.showPrice(product.getUserCardPrice(), "/天"));

            tvHidePrice.setText(mark);
        }
    }

}
