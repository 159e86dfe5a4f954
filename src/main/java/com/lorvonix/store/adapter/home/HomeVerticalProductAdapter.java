/*
 * Renders a home-page module's product cards in a RecyclerView: the adapter holds the product
 * list, a module type fixed at construction and a module id set later through inMoudle. Each bound
 * row fills brand, name, price, a status tag and the cover image, and a tap records the module id
 * as the click source before opening the product details screen. The Context used for colours,
 * drawables, image loading and navigation is taken from the parent in onCreateViewHolder and
 * shared by every holder, so binding relies on a holder of this adapter having been created first.
 */
package com.lorvonix.store.adapter.home;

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
import com.lorvonix.store.networkapi.response.ProductInfoDto;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.view.LoadImageView;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

public class HomeVerticalProductAdapter extends RecyclerView.Adapter<HomeVerticalProductAdapter.ProductViewHolder> {
    /**
     * Module type compared against HomeModuleTypeEnum values; the Spike type suppresses the
     * activity tag on in-sale products.
     */
    private int type;
    private List<ProductInfoDto> productInfoDtos;
    /**
     * Module id passed to SourceClickUtils on every card tap; it stays null until inMoudle is
     * called.
     */
    private String moudleId;
    /**
     * Set from the parent view in onCreateViewHolder and read by every holder, so it is null
     * before the first holder is created.
     */
    private Context context;

    public HomeVerticalProductAdapter(List<ProductInfoDto> productInfoDtos, int type) {
        this.productInfoDtos = productInfoDtos;
        this.type = type;
    }

    /**
     * The click listener reads this field at tap time, not at bind time, so a later call also
     * affects rows that are already bound.
     */
    public void inMoudle(String moudleId) {
        this.moudleId = moudleId;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        context = parent.getContext();

        View view = inflater.inflate(R.layout.layout_home_verical_product_info, parent, false);

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        ProductInfoDto productInfoDto = productInfoDtos.get(position);
        holder.initView(productInfoDto);
    }

    @Override
    public int getItemCount() {
        // Both branches return the full list size, so every product is shown whatever the module
        // type.
        return this.type == HomeModuleTypeEnum.Vertical.type ? productInfoDtos.size() : productInfoDtos.size();
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgProduct;
        private TextView tvBrand,
                tvName,
                tvPrice,
                stateView,
                tvHidePrice;
        private View vPricePart,
                vLine;
        private ConstraintLayout infoView;


        public ProductViewHolder(View itemView) {
            super(itemView);
            imgProduct = itemView.findViewById(R.id.img_prduct);
            tvBrand = itemView.findViewById(R.id.tv_name);
            tvName = itemView.findViewById(R.id.tv_subtitle);
            tvPrice = itemView.findViewById(R.id.tv_price);
            stateView = itemView.findViewById(R.id.tv_hp_state);
            vLine = itemView.findViewById(R.id.v_interval);
            infoView = itemView.findViewById(R.id.v_info);
            tvHidePrice = itemView.findViewById(R.id.tv_hide_price);
            vPricePart = itemView.findViewById(R.id.v_price_part);
        }

        /**
         * A null product leaves all of the row's views as they were, including text, image and
         * listener from an earlier binding.
         */
        public void initView(ProductInfoDto productInfoDto) {
            if (productInfoDto != null) {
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
                // Price is filled before the status tag, and setShowPrice may change the product's
                // sale type in place.
                setShowPrice(productInfoDto);


                stateView.setVisibility(View.GONE);
                ShopStateEnum state = ShopStateEnum.parse(productInfoDto.getStatus());

                // The tag is hidden up front so a recycled row does not keep the previous
                // product's tag; the branches below make it visible again only for their own
                // cases.
                stateView.setVisibility(View.GONE);
                // Deletion wins over any status: a deleted product shows the deleted label
                // whatever its state is.
                if (productInfoDto.isDeleted()) {
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setText("已删除");
                } else if (state == ShopStateEnum.ON_SHELVES || productInfoDto.getStatus() == ShopStateEnum.ON_BUY.type) {

                    // Spike modules never show a tag for in-sale products; for other types an
                    // empty activity tag leaves the view hidden from the earlier reset.
                    if (type == HomeModuleTypeEnum.Spike.type) {
                        stateView.setVisibility(View.GONE);
                    } else {
                        if (!StringUtils.isEmpty(productInfoDto.getActivityTag())) {
                            stateView.setVisibility(View.VISIBLE);
                            stateView.setText(productInfoDto.getActivityTag());
                            stateView.setBackground(ContextCompat.getDrawable(context,R.drawable.product_spike_tag_corner));
                            stateView.setTextColor(ContextCompat.getColor(context,R.color.card_member_tag));
                        }

                    }

                } else {
                    // Any other state shows its enum name in black on the state background;
                    // ON_RENT is relabelled with a fixed text, and SUBSCRIBE keeps its text set
                    // but hidden.
                    String s = state.name;
                    if (state == ShopStateEnum.ON_RENT) {
                        s = "可预约";
                    }
                    if (state == ShopStateEnum.SUBSCRIBE) {
                        stateView.setVisibility(View.GONE);
                    } else {
                        stateView.setVisibility(View.VISIBLE);
                    }
                    stateView.setText(s);
                    stateView.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                    stateView.setBackground(ContextCompat.getDrawable(context, R.drawable.product_state_bg));
                }

                // A new listener replaces the old one on each bind, so a tap opens the product
                // bound most recently to this holder; the click source is saved before the details
                // screen starts, with the product id passed under the "productID" extra.
                infoView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        SourceClickUtils.saveSourceClickInfo(context, moudleId, SourceClickTypeNnum.PRODUCT.type);
                        Intent intent = new Intent(context, BagProductDetailsActivity.class);
                        intent.putExtra("productID", productInfoDto.getProductId());
                        context.startActivity(intent);
                    }
                });
                // An empty cover URL falls back to the default bag image, and setting it
                // explicitly keeps a recycled row from showing another product's picture.
                if(!StringUtils.isEmpty(productInfoDto.getProductCover())){
                    LoadImageView.loadImageByUrl(context, imgProduct, productInfoDto.getProductCover(), true);
                }else {
                    imgProduct.setImageResource(R.drawable.bag_default);
                }

            }
        }

        /**
         * 显示价格
         */
        private void setShowPrice(ProductInfoDto product) {
            // The hidden-price text is set to this empty string on every bind, clearing whatever
            // the row showed before.
            String mark = "";
            // Products sold both ways are treated as rental; the DTO itself is changed, so the new
            // sale type stays on that object for any later reads.
            if (product.getSaleType() == ShopChooseEnum.All.type) {
                product.setSaleType(ShopChooseEnum.RENT.type);
            }
            if (product.getSaleType() == ProductSaleTypeEnum.BUY.getValue()) {
                tvPrice.setText(PriceUtils.showPrice(product.getSalePrice()));
            }
            tvHidePrice.setTextColor(ContextCompat.getColor(context, R.color.theme_gray));
            tvPrice.setText(PriceUtils.showPrice(product.getUserCardPrice(), "/天"));
            if (product.getSaleType() == ProductSaleTypeEnum.RENT.getValue()) {
                tvPrice.setText(PriceUtils.showPrice(product.getUserCardPrice(), "/天"));
            }
            tvHidePrice.setText(mark);

        }
    }
}
