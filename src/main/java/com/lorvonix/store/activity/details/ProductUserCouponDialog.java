/*
 * Lists a product's coupons in a full-width dialog anchored to the bottom of the screen, and lets
 * the user claim them. onCreate builds the presenter first, because initData immediately asks it
 * for the list for productId. The presenter answers through getCouponList, which clears the three
 * lists and passes the data to dealInfo. dealInfo splits the coupons into sections, and showInfo
 * binds those sections to a new adapter. Tapping a coupon reaches couponClick and then
 * presenter.userGetCoupon. On success, userGetCoupon shows a toast and reloads the whole list
 * through initData, and a failure changes nothing.
 */
package com.lorvonix.store.activity.details;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.ProductCouponAdapter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.networkapi.response.CouponListResponse;
import com.lorvonix.store.networkapi.response.ProductCouponList;
import com.lorvonix.store.presenter.details.IBagDetailCouponPresenter;
import com.lorvonix.store.presenter.details.impl.BagDetailCouponPresenter;
import com.lorvonix.store.view.BagDetailCouponView;

import java.util.ArrayList;
import java.util.List;

public class ProductUserCouponDialog extends Dialog implements BagDetailCouponView,ProductCouponAdapter.OnClickListener{

    /**
     * Holds coupons whose isOwnedCoupon() is false, which form the first section.
     */
    private List<CouponListResponse> useCouponList = new ArrayList<>();
    /**
     * Holds coupons the user already owns, which form the second section.
     */
    private List<CouponListResponse> unUseCouponList = new ArrayList<>();
    /**
     * Holds the sections handed to the adapter, at most two, in the order first section then
     * second section.
     */
    private List<ProductCouponList> couponLists = new ArrayList<>();
    private RecyclerView recyclerView;
    private Context context;
    private ProgressDialogView progressDialogView;
    private LinearLayoutManager layoutManager;
    private RelativeLayout closeImage;
    private ProductCouponAdapter adapter;
    private IBagDetailCouponPresenter presenter;
    private String productId;

    public ProductUserCouponDialog(Context context,ProgressDialogView progressDialogView,String productId) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.progressDialogView = progressDialogView;
        this.productId = productId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_product_coupon);
        // The presenter gets this dialog as its view and the shared progress view. It must exist
        // before initData runs.
        presenter = new BagDetailCouponPresenter(this,progressDialogView);
        initValues();
        initView();
        initData();
    }

    @Override
    public void getCouponList(List<CouponListResponse> data) {
        // Clearing here keeps a reload after a successful claim from appending the same coupons a
        // second time.
        unUseCouponList.clear();
        useCouponList.clear();
        couponLists.clear();
        dealInfo(data);
    }

    private void initData(){
        presenter.getCouponList(productId);
    }

    private void initView(){
        recyclerView = findViewById(R.id.coupon_view);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        closeImage = findViewById(R.id.dismss);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Builds a section only when it is non-empty. For example, 2 unowned coupons and 1 owned
     * coupon give two sections, one of 2 entries with type 0 and one of 1 entry with type 1. If
     * every coupon is owned, only the type 1 section is added.
     */
    private void dealInfo(List<CouponListResponse> list){
        couponLists.clear();
        for (CouponListResponse productCouponList: list) {
            if (productCouponList.isOwnedCoupon() == false){
                useCouponList.add(productCouponList);
            }else {
                unUseCouponList.add(productCouponList);
            }
        }
        ProductCouponList userproductCouponList = new ProductCouponList();

        if (useCouponList != null && useCouponList.size() >0){
            userproductCouponList.setCouponListResponses(useCouponList);
            userproductCouponList.setTitle("可领取优惠券");
            userproductCouponList.setType(0);
            couponLists.add(userproductCouponList);
        }

        ProductCouponList productCouponList = new ProductCouponList();
        if (unUseCouponList != null && unUseCouponList.size()>0){
            productCouponList.setCouponListResponses(unUseCouponList);
            productCouponList.setTitle("已领取优惠券");
            productCouponList.setType(1);
            couponLists.add(productCouponList);
        }

        showInfo();
    }

    /**
     * Creates a fresh adapter on every load and replaces the previous one on the RecyclerView.
     * This is why the click listener is attached again each time.
     */
    private void showInfo(){
        adapter = new ProductCouponAdapter(context);
        adapter.appendData(couponLists);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnClickListener(this);
    }

    /**
     * Stretches the window to the screen width in pixels and anchors it to the bottom, the same
     * way the product content dialog does.
     */
    private void initValues() {

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void couponClick(String couponId) {
        presenter.userGetCoupon(couponId);
    }

    @Override
    public void userGetCoupon() {
        ToastUtil.toast("领取成功");
        // Asks the presenter again, so the claimed coupon is listed again according to its owned
        // flag.
        initData();
    }

    @Override
    public void failGetCoupon() {

    }
}
