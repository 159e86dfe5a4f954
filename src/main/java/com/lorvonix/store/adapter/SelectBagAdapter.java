/*
 * Shows a product list in a RecyclerView where each row is either a product card or a topic image,
 * optionally followed by one blank footer row. Callers reset the list with initData and then add
 * pages with appendData. Each entry is wrapped in MyItemInfo with its view type, which
 * getItemViewType, onCreateViewHolder and onBindViewHolder read to pick and fill a holder.
 * NormalViewHolder fills in the title, state tag, labels, price and cover, and forwards card taps
 * to OnItemBagListener. Its favourite button calls UserLikeModel through the presenter and, on
 * success, updates the product's like flag and posts a SelectLikeEvent.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.enums.ProductListTypeEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.enums.ShopStateEnum;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.event.SelectLikeEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.model.UserLikeModel;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.bag.impl.BagFragPresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.SelectLike;
import com.lorvonix.store.utils.UserUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.MyTagView;
import com.lorvonix.store.widget.ProductPriceView;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class SelectBagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String KEY_PRODUCT_ID = "productID";
    private final int TYPE_HEADER = 1 << 12;
    private final int TYPE_NORMAL = 1 << 13;
    /**
     * 4096 + 8192 = 12288, which differs from TYPE_NORMAL (8192), so footer and product rows get
     * separate view types and separate holder pools.
     */
    private final int TYPE_FOOTER = (1 << 12) + (1 << 13);
    private final int TYPE_EMPTY = 1 << 14;

    private final int TYPE_TYPE = (1 << 12) + (1 << 14);
    /**
     * needFooter asks for a footer after every append. hasFooter records whether the last entry of
     * itemInfos is currently that footer, so appendData knows to strip it before adding more rows.
     */
    private boolean needFooter = false;
    private boolean hasFooter = false;
    private BagFragPresenter presenter;
    /**
     * Backing list whose indexes are the adapter positions; footer entries carry a null product.
     */
    private ArrayList<MyItemInfo> itemInfos;
    private Context context;
    private int bagType = 0;
    private ProgressDialogView progressDialogView;
    private FragmentActivity activity;

    public OnItemBagListener getOnItemBagListener() {
        return onItemBagListener;
    }

    public void setOnItemBagListener(OnItemBagListener onItemBagListener) {
        this.onItemBagListener = onItemBagListener;
    }

    private OnItemBagListener onItemBagListener;

    public SelectBagAdapter(Context context, BagFragPresenter presenter, ProgressDialogView progressDialogView, FragmentActivity activity, int bagType) {
        this.presenter = presenter;
        itemInfos = new ArrayList<>();
        this.context = context;
        this.bagType = bagType;
        this.progressDialogView = progressDialogView;
        this.activity = activity;
    }

    /**
     * Removes every row and resets the footer state; call it before loading the first page of a
     * new list so that needFooter applies to the following appends.
     */
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        hasFooter = false;
        // The count is read before clear(), since afterwards it is 0; with an empty list a removal
        // of 0 items is reported.
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * Drops any existing footer, appends each product as a normal row, then re-adds the footer at
     * the end if needFooter is set. For example, 10 products plus footer (11 entries): the footer
     * at 10 is removed and oldCount becomes 10, 5 new products are reported as range (10, 5), and
     * the footer is inserted at 15, leaving 16 entries.
     */
    public void appendData(ArrayList<ProductListResponse> productListResponses, boolean flag, String id) {
        Log.d(SelectBagAdapter.class.getName(), "appendData: " + productListResponses.size());

        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount -= 1;
        }
        int size = productListResponses.size();

        for (int i = 0; i < size; i++) {
            // A null or empty id skips matching. Every product whose id equals id gets its like
            // flag set to flag before it is wrapped, so duplicates are all updated.
            if (id != null && !StringUtils.isEmpty(id) && id.equals(productListResponses.get(i).getProductId())) {
                productListResponses.get(i).setLike(flag);
            }
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, productListResponses.get(i)));
        }
        // This is reported before the footer is added, so the inserted range covers only the
        // products, at oldCount through oldCount + size - 1.
        notifyItemRangeInserted(oldCount, size);
        if (needFooter) {
            itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored in MyItemInfo decides which holder onCreateViewHolder builds for this
        // position.
        return itemInfos.get(position).type;
    }

    public interface OnItemBagListener {
        void bagItem(String productId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_NORMAL:
                View view = inflater.inflate(R.layout.layout_select_product_item, null);
                holder = new NormalViewHolder(view);
                break;
            case TYPE_FOOTER:
                // The footer is an empty View that is never bound. RecyclerView.ViewHolder is
                // abstract, hence the empty anonymous subclass.
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;

            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only product rows need binding; the footer has no content.
        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.showByType(itemInfos.get(position).productListResponse);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    /**
     * Holds one product row's views. The product field keeps the item bound last, so listeners
     * created once in the constructor act on whatever product the holder currently shows.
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
        private TextView marketTv;
        private ProductListResponse product;//商品信息
        private TextView tvSpiekType; //秒杀专场
        private ConstraintLayout vShowProductInfo; //显示商品信息页面
        private ImageView imgTopic; //话题 图片展示
        private View vPricePart; //价格显示部分
        private ImageView imgPriceTag; // 租价格tag


        public NormalViewHolder(View itemView) {
            super(itemView);
            egTitleTv = (TextView) itemView.findViewById(R.id.bag_eng);
            titleTv = (TextView) itemView.findViewById(R.id.bag_name);
            imageView = itemView.findViewById(R.id.vertival_product_image);

            priceTv = (ProductPriceView) itemView.findViewById(R.id.bag_price);
            stateView = (ConstraintLayout) itemView.findViewById(R.id.product_state);
            stateTv = (TextView) itemView.findViewById(R.id.product_state_type);
            flowLayout = itemView.findViewById(R.id.bag_tag);
            collectView = itemView.findViewById(R.id.collect_view);
            collectImageView = itemView.findViewById(R.id.product_collect);
            marketTv = itemView.findViewById(R.id.bag_market);
            // Set once per holder. It reads the product field at click time, so it follows
            // rebinding.
            collectView.setOnClickListener(new OnCollectClickListen());
            tvSpiekType = itemView.findViewById(R.id.tv_spike_tag);
            vShowProductInfo = itemView.findViewById(R.id.v_product_info_show);
            imgTopic = itemView.findViewById(R.id.img_topic_show);
            vPricePart = itemView.findViewById(R.id.v_price_part);
            imgPriceTag = itemView.findViewById(R.id.img_price_tag);
        }

        /**
         * An item type equal to ProductListTypeEnum.product shows the info block; any other value
         * is treated as a topic and shows only its image.
         */
        private void showByType(ProductListResponse product) {
            this.product = product;
            if (product.getItemType() == ProductListTypeEnum.product.value) { // 商品类型
                vShowProductInfo.setVisibility(View.VISIBLE);
                imgTopic.setVisibility(View.GONE);
                setContent();

            } else { //专题类型
                vShowProductInfo.setVisibility(View.GONE);
                imgTopic.setVisibility(View.VISIBLE);
                setImageTopic();

            }
        }

        public void setContent() {
            // A new listener replaces the old one on every bind, so the id passed to
            // onItemBagListener is that of the current product.
            vShowProductInfo.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onItemBagListener.bagItem(product.getProductId());
                }
            });

            // egTitleTv shows the brand's English name and the product name separated by a tab, or
            // just the name when there is no brand name; titleTv shows the name alone.
            if (product.getBrandInfo() != null && product.getBrandInfo().getBrandEnglishName() != null) {
                egTitleTv.setText(product.getBrandInfo().getBrandEnglishName() + "\t" + product.getProductName());
            } else {
                egTitleTv.setText(product.getProductName());
            }
            if (!StringUtils.isEmpty(product.getProductName())) {
                titleTv.setText(product.getProductName());
            } else {
                titleTv.setText("");
            }
            // Both are reset first because holders are reused; at most one branch below shows the
            // tag again.
            stateView.setVisibility(View.GONE);
            tvSpiekType.setVisibility(View.GONE);
            // Tag priority: deleted first; then any status other than ON_SHELVES or ON_BUY
            // (ON_RENT shown as "可预约", SUBSCRIBE hidden, others by the enum's name); then a
            // non-empty activity tag in its own colours; otherwise hidden.
            ShopStateEnum state = ShopStateEnum.parse(product.getStatus());
            if (product.isDeleted()) {
                tvSpiekType.setVisibility(View.VISIBLE);
                tvSpiekType.setText("已删除");
                tvSpiekType.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                tvSpiekType.setBackground(ContextCompat.getDrawable(context, R.drawable.product_state_bg));
            } else if (state != ShopStateEnum.ON_SHELVES && product.getStatus() != ShopStateEnum.ON_BUY.type) {
                String s = state.name;
                if (state == ShopStateEnum.ON_RENT) {
                    s = "可预约";
                }
                if (state == ShopStateEnum.SUBSCRIBE) {
                    tvSpiekType.setVisibility(View.GONE);
                } else {
                    tvSpiekType.setVisibility(View.VISIBLE);
                }


                tvSpiekType.setText(s);
                tvSpiekType.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                tvSpiekType.setBackground(ContextCompat.getDrawable(context, R.drawable.product_state_bg));
            } else if (product.getActivityTag() != null && !StringUtils.isEmpty(product.getActivityTag())) {
                tvSpiekType.setVisibility(View.VISIBLE);
                tvSpiekType.setText(product.getActivityTag());
                tvSpiekType.setBackground(ContextCompat.getDrawable(context, R.drawable.product_spike_tag_corner));
                tvSpiekType.setTextColor(ContextCompat.getColor(context, R.color.card_member_tag));
            } else {
                tvSpiekType.setVisibility(View.GONE);
            }

            // The like flag comes from the server data, from appendData's id match or from the
            // favourite handler below.
            if (product.isLike()) {
                collectImageView.setImageResource(R.drawable.collected);
            } else {
                collectImageView.setImageResource(R.drawable.un_collect);
            }
            // Old label views are removed first because the holder is reused; labels are limited
            // to one line.
            flowLayout.removeAllViews();
            flowLayout.setMaxLine(1);
            if(product.getLabelList() != null && product.getLabelList().size() > 0){
                Iterator iterator = product.getLabelList().iterator();
                while(iterator.hasNext()){
                    String tag = (String) iterator.next();
                    MyTagView textView = new MyTagView(context, tag, R.color.colorGayOutside, R.drawable.gary_line_tag_corner);
                    flowLayout.addView(textView);
                }
            }

            setShowPrice();
            LoadImageView.loadImageByUrl(context, imageView, product.getProductCover());
        }

        /**
         * Loads the special cover into the topic image and opens getSpecialPageUrl through
         * WebUrlUtils on tap.
         */
        private void setImageTopic() {
            LoadImageView.loadImageByUrl(context, imgTopic, product.getSpecialCover());
            imgTopic.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    WebUrlUtils webUrlUtils = new WebUrlUtils();
                    webUrlUtils.webUrl(context, product.getSpecialPageUrl(), null, null, true);
                }
            });
        }

        /**
         * 设置显示价格
         */
        private void setShowPrice() {
            // A sale type of All is rewritten to RENT on the product object itself, so rows
            // offering both show rent pricing, and the change stays in the list for later binds.
            if (product.getSaleType() == ShopChooseEnum.All.type) {
                product.setSaleType(ShopChooseEnum.RENT.type);
            }
            String mark = "";
            // The grey colour is reset on every bind because the member rent branch changes it.
            marketTv.setTextColor(ContextCompat.getColor(context, R.color.coupon_gary));
            // Buy: the market price string has "¥" removed and is trimmed before parsing, e.g. "¥
            // 1200" becomes "1200" and then 1200.0. A value that is not numeric makes
            // Double.valueOf throw NumberFormatException, which is not caught here.
            if (product.getSaleType() == ProductSaleTypeEnum.BUY.getValue()) { //买
                priceTv.setPriceImgTag(false);
                vPricePart.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(product.getMarketPrice())) {
                    String market = product.getMarketPrice().replace("¥", "").trim();
                    double m = Double.valueOf(market);
                    mark = PriceUtils.showPrice(m);
                }
                priceTv.setPrice(PriceUtils.changePrice(product.getSalePrice()));
            }
            // Rent: both branches show getUserCardPriceShow as the main price. The second line is
            // the daily trial price, or the activity daily price when an activity price exists.
            // Members use getActivityTrialDailyPrice and see the price part; non-members use
            // getActivityTrialDailyPriceShow and have the price part hidden.
            if (product.getSaleType() == ProductSaleTypeEnum.RENT.getValue()) { //租

                priceTv.setPriceImgTag(true);
                if (UserUtils.judgmentUserMember()) {
                    vPricePart.setVisibility(View.VISIBLE);
                    marketTv.setTextColor(ContextCompat.getColor(context, R.color.gary_e7));
                    priceTv.setPrice(PriceUtils.changePrice(product.getUserCardPriceShow()));
                    if (StringUtils.isEmpty(product.getActivityPrice())) {
                        mark = PriceUtils.showPrice(product.getTrialPrice(), "/天");
                    } else {
                        mark = PriceUtils.showPrice(product.getActivityTrialDailyPrice(), "/天");
                    }

                } else { // 非会员
                    if (StringUtils.isEmpty(product.getActivityPrice())) {
                        mark = PriceUtils.showPrice(product.getTrialPrice(), "/天");
                    } else {
                        mark = PriceUtils.showPrice(product.getActivityTrialDailyPriceShow(), "/天");
                    }
                    priceTv.setPrice(PriceUtils.changePrice(product.getUserCardPriceShow()));
                    vPricePart.setVisibility(View.GONE);
                }

            }
            // An empty mark hides the market text. This also covers sale types that are neither
            // buy nor rent, where mark stays "".
            if (StringUtils.isEmpty(mark)) {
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

        /**
         * Handles the favourite button: with no user id it opens the login page for this product;
         * otherwise it removes or adds the like according to the current flag.
         */
        private class OnCollectClickListen implements View.OnClickListener {

            @Override
            public void onClick(View view) {
                // A null or empty user id is treated as not logged in.
                if (presenter.getUserId() == null || presenter.getUserId().length() <= 0) {
                    // 跳转到登录页面
                    SelectLike.jumpToLoginPage(activity, product.getProductId());
                } else {
                    UserLikeRequest userLikeRequest = new UserLikeRequest();
                    userLikeRequest.setProductId(product.getProductId());
                    if (product.isLike()) { // 取消收藏
                        // The request is registered with the presenter through addSubscription,
                        // and progressDialogView is handed to WrapSubscriber. The flag, icon and
                        // event change only when the response's flag is true; otherwise nothing on
                        // screen changes.
                        presenter.addSubscription(UserLikeModel.removeUserLikeProduct(presenter.getUserId(), product.getProductId()).subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                            @Override
                            public void onSuccess(MsgResponse data) {
                                if (data.isFlag()) {
                                    product.setLike(false);
                                    collectImageView.setImageResource(R.drawable.un_collect);
                                    SelectLikeEvent likeEvent = new SelectLikeEvent();
                                    likeEvent.setProductId(product.getProductId());
                                    likeEvent.setLike(false);
                                    likeEvent.setRefresh(true);
                                    // Other screens get the product id, the new like state and a
                                    // refresh request through the default EventBus.
                                    EventBus.getDefault().post(likeEvent);
                                }
                            }
                        }, progressDialogView)));
                    } else {
                        // The activity is passed to addUserLikeProduct only for products in the
                        // ON_RENT state; for every other state null is passed.
                        FragmentActivity fragmentActivity = null;
                        if (ShopStateEnum.parse(product.getStatus()) == ShopStateEnum.ON_RENT) {
                            // 可预约
                            fragmentActivity = activity;
                        }
                        presenter.addSubscription(UserLikeModel.addUserLikeProduct(presenter.getUserId(), userLikeRequest, fragmentActivity).subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                            @Override
                            public void onSuccess(MsgResponse data) {
                                if (data.isFlag()) {
                                    product.setLike(true);
                                    collectImageView.setImageResource(R.drawable.collected);
                                    SelectLikeEvent likeEvent = new SelectLikeEvent();
                                    likeEvent.setProductId(product.getProductId());
                                    likeEvent.setLike(true);
                                    likeEvent.setRefresh(true);
                                    EventBus.getDefault().post(likeEvent);
                                }
                            }
                        }, progressDialogView)));
                    }
                }
            }
        }
    }

    /**
     * Pairs a row's view type with its product; footer entries hold a null product.
     */
    public class MyItemInfo {
        int type;
        ProductListResponse productListResponse;

        public MyItemInfo(int type, ProductListResponse productListResponse) {
            this.type = type;
            this.productListResponse = productListResponse;
        }
    }


}
