/*
 * Feeds a RecyclerView for a product detail screen from a flat list of MyItemInfo rows, each
 * pairing a view-type constant with an optional content block. initData must run first: it stores
 * the product response, the recommendation list, the presenter, flags and the activity in fields
 * that the view holders read when binding. It also seeds the list with either a single
 * deleted-product row or a header row followed by a brand row. appendData then adds one row per
 * content block plus a trailing footer row when recommendations exist, and appendEmptyView,
 * addFoot and removeFooter adjust the tail. onCreateViewHolder maps each type to a layout and a
 * holder, and the holders route taps either to listener interfaces set on the adapter or straight
 * to an image viewer activity.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BigChartActivity;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.enums.ProductOrderExplainEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.utils.DisplayUtil;
import com.lorvonix.store.baselib.utils.ViewUtils;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ProductContentVo;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.details.impl.BagDetailsPresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.utils.MathUtils;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.ItemTextKey;
import com.lorvonix.store.widget.MyTagView;
import com.lorvonix.store.widget.ShopPriceView;
import com.lorvonix.store.widget.WaveView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ta.utdid2.android.utils.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class BagDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The six view-type values are distinct, so getItemViewType can return a row's stored type
     * unchanged and onCreateViewHolder can switch on it. TYPE_DELETE and TYPE_EMPTY both end up in
     * EmptyItemHolder, but DELETE inflates a layout while EMPTY gets a bare View.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;
    private final int TYPE_DELETE = 0x5000;
    private final int TYPE_BRAND = 0x6000;
    private boolean needFooter = true;
    /**
     * True when the last row is a footer row; appendData and appendEmptyView check it so they can
     * drop that row first and keep new rows above the footer position.
     */
    private boolean hasFooter = false;
    /**
     * isCollect decides whether the header shows the rent-more icon and runs the wave animation;
     * isVisible copies initData's isShow.
     */
    private boolean isCollect  = false;
    private boolean isVisible = true;

    private ProductDetailResponse productDetailResponse;
    private List<ProductListResponse> productListResponseList;
    /**
     * The row model behind getItemCount and getItemViewType; every add or remove is paired with a
     * notify call for the same positions, so RecyclerView's cached positions stay aligned with
     * this list.
     */
    private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();
    /**
     * Reassigned in each onCreateViewHolder call from the parent before any holder is constructed,
     * which HeaderViewHolder's constructor relies on when it sets the arrow icons.
     */
    private Context context;
    private BagDetailsPresenter presenter;
    private ProgressDialogView progressDialogView;
    /**
     * Set by initData; the header shows its "more" text only when it is above zero, and the value
     * is also passed into BagDetailsParamsAdapter.
     */
    private int count;
    private AppCompatActivity activity;
    private OnBagItemListener bagItemListener;
    private OnBrandClickListener onBrandClickListener;
    /**
     * Both managers are recreated on every bind of the header or footer, so these fields only ever
     * hold the most recent instance.
     */
    private LinearLayoutManager layoutManager;
    private GridLayoutManager gridLayoutManager;
    private OnMoreListener onMoreListener;
    private OnRentListener onRentListener;
    private OnReliefListener onReliefListener;
    private OnShareListener onShareListener;
    private OnClickCouponListener onClickCouponListener;
    private OnClickTypeListener onClickTypeListener;


    /**
     * Only the progress dialog comes in here; it is later handed to each BagDetailsFootAdapter.
     * All other state arrives through initData.
     */
    public BagDetailsAdapter(ProgressDialogView progressDialogView) {
        this.progressDialogView = progressDialogView;
    }



    /**
     * The listener fields are called at tap time without null checks, so each one has to be set
     * before its matching view can be tapped.
     */
    public BagDetailsAdapter.OnMoreListener getOnMoreListener() {
        return onMoreListener;
    }

    public void setOnMoreListener(OnMoreListener onMoreListener) {
        this.onMoreListener = onMoreListener;
    }

    public void setOnRentListener(OnRentListener onRentListener) {
        this.onRentListener = onRentListener;
    }

    public void setOnReliefListener(OnReliefListener onReliefListener) {
        this.onReliefListener = onReliefListener;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public void setOnClickCouponListener(OnClickCouponListener onClickCouponListener) {
        this.onClickCouponListener = onClickCouponListener;
    }

    public void setOnClickTypeListener(OnClickTypeListener onClickTypeListener) {
        this.onClickTypeListener = onClickTypeListener;
    }

    public interface OnMoreListener{
        void moreClick();
    }
    public interface OnRentListener{
        void clickRent();
    }
    public interface OnReliefListener{
        void clickRelief();
    }
    public interface OnShareListener{
        void clickShare();
    }
    public interface OnClickCouponListener{

        void onCouponClick();
    }
    /**
     * Receives a ProductOrderExplainEnum value from the header rows, or whatever int
     * BagDetailsParamsAdapter reports for a parameter row, so a single listener handles every
     * explanation tap and tells them apart by that number.
     */
    public interface OnClickTypeListener{
        void onTypeClick(int type);
    }

    public void setBagItemListener(BagDetailsAdapter.OnBagItemListener bagItemListener) {
        this.bagItemListener = bagItemListener;
    }
    public void setOnBrandClickListener(BagDetailsAdapter.OnBrandClickListener onBrandClickListener) {
        this.onBrandClickListener = onBrandClickListener;
    }

    /**
     * Replaces the whole list rather than merging into it. With 10 old rows it sends
     * notifyItemRangeRemoved(0, 10). It then inserts either one TYPE_DELETE row when isShow is
     * false, or HEADER then BRAND, and notifies notifyItemRangeInserted(0, 1) or (0, 2). hasFooter
     * is cleared because any footer row was removed with the rest. appendData reads
     * productDetailResponse, so this must run before it.
     */
    public void initData(boolean needFooter,
                         ProductDetailResponse productDetailResponse,
                         List<ProductListResponse> productListResponses,
                         BagDetailsPresenter presenter,
                         boolean isShow, int count, boolean isCollect, AppCompatActivity activity) {
        this.activity = activity;
        this.isVisible=isShow;
        this.presenter = presenter;
        this.count = count;
        this.productDetailResponse = productDetailResponse;
        this.productListResponseList = productListResponses;
        this.needFooter = needFooter;
        hasFooter = false;
        this.isCollect = isCollect;

        // The old size is captured before clear() so the removal notice covers exactly the rows
        // that existed.
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);

        if (!isShow){
            itemInfos.add(new MyItemInfo(TYPE_DELETE, null));
        }else{
            itemInfos.add(new MyItemInfo(TYPE_HEADER, null));
            itemInfos.add(new MyItemInfo(TYPE_BRAND, null));

        }
        notifyItemRangeInserted(0, itemInfos.size());

    }



    /**
     * Appends a footer row without checking hasFooter, so two calls in a row leave two footer
     * rows.
     */
    public void addFoot() {
        itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
        notifyItemInserted(itemInfos.size() - 1);
        hasFooter = true;
    }

    /**
     * Always removes the last row, whatever its type; an empty list makes the index -1 and the
     * remove throws. hasFooter is cleared afterwards.
     */
    public void removeFooter() {
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }

    /**
     * Inserts content rows between the existing rows and the footer. Example: header, brand and
     * footer (3 rows, hasFooter true) plus 4 content blocks. The footer at index 2 is removed and
     * oldCount becomes 2, the blocks land at 2 to 5 with notifyItemRangeInserted(2, 4), and a new
     * footer goes to index 6, giving 7 rows.
     */
    public void appendData(List<ProductContentVo> contentVoList) {
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            // Lowering oldCount makes the insert range start where the footer used to be.
            oldCount = oldCount - 1;
        }

        // For a deleted product no content rows are added, but the footer step below still runs.
        if (!productDetailResponse.isDeleted()){
            if (CheckUtil.checkListNotNull(contentVoList)) {
                int size = contentVoList.size();
                for (int i = 0; i < size; i++) {
                    itemInfos.add(new MyItemInfo(TYPE_NORMAL, contentVoList.get(i)));
                }
                notifyItemRangeInserted(oldCount, size);
            }
        }


        // Whether a footer is added depends only on the recommendation list being non-empty, not
        // on needFooter, and it happens even when no content rows were added.
        if (productListResponseList!=null&&productListResponseList.size()>0){
            itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }

    }

    /**
     * Drops a trailing footer if there is one and appends a single TYPE_EMPTY placeholder row; no
     * footer is added back afterwards.
     */
    public void appendEmptyView() {
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount = oldCount - 1;
        }

        itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
        // After any footer removal oldCount equals the list size before the add, which is the
        // index of the new row.
        notifyItemRangeInserted(oldCount, 1);
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView uses this value both to choose which holder to create and to pick a
        // matching holder from its recycled pool.
        return itemInfos.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.layout_bag_details_header, parent, false);
                viewHolder = new BagDetailsAdapter.HeaderViewHolder(view);
                break;
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.layout_bag_details_image, parent, false);
                viewHolder = new BagDetailsAdapter.NormalViewHolder(view);
                break;
            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.layout_bag_details_foot, parent, false);
                viewHolder = new BagDetailsAdapter.FootViewHolder(view);
                break;
            case TYPE_DELETE:
                view = inflater.inflate(R.layout.layout_bag_details_delete, parent, false);
                viewHolder = new BagDetailsAdapter.EmptyItemHolder(view);
                break;
            case TYPE_BRAND:
                view = inflater.inflate(R.layout.layout_detail_brand, parent, false);
                viewHolder = new BagDetailsAdapter.BrandViewHolder(view);
                break;
            case TYPE_EMPTY:
                view = new View(parent.getContext());
                viewHolder = new BagDetailsAdapter.EmptyItemHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.d(BagDetailsAdapter.class.getName(), "onBindViewHolder: " + holder.isRecyclable() + "  " + position);
        // TYPE_DELETE and TYPE_EMPTY have no case here because their holder has nothing to fill.
        // The header, brand and footer rows store null content, and their setContent methods read
        // the adapter's fields instead.
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                BagDetailsAdapter.HeaderViewHolder headerViewHolder = (BagDetailsAdapter.HeaderViewHolder) holder;
                headerViewHolder.setContent(itemInfos.get(position).content);
                break;
            case TYPE_NORMAL:
                BagDetailsAdapter.NormalViewHolder normalViewHolder = (BagDetailsAdapter.NormalViewHolder) holder;
                normalViewHolder.setContent(itemInfos.get(position).content);
                break;
            case TYPE_FOOTER:
                BagDetailsAdapter.FootViewHolder footViewHolder = (BagDetailsAdapter.FootViewHolder) holder;
                footViewHolder.setContent(itemInfos.get(position).content);
                break;
            case TYPE_BRAND:
                BagDetailsAdapter.BrandViewHolder brandViewHolder = (BagDetailsAdapter.BrandViewHolder) holder;
                brandViewHolder.setContent(itemInfos.get(position).content);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    /**
     * content is non-null only for TYPE_NORMAL rows created by appendData; every other row type
     * stores null.
     */
    public class MyItemInfo {
        int type;
        ProductContentVo content;

        public MyItemInfo(int type, ProductContentVo content) {
            this.type = type;
            this.content = content;
        }
    }

    /**
     * The constructor only looks up views and sets the arrow icons once. setContent reapplies
     * text, visibility, child views and click listeners from productDetailResponse on every bind,
     * so a recycled header shows the current product's values.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private ConvenientBanner banner;
        private FlowLayout flowLayout;
        private RecyclerView infoRecyclerView;
        private TextView brandTitleTextView;
        private ItemTextKey couponKeyView;
        private ItemTextKey shipingKeyView;
        private ItemTextKey reliefView;
        private ItemTextKey tiemKeyView;
        private ItemTextKey addressView;
        private ImageButton shareBt;
        private TextView nameTextView;
        private CardView shareView;
        private ImageView endorsementPicImage;
        private ConstraintLayout companyView;
        private TextView rentPrice;
        private LinearLayout renType;
        private TextView rentTagTv;
        private ImageView rentImg;
        private ShopPriceView buyPrice;
        private ImageView rentImage;
        private TextView moreTv;
        private WaveView mWaveView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.viewpager_bag_details_header);
            brandTitleTextView = itemView.findViewById(R.id.text_bag_details_header_brand_name);
            nameTextView = itemView.findViewById(R.id.text_bag_details_header_name);
            flowLayout = itemView.findViewById(R.id.flowlayout_bag_details_header);
            infoRecyclerView = itemView.findViewById(R.id.recycler_bag_details_header_info);
            shareBt = itemView.findViewById(R.id.share);
            reliefView = itemView.findViewById(R.id.product_relief);
            couponKeyView = itemView.findViewById(R.id.product_coupon);
            couponKeyView.setImageVIew(context, R.drawable.right_more);
            shipingKeyView = itemView.findViewById(R.id.product_shipping);
            shipingKeyView.setImageVIew(context, R.drawable.right_more);
            tiemKeyView = itemView.findViewById(R.id.product_time);
            tiemKeyView.setImageVIew(context, R.drawable.right_more);
            addressView = itemView.findViewById(R.id.product_addrss);
            addressView.setImageVIew(context, R.drawable.right_more);
            shareView = itemView.findViewById(R.id.product_share);
            endorsementPicImage = itemView.findViewById(R.id.company_info);
            companyView = itemView.findViewById(R.id.company_view);
            rentPrice = itemView.findViewById(R.id.rent_price_text);
            renType = (LinearLayout) itemView.findViewById(R.id.rent_price_type);
            rentTagTv = itemView.findViewById(R.id.tv_rent_type);
            rentImg = itemView.findViewById(R.id.img_rent_type);
            buyPrice = itemView.findViewById(R.id.buy_price);
            rentImage = itemView.findViewById(R.id.rent_more);
            mWaveView = itemView.findViewById(R.id.shop_wave_more);
            moreTv = itemView.findViewById(R.id.tv_more);

        }

        /**
         * The contentVo argument is not used; the header is built entirely from
         * productDetailResponse and the adapter's flags.
         */
        public void setContent(ProductContentVo contentVo) {
            if (productDetailResponse.getProductName() != null) {
                nameTextView.setText(productDetailResponse.getProductName());
            } else {
                nameTextView.setText("");
            }
            // Here getBrandInfo() is checked for null, as in BrandViewHolder.
            if (productDetailResponse.getBrandInfo() != null && productDetailResponse.getBrandInfo().getBrandName() != null) {
                brandTitleTextView.setText(productDetailResponse.getBrandInfo().getBrandEnglishName());
            } else {
                brandTitleTextView.setText("");
            }
            // The endorsement image is sized to a quarter of the window width, for example 270 px
            // tall on a 1080 px wide window, before Glide loads it at low priority.
            ViewGroup.LayoutParams imageParams = endorsementPicImage.getLayoutParams();
            int heightValue = ViewUtils.getWindowWidth(context) / 4;
            imageParams.height = heightValue;
            endorsementPicImage.setLayoutParams(imageParams);

            Glide.with(context).load(productDetailResponse
                    .getEndorsementPicUrl()).priority(Priority.LOW).into(endorsementPicImage);
            // Existing tag views are removed first; otherwise every rebind would add another copy
            // of each label.
            flowLayout.removeAllViews();
            if (productDetailResponse.getLabelList() != null && productDetailResponse.getLabelList().size()> 0) {
                for (String s : productDetailResponse.getLabelList()) {
                    MyTagView tagTextView = new MyTagView(context, s, R.color.color_theme, R.drawable.gary_tag_corner);
                    flowLayout.addView(tagTextView);
                }
            }


            // The price text is cleared and the buy price hidden on every bind. The trial price is
            // shown only when the sale type is All or RENT and the price string is non-empty; both
            // branches do the same thing, and any other sale type leaves the text empty.
            rentPrice.setText("");
            buyPrice.setVisibility(GONE);
            if (productDetailResponse.getSaleType() == ShopChooseEnum.All.type) {
                if (StringUtils.isEmpty(productDetailResponse.getTrialPrice())) {
                    rentPrice.setText("");
                } else {
                    rentPrice.setText(productDetailResponse.getTrialPrice());
                    rentPrice.setVisibility(VISIBLE);
                }

            } else if (productDetailResponse.getSaleType() == ShopChooseEnum.RENT.type) {
                if (StringUtils.isEmpty(productDetailResponse.getTrialPrice())) {
                    rentPrice.setText("");
                } else {
                    rentPrice.setText(productDetailResponse.getTrialPrice());
                    rentPrice.setVisibility(VISIBLE);
                }

            }

            //所有的套餐详情
            if (productDetailResponse.getTrialPriceInfos() != null && productDetailResponse.getTrialPriceInfos().size() > 0) {
                // One tag text is used when there is more than one plan entry and another when
                // there is exactly one; in both cases a tap on the rent row calls onRentListener.
                rentImg.setVisibility(VISIBLE);
                if (productDetailResponse.getTrialPriceInfos().size() > 1) {
                    rentTagTv.setText("\t\t多套餐");
                } else {
                    rentTagTv.setText("\t\t套餐");
                }
                renType.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        onRentListener.clickRent();
                    }
                });
            } else {
                // With no plan entries the tag text is cleared and the arrow is hidden.
                rentTagTv.setText("");
                rentImg.setVisibility(GONE);
            }
            // Also starts or hides the wave animation, since showMoreRentRemark calls showWave.
            showMoreRentRemark();
