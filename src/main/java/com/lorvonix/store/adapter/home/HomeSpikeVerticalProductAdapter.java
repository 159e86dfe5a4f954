/*
 * Shows up to three cover images from the preview products of one flash-sale session on the home
 * page. The products come from the session response given to the constructor, and the whole home
 * module is kept for use at click time. Tapping any image ignores which product was tapped and
 * opens a flash-sale screen. The multi-session screen opens when the module's flash-sale info
 * lists more than one session, and the single-session screen opens otherwise. The context is
 * captured in onCreateViewHolder and used later by the holders for Glide and for starting
 * activities.
 */
package com.lorvonix.store.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.bag.BagSpikeActivity;
import com.lorvonix.store.activity.homepage.BagSingleSpikeActivity;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.FlashSaleFieldResponse;
import com.lorvonix.store.networkapi.response.ProductInfoDto;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class HomeSpikeVerticalProductAdapter extends RecyclerView.Adapter<HomeSpikeVerticalProductAdapter.ProductViewHolder> {


    private List<ProductInfoDto> productInfoDtos;
    private int type;
    private Context context;
    /**
     * Must be non-null, because the constructor reads its preview list immediately. Its flash-sale
     * id and field id are forwarded on click.
     */
    private FlashSaleFieldResponse fieldResponse;

    /**
     * Read only on click, to count the sessions and to fetch the optional banner image.
     */
    private HomeAllmodule homeAllmodule;
    public HomeSpikeVerticalProductAdapter(FlashSaleFieldResponse fieldResponse,HomeAllmodule homeAllmodule) {
        this.fieldResponse = fieldResponse;
        this.productInfoDtos=fieldResponse.getPreviewProducts();
        this.homeAllmodule=homeAllmodule;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater= LayoutInflater.from(parent.getContext());
        context = parent.getContext();
        View view=inflater.inflate(R.layout.layout_home_product,parent,false);
        return new ProductViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        final ProductInfoDto productInfoDto =productInfoDtos.get(position);
        holder.initView(productInfoDto);


    }

    @Override
    public int getItemCount() {
        // Caps the row at three images: 5 previews give 3, and 2 give 2.
        return productInfoDtos.size()<=3?productInfoDtos.size():3;
    }

    class ProductViewHolder extends RecyclerView.ViewHolder{

        private ImageView imgProduct;//商品图片

        public ProductViewHolder(View itemView) {
            super(itemView);
            imgProduct=itemView.findViewById(R.id.img_product);

        }

        public  void initView(final ProductInfoDto productInfoDto){

            // Loads straight from the cover URL. RESULT disk caching stores the resized output
            // rather than the downloaded source.
            Glide.with(context).load(productInfoDto.getProductCover()).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imgProduct);

            imgProduct.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {

                    showInfoOne();

                }
            });

        }


        /**
         * Decides between the two flash-sale screens by the session count in the module's
         * flash-sale info. A count of 2 or more goes to the multi-session screen, and 1 or 0 goes
         * to the single-session screen.
         */
        private void showInfoOne() {

            if (homeAllmodule.getModuleListResponse().getFlashSaleInfo().getFieldList().size() > 1) {
                //展示多个场次活动
                    Intent intent = new Intent(context, BagSpikeActivity.class);
                    intent.putExtra("flashSaleId", fieldResponse.getFlashSaleId());
                    intent.putExtra("fieldId", fieldResponse.getFieldId());
                    context.startActivity(intent);

            } else {
                //展示单个场次活动
                Intent intent = new Intent(context, BagSingleSpikeActivity.class);
                intent.putExtra("flashSaleId", fieldResponse.getFlashSaleId());
                // The single-session screen takes the field id under "activityFieldId", not
                // "fieldId".
                intent.putExtra("activityFieldId", fieldResponse.getFieldId());
                // The banner image is optional, so the "image" extra is added only when one
                // exists.
                if(homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage()!=null){
                    intent.putExtra("image", homeAllmodule.getModuleListResponse().getFlashSaleInfo().getBannerImage().getImageURL());
                }
                // The whole session response is passed as an extra. Intent.putExtra with an object
                // needs FlashSaleFieldResponse to be Serializable or Parcelable.
                intent.putExtra("response", fieldResponse);
                context.startActivity(intent);
            }
        }


    }
}
