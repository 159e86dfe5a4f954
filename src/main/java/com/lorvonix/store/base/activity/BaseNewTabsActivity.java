/*
 * Builds the main screen's view tree in code rather than from a layout. A DrawerLayout holds a
 * vertical column of the pager, a hidden progress row and the tab bar with a small red marker. Its
 * end-side drawer holds two filter panels, the rent one shown and the buy one hidden. init() then
 * lets the subclass add its pages through addFragment, keeps every page alive via the offscreen
 * limit, and links pager and tabs both ways. Fields are public or protected for subclasses to fill
 * and listen to.
 */
package com.lorvonix.store.base.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvonix.store.baselib.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the main screen: pages of fragments over a bottom tab bar, a side drawer with the rent
 * and buy filter lists, and a download progress row. The views are built in code.
 */
public abstract class BaseNewTabsActivity extends BaseSwipeBackActivity {

    protected DrawerLayout drawerLayout;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    protected View vPushTag;
    protected View proessView;
    protected ProgressBar progressBar;
    protected TextView progressTv;
    protected LinearLayout categoryView;
    protected LinearLayout rentView;
    protected RecyclerView recyclerView;
    protected Button canelCategory, resetBtn, okBtn;
    protected LinearLayout buyView;
    protected RecyclerView buyrecyclerView;
    protected Button buycanelCategory, buyresetBtn, buyokBtn;
    protected ClipboardManager clipboardManager;

    /**
     * Pages in tab order, filled by addFragment inside initTab; init reads the size and sets the
     * adapter right after initTab returns.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Adds the tabs, one addFragment call each.
     */
    protected abstract void initTab();

    /**
     * Adds a page and its tab with the title, the icon selector and the text color selector.
     */
    protected void addFragment(Fragment fragment, String title, int iconRes, int textColorRes) {
        fragments.add(fragment);
        // Only the first tab added is selected, because fragments.size() is 1 just for it. Tab i
        // matches page i because both are appended in the same call.
        tabLayout.addTab(tabLayout.newTab().setText(title).setIcon(iconRes), fragments.size() == 1);
        // The color list is applied to the whole tab bar, so the last call's textColorRes wins for
        // every tab.
        tabLayout.setTabTextColors(ContextCompat.getColorStateList(this, textColorRes));
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        Context context = this;
        drawerLayout = new DrawerLayout(context);

        LinearLayout main = new LinearLayout(context);
        main.setOrientation(LinearLayout.VERTICAL);
        viewPager = new ViewPager(context);
        // FragmentPagerAdapter throws for a pager with no id and uses the id in its fragment tags,
        // so one is generated here.
        viewPager.setId(View.generateViewId());
        // Height 0 with weight 1 gives the pager all the height left after the progress row and
        // the tabs.
        main.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout progressRow = new LinearLayout(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressRow.addView(progressBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        progressTv = new TextView(context);
        progressRow.addView(progressTv);
        progressRow.setVisibility(View.GONE);
        proessView = progressRow;
        main.addView(progressRow);

        FrameLayout tabs = new FrameLayout(context);
        tabLayout = new TabLayout(context);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Zero indicator height hides the selected-tab underline; the selection shows only through
        // the icon and text color selectors.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabs.addView(tabLayout);
        vPushTag = new View(context);
        vPushTag.setBackgroundColor(Color.RED);
        vPushTag.setVisibility(View.GONE);
        // A 16 by 16 square pinned to the tab bar's top end corner and hidden at first; the sizes
        // are pixels, not dp.
        tabs.addView(vPushTag, new FrameLayout.LayoutParams(16, 16, Gravity.TOP | Gravity.END));
        main.addView(tabs);
        drawerLayout.addView(main, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        categoryView = new LinearLayout(context);
        categoryView.setOrientation(LinearLayout.VERTICAL);
        categoryView.setBackgroundColor(Color.WHITE);
        rentView = new LinearLayout(context);
        recyclerView = new RecyclerView(context);
        canelCategory = new Button(context);
        resetBtn = new Button(context);
        okBtn = new Button(context);
        filterPanel(rentView, recyclerView, canelCategory, resetBtn, okBtn);
        buyView = new LinearLayout(context);
        buyrecyclerView = new RecyclerView(context);
        buycanelCategory = new Button(context);
        buyresetBtn = new Button(context);
        buyokBtn = new Button(context);
        filterPanel(buyView, buyrecyclerView, buycanelCategory, buyresetBtn, buyokBtn);
        buyView.setVisibility(View.GONE);
        DrawerLayout.LayoutParams drawerParams = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // END gravity makes categoryView the drawer that slides in from the end side; without a
        // gravity it would be laid out as a second content view.
        drawerParams.gravity = GravityCompat.END;
        drawerLayout.addView(categoryView, drawerParams);
        // The drawer is returned as the whole content; the base class places it under a title bar
        // unless hasTitleBar is overridden.
        return drawerLayout;
    }

    /**
     * Must run after categoryView exists, since each panel is added into it. The two panels split
     * its height equally through weight 1.
     */
    private void filterPanel(LinearLayout panel, RecyclerView list, Button cancel, Button reset, Button ok) {
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        cancel.setText("取消");
        reset.setText("重置");
        ok.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(reset, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        panel.addView(buttons);
        categoryView.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    @Override
    protected void init() {
        super.init();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        initTab();
        // The limit equals the page count, so every fragment stays created once shown. With zero
        // pages ViewPager raises the limit to its minimum of 1.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Two listeners keep pager and tabs in step: a swipe moves the tab selection, and a tap on
        // a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected Presenter createPresenter() {
        // With no presenter there is nothing for the base class to detach on destroy.
        return null;
    }

    @Override
    protected void initData() {
    }
}