//分享
            shareView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onShareListener.clickShare();
                }
            });
//减免信息
            reliefView.showBottomPart(false);
            String reliefBtn = "";
            if (UserHelper.getUserResponse() == null) {
                reliefBtn = context.getString(R.string.shop_amount);
                reliefView.setInfo("");
            } else {
                reliefBtn = String.format(context.getString(R.string.shop_deposit), PriceUtils.showPrice(productDetailResponse.getDepositRemissionMoney()));

                reliefView.setInfo("减免说明");
                           }
            reliefView.setTitle(PriceUtils.showPrice(productDetailResponse.getDepositRemissionMoney()));
            reliefView.setImageVIew(context, R.drawable.right_more);
            reliefView.setTitle(reliefBtn);
//优惠券
            if (productDetailResponse.isHasValidCoupon() == true) {
                couponKeyView.setVisibility(VISIBLE);
            } else {
                couponKeyView.setVisibility(GONE);
            }
            //优惠券点击事件
            couponKeyView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onClickCouponListener.onCouponClick();
                }
            });

            // Uses the same empty-string test as the rent price, so the shipping and trial-time
            // rows appear exactly when a trial price is shown.
            if (StringUtils.isEmpty(productDetailResponse.getTrialPrice())) {
                shipingKeyView.setVisibility(GONE);
                tiemKeyView.setVisibility(GONE);
            } else {
                shipingKeyView.setVisibility(VISIBLE);
                tiemKeyView.setVisibility(VISIBLE);
            }
            // The company, shipping, trial-time, region and relief rows all call the same
            // onClickTypeListener, each passing a different ProductOrderExplainEnum value.
            companyView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onClickTypeListener.onTypeClick(ProductOrderExplainEnum.COMPANY_RECITE.getValue());
                }
            });
