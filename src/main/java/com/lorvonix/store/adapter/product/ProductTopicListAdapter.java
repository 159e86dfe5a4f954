/*
 * Feeds a RecyclerView for a topic product list: an optional header row with a cover image and
 * title, then product rows, then a trailing footer or empty row. Callers run initData first to
 * reset the rows and store the header data, presenter, dialog and activity. After that, appendData
 * runs once per page: it strips any footer, adds product rows and adds a footer again while
 * needFooter is set. appendEmptyView and removeFooter change only the tail. The minfos list drives
 * getItemViewType, onCreateViewHolder and onBindViewHolder. Product rows open a details screen on
 * click and switch their like state through the presenter's user id and UserLikeModel, posting a
 * HomeProductListLikeEvent on success.
 */
package com.lorvonix.store.adapter.product;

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

/**
 * 功能：专题列表页适配器
 */

public class ProductTopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Row type codes stored in MyItemInfo.type and switched on when creating and binding holders;
     * footer and empty rows fall to the default branch and get a blank view.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;

    /**
     * 头部所需数据
     **/
    private ImageResponse picUrl;
    /**
     * Header title; the header shows empty text when this is null or empty.
     */
    private String title;

    /**
     * 用户喜欢商品presenter
     **/
    private HomeProductListPresent presenter;

    /**
     * The dialog is shown when a like request starts and is handed to WrapSubscriber with the
     * success action; the activity is used for the login jump and is passed to addUserLikeProduct
     * only for products in the trialing status.
     */
    private ProgressDialogView progressDialogView;
    private Activity activity;

    /**
     * 列表项数据
     **/
    public class MyItemInfo {
        /**
         * One of the TYPE_ constants; topicContentFactory is set only for TYPE_NORMAL rows and is
         * null for header, footer and empty rows.
         */
        int type;
        ProductListResponse topicContentFactory;

        public MyItemInfo(int type, ProductListResponse topicContentFactory) {
            this.type = type;
            this.topicContentFactory = topicContentFactory;
        }
    }

    /**
     * Ordered rows: a header can only be first, and a footer or empty row is added only at the
     * end.
     */
    private ArrayList<MyItemInfo> minfos;
    private Context context;
    /**
     * 是否需要加载底部
     **/
    private boolean needFooter = false;
    /**
     * 是否已经加载底部
     **/
    private boolean hasFooter = false;

    public ProductTopicListAdapter(Context context) {
        this.context = context;
        minfos = new ArrayList<>();

    }

    /**
     * Must run before appendData, since binding reads picUrl, title, presenter, progressDialogView
     * and activity from the fields set here.
     */
    public void initData(boolean needFooter, ImageResponse picUrl, String title, HomeProductListPresent presenter, ProgressDialogView progressDialogView, Activity activity, int userType) {
        this.needFooter = needFooter;
        // The rows are about to be cleared, so any footer is gone and the flag must match.
        hasFooter = false;
        this.picUrl = picUrl;
        this.title = title;
        this.presenter = presenter;
        // The old size is read before clearing so the removal notice covers every old row, e.g. 12
        // rows gives notifyItemRangeRemoved(0, 12).
        int begin = minfos.size();
        this.progressDialogView = progressDialogView;
        this.activity = activity;
        // All rows are cleared on each init. The header row is added again only when a cover image
        // URL is present, and it is announced with an insert notification here.
        minfos.clear();
        notifyItemRangeRemoved(0, begin);
        if (picUrl != null && !StringUtils.isEmpty(picUrl.getImageURL())) {
            minfos.add(new MyItemInfo(TYPE_HEADER, null));
            notifyItemInserted(0);
        }
    }

    /**
     * Appends one page of products; when flag is true and id is non-empty, the product with that
     * id is marked liked before it is added.
     */
    public void appendData(List<ProductListResponse> data, boolean flag, String id) {
        int begin = minfos.size();
        // 如果有底，先去掉
        if (hasFooter) {
            // The footer is always the last row, so it sits at begin - 1; begin then drops by one
            // so new rows start where the footer was. Example: header, 10 products and footer make
            // 12 rows; the footer at 11 is removed, 10 new rows take 11 to 20, and the new footer
            // lands at 21.
            minfos.remove(begin - 1);
            notifyItemRemoved(begin - 1);
            begin--;
        }
        int len = data.size();
        for (int i = 0; i < len; i++) {
            // A false flag never clears a like; only a matching product id is set to liked, and
            // the caller's list objects are changed in place.
            if (!StringUtils.isEmpty(id) && flag) {
                if (data.get(i).getProductId().equals(id)) {
                    data.get(i).setLike(flag);
                }
            }
            MyItemInfo myItemInfo = new MyItemInfo(TYPE_NORMAL, data.get(i));
            minfos.add(myItemInfo);
        }

        // With an empty page len is 0 and the insert notice covers no rows.
        notifyItemRangeInserted(begin, len);

        // 底部的加载更多
        if (needFooter) {
            MyItemInfo info = new MyItemInfo(TYPE_FOOTER, null);
            minfos.add(info);
            notifyItemInserted(minfos.size() - 1);
            hasFooter = true;
        }

    }

    public void removeFooter() {
        // This always drops the last row and assumes the list is non-empty. It clears hasFooter.
        int begin = minfos.size();
        minfos.remove(begin - 1);
        notifyItemRemoved(begin - 1);
        hasFooter = false;
    }

    /**
     * Puts an empty-state row at the end, taking the footer's place if one is present.
     */
    public void appendEmptyView() {
        int begin = minfos.size();
        // 如果有底，先去掉
        if (hasFooter) {
            minfos.remove(begin - 1);
            notifyItemRemoved(begin - 1);
            begin--;
        }
        MyItemInfo info = new MyItemInfo(TYPE_EMPTY, null);
        minfos.add(info);
        notifyItemRangeInserted(begin, 1);
    }


    @Override
    public int getItemViewType(int position) {
        // The row type decides which holder is created and bound. Header and normal are the only
        // types with content; other types get an empty view.
        return minfos.get(position).type;
    }

    /**
     * Header and product rows inflate their layouts; every other type gets an anonymous holder
     * around a bare View, so footer and empty rows draw nothing.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_HEADER:
                v = layoutInflater.inflate(R.layout.layout_product_topic_list_head, parent, false);
                holder = new HeaderViewHolder(v);
                break;
            case TYPE_NORMAL:
                v = layoutInflater.inflate(R.layout.layout_select_product_item, parent, false);
                holder = new NormalViewHolder(v);
                break;
            default:
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }

        return holder;
    }


    /**
     * Only header and product rows are filled; a product row is bound to the ProductListResponse
     * stored in its MyItemInfo.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                viewHolder.setContent();
                break;
            case TYPE_NORMAL:
                NormalViewHolder normalHolder = (NormalViewHolder) holder;
                normalHolder.setContent(minfos.get(position).topicContentFactory);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return minfos.size();
    }

    /**
     * Reads the adapter's picUrl and title when bound, so it always shows the values from the
     * latest initData.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        private TextView titleTv;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.product_head_image);
            titleTv = itemView.findViewById(R.id.title);
        }

        public void setContent() {
            // picUrl is non-null here because initData adds a header row only when picUrl has an
            // image URL, and each initData clears the rows first.
            LoadImageView.loadImageByUrl(context, imageView, picUrl.getImageURL());
            if (!StringUtils.isEmpty(title)) {
                titleTv.setText(title);
            } else {
                titleTv.setText("");
            }
        }
    }


    /**
     * Keeps the bound product in topicContentFactory; the click listeners set once in the
     * constructor read that field at click time, so a recycled holder acts on the product it shows
     * now.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        /**
         * 品牌英文名与标题
         */
        private TextView egTitleTv;
        /**
         * 标题
         */
        private TextView titleTv;
        /**
         * 图片
         */
        private ImageView imageView;
        /**
         * 左下价格栏
         */
        private ProductPriceView priceTv;
        /**
         * 异常状态背景栏
         */
        private ConstraintLayout stateView;
        /**
         * 异常状态文字
         */
        private TextView stateTv;
        /**
         * 标签导航栏
         */
        private FlowLayout flowLayout;

        /**
         * 收藏
         */
        private ConstraintLayout collectView;

        private ImageView collectImageView;

        /**
         * 市场价
         */
        private TextView marketTv;
        private TextView tvTag;
        private ProductListResponse topicContentFactory;
        private View vPricePart;

        public NormalViewHolder(View view) {
            super(view);
            egTitleTv = view.findViewById(R.id.bag_eng);
            titleTv = view.findViewById(R.id.bag_name);
            imageView = view.findViewById(R.id.vertival_product_image);
            priceTv = view.findViewById(R.id.bag_price);

            stateView = view.findViewById(R.id.product_state);
            stateTv = view.findViewById(R.id.product_state_type);

            flowLayout = view.findViewById(R.id.bag_tag);

            collectView = view.findViewById(R.id.collect_view);
            collectImageView = view.findViewById(R.id.product_collect);
            collectView.setOnClickListener(new OnCollectClickListener());

            marketTv = view.findViewById(R.id.bag_market);
            tvTag = view.findViewById(R.id.tv_spike_tag);
            vPricePart = view.findViewById(R.id.v_price_part);
            // NoDoubleClickListener calls onMultiClick; the details screen gets the product id
            // under the key "productID".
            view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent detailIntent = new Intent(context, BagProductDetailsActivity.class);
                    detailIntent.putExtra("productID", topicContentFactory.getProductId());
                    context.startActivity(detailIntent);
                }
            });
        }

        //填充数据
        public void setContent(ProductListResponse topicContentFactory) {
            this.topicContentFactory = topicContentFactory;
            if (topicContentFactory.getBrandInfo() != null && topicContentFactory.getBrandInfo().getBrandEnglishName() != null) {
                // Brand English name, a tab, then the product name; without brand info or an
                // English name, only the product name is shown.
                egTitleTv.setText(topicContentFactory.getBrandInfo().getBrandEnglishName() + "\t" + topicContentFactory.getProductName());
            } else {
                egTitleTv.setText(topicContentFactory.getProductName());
            }
            if (!com.ta.utdid2.android.utils.StringUtils.isEmpty(topicContentFactory.getProductName())) {
                titleTv.setText(topicContentFactory.getProductName());
            } else {
                titleTv.setText("");
            }

            // Holders are recycled, so the state views are hidden before the branches decide what
            // to show.
            stateView.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);

            ShopStateEnum shopStateEnum = ShopStateEnum.parse(topicContentFactory.getStatus());

            // A deleted product shows the deleted label whatever its status. An on-shelves or
            // on-buy product shows its activity tag only if one is set. Any other status shows the
            // status name, with ON_RENT replaced by fixed text; SUBSCRIBE still sets the text but
            // keeps the tag hidden.
            if (topicContentFactory.isDeleted()) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("已删除");
                tvTag.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.product_state_bg));
            } else if (shopStateEnum == ShopStateEnum.ON_SHELVES || topicContentFactory.getStatus() == ShopStateEnum.ON_BUY.type) {
                if (topicContentFactory.getActivityTag() != null && !com.ta.utdid2.android.utils.StringUtils.isEmpty(topicContentFactory.getActivityTag())) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setText(topicContentFactory.getActivityTag());
                    tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.product_spike_tag_corner));
                    tvTag.setTextColor(ContextCompat.getColor(context, R.color.card_member_tag));
                } else {
                    tvTag.setVisibility(View.GONE);
                }
            } else {
                String stateStr = shopStateEnum.name;
                if (shopStateEnum == ShopStateEnum.ON_RENT) {
                    stateStr = "可预约";
                }
                if (shopStateEnum == ShopStateEnum.SUBSCRIBE) {
                    tvTag.setVisibility(View.GONE);
                } else {
                    tvTag.setVisibility(View.VISIBLE);
                }
                tvTag.setText(stateStr);
                tvTag.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.product_state_bg));
            }
            collectImageView.setImageResource(R.drawable.un_collect);
            // The collect icon follows the model's like flag, which the collect listener updates
            // after a successful request.
            if (topicContentFactory.isLike()) {
                collectImageView.setImageResource(R.drawable.collected);
            } else {
                collectImageView.setImageResource(R.drawable.un_collect);
            }
            // An empty cover URL falls back to the bundled default image instead of a Glide load.
            if (!StringUtils.isEmpty(topicContentFactory.getProductCover())) {
                Glide.with(context).load(topicContentFactory.getProductCover()).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.bag_default);
            }
            setShowPrice();

            // Old tags are removed on every bind so recycled rows do not pile up labels, and the
            // flow is limited to one line.
            flowLayout.removeAllViews();
            flowLayout.setMaxLine(1);

            // 进行布局填充
            if (topicContentFactory.getLabelList() != null && topicContentFactory.getLabelList().size() > 0) {
                for (String s : topicContentFactory.getLabelList()) {
                    MyTagView tagView = new MyTagView(context, s, R.color.btn_end_black, R.drawable.gary_tag_corner);
                    flowLayout.addView(tagView);
                }

            }
        }

        /**
         * Fills the sale price and the secondary text in mark. Sale type All is rewritten on the
         * model itself to RENT, so such products are shown, and stay, as rentals.
         */
        private void setShowPrice() {
            if (topicContentFactory.getSaleType() == ShopChooseEnum.All.type) {
                topicContentFactory.setSaleType(ShopChooseEnum.RENT.type);
            }
            String mark = "";
            marketTv.setTextColor(ContextCompat.getColor(context, R.color.coupon_gary));
            if (topicContentFactory.getSaleType() == ProductSaleTypeEnum.BUY.getValue()) {
                priceTv.setPriceImgTag(false);
                vPricePart.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(topicContentFactory.getMarketPrice())) {
                    // The currency sign and spaces are stripped before parsing, e.g. "¥ 1299"
                    // becomes "1299" and then 1299.0; Double.valueOf throws NumberFormatException
                    // if what remains is not a number.
                    String marketPrice = topicContentFactory.getMarketPrice().replace("¥", "").trim();
                    double number = Double.valueOf(marketPrice);
                    mark = PriceUtils.showPrice(number);
                }
                priceTv.setPrice(PriceUtils.changePrice(topicContentFactory.getSalePrice()));
            }

            // Rentals show the card price. Members also see the price part and a lighter market
            // text colour. For both, mark is the daily trial price, or the daily activity price
            // when an activity price is set, followed by "/天".
            if (topicContentFactory.getSaleType() == ProductSaleTypeEnum.RENT.getValue()) {
                priceTv.setPriceImgTag(true);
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
            // mark stays empty when the sale type is neither BUY nor RENT, or for BUY without a
            // market price, and then the secondary text is hidden.
            if (com.ta.utdid2.android.utils.StringUtils.isEmpty(mark)) {
                marketTv.setVisibility(View.GONE);
            } else {
                marketTv.setVisibility(View.VISIBLE);
            }
            marketTv.setText(mark);
        }


        private class OnItemClickListener implements View.OnClickListener {
            private OnItemClickListener() {

            }

            @Override
            public void onClick(View view) {
            }
        }

        /**
         * Without a user id on the presenter it opens the login page with the product id.
         * Otherwise it shows the dialog and removes the like if the product is liked, or adds it
         * if not. Only a success response with flag true updates the model and icon and posts the
         * event with refresh set; a false flag leaves everything as it was.
         */
        private class OnCollectClickListener implements View.OnClickListener {
            private OnCollectClickListener() {

            }

            @Override
            public void onClick(View view) {

                if (presenter.getUserId() != null && presenter.getUserId().length() > 0) {
                    progressDialogView.showDialog();
                    UserLikeRequest userLikeRequest = new UserLikeRequest();
                    // The request object is used only by the add path; the remove path passes the
                    // product id directly.
                    userLikeRequest.setProductId(topicContentFactory.getProductId());
                    //已经收藏
                    if (topicContentFactory.isLike()) {
                        presenter.addSubscription(UserLikeModel
                                .removeUserLikeProduct(presenter.getUserId(), topicContentFactory.getProductId())
                                .subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                                    @Override
                                    public void onSuccess(MsgResponse data) {
                                        if (data.isFlag()) {
                                            topicContentFactory.setLike(false);
                                            collectImageView.setImageResource(R.drawable.un_collect);
                                            HomeProductListLikeEvent event = new HomeProductListLikeEvent();
                                            event.setProductId(topicContentFactory.getProductId());
                                            event.setLike(false);
                                            event.setRefresh(true);
                                            EventBus.getDefault().post(event);
                                        }
                                    }
                                }, progressDialogView)));
                    } else {
                        //商品处于试穿状态时才传入activity
                        Activity act = null;
                        // The product status is compared with the trialing order status value; for
                        // any other status the add call gets a null activity.
                        if (topicContentFactory.getStatus() == OrderStatusEnum.TRIALING.getValue()) {
                            act = activity;
                        }
                        presenter.addSubscription(UserLikeModel
                                .addUserLikeProduct(presenter.getUserId(), userLikeRequest, act)
                                .subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                                    @Override
                                    public void onSuccess(MsgResponse data) {
                                        if (data.isFlag()) {
                                            topicContentFactory.setLike(true);
                                            collectImageView.setImageResource(R.drawable.collected);
                                            HomeProductListLikeEvent event = new HomeProductListLikeEvent();
                                            event.setProductId(topicContentFactory.getProductId());
                                            event.setLike(true);
                                            event.setRefresh(true);
                                            EventBus.getDefault().post(event);

                                        }
                                    }
                                }, progressDialogView)));

                    }
                } else {
                    // The product id is passed with the login jump.
                    SelectLike.jumpToLoginPage(activity, topicContentFactory.getProductId());
                }
            }
        }
    }

}
