/*
 * Drives a RecyclerView whose first row is either a swipeable pager of the products passed to
 * initData or, when that list is null or empty, an empty-state prompt, followed by plain product
 * rows supplied by appendData. initData must run first to place that first row; each appendData
 * call then replaces whatever product rows follow it. The header row builds one
 * ProductLikeFragment per product inside a ViewPager, removing the previous fragments through the
 * shared fragmentManager, and keeps the selected page in currentItem so a rebind returns to it.
 * Product rows show price, tags and a state label and toggle the like flag through UserLikeModel,
 * posting a LikeEvent when the server agrees. isRecommend, set by showRecomend, decides whether
 * the header and empty rows show their recommendation area.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorvonix.store.R;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.activity.like.ProductLikeFragment;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.enums.ShopStateEnum;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.DisplayUtil;
import com.lorvonix.store.baselib.view.ZoomOutPageTransformer;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.event.LikeEvent;
import com.lorvonix.store.event.LikeShowEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.model.UserLikeModel;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.like.impl.LikePresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.SelectLike;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.utils.UserUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.MyTagView;
import com.lorvonix.store.widget.ProductPriceView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 我的喜欢适配器
 */
public class LikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row view types kept in each MyItemInfo, returned by getItemViewType and switched on in
     * onCreateViewHolder and onBindViewHolder; they only need to differ from each other.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;

    /**
     * needFooter stores the flag given to initData. hasFooter is checked by appendData,
     * removeFooter and appendEmptyView to decide whether the last row must be dropped first, and
     * initData resets it to false.
     */
    private boolean needFooter = false;
    private boolean hasFooter = false;

    /**
     * Shared by every header bind: holds the fragments currently given to the pager so the next
     * initViewPager can remove them from fragmentManager before building new ones.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the last page selected in the header pager, updated by onPageSelected and passed to
     * setCurrentItem on the next bind.
     */
    private int currentItem = 0;

    private FragmentManager fragmentManager;

    /**
     * Backs every row: adapter position i is itemInfos.get(i), so each change to this list is
     * followed by the matching notify call.
     */
    private ArrayList<MyItemInfo> itemInfos;
    private Context context;
    private ProgressDialogView progressDialogView;
    private LikePresenter presenter;

    private ViewPagerAdapter adapter;

    private FragmentActivity activity;
    /**
     * Read only at bind time; showRecomend does not notify, so a change shows on the next bind of
     * the header or empty row.
     */
    private boolean isRecommend = true;

    /**
     * activity and progressDialogView stay null with this constructor; the empty row's go-link
     * checks activity for null and then does nothing.
     */
    public LikeAdapter(Context context, FragmentManager fragmentManager, LikePresenter presenter) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.itemInfos = new ArrayList<>();
        this.presenter = presenter;
    }

    /**
     * activity is used to open the product detail screen, for the login jump, for like requests on
     * ON_RENT products, and is cast to NewMainActivity by the empty row.
     */
    public LikeAdapter(Context context, FragmentManager fragmentManager, LikePresenter presenter, ProgressDialogView progress, FragmentActivity fragmentActivity) {
        this.context = context;
        this.activity = fragmentActivity;
        this.fragmentManager = fragmentManager;
        this.itemInfos = new ArrayList<>();
        this.presenter = presenter;
        this.progressDialogView = progress;
    }

    /**
     * Resets the list to exactly one row. Example: with 4 old rows, positions 0 to 3 are reported
     * removed, then a header (non-empty list) or empty row (null or empty list) is reported
     * inserted at 0.
     */
    public void initData(boolean hasFooter, List<ProductListResponse> likeProductList) {
        this.needFooter = hasFooter;
        this.hasFooter = false;

        int oldCount = itemInfos.size();
        itemInfos.clear();
        // The removal is reported before the new row is added so the count RecyclerView holds
        // matches itemInfos at each notify.
        notifyItemRangeRemoved(0, oldCount);
        if (likeProductList != null && likeProductList.size() > 0) {

            itemInfos.add(new MyItemInfo(TYPE_HEADER, likeProductList));
        } else {
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, likeProductList));
        }
        notifyItemInserted(0);

    }

    /**
     * products must not be null, since its size is read. Example: header plus 3 old product rows
     * and 2 new products gives oldCount 4 and first 1; rows 1 to 3 are removed, and the 2 new rows
     * land at positions 1 and 2, reported as an insert of 2 at 1.
     */
    public void appendData(List<ProductListResponse> products) {

        int oldCount = itemInfos.size();
        if (hasFooter) {
            // The footer, when present, is always the last row, so it is dropped before the
            // product range is worked out.
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount = oldCount - 1;
        }

        // The header or empty row that initData put first stays; the product rows of an earlier
        // call are replaced.
        int first = oldCount > 0 && itemInfos.get(0).type != TYPE_NORMAL ? 1 : 0;
        // Clearing the subList view removes positions first to oldCount-1 from itemInfos in place;
        // with no header row and an empty list both ends are 0 and nothing is removed.
        itemInfos.subList(first, oldCount).clear();
        notifyItemRangeRemoved(first, oldCount - first);

        int size = products.size();
        for (int i = 0; i < size; i++) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, products.get(i)));
        }
        // Every row after first was removed above, so the new rows start right at first.
        notifyItemRangeInserted(first, size);
    }

    /**
     * Only stores the flag; rows already on screen keep their state until they are rebound.
     */
    public void showRecomend(boolean showRecomend) {
        isRecommend = showRecomend;
    }

    /**
     * Does nothing unless hasFooter is set; otherwise removes the last row and clears the flag.
     */
    public void removeFooter() {
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            hasFooter = false;
        }
    }

    /**
     * Adds an empty-state row after the existing rows, first dropping a trailing footer so the new
     * row goes where the footer was.
     */
    public void appendEmptyView() {
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount = oldCount - 1;
        }
        // The cast picks the list constructor of MyItemInfo, since a bare null would match both
        // constructors; this row carries no product list.
        itemInfos.add(new MyItemInfo(TYPE_EMPTY, (List<ProductListResponse>) null));
        notifyItemRangeInserted(oldCount, 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored in MyItemInfo when the row was added decides which holder RecyclerView
        // creates or reuses for this position.
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the header, normal and empty types inflate a layout here; any other viewType leaves
        // holder null.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.layout_like_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.layout_select_product_item, parent, false);
                holder = new NormalViewHolder(view);
                break;
            case TYPE_EMPTY:

                view = inflater.inflate(R.layout.layout_like_empty_header, parent, false);

                holder = new EmptyItemHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The holder's type matches itemInfos.get(i).type, so the header reads likeProductList and
        // a normal row reads product; in each MyItemInfo the other field is null.
        switch (viewHolder.getItemViewType()) {
            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                headerViewHolder.setContent(itemInfos.get(i).likeProductList);
                break;
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.setContent(itemInfos.get(i).product);
                break;
            case TYPE_EMPTY:
                EmptyItemHolder emptyItemHolder = (EmptyItemHolder) viewHolder;
                emptyItemHolder.setContent();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    /**
     * One row of the list: normal rows set product, header and empty rows set likeProductList, and
     * the unused field stays null.
     */
    public class MyItemInfo {
        int type;
        ProductListResponse product;
        List<ProductListResponse> likeProductList;

        public MyItemInfo(int type, ProductListResponse product) {
            this.type = type;
            this.product = product;
        }

        public MyItemInfo(int type, List<ProductListResponse> likeProductList) {
            this.type = type;
            this.likeProductList = likeProductList;
        }
    }

    /**
     * Hosts the pager of product fragments; the pager is rebuilt on every bind, not only when the
     * holder is created.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private ViewPager viewPager;

        private RelativeLayout containerLayout;
        private List<ProductListResponse> productListResponseList;
        private ConstraintLayout vRecomemnd;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView.findViewById(R.id.viewpager_like_header);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.layout_like_header_container);
            vRecomemnd = itemView.findViewById(R.id.v_recomemnd);

            itemView.setOnClickListener(new OnItemClickListener());
        }

        /**
         * Shows or hides the recommendation area according to isRecommend and then rebuilds the
         * pager from the given list.
         */
        public void setContent(List<ProductListResponse> productListResponseList) {
            this.productListResponseList = productListResponseList;

            if (isRecommend) {
                vRecomemnd.setVisibility(View.VISIBLE);
            } else {
                vRecomemnd.setVisibility(View.GONE);
            }

            initViewPager();

        }

        /**
         * Old fragments are removed in one transaction; commitAllowingStateLoss lets it commit
         * even after the activity state is saved, and executePendingTransactions applies the
         * removal at once, before the new adapter adds its fragments.
         */
        private void initViewPager() {
            if (fragmentList.size() > 0) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                for (Fragment f : fragmentList) {
                    ft.remove(f);
                }
                ft.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
            fragmentList.clear();

            if (adapter != null) {
                adapter = null;
            }

            // A fresh ViewPagerAdapter is made on each bind and filled with the new fragment list
            // below.
            adapter = new ViewPagerAdapter(fragmentManager);

            // The pager is sized to 290 by 480 dp, converted to pixels; turning off clipChildren
            // on the pager and its container lets neighbouring pages draw outside the pager's
            // bounds.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 290), DisplayUtil.dip2px(context, 480));
            viewPager.setClipChildren(false);
            containerLayout.setClipChildren(false);
            viewPager.setLayoutParams(params);

            // Each product is serialized to JSON with fastjson and handed to
            // ProductLikeFragment.newInstance. The list is non-empty here because initData only
            // creates header rows from non-empty lists.
            for (int i = 0; i < productListResponseList.size(); i++) {
                fragmentList.add(ProductLikeFragment.newInstance(JSON.toJSONString(productListResponseList.get(i))));
            }
            adapter.setFragments(fragmentList);
            viewPager.setAdapter(adapter);
            viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
            // Keeps up to 3 pages on each side of the current one alive, so nearby cards are not
            // recreated while swiping.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageMargin(0);
            // Returns to the page last selected; ViewPager clamps the index into range if the new
            // list is shorter.
            viewPager.setCurrentItem(currentItem);
            // Touches on the container around the narrower pager are forwarded to it, so swipes
            // that start beside the visible card still turn the page.
            containerLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return viewPager.dispatchTouchEvent(event);
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Reports the selected index on the default EventBus, then stores it so the
                    // next rebind opens on the same page.
                    LikeShowEvent event = new LikeShowEvent();
                    event.setItem(position);
                    EventBus.getDefault().post(event);
                    currentItem = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        private class OnItemClickListener implements View.OnClickListener {

            @Override
            public void onClick(View view) {

            }
        }


    }

    /**
     * One product row; holds the bound product so the row click and the like button act on the
     * current item even after the holder is recycled.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView egTitleTv;
        private TextView titleTv;
        private ProductPriceView priceTv;
        private FlowLayout flowLayout;
        private ConstraintLayout collectView, stateView;
        private ImageView collectImageView;
        private ProductListResponse product;
        private TextView marketTv, stateTv, tvSpiekType;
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
            // NoDoubleClickListener guards against repeated taps; the click records the source as
            // a recommendation and opens the detail screen with the product id under the
            // "productID" extra.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    //设置来源
                    SourceClickUtils.saveSourceClickInfo(context, "Recommend", SourceClickTypeNnum.Recommend.type);
                    //跳转
                    Intent intent = new Intent(context, BagProductDetailsActivity.class);
                    intent.putExtra("productID", product.getProductId());
                    activity.startActivity(intent);
                }
            });
            collectView.setOnClickListener(new OnCollectClickListen());
            tvSpiekType = itemView.findViewById(R.id.tv_spike_tag);

            vPricePart = itemView.findViewById(R.id.v_price_part);
        }

        /**
         * Every view is set on each bind, because recycled holders still show the previous
         * product's tags, icons and labels.
         */
        public void setContent(final ProductListResponse product) {

            this.product = product;
            //加载图片
            LoadImageView.loadImageByUrl(context, imageView, product.getProductCover());

            if (product.getBrandInfo() != null && product.getBrandInfo().getBrandEnglishName() != null) {
                // With a brand English name the top line reads that name, a tab, then the product
                // name; otherwise only the product name.
                egTitleTv.setText(product.getBrandInfo().getBrandEnglishName() + "\t" + product.getProductName());

            } else {
                egTitleTv.setText(product.getProductName());
            }

            if (product.getProductName() != null) {
                titleTv.setText(product.getProductName());
            } else {
                titleTv.setText(product.getProductName());
            }

            setShowPrice();

            /* 流式布局标签组 */
            flowLayout.removeAllViews();
            // Old tags are removed first since the holder is recycled; the layout is limited to
            // one line of tags.
            flowLayout.setMaxLine(1);
            if (product.getLabelList() != null && product.getLabelList().size() > 0) {
                for (String tag : product.getLabelList()) {
                    MyTagView textView = new MyTagView(context, tag, R.color.colorGayOutside, R.drawable.gary_line_tag_corner);
                    flowLayout.addView(textView);
                }
            }

            // The like icon follows product.isLike(), which the like button below flips after a
            // successful request.
            if (product.isLike()) {
                collectImageView.setImageResource(R.drawable.collected);
            } else {
                collectImageView.setImageResource(R.drawable.un_collect);
            }

            // Both labels start hidden and the branches below show tvSpiekType only when they have
            // text for it.
            stateView.setVisibility(View.GONE);

            tvSpiekType.setVisibility(View.GONE);
            // Label order: deleted products always show the deleted tag; on-shelf or ON_BUY
            // products show activityTag if present, otherwise nothing; any other state shows its
            // name, with ON_RENT given its own text and SUBSCRIBE hidden.
            ShopStateEnum state = ShopStateEnum.parse(product.getStatus());
            if (product.isDeleted()) {
                tvSpiekType.setVisibility(View.VISIBLE);
                tvSpiekType.setText("已删除");
                tvSpiekType.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                tvSpiekType.setBackground(ContextCompat.getDrawable(context, R.drawable.product_state_bg));
            } else if (state == ShopStateEnum.ON_SHELVES || product.getStatus() == ShopStateEnum.ON_BUY.type) {
                if (product.getActivityTag() != null && !StringUtils.isEmpty(product.getActivityTag())) {
                    tvSpiekType.setVisibility(View.VISIBLE);
                    tvSpiekType.setText(product.getActivityTag());
                    tvSpiekType.setBackground(ContextCompat.getDrawable(context, R.drawable.product_spike_tag_corner));
                    tvSpiekType.setTextColor(ContextCompat.getColor(context, R.color.card_member_tag));
                } else {
                    tvSpiekType.setVisibility(View.GONE);
                }

            } else {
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
            }

        }

        /**
         * A saleType of All is rewritten to RENT on the product itself, so such products show
         * rental pricing and keep that type afterwards. BUY rows show the sale price and the
         * market price as mark; RENT rows show the card price and a daily trial price as mark.
         */
        private void setShowPrice() {
            if (product.getSaleType() == ShopChooseEnum.All.type) {
                product.setSaleType(ShopChooseEnum.RENT.type);
            }
            // mark stays empty when no branch fills it, for example a BUY product with no market
            // price, and then marketTv is hidden below.
            String mark = "";
            // The colour is reset on every bind because the member branch changes it.
            marketTv.setTextColor(ContextCompat.getColor(context, R.color.coupon_gary));
            if (product.getSaleType() == ProductSaleTypeEnum.BUY.getValue()) {
                priceTv.setPriceImgTag(false);
                vPricePart.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(product.getMarketPrice())) {
                    // The yen sign and spaces are stripped before parsing, so "¥ 1299.00" becomes
                    // 1299.0; Double.valueOf throws NumberFormatException if what remains is not a
                    // number.
                    String market = product.getMarketPrice().replace("¥", "").trim();
                    double m = Double.valueOf(market);
                    mark = PriceUtils.showPrice(m);

                }
                priceTv.setPrice(PriceUtils.changePrice(product.getSalePrice()));
            }

            if (product.getSaleType() == ProductSaleTypeEnum.RENT.getValue()) {
                priceTv.setPriceImgTag(true);//处理租的
                // Members see the price part view and the plain daily trial price, or the activity
                // daily price when activityPrice is set; non-members use the ...Show variant of
                // the activity daily price and the part view is hidden.
                if (UserUtils.judgmentUserMember()) {
                    vPricePart.setVisibility(View.VISIBLE);
                    marketTv.setTextColor(ContextCompat.getColor(context, R.color.gary_e7));
                    priceTv.setPrice(PriceUtils.changePrice(product.getUserCardPriceShow()));
                    if (StringUtils.isEmpty(product.getActivityPrice())) {
                        mark = PriceUtils.showPrice(product.getTrialPrice(), "/天");
                    } else {
                        mark = PriceUtils.showPrice(product.getActivityTrialDailyPrice(), "/天");
                    }
                } else {
                    if (StringUtils.isEmpty(product.getActivityPrice())) {
                        mark = PriceUtils.showPrice(product.getTrialPrice(), "/天");
                    } else {
                        mark = PriceUtils.showPrice(product.getActivityTrialDailyPriceShow(), "/天");
                    }
                    priceTv.setPrice(PriceUtils.changePrice(product.getUserCardPriceShow()));
                    priceTv.setPriceImgTag(true);
                    vPricePart.setVisibility(View.GONE);
                }
            }


            // An empty mark hides the market text; the text is set either way, so a recycled row
            // does not keep old content.
            if (StringUtils.isEmpty(mark)) {
                marketTv.setVisibility(View.GONE);
            } else {
                marketTv.setVisibility(View.VISIBLE);
            }
            marketTv.setText(mark);

        }

        private class OnItemClickListener implements View.OnClickListener {

            @Override
            public void onClick(View view) {

            }
        }

        /**
         * Needs a non-empty user id, otherwise it opens the login page for this product. A liked
         * product is un-liked and any other is liked; only when the response flag is true do the
         * model, the icon and a LikeEvent with refresh set change, and a false flag leaves
         * everything as it was.
         */
        private class OnCollectClickListen implements View.OnClickListener {

            @Override
            public void onClick(View view) {
                if (presenter.getUserId() != null && presenter.getUserId().length() > 0) {
                    UserLikeRequest userLikeRequest = new UserLikeRequest();
                    userLikeRequest.setProductId(product.getProductId());
                    if (product.isLike()) {

                        // The subscription is handed to the presenter through addSubscription
                        // rather than kept by the holder.
                        presenter.addSubscription(
                                UserLikeModel
                                        .removeUserLikeProduct(presenter.getUserId(), product.getProductId())
                                        .subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                                            @Override
                                            public void onSuccess(MsgResponse data) {
                                                if (data.isFlag()) {
                                                    //点击后改变选中的喜欢状态
                                                    product.setLike(false);
                                                    collectImageView.setImageResource(R.drawable.un_collect);
                                                    LikeEvent likeEvent = new LikeEvent();
                                                    likeEvent.setProductId(product.getProductId());
                                                    likeEvent.setLike(false);
                                                    likeEvent.setRefresh(true);
                                                    EventBus.getDefault().post(likeEvent);

                                                }
                                            }
                                        }))
                        );
                    } else {
                        // This local shadows the adapter field: only products whose status parses
                        // to ON_RENT pass the adapter's activity to addUserLikeProduct, others
                        // pass null.
                        FragmentActivity activity = null;
                        if (ShopStateEnum.parse(product.getStatus()) == ShopStateEnum.ON_RENT) {
                            activity = LikeAdapter.this.activity;
                        }
                        presenter.addSubscription(
                                UserLikeModel
                                        .addUserLikeProduct(presenter.getUserId(), userLikeRequest, activity)
                                        .subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                                            @Override
                                            public void onSuccess(MsgResponse data) {
                                                if (data.isFlag()) {
                                                    //点击后改变选中的喜欢状态
                                                    product.setLike(true);
                                                    collectImageView.setImageResource(R.drawable.collected);
                                                    LikeEvent likeEvent = new LikeEvent();
                                                    likeEvent.setProductId(product.getProductId());
                                                    likeEvent.setLike(true);
                                                    likeEvent.setRefresh(true);
                                                    EventBus.getDefault().post(likeEvent);
                                                }
                                            }
                                        }))
                        );


                    }
                } else {
                    // Reached when the presenter has no user id or an empty one.
                    SelectLike.jumpToLoginPage(activity, product.getProductId());
                }
            }


        }

    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);


        }

    }

    /**
     * Shown when initData receives no products, or added by appendEmptyView; its go-link moves the
     * main screen to another tab.
     */
    private class EmptyItemHolder extends RecyclerView.ViewHolder {
        private TextView goTextView;
        private ConstraintLayout imgMore;


        public EmptyItemHolder(View itemView) {
            super(itemView);
            goTextView = itemView.findViewById(R.id.text_like_empty_header_go);
            imgMore = itemView.findViewById(R.id.v_empty_recomemnd);

        }

        /**
         * The click listener is replaced on every bind. The cast requires the activity given to
         * the constructor to be a NewMainActivity whenever it is not null.
         */
        public void setContent() {
            goTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewMainActivity activity = (NewMainActivity) LikeAdapter.this.activity;
                    if (activity != null) {
                        // Both the pager and the tab layout are moved to index 1 so they agree,
                        // then jumpSelectPage is told the jump came from "LIKE".
                        activity.viewPager.setCurrentItem(1);
                        activity.tabLayout.getTabAt(1).select();
                        activity.jumpSelectPage("LIKE");
                    }
                }
            });
            if (isRecommend) {
                imgMore.setVisibility(View.VISIBLE);
            } else {
                imgMore.setVisibility(View.GONE);
            }
        }
    }

}
