/*
 * Feeds a RecyclerView with a bag list made of one header row, product rows, and an optional
 * trailing footer or empty row, all held in the single itemInfos list. Callers reset with initData
 * and then add pages through appendData, which drops a trailing footer before inserting products
 * and adds a new one when needFooter is set. appendEmptyView and removeFooter edit the tail the
 * same way. Each list change is paired with the matching notify call, so adapter positions stay in
 * step with the view. Product rows bind images, text, price and tags, open a details screen on
 * tap, and toggle a like through the presenter, posting a LikeEvent when the server reports
 * success.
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
import com.lorvonix.store.presenter.bag.impl.BagFragPresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.SelectLike;
import com.lorvonix.store.widget.MyTagView;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The four view-type constants are distinct values stored in each MyItemInfo and returned by
     * getItemViewType; onCreateViewHolder and onBindViewHolder both switch on them, so a new type
     * needs a case in each.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;
    private BagFragPresenter mPresenter;
    /**
     * Set only by initData; while true, every appendData ends the list with a footer row.
     */
    private boolean needFooter = false;
    /**
     * True when the last entry is a footer that appendData or appendEmptyView must take off before
     * adding after it; removeFooter and initData clear it.
     */
    private boolean hasFooter = false;
    private ArrayList<MyItemInfo> itemInfos;
    private ProgressDialogView progressDialogView;
    private FragmentActivity activity;
    /**
     * Extra key under which the product id is handed to BagProductDetailsActivity.
     */
    private final static String KEY_PRODUCT_ID = "productID";
    private OnMeasureHeightListener listener;

    /**
     * Starts with an empty list, so getItemCount is 0 until initData adds the header; context
     * loads images and strings, and activity is handed to the like request and the login redirect.
     */
    public BagAdapter(Context context, BagFragPresenter mPresenter,
                      ProgressDialogView progressDialogView, FragmentActivity activity) {
        this.mPresenter = mPresenter;
        itemInfos = new ArrayList<>();
        this.context = context;
        this.progressDialogView = progressDialogView;
        this.activity = activity;
    }

    public void setOnMeasureHeightListener(OnMeasureHeightListener listener) {
        this.listener = listener;
    }

    /**
     * Resets the list to a single header entry. needFooter is set here and applies to every later
     * appendData call until initData runs again. The header is notified as inserted at 0.
     */
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        hasFooter = false;
        // The size is read before clear so the removal notice covers every row that was showing;
        // on a fresh adapter the range has count 0.
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);

        itemInfos.add(new MyItemInfo(TYPE_HEADER, null));
        notifyItemInserted(0);
    }

    /**
     * Example: with a header, 10 products and a footer (12 entries), the footer at 11 is removed,
     * oldCount drops to 11, 5 new products go to 11..15 and a new footer lands at 16. An empty
     * page still removes the footer and adds it back when needFooter holds.
     */
    public void appendData(ArrayList<ProductListResponse> datas) {
        int oldCount = itemInfos.size();
        // Taking the footer off first keeps the new products directly after the earlier ones
        // instead of after the old footer.
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
        }

        int size = datas.size();
        for (int i = 0; i < size; i++) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, datas.get(i)));
        }
        // oldCount now points just past the last product, so the inserted range begins there.
        notifyItemRangeInserted(oldCount, size);

        if (needFooter) {
            itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }
    }

    /**
     * Removes the last entry unconditionally, whatever its type, and clears hasFooter, so the
     * next appendData keeps its last product.
     */
    public void removeFooter() {
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }

    /**
     * Puts an empty row at the end, first removing a trailing footer. hasFooter is not cleared
     * here, so when it was true a following appendData takes this empty row off as if it were the
     * footer.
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
        // Types come from the stored entry, not from position arithmetic, so header, footer and
        // empty rows are told apart by what was added.
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Header and product rows inflate layouts; empty and footer rows get a bare View with no
        // layout, and an unknown type returns null.
        switch (viewType) {
            case TYPE_HEADER:
                View headerView = inflater.inflate(R.layout.layout_bag_item_header, parent, false);
                result = new HeaderViewHolder(headerView);
                break;
            case TYPE_EMPTY:
                result = new FooterViewHolder(new View(parent.getContext()));
                break;
            case TYPE_NORMAL:
                View normalView = inflater.inflate(R.layout.layout_bag_item, parent, false);
                result = new NormalViewHolder(normalView);
                break;
            case TYPE_FOOTER:
                result = new FooterViewHolder(new View(parent.getContext()));
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own type; only header and product rows have anything to bind.
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.setContent();
                break;
            case TYPE_EMPTY:
                break;
            case TYPE_NORMAL:
                NormalViewHolder normalHolder = (NormalViewHolder) holder;
                // The product comes from the entry at the same position, which is non-null only
                // for TYPE_NORMAL entries.
                normalHolder.setContent(itemInfos.get(position).productListResponse);
                break;
            case TYPE_FOOTER:
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_bag_item_header);
        }

        public void setContent() {
            layout.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Holds one product row. The click listeners are created once in the constructor and read the
     * product field, which each bind replaces, so they always act on the product currently shown.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTextView;
        private TextView priceTextView;
        private ImageView collectImageView;
        private RelativeLayout collectLayout;
        private ImageView imageView;
        private TextView priceTypeTextView;
        private ProductListResponse product;
        private TextView shopStateTv;
        private TextView nameTv;
        private FlowLayout flowLayout;
        private TextView marketTv;

        public NormalViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_bag_item);
            nameTextView = (TextView) itemView.findViewById(R.id.text_bag_item_name);
            collectImageView = (ImageView) itemView.findViewById(R.id.image_bag_item_collect);
            collectLayout = (RelativeLayout) itemView.findViewById(R.id.layout_bag_item_collect);
            priceTextView = (TextView) itemView.findViewById(R.id.text_bag_item_price);
            priceTypeTextView = (TextView) itemView.findViewById(R.id.text_bag_item_price_type);
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(context, BagProductDetailsActivity.class);
                    // product is the one set by the latest setContent call, so the tap opens
                    // whatever row is now bound.
                    intent.putExtra(KEY_PRODUCT_ID, product.getProductId());
                    ActivityUtils.startActivity(intent);
                }
            });
            collectLayout.setOnClickListener(new OnCollectClickListen());
            shopStateTv = itemView.findViewById(R.id.shop_state);
            nameTv = itemView.findViewById(R.id.name);
            flowLayout = itemView.findViewById(R.id.bag_tag);
            marketTv = itemView.findViewById(R.id.bag_market);
        }


        /**
         * Each view is set in both branches on every bind, because holders are reused for other
         * products and would otherwise keep the previous cover, label or price.
         */
        public void setContent(ProductListResponse product) {
            this.product = product;
            if (product.getProductCover() != null) {
                Glide.with(context).load(product.getProductCover()).into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.ic_launcher);
            }
            // Hidden first, then shown with the fixed deleted label when the product is deleted,
            // which wins over shelf state, or with the state's name when the status parses to
            // anything but ON_SHELVES.
            shopStateTv.setVisibility(View.GONE);
            ShopStateEnum state = ShopStateEnum.parse(product.getStatus());
            if (product.isDeleted()) {
                shopStateTv.setVisibility(View.VISIBLE);
                shopStateTv.setText("已删除");
            } else if (state != ShopStateEnum.ON_SHELVES) {
                shopStateTv.setVisibility(View.VISIBLE);
                shopStateTv.setText(state.name);
            }

            // A null or empty market price clears the text; otherwise it is formatted by
            // PriceUtils.showPrice with 0 as its second argument.
            if (!StringUtils.isEmpty(product.getMarketPrice())) {

                marketTv.setText(PriceUtils.showPrice(product.getMarketPrice(), 0));
            } else {
                marketTv.setText("");
            }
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
            // The icon follows product.isLike, which the collect listener updates after a
            // successful request, so a rebind keeps the toggled state.
            if (product.isLike()) {
                collectImageView.setImageResource(R.drawable.collected);
            } else {
                collectImageView.setImageResource(R.drawable.un_collect);
            }

            // RENT shows the trial price as is with the rent label and BUY formats the sale price
            // with the buy label; any other sale type uses the rent form when the trial price is
            // non-empty, else the buy form. Example: an unknown sale type with trial price ""
            // shows the formatted sale price under the buy label.
            if (product.getSaleType() == ProductSaleTypeEnum.RENT.getValue()) {
                priceTextView.setText(product.getTrialPrice());
                priceTypeTextView.setText(context.getText(R.string.rent_price));
            } else if (product.getSaleType() == ProductSaleTypeEnum.BUY.getValue()) {
                priceTextView.setText(PriceUtils.showPrice(product.getSalePrice()));
                priceTypeTextView.setText(context.getText(R.string.buy_price));
            } else {
                if (product.getTrialPrice() != null && product.getTrialPrice().length() > 0) {
                    priceTextView.setText(product.getTrialPrice());
                    priceTypeTextView.setText(context.getText(R.string.rent_price));
                } else {
                    priceTextView.setText(PriceUtils.showPrice(product.getSalePrice()));
                    priceTypeTextView.setText(context.getText(R.string.buy_price));
                }
            }
            {

                // Old tags are removed before adding so a reused row does not pile up labels, and
                // setMaxLine(1) keeps them to one line; a null or empty label list leaves the
                // layout empty.
                flowLayout.removeAllViews();
                flowLayout.setMaxLine(1);

                if (product.getLabelList() != null && product.getLabelList().size() > 0) {

                    for (String s : product.getLabelList()) {
                        MyTagView addedView = new MyTagView(context, s, R.color.color_theme, R.drawable.gary_tag_corner);
                        flowLayout.addView(addedView);
                    }
                }
            }
        }


        private class OnItemClickListener implements View.OnClickListener {

            @Override
            public void onClick(View view) {

            }


        }


        /**
         * Toggles the like for the bound product. A non-empty user id from the presenter is
         * required, otherwise the login page opens with the product id. The progress dialog is
         * shown before the request and passed to WrapSubscriber with the success action, and the
         * subscription is registered with the presenter.
         */
        private class OnCollectClickListen implements View.OnClickListener {

            @Override
            public void onClick(View view) {
                if (mPresenter.getUserId() != null && mPresenter.getUserId().length() > 0) {
                    progressDialogView.showDialog();
                    UserLikeRequest userLikeRequest = new UserLikeRequest();
                    userLikeRequest.setProductId(product.getProductId());
                    // The current isLike decides the direction: a liked product is removed from
                    // likes, an unliked one is added.
                    if (product.isLike()) {
                        mPresenter.addSubscription(UserLikeModel.removeUserLikeProduct(mPresenter.getUserId(), product.getProductId()).
                                subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                                    @Override
                                    public void onSuccess(MsgResponse data) {

                                        // The model, the icon and the LikeEvent change only when
                                        // the response flag is true; a false flag leaves the row
                                        // as it was. The event carries the id, the new state and
                                        // refresh true for EventBus subscribers.
                                        if (data.isFlag()) {
                                            product.setLike(false);
                                            collectImageView.setImageResource(R.drawable.un_collect);
                                            LikeEvent event = new LikeEvent();
                                            event.setProductId(product.getProductId());
                                            event.setLike(false);
                                            event.setRefresh(true);
                                            EventBus.getDefault().post(event);
                                        }
                                    }
                                }, progressDialogView)));
                    } else {
                        // The activity is passed to addUserLikeProduct only when the product's
                        // status parses to ON_RENT; any other status passes null.
                        FragmentActivity fragmentActivity = null;
                        if(ShopStateEnum.parse(product.getStatus()) == ShopStateEnum.ON_RENT){
                            fragmentActivity = activity;
                        }
                        mPresenter.addSubscription(UserLikeModel.addUserLikeProduct(mPresenter.getUserId(), userLikeRequest,fragmentActivity).subscribe(
                                new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                                    @Override
                                    public void onSuccess(MsgResponse data) {
                                        if (data.isFlag()) {
                                            product.setLike(true);
                                            collectImageView.setImageResource(R.drawable.collected);
                                            LikeEvent event = new LikeEvent();
                                            event.setProductId(product.getProductId());
                                            event.setLike(true);
                                            event.setRefresh(true);
                                            EventBus.getDefault().post(event);
                                        }

                                    }
                                }, progressDialogView)));
                    }
                } else {
                    SelectLike.jumpToLoginPage(activity, product.getProductId());
                }

            }
        }

        /**
         * Trims the price and prefixes the yen sign only when none appears anywhere in it: " 12.5
         * " becomes "¥12.5", while "¥8" is returned unchanged.
         */
        public String showPrice(String price) {
            String temp = price.trim();
            if (temp.indexOf("¥") == -1) {
                temp = "¥" + temp;
            }

            return temp;
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * One list entry; productListResponse is null for header, footer and empty entries and set
     * only for TYPE_NORMAL.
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
     * Callback shape for passing a height in pixels or other units chosen by the caller,
     * registered through setOnMeasureHeightListener.
     */
    public interface OnMeasureHeightListener {
        void onMeasure(int height);
    }
}
