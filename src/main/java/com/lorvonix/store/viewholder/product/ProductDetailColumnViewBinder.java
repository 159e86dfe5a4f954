/*
 * Binds one product-detail row of a MultiType list: the binder inflates item_product_detail_column
 * and passes each ProductTypeDetail, with the four click listeners it got at construction, to
 * ViewHolder.initView. initView first rewrites an All sale type to RENT, then wires the coupon,
 * shipping, trial-time and support-area rows to the listeners and calls setUserDeposit.
 * setUserDeposit builds deposit and rent-period text from the user returned by UserHelper and the
 * product's deposit info. The holder field type is written in setUserDeposit and read later by the
 * relief and certified click handlers, and several rows are set GONE again for BUY products after
 * all other steps.
 */
package com.lorvonix.store.viewholder.product;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.enums.ProductOrderExplainEnum;
import com.lorvonix.store.baselib.enums.ShopChooseEnum;
import com.lorvonix.store.baselib.enums.ShopReliefEnum;
import com.lorvonix.store.baselib.enums.UserEntityEnum;
import com.lorvonix.store.dto.product.ProductTypeDetail;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.listener.product.ProductCertifiedListener;
import com.lorvonix.store.listener.product.ProductClickCouponListener;
import com.lorvonix.store.listener.product.ProductClickTypeListener;
import com.lorvonix.store.listener.product.ProductRentTimeClickListener;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.widget.DespitUserView;
import com.lorvonix.store.widget.ItemTextKey;
import com.ta.utdid2.android.utils.StringUtils;

import me.drakeet.multitype.ItemViewBinder;

public class ProductDetailColumnViewBinder extends ItemViewBinder<ProductTypeDetail, ProductDetailColumnViewBinder.ViewHolder> {

    /**
     * These listeners live as long as the binder and go to every holder on every bind; none is
     * null-checked before it is called, so each must be non-null by the time its row is clicked.
     */
    private ProductClickTypeListener productClickTypeListener;
    private ProductClickCouponListener productClickCouponListener;
    private ProductCertifiedListener productCertifiedListener;
    private ProductRentTimeClickListener productRentTimeClickListener;

