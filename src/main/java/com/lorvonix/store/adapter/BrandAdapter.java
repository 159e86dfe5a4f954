/*
 * Feeds a RecyclerView for a brand page from a list of typed entries, each pairing a row kind with
 * a product. initData empties the list and stores the brand details that the header row reads;
 * appendData adds product rows and tells the view which range was inserted. onCreateViewHolder and
 * onBindViewHolder switch on the stored type. The header holder fills brand images, names and a
 * description that toggles between two views. The product holder shows cover, status tag, titles,
 * price, labels and a favourite button. Favourite taps send add or remove requests using the
 * presenter's user id and subscriptions, and row taps go to the OnItemListener as a product id, so
 * that listener must be set before rows are tapped.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.bag.BrandActivity;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.enums.ShopStateEnum;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.model.UserLikeModel;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.BrandTopicVo;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.bag.impl.BrandPresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.SelectLike;
import com.lorvonix.store.utils.UserUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.MyTagView;
import com.lorvonix.store.widget.ProductPriceView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type codes kept in each MyItemInfo and returned by getItemViewType; onCreateViewHolder and
     * onBindViewHolder act on the header and normal codes.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;
    private Context context;
    BrandPresenter presenter;
    /**
     * needFooter is only stored by initData; hasFooter tells appendData whether the last entry
     * must be dropped before new rows are added, and initData resets it to false.
     */
    private boolean needFooter = false;
    private boolean hasFooter = false;
    /**
     * Backing list in display order; its index is the adapter position used by getItemViewType and
     * onBindViewHolder.
     */
    private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();
    private OnItemListener onItemListener;
    /**
     * Passed to the add-favourite call for products in rent status, and used as the origin when a
     * signed-out user is sent to the login page.
     */
    private BrandActivity activity;

    public OnItemListener getOnItemListener() {
        return onItemListener;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public BrandAdapter(Context context, BrandPresenter presenter, BrandActivity activity) {
        this.context = context;
        this.presenter = presenter;
        this.activity = activity;
    }

    public BrandActivity getActivity() {
        return activity;
    }

    public void setActivity(BrandActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts a new listing: stores the footer flag and the brand data the header reads, then
     * clears every row.
     */
    public void initData(boolean needFooter, BrandTopicVo brandTopicVo) {
        this.needFooter = needFooter;
        this.brandTopicVo = brandTopicVo;
        hasFooter = false;
        // The count is taken before clear so that the removal notice covers every row that was
        // shown; with an empty list it notifies a range of zero.
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * Adds product rows after the current ones. When id is non-empty, the product whose id equals
     * it gets its like state set to flag before it is stored; for example, id "p7" with flag true
     * marks that product as liked in its new row.
     */
    public void appendData(List<ProductListResponse> productListResponses, boolean flag, String id) {
        // position becomes the index of the first inserted row; it drops by one when a footer
        // entry is removed first, so with 11 entries and a footer the new rows start at 10.
        int position = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(position - 1);
            notifyItemRemoved(position - 1);
            position--;
        }
        int size = productListResponses.size();
        for (int i = 0; i < size; i++) {
            if (id != null && !StringUtils.isEmpty(id) && productListResponses.get(i).getProductId().equals(id)) {
                productListResponses.get(i).setLike(flag);
            }
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, productListResponses.get(i)));
        }
        // One insertion notice covers all size new rows starting at position; an empty response
        // list inserts nothing.
        notifyItemRangeInserted(position, size);

    }

    @Override
    public int getItemViewType(int position) {
        // The type stored with the entry decides which holder onCreateViewHolder builds.
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.layout_brand_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case TYPE_NORMAL:

                view = inflater.inflate(R.layout.layout_select_product_item, parent, false);
                holder = new NormalViewHolder(view);

                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Binds by the holder's own type; both branches pass the entry's product, though the
        // header ignores it and uses brandTopicVo instead.
        switch (viewHolder.getItemViewType()) {
            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                headerViewHolder.setContent(itemInfos.get(i).productListResponse);
                break;
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.setContent(itemInfos.get(i).productListResponse);

                break;

        }
    }


    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    /**
     * One row of the list: its view type and, for product rows, the product to show.
     */
    public class MyItemInfo {
        int type;
        ProductListResponse productListResponse;

        public MyItemInfo(int type, ProductListResponse productListResponse) {
            this.type = type;
            this.productListResponse = productListResponse;
        }
    }

    /**
     * Set by initData and read on every header bind, so the header shows whichever brand data was
     * stored last.
     */
    private BrandTopicVo brandTopicVo;
    /**
     * Brand banner row: background, logo, combined name and a description shown in a short view
     * and a full view.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private ImageView bgImageView;
        private TextView nameTextView;
        private ImageView logoImageView;
        private TextView brandEngTv;
        private RelativeLayout brandRemakSomeView;
        private TextView brandRemarkSome;
        private ImageView brandRemarkSomeButton;
        private RelativeLayout brandRemarkAllView;
        private TextView brandAllRemark;
        private ImageView brandRemarkAllButton;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            bgImageView = itemView.findViewById(R.id.image_brand_header_bg);
            nameTextView = itemView.findViewById(R.id.text_brand_header_name);
            logoImageView = itemView.findViewById(R.id.image_brand_header_logo);
            brandEngTv = itemView.findViewById(R.id.brand_eng_title);

            brandRemakSomeView = itemView.findViewById(R.id.brand_remark_some);
            brandRemarkSome = itemView.findViewById(R.id.brand_remark);
            brandRemarkSomeButton = itemView.findViewById(R.id.brand_remark_some_button);

            brandRemarkAllView = itemView.findViewById(R.id.brand_remark_all);
            brandAllRemark = itemView.findViewById(R.id.brand_remark_all_text);
            brandRemarkAllButton = itemView.findViewById(R.id.brand_remark_all_button);
        }


        /**
         * Each piece falls back to the default drawable or empty text when brandTopicVo or that
         * piece is null. The product argument is not used, and the listeners are set again on
         * every bind.
         */
        public void setContent(ProductListResponse product) {

            if (brandTopicVo != null && brandTopicVo.getBrandBgUrl() != null) {
                Glide.with(context).load(brandTopicVo.getBrandBgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(bgImageView);
            } else {
                bgImageView.setImageResource(R.drawable.bag_default);
            }

            if (brandTopicVo != null && brandTopicVo.getBrandName() != null) {
                // Joined as English name, a space, then name; for example, "Abc" and "X" give "Abc
                // X".
                nameTextView.setText(brandTopicVo.getBrandEnglishName() + " " + brandTopicVo.getBrandName());
            } else {
                nameTextView.setText("");
            }

            if (brandTopicVo != null && brandTopicVo.getBrandLogo() != null) {
                Glide.with(context).load(brandTopicVo.getBrandLogo()).into(logoImageView);
            } else {
                logoImageView.setImageResource(R.drawable.bag_default);
            }
            // The same description goes into both views, so expanding or collapsing only swaps
            // which one is visible.
            if (brandTopicVo != null && brandTopicVo.getBrandDesc() != null) {
                brandRemarkSome.setText(brandTopicVo.getBrandDesc());
                brandAllRemark.setText(brandTopicVo.getBrandDesc());
            } else {
                brandRemarkSome.setText("");
                brandAllRemark.setText("");
            }

            // Tapping the short view shows the full one and hides itself, and the listener below
            // does the reverse, so each tap swaps which of the two is shown.
            brandRemakSomeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    brandRemarkAllView.setVisibility(View.VISIBLE);
                    brandRemakSomeView.setVisibility(View.GONE);
                }
            });

            brandRemarkAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    brandRemarkAllView.setVisibility(View.GONE);
                    brandRemakSomeView.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    /**
     * Product row. It keeps the bound product in a field, so the click and favourite listeners,
     * created once in the constructor, act on whichever product was bound last.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv, egTitleTv;
        private ImageView imageView;
        private ProductListResponse product;
        private ProductPriceView priceTv;
        private ConstraintLayout stateView;
        private TextView stateTv;
        private FlowLayout flowLayout;
        private ConstraintLayout collectView;
        private TextView marketTv;
        private ImageView collectImageView;
        private TextView tvSpiekType;
        private View vPricePart;

        public NormalViewHolder(View itemView) {
            super(itemView);
            egTitleTv = itemView.findViewById(R.id.bag_eng);
            titleTv = itemView.findViewById(R.id.bag_name);
            imageView = itemView.findViewById(R.id.vertival_product_image);
            priceTv = itemView.findViewById(R.id.bag_price);
            stateView = itemView.findViewById(R.id.product_state);
            stateTv = itemView.findViewById(R.id.product_state_type);
            flowLayout = itemView.findViewById(R.id.bag_tag);
            collectView = itemView.findViewById(R.id.collect_view);
            collectImageView = itemView.findViewById(R.id.product_collect);
            marketTv = itemView.findViewById(R.id.bag_market);
            // Reports the bound product's id to onItemListener, which must be set before any row
            // is tapped.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onItemListener.onClikc(product.getProductId());
                }
            });
            collectView.setOnClickListener(new OnCollectClickListen());
            tvSpiekType = itemView.findViewById(R.id.tv_spike_tag);
            vPricePart = itemView.findViewById(R.id.v_price_part);
        }

        public void setContent(ProductListResponse product) {
            this.product = product;
            LoadImageView.loadImageByUrl(context, imageView, product.getProductCover());
            // Both status views start hidden because holders are reused; the branches below make
            // the tag visible only when a case calls for it.
            stateView.setVisibility(View.GONE);
            tvSpiekType.setVisibility(View.GONE);
            // Tag choice. A deleted product gets a fixed label in state style. Otherwise, a status
            // other than on-shelves and on-buy shows the status name in the same style. Otherwise
            // the activity tag, if non-empty, is shown in the spike style.
            ShopStateEnum state = ShopStateEnum.parse(product.getStatus());
            if(product.isDeleted()){
                tvSpiekType.setVisibility(View.VISIBLE);
                tvSpiekType.setText("已删除");
                tvSpiekType.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                tvSpiekType.setBackground(ContextCompat.getDrawable(context, R.drawable.product_state_bg));
            }else if ( (state != ShopStateEnum.ON_SHELVES) && (product.getStatus() != ShopStateEnum.ON_BUY.type)) {
                String s = state.name;
                // Rent status uses a fixed label instead of its name, and subscribe status keeps
                // the tag hidden even though its text is set.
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
            } else {
                if (product.getActivityTag() != null && !StringUtils.isEmpty(product.getActivityTag())) {
                    tvSpiekType.setVisibility(View.VISIBLE);
                    tvSpiekType.setText(product.getActivityTag());
                    tvSpiekType.setBackground(ContextCompat.getDrawable(context, R.drawable.product_spike_tag_corner));
                    tvSpiekType.setTextColor(ContextCompat.getColor(context, R.color.card_member_tag));
                } else {
                    tvSpiekType.setVisibility(View.GONE);
                }
            }

            // The English line is the brand's English name, a tab and the product name, or the
            // product name alone when the brand or its English name is missing.
            if (product.getBrandInfo() != null && product.getBrandInfo().getBrandEnglishName() != null) {
                egTitleTv.setText(product.getBrandInfo().getBrandEnglishName() + "\t" + product.getProductName());
            } else {
                egTitleTv.setText(product.getProductName());
            }

            if (product.getProductName() != null) {
                titleTv.setText(product.getProductName());
            } else {
                titleTv.setText(product.getProductName());
            }

            // The icon follows the product's like flag, which appendData and the favourite
            // callbacks update.
            collectImageView.setImageResource(product.isLike() ? R.drawable.collected : R.drawable.un_collect);
            setShowPrice();

            // Tags are cleared first because the layout is reused across products, and they are
            // limited to one line.
            flowLayout.removeAllViews();
            flowLayout.setMaxLine(1);
            if (product.getLabelList() != null && product.getLabelList().size() > 0) {
                for (String tag : product.getLabelList()) {
                    MyTagView textView = new MyTagView(context,
                            tag, R.color.btn_end_black, R.drawable.gary_tag_corner);
                    flowLayout.addView(textView);
                }
            }
        }

        /**
         * Picks the main price and the secondary text (mark) by sale type. mark stays empty for
         * types other than buy and rent, which hides the secondary text.
         */
        private void setShowPrice() {
            // A product marked for all sale types is rewritten to rent on the product object
            // itself, so it is shown, and later rebound, as a rental.
            if (product.getSaleType() == ShopChooseEnum.All.type) {
                product.setSaleType(ShopChooseEnum.RENT.type);
            }
            String mark = "";
            marketTv.setTextColor(ContextCompat.getColor(context, R.color.coupon_gary));

            if (product.getSaleType() == ProductSaleTypeEnum.BUY.getValue()) {
                if (!StringUtils.isEmpty(product.getMarketPrice())) {
                    // The market price text has its currency sign removed and is trimmed before
                    // parsing, so "¥ 1200" becomes 1200.0; text that is still not a number makes
                    // Double.valueOf throw NumberFormatException.
                    String market = product.getMarketPrice().replace("¥", "").trim();
                    double m = Double.valueOf(market);
                    mark = PriceUtils.showPrice(m);
                }
                priceTv.setPrice(PriceUtils.changePrice(product.getSalePrice()));
            }
            // For rent, members and non-members both see userCardPriceShow as the main price. They
            // differ in whether the price part view is shown, in the secondary text colour and in
            // which activity daily price is used.
            if (product.getSaleType() == ProductSaleTypeEnum.RENT.getValue()) {
                priceTv.setPriceImgTag(true);
                if (UserUtils.judgmentUserMember()) {
                    vPricePart.setVisibility(View.VISIBLE);
                    //公价
                    marketTv.setTextColor(ContextCompat.getColor(context, R.color.gary_e7));
                    //会员价
                    priceTv.setPrice(PriceUtils.changePrice(product.getUserCardPriceShow()));
                    // An empty activity price means the plain trial price is shown per day;
                    // otherwise the activity daily price is parsed and shown per day.
                    if (StringUtils.isEmpty(product.getActivityPrice())) {
                        mark = PriceUtils.showPrice(product.getTrialPrice(), "/天");
                    } else {
                        mark = PriceUtils.showPrice(Double.valueOf(product.getActivityTrialDailyPrice()), "/天");
                    }
                } else {
                    //非会员
                    if (StringUtils.isEmpty(product.getActivityPrice())) {
                        mark = PriceUtils.showPrice(product.getTrialPrice(), "/天");
                    } else {
                        mark = PriceUtils.showPrice(product.getActivityTrialDailyPriceShow(), "/天");
                    }
                    priceTv.setPrice(PriceUtils.changePrice(product.getUserCardPriceShow()));
                    vPricePart.setVisibility(View.GONE);
                }

            }
            // The secondary text is hidden whenever no mark was produced, for example a buy
            // product with no market price.
            if (StringUtils.isEmpty(mark)) {
                marketTv.setVisibility(View.GONE);
            } else {
                marketTv.setVisibility(View.VISIBLE);
            }
            marketTv.setText(mark);
        }

        /**
         * Favourite toggle. A signed-in user (non-empty presenter user id) removes or adds the
         * like depending on the current flag; anyone else is sent to login with this product id.
         */
        private class OnCollectClickListen implements View.OnClickListener {

            @Override
            public void onClick(View view) {
                if (presenter.getUserId() != null && presenter.getUserId().length() > 0) {
                    // 登录状态
                    UserLikeRequest userLikeRequest = new UserLikeRequest();
                    userLikeRequest.setProductId(product.getProductId());
                    if (product.isLike()) {
                        // The like flag and icon change only after the server answers with a true
                        // flag, so a failed request leaves the row as it was; the subscription is
                        // handed to the presenter.
                        presenter.addSubscription(UserLikeModel.removeUserLikeProduct(presenter.getUserId(), product.getProductId())
                                .subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                                    @Override
                                    public void onSuccess(MsgResponse data) {
                                        if (data.isFlag()) {
                                            product.setLike(false);
                                            collectImageView.setImageResource(R.drawable.un_collect);
                                        }
                                    }
                                })));
                    } else {
                        // The activity is passed only for products whose status parses to on-rent;
                        // other statuses pass null.
                        BrandActivity brandActivity = ShopStateEnum.parse(product.getStatus()) == ShopStateEnum.ON_RENT ? activity : null;
                        presenter.addSubscription(UserLikeModel.addUserLikeProduct(presenter.getUserId(), userLikeRequest, brandActivity)
                                .subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                                    @Override
                                    public void onSuccess(MsgResponse data) {
                                        if (data.isFlag()) {
                                            product.setLike(true);
                                            collectImageView.setImageResource(R.drawable.collected);
                                        }
                                    }
                                })));

                    }
                } else {
                    SelectLike.jumpToLoginPage(activity, product.getProductId());
                }
            }
        }
    }

    /**
     * Receives the product id of a tapped product row.
     */
    public interface OnItemListener {
        void onClikc(String id);
    }

}
