/*
 * Lists recommended products beneath a bag's details as cards. Each card shows a cover, status
 * badge, price line, brand, tags, activity tag and a wish-list heart. The host calls initData to
 * empty the list, then appendData with each page of products; only normal product rows are ever
 * added. Each NormalViewHolder remembers the product it was last bound to, and its card and heart
 * listeners act on that product. Tapping the heart with a user id adds or removes the like through
 * the presenter's subscriptions, updates the icon and posts a LikeEvent; without a user id it goes
 * to the login page.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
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
import com.lorvonix.store.baselib.enums.ShopStateEnum;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.event.LikeEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.model.UserLikeModel;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.details.impl.BagDetailsPresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.SelectLike;
import com.lorvonix.store.utils.UserUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.MyTagView;
import com.lorvonix.store.widget.ProductPriceView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class BagDetailsFootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * View type tags stored in each row. appendData only ever adds TYPE_NORMAL, the one type
     * onCreateViewHolder and onBindViewHolder handle.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;

    /**
     * needFooter is stored by initData. hasFooter is reset there and read by appendData to decide
     * whether the last row must be dropped before appending.
     */
    private boolean needFooter = true;
    private boolean hasFooter = false;

    /**
     * Rows in display order, so an adapter position is an index into this list.
     */
    private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

    private ProgressDialogView progressDialogView;
    private BagDetailsPresenter presenter;
    private AppCompatActivity activity;

    public BagDetailsFootAdapter(BagDetailsPresenter presenter, ProgressDialogView progressDialogView, AppCompatActivity activity) {
        this.presenter = presenter;
        this.progressDialogView = progressDialogView;
        this.activity = activity;
    }

    /**
     * Drops every row and reports the removal with the old size. For example, 12 rows gives
     * notifyItemRangeRemoved(0, 12).
     */
    public void initData(boolean needFooter, List<ProductListResponse> likeProductList) {
        this.needFooter = needFooter;
        hasFooter = false;
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);

    }

    /**
     * Appends one page. When hasFooter is set, the last row is removed first so the new products
     * take its place. For example, 11 rows including a footer plus 5 new products: row 10 is
     * removed, then rows 10..14 are inserted. A null list throws on size().
     */
    public void appendData(List<ProductListResponse> likeProductList) {
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount = oldCount - 1;
        }
        int count = likeProductList.size();
        for (int i = 0; i < count; i++) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, likeProductList.get(i)));
        }
        // Notifying only the inserted range keeps the cards already on screen from rebinding.
        notifyItemRangeInserted(oldCount, count);
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type decides which holder onCreateViewHolder builds.
        return itemInfos.get(position).type;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only TYPE_NORMAL inflates a card; any other type leaves holder null.
        switch (viewType) {
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.layout_select_product_item, parent, false);
                holder = new NormalViewHolder(view);
                break;

        }

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The holder's type equals the row's stored type, so the cast to NormalViewHolder matches
        // the row.
        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.setContent(itemInfos.get(i).product);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    /**
     * One row: its type plus either a single product (the form appendData uses) or a whole product
     * list.
     */
    public class MyItemInfo {

        List<ProductListResponse> likeProductList;
        int type;
        ProductListResponse product;

        public MyItemInfo(int type, List<ProductListResponse> likeProductList) {
            this.type = type;
            this.likeProductList = likeProductList;
        }

        public MyItemInfo(int type, ProductListResponse product) {
            this.type = type;
            this.product = product;
        }
    }

    /**
     * The card's views are looked up once in the constructor and refilled on every setContent.
     * Each visible part must therefore be reset on bind, or a recycled card keeps the previous
     * product's state.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private TextView egTitleTv, titleTv, tvSpiekType, marketTv;
        private ImageView imageView, collectImageView;
        private ProductPriceView priceTv;
        private ConstraintLayout stateView, collectView;
        private TextView stateTv;
        private FlowLayout flowLayout;
        /**
         * The last bound product, read by the click listeners at click time so they act on the row
         * now shown.
         */
        private ProductListResponse product;

        public NormalViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            egTitleTv = (TextView) itemView.findViewById(R.id.bag_eng);
            titleTv = (TextView) itemView.findViewById(R.id.bag_name);
            imageView = (ImageView) itemView.findViewById(R.id.vertival_product_image);
            priceTv = (ProductPriceView) itemView.findViewById(R.id.bag_price);
            stateView = (ConstraintLayout) itemView.findViewById(R.id.product_state);
            stateTv = (TextView) itemView.findViewById(R.id.product_state_type);
            flowLayout = (FlowLayout) itemView.findViewById(R.id.bag_tag);
            collectView = (ConstraintLayout) itemView.findViewById(R.id.collect_view);
            collectImageView = (ImageView) itemView.findViewById(R.id.product_collect);
            marketTv = (TextView) itemView.findViewById(R.id.bag_market);

            // Opens the details screen for the bound product's id.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(context, BagProductDetailsActivity.class);
                    intent.putExtra("productID", product.getProductId());
                    context.startActivity(intent);
                }
            });
            // One listener per holder; it reads product and collectImageView when clicked.
            collectView.setOnClickListener(new OnCollectClickListen());

            tvSpiekType = itemView.findViewById(R.id.tv_spike_tag);
        }

        public void setContent(final ProductListResponse product) {


            this.product = product;
            LoadImageView.loadImageByUrl(context, imageView, product.getProductCover(), false);

            // Hidden first so a recycled card does not keep an earlier badge.
            stateView.setVisibility(View.GONE);
            ShopStateEnum state = ShopStateEnum.parse(product.getStatus());

            // Deleted takes priority and shows "已删除" whatever the status. Otherwise any status
            // other than ON_SHELVES shows that state's name.
            if (product.isDeleted()) {
                stateView.setVisibility(View.VISIBLE);
                stateTv.setText("已删除");
            } else {
                if (state != ShopStateEnum.ON_SHELVES) {
                    stateView.setVisibility(View.VISIBLE);
                    stateTv.setText(state.name);
                }
            }


            setShowPrice();

            // Tags are rebuilt from scratch on each bind and limited to one line.
            flowLayout.removeAllViews();
            flowLayout.setMaxLine(1);
            if (product.getLabelList() != null && product.getLabelList().size() > 0) {
                for (String tag : product.getLabelList()) {
                    MyTagView textView = new MyTagView(context, tag, R.color.color_theme, R.drawable.gary_tag_corner);
                    flowLayout.addView(textView);
                }
            }

            // getBrandInfo() must be non-null here. Empty text is set when there is no English
            // name, so a recycled card is cleared.
            if (product.getBrandInfo().getBrandEnglishName() != null) {
                egTitleTv.setText(product.getBrandInfo().getBrandEnglishName());
            } else {
                egTitleTv.setText("");
            }

            if (product.getProductName() != null) {
                titleTv.setText(product.getProductName());
            } else {
                titleTv.setText(product.getProductName());
            }
            // Apache isEmpty also covers null, so the badge shows only for a non-empty tag.
            if (product.getActivityTag() == null || StringUtils.isEmpty(product.getActivityTag())) {
                tvSpiekType.setVisibility(View.GONE);
            } else {
                tvSpiekType.setVisibility(View.VISIBLE);
                tvSpiekType.setText(product.getActivityTag());
            }

            // The heart mirrors product.isLike(), which the heart click handler flips after a
            // successful request.
            if (product.isLike()) {
                collectImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.collected));
            } else {
                collectImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.un_collect));
            }

            flowLayout.removeAllViews();
            flowLayout.setMaxLine(1);
            if (product.getLabelList() != null && product.getLabelList().size() > 0) {
                for (String tag : product.getLabelList()) {
                    MyTagView textView = new MyTagView(context, tag, R.color.btn_end_black, R.drawable.gary_tag_corner);
                    flowLayout.addView(textView);
                }
            }
        }

        /**
         * Chooses the main price and a secondary price line from the sale type. BUY: the main
         * price is the sale price and the secondary line is the market price with ¥ and spaces
         * removed. RENT for a member: the card price is main and the trial price is secondary.
         * RENT for a non-member: with an activity price, that price is main and the trial price is
         * secondary; otherwise the trial price is main with no secondary line.
         */
        private void setShowPrice() {
            String mark = "";
            // The colour is reset on each bind so recycled cards start from the same style.
            marketTv.setTextColor(ContextCompat.getColor(context, R.color.coupon_gary));
            if (product.getSaleType() == ProductSaleTypeEnum.BUY.getValue()) {
                if (!StringUtils.isEmpty(product.getMarketPrice())) {
                    // For example, "¥ 1200" becomes "1200" and then 1200.0. Text that is still not
                    // numeric makes Double.valueOf throw NumberFormatException.
                    String market = product.getMarketPrice().replace("\u00A5", "").trim();
                    double m = Double.valueOf(market);
                    mark = PriceUtils.showPrice(m);
                }
                priceTv.setPrice("¥", PriceUtils.changePrice(product.getSalePrice()), "/天");
            }
            if (product.getSaleType() == ProductSaleTypeEnum.RENT.getValue()) {
                if (UserUtils.judgmentUserMember()) {
                    priceTv.setPrice("¥", PriceUtils.showPrice(product.getUserCardPriceShow()), "/天");
                    mark = PriceUtils.showPrice(product.getTrialPrice());

                } else {
                    if (StringUtils.isEmpty(product.getActivityPrice())) {
                        priceTv.setPrice("¥", PriceUtils.changePrice(product.getTrialPrice()), "/天");
                    } else {
                        priceTv.setPrice("¥", PriceUtils.showPrice(product.getActivityPrice()), "/天");
                        mark = PriceUtils.showPrice(product.getTrialPrice());
                    }
                }
            }
            // The line is hidden when there is no secondary price, for example for a non-member
            // with no activity price.
            if (StringUtils.isEmpty(mark)) {
                marketTv.setVisibility(View.GONE);
            } else {
                marketTv.setVisibility(View.VISIBLE);
            }
            marketTv.setText(mark);
        }

        private class OnCollectClickListen implements View.OnClickListener {

            @Override
            public void onClick(View view) {
                // The dialog is shown before the user check. The no-user branch dismisses it
                // directly; the request branches hand progressDialogView to WrapSubscriber
                // together with the success action.
                progressDialogView.showDialog();
                if (presenter.getUserId() != null && presenter.getUserId().length() > 0) {
                    UserLikeRequest userLikeRequest = new UserLikeRequest();
                    userLikeRequest.setProductId(product.getProductId());
                    // The current like state picks the call: a liked product is removed, anything
                    // else is added.
                    if (product.isLike()) {
                        presenter.addSubscription(UserLikeModel.removeUserLikeProduct(presenter.getUserId(), product.getProductId()).subscribe(
                                new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                                    @Override
                                    public void onSuccess(MsgResponse data) {
                                        // Local state and the icon change only when the response
                                        // flag is set. The LikeEvent, with refresh set, lets other
                                        // subscribers update the same product.
                                        if (data.isFlag()) {
                                            product.setLike(false);
                                            collectImageView.setImageResource(R.drawable.un_collect);
                                            LikeEvent likeEvent = new LikeEvent();
                                            likeEvent.setProductId(product.getProductId());
                                            likeEvent.setLike(false);
                                            likeEvent.setRefresh(true);
                                            EventBus.getDefault().post(likeEvent);

                                        }
                                    }
                                }, progressDialogView)));
                    } else {
                        // The activity is passed to addUserLikeProduct only when the status parses
                        // to ON_RENT; otherwise null is passed.
                        AppCompatActivity activityNo = null;
                        if (ShopStateEnum.parse(product.getStatus()) == ShopStateEnum.ON_RENT) {
                            activityNo = activity;

                        }
                        presenter.addSubscription(UserLikeModel.addUserLikeProduct(presenter.getUserId(), userLikeRequest, activityNo).subscribe(
                                new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                                    @Override
                                    public void onSuccess(MsgResponse data) {
                                        if (data.isFlag()) {
                                            ToastUtil.toast("已加入心愿单");
                                            product.setLike(true);
                                            collectImageView.setImageResource(R.drawable.collected);
                                            LikeEvent likeEvent = new LikeEvent();
                                            likeEvent.setProductId(product.getProductId());
                                            likeEvent.setLike(true);
                                            likeEvent.setRefresh(true);
                                            EventBus.getDefault().post(likeEvent);

                                        }
                                    }
                                }, progressDialogView)));
                    }
                } else {
                    // Without a user id, the dialog is closed and the login page is opened with
                    // this product's id.
                    progressDialogView.dismissDialog();
                    SelectLike.jumpToLoginPage(activity, product.getProductId());
                }
            }
        }
    }

    private class EmptyItemHolder extends RecyclerView.ViewHolder {
        public EmptyItemHolder(View itemView) {
            super(itemView);
        }

        public void setContent() {

        }

    }
}
