/*
 * Displays a row of home-page product cards for one module, each showing brand, name, a status or
 * activity tag, price text and a cover image. The adapter keeps the caller's product list and a
 * module type. The type caps the row at four cards for Vertical modules and suppresses activity
 * tags for Spike modules. onCreateViewHolder stores the parent's context, and every holder then
 * uses it for colours, drawables, image loading and navigation. onBindViewHolder hands each DTO to
 * initView, which sets texts and tags, wires the click through to product details and then runs
 * setShowPrice.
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
import com.lorvonix.store.utils.UserUtils;
import com.lorvonix.store.view.LoadImageView;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

public class HomeHorizontalProductAdapter extends RecyclerView.Adapter<HomeHorizontalProductAdapter.ProductViewHolder> {

    /**
     * Kept by reference, not copied, so changes the caller makes to this list appear only after a
     * notify call on the adapter.
     */
    private List<ProductInfoDto> productInfoDtos;
    /**
     * Compared against HomeModuleTypeEnum values. Vertical limits the item count and Spike hides
     * the activity tag on sellable products.
     */
    private int type;
    /**
     * Filled in onCreateViewHolder and shared by all holders. RecyclerView always creates a holder
     * before binding one, so it is set by the time initView reads it.
     */
    private Context context;


    /**
     * Module id that SourceClickUtils records with each product click. It stays null until
     * inModule is called.
     */
    private String moduleId;

    public void inModule(String moduleId) {
        this.moduleId = moduleId;
    }

    public HomeHorizontalProductAdapter(List<ProductInfoDto> productInfoDtos,int type) {
        this.productInfoDtos=productInfoDtos;
        this.type=type;
    }



    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater= LayoutInflater.from(parent.getContext());
        context = parent.getContext();
        View view=inflater.inflate(R.layout.layout_home_product_info,parent,false);
        return new ProductViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        final ProductInfoDto productInfoDto =productInfoDtos.get(position);
        holder.initView(productInfoDto);


    }

    @Override
    public int getItemCount() {
        int count;
        // Vertical modules show at most four products: a list of 6 gives 4, a list of 3 gives 3.
        // Every other type shows the whole list.
        if (type==HomeModuleTypeEnum.Vertical.type){
            count=productInfoDtos.size()>4?4:productInfoDtos.size();
        }else{
            count=productInfoDtos.size();
        }
        return count;
    }

    class ProductViewHolder extends RecyclerView.ViewHolder{

        private ImageView imgProduct;//商品图片
        private TextView tvName;//商品名字
        private TextView tvBrand;//品牌
        private TextView tvPrice;//商品价格
        private TextView stateView;
        private ConstraintLayout infoView;
        private TextView tvTag;
        private TextView tvHidePrice;//隐藏价格
        private View vPricePart;

        private View vLine;


        public ProductViewHolder(View itemView) {
            super(itemView);
            imgProduct=itemView.findViewById(R.id.img_prduct);
            tvBrand=itemView.findViewById(R.id.tv_name);
            tvName = itemView.findViewById(R.id.tv_subtitle);
            tvPrice=itemView.findViewById(R.id.tv_price);
            stateView =itemView.findViewById(R.id.tv_state);
            vLine = itemView.findViewById(R.id.v_interval);
            infoView=itemView.findViewById(R.id.v_info);
            tvTag = itemView.findViewById(R.id.tv_spike_tag);
            tvHidePrice=itemView.findViewById(R.id.tv_hide_price);
            vPricePart=itemView.findViewById(R.id.v_price_part);


        }

        /**
         * A null DTO skips all updates, so the recycled views keep whatever the previous product
         * set.
         */
        public  void initView(final ProductInfoDto productInfoDto){
            if (productInfoDto!=null){
                if(productInfoDto.getBrandInfo()!=null){
                    tvBrand.setText(productInfoDto.getBrandInfo().getBrandEnglishName());
                }else {
                    tvBrand.setText("");
                }

                if(!StringUtils.isEmpty(productInfoDto.getProductName())){
                    tvName.setText(productInfoDto.getProductName());
                }else {
                    tvName.setText("");
                }

                // Reset first because holders are recycled. Each branch below that wants a tag
                // turns it back on.
                tvTag.setVisibility(View.GONE);
                ShopStateEnum state = ShopStateEnum.parse(productInfoDto.getStatus());

                // A deleted product always shows the deleted tag, whatever its status.
                if (productInfoDto.isDeleted()) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setText("已删除");
                } else {
                    // The status tag appears for any status other than on-shelves, and the on-buy
                    // case is checked against the raw status value. The text is the enum's display
                    // name, ON_RENT is relabelled "可预约", and SUBSCRIBE sets the text but keeps the
                    // tag hidden.
                    if (state != ShopStateEnum.ON_SHELVES && productInfoDto.getStatus()!= ShopStateEnum.ON_BUY.type) {
                        String s = state.name;
                        if(state == ShopStateEnum.ON_RENT) {
                            s = "可预约";
                        }
                        if(state == ShopStateEnum.SUBSCRIBE){
                            tvTag.setVisibility(View.GONE);
                        }else{
                            tvTag.setVisibility(View.VISIBLE);
                        }
                        tvTag.setText(s);
                        tvTag.setText(s);
                        tvTag.setTextColor(ContextCompat.getColor(context,R.color.btn_end_black));
                        tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.product_state_bg));
                    } else {
                        // For a sellable product, Spike modules never show a tag. Other modules
                        // show the activity tag with its own background and colour only when the
                        // tag text is non-empty; otherwise the GONE from above stands.
                        if(type== HomeModuleTypeEnum.Spike.type){
                            tvTag.setVisibility(View.GONE);
                        }else{
                            if(!StringUtils.isEmpty(productInfoDto.getActivityTag())) {
                                tvTag.setVisibility(View.VISIBLE);
                                tvTag.setText(productInfoDto.getActivityTag());
                                tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.product_spike_tag_corner));
                                tvTag.setTextColor(ContextCompat.getColor(context,R.color.card_member_tag));
                            }
                        }
                    }
                }




                // The listener is replaced on every bind so that a recycled card opens the product
                // it now shows. The click source is recorded against moduleId before the details
                // screen starts with the product id under "productID".
                infoView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        //点击跳转
                        SourceClickUtils.saveSourceClickInfo(context,moduleId, SourceClickTypeNnum.PRODUCT.type);
                        Intent intent=new Intent(context, BagProductDetailsActivity.class);
                        intent.putExtra("productID",productInfoDto.getProductId());
                        context.startActivity(intent);
                    }
                });

                setShowPrice(productInfoDto);

                // An empty cover URL falls back to the bundled default bag image instead of
                // attempting a load.
                if(!StringUtils.isEmpty(productInfoDto.getProductCover())){
                    LoadImageView.loadImageByUrl(context,imgProduct, productInfoDto.getProductCover(),true);
                }else{
                    imgProduct.setImageResource(R.drawable.bag_default);
                }
            }

        }

        /**
         * Works out the price texts from the product's sale type, whether the user is a member,
         * and whether an activity price is present. The secondary line is built up in mark.
         */
        private void setShowPrice(ProductInfoDto product) {
            //显示价格处理
            String mark = "";
            // A product offered for both sale and rent is treated as rent-only. The change is
            // written into the DTO itself, so it persists for later binds of the same object.
            if (product.getSaleType() == ShopChooseEnum.All.type) {
                product.setSaleType(ShopChooseEnum.RENT.type);
            }
            if (product.getSaleType() == ProductSaleTypeEnum.BUY.getValue()) {
                tvPrice.setText(PriceUtils.showPrice(product.getSalePrice()));
            }
            if (product.getSaleType() == ProductSaleTypeEnum.RENT.getValue()) {

                // For members, mark holds the trial daily price, or the activity trial daily price
                // when an activity price string exists. Either one is used only when the member
                // card price is above zero; a card price of 0 leaves mark empty.
                if (UserUtils.judgmentUserMember()) {
                    tvPrice.setText(PriceUtils.showPrice(product.getUserCardPrice(), "/天"));
                    if (StringUtils.isEmpty(product.getActivityPrice())) {
                        if (product.getUserCardPrice() > 0d) {
                            mark =  PriceUtils.showPrice(product.getTrialPrice(), "/天");
                        }
                    } else {
                        if (product.getUserCardPrice() > 0d) {
                            mark =  PriceUtils.showPrice(product.getActivityTrialDailyPrice(), "/天");
                        }
                    }

                } else {
                    if (StringUtils.isEmpty(product.getActivityPrice())) {
                        tvPrice.setText(PriceUtils.showPrice(product.getTrialPrice(), "/天"));
                    } else {
                        tvPrice.setText(PriceUtils.showPrice(product.getActivityTrialDailyPrice(), "/天"));
                    }
                    // For non-members, the price part view is hidden and mark becomes the member
                    // price label. For example, a card price of 12 gives "会员价" followed by
                    // PriceUtils' rendering of 12 with "/天".
                    vPricePart.setVisibility(View.GONE);

                    mark = "会员价" + PriceUtils.showPrice(product.getUserCardPrice(), "/天");
                }
            }
            tvPrice.setText(PriceUtils.showPrice(product.getUserCardPrice(), "/天"));
            tvHidePrice.setVisibility(View.GONE);
            tvHidePrice.setText(mark);

        }



    }
}
