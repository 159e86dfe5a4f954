/*
 * Backs a RecyclerView with one list of MyItemInfo rows, each a view type plus a product or null:
 * an optional header with an image and title, product rows, and an optional trailing footer or
 * empty-marker row. initData clears the list and stores the header data and the collaborators
 * later used by click handlers. appendData, appendEmptyView and removeFooter then edit the list's
 * tail, each sending the matching notify call so the RecyclerView stays in step with itemInfos.
 * Product rows bind names, status tag, cover, price and labels. Their like button calls
 * UserLikeModel through the presenter, updates the product's like flag and icon on success and
 * posts a HomeProductListLikeEvent on EventBus.
 */
package com.lorvonix.store.adapter;

import android.app.Activity;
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
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.enums.OrderStatusEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.enums.ShopStateEnum;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.DisplayUtil;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.event.HomeProductListLikeEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.model.UserLikeModel;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.ImageResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.homepage.impl.HomeProductListPresent;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.SelectLike;
import com.lorvonix.store.utils.UserUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.MyTagView;
import com.lorvonix.store.widget.ProductPriceView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The four type codes are returned by getItemViewType and switched on in onCreateViewHolder
     * and onBindViewHolder. They only need to differ from each other; footer and empty share the
     * default branches.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;

    private Context context;
    /**
     * needFooter is the caller's request from initData; hasFooter records whether the last row is
     * currently a footer, so a later append or empty marker can replace it.
     */
    private boolean needFooter = false;
    private boolean hasFooter = false;
    /**
     * Adapter position equals the index in this list, so every edit must be followed by a notify
     * call with the same index range.
     */
    private ArrayList<MyItemInfo> itemInfos;
    /**
     * The presenter, dialog and activity are only assigned in initData and are read by the
     * like-button handler, so initData has to run before rows are bound and clicked.
     */
    private HomeProductListPresent presenter;
    private ImageResponse picUrl;
    private String title;
    private ProgressDialogView progressDialogView;
    private Activity activity;

    public ProductListAdapter(Context context) {
        this.context = context;
        itemInfos = new ArrayList<>();
    }

    /**
     * Resets the list for a new load. The header row is added and notified here, and the caller is
     * expected to follow with appendData or appendEmptyView, which notifies inserts only from the
     * old size onward. The type argument is not read.
     */
    public void initData(boolean needFooter, ImageResponse picUrl, String title, HomeProductListPresent presenter, ProgressDialogView progressDialogView, Activity activity, int type) {
        this.needFooter = needFooter;
        hasFooter = false;
        this.picUrl = picUrl;
        this.title = title;
        this.presenter = presenter;
        // The old size is captured before clearing so the removal notice covers every old row,
        // e.g. header plus 10 products plus footer gives notifyItemRangeRemoved(0, 12).
        int size = itemInfos.size();
        this.progressDialogView = progressDialogView;
        this.activity = activity;

        itemInfos.clear();
        notifyItemRangeRemoved(0, size);

        // The header exists only when initData gets a non-null image with a non-empty URL; then it
        // always sits at position 0, which is what lets HeaderViewHolder read picUrl without a
        // check.
        if (picUrl != null && !StringUtils.isEmpty(picUrl.getImageURL())) {
            itemInfos.add(new MyItemInfo(TYPE_HEADER, null));
            notifyItemInserted(0);
        }
    }

    public void appendData(List<ProductListResponse> topicContentFactories, boolean isFavorite, String productId) {
        // Trace with header, 10 products and footer (size 12): the footer at 11 is removed, size
        // becomes 11, 5 new products fill 11..15 and are notified as (11, 5), and a new footer
        // goes to 16.
        int size = itemInfos.size();
        // hasFooter is the only record of whether the last row is a footer. removeFooter clears
        // it, so a later append after removeFooter keeps the last product row.
        if (hasFooter) {
            itemInfos.remove(size - 1);
            notifyItemRemoved(size - 1);
            size = size - 1;
        }
        int newDataSize = topicContentFactories.size();
        for (int i = 0; i < newDataSize; i++) {
            // 是否收藏赋值
            if (!StringUtils.isEmpty(productId) && isFavorite) {
                if (topicContentFactories.get(i).getProductId().equals(productId)) {
                    topicContentFactories.get(i).setLike(isFavorite);
                }
            }
            // Each product becomes a TYPE_NORMAL row holding the response object itself, so later
            // setLike calls from the like button change the same object this list refers to.
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, topicContentFactories.get(i)));
        }
        // When a header was added and notified by initData, this range starts after it.
        notifyItemRangeInserted(size, newDataSize);

        // The footer is added after the products, so it always stays last, and hasFooter is set so
        // the next append removes it first.
        if (needFooter) {
            itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }
    }

    /**
     * Removes whatever row is last, without checking hasFooter or emptiness, and clears hasFooter.
     * Calling it on an empty list throws.
     */
    public void removeFooter() {
        int size = itemInfos.size();
        itemInfos.remove(size - 1);
        notifyItemRemoved(size - 1);
        hasFooter = false;
    }

    /**
     * Replaces a trailing footer with the empty marker. The empty type gets a blank view holder in
     * onCreateViewHolder.
     */
    public void appendEmptyView() {
        int size = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(size - 1);
            notifyItemRemoved(size - 1);
            size = size - 1;
        }
        itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
        // Inserting a range of one at the old size is the same as a single insert at the new last
        // index.
        notifyItemRangeInserted(size, 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and normal types get their own holders. Footer and empty types fall through and
        // get a blank holder.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View inflate;
        switch (viewType) {
            case TYPE_HEADER:
                inflate = inflater.inflate(R.layout.layout_product_list_head, parent, false);
                viewHolder = new HeaderViewHolder(inflate);
                break;
            case TYPE_NORMAL:
                inflate = inflater.inflate(R.layout.layout_select_product_item, parent, false);
                viewHolder = new NormalViewHolder(inflate);
                break;
            default:
                // An anonymous subclass is used because RecyclerView.ViewHolder is abstract; the
                // bare View gives footer and empty rows no content.
                viewHolder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The switch uses the holder's own type rather than looking it up again; for normal rows
        // the product is taken from itemInfos at the same position.
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.setContent();
                break;
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                normalViewHolder.setContent(itemInfos.get(position).topicContentFactory);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return itemInfos.get(position).type;
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    /**
     * Header, footer and empty rows carry a null product; only TYPE_NORMAL rows have one.
     */
    public class MyItemInfo {
        int type;
        ProductListResponse topicContentFactory;

        public MyItemInfo(int type, ProductListResponse topicContentFactory) {
            this.type = type;
            this.topicContentFactory = topicContentFactory;
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleTv;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.product_head_image);
            titleTv = (TextView) itemView.findViewById(R.id.title);
        }

        /**
         * The image is sized to the window width at a 35:14 ratio with integer division, e.g.
         * width 1080 gives 1080 * 14 / 35 = 432 pixels high.
         */
        public void setContent() {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            int width = DisplayUtil.getWindowWidth(context);
            layoutParams.width = width;
            layoutParams.height = (width * 14) / 35;
            imageView.setLayoutParams(layoutParams);

            LoadImageView.loadImageByUrl(context, imageView, picUrl.getImageURL());
            // An empty title still sets empty text so a recycled header does not keep an earlier
            // title.
            if (!StringUtils.isEmpty(title)) {
                titleTv.setText(title);
            } else {
                titleTv.setText("");
            }
        }
    }

    /**
     * 内容区域
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView egTitleTv;
        private TextView titleTv;
        private ImageView imageView;
        private ProductPriceView priceTv;
        private ConstraintLayout stateView;
        private TextView stateTv;
        private FlowLayout flowLayout;
        private ConstraintLayout collectView;
        private ImageView collectImageView;
        /**
         * The bound product is kept in a field because the click listeners are created once in the
         * constructor and must act on whichever product the holder is showing when clicked.
         */
        private ProductListResponse topicContentFactory;
        private TextView marketTv;
        private TextView tvTag;
        private View vPricePart;

        public NormalViewHolder(View itemView) {
            super(itemView);
            egTitleTv = (TextView) itemView.findViewById(R.id.bag_eng);
            titleTv = (TextView) itemView.findViewById(R.id.bag_name);
            imageView = (ImageView) itemView.findViewById(R.id.vertival_product_image);
            priceTv = (ProductPriceView) itemView.findViewById(R.id.bag_price);
            stateView = (ConstraintLayout) itemView.findViewById(R.id.product_state);
            stateTv = (TextView) itemView.findViewById(R.id.product_state_type);
            flowLayout = (FlowLayout) itemView.findViewById(R.id.bag_tag);
            collectView = (ConstraintLayout) itemView.findViewById(R.id.collect_view);
            collectImageView = (ImageView) itemView.findViewById(R.id.product_collect);
            collectView.setOnClickListener(new OnCollectClickListener());
            marketTv = (TextView) itemView.findViewById(R.id.bag_market);
            tvTag = (TextView) itemView.findViewById(R.id.tv_spike_tag);
            vPricePart = itemView.findViewById(R.id.v_price_part);

            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // 商品详情
                    Intent intent = new Intent(context, BagProductDetailsActivity.class);
                    // The details screen gets the product id under the "productID" extra.
                    intent.putExtra("productID", topicContentFactory.getProductId());
                    context.startActivity(intent);
                }
            });
        }

        public void setContent(ProductListResponse topicContentFactory) {
            this.topicContentFactory = topicContentFactory;
            // With a brand English name the line shows that name, a tab and the product name;
            // otherwise only the product name.
            if (topicContentFactory.getBrandInfo() != null && topicContentFactory.getBrandInfo().getBrandEnglishName() != null) {
                egTitleTv.setText(topicContentFactory.getBrandInfo().getBrandEnglishName() + "\t" + topicContentFactory.getProductName());
            } else {
                egTitleTv.setText(topicContentFactory.getProductName());
            }
            if (!com.ta.utdid2.android.utils.StringUtils.isEmpty(topicContentFactory.getProductName())) {
                titleTv.setText(topicContentFactory.getProductName());
            } else {
                titleTv.setText("");
            }

            // Both status views are hidden first because holders are reused; each branch below
            // turns on only what it needs.
            stateView.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);
            ShopStateEnum state = ShopStateEnum.parse(topicContentFactory.getStatus());
            // A deleted product takes this branch whatever its status. Otherwise on-shelves or
            // ON_BUY products show only a non-empty activity tag, and any other state shows its
            // state name in the grey state style.
            if (topicContentFactory.isDeleted()) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("已删除");
                tvTag.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.product_state_bg));
            } else if (state == ShopStateEnum.ON_SHELVES || topicContentFactory.getStatus() == ShopStateEnum.ON_BUY.type) {
                if (topicContentFactory.getActivityTag() != null && !com.ta.utdid2.android.utils.StringUtils.isEmpty(topicContentFactory.getActivityTag())) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setText(topicContentFactory.getActivityTag());
                    tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.product_spike_tag_corner));
                    tvTag.setTextColor(ContextCompat.getColor(context, R.color.card_member_tag));
                } else {
                    tvTag.setVisibility(View.GONE);
                }
            } else {
                // For other states the name comes from the parsed enum, with ON_RENT replaced by
                // its own text; for SUBSCRIBE the text is still set but the tag stays hidden.
                String name = state.name;
                if (state == ShopStateEnum.ON_RENT) {
                    name = "可预约";
                }
                if (state == ShopStateEnum.SUBSCRIBE) {
                    tvTag.setVisibility(View.GONE);
                } else {
                    tvTag.setVisibility(View.VISIBLE);
                }
                tvTag.setText(name);
                tvTag.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.product_state_bg));
            }

            collectImageView.setImageResource(R.drawable.un_collect);

            if (topicContentFactory.isLike()) {
                collectImageView.setImageResource(R.drawable.collected);
            } else {
                collectImageView.setImageResource(R.drawable.un_collect);
            }

            // Without a cover URL a bundled default image is set, so a recycled row never keeps
            // the previous product's picture.
            if (!com.ta.utdid2.android.utils.StringUtils.isEmpty(topicContentFactory.getProductCover())) {
                Glide.with(context)
                        .load(topicContentFactory.getProductCover())
                        .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.bag_default);
            }
            setShowPrice();
            // Old label views are removed before the new ones are added, otherwise tags from
            // earlier binds would pile up; the flow layout is limited to one line.
            flowLayout.removeAllViews();
            flowLayout.setMaxLine(1);

            if (topicContentFactory.getLabelList() != null && topicContentFactory.getLabelList().size() > 0) {
                for (String title : topicContentFactory.getLabelList()) {
                    MyTagView textView = new MyTagView(context, title, R.color.colorGayOutside, R.drawable.gary_line_tag_corner);
                    flowLayout.addView(textView);
                }
            }
        }

        private void setShowPrice() {
            // The model itself is rewritten from All to the rent type, so the change holds for
            // every later bind and for anything else that reads this product.
            if (topicContentFactory.getSaleType() == ShopChooseEnum.All.type) {
                topicContentFactory.setSaleType(ShopChooseEnum.RENT.type);
            }
            String mark = "";
            // The market-price colour is reset on every bind because the member rent branch
            // changes it.
            marketTv.setTextColor(ContextCompat.getColor(context, R.color.coupon_gary));
            if (topicContentFactory.getSaleType() == ProductSaleTypeEnum.BUY.getValue()) {
                priceTv.setPriceImgTag(false);
                vPricePart.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(topicContentFactory.getMarketPrice())) {
                    // The currency sign is stripped before parsing, e.g. "¥ 1299.00" becomes
                    // "1299.00" and then 1299.0; a non-numeric remainder makes Double.valueOf
                    // throw NumberFormatException.
                    String market = topicContentFactory.getMarketPrice().replace("¥", "").trim();
                    double m = Double.valueOf(market);
                    mark = PriceUtils.showPrice(Double.valueOf(m));
                }
                priceTv.setPrice(PriceUtils.changePrice(topicContentFactory.getSalePrice()));
            }

            // Rent pricing shows the card price in both cases. Members also get the extra price
            // part and a lighter market colour, with the daily figure from
            // getActivityTrialDailyPrice when an activity price exists; non-members use
            // getActivityTrialDailyPriceShow instead.
            if (topicContentFactory.getSaleType() == ProductSaleTypeEnum.RENT.getValue()) {
                priceTv.setPriceImgTag(true);
                // 会员
                if (UserUtils.judgmentUserMember()) {
                    vPricePart.setVisibility(View.VISIBLE);
                    marketTv.setTextColor(ContextCompat.getColor(context, R.color.gary_e7));
                    priceTv.setPrice(PriceUtils.changePrice(topicContentFactory.getUserCardPriceShow()));
                    if (StringUtils.isEmpty(topicContentFactory.getActivityPrice())) {
                        mark = PriceUtils.showPrice(topicContentFactory.getTrialPrice(), "/天");
                    } else {
                        mark = PriceUtils.showPrice(Double.valueOf(topicContentFactory.getActivityTrialDailyPrice()), "/天");
                    }
                } else {
                    if (StringUtils.isEmpty(topicContentFactory.getActivityPrice())) {
                        mark = PriceUtils.showPrice(topicContentFactory.getTrialPrice(), "/天");
                    } else {
                        mark = PriceUtils.showPrice(topicContentFactory.getActivityTrialDailyPriceShow(), "/天");
                    }
                    priceTv.setPrice(PriceUtils.changePrice(topicContentFactory.getUserCardPriceShow()));
                    vPricePart.setVisibility(View.GONE);
                }
            }
            // If no branch filled mark, for example a sale type that is neither buy nor rent, the
            // market-price line is hidden.
            if (com.ta.utdid2.android.utils.StringUtils.isEmpty(mark)) {
                marketTv.setVisibility(View.GONE);
            } else {
                marketTv.setVisibility(View.VISIBLE);
            }
            marketTv.setText(mark);
        }

        private class OnItemClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
            }
        }

        private class OnCollectClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                // A null or empty user id from the presenter counts as logged out and sends the
                // user to login with this product's id instead of calling the server.
                if (presenter.getUserId() != null && presenter.getUserId().length() > 0) {
                    progressDialogView.showDialog();
                    UserLikeRequest userLikeRequest = new UserLikeRequest();
                    userLikeRequest.setProductId(topicContentFactory.getProductId());
                    // The current like flag picks the request: a liked product is removed from
                    // likes, any other is added. The dialog is shown first and handed to
                    // WrapSubscriber together with the success action.
                    if (topicContentFactory.isLike()) {
                        presenter.addSubscription(UserLikeModel.removeUserLikeProduct(presenter.getUserId(), topicContentFactory.getProductId()).subscribe(new WrapSubscriber(new SuccessAction<MsgResponse>() {
                            @Override
                            public void onSuccess(MsgResponse data) {
                                // The icon and model change only when the response flag is set, so
                                // a failed request leaves the row as it was; the event with
                                // refresh set tells other EventBus subscribers about the new
                                // state.
                                if (data.isFlag()) {
                                    topicContentFactory.setLike(false);
                                    collectImageView.setImageResource(R.drawable.un_collect);
                                    HomeProductListLikeEvent likeEvent = new HomeProductListLikeEvent();
                                    likeEvent.setProductId(topicContentFactory.getProductId());
                                    likeEvent.setLike(false);
                                    likeEvent.setRefresh(true);
                                    EventBus.getDefault().post(likeEvent);
                                }
                            }
                        }, progressDialogView)));
                    } else {
                        // The activity is passed to the add call only when the product status
                        // equals OrderStatusEnum.TRIALING's value; otherwise null is passed.
                        Activity activity1 = topicContentFactory.getStatus() == OrderStatusEnum.TRIALING.getValue() ? activity : null;
                        // The subscription is handed to the presenter through addSubscription, so
                        // the presenter holds it after the click returns.
                        presenter.addSubscription(UserLikeModel.addUserLikeProduct(presenter.getUserId(), userLikeRequest, activity1).subscribe(new WrapSubscriber(new SuccessAction<MsgResponse>() {
                            @Override
                            public void onSuccess(MsgResponse data) {
                                if (data.isFlag()) {
                                    topicContentFactory.setLike(true);
                                    collectImageView.setImageResource(R.drawable.collected);
                                    HomeProductListLikeEvent likeEvent = new HomeProductListLikeEvent();
                                    likeEvent.setProductId(topicContentFactory.getProductId());
                                    likeEvent.setLike(true);
                                    likeEvent.setRefresh(true);
                                    EventBus.getDefault().post(likeEvent);
                                }
                            }
                        }, progressDialogView)));
                    }
                } else {
                    SelectLike.jumpToLoginPage(activity, topicContentFactory.getProductId());
                }
            }
        }
    }
}
