/*
 * Shows a flash sale's time fields as scrollable tabs, each with its own page and a countdown for
 * the selected one. `init` reads `flashSaleId` and `fieldId` from the intent and asks the
 * presenter for the sale, which reports back through `getFlashSaleInfo`. With more than one field,
 * `initContent` labels each field by date and state, picks the field to select and builds one
 * fragment per field; `initTab` then wires the tabs to the pager and starts the countdown.
 * Otherwise it hands off to `BagSingleSpikeActivity` and finishes. The countdown ending, or a
 * `SpikeLimitFinishEvent`, reloads the sale and rebuilds everything.
 */
package com.lorvonix.store.activity.bag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.homepage.BagSingleSpikeActivity;
import com.lorvonix.store.activity.mine.IDCardActivity;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.HomeSpikeStateEnum;
import com.lorvonix.store.baselib.enums.HomeSpikeTypeEnum;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.event.SpikeLimitFinishEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.FlashSaleFieldResponse;
import com.lorvonix.store.networkapi.response.HomeModuleFlashField;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.homepage.ISpikeActivityPresent;
import com.lorvonix.store.presenter.homepage.impl.SpikeActivityPresent;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.FlashSaleInfoView;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.DespitUserView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * 百格秒杀活动
 */
public class BagSpikeActivity extends BaseSwipeBackActivity implements FlashSaleInfoView {
    /**
     * These views are assigned by `BagSpikeActivity_ViewBinding` and are null after its `unbind`.
     */
    @BindView(R.id.tl_tab)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager viewPager;
    @BindView(R.id.img_spike_bg)
    ImageView imgSpike;
    @BindView(R.id.spike_time)
    CountdownView spikeTime;
    @BindView(R.id.du_despit)
    DespitUserView despitUserView;
    @BindView(R.id.v_all_view)
    ConstraintLayout vAllView;
    /**
     * Tab titles, one per field in `getFieldList` order. Their size sets the adapter's page count.
     */
    private List<String> tabIndicators;
    /**
     * Parallel to `tabIndicators`: the fragment at index i shows field i.
     */
    private List<Fragment> tabFragments;
    private ContentPagerAdapter contentAdapter;
    /**
     * Both read from the launching intent. `flashSaleId` goes to the presenter; `fieldId` is only
     * forwarded to the single-field screen.
     */
    private String flashSaleId;
    private String fieldId;
    /**
     * Set in `getFlashSaleInfo`. `initContent`, `initTab` and `intoOneActivity` read it, so they
     * only work after that callback.
     */
    private HomeModuleFlashField homeModuleFlashField;
    // 显示的item
    private int showItem = 0;
    // 页面state
    private int showState = 0;
    private ISpikeActivityPresent present;
    /**
     * -1 means no tab chosen. `initContent` sets a valid index before `initTab` indexes tabs and
     * fields with it.
     */
    private int selectItem = -1;
    //tab是否有值
    private boolean isShow = false;
    //判断是否是进行中
    private boolean isProcess = false;
    private mBroadcastReceiver mBroadcastReceiver;


    @Override
    protected Presenter createPresenter() {
        // Assigns and returns in one expression, keeping a typed reference that `initData` uses.
        return present = new SpikeActivityPresent(this);
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        flashSaleId = intent.getStringExtra("flashSaleId");
        fieldId = intent.getStringExtra("fieldId");
        despitUserView.setInfo("实名认证后可快速下单");
        despitUserView.setBackColor(R.color.white, this);
        initTitle();
        // Starts the load; setup continues when the presenter calls `getFlashSaleInfo`.
        initData();
    }

