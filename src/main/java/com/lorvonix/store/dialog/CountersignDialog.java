/*
 * Shows a product card dialog that offers a jump to the product detail screen. The card can be
 * filled in two ways. It can be built from a product detail response passed in, and then onCreate
 * fills the card at once. Or it can be built from an id and code, and then it waits for the
 * presenter view callback counterShopInfo to supply the response. A callback error closes the
 * dialog instead.
 */
package com.lorvonix.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.presenter.homepage.impl.CountersignPresent;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.view.CountersignView;
import com.lorvonix.store.view.LoadImageView;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * Also serves as the CountersignView for its presenter, which calls back with the product data or
 * with an error.
 */
public class CountersignDialog extends Dialog implements CountersignView {
    private Context context;
    private String id;
    private String code;
    private CountersignPresent present;
    private ImageView shopImageView;
    private TextView shopPriceTv;
    private TextView shopBrandTv;
    private TextView shopNameTv;
    private Button shopBtn;
    private ImageView dimss;
    private ProductDetailResponse detailResponse;

    /**
     * With this constructor detailResponse stays null until counterShopInfo supplies it; the
     * views are filled once it arrives.
     */
    public CountersignDialog(Context context, String id, String code) {
        super(context, R.style.countersigndialog);
        this.context = context;
        this.id = id;
        this.present = new CountersignPresent(this);
        this.code = code;
    }

    /**
     * This constructor sets no presenter and no code, because the product data is already present.
     */
    public CountersignDialog(Context context, ProductDetailResponse productDetailResponse) {
        super(context, R.style.countersigndialog);
        this.context = context;
        this.id = productDetailResponse.getProductId();
        this.detailResponse = productDetailResponse;
    }

    /**
     * initView always runs. initData runs only when the product response is already known, which
     * with the id-and-code constructor waits for counterShopInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_countersign_view);
        setCanceledOnTouchOutside(true);
        initView();
        if (detailResponse != null) {
            initData();
        }

    }

    private void initView() {
        shopImageView = findViewById(R.id.shop_image);
        shopPriceTv = findViewById(R.id.shop_price);
        shopBrandTv = findViewById(R.id.shop_brand);
        shopNameTv = findViewById(R.id.shop_name);
        shopBtn = findViewById(R.id.shop_button);
        dimss = findViewById(R.id.dialog_dimss);

        dimss.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Loads the cover image, then picks a price by sale type. BUY shows the sale price and RENT
     * shows the trial price. Any other type shows the trial price, or the sale price when the
     * trial price is empty. The brand name and product name come next, and the buy button is wired
     * last.
     */
    private void initData() {
        LoadImageView.loadImageByUrl(context, shopImageView, detailResponse.getProductCover());
        //根据 sale类型判断 显示价格，如果已经购买的产品，显示购买的价格
        if (detailResponse.getSaleType() == ProductSaleTypeEnum.BUY.getValue()) {
            shopPriceTv.setText(PriceUtils.showPrice(detailResponse.getSalePrice()));
        } else if (detailResponse.getSaleType() == ProductSaleTypeEnum.RENT.getValue()) {
            detailResponse.getTrialPrice().replace(".00", "");
            shopPriceTv.setText(PriceUtils.showPrice(detailResponse.getTrialPrice()));
        } else {
            // For example, a type that is neither BUY nor RENT with an empty trial price falls
            // back to the sale price.
            if (StringUtils.isEmpty(detailResponse.getTrialPrice())) {
                shopPriceTv.setText(PriceUtils.showPrice(detailResponse.getSalePrice()));
            } else {
                String price = PriceUtils.showPrice(detailResponse.getTrialPrice());
                shopPriceTv.setText(price);
            }

        }
        shopBrandTv.setText(detailResponse.getBrandInfo().getBrandName());
        shopNameTv.setText(detailResponse.getProductName());

        showShop();
    }

    /**
     * The button opens the product detail screen with the product id in the "productID" extra,
     * then closes this dialog.
     */
    private void showShop() {
        shopBtn.setOnClickListener(
                new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        Intent intent = new Intent(getContext(), BagProductDetailsActivity.class);
                        intent.putExtra("productID", detailResponse.getProductId());
                        context.startActivity(intent);
                        dismiss();
                    }
                }
        );

    }

    /**
     * Stores the arriving response, then looks up the views again and fills them. The views are
     * bound to the current layout, so this assumes setContentView has already run in onCreate.
     */
    @Override
    public void counterShopInfo(ProductDetailResponse productDetailResponse) {
        detailResponse = productDetailResponse;
        initView();
        initData();
    }

    /**
     * On any load error the dialog closes instead of showing an empty card.
     */
    @Override
    public void counterShopError(int code, String errorMsg) {
        dismiss();
    }
}
