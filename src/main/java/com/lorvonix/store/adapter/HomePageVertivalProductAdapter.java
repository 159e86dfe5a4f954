/*
 * Feeds a RecyclerView with product cards from TopicContentFactory entries, stored as MyItemInfo
 * rows whose type selects the holder. initData resets the list and sets needFooter, and appendData
 * adds pages. Only while needFooter is true does appendData end a page with a row that has no
 * product, and onBindViewHolder shows that row as a see-more card opening the product list with
 * the values from seeMoreData. Every change to the rows sends the matching notify call. Each
 * product card opens the detail screen. The holder also defines listeners that add or remove the
 * product from the user's likes after checking for a logged-in user.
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
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.TopicContentFactory;
import com.lorvonix.store.presenter.homepage.impl.HomePagePresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.view.LoadImageView;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePageVertivalProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only TYPE_NORMAL and TYPE_EMPTY are ever stored as row types.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;
    /**
     * context starts the detail and product-list screens and supplies the screen width for the
     * resize helpers. activity is used by the like listeners for login navigation and for the
     * add-like call.
     */
    private Context context;
    private FragmentActivity activity;

    /**
     * Controls whether appendData adds the trailing null item. hasFooter tells whether it is there,
     * and only then does onBindViewHolder treat the last position as "see more".
     */
    private boolean needFooter = false;


    /**
     * Extras for the see-more click, set by seeMoreData and read when the card is clicked.
     */
    private String footModuleId;
    private String footTitle;
    private String footPicUrl;
    private int footType;

    /**
     * Set when appendData adds the trailing row. appendData, removeFooter and appendEmptyView all
     * remove the last row when it is set.
     */
    private boolean hasFooter = false;
    /**
     * presenter supplies the user id and collects the like subscriptions. progressDialogView is
     * shown while a like request is in progress.
     */
    private HomePagePresenter presenter;
    private ProgressDialogView progressDialogView;

    /**
     * The needFooter given here applies to appendData until initData replaces it.
     */
    public HomePageVertivalProductAdapter(Context context, boolean needFooter) {
        this.context = context;
        this.needFooter = needFooter;
    }


    /**
     * Backing rows. When a trailing row exists it is the last entry and has a null product.
     */
    private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();



    /**
     * Resets the rows and both flags. The old range is reported as removed, which is a zero-length
     * range when the list is already empty.
     */
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        hasFooter = false;
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }


    /**
     * Drops the old trailing row, appends the page and, only when needFooter is set, adds a fresh
     * trailing row. Example: with 5 products plus a trailing row and needFooter true, appending 3
     * removes index 5, puts the products at 5 to 7 and the trailing row at index 8, reported by
     * notifyItemRangeInserted(8, 1).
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

        // The trailing row is added after the products' insert is reported, so the two ranges stay
        // contiguous: products start at oldCount and the trailing row follows right after them.
        if (needFooter) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, null));
            hasFooter = true;
            notifyItemRangeInserted(oldCount + size, 1);
        }

    }


    /**
     * Drops the last row whatever its type, so it expects a non-empty list. On an empty list
     * remove(-1) throws IndexOutOfBoundsException.
     */
    public void removeFooter() {
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }


    /**
     * The TYPE_EMPTY marker gets a blank holder in onCreateViewHolder.
     */
    public void appendEmptyView() {
        int oldCount = itemInfos.size();

        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
        }

        // The marker takes the old trailing row's place. hasFooter stays as it was, so a later
        // appendData with hasFooter true removes this marker as the last row.
        itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
        notifyItemRangeInserted(oldCount, 1);

    }


    @Override
    public int getItemViewType(int position) {
        // Product rows and the trailing row share TYPE_NORMAL, so onBindViewHolder tells them
        // apart by position.
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only TYPE_NORMAL is inflated. TYPE_EMPTY gets a blank holder.
        switch (viewType) {

            case TYPE_NORMAL:
                View view = inflater.inflate(R.layout.layout_homepage_item_horizontal_product, parent, false);
                viewHolder = new NormalViewHolder(view);

                break;
            case TYPE_EMPTY:
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
                // blank View gives the empty marker no visible content.
                viewHolder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;

        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {


        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                View itemView = normalViewHolder.getCurrentView();

                // With needFooter false, every TYPE_NORMAL row binds as a product, the last one
                // included.
                if(needFooter) {
                    // The last item is the null trailing entry only while hasFooter is set.
                    if (hasFooter && i == getItemCount() - 1) {

                            // Both areas are set on every bind, because holders are recycled
                            // between product rows and the trailing row.
                            normalViewHolder.llMore.setVisibility(View.VISIBLE);
                            normalViewHolder.rlMain.setVisibility(View.GONE);

                        // Replaces the detail-page listener a recycled holder may carry. The
                        // seeMoreData fields are read when the click happens.
                        itemView.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                Intent intent = new Intent(context, ProductListActivity.class);
                                intent.putExtra("moduleId", footModuleId);
                                intent.putExtra("title", footTitle);
                                intent.putExtra("picUrl", footPicUrl);
                                intent.putExtra("type", footType);
                                context.startActivity(intent);
                            }
                        });

                    } else {
                        // rlMain is made visible again, since a recycled holder may have been the
                        // trailing row.
                        normalViewHolder.llMore.setVisibility(View.GONE);
                        normalViewHolder.rlMain.setVisibility(View.VISIBLE);
                        normalViewHolder.setContent(itemInfos.get(i).topicContentFactory);

                    }

                }else {

                    normalViewHolder.llMore.setVisibility(View.GONE);
                    normalViewHolder.rlMain.setVisibility(View.VISIBLE);
                    normalViewHolder.setContent(itemInfos.get(i).topicContentFactory);

                }
                break;
        }

    }

    /**
     * Sets the item width to 40% of the screen width, so a screen width of 1080 gives 432. The int
     * cast drops any fraction.
     */
    private void reSizeView(View itemView) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = (int) (DensityUtil.getScreenWidth(context)*0.4);
        itemView.setLayoutParams(layoutParams);
    }
    /**
     * Sets the height to 45% of the screen width, so 1080 gives 486. The height follows the width,
     * not the screen height.
     */
    private void reSizeViewHeight(View itemView) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height =(int) (DensityUtil.getScreenWidth(context)*0.45);
        itemView.setLayoutParams(layoutParams);
    }



    @Override
    public int getItemCount() {
        return itemInfos.size();
    }


    /**
     * Only stores the values. No rebind is needed, because the see-more listeners read the fields
     * when clicked.
     */
    public void seeMoreData(String moduleId, String tittle, String picUrl, int type) {
        footModuleId = moduleId;
        footTitle = tittle;
        footPicUrl = picUrl;
        footType = type;
    }


    /**
     * Besides the card views, holds the not-liked view (collectView) and the liked view
     * (collectEdView) that the like listeners swap. topicContentFactory keeps the bound product
     * for those listeners.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private TopicContentFactory topicContentFactory;
        private ImageView imageView;
        private TextView titleTv,priceTv,egTitleTv;
        private RelativeLayout rlMain,stateView,collectView,collectEdView;
        private TextView stateTv;
        private LinearLayout llMore;
        /**
         * Keeps the constructor's view for getCurrentView. It is the same view passed to the
         * inherited itemView.
         */
        private View itemView;


        public NormalViewHolder(View itemView) {
            super(itemView);
            rlMain = (RelativeLayout) itemView.findViewById(R.id.rl_main);

            llMore = (LinearLayout) itemView.findViewById(R.id.ll_more);

            egTitleTv = (TextView) itemView.findViewById(R.id.vertival_product_english);

            titleTv = (TextView)itemView.findViewById(R.id.vertival_product_name);

            imageView = (ImageView) itemView.findViewById(R.id.vertival_product_image);

            priceTv = (TextView)itemView.findViewById(R.id.vertical_product_price);

            stateView =(RelativeLayout) itemView.findViewById(R.id.product_state);

            stateTv = (TextView)itemView.findViewById(R.id.product_state_type);

            collectView = (RelativeLayout) itemView.findViewById(R.id.collect_view);

            collectEdView = (RelativeLayout) itemView.findViewById(R.id.collected_view);
            this.itemView = itemView;

        }





        private View getCurrentView(){
            return itemView;
        }



        public void setContent(final TopicContentFactory topicContentFactory) {

            // A null product returns early and leaves the holder's earlier content and listener in
            // place.
            if(topicContentFactory==null){
                return;
            }
            // Set on every bind, so a recycled holder opens the product it now shows.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(context, BagProductDetailsActivity.class);
                    intent.putExtra("productID", topicContentFactory.getProductId());
                    context.startActivity(intent);
                }
            });

            // Stored so the like listeners act on the product bound last.
            this.topicContentFactory = topicContentFactory;

            if (topicContentFactory.getBrandInfo()!=null){
                egTitleTv.setText(topicContentFactory.getBrandInfo().getBrandEnglishName());
            }else {
                egTitleTv.setText("");
            }

            // An empty or missing name clears the text, so a reused holder shows no stale name.
            if(!StringUtils.isEmpty(topicContentFactory.getProductName())){
                titleTv.setText(topicContentFactory.getProductName());
            }else{
                titleTv.setText("");
            }

            // Hidden first because holders are reused. A deleted product takes precedence over its
            // shelf state, and any state other than ON_SHELVES shows that state's name.
            stateView.setVisibility(View.GONE);
            ShopStateEnum state = ShopStateEnum.parse(topicContentFactory.getStatus());
            if(topicContentFactory.isDeleted()){
                stateView.setVisibility(View.VISIBLE);
                stateTv.setText("已删除");
            } else if (state!=ShopStateEnum.ON_SHELVES){
                stateView.setVisibility(View.VISIBLE);
                stateTv.setText(state.name);
            }

            // Unlike the other adapter, sale type is ignored here: non-empty trial price text is
            // shown, otherwise the formatted sale price.
            if((topicContentFactory.getTrialPrice()!=null)&&(topicContentFactory.getTrialPrice().length()>0)){
                priceTv.setText(topicContentFactory.getTrialPrice());
            }else {
                priceTv.setText(PriceUtils.showPrice(topicContentFactory.getSalePrice(), 0));
            }

            LoadImageView.loadImageByUrl(context, imageView, topicContentFactory.getProductCover
                    ());


        }




        /**
         * Removes the bound product from the user's likes. A non-empty user id from the presenter
         * counts as logged in. Otherwise the login screen opens with the product id and slides in
         * from the bottom.
         */
        private class OnUnCollectClickListen implements View.OnClickListener
        {
            @Override
            public void onClick(View view) {

                if((presenter.getUserId() != null)&&(presenter.getUserId().length() > 0)){
                    progressDialogView.showDialog();
                    UserLikeRequest userLikeRequest = new UserLikeRequest();
                    userLikeRequest.setProductId(topicContentFactory.getProductId());
                    presenter.addSubscription(UserLikeModel.
                            removeUserLikeProduct(presenter.getUserId(),topicContentFactory.getProductId()).
                            subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                        @Override
                        public void onSuccess(MsgResponse data) {
                            // The views are swapped only when the response flag is set. With a
                            // false flag they stay as they were.
                            if(data.isFlag()){
                                collectView.setVisibility(View.VISIBLE);
                                collectEdView.setVisibility(View.GONE);
                            }
                        }
                    },progressDialogView)));

                }else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("productId",topicContentFactory.getProductId());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);

                }
            }
        }


        /**
         * Adds the bound product to the user's likes through UserLikeModel, passing a
         * UserLikeRequest that carries the product id. The same user-id check sends logged-out
         * users to the login screen.
         */
        private class OnCollectClickListen implements View.OnClickListener
        {
            @Override
            public void onClick(View view) {
                if((presenter.getUserId() != null)&&(presenter.getUserId().length() > 0)){
                    progressDialogView.showDialog();
                    UserLikeRequest userLikeRequest = new UserLikeRequest();
                    userLikeRequest.setProductId(topicContentFactory.getProductId());
                    presenter.addSubscription(UserLikeModel.
                            addUserLikeProduct(presenter.getUserId(),userLikeRequest,activity).
                            subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                        @Override
                        public void onSuccess(MsgResponse data) {
                            // When the flag is set, a toast confirms the like and the liked view
                            // replaces the not-liked view.
                            if(data.isFlag()){
                                ToastUtil.toast("收藏成功");
                                collectView.setVisibility(View.GONE);
                                collectEdView.setVisibility(View.VISIBLE);
                            }
                        }
                    },progressDialogView)));

                }else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("productId",topicContentFactory.getProductId());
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
     * On click, opens the product list with the stored see-more values, read at click time. It
     * uses a plain View.OnClickListener rather than NoDoubleClickListener.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
     * One list row: its view type plus the product, which is null for the trailing row and the
     * empty marker.
     */
    public class MyItemInfo {
        int type;

        TopicContentFactory topicContentFactory;

        public MyItemInfo(int type, TopicContentFactory topicContentFactory) {
            this.type = type;
            this.topicContentFactory = topicContentFactory;
        }
    }


}
