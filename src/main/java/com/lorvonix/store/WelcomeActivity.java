/*
 * Shows a three-page introduction pager with a dot indicator on the first launch. The button on
 * the last page saves is.first.login as false, so SplashActivity skips this screen afterwards,
 * then opens the advert screen. The page views built in initView are shared by the adapter and the
 * page listener, which indexes the three dot images by page.
 */
package com.lorvonix.store;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvonix.store.activity.index.AdvertActivity;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.enums.TypesEnum;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Page views in order; the last one holds the start button.
     */
    private List<View> list = null;
    private Button button;
    //引导图像
    @BindView(R.id.welcome_viewpager)
    public ViewPager viewpager;
    @BindView(R.id.dot_layout)
    public LinearLayout linearLayout;
    @BindView(R.id.dot_img_1)
    public ImageView dotImage1;
    @BindView(R.id.dot_img_2)
    public ImageView dotImage2;
    @BindView(R.id.dot_img_3)
    public ImageView dotImage3;

    //圆点ImageView图像数组
    private List<ImageView> imageViews = new ArrayList<ImageView>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //让当前Activity竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_welcome, null);
        setContentView(view);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        //初始化ViewPager
        list = new ArrayList<View>();
        // The three pages are inflated once and reused for the whole life of the pager.
        LayoutInflater mLayoutInflater = getLayoutInflater();
        View view1 = mLayoutInflater.inflate(R.layout.activity_welcome_first,null);
        View view2 = mLayoutInflater.inflate(R.layout.activity_welcome_second,null);
        View view3 = mLayoutInflater.inflate(R.layout.activity_welcome_third,null);
        list.add(view1);
        list.add(view2);
        list.add(view3);
        button = (Button) view3.findViewById(R.id.button);
        //初始化圆点列表
        imageViews.add(dotImage1);
        imageViews.add(dotImage2);
        imageViews.add(dotImage3);
        // imageViews must match list one for one, since onPageSelected indexes it up to
        // list.size() - 1; the first dot is highlighted here because the first page is shown
        // without a page-selected callback.
        imageViews.get(0).setBackgroundResource(R.drawable.dot_focused);
        viewpager.setAdapter(new ViewPagerAdapter(list));

    }

    private void initListener() {
        viewpager.setOnPageChangeListener(new ViewPagerPageChangeListener());
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PreferenceModel preferenceModel = PreferenceModel.instance();
                // Saving false before leaving sends every later launch from SplashActivity
                // straight to the advert screen.
                preferenceModel.saveSystemProperties("is.first.login",false,TypesEnum.BOOLEAN);
                Intent intent = new Intent(WelcomeActivity.this, AdvertActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    //适配器
    private class ViewPagerAdapter extends PagerAdapter {

        // 界面列表
        private List<View> list = null;

        /**
         * The pages are the prebuilt views, added to the container on instantiate and removed on
         * destroy, never recreated.
         */
        private ViewPagerAdapter(List<View> list) {
            this.list = list;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        //产生图片
        //实例化一个布局对象并且添加进viewpager，然后返回一个和该实例化的对象相关联的固定对象
        public Object instantiateItem(ViewGroup container, int position) {

            container.addView(list.get(position));
            // The view itself serves as the page key, which is why isViewFromObject compares by
            // identity.
            return list.get(position);
        }


        @Override
        //去除图片
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView(list.get(position));
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }
    }


    //实现接口OnPageChangeListener类
    private class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        //页面正在滚动，positionOffset = 0到1
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }


        /**
         * Updates the indicator for the newly selected page.
         */
        @Override
        //页面选择
        public void onPageSelected(int page) {
            //改变页面指示图
            if (page == list.size() - 1) {
                // The dot row is hidden on the last page, where the start button is shown.
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
            }
            // Only the selected page's dot is focused, e.g. page 1 gives a focused second dot and
            // normal first and third dots.
            for (int i = 0; i < list.size(); i++) {
                if (page == i) {
                    imageViews.get(i).setBackgroundResource(R.drawable.dot_focused);
                } else {
                    imageViews.get(i).setBackgroundResource(R.drawable.dot_normal);
                }
            }
        }


        @Override
        //滚动状态改变
        public void onPageScrollStateChanged(int arg0) {

        }
    }

}