    public ProductDetailColumnViewBinder(ProductClickTypeListener productClickTypeListener,
                                         ProductClickCouponListener productClickCouponListener,
                                         ProductCertifiedListener productCertifiedListener,
                                         ProductRentTimeClickListener productRentTimeClickListener) {
        this.productClickTypeListener = productClickTypeListener;
        this.productClickCouponListener = productClickCouponListener;
        this.productCertifiedListener = productCertifiedListener;
        this.productRentTimeClickListener = productRentTimeClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only so the layout params from the XML are applied.
        View root = inflater.inflate(R.layout.item_product_detail_column, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductTypeDetail productDetailColumn) {
        // RecyclerView reuses holders across items, so initView sets visibility, text and click
        // handlers again on every bind instead of relying on what the holder showed before.
        holder.initView(productDetailColumn, productClickTypeListener, productClickCouponListener, productCertifiedListener, productRentTimeClickListener);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private ItemTextKey reliefView;
        private ItemTextKey couponKeyView;
        private ItemTextKey shipingKeyView;
        private ItemTextKey tiemKeyView;
        private ItemTextKey addressView;
        private ItemTextKey rentTimeView;
        private DespitUserView productCertifiedView;
        /**
         * Holds the ShopReliefEnum value sent by the relief and certified clicks; it starts at 0
         * and is reassigned only on the authenticated and unauthenticated branches of
         * setUserDeposit, so the full-waiver and logged-out paths keep the value from an earlier
         * bind of this holder.
         */
        private int type = 0;

        /**
         * Each row is looked up once per holder, and the six ItemTextKey rows all get the same
         * right_more arrow drawable; the certified view gets no arrow.
         */
        ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            reliefView = itemView.findViewById(R.id.product_relief);
            reliefView.setImageVIew(context, R.drawable.right_more);
            couponKeyView = itemView.findViewById(R.id.product_coupon);
            couponKeyView.setImageVIew(context, R.drawable.right_more);
            shipingKeyView = itemView.findViewById(R.id.product_shipping);
            shipingKeyView.setImageVIew(context, R.drawable.right_more);
            tiemKeyView = itemView.findViewById(R.id.product_time);
            tiemKeyView.setImageVIew(context, R.drawable.right_more);
            addressView = itemView.findViewById(R.id.product_addrss);
            addressView.setImageVIew(context, R.drawable.right_more);
            rentTimeView = itemView.findViewById(R.id.product_rent_time);
            rentTimeView.setImageVIew(context, R.drawable.right_more);
            productCertifiedView = itemView.findViewById(R.id.product_certified);

        }

        public void initView(ProductTypeDetail productDetailColumn, ProductClickTypeListener productClickTypeListener,
                             ProductClickCouponListener productClickCouponListener, ProductCertifiedListener productCertifiedListener
                , ProductRentTimeClickListener productRentTimeClickListener) {
            // The All sale type is written back as RENT through setSaleType before the local
            // variable below is taken, so every later sale-type check in this bind, including both
            // BUY checks, sees RENT.
            if (productDetailColumn.getProductDetailResponse().getSaleType() == ShopChooseEnum.All.type) {
                productDetailColumn.getProductDetailResponse().setSaleType(ShopChooseEnum.RENT.type);
            }
            ProductDetailResponse productDetailResponse = productDetailColumn.getProductDetailResponse();
            reliefView.setVisibility(View.GONE);
            if (productDetailResponse.isHasValidCoupon()) {
                couponKeyView.setVisibility(View.GONE);
            } else {
                couponKeyView.setVisibility(View.GONE);
            }
            // Handlers are created anew on each bind and capture this call's listener arguments;
            // the coupon row calls onCouponClick with no arguments.
            couponKeyView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    productClickCouponListener.onCouponClick();
                }
            });
            if (StringUtils.isEmpty(productDetailResponse.getTrialPrice())) {
                shipingKeyView.setVisibility(View.GONE);
                tiemKeyView.setVisibility(View.GONE);
            } else {
                shipingKeyView.setVisibility(View.GONE);
                tiemKeyView.setVisibility(View.GONE);
            }
            // The shipping, trial-time and support-area rows all call onTypeClick and differ only
            // in the ProductOrderExplainEnum value they pass.
            shipingKeyView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    productClickTypeListener.onTypeClick(ProductOrderExplainEnum.HOW_TO_RETURN.getValue());
                }
            });
            tiemKeyView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    productClickTypeListener.onTypeClick(ProductOrderExplainEnum.TRIALTIME.getValue());
                }
            });
            addressView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    productClickTypeListener.onTypeClick(ProductOrderExplainEnum.SUPPORT_AREA.getValue());
                }
            });
            // Deposit text and the relief and certified handlers are set before the BUY check
            // below, so for BUY products those views still receive text and handlers but end up
            // GONE.
            setUserDeposit(productDetailResponse, productCertifiedListener, productRentTimeClickListener);
            if (productDetailResponse.getSaleType() == ShopChooseEnum.BUY.type) {
                productCertifiedView.setVisibility(View.GONE);
                tiemKeyView.setVisibility(View.GONE);
                shipingKeyView.setVisibility(View.GONE);
                reliefView.setVisibility(View.GONE);
            }
        }

        private void setUserDeposit(ProductDetailResponse productDetailResponse, ProductCertifiedListener productCertifiedListener,
                                    ProductRentTimeClickListener productRentTimeClickListener) {
            // A null user means nobody is logged in: the certified view is hidden, both texts stay
            // empty strings, and the rent-period row gets neither text nor a click handler.
            UserResponse userResponse = UserHelper.getUserResponse();
            String depositPrice = "";
            String depositType = "";
            if (userResponse == null) {
                productCertifiedView.setVisibility(View.GONE);
            } else {
                // dp is the deposit still owed after remission; for example, depositMoney 500
                // minus depositRemissionMoney 500 gives 0. The == 0 test on doubles matches only
                // an exact difference of zero.
                double dp = productDetailResponse.getDepositInfo().getDepositMoney() - productDetailResponse.getDepositInfo().getDepositRemissionMoney();
                // A full waiver needs both a WHITE identity and dp of exactly 0. A WHITE user with
                // 500 - 300 = 200 still owing falls through to the authentication branches below.
                if (userResponse.getUserIdentityType() == UserEntityEnum.WHITE.getValue() && dp == 0) {
                    productCertifiedView.setVisibility(View.GONE);
                    reliefView.setVisibility(View.GONE);
                    depositPrice = "您是百格尊贵会员,已为您减免全部押金";
                } else {
                    // An authenticated user gets the waived amount, depositRemissionMoney, in the
                    // text with type Some, plus a link label chosen by isZhimaAuth. An
                    // unauthenticated user gets the full depositMoney with type None.
                    if (userResponse.getUserIDAuthenticationed()) {
                        productCertifiedView.setVisibility(View.GONE);
                        reliefView.setVisibility(View.GONE);
                        type = ShopReliefEnum.Some.type;
                        depositPrice = "已减免<font color='#CE5518'>%s</font>押金";
                        // String.format fills the %s inside the font tag with PriceUtils.showPrice
                        // of the remission amount; the color tag stays in the string as literal
                        // text.
                        depositPrice = String.format(depositPrice, PriceUtils.showPrice(productDetailResponse.getDepositInfo().getDepositRemissionMoney()));
                        reliefView.setInfoColor(context, R.color.card_member_tag);
                        if (userResponse.isZhimaAuth()) {
                            depositType = "押金说明";
                        } else {
                            depositType = "减免更多";
                        }
                    } else {
                        reliefView.setVisibility(View.GONE);
                        productCertifiedView.setVisibility(View.GONE);
                        type = ShopReliefEnum.None.type;
                        depositPrice = "押金<font color='#CE5518'>%s</font>，实名认证后即可减免押金";
                        depositPrice = String.format(depositPrice, PriceUtils.showPrice(productDetailResponse.getDepositInfo().getDepositMoney()));
                        depositType = "极速认证";
                    }
                }
                int time;
                String rentTime = "租期最长%s天";
                // The rent-period limit applies only when the user has a card and the product
                // allows card use. time is the smaller of the product's userCardTrialDays and the
                // card's residueDays: 30 and 12 give 12, 7 and 12 give 7, and equal values give
                // that value.
                if (userResponse.getUserCardInfo() != null && productDetailResponse.isCanUseUserCard()) {
                    if (productDetailResponse.getUserCardTrialDays() >= userResponse.getUserCardInfo().getResidueDays()) {
                        time = userResponse.getUserCardInfo().getResidueDays();
                    } else {
                        time = productDetailResponse.getUserCardTrialDays();
                    }
                    // time + "" turns the int into a String for the %s placeholder.
                    rentTime = String.format(rentTime, time + "");
                    rentTimeView.setInfo(rentTime);
                    rentTimeView.setVisibility(View.GONE);
                } else {
                    rentTimeView.setVisibility(View.GONE);
                }
                // This handler is set only for logged-in users and passes ORDERMEMBERTIME to
                // clickCard.
                rentTimeView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        productRentTimeClickListener.clickCard(ProductOrderExplainEnum.ORDERMEMBERTIME.getValue());
                    }
                });
            }
            // The relief row and the certified view show the same pair of strings: depositPrice as
            // title or info, and depositType as info or type.
            reliefView.setTitle(depositPrice);
            reliefView.setInfo(depositType);
            productCertifiedView.setInfo(depositPrice);
            productCertifiedView.setType(depositType);
            // Both handlers read the type field when clicked, not when bound, so they report
            // whatever the most recent bind of this holder stored.
            reliefView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    productCertifiedListener.productCertified(type);
                }
            });
            productCertifiedView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    productCertifiedListener.productCertified(type);
                }
            });
            if (productDetailResponse.getSaleType() == ShopChooseEnum.BUY.type) {
                productCertifiedView.setVisibility(View.GONE);
            }
        }
    }
}