//发货信息
            shipingKeyView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onClickTypeListener.onTypeClick(ProductOrderExplainEnum.LOGISTICS.getValue());
                }
            });

//试用期
            tiemKeyView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onClickTypeListener.onTypeClick(ProductOrderExplainEnum.TRIALTIME.getValue());
                }

            });
//地区
            addressView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onClickTypeListener.onTypeClick(ProductOrderExplainEnum.SUPPORT_AREA.getValue());
                }
            });
//额度减免
            reliefView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onClickTypeListener.onTypeClick(ProductOrderExplainEnum.QUOTAAMOUNT.getValue());
                }
            });

            if (count > 0) {
                moreTv.setVisibility(VISIBLE);
            } else {
                moreTv.setVisibility(GONE);
            }
            moreTv.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    onMoreListener.moreClick();
                }
            });
            // Each bind builds a new vertical LinearLayoutManager and BagDetailsParamsAdapter with
            // count, feeds it the product parameters, and forwards its item taps to
            // onClickTypeListener. The list is hidden when there are no parameters.
            if (productDetailResponse.getProductParams() != null && productDetailResponse.getProductParams().size() > 0) {
                layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                infoRecyclerView.setLayoutManager(layoutManager);
                BagDetailsParamsAdapter paramsAdapter = new BagDetailsParamsAdapter(count);
                infoRecyclerView.setAdapter(paramsAdapter);
                paramsAdapter.appendData(productDetailResponse.getProductParams());
                paramsAdapter.setOnClickListener(new BagDetailsParamsAdapter.OnClickListener() {
                    @Override
                    public void onItem(int type) {
                        onClickTypeListener.onTypeClick(type);
                    }
                });
                infoRecyclerView.setVisibility(VISIBLE);
            } else {
                infoRecyclerView.setVisibility(GONE);
            }

            // The banner is made square at the window width, for example 1080 by 1080 px. One
            // picture turns looping off and adds no indicator; two or more add a centred indicator
            // and looping. When there are no pictures the banner is left as it was.
            if (productDetailResponse.getProductPics() != null && productDetailResponse.getProductPics().size() > 0) {
                int imgWidth = DisplayUtil.getWindowWidth(context);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
                params.width = imgWidth;
                params.height = imgWidth;
                banner.setLayoutParams(params);
                banner.setPages(new CBViewHolderCreator<BagDetailsAdapter.NetworkImageHolderView>() {
                    @Override
                    public BagDetailsAdapter.NetworkImageHolderView createHolder() {
                        return new BagDetailsAdapter.NetworkImageHolderView();
                    }
                }, productDetailResponse.getProductPics());
                if (productDetailResponse.getProductPics().size() == 1) {
                    banner.setCanLoop(false);
                } else {
                    banner.setPageIndicator(new int[]{R.drawable.home_banner_gary_default, R.drawable.home_banner_light});
                    banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    banner.setCanLoop(true);
                }
                banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(context, BigChartActivity.class);
                        intent.putExtra("currentPos", position);
                        intent.putExtra("picList", (Serializable) productDetailResponse.getProductPics());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
            shareBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });


        }

        /**
         * Shows the rent-more icon only in collect mode, then lets showWave apply the same flag to
         * the wave view.
         */
        private void showMoreRentRemark() {
            if (isCollect) {
                rentImage.setVisibility(VISIBLE);
            } else {

                rentImage.setVisibility(GONE);
            }
            showWave();

        }

        /**
         * In collect mode the wave view is configured and started on every bind, and a stop is
         * posted on the view 3000 ms later; each rebind posts another stop. Outside collect mode
         * the view is only hidden.
         */
        private void showWave() {
            if (isCollect) {
                mWaveView.setVisibility(VISIBLE);
                mWaveView.setDuration(5000);
                mWaveView.setStyle(Paint.Style.FILL);
                mWaveView.setColor(context,R.color.UIColor);
                mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
                mWaveView.start();
                mWaveView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWaveView.stop();
                    }
                }, 3000);
            } else {
                mWaveView.setVisibility(GONE);
            }
        }
        private class OnBrandClickListener implements View.OnClickListener {

            @Override
            public void onClick(View view) {

            }
        }
    }

    public interface OnClickShare{
        void share();
    }

    /**
     * The banner creates one of these per page through the CBViewHolderCreator above. createView
     * builds a centre-cropped ImageView, and UpdateUI loads that page's URL into the ImageView
     * stored by createView, so it depends on createView having run first for this holder.
     */
    public class NetworkImageHolderView implements Holder<String> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            LoadImageView.loadImageByUrl(context,imageView,data);
        }
    }

    /**
     * Fills the brand row from productDetailResponse. The contentVo argument is ignored, as it is
     * in the header.
     */
    private class BrandViewHolder extends RecyclerView.ViewHolder{
        private TextView brandTextView;
        private ImageView brandImageView;
        private RelativeLayout brandLayout;
        private TextView detailsTextView;

        public BrandViewHolder(View itemView){
            super(itemView);
            brandImageView = itemView.findViewById(R.id.image_bag_details_header_brand);
            brandTextView = itemView.findViewById(R.id.text_bag_details_header_brand);
            brandLayout = itemView.findViewById(R.id.layout_bag_details_header_brand);
            detailsTextView = itemView.findViewById(R.id.text_bag_details_header_title);
        }

        public void setContent(ProductContentVo contentVo){
            // When brand info is null the text and logo are left unchanged. Otherwise the text is
            // the English name, a space and the name (for example A and B give "A B"), the logo
            // loads at high priority, and the launcher icon is used when there is no logo URL.
            if (productDetailResponse.getBrandInfo() != null){
                if (productDetailResponse.getBrandInfo().getBrandName()!=null){
                    brandTextView.setText(productDetailResponse.getBrandInfo().getBrandEnglishName()
                            + " " + productDetailResponse.getBrandInfo().getBrandName());
                }else {
                    brandTextView.setText("");
                }
                if (productDetailResponse.getBrandInfo().getBrandLogo()!=null){
                    Glide.with(context).load(productDetailResponse.getBrandInfo().getBrandLogo())
                            .priority(Priority.HIGH).into(brandImageView);
                }else {
                    brandImageView.setImageResource(R.mipmap.ic_launcher);
                }
            }
            // A tap on the brand layout calls onBrandClickListener, which must already be set.
            brandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBrandClickListener.onclickBrand();
                }
            });
            // The details title is shown only when the product has at least one content block.
            if (productDetailResponse.getProductContentVo() != null
                    && productDetailResponse.getProductContentVo().size() > 0) {
                detailsTextView.setVisibility(VISIBLE);
            } else {
                detailsTextView.setVisibility(GONE);
            }
        }
    }

    public interface OnBrandClickListener{
        void onclickBrand();
    }

    /**
     * Each bind creates a fresh two-column grid and a new BagDetailsFootAdapter built from the
     * presenter, the progress dialog and the activity, then fills it with the adapter's
     * recommendation list.
     */
    private class FootViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private ProductContentVo content;
        public FootViewHolder(View itemView) {
            super(itemView);
            recyclerView=(RecyclerView)itemView.findViewById(R.id.recyclerview_bag_details_foot);
        }
        public void setContent(ProductContentVo contentVo) {
            this.content = contentVo;
            gridLayoutManager=new GridLayoutManager(context,2);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            BagDetailsFootAdapter adapter=new BagDetailsFootAdapter(presenter,progressDialogView,activity);
            recyclerView.setAdapter(adapter);
            adapter.appendData(productListResponseList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Has nothing to bind. It holds the inflated deleted-product layout for TYPE_DELETE and the
     * blank View for TYPE_EMPTY.
     */
    private class EmptyItemHolder extends RecyclerView.ViewHolder {
        public EmptyItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The click listener is attached once in the constructor and reads productContentVo, which
     * setContent replaces on every bind, so a tap always acts on the block currently shown.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView contentTextView;
        private ProductContentVo productContentVo;

        public NormalViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new OnItemClickListener());
            contentTextView = itemView.findViewById(R.id.text_bag_details_content);
            imageView = itemView.findViewById(R.id.image_bag_detials_image);
        }

        // content type 3 is an image, 1 a bold title, 2 plain text
        public void setContent(ProductContentVo contentVo) {
            this.productContentVo = contentVo;
            if (contentVo.getProductContentType() == 3) {
                // The image takes the full window width, and its height is that width times the
                // factor MathUtils.showNum gives for the image's width and height, rounded half-up
                // to whole pixels. For example, a factor of 1.25 on a 1080 px width gives a height
                // of 1350.
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                BigDecimal num = MathUtils.showNum(contentVo.getImgWidth(), contentVo.getImgHeight());
                params.width = DisplayUtil.getWindowWidth(context);
                BigDecimal height = new BigDecimal(params.width).multiply(num).setScale(0, BigDecimal.ROUND_HALF_UP);
                params.height = height.intValue();
                imageView.setLayoutParams(params);
                Glide.with(context).load(contentVo.getImgUrl()).priority(Priority.HIGH).into(imageView);

                imageView.setVisibility(VISIBLE);
                contentTextView.setVisibility(GONE);
            } else {
                if (contentVo.getProductContentType() == 1) {
                    contentTextView.setText(contentVo.getTitle());
                    // The bold flag lives on the TextView's paint, which stays with the recycled
                    // holder, so type 2 must clear it again after a type 1 bind.
                    contentTextView.getPaint().setFakeBoldText(true);
                }else if(contentVo.getProductContentType() == 2){
                    contentTextView.setText(contentVo.getText());
                    contentTextView.getPaint().setFakeBoldText(false);
                }
                contentTextView.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
            }
        }

        /**
         * Only image blocks react to a tap. The picture list is rebuilt from every type-3 block in
         * productDetailResponse, in order, and the position is the index of this block's URL. For
         * example, blocks [text, image a, image b] with b tapped give picList [a, b] and
         * currentPos 1. If a URL appears twice the last match wins; if there is no match, no
         * currentPos extra is added.
         */
        private class OnItemClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                if (productContentVo.getProductContentType() == 3) {
                    Intent intent = new Intent(context, BigChartActivity.class);
                    List<String> picList = new ArrayList<String>();
                    int currentPosition = 0;
                    for (int i = 0; i < productDetailResponse.getProductContentVo().size(); i++) {
                        if (productDetailResponse.getProductContentVo().get(i).getProductContentType() == 3) {
                            picList.add(productDetailResponse.getProductContentVo().get(i).getImgUrl());
                        }
                    }
                    for (int i = 0; i < picList.size(); i++) {
                        if (productContentVo.getImgUrl().equals(picList.get(i))) {
                            currentPosition = i;
                            intent.putExtra("currentPos", currentPosition);
                        }
                    }
                    intent.putExtra("picList", (Serializable) picList);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Stored through setBagItemListener; it receives a product id string.
     */
    public interface OnBagItemListener{
        void onClickItem(String productId);
    }
}