    private void initTitle() {
        getTitleBar().setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE);
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        // Temporary text: `getFlashSaleInfo` replaces it with the sale-type title once data
        // arrives.
        getTitleBar().setTitleText("百格活动");
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    private void initContent() {
        // The banner hides when there is no image object or its URL is empty.
        if (homeModuleFlashField.getBannerImage() != null
                && !StringUtils.isEmpty(homeModuleFlashField.getBannerImage().getImageURL())) {
            LoadImageView.loadImageByUrl(this, imgSpike, homeModuleFlashField.getBannerImage().getImageURL());

        } else {
            imgSpike.setVisibility(View.GONE);
        }
        UserResponse userResponse = UserHelper.getUserResponse();
        // The verification prompt shows only when a user response exists and the user is not yet
        // ID-authenticated. With no user response it stays hidden.
        if (userResponse == null) {
            despitUserView.setVisibility(View.GONE);
        } else if (userResponse.getUserIDAuthenticationed()) {
            despitUserView.setVisibility(View.GONE);
        } else {
            despitUserView.setVisibility(View.VISIBLE);
        }
        despitUserView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(BagSpikeActivity.this, IDCardActivity.class);
                startActivity(intent);
            }
        });
        //加载tab选择器和fragment
        tabIndicators = new ArrayList<>();
        // Each label is the field's date, a newline and its state. `isShow` turns true only when
        // at least one field exists.
        for (int i = 0; i < homeModuleFlashField.getFieldList().size(); i++) {
            //显示的时间
            String time = showTime(homeModuleFlashField.getFieldList().get(i));
            //显示
            isShow = true;
            //添加tab
            tabIndicators.add(time);
        }
        Log.d(BagSpikeActivity.class.getName(), "initContent: " + tabIndicators.toString());
        // A field counts as running only when now lies strictly between begin and end. If none is
        // running, the first field that has not started is chosen. If every field has ended,
        // the last field is chosen.
        long time = TimeUtil.getNowTime(this);
        //跳转设置
        if (isShow) {
            //寻找正在进行中的活动
            for (int i = 0; i < homeModuleFlashField.getFieldList().size(); i++) {
                // Example with fields 10:00–12:00, 12:00–14:00 and 14:00–16:00. At 13:00, index 1
                // is running. At exactly 12:00, neither test is strict-true for index 0 or 1, so
                // the second loop picks index 2.
                FlashSaleFieldResponse response = homeModuleFlashField.getFieldList().get(i);
                //判断活动是否在进行中
                if (response.getBeginTime() < time && response.getEndTime() > time) {
                    selectItem = i;
                    showItem = i;
                    isProcess = true;
                    break;
                }
            }
            // The search for a not-yet-started field runs only when no field is running.
            if (!isProcess) {

                //寻找被选中tab
                for (int i = 0; i < homeModuleFlashField.getFieldList().size(); i++) {
                    FlashSaleFieldResponse response = homeModuleFlashField.getFieldList().get(i);
                    //判断活动是否开始
                    if (response.getBeginTime() > time) {
                        selectItem = i;
                        showItem = i;
                        isProcess = false;
                        break;
                    }
                }
            }
        }
        // Applies only while `selectItem` is still -1. It is not reset between reloads, so on a
        // later load where nothing matches, the previous index is kept instead of the last one.
        if (selectItem < 0) {
            selectItem = homeModuleFlashField.getFieldList().size() - 1;
            showItem = selectItem;
        }
        // One fragment per tab index, so tab i and page i always refer to field i.
        tabFragments = new ArrayList<>();
        //fragment
        for (int i = 0; i < tabIndicators.size(); i++) {
            BagSpikeFragment spikeFragment = new BagSpikeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("activityFieldId", homeModuleFlashField.getFieldList().get(i).getFieldId());
            bundle.putString("flashSaleId", homeModuleFlashField.getFlashSaleId());
            bundle.putSerializable("response", homeModuleFlashField.getFieldList().get(i));
            // Grows by 1000 per page index: page 0 gets 3000 and page 2 gets 5000.
            bundle.putLong("time", i * 1000 + 3000);
            spikeFragment.setArguments(bundle);
            tabFragments.add(spikeFragment);
        }
        // The adapter reads `tabFragments` and `tabIndicators`, so both must be filled before
        // `setAdapter`.
        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(contentAdapter);
        initTab();
        isShow = true;
    }

    private void initTab() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(17);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black), ContextCompat.getColor(this, R.color.white));
        // `setupWithViewPager` creates the tabs from `getPageTitle`, so `getTabAt(selectItem)` is
        // only valid after this call.
        tabLayout.setupWithViewPager(viewPager);
        // 默认显示选中的item
        tabLayout.getTabAt(selectItem).select();
        // `false` switches to the page without the scroll animation.
        viewPager.setCurrentItem(selectItem, false);
        setTime(homeModuleFlashField.getFieldList().get(selectItem));
    }

    /**
     * Labels a field: its begin date, then a state. The state is running, a start time as HH:mm
     * when the start is more than twelve minutes away, "starting soon" when it is closer, or
     * ended. At exactly the begin time both strict tests fail, so the label reads ended.
     */
    private String showTime(FlashSaleFieldResponse response) {
        //显示时间
        String showTime = TimeUtil.formatDate(response.getBeginTime(), TimeConstant.TimeFormat.TextMMDD);
        String typeName;
        //现在时间
        long time = TimeUtil.getNowTime(this);
        if (response.getBeginTime() < time && response.getEndTime() > time) {
            typeName = "抢购中";
            int type = HomeSpikeStateEnum.Processing.type;
        } else if (response.getBeginTime() > time) {
            int type = HomeSpikeStateEnum.Start.type;
            //判断是否显示时间
            if (isTenMin(response)) {
                typeName = TimeUtil.formatDate(response.getBeginTime(), TimeConstant.TimeFormat.HHMM);
            } else {
                typeName = "即将开始";
            }
        }
        //活动结束
        else {
            int type = HomeSpikeStateEnum.End.type;
            typeName = "已结束";
        }
        return showTime + "\n" + typeName;
    }

    //距活动开始超过十二分钟时显示开始时间
    private boolean isTenMin(FlashSaleFieldResponse response) {
        // Example: begin 10:30, now 10:15 gives 10:27, which is earlier, so true and the start
        // time is shown. At now 10:20 it gives 10:32, so false.
        long time = TimeUtil.getNowTime(this);
        time = time + TimeConstant.Miliseconds.TenMinutes.miliseconds + TimeConstant.Miliseconds.TwoMinutes.miliseconds;
        return time < response.getBeginTime() == true ? true : false;
    }

    /**
     * `FragmentStatePagerAdapter` may drop off-screen pages and ask `getItem` again. Here
     * `getItem` returns the instances already held in `tabFragments`.
     */
    class ContentPagerAdapter extends FragmentStatePagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from `tabIndicators`; `tabFragments` has the same size because it
            // was built by iterating over it.
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }
    }

    @Override
    protected void initData() {
        // Runs at start and again after each countdown end or finish event. Each run goes back
        // through `getFlashSaleInfo`, rebuilding labels, fragments and the adapter.
        present.getFlashSaleInfo(flashSaleId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bag_spike;
    }

    @Override
    public void getFlashSaleInfo(HomeModuleFlashField model) {
        String type;
        // Only the spike type gets the spike title; any other value is shown as a limited-time
        // discount.
        if (model.getFlashSaleType() == HomeSpikeTypeEnum.Spike.getValue()) {
            type = "百格秒杀";
        } else {
            type = "限时折扣";
        }
        getTitleBar().setTitleText(type);
        homeModuleFlashField = model;
        // Two or more fields show the tab page. Otherwise the first field goes to the single-field
        // screen.
        if (homeModuleFlashField.getFieldList().size() > 1) {
            vAllView.setVisibility(View.VISIBLE);
            initContent();
        } else {
            intoOneActivity();
        }
    }

    @Override
    public void showCouponDialog(int type, String msg) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is registered on each resume and unregistered in `onPause`, so it only
        // listens for "myAction" while the activity is in the foreground.
        mBroadcastReceiver = new mBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("myAction");
        registerReceiver(mBroadcastReceiver, intentFilter);


    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mBroadcastReceiver);
    }

    class mBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(BagSpikeActivity.class.getName(), "onReceive: " + false);
            intent.getBooleanExtra("data", false);
        }

    }

    /**
     * Passes the ids, the first field and the banner URL to `BagSingleSpikeActivity`; the image
     * extra is left out when there is no banner. `finish` keeps back navigation from returning
     * here.
     */
    private void intoOneActivity() {
        Intent intent = new Intent(this, BagSingleSpikeActivity.class);
        intent.putExtra("flashSaleId", flashSaleId);
        intent.putExtra("activityFieldId", fieldId);
        if (homeModuleFlashField.getBannerImage() != null) {
            intent.putExtra("image", homeModuleFlashField.getBannerImage().getImageURL());
        }
        intent.putExtra("response", homeModuleFlashField.getFieldList().get(0));
        startActivity(intent);
        finish();
    }


    @Override
    public void errorMag(int code, String msg) {
    }

    @Override
    protected boolean supportEventBus() {
        // Opts in to EventBus handling, which is how `refresh` receives `SpikeLimitFinishEvent`.
        return true;
    }

    //倒计时结束刷新
    @Subscribe
    public void refresh(SpikeLimitFinishEvent event) {
        Log.d(BagSpikeActivity.class.getName(), "refresh: " + "倒计时跳转");
        //跳转到选中的tab
        viewPager.setCurrentItem(selectItem, false);
        tabLayout.getTabAt(selectItem).select();
        isProcess = false;
        initData();
    }

    private void setTime(FlashSaleFieldResponse response) {
        // Countdown length in milliseconds: time to the end while running, time to the start while
        // upcoming, and 0 once ended. Example: begin 10:00, end 12:00, now 11:00 gives 3,600,000.
        long Time = 0;
        long time = TimeUtil.getNowTime(this);
        //设置倒计时时长
        if (response.getBeginTime() < time && response.getEndTime() > time) {
            Time = response.getEndTime() - time;
        } else if (response.getBeginTime() > time) {
            Time = response.getBeginTime() - time;
        } else {
            Time = 0;
        }
        spikeTime.start(Time);
        // When the countdown ends, the reload recomputes labels and the selected field for the new
        // time.
        spikeTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                //跳转到选中的tab
                viewPager.setCurrentItem(selectItem, false);
                tabLayout.getTabAt(selectItem).select();
                isProcess = false;
                initData();
            }
        });
    }
}
