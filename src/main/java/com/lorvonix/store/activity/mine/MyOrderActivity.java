/*
 * Shows the user's orders as two swipeable pages: an OrderFragment at index 0 and a
 * ReservationOrderFragment at index 1, with two tab headers above a ViewPager. init reads the
 * starting page from the intent, builds the fragments and the adapter, and then wires up the page
 * listener and the tab clicks. Swipes (onPageSelected) and taps (onClick) both lead into
 * setSelected, which restyles the headers and records currentItem. The first time page 1 is
 * reached on this install, an explanation dialog is shown once. Leaving by the back icon or the
 * system back key goes through back().
 */
package com.lorvonix.store.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.MyApplication;
import com.lorvonix.store.R;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.index.AdvertActivity;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.dialog.ReservationExplainDialog;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单界面
 */

public class MyOrderActivity extends BaseSwipeBackActivity implements View.OnClickListener{
    @BindView(R.id.trial_layout)
    RelativeLayout trialLayout;
    @BindView(R.id.buy_layout)
    RelativeLayout buyLayout;
    @BindView(R.id.trial_order)
    TextView trialOrderTv;
    @BindView(R.id.buy_order)
    TextView buyOrderTv;
    @BindView(R.id.trial_order_line)
    ImageView trialOrderLine;
    @BindView(R.id.buy_order_line)
    ImageView buyOrderLine;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.button_back)
    ImageView buttonBack;

    /**
     * Insertion order is the page order, with index 0 the OrderFragment and index 1 the
     * ReservationOrderFragment, so every 0/1 check in this class depends on it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the selected page, seeded from the intent and then kept in step by setSelected.
     */
    private int currentItem =0;
    private ReservationExplainDialog explainDialog;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        // A caller that passes currentItem=1 opens directly on the reservation page; if the extra
        // is missing, the page falls back to 0.
        currentItem = getIntent().getIntExtra("currentItem",0);
        // The page listener is attached only after setCurrentItem below, so a starting page of 1
        // never reaches onPageSelected and the first-time dialog check has to be triggered here.
        if(currentItem ==1){
            setDialogShow();
        }

        buttonBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                back();
            }
        });

        OrderFragment trialOrderFragment = new OrderFragment();
        Bundle orderBundle = new Bundle();
        orderBundle.putInt("orderType", ProductSaleTypeEnum.ALL.getValue());
        trialOrderFragment.setArguments(orderBundle);
        fragmentList.add(trialOrderFragment);

        ReservationOrderFragment buyOrderFragment = new ReservationOrderFragment();
        Bundle orderBundle1 = new Bundle();
        orderBundle1.putInt("orderType", ProductSaleTypeEnum.ALL.getValue());
        buyOrderFragment.setArguments(orderBundle1);
        fragmentList.add(buyOrderFragment);


        // The adapter reads straight from fragmentList, which is why both fragments are added
        // before setAdapter is called.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every arrival on page 1, by swipe or by tab tap, checks the flag, but only the
                // first one ever shows the dialog.
                if(position ==1){
                    setDialogShow();
                }
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Called directly for the same reason as the dialog check above: the starting page was set
        // before the listener existed, so the header styling would otherwise not match it.
        setSelected(currentItem);
        initListener();
    }

    /**
     * The flag is stored under "RESERVATIONORDERINFO" as soon as the dialog is shown, not when it
     * is dismissed, so a dialog that is never closed still counts as seen.
     */
    private void setDialogShow(){
        boolean flag = SpUtils.getBoolean(MyApplication.CONTEXT, "RESERVATIONORDERINFO", false);
        //首次进入预约订单时显示说明弹窗
        if(!flag){
            showInfoDialog();
            SpUtils.putBoolean(MyApplication.CONTEXT, "RESERVATIONORDERINFO",true);
        }
    }

    private void showInfoDialog(){
        explainDialog = new ReservationExplainDialog(this);
        explainDialog.setNoOnclickListener(new ReservationExplainDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                explainDialog.dismiss();
            }
        });
        explainDialog.show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    private void initListener(){
        trialLayout.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
    }

    /**
     * Resets both header texts to sub_title, then colours the chosen one UIColor and shows only
     * its underline. For an id other than 0 or 1, both texts stay sub_title and the underlines
     * keep their old visibility, yet currentItem still takes the id.
     */
    private void setSelected(int id){
        trialOrderTv.setTextColor(ContextCompat.getColor(this, R.color.sub_title));
        buyOrderTv.setTextColor(ContextCompat.getColor(this, R.color.sub_title));
        switch (id){
            case 0:
                trialOrderTv.setTextColor(ContextCompat.getColor(this, R.color.UIColor));
                trialOrderLine.setVisibility(View.VISIBLE);
                buyOrderLine.setVisibility(View.GONE);
                break;
            case 1:
                buyOrderTv.setTextColor(ContextCompat.getColor(this, R.color.UIColor));
                buyOrderLine.setVisibility(View.VISIBLE);
                trialOrderLine.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        currentItem = id;
    }

    /**
     * A tab tap styles the header at once and then moves the pager; if the page actually changes,
     * onPageSelected runs setSelected again and, for page 1, the dialog check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.buy_layout:
                setSelected(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.trial_layout:
                setSelected(0);
                viewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }

    /**
     * The superclass handling runs first, and back() then runs after it in every case.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    /**
     * When SystemUtils.isExsitMianActivity reports NewMainActivity for this context, the activity
     * only finishes; otherwise AdvertActivity is started and this method does not finish this
     * activity.
     */
    private void back(){
        boolean isLive = SystemUtils.isExsitMianActivity(this, NewMainActivity.class);
        if(isLive){
            finish();
        }else {
            Intent intent = new Intent(this, AdvertActivity.class);
            startActivity(intent);
        }
    }
}
