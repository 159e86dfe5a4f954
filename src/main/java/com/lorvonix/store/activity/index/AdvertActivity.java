/*
 * Launch screen that shows either a first-run guide carousel or a start-page advert, then hands
 * off to NewMainActivity. init resets two preference flags and calls initView, which picks the
 * branch from the IS_FRIST preference, fills the guide banner, asks the presenter for server time
 * and requests storage permission. On the advert branch the presenter answers through startInfo or
 * startInfoError. getData then compares the response with the advert id, image name and expiry
 * stored in preferences, and either runs showAdvert with a four-second skip countdown or goes
 * home. toHome passes the current response and the isSaveAdvert flag to the main screen.
 */
package com.lorvonix.store.activity.index;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.FileUtils;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ServiceTime;
import com.lorvonix.store.networkapi.response.StartPageResponse;
import com.lorvonix.store.presenter.advert.AdvertPresenter;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.AdvertView;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.net.URL;

import org.apache.commons.lang.StringUtils;

/**
 * 名称：AdvertActivity
 * 描述：首次进入App打开欢迎页面及启动广告页面
 */
public class AdvertActivity extends BaseSwipeBackActivity implements AdvertView {
    private final String TAG = AdvertActivity.class.getName();

    private AdvertPresenter presenter;

    @BindView(R.id.v_advert)
    ConstraintLayout vAdvert;//广告页面
    @BindView(R.id.tv_advert_time)
    TextView tvAdvertTime;
    @BindView(R.id.img_advert)
    ImageView imgAdvert;
    @BindView(R.id.v_welcome)
    ConstraintLayout vWelcome;//欢迎页面
    @BindView(R.id.banner_guide_background)
    BGABanner mBackgroundBanner;//欢迎页
    private CountDownTimer countDownTimer;//定时器

    /**
     * Overwritten from preferences in show(), so this default only holds before show runs.
     */
    private boolean isFirstLogin = true;

    /**
     * Set in startInfo and null until the presenter answers; toHome sends it as the ADVERT_KEY
     * extra, so the welcome and error paths can send null.
     */
    public StartPageResponse data;
    private final String START_ACTIVE = "start_active.png";

    private final String appStartPageIdKey = "appStartPageIdKey";//广告id

    private final String overdueTimeKey = "overdueTimeKey";//过期时间

    private final String showTimeKey = "showTimeKey";//展示时间

    /**
     * 判断是否是用了getData获取的数据
     */
    private boolean isSaveAdvert = true;


    @Override
    public void showCouponDialog(int couponAmount, String couponDesc) {

    }

    @Override
    protected Presenter createPresenter() {
        // Kept in a field so initView, show and the other methods can call presenter requests; the
        // same object is handed back to the base class.
        return presenter = new AdvertPresenter(this);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_index_advert;
    }


