/*
 * Feeds a horizontal RecyclerView of product cards built from TopicContentFactory entries, with an
 * optional trailing "more" tile and a blank placeholder entry. Callers reset the list with
 * initData, add pages with appendData, and may call appendEmptyView or removeFooter. Each of these
 * keeps itemInfos and the RecyclerView notifications in step. itemInfos is the single source for
 * the item count and each view type: getItemViewType reads the stored type, and onBindViewHolder
 * uses position and the needFooter/hasFooter flags to show either product content or the more
 * tile. Tapping a product opens its detail screen with its product id, and tapping the more tile
 * opens a product list built from the values stored by seeMoreData.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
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
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.enums.ShopStateEnum;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.DensityUtil;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.model.UserLikeModel;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.TopicContentFactory;
import com.lorvonix.store.presenter.homepage.impl.HomePagePresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePageHorizontalProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes stored in MyItemInfo.type and returned by getItemViewType;
     * onCreateViewHolder and onBindViewHolder switch on TYPE_NORMAL and TYPE_EMPTY.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;

    private HomePagePresenter presenter;
    private Context context;
    private ProgressDialogView progressDialogView;
    private FragmentActivity activity;
    /**
     * Decides whether appendData adds a trailing more tile, and whether bound cards get the 40%
     * width layout or only the image height adjustment.
     */
    private boolean needFooter = false;

    /**
     * Extras for the more tile, set by seeMoreData and read only when the tile is clicked, so a
     * later seeMoreData call changes where an already bound tile leads.
     */
    private String footModuleId;
    private String footTitle;
    private String footPicUrl;
    private String footBanner;
    private int footType;

    /**
     * True while the last entry of itemInfos is the null-content tile added by appendData;
     * appendData and appendEmptyView strip that tile before adding entries, and onBindViewHolder
     * uses the flag to pick the row that shows it.
     */
    private boolean hasFooter = false;

    /**
     * One entry per adapter position, so getItemCount is its size and indexes match RecyclerView
     * positions.
     */
    private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

    public HomePageHorizontalProductAdapter(Context context, boolean needFooter) {
        this.context = context;
        this.needFooter = needFooter;
    }

    /**
     * Empties the list and reports the old range as removed before new data arrives, so with 6
     * entries it notifies removal of positions 0 to 5. It also updates needFooter, which changes
     * both the footer append and the card layout of later binds.
     */
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        hasFooter = false;
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * Appends a page of products and keeps the more tile last. Example: 4 entries with a footer
     * plus 5 new products removes the footer at index 3, so oldCount becomes 3; the products fill
     * 3 to 7 with insertion (3,5), and a new footer goes in at 8, leaving 9 entries. An empty page
     * still re-adds the footer when needFooter is set.
     */
    public void appendData(List<TopicContentFactory> topicContentFactorys) {
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
        }
        int size = topicContentFactorys.size();
        for (int i = 0; i < size; i++) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, topicContentFactorys.get(i)));
        }
        notifyItemRangeInserted(oldCount, size);
        if (needFooter) {
            // The footer is a TYPE_NORMAL entry with null content, so it shares the product card
            // layout. Only its last position while hasFooter is true tells it apart.
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, null));
            hasFooter = true;
            notifyItemRangeInserted(oldCount + size, 1);
        }
    }

    /**
     * Removes the last entry whatever its type. An empty list makes remove(-1) throw.
     * hasFooter is cleared afterwards.
     */
    public void removeFooter() {
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }

    /**
     * Drops the more tile if one is present and appends one TYPE_EMPTY entry, whose holder is a
     * bare View with nothing to bind.
     */
    public void appendEmptyView() {
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
        }
        itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
        notifyItemRangeInserted(oldCount, 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the type stored with the entry, so the footer reports TYPE_NORMAL and reuses the
        // product card holder.
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder =null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        // TYPE_NORMAL inflates the card layout, whose holder caches its subviews. TYPE_EMPTY gets
        // an anonymous holder around a new empty View, because RecyclerView.ViewHolder is
        // abstract.
        switch (viewType) {
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.layout_homepage_item_horizontal_product, parent, false);
                viewHolder = new NormalViewHolder(view);
                break;
            case TYPE_EMPTY:
                viewHolder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only card holders need binding; the empty placeholder has no content.
        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                View itemView = normalViewHolder.getCurrentView();
                // In footer mode the card width is fixed to 40% of the screen; otherwise only the
                // image height is adjusted before content is set.
                if (this.needFooter) {
                    reSizeView(itemView);
                    // The last row shows the "more" tile instead of a product while the null
                    // entry that appendData added last is still there.
                    if (hasFooter && position == getItemCount() - 1) {
                        // Both visibilities are set in each branch because holders are recycled: a
                        // holder that last showed the tile can later bind a product, and the
                        // reverse.
                        normalViewHolder.llMore.setVisibility(View.VISIBLE);
                        normalViewHolder.rlMain.setVisibility(View.GONE);
                        // This listener replaces any product click listener the recycled holder
                        // had, and setContent replaces this one when the holder binds a product
                        // again.
                        itemView.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                Intent intent = new Intent(context, ProductListActivity.class);
                                intent.putExtra("moduleId", footModuleId);
                                intent.putExtra("title", footTitle);
                                intent.putExtra("picUrl", footPicUrl);
                                intent.putExtra("type", footType);
                                intent.putExtra("detailBannerUrl", footBanner);
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        normalViewHolder.llMore.setVisibility(View.GONE);
                        normalViewHolder.rlMain.setVisibility(View.VISIBLE);
                        normalViewHolder.setContent(itemInfos.get(position).topicContentFactory);
                    }
                } else {
                    reSizeViewHeight(normalViewHolder.imageView);
                    normalViewHolder.llMore.setVisibility(View.GONE);
                    normalViewHolder.rlMain.setVisibility(View.VISIBLE);
                    normalViewHolder.setContent(itemInfos.get(position).topicContentFactory);
                }
                break;
        }
    }

    /**
     * Sets the item's layout width to 40% of the screen width, so 1080 px gives 432 px; the height
     * stays as the layout defines it.
     */
    private void reSizeView(View itemView) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = (int) (DensityUtil.getScreenWidth(context) *0.4);
        itemView.setLayoutParams(layoutParams);

    }

    /**
     * Sets only the height, to 45% of the screen width, so 1080 px gives 486 px.
     */
    private void reSizeViewHeight(View itemView) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = (int) (DensityUtil.getScreenWidth(context) * 0.45);
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    /**
     * Pairs a view type with its product; topicContentFactory is null for the more tile and for
     * the empty placeholder.
     */
    public class MyItemInfo {
        int type;
        TopicContentFactory topicContentFactory;

        public MyItemInfo(int type, TopicContentFactory topicContentFactory) {
            this.type = type;
            this.topicContentFactory = topicContentFactory;
        }
    }

    /**
     * Holder whose whole view opens ProductListActivity with the stored foot values; unlike the
     * more tile in onBindViewHolder, it adds no detailBannerUrl extra.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductListActivity.class);
                    intent.putExtra("moduleId", footModuleId);
                    intent.putExtra("title", footTitle);
                    intent.putExtra("picUrl", footPicUrl);
                    intent.putExtra("type", footType);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holds the card subviews found once at creation: rlMain shows the product and llMore shows
     * the more tile. The holder also keeps the last bound product for the collect listeners.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlMain;
        private LinearLayout llMore;
        private TextView egTitleTv;
        private TextView titleTv;
        private ImageView imageView;
        private TextView priceTv;
        private RelativeLayout stateView;
        private TextView stateTv;
        private RelativeLayout collectView;
        private RelativeLayout collectEdView;
        private TopicContentFactory topicContentFactory;
        private View itemView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            rlMain = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            llMore = (LinearLayout) itemView.findViewById(R.id.ll_more);

            egTitleTv = (TextView) itemView.findViewById(R.id.vertival_product_english);
            titleTv = (TextView) itemView.findViewById(R.id.vertival_product_name);
            imageView = (ImageView) itemView.findViewById(R.id.vertival_product_image);
            priceTv = (TextView) itemView.findViewById(R.id.vertical_product_price);
            stateView = (RelativeLayout) itemView.findViewById(R.id.product_state);
            stateTv = (TextView) itemView.findViewById(R.id.product_state_type);
            collectView = (RelativeLayout) itemView.findViewById(R.id.collect_view);
            collectEdView = (RelativeLayout) itemView.findViewById(R.id.collected_view);
            this.itemView = itemView;
        }

        private View getCurrentView() {
            return itemView;
        }

        /**
         * Returns at once on null, so a null entry binds nothing and sets no click listener.
         */
        public void setContent(final TopicContentFactory topicContentFactory) {
            if (topicContentFactory == null) {
                return;
            }

            // The click captures this product's id and opens BagProductDetailsActivity with it as
            // the productID extra.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(context, BagProductDetailsActivity.class);
                    intent.putExtra("productID", topicContentFactory.getProductId());
                    context.startActivity(intent);
                }
            });
            this.topicContentFactory = topicContentFactory;
            if (topicContentFactory.getBrandInfo() != null) {
                egTitleTv.setText(topicContentFactory.getBrandInfo().getBrandEnglishName());
            } else {
                egTitleTv.setText("");
            }
            if (!StringUtils.isEmpty(topicContentFactory.getProductName())) {
                titleTv.setText(topicContentFactory.getProductName());
            } else {
                titleTv.setText("");
            }

            // Hidden first so a recycled holder does not keep a badge from its previous product. A
            // deleted product then gets the deleted label, which takes precedence over any shelf
            // state.
            stateView.setVisibility(View.GONE);
            ShopStateEnum state = ShopStateEnum.parse(topicContentFactory.getStatus());
            if (topicContentFactory.isDeleted()) {
                stateView.setVisibility(View.VISIBLE);
                stateTv.setText("已删除");
            } else {
                // 商品不在上架状态时，显示状态名
                if (state != ShopStateEnum.ON_SHELVES) {
                    stateView.setVisibility(View.VISIBLE);
                    stateTv.setText(state.name);
                }
            }
            // Rent items show the trial price text as is, and buy items show the sale price
            // formatted by PriceUtils.showPrice with 0 as its second argument. Any other sale type
            // shows the trial price when it is non-empty, otherwise the formatted sale price.
            if (topicContentFactory.getSaleType() == ProductSaleTypeEnum.RENT.getValue()) {
                priceTv.setText(topicContentFactory.getTrialPrice());
            } else if (topicContentFactory.getSaleType() == ProductSaleTypeEnum.BUY.getValue()) {
                priceTv.setText(PriceUtils.showPrice(topicContentFactory.getSalePrice(), 0));
            } else {
                if (topicContentFactory.getTrialPrice() != null && topicContentFactory.getTrialPrice().length() > 0) {
                    priceTv.setText(topicContentFactory.getTrialPrice());
                } else {
                    priceTv.setText(PriceUtils.showPrice(topicContentFactory.getSalePrice(), 0));
                }
            }

            // Forces a square image of 40% of the screen width on each bind, for example 432 by
            // 432 px on a 1080 px screen.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = (int) (DensityUtil.getScreenWidth(context) * 0.4);
            layoutParams.height = (int) (DensityUtil.getScreenWidth(context) * 0.4);
            imageView.setLayoutParams(layoutParams);

            // Glide loads the cover into the image view and caches the resized result on disk. An
            // empty cover shows bag_default instead, which also replaces any image left from the
            // holder's previous product.
            if (!StringUtils.isEmpty(topicContentFactory.getProductCover())) {
                Glide.with(context)
                        .load(topicContentFactory.getProductCover())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.bag_default);
            }
        }

        /**
         * Adds the current product to the user's liked items when presenter reports a non-empty
         * user id. It shows the progress dialog and subscribes through presenter so the request is
         * tracked there; on a true flag it shows a toast and swaps collectView for collectEdView.
         * Without a user id it opens LoginActivity with the product id and a slide-from-bottom
         * transition.
         */
        private class OnCollectClickListen implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                if (presenter.getUserId() != null && presenter.getUserId().length() > 0) {
                    progressDialogView.showDialog();
                    UserLikeRequest userLikeRequest = new UserLikeRequest();
                    userLikeRequest.setProductId(topicContentFactory.getProductId());
                    presenter.addSubscription(
                            UserLikeModel.addUserLikeProduct(presenter.getUserId(), userLikeRequest, null).subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                                @Override
                                public void onSuccess(MsgResponse data) {
                                    if (data.isFlag()) {
                                        ToastUtil.toast("收藏成功");
                                        collectView.setVisibility(View.GONE);
                                        collectEdView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }, progressDialogView)));
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("productId", topicContentFactory.getProductId());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                }
            }
        }

        /**
         * Mirror of OnCollectClickListen that removes the like by user id and product id. On a
         * true flag it shows collectView again and hides collectEdView; without a user id it
         * follows the same login path.
         */
        private class OnUnCollectClickListen implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                if (presenter.getUserId() != null && presenter.getUserId().length() > 0) {
                    progressDialogView.showDialog();
                    final UserLikeRequest userLikeRequest = new UserLikeRequest();
                    userLikeRequest.setProductId(topicContentFactory.getProductId());
                    presenter.addSubscription(
                            UserLikeModel.removeUserLikeProduct(presenter.getUserId(), topicContentFactory.getProductId()).subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                                @Override
                                public void onSuccess(MsgResponse data) {
                                    if (data.isFlag()) {
                                        collectView.setVisibility(View.VISIBLE);
                                        collectEdView.setVisibility(View.GONE);
                                    }
                                }
                            }, progressDialogView)));
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("productId", topicContentFactory.getProductId());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                }
            }
        }


        public class OnItemClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
            }
        }
    }

    /**
     * Stores where the more tile leads: module id, title, picture URL, type and detail banner URL
     * become extras on the ProductListActivity intent when the tile is clicked. Call it before the
     * user can tap the tile.
     */
    public void seeMoreData(String moduleId, String tittle, String picurl, int type, String bannerUrl) {
        this.footModuleId = moduleId;
        this.footTitle = tittle;
        this.footPicUrl = picurl;
        this.footType = type;
        this.footBanner = bannerUrl;
    }
}
