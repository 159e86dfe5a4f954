/*
 * Builds the home page brand grid. Each brand cell shows a logo, a cover image and the English
 * name, and tapping it opens BrandActivity with the brand id. appendData adds brands to the
 * existing list; once the list holds more than six entries, it adds one null entry that setContent
 * turns into a tile leading to BrandListActivity. initData empties the list and notifies the
 * removal, so a refresh is initData followed by appendData. The Context passed to the constructor
 * serves every image load and activity start, and the id from inMoudle is recorded when the tile
 * is tapped.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.bag.BrandActivity;
import com.lorvonix.store.activity.homepage.BrandListActivity;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ProductBrandResponse;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.view.LoadImageView;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class HomePageBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL =  0x2000;
    private final int TYPE_FOOTER= 0x3000;
    private final int TYPE_EMPTY= 0x4000;
    private  boolean needFooter = false;
    private  boolean hasFooter = false;
   private String moudleId;

    /**
     * Pairs a view type with a brand. A null brand marks the tile that opens the full brand list.
     */
    public class MyItemInfo {
        int type;
        ProductBrandResponse brandResponse;

        public MyItemInfo(int type,ProductBrandResponse brandResponse) {
            this.type = type;
            this.brandResponse = brandResponse;
        }
    }


    private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();
    /**
     * The context is kept for the adapter's whole lifetime and is used by the view holders to load
     * images and start activities.
     */
    public HomePageBrandAdapter(Context context) {
        this.context = context;
    }

   public void inMoudle(String moudleId){
        this.moudleId = moudleId;
    }

    /**
     * Reads the size before clearing so that notifyItemRangeRemoved reports the old rows. With 8
     * entries, positions 0 to 7 are reported removed; on an empty list the range has length zero.
     */
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        hasFooter = false;
        int initCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, initCount);
    }


    /**
     * Adds to whatever the list already holds instead of replacing it. It notifies no insertion,
     * so the caller must refresh the RecyclerView afterwards.
     */
    public void appendData(List<ProductBrandResponse> brandResponses) {
        int nowcount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(nowcount - 1);
            notifyItemRemoved(nowcount - 1);
            nowcount--;
        }
       int initCount = brandResponses.size();
        for (int i = 0; i < initCount; i++) {
            MyItemInfo info = new MyItemInfo(TYPE_NORMAL, brandResponses.get(i));
            itemInfos.add(info);
        }
        // a null entry is shown as the "more" tile
        if(itemInfos.size()>6){
            // The check counts the whole list after the loop. 7 brands give 8 entries with the
            // tile last, while 6 brands leave exactly 6 entries and no tile.
            MyItemInfo info = new MyItemInfo(TYPE_NORMAL,
                    null
                    );
            itemInfos.add(info);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = null;
        switch (viewType) {
            case TYPE_HEADER: {
                v = inflater.inflate(R.layout.layout_module_homepage_brand_first, parent, false);
                holder = new EmptyItemHolder(v);
            }
            break;
            // The tile is stored as TYPE_NORMAL, so it uses the same layout as a brand cell and is
            // told apart only inside setContent.
            case TYPE_NORMAL: {
                v = inflater.inflate(R.layout.fragment_module_homepage_brand, parent, false);
                holder = new NormalViewHolder(v);
            }
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL: {
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.getCurrentItemView();
                // Indexes itemInfos with the holder's current adapter position rather than the
                // bound index i.
                int  pos = viewHolder.getAdapterPosition();
                normalViewHolder.setContent(itemInfos.get(pos).brandResponse);
            }
            break;

        }
    }

    @Override
    public int getItemCount() {

        // Counts every entry, including the null tile entry, so the tile takes one extra cell.
        return itemInfos.size();

    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ConstraintLayout clMain;
        private ConstraintLayout clMore;
        /**
         * Set on each non-null bind and read when clMain is tapped, so a tap opens the brand this
         * holder was bound to most recently.
         */
        private ProductBrandResponse productBrandResponse;
        private RoundImageView brandBgImage;
        private TextView brandNamrTv;
        private View itemView;
        public NormalViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.image_module_homepage_brand);
            this.brandBgImage = (RoundImageView) itemView.findViewById(R.id.home_page_brand_backgroud);
            this.clMain = (ConstraintLayout) itemView.findViewById(R.id.cl_main);
            this.clMore = (ConstraintLayout) itemView.findViewById(R.id.brand_more);
            this.itemView=itemView;
            this.brandNamrTv =  (TextView) itemView.findViewById(R.id.brand_name);
        }
        public View getCurrentItemView() {
            return itemView;
        }

        public void setContent(ProductBrandResponse brandResponse) {
            // For the tile, shows clMore, wires it to BrandListActivity and returns early,
            // skipping every brand field because there is no brand to read.
            if(brandResponse == null){
                clMore.setVisibility(View.VISIBLE);
                clMore.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        SourceClickUtils.saveSourceClickInfo(context, moudleId, SourceClickTypeNnum.BRAND.type);
                        Intent intent = new Intent(context, BrandListActivity.class);
                        context.startActivity(intent);
                    }
                });
                return;
            }
            // Hiding clMore is needed because a holder that once showed the tile can be reused for
            // a brand.
            clMore.setVisibility(View.GONE);
            this.productBrandResponse = brandResponse;
            // A missing logo or cover falls back to bag_default. This also overwrites the image a
            // recycled holder showed for its previous brand.
            if (productBrandResponse.getBrandLogo() != null) {
                LoadImageView.loadImageByUrl(context, imageView, productBrandResponse.getBrandLogo());
            } else {
                imageView.setImageResource(R.drawable.bag_default);
            }
            if (brandResponse.getBrandCoverURL() != null) {
                LoadImageView.loadImageByUrl(context,  brandBgImage, productBrandResponse.getBrandCoverURL(),true);
            } else {
                brandBgImage.setImageResource(R.drawable.bag_default );
            }
            if(!StringUtils.isEmpty(productBrandResponse.getBrandEnglishName())){
                brandNamrTv.setText(productBrandResponse.getBrandEnglishName());

            }else{
                // Clearing the text to "" stops a recycled holder from showing the previous
                // brand's name.
                brandNamrTv.setText("");

            }
            clMain.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {

                    Intent intent = new Intent(context,BrandActivity.class);
                    intent.putExtra("brandId", productBrandResponse.getBrandId());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the stored
                    // context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
        private class OnItemClickListener implements View.OnClickListener {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,BrandActivity.class);
                intent.putExtra("brandId", productBrandResponse.getBrandId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

    }
    private class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class EmptyItemHolder extends RecyclerView.ViewHolder {
        public EmptyItemHolder(View itemView) {
            super(itemView);
        }

    }


}
