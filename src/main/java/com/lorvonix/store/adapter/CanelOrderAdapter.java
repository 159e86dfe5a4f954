/*
 * Shows a cancel-order header followed by at most six product cards in a RecyclerView, with
 * itemInfos as the one list of typed rows. The constructor seeds the header, appendData adds
 * product rows, and getItemCount caps what is shown at seven rows, so any extra rows are stored
 * but never bound. NormalViewHolder fills each card from its product and keeps that product in a
 * field for its click handlers. Card taps go to the OnClickItemListener set by the caller. Taps on
 * the collect button add or remove the like through UserLikeModel under the presenter's
 * subscriptions, then update the icon and post a LikeEvent on EventBus.
 */
package com.lorvonix.store.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.enums.ShopStateEnum;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.event.LikeEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.model.UserLikeModel;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.like.impl.LikePresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.SelectLike;
import com.lorvonix.store.widget.MyTagView;
import com.bumptech.glide.Glide;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CanelOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnClickItemListener onClickItemListener;
    /**
     * View-type keys for rows; the four values differ, so each selects its own branch in the
     * switches below. Rows in itemInfos are only ever created with the header and normal types.
     */
    private final int TYPE_HEADER = 0x1 << 12;//4096

    private final int TYPE_NORMAL = 0x1 << 13;//8192

    private final int TYPE_FOOTER = 0x3 << 12;//12288

    private final int TYPE_EMPTY = 0x1 << 14;//16384

    private boolean needFooter = false;

    /**
     * Backing rows in display order: the constructor puts the header at index 0 and appendData
     * adds products after it.
     */
    private ArrayList<MyItemInfo> itemInfos;

    private ProgressDialogView progressDialogView;

    private Activity activity;
    private LikePresenter presenter;

    /**
     * Starts with only the header row, so getItemCount is 1 before any data arrives. The activity
     * is used for the login jump and the like request, the context for images, texts and tag
     * views.
     */
    public CanelOrderAdapter(Context context,Activity activity, ProgressDialogView progressDialogView, LikePresenter presenter) {
        this.context = context;
        itemInfos = new ArrayList<>();
        itemInfos.add(new MyItemInfo(TYPE_HEADER, null));
        this.presenter = presenter;
        this.progressDialogView = progressDialogView;
        this.activity=activity;
    }

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Adds at most the first six products of the given list as normal rows after the existing
     * ones. Example: a fresh adapter and a list of ten gives rows 1 to 6 and an insert notice for
     * positions 1 to 6.
     */
    public void appendData(List<ProductListResponse> products) {
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount = oldCount - 1;
        }
        int size = products.size();
        if (size > 6) {
            size = 6;

        }
        for (int i = 0; i < size; i++) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, products.get(i)));
        }
        // Only the rows that getItemCount shows (the header and six products) are reported, so a
        // later call past the seventh row reports none.
        notifyItemRangeInserted(oldCount, Math.min(size, getItemCount() - oldCount));
    }
    private boolean hasFooter = false;

    /**
     * Drops whatever row is last in itemInfos and reports its removal; with only the header
     * present, the header itself is removed.
     */
    public void removeFooter() {
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
    }


    public void appendEmptyView() {
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount = oldCount - 1;
        }
        notifyItemRangeInserted(oldCount, 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type stored on the row; positions come from getItemCount, which never exceeds
        // itemInfos.size(), so the index stays in range.
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header rows get the cancel-order header layout and product rows the bag item layout;
        // since itemInfos holds only these two types, the other cases are not reached.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = mInflater.inflate(R.layout.layout_canel_order_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case TYPE_FOOTER:
                break;
            case TYPE_NORMAL:
                view = mInflater.inflate(R.layout.layout_bag_item, parent, false);
                holder = new NormalViewHolder(view);
                break;
            case TYPE_EMPTY:
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Positions map straight onto itemInfos because the header sits at index 0 both there and
        // on screen; the header needs no data.
        switch (viewHolder.getItemViewType()) {
            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                break;
            case TYPE_FOOTER:
                break;
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.setContent(itemInfos.get(position).response);
                break;
            case TYPE_EMPTY:
                break;
            default:
                break;
        }

    }

    /**
     * Caps what RecyclerView sees even when repeated appendData calls have stored more, so entries
     * past index 6 are kept but never bound; e.g. 10 stored rows still show 7.
     */
    @Override
    public int getItemCount() {
        //6商品+1头部
        return itemInfos.size() <= 7 ? itemInfos.size() : 7;
    }

    /**
     * Pairs a view type with its product; the header row carries a null product.
     */
    public class MyItemInfo {
        int type;
        ProductListResponse response;

        public MyItemInfo(int type, ProductListResponse response) {
            this.type = type;
            this.response = response;
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(final View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds one product card. Views are looked up once, and the collect listener set in the
     * constructor reads the product field, so it acts on the product most recently bound by
     * setContent.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout itemShow;
        private ImageView imageView;
        private TextView nameTextView, priceTextView;
        private TextView nameTv, marketTv;
        private FlowLayout flowLayout;
        private TextView priceTypeTextView;
        private ProductListResponse product;
        private ImageView collectImageView;
        private RelativeLayout collectLayout;
        private RelativeLayout stateView;
        private TextView shopStateTv;

        public NormalViewHolder(final View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_bag_item);
            nameTextView = itemView.findViewById(R.id.text_bag_item_name);
            collectImageView = itemView.findViewById(R.id.image_bag_item_collect);
            collectLayout = itemView.findViewById(R.id.layout_bag_item_collect);
            priceTextView = itemView.findViewById(R.id.text_bag_item_price);
            priceTypeTextView = itemView.findViewById(R.id.text_bag_item_price_type);
            stateView = itemView.findViewById(R.id.product_state);
            shopStateTv = itemView.findViewById(R.id.shop_state);
            nameTv = itemView.findViewById(R.id.name);
            flowLayout = itemView.findViewById(R.id.bag_tag);
            marketTv = itemView.findViewById(R.id.bag_market);
            itemShow = (ConstraintLayout) itemView.findViewById(R.id.bag_item);
            collectLayout.setOnClickListener(new OnCollectClickListener());
        }

        /**
         * Rebinds every view from the product and sets each one on both branches, because a
         * recycled holder still shows the previous product. getBrandInfo() is read without a null
         * check, so it must be present.
         */
        public void setContent(ProductListResponse product) {
            this.product = product;
            if (product.getProductCover() != null) {
                // Glide shows the bag placeholder while loading; with no cover URL the launcher
                // icon is used instead.
                Glide.with(context).load(product.getProductCover())
                        .placeholder(R.drawable.bag_default)
                        .into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.ic_launcher);
            }
            // A new listener is set on each bind so it captures this product's id; the
            // OnClickItemListener must be set before a card is tapped, since it is called without
            // a null check.
            itemShow.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onClickItemListener.clickiItem(product.getProductId());
                }
            });
            if (product.getBrandInfo().getBrandEnglishName() != null) {
                nameTextView.setText(product.getBrandInfo().getBrandEnglishName());
            } else {
                nameTextView.setText("");
            }
            if (product.getProductName() != null) {
                nameTv.setText(product.getProductName());
            } else {
                nameTv.setText(product.getProductName());
            }
            // The market price goes through PriceUtils.showPrice with a second argument of 0 only
            // when it is non-empty; otherwise the text is cleared.
            if (!StringUtils.isEmpty(product.getMarketPrice())) {
                marketTv.setText(PriceUtils.showPrice(product.getMarketPrice(), 0));
            } else {
                marketTv.setText("");
            }

            // The tag layout is cleared first so tags from a recycled product don't pile up, and
            // it is held to one line; each label becomes a theme-colored tag view.
            flowLayout.removeAllViews();
            flowLayout.setMaxLine(1);
            if (product.getLabelList() != null && product.getLabelList().size() > 0) {
                for (String tag : product.getLabelList()) {
                    MyTagView textView = new MyTagView(context, tag, R.color.color_theme, R.drawable.gary_tag_corner);
                    flowLayout.addView(textView);
                }
            }


            if (product.isLike()) {
                collectImageView.setImageResource(R.drawable.collected);
            } else {
                collectImageView.setImageResource(R.drawable.un_collect);
            }

            // Rent items show the trial price text unformatted with the rent label; buy items show
            // the sale price formatted by PriceUtils.showPrice with the buy label.
            if (product.getSaleType() == ProductSaleTypeEnum.RENT.getValue()) {
                priceTextView.setText(product.getTrialPrice());
                priceTypeTextView.setText(context.getText(R.string.rent_price));
            } else if (product.getSaleType() == ProductSaleTypeEnum.BUY.getValue()) {
                priceTextView.setText(PriceUtils.showPrice(product.getSalePrice()));
                priceTypeTextView.setText(context.getText(R.string.buy_price));
            } else {
                //其他销售类型：有试穿价显示试穿价，否则显示销售价
                if (product.getTrialPrice() != null && product.getTrialPrice().length() > 0) {
                    priceTextView.setText(product.getTrialPrice());
                    priceTypeTextView.setText(context.getText(R.string.rent_price));
                } else {

                    priceTextView.setText(PriceUtils.showPrice(product.getSalePrice()));
                    priceTypeTextView.setText(context.getText(R.string.buy_price));
                }

            }

            // The badge is hidden first so a recycled holder drops an old badge. A deleted product
            // shows the deleted text whatever its status; otherwise any status other than
            // ON_SHELVES shows that state's name.
            stateView.setVisibility(View.GONE);
            ShopStateEnum state = ShopStateEnum.parse(product.getStatus());

            if (product.isDeleted()) {
                stateView.setVisibility(View.VISIBLE);
                shopStateTv.setText("已删除");
            } else {
                if (state != ShopStateEnum.ON_SHELVES) {
                    stateView.setVisibility(View.VISIBLE);
                    shopStateTv.setText(state.name);
                }
            }
        }

        /**
         * Toggles the like on the bound product: a liked product sends a remove request and any
         * other product an add request, and each request is registered with the presenter's
         * subscriptions.
         */
        private class OnCollectClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                // The dialog is shown only in the logged-in branch, where the request dismisses it.
                // A non-empty user id is treated as logged in; without one, the user is sent to
                // login with the product id.
                if (presenter.getUserId()!=null&&presenter.getUserId().length()>0){
                    progressDialogView.showDialog();
                    UserLikeRequest userLikeRequest = new UserLikeRequest();
                    userLikeRequest.setProductId(product.getProductId());
                    if (product.isLike()) {//已经关注
                        presenter.addSubscription(
                                UserLikeModel.removeUserLikeProduct(presenter.getUserId(), product.getProductId())
                                        .subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                                            @Override
                                            public void onSuccess(MsgResponse data) {
                                                // Only a response with its flag set changes local
                                                // state: the product and icon flip to unliked, and a
                                                // LikeEvent with the product id is posted on the
                                                // default EventBus so subscribers can sync.
                                                if (data.isFlag()) {
                                                    product.setLike(false);
                                                    collectImageView.setImageResource(R.drawable.un_collect);

                                                    LikeEvent likeEvent = new LikeEvent();
                                                    likeEvent.setProductId(product.getProductId());
                                                    likeEvent.setLike(false);
                                                    EventBus.getDefault().post(likeEvent);
                                                }
                                            }
                                        }, progressDialogView)));
                    } else {
                        // The add request receives the activity only when the product's status
                        // parses to ON_RENT, and null otherwise.
                        Activity likeShowActivity = ShopStateEnum.parse(product.getStatus()) == ShopStateEnum.ON_RENT ? activity : null;
                        presenter.addSubscription(
                                UserLikeModel.addUserLikeProduct(presenter.getUserId(), userLikeRequest, likeShowActivity)
                                        .subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                                            @Override
                                            public void onSuccess(MsgResponse data) {
                                                // Mirrors the remove branch: on a set flag the
                                                // product becomes liked, the icon turns to the
                                                // collected drawable and a LikeEvent with like true
                                                // is posted.
                                                if (data.isFlag()) {
                                                    product.setLike(true);
                                                    collectImageView.setImageResource(R.drawable.collected);

                                                    LikeEvent likeEvent = new LikeEvent();
                                                    likeEvent.setProductId(product.getProductId());
                                                    likeEvent.setLike(true);
                                                    EventBus.getDefault().post(likeEvent);
                                                }
                                            }
                                        }, progressDialogView)));
                    }
                }else{
                    SelectLike.jumpToLoginPage( activity,product.getProductId());
                }
            }
        }

        /**
         * Opens BagProductDetailsActivity with the product id under the "productID" extra, started
         * from the activity rather than the stored context.
         */
        private class OnItemClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BagProductDetailsActivity.class);
                intent.putExtra("productID", product.getProductId());
                activity.startActivity(intent);
            }
        }

    }


    /**
     * Receives the product id of a tapped card from the listener set in setContent.
     */
    public interface OnClickItemListener {
        void clickiItem(String productId);
    }

}
