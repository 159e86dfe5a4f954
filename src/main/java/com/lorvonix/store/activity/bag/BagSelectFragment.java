/*
 * Three-tab pager for picking bags. Two BagSelectItemFragment pages, told apart by a seleectType
 * argument, and one BagSelectBrandFragment page sit in a ViewPager under three header tabs. Tab
 * taps, page swipes and HomeBrandEvent messages each lead to both viewPager.setCurrentItem and
 * setSelected, which recolors the labels, toggles the underlines and records currentItem. Page
 * indexes 0, 1 and 2 must match the order in which pages are added to fragmentList.
 */
package com.lorvonix.store.activity.bag;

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

import com.lorvonix.store.R;
import com.lorvonix.store.base.fragment.BaseFragment;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.event.HomeBrandEvent;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  挑包
 **/
public class BagSelectFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The rent, buy and brand pages, in the order of the tabs.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @BindView(R.id.rend_bag_layout)
    RelativeLayout rendLayout;
    @BindView(R.id.rend_bag_line)
    ImageView rendLine;
    @BindView(R.id.rend_bag)
    TextView rendBagTv;
    @BindView(R.id.buy_layout)
    RelativeLayout buyLayout;
    @BindView(R.id.buy_bag)
    TextView buyBagTv;
    @BindView(R.id.buy_line)
    ImageView buyBagLine;
    @BindView(R.id.brand_layout)
    RelativeLayout brandLayout;
    @BindView(R.id.brand)
    TextView brandTv;
    @BindView(R.id.brand_line)
    ImageView brandLine;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    /**
     * Index of the highlighted tab; it starts at 0, the first page, and setSelected updates it.
     */
    private int currentItem = 0;


    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        initTitle();
        BagSelectItemFragment rentBagFragement = new BagSelectItemFragment();
        Bundle trialBundle = new Bundle();
        // The key is spelled seleectType, and any code reading these arguments must use that exact
        // spelling.
        trialBundle.putInt("seleectType", ProductSaleTypeEnum.RENT.getValue());
        rentBagFragement.setArguments(trialBundle);
        fragmentList.add(rentBagFragement);
        BagSelectItemFragment buyBagFragement = new BagSelectItemFragment();
        Bundle buyBundle = new Bundle();
        buyBundle.putInt("seleectType", ProductSaleTypeEnum.BUY.getValue());
        buyBagFragement.setArguments(buyBundle);
        fragmentList.add(buyBagFragement);
        // The brand page is added last, making it index 2, the index that setSelected, onClick and
        // onMessage use for it.
        fragmentList.add(new BagSelectBrandFragment());

        // Uses this fragment's child fragment manager, so the pages are managed by this fragment.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment is attached for that
                // position, so later changes to fragmentList do not replace pages already created.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // A page set through setCurrentItem also reaches this callback, so setSelected can
                // run twice with the same index for one change.
                setSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        viewPager.setCurrentItem(currentItem);
        // Called directly, because setting the page that is already current does not fire
        // onPageSelected.
        setSelected(currentItem);
        initListener();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    void initTitle() {
    }

    /**
     * Resets every tab label to gray, then highlights the one for id. Case 1 highlights the buy tab
     * and case 2 highlights the brand tab. Any other id
     * leaves all labels gray and the underlines unchanged.
     */
    private void setSelected(int id){
        rendBagTv.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_gray));
        buyBagTv.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_gray));
        brandTv.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_gray));
        switch (id){
            case 0:
                rendBagTv.setTextColor(ContextCompat.getColor(getContext(),R.color.btn_end_black));
                rendLine.setVisibility(View.VISIBLE);
                buyBagLine.setVisibility(View.GONE);
                brandLine.setVisibility(View.GONE);
                break;
            case 1:
                buyBagTv.setTextColor(ContextCompat.getColor(getContext(),R.color.btn_end_black));
                rendLine.setVisibility(View.GONE);
                buyBagLine.setVisibility(View.VISIBLE);
                brandLine.setVisibility(View.GONE);
                break;
            case 2:
                // The brand tab is highlighted with UIColor, while the other two tabs use
                // btn_end_black.
                brandTv.setTextColor(ContextCompat.getColor(getContext(),R.color.UIColor));
                rendLine.setVisibility(View.GONE);
                buyBagLine.setVisibility(View.GONE);
                brandLine.setVisibility(View.VISIBLE);
                break;
        }
        // Recorded even for an id outside 0 to 2.
        currentItem = id;
    }

    private void initListener(){
        // All three tab layouts share this fragment's onClick, which tells them apart by view id.
        rendLayout.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_bag;
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rend_bag_layout:
                // The tabs are updated first and then the page; the page change then fires
                // onPageSelected with the same index.
                setSelected(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.buy_layout:
                setSelected(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.brand_layout:
                setSelected(2);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public boolean supportEventBus() {
        // Returns true to the base class's EventBus check; onMessage receives events only while
        // this fragment is registered.
        return true;
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the view updates below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(com.lorvonix.store.event.HomeBrandEvent messageBean) {

        // Codes 3004 and 3008 switch to page 2 or page 0 only when isSuccess is true; 3007 and any
        // other code leave the tabs unchanged.
        if (messageBean.getCode() == 3004){//切换到品牌页
            if (messageBean.isSuccess()){
                // Here the page changes before the tabs, the reverse of onClick; both orders end
                // with the tabs and the page in step.
                viewPager.setCurrentItem(2);
                setSelected(2);
            }
        }else if(messageBean.getCode() == 3007){//不处理
        }else if(messageBean.getCode() == 3008){//切换到租包页
            if (messageBean.isSuccess()){
                viewPager.setCurrentItem(0);
                setSelected(0);
            }
        }
    }
}
