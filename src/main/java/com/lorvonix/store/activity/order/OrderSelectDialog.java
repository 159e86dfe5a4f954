/*
 * Shows a full-width dialog at the bottom of the screen that lists trial price packages as chips
 * in a flow layout, and passes the id of the tapped package to a ProductSelectListener before
 * closing. onCreate sizes the window, binds the views, then builds the chips. showInfo must run
 * after initView because it adds each chip to flowLayout. The highlighted chip is the one whose id
 * matches the id passed in. When that id is empty, every package flagged as default is highlighted
 * and its id is written to shared preferences.
 */
package com.lorvonix.store.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.widget.FlowLayout;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.listener.product.ProductSelectListener;
import com.lorvonix.store.networkapi.response.ProductTrialPriceBaseInfoDto;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.widget.PriceTextView;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

public class OrderSelectDialog extends Dialog {
    private List<ProductTrialPriceBaseInfoDto> productTrialPriceBaseInfoDtos;
    private Context context;
    private FlowLayout flowLayout;
    private RelativeLayout dimssView;
    private ProductSelectListener productSelectListener;
    /**
     * Package id to highlight; null or empty switches showInfo to highlighting default packages
     * instead.
     */
    private String id;

    public OrderSelectDialog(@NonNull Context context,String id, List<ProductTrialPriceBaseInfoDto> priceBaseInfoDtos, ProductSelectListener  productSelectListener ) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.productTrialPriceBaseInfoDtos = priceBaseInfoDtos;
        this.productSelectListener = productSelectListener ;
        this.id = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_select);
        initValues();
        initView();
        showInfo();
    }


    /**
     * Tapping the dismiss area closes the dialog without calling productSelectListener, so no
     * selection is reported.
     */
    private void initView(){
        flowLayout = (FlowLayout)this.findViewById(R.id.fl_select);
        dimssView = (RelativeLayout)findViewById(R.id.dismss);
        dimssView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
    }

    private void showInfo(){
        for (int i = 0; i < productTrialPriceBaseInfoDtos.size(); i++) {
            ProductTrialPriceBaseInfoDto dto = productTrialPriceBaseInfoDtos.get(i);
            String price = "";
            // The label is the trial name when one is set; otherwise it is the formatted price, a
            // slash, the day count and 天, e.g. price 30 and 7 days gives the formatted 30 followed
            // by /7天.
            if (StringUtils.isEmpty(dto.getTrialName())){
                price =  PriceUtils.showPrice(Double.valueOf(dto.getPrice())) +"/"+dto.getDays()+"天";
            }else {
               price = dto.getTrialName();
            }


            PriceTextView priceTextView = new PriceTextView(context);
            // A given id takes precedence: only the chip whose dto id equals it gets white text on
            // the black background; all others are drawn gray.
            if (!StringUtils.isEmpty(id)){
                if (id.equals(dto.getId())){
                    priceTextView.showPrice(context,price,R.color.white,R.drawable.select_black_corner);
                }else {
                    priceTextView.showPrice(context,price,R.color.theme_gray,R.drawable.unselect_gary_corner);
                }
            }else {
                // An empty or null price tag on a default package becomes 热门. Each default writes
                // its id under Constants.SELECTIDKEY, so with several defaults the last one in the
                // list is the id that stays stored.
                if (dto.getDefaultPackage()){
                    if (dto.getPriceTag() == null || StringUtils.isEmpty(dto.getPriceTag()) ){
                        dto.setPriceTag("热门");
                    }
                    SpUtils.putString(context, Constants.SELECTIDKEY,dto.getId());
                    priceTextView.showPrice(context,price,R.color.white,R.drawable.select_black_corner);

                }else {
                    priceTextView.showPrice(context,price,R.color.theme_gray,R.drawable.unselect_gary_corner);

                }
            }



            // The tag is set after the default branch may have filled in the price tag, so default
            // packages carry 热门 here.
            priceTextView.setTag(dto.getPriceTag());
            priceTextView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    productSelectListener.selectItem(dto.getId());
                    dismiss();

                }
            });
            flowLayout.addView(priceTextView);
        }

    }

    /**
     * Makes the window as wide as the screen in pixels and anchors it to the bottom edge; called
     * before the views are bound.
     */
    private void initValues(){
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
}
