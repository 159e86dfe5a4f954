/*
 * Shows a list of picture urls full screen in a ViewPager, with an "n/total" label. init() reads
 * the urls and a start position from the intent, installs PicAdapter, then selects the start page
 * and writes the label. Each later page change rewrites the label through showIndex(). PicAdapter
 * builds an ImageView for a page when the pager asks for it and removes it when the pager lets it
 * go; tapping any picture finishes the activity.
 */
package com.lorvonix.store.activity.details;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.view.LoadImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-size picture viewer: pages through the "picList" urls starting at "currentPos"; a tap on a
 * picture closes it.
 */
public class BigChartActivity extends BaseSwipeBackActivity {

    @BindView(R.id.vp_big_chart)
    ViewPager viewPager;
    @BindView(R.id.tv_big_chart_index)
    TextView indexTv;

    /**
     * Starts empty so getCount() and the label still work when the intent carries no "picList"
     * extra.
     */
    private List<String> picList = new ArrayList<>();

    @Override
    protected Presenter createPresenter() {
        // The screen has no presenter.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_big_chart;
    }

    @Override
    protected boolean hasTitleBar() {
        // No title bar; the picture pager and the index label fill the layout.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void init() {
        super.init();
        // The extra must be a serialized List of String urls; a null result keeps the empty
        // default.
        List<String> list = (List<String>) getIntent().getSerializableExtra("picList");
        if (list != null) {
            picList = list;
        }
        // Defaults to the first picture when no "currentPos" extra is given.
        int currentPos = getIntent().getIntExtra("currentPos", 0);
        viewPager.setAdapter(new PicAdapter());
        // Added before setCurrentItem so that a non-zero start position also updates the label
        // through onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        viewPager.setCurrentItem(currentPos);
        // Needed for position 0: selecting the page that is already current fires no
        // onPageSelected, so the label would otherwise not be written.
        showIndex(currentPos);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showCouponDialog(int type, String data) {

    }

    private void showIndex(int position) {
        // Converts the zero-based page to a one-based count; position 2 with 5 urls shows "3/5".
        indexTv.setText((position + 1) + "/" + picList.size());
    }

    /**
     * One ImageView per url, made when its page is shown.
     */
    private class PicAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view is made on each call, so a page the pager has destroyed loads its image
            // again when it is revisited.
            ImageView imageView = new ImageView(BigChartActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LoadImageView.loadImageByUrl(BigChartActivity.this, imageView, picList.get(position));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view is added to the pager here, and destroyItem removes it again.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
