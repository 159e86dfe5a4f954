/*
 * Feeds a RecyclerView with product cards built from TopicContentFactory entries. The entries are
 * kept in one list of MyItemInfo rows, and each row's type picks the holder. Callers reset the
 * list with initData and add pages with appendData. They may drop the last row with removeFooter
 * or end the list with appendEmptyView, and each change sends the matching notify call so
 * positions stay in step. appendData always ends the list with a row that has no product. Once
 * more than five products are present, onBindViewHolder shows that row as a see-more card that
 * opens the product list with the values stored by seeMoreData.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.activity.homepage.ProductListActivity;
import com.lorvonix.store.baselib.enums.ShopStateEnum;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.response.TopicContentFactory;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.view.LoadImageView;

import java.util.ArrayList;
import java.util.List;

public class HomePageProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {




    /**
     * Only TYPE_NORMAL and TYPE_EMPTY are ever stored in itemInfos as row types.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;
    private Context context;

    /**
     * appendData sets this from the product count. onBindViewHolder reads it only for the last
     * position, where it chooses between the see-more card and a blanked row.
     */
    private boolean needFooter = false;


    /**
     * Extras for the see-more click, set through seeMoreData. The listener reads them when
     * clicked, so values set after binding still apply.
     */
    private String footModuleId;
    private String footTitle;
    private String footPicUrl;
    private int footType;

    /**
     * Gates removal of the old trailing item in appendData and appendEmptyView. appendData sets it
     * after adding the trailing item.
     */
    private boolean hasFooter = false;


    public HomePageProductAdapter(Context context) {
        this.context = context;
    }


    /**
     * Backing rows. After appendData the last entry is the trailing row with a null product.
     */
    private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();



    /**
     * Clears every row and reports the old range as removed, which is a zero-length range if the
     * list was already empty. Resetting hasFooter keeps the next appendData from removing a row
     * that no longer exists.
     */
    public  void initData(boolean needFooter){

        hasFooter =false;

        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0,oldCount);
    }


    /**
     * Appends a page of products after dropping the previous trailing row. Example: with 4
     * products plus the trailing row, appending 3 removes index 4, adds the products at 4 to 6 (7
     * in total, so needFooter becomes true) and puts a new trailing row at index 7.
     */
    public void appendData(List<TopicContentFactory> topicContentFactorys){
        int oldCount =itemInfos.size();

        if(hasFooter){
            itemInfos.remove(oldCount-1);
            notifyItemRemoved(oldCount-1);
            oldCount--;
        }


        int size =topicContentFactorys.size();
        for (int i=0;i<size;i++){
            itemInfos.add(new MyItemInfo(TYPE_NORMAL,topicContentFactorys.get(i)));
        }



        // Only product rows are counted here, because the old trailing row was removed and the new
        // one is not yet added. Six or more products turn the see-more card on.
        if(itemInfos.size() >5){
            needFooter = true;
        }else{
            needFooter = false;
        }

        // The insert is reported before the trailing row is added, so the range covers exactly the
        // new products. An empty page reports a zero-length range and still gets a trailing row.
        notifyItemRangeInserted(oldCount,size);
        // 一直维持一个底部
        itemInfos.add(new MyItemInfo(TYPE_NORMAL,null));
        notifyItemInserted(itemInfos.size()-1);
        hasFooter = true;


    }


    /**
     * Drops the last row whatever its type, so it expects a non-empty list. On an empty list
     * remove(-1) throws IndexOutOfBoundsException.
     */
    public void removeFooter(){
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount-1);
        notifyItemRemoved(oldCount-1);
        hasFooter = false;
    }


   /**
    * The empty marker uses TYPE_EMPTY, which onCreateViewHolder gives a blank holder.
    */
   public void appendEmptyView(){
       int oldCount =itemInfos.size();

       if(hasFooter){
           itemInfos.remove(oldCount-1);
           notifyItemRemoved(oldCount-1);
           oldCount--;
       }

       // The marker takes the old trailing row's place. hasFooter stays as it was, so a later
       // appendData with hasFooter true removes this marker as the last row.
       itemInfos.add(new MyItemInfo(TYPE_EMPTY,null));
       notifyItemRangeInserted(oldCount,1);

    }



    @Override
    public int getItemViewType(int position) {
        // Product rows and the trailing row share TYPE_NORMAL and one holder class.
        // onBindViewHolder tells them apart by position.
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder= null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only TYPE_NORMAL is inflated here. TYPE_EMPTY gets a blank holder.
        switch (viewType) {

            case TYPE_NORMAL:
                View view = inflater.inflate(R.layout.fragment_module_homepage_product, parent, false);
                viewHolder = new NormalViewHolder(view);
                break;
            case TYPE_EMPTY:
                viewHolder = new EmptyItemHolder(new View(parent.getContext()));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {


        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;

                // The last position is treated as the trailing row. With needFooter true it
                // becomes the see-more card. Otherwise both its product area and its see-more area
                // are hidden, so the row shows nothing.
                if (getItemCount() - 1 == i) {
                    if (needFooter) {
                        normalViewHolder.llSeeMore.setVisibility(View.VISIBLE);
                        // Replaces any product click listener left on a recycled holder, so this
                        // card opens the product list instead of a detail page.
                        viewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                Intent intent = new Intent(context, ProductListActivity.class);
                                intent.putExtra("moduleId",footModuleId);
                                intent.putExtra("title",footTitle);
                                intent.putExtra("picUrl",footPicUrl);
                                intent.putExtra("type",footType);
                                context.startActivity(intent);
                            }
                        });

                    } else {
                        normalViewHolder.productView.setVisibility(View.GONE);
                        normalViewHolder.llSeeMore.setVisibility(View.GONE);
                    }
                } else {
                    // A recycled holder may have had its product area hidden while it was the
                    // trailing row, so visibility is restored before binding.
                    normalViewHolder.productView.setVisibility(View.VISIBLE);
                    normalViewHolder.llSeeMore.setVisibility(View.GONE);
                    normalViewHolder.setContent(itemInfos.get(i).topicContentFactory);
                }
                break;
        }
    }





    @Override
    public int getItemCount() {
        return itemInfos.size();
    }



    /**
     * Only stores the four values. No rebind is needed, because the see-more listener reads the
     * fields when clicked.
     */
    public void seeMoreData(String moduleId,String tittle,String picUrl, int type) {
        footModuleId = moduleId;
        footTitle = tittle;
        footPicUrl = picUrl;
        footType = type;
    }


    /**
     * The same layout carries both the product area and the see-more area, and onBindViewHolder
     * toggles between them.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private TopicContentFactory topicContentFactory;
        private ImageView imageView;
        private TextView nameView,priceView,engTv;
        private RelativeLayout productView,stateView;
        private TextView stateTv;
        private LinearLayout llSeeMore;


        public NormalViewHolder(View itemView) {
            super(itemView);
            productView = (RelativeLayout) itemView.findViewById(R.id.product_see);
            imageView = (ImageView) itemView.findViewById(R.id.image_module_homepage_product);
            nameView = (TextView) itemView.findViewById(R.id
                    .text_module_homepage_product_name);
            priceView = (TextView) itemView.findViewById(R.id.texT_module_homepage_product_price);
            engTv = (TextView) itemView.findViewById(R.id.home_product_brand);
            stateView = (RelativeLayout) itemView.findViewById(R.id.state_view);
            stateTv = (TextView) itemView.findViewById(R.id.product_state_type);

            llSeeMore = (LinearLayout) itemView.findViewById(R.id.ll_see_more);

        }


        /**
         * A null product is skipped, which leaves whatever the holder showed before.
         */
        public void setContent(final TopicContentFactory topicContentFactory) {
            if(topicContentFactory!=null) {
                itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(context, BagProductDetailsActivity.class);
                        intent.putExtra("productID", topicContentFactory.getProductId());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });

                this.topicContentFactory = topicContentFactory;
                LoadImageView.loadImageByUrl(context, imageView, topicContentFactory.getProductCover
                        ());

                // Text is cleared when data is missing, so a reused holder does not keep the
                // previous product's brand or name.
                if (topicContentFactory.getBrandInfo()!=null){
                    engTv.setText(topicContentFactory.getBrandInfo().getBrandEnglishName());
                }else {
                    engTv.setText("");
                }
                if (topicContentFactory.getProductName() != null) {
                    nameView.setText(topicContentFactory.getProductName());
                }else {
                    nameView.setText("");
                }
                // Hidden first because holders are reused. A deleted product takes precedence over
                // its shelf state, and any state other than ON_SHELVES shows that state's name.
                stateView.setVisibility(View.GONE);
                ShopStateEnum state = ShopStateEnum.parse(topicContentFactory.getStatus());
                if(topicContentFactory.isDeleted()){
                    stateView.setVisibility(View.VISIBLE);
                    stateTv.setText("已删除");
                } else if (state!=ShopStateEnum.ON_SHELVES){
                    stateView.setVisibility(View.VISIBLE);
                    stateTv.setText(state.name);
                }

                // RENT shows the trial price text as is and BUY formats the sale price. Any other
                // sale type uses a non-empty trial price and falls back to the formatted sale
                // price.
                if (topicContentFactory.getSaleType() == ProductSaleTypeEnum.RENT.getValue()) {
                    priceView.setText(topicContentFactory.getTrialPrice());
                } else if (topicContentFactory.getSaleType() == ProductSaleTypeEnum.BUY.getValue()) {
                    priceView.setText(PriceUtils.showPrice(topicContentFactory.getSalePrice(), 0));
                }else {
                    if((topicContentFactory.getTrialPrice()!=null)&&(topicContentFactory.getTrialPrice().length()>0)){
                        priceView.setText(topicContentFactory.getTrialPrice());
                    }else {
                        priceView.setText(PriceUtils.showPrice(topicContentFactory.getSalePrice(), 0));
                    }
                }
            }

        }

        public class OnItemClickListener implements View.OnClickListener {


            @Override
            public void onClick(View v) {
            }
        }
    }

    private class EmptyItemHolder extends RecyclerView.ViewHolder{
        public EmptyItemHolder(View itemView) {
            super(itemView);

        }
    }




    /**
     * One list row: its view type plus the product, which is null for the trailing row and the
     * empty marker.
     */
    public class MyItemInfo {
        int type;

        TopicContentFactory topicContentFactory;

        public MyItemInfo(int type, TopicContentFactory topicContentFactory) {
            this.type = type;
            this.topicContentFactory = topicContentFactory;
        }
    }


}
