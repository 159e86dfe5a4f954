/*
 * Shows a start-page advert with a skip countdown, then opens the home screen. On start it checks
 * storage permission. With permission, a cached image file on external storage is shown while its
 * stored expiry time is still ahead. Without permission, the image is loaded from its URL while
 * that expiry is still ahead. Meanwhile the presenter fetches the current start-page info: a
 * changed ID stores new expiry and show-time values and, with permission, saves the image for a
 * later launch. HomePageData preloads home-screen lists into data, which travels to the home
 * screen with every jump.
 */
package com.lorvonix.store;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.model.BannerModel;
import com.lorvonix.store.model.ModuleModel;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.networkapi.response.BannerListResponse;
import com.lorvonix.store.networkapi.response.ModuleListResponse;
import com.lorvonix.store.networkapi.response.ProductConditionListResponse;
import com.lorvonix.store.networkapi.response.ServiceTime;
import com.lorvonix.store.networkapi.response.StartPageResponse;
import com.lorvonix.store.preload.AdvertPreData;
import com.lorvonix.store.presenter.advert.AdvertPresenter;
import com.lorvonix.store.utils.SDFileHelper;
import com.lorvonix.store.utils.StatusBarCompat;
import com.lorvonix.store.view.AdvertView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.io.File;
import java.util.List;

/**
 * 广告图
 */

public class AdvertActivity extends BaseSwipeBackActivity implements AdvertView {
    private Context mContext;
    private AdvertPresenter presenter;
    /**
     * Static reference to the running instance, set in init and cleared by a posted task in
     * jumpToHomePage when needFinish is true.
     */
    public static AdvertActivity advertInstance;
    public static String ADVERT_KEY = "ADVERT_KEY";
    /**
     * Home-screen lists filled in by HomePageData's callbacks and passed to the home screen under
     * ADVERT_KEY.
     */
    public AdvertPreData data;

    /**
     * Set once a countdown starts, so jumpToHomePage clears advertInstance with no delay instead
     * of 3000 ms.
     */
    private boolean hasImage = false;
    /**
     * True when write-storage permission is held, which routes the advert through the cached image
     * file.
     */
    private boolean externalStorage = false;
    /**
     * True only when permission was denied and the stored expiry is still ahead, so startInfo must
     * show the image straight from its URL.
     */
    private boolean loadFromNet = false;

    /**
     * File name of the cached image, kept in the bagStore folder at the root of external storage.
     */
    private final String START_ACTIVE = "start_active.png";
    /**
     * Preference keys for the last start-page ID, its expiry in milliseconds (compared with
     * System.currentTimeMillis) and its display time in seconds.
     */
    private final String appStartPageIdKey = "appStartPageIdKey";
    private final String overdueTimeKey = "overdueTimeKey";
    private final String showTimeKey = "showTimeKey";

    @BindView(R.id.iv_activity_img)
    ImageView ivActivityImg;
    @BindView(R.id.tv_cd)
    TextView tvCountDown;

    /**
     * Stays null until an image is shown, so onViewClicked ignores taps before that.
     */
    private ActivityCountDownTimer countDownTimer;

    @Override
    protected Presenter createPresenter() {
        presenter = new AdvertPresenter(this);
        return presenter;
    }

    @Override
    protected void init() {
        super.init();

        showBagKey = false;
        mContext = this;
        // Once permission is known, this can already show the cached image or jump home, and it
        // asks the presenter for start-page info.
        applyStoragePermission();
        advertInstance = this;
    }

    @Override
    protected void initData() {
        // The constructor fires the four preload requests; their callbacks look up the data field
        // when they run, not at this point.
        new HomePageData();

        data = new AdvertPreData();
        // The answer arrives in getTime, which stores the clock offset.
        presenter.getTime();

    }

