/*
 * Shows a scrolling list of product rows, each with a title, market price, a status or activity
 * tag, up to one line of labels, a cover image and a like toggle. The caller calls initData to
 * reset the list and then appendData for each page; appendData can add a trailing footer row, and
 * appendEmptyView can add an empty row. Tapping a row passes its product id to the
 * OnItemBagListener. Tapping the like area adds or removes the like through UserLikeModel on the
 * presenter's subscriptions. On success it updates the icon and posts a SelectLikeEvent on
 * EventBus; a user with no id is sent to the login page.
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
import com.lorvonix.store.baselib.enums.ShopStateEnum;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.event.SelectLikeEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.model.UserLikeModel;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.bag.impl.CouponProductPresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.SelectLike;
import com.lorvonix.store.widget.MyTagView;
import com.lorvonix.store.widget.ProductPriceView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * RecyclerView adapter for the coupon product list. Every row is a MyItemInfo; only TYPE_NORMAL
 * rows get a product view holder, so footer or empty rows get a blank holder from onCreateViewHolder.
 */
public class CouponProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes stored in MyItemInfo.type and returned by getItemViewType;
     * onCreateViewHolder and onBindViewHolder only single out TYPE_NORMAL.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;
    private final int TYPE_TYPE = 0x5000;
    private ProgressDialogView progressDialogView;
    private FragmentActivity activity;
    private static final String KEY_PRODUCT_ID = "productID";
    /**
     * needFooter decides whether appendData adds a footer row after the products; hasFooter
     * records that the last row is currently that footer, so appendData and appendEmptyView remove
     * it before adding rows.
     */
    private boolean needFooter = false;
    private boolean hasFooter = false;

    private CouponProductPresenter presenter;
    private ArrayList<MyItemInfo> itemInfos;
    private OnItemBagListener onItemBagListener;
    /**
     * Used by setContent for colors, drawables, tag views and Glide loading.
     */
    private Context context;

    /**
     * 自定义条目点击调用时的监听
     */
    public OnItemBagListener getOnItemBagListener() {
        return onItemBagListener;
    }

    /**
     * 自定义条目选择监听事件
     */
    public void setOnItemBagListener(OnItemBagListener onItemBagListener) {
        this.onItemBagListener = onItemBagListener;
    }

    /**
     * The presenter supplies the user id and keeps the like-request subscriptions,
     * progressDialogView is shown while those run, and activity is used for the login jump and for
     * adding likes to ON_RENT products.
     */
    public CouponProductAdapter(Context context, CouponProductPresenter presenter, ProgressDialogView progressDialogView, FragmentActivity activity) {
        this.presenter = presenter;
        itemInfos = new ArrayList<>();
        this.context = context;
        this.progressDialogView = progressDialogView;
        this.activity = activity;
    }

    /**
     * Must run before the first appendData of a refresh; removal is reported for the old count so
     * the RecyclerView stays in step, e.g. 11 rows gives notifyItemRangeRemoved(0, 11).
     */
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        this.hasFooter = false;
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * Worked trace with needFooter true: 5 products plus footer is 6 rows; appending 3 removes the
     * footer at index 5 (oldCount becomes 5), inserts products at 5..7, then adds a new footer at
     * 8. An empty list inserts nothing but still re-adds the footer.
     */
    public void appendData(ArrayList<ProductListResponse> productListResponses) {
        Log.d(CouponProductAdapter.class.getName(), "appendData: " + productListResponses.size());
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
        }
        int size = productListResponses.size();
        for (int i = 0; i < size; i++) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, productListResponses.get(i)));
        }
        // Reported only after all rows are added, so the range starts at the first new product and
        // covers exactly size rows.
        notifyItemRangeInserted(oldCount, size);
        if (needFooter) {
            itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }
    }

    /**
     * Removes the last row without checking that it is a footer or that the list is non-empty, and
     * clears hasFooter, so a later appendData keeps its last product.
     */
    public void removeFooter(){
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }

    /**
     * Drops any footer and adds a TYPE_EMPTY row, which gets a blank holder. hasFooter is left
     * unchanged here, so if a footer was present, a later appendData removes this empty row as
     * though it were the footer.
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
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_NORMAL:
                View view = inflater.inflate(R.layout.layout_select_product_item, parent, false);
                holder = new NormalViewHolder(view);
                break;
            default:
                // Footer, empty and any other type get an anonymous holder around a bare View, so
                // they take up no visible content.
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only product rows are bound; other rows carry a null productListResponse and nothing to
        // show.
        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.setContent(itemInfos.get(position).productListResponse);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    /**
     * Receives the product id of a tapped product row; it must be set before any row is tapped.
     */
    public interface OnItemBagListener {
        void bagItem(String productId);
    }

    /**
     * One row of the list; productListResponse is null for footer and empty rows.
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
     * The product field is replaced on every setContent, and both click listeners read it at click
     * time, so a recycled holder always acts on the product it currently shows.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView egTitleTv;
        private TextView titleTv;
        private TextView marketTv;
        private ImageView imageView;
        private ProductPriceView priceTv;
        private TextView tvSpiekType;
        private ConstraintLayout stateView;
        private TextView stateTv;
        private FlowLayout flowLayout;
        private ConstraintLayout collectView;
        private ImageView collectImageView;
        private ProductListResponse product;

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
            tvSpiekType = itemView.findViewById(R.id.tv_spike_tag);
            marketTv = itemView.findViewById(R.id.bag_market);
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onItemBagListener.bagItem(product.getProductId());
                }
            });
            collectView.setOnClickListener(new OnCollectClickListen());
        }


        private class OnItemClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                onItemBagListener.bagItem(product.getProductId());
            }
        }

        /**
         * Toggles the like state of the bound product, or asks the user to log in first.
         */
        private class OnCollectClickListen implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                // A user counts as logged in only when the presenter's user id is non-null and
                // non-empty; otherwise control goes to the login jump below.
                if (presenter.getUserId() != null && presenter.getUserId().length() > 0) {
                    progressDialogView.showDialog();
                    UserLikeRequest userLikeRequest = new UserLikeRequest();
                    userLikeRequest.setProductId(product.getProductId());
                    // The current like flag picks the request: a liked product is removed from
                    // likes, any other product is added.
                    if (product.isLike()) {
                        presenter.addSubscription(UserLikeModel.removeUserLikeProduct(presenter.getUserId(), product.getProductId())
                                .subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                                    @Override
                                    public void onSuccess(MsgResponse data) {
                                        // Icon, local flag and event change only when the response
                                        // flag is true; otherwise the row keeps its previous
                                        // state.
                                        if (data.isFlag()) {
                                            product.setLike(false);
                                            collectImageView.setImageResource(R.drawable.un_collect);
                                            SelectLikeEvent likeEvent = new SelectLikeEvent();
                                            likeEvent.setProductId(product.getProductId());
                                            likeEvent.setLike(false);
                                            likeEvent.setRefresh(true);
                                            // Carries the product id, the new like state and a
                                            // refresh flag to any EventBus subscriber so other
                                            // screens can match this row.
                                            EventBus.getDefault().post(likeEvent);
                                        }
                                    }
                                }, progressDialogView))
                        );
                    } else {
                        // The activity is passed to addUserLikeProduct only when the status parses
                        // to ON_RENT; for every other status null is passed.
                        FragmentActivity fragmentActivity = null;
                        if (ShopStateEnum.parse(product.getStatus()) == ShopStateEnum.ON_RENT) {
                            fragmentActivity = activity;
                        }
                        presenter.addSubscription(UserLikeModel.addUserLikeProduct(presenter.getUserId(), userLikeRequest, fragmentActivity)
                                .subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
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
                                }, progressDialogView))
                        );
                    }
                } else {
                    // The product id goes with the login jump.
                    SelectLike.jumpToLoginPage(activity, product.getProductId());
                }
            }
        }

        /**
         * Resets every view it sets because holders are reused; without the resets a recycled row
         * would keep the previous product's tag, price, tags or image.
         */
        public void setContent(ProductListResponse product) {
            this.product = product;

            if (product.getBrandInfo() != null && product.getBrandInfo().getBrandEnglishName() != null) {
                // Brand English name and product name are joined by a tab into egTitleTv; with no
                // brand info or no English name, only the product name is shown.
                egTitleTv.setText(product.getBrandInfo().getBrandEnglishName() + "\t" + product.getProductName());
            } else {
                egTitleTv.setText(product.getProductName());
            }

            // An empty or null market price clears the text so a recycled row does not show an old
            // price.
            if (!StringUtils.isEmpty(product.getMarketPrice())) {
                marketTv.setText(PriceUtils.showPrice(product.getMarketPrice(), 0));
            } else {
                marketTv.setText("");
            }

            stateView.setVisibility(View.GONE);
            tvSpiekType.setVisibility(View.GONE);

            ShopStateEnum state = ShopStateEnum.parse(product.getStatus());

            // Order matters: a deleted product always shows the deleted tag whatever its status.
            // ON_SHELVES (or status equal to ON_BUY's type) shows the activity tag only when one
            // is present. Any other status shows its state name. For example, ON_RENT with 5
            // back-shelves days shows DEALWIDTHRETURN's name, and with 3 days THREERETURN's.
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
                    if (product.getBackShelvesDays() > 3) {
                        s = ShopStateEnum.DEALWIDTHRETURN.name;
                    } else {
                        s = ShopStateEnum.THREERETURN.name;
                    }
                }
                tvSpiekType.setVisibility(View.VISIBLE);
                tvSpiekType.setText(s);
                tvSpiekType.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
                tvSpiekType.setBackground(ContextCompat.getDrawable(context, R.drawable.product_state_bg));
            }


            // Icon follows the product's current like flag so it is correct after recycling and
            // after a toggle.
            collectImageView.setImageResource(product.isLike() ? R.drawable.collected : R.drawable.un_collect);
            // Old tag views are cleared first, and the layout is limited to one line of labels.
            flowLayout.removeAllViews();
            flowLayout.setMaxLine(1);
            if (product.getLabelList() != null && product.getLabelList().size() > 0) {
                for (String tag : product.getLabelList()) {
                    MyTagView textView = new MyTagView(context, tag, R.color.color_theme, R.drawable.gary_tag_corner);
                    flowLayout.addView(textView);
                }
            }
            // A non-empty cover URL is loaded with Glide using DiskCacheStrategy.ALL; otherwise
            // the default bag image is set so no old image stays.
            if (!StringUtils.isEmpty(product.getProductCover())) {
                Glide.with(context).load(product.getProductCover())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.bag_default);
            }
        }
    }
}