    @Override
    protected void init() {
        super.init();

        SpUtils.putBoolean(AdvertActivity.this, "USERPUSH", false);

        // Reset on every launch; only a tap on the advert image sets it back to true, just before
        // finishing.
        SpUtils.putBoolean(AdvertActivity.this, "ADVERT_INIT", false);//判断广告初始化
        initView();
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化视图
     */
    private void initView() {
        // show picks which container is visible; showWelcome fills the banner on both branches,
        // even when the guide is hidden.
        show();
        showWelcome();
        // The server time comes back through getTime(ServiceTime), which stores the clock offset.
        presenter.getTime();
        applyStoragePermission();
    }

    /**
     * 显示欢迎页面或广告页面
     */
    private void show() {
        // Defaults to true so a fresh install sees the guide; the flag is written false right
        // away, so the guide appears only once.
        isFirstLogin = SpUtils.getBoolean(AdvertActivity.this, "IS_FRIST", true);
        if (isFirstLogin) {
            vAdvert.setVisibility(View.GONE);
            vWelcome.setVisibility(View.VISIBLE);
            SpUtils.putBoolean(AdvertActivity.this, "IS_FRIST", false);
        } else {
            vWelcome.setVisibility(View.GONE);
            vAdvert.setVisibility(View.VISIBLE);
            // The advert request is made only on this branch; its result arrives in startInfo or
            // startInfoError.
            presenter.getStartInfo();
        }
    }

    private void showWelcome() {
        // 设置数据源 (bga-banner 2.1.7 has no BGALocalImageSize overload; its setData(int...) crops to fill)
        mBackgroundBanner.setData(
                R.drawable.welcome_first,
                R.drawable.welcome_second,
                R.drawable.welcome_third,
                R.drawable.welcome_four,
                R.drawable.welcome_five
        );
        // Both the enter button and the skip text go home and close this screen.
        mBackgroundBanner.setEnterSkipViewIdAndDelegate(R.id.button, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                toHome();
                finish();
            }
        });
    }


    /**
     * 更新数据
     */
    private void getData() {
        // Any failure here, such as a bad URL or a null field, is logged and the user goes
        // straight home.
        try {
            // A malformed URL throws here and lands in the catch below, which goes home.
            URL U = new URL(data.getImgUrl());

            String path = U.getPath();
            String[] paths = path.split("/");

            // The last path segment is the image file name, e.g. path "/a/b/pic.png" splits to
            // ["", "a", "b", "pic.png"], length 4, index 3 gives "pic.png".
            int leght = paths.length - 1;

            String imageName = paths[leght];

            Log.d(TAG, "saveAdvert: " + imageName);
            String id = SpUtils.getString(AdvertActivity.this, "ADVERT_ID");
            String name = SpUtils.getString(AdvertActivity.this, "STARTACTIVEKEY");
            // A missing expiry defaults to 0, so the time check below treats it as expired.
            long overdueTime = SpUtils.getLong(AdvertActivity.this, "ADVERT_TIME", 0L);
            long time = System.currentTimeMillis();

            //判断广告页不为空，且是否与上次是同一个广告
            if (StringUtils.isEmpty(data.getAppStartPageId())
                    || StringUtils.isEmpty(id)
                    || !data.getAppStartPageId().equals(id)
                    || !imageName.equals(name)) {
                // Cleared before toHome so the main screen receives ADVERT_FLAG as false when the
                // id or image name does not match the stored advert.
                isSaveAdvert = false;
                toHome();
                return;
            }

            //判断是否过期，显示广告页还是进入主界面
            if (time < overdueTime) {
                // Still valid while now is before the stored expiry, e.g. expiry 5000 ms and now
                // 4000 ms shows the advert.
                showAdvert();
            } else {
                toHome();
                // An expired advert also has its stored local image removed.
                deleteActiveImage();
                isSaveAdvert = false;
            }
        } catch (Exception e) {
            Log.e(TAG, "getData: ", e);
            isSaveAdvert = false;
            toHome();
        }

    }


    /**
     * 删除启动页图片
     */
    private void deleteActiveImage() {
        try {
            // With no stored name there is no file to remove.
            String name = SpUtils.getString(AdvertActivity.this, "STARTACTIVEKEY");
            if (StringUtils.isEmpty(name)) {
                return;
            }
            // The image lives at the external storage root plus /bagStore/ plus the stored file
            // name.
            String local = Environment.getExternalStorageDirectory().getCanonicalPath() +
                    "/bagStore/" + name;

            File file = new File(local);

            if (file.exists() && file.isFile()) {

                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示广告
     */
    private void showAdvert() {
        try {
            // The countdown starts first, so the screen still moves home after four seconds even
            // when the stored name is empty or the file is missing below.
            closeAdvert();

            String name = SpUtils.getString(AdvertActivity.this, "STARTACTIVEKEY");
            Log.d(TAG, "showAdvert: " + name);
            if (StringUtils.isEmpty(name)) {
                return;
            }
            String local = Environment.getExternalStorageDirectory().getCanonicalPath() +
                    "/bagStore/" + name;

            File file = new File(local);

            // The advert is shown only when the stored file exists, is a regular file and is not
            // empty.
            if (file.exists() && file.isFile() && file.length() != 0) {
                BitmapFactory.decodeFile(local);

                FileUtils.getImageContentUri(this, file);

                // The image view is filled from the remote URL through Glide, with source-level
                // disk caching.
                Glide.with(AdvertActivity.this)
                        .load(data.getImgUrl())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imgAdvert);

                // A click target is set only when the response carries a link URL.
                if (data != null && !StringUtils.isEmpty(data.getLinkUrl())) {
                    imgAdvert.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            //跳转网页
                            WebUrlUtils webUrlUtils = new WebUrlUtils();
                            webUrlUtils.webUrl(AdvertActivity.this, data.getLinkUrl(), "", "", true);

                            // Marks that the advert was opened; finish leads to onDestroy, which
                            // cancels the countdown.
                            SpUtils.putBoolean(AdvertActivity.this, "ADVERT_INIT", true);
                            finish();

                        }
                    });
                }

            }
        } catch (Exception e) {
            Log.e(TAG, "showAdvert: ", e);
        }

    }

    /**
     * 申请SD卡写入权限
     */
    private void applyStoragePermission() {
        // Asks for write access with request code 10 whenever it is not yet granted.
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(AdvertActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(AdvertActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(AdvertActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
            } else {
                ActivityCompat.requestPermissions(AdvertActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
            }
        }
    }

    /**
     * 广告倒计时及跳过
     */
    private void closeAdvert() {
        //显示跳过倒计时
        tvAdvertTime.setVisibility(View.VISIBLE);
        // Runs 4000 ms with 1000 ms ticks; integer division truncates, e.g. 2999 ms left shows 2.
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvAdvertTime.setText("\u8df3\u8fc7" + millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                //广告倒计时结束，跳转主界面
                toHome();
                // When the countdown runs out, the screen goes home without any tap.
                finish();
            }
        };
        countDownTimer.start();

        tvAdvertTime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                //跳过广告,进入主页,结束倒计时
                toHome();
                finish();
                // Cancelling stops onFinish from calling toHome a second time after the skip.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
    }

    /**
     * 跳转主界面
     */
    private void toHome() {
        Intent i = new Intent(this, NewMainActivity.class);

        // The response is passed along, or null if none arrived.
        i.putExtra("ADVERT_KEY", data);

        i.putExtra("ADVERT_FLAG", isSaveAdvert);
        startActivity(i);
        //跳转到首页，结束当前页面
        ActivityUtils.finishActivity(this);
    }

    @Override
    public void startInfo(StartPageResponse startPageResponse) {
        data = startPageResponse;
        Log.d(TAG, "startInfo: " + startPageResponse.toString());
        // An empty image URL means there is no advert to check, so the app goes home directly.
        if (!StringUtils.isEmpty(data.getImgUrl())) {
            getData();
        } else {
            toHome();
        }

    }

    @Override
    public void startInfoError() {
        // A failed advert request goes home without showing anything.
        toHome();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending countdown so it cannot start the main screen after this activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void getTime(ServiceTime timestamp) {
        //保存本地时间与服务器时间的差值
        long time = System.currentTimeMillis();
        // The value stored is local time minus server time, e.g. local 10000 ms and server 9000 ms
        // store 1000.
        long timeSet = time - timestamp.getServiceTime();
        SpUtils.putLong(AdvertActivity.this, "TimeDifference", timeSet);
    }

}