    @Override
    protected void setWindowPattern() {
        super.setWindowPattern();
        StatusBarCompat.setNavigation(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_advert;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Decides whether jumpToHomePage schedules clearing advertInstance; loadLocalBitMap sets it
     * false, while missing info, errors, an expired denial and the timer's end set it true.
     */
    private boolean needFinish;

    @Override
    public void startInfo(StartPageResponse startPageResponse) {
        needFinish = true;
        boolean refreshImg = false;
        if (startPageResponse == null
                || TextUtils.isEmpty(startPageResponse.getImgUrl())
                || TextUtils.isEmpty(startPageResponse.getAppStartPageId())) {
            deleteActiveImage();
            // Unless the network image is awaited, loadLocalBitMap or the permission callback has
            // already chosen the navigation, so jumping here would open the home page twice.
            if (loadFromNet && !externalStorage) {
                jumpToHomePage();
            }

        } else {
            // A new ID stores its ID, expiry and show time and marks the file for rewriting; a
            // repeated ID leaves the stored values as they are.
            if (!startPageResponse.getAppStartPageId().equals(SpUtils.getString(mContext, appStartPageIdKey)) && mContext != null) {
                SpUtils.putString(mContext, appStartPageIdKey, startPageResponse.getAppStartPageId());
                SpUtils.putLong(mContext, overdueTimeKey, startPageResponse.getOverdueTime());
                SpUtils.putInt(mContext, showTimeKey, startPageResponse.getShowTime());
                refreshImg = true;
            }

            // Without permission the image is shown from its URL now; with permission it is only
            // saved, since loadLocalBitMap already handled this launch.
            if (loadFromNet && !externalStorage) {
                showActiveImageFromNet(startPageResponse);
            } else if (externalStorage && refreshImg && mContext != null) {
                SDFileHelper fileHelper = new SDFileHelper(MyApplication.CONTEXT);
                fileHelper.savePicture(START_ACTIVE, startPageResponse.getImgUrl());
            }

        }

    }

    @Override
    public void startInfoError() {
        // Unless the network image is awaited, the local image path or the permission callback
        // already controls navigation, so an error here is ignored.
        if (loadFromNet && !externalStorage) {
            needFinish = true;
            jumpToHomePage();
        }
    }

    @Override
    public void getTime(ServiceTime time) {
        // Stores device time minus server time, e.g. a device clock of 1,000,500 ms and a server
        // time of 1,000,000 ms give 500.
        long currentTimeMillis = System.currentTimeMillis();
        long serviceTime = time.getServiceTime();
        long timeDifferent = currentTimeMillis - serviceTime;
        SpUtils.putLong(this, "TimeDifference", timeDifferent);
    }

    @Override
    public void showCouponDialog(int couponStatus, String couponCount) {

    }

    @OnClick(R.id.tv_cd)
    public void onViewClicked() {
        // The skip button acts only after a countdown has started; disabling the click and
        // cancelling the timer keeps a second tap or onFinish from opening the home screen again.
        if (countDownTimer != null) {
            tvCountDown.setClickable(false);
            countDownTimer.cancel();
            jumpToHomePage();
        }
    }

    private void applyStoragePermission() {
        // Request code 10 ties this request to the matching case in onRequestPermissionsResult.
        int permissionStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionStorage != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //权限被拒绝
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
            }
        } else {
            // Permission is already held: show the cached image, or go home if it has expired,
            // then fetch start-page info so that a changed advert can be saved.
            externalStorage = true;
            loadFromNet = false;
            loadLocalBitMap(System.currentTimeMillis() > SpUtils.getLong(mContext, overdueTimeKey));
            presenter.getStartInfo();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 10:
                // An empty grantResults array, as when the request is cancelled, counts as denied.
                externalStorage = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                //不管有没有权限都需要调用接口，因为可能有网络图
                presenter.getStartInfo();
                loadFromNet = false;
                if (externalStorage) {
                    loadLocalBitMap(System.currentTimeMillis() > SpUtils.getLong(mContext, overdueTimeKey));
                } else {
                    //没有权限并且在过期时间内，需要load网络图
                    if (System.currentTimeMillis() < SpUtils.getLong(mContext, overdueTimeKey)) {
                        // The image then comes from startInfo through its URL; if the info request
                        // fails instead, startInfoError makes the jump.
                        loadFromNet = true;
                    } else {
                        // Expired and without permission there is nothing to show, so it goes home
                        // at once.
                        needFinish = true;
                        jumpToHomePage();
                    }
                }
                break;
        }
    }

    private void deleteActiveImage() {
        try {
            // This is the same path that loadLocalBitMap reads; any failure is only printed.
            String filePath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/bagStore/" + START_ACTIVE;
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showActiveImageFromNet(final StartPageResponse startPageResponse) {
        Glide.with(this)
                .load(startPageResponse.getImgUrl())
                .centerCrop()
                .into(new GlideDrawableImageViewTarget(ivActivityImg) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        // The countdown starts only once the drawable is ready; the show time is
                        // used as whole seconds, e.g. 5 gives 5000 ms, without the extra second
                        // that loadLocalBitMap adds.
                        showCountDownView(startPageResponse.getShowTime()*1000);
                    }
                });
    }

    private void loadLocalBitMap(boolean overTime) {
        Bitmap bitmap;
        // Cleared so that jumps from this path do not schedule clearing advertInstance.
        needFinish = false;
        try {
            String localPath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/bagStore/" + START_ACTIVE;
            File file = new File(localPath);
            // Expired: it goes home first, then removes the stale file so that it is not shown
            // again.
            if (overTime) {
                //本地过期
                jumpToHomePage();
                deleteActiveImage();
            } else {
                // A missing or zero-length file also goes straight home.
                if (file.exists() && file.isFile() && file.length() != 0) {
                    bitmap = BitmapFactory.decodeFile(localPath);
                    ivActivityImg.setImageBitmap(bitmap);

                    // Stored seconds plus one extra second, e.g. 3 gives 3000 + 1000 = 4000 ms.
                    long showTime = SpUtils.getInt(mContext, showTimeKey) * 1000 + 1000;
                    needFinish = false;

                    showCountDownView(showTime);
                } else {
                    jumpToHomePage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCountDownView(long showTime) {
        // hasImage makes a later jumpToHomePage clear advertInstance without delay.
        hasImage = true;
        tvCountDown.setVisibility(View.VISIBLE);
        countDownTimer = new ActivityCountDownTimer(showTime);
        countDownTimer.start();
    }

    /**
     * Counts down in one-second steps, updates the skip label, and opens the home screen when time
     * runs out.
     */
    class ActivityCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    总时长
         */
        public ActivityCountDownTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvCountDown != null) {
                // Shows whole seconds left, rounded down, e.g. 2500 ms shows 2.
                tvCountDown.setText("跳过  " + (millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            needFinish = true;
            jumpToHomePage();
        }

    }

    private void jumpToHomePage() {
        Intent intent = new Intent(AdvertActivity.this, NewMainActivity.class);
        // Carries whatever lists data holds at this moment; requests still pending leave their
        // fields unset.
        intent.putExtra(ADVERT_KEY, data);
        startActivity(intent);
        if (needFinish) {
            // Delay before clearing advertInstance: 0 when an image was shown or permission is
            // missing, otherwise 3000 ms.
            long delayMillis;
            if (hasImage) {
                delayMillis = 0;
            } else {
                delayMillis = 3000;
            }
            if (!externalStorage) {
                delayMillis = 0;
            }
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (advertInstance != null) {
                        advertInstance = null;
                    }
                }
            }, delayMillis);
        }
    }

    /**
     * Back is ignored, so only the countdown, the skip button or the code's own jumps leave this
     * screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * @name 广告页面对应的设置
     */
    private class HomePageData {
        /**
         * Fires the four preload requests; each success stores a non-null list in data, and each
         * error is ignored, leaving that list unset.
         */
        private HomePageData() {
            getConditions();
            getBuyConditions();
            getHomeBannerData();
            getHomeModuleData();
        }

        /**
         * @name 租赁筛选条件
         */
        private void getConditions() {
            // This is the same request as getBuyConditions; here the result goes to
            // listConResponses, there to listBuyResponses.
            ProductModel
                    .getProductConditionList()
                    .subscribe(new WrapSubscriber<>(new SuccessAction<List<ProductConditionListResponse>>() {
                        @Override
                        public void onSuccess(List<ProductConditionListResponse> responses) {
                            if (responses != null) {
                                data.listConResponses = responses;
                            }
                        }
                    }, new ErrorAction() {
                        @Override
                        public void onError(int code, String msg) {

                        }
                    }));
        }

        /**
         * @name 购买筛选条件
         */
        private void getBuyConditions() {
            ProductModel
                    .getProductConditionList()
                    .subscribe(new WrapSubscriber<>(new SuccessAction<List<ProductConditionListResponse>>() {
                        @Override
                        public void onSuccess(List<ProductConditionListResponse> responses) {
                            if (responses != null) {
                                data.listBuyResponses = responses;
                            }
                        }
                    }, new ErrorAction() {
                        @Override
                        public void onError(int code, String msg) {

                        }
                    }));
        }

        /**
         * @name 获取首页banner图
         */
        private void getHomeBannerData() {
            BannerModel
                    .getBannerList()
                    .subscribe(new WrapSubscriber<>(new SuccessAction<List<BannerListResponse>>() {
                        @Override
                        public void onSuccess(List<BannerListResponse> responses) {
                            if (responses != null) {
                                data.listBannerResponses = responses;
                            }
                        }
                    }, new ErrorAction() {
                        @Override
                        public void onError(int code, String msg) {
                        }
                    }));
        }

        /**
         * @name 获取首页模块信息
         */
        private void getHomeModuleData() {
            ModuleModel
                    .getModuleList()
                    .subscribe(new WrapSubscriber<>(new SuccessAction<List<ModuleListResponse>>() {
                        @Override
                        public void onSuccess(List<ModuleListResponse> responses) {
                            if (responses != null) {
                                data.listModuleResponses = responses;
                            }
                        }
                    }, new ErrorAction() {
                        @Override
                        public void onError(int code, String msg) {

                        }
                    }));
        }
    }
}
