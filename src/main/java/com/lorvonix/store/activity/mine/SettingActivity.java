/*
 * Settings screen with rows for app version, cache size and notification state, plus a
 * login/logout button. On open it asks SettingPresenter for version info, which only updates the
 * version row. Tapping the version row sets isFirst, so each later getUpdateInfo response also
 * goes on to download and, when a newer version exists, to the version-checker library's download
 * and notification flow. Logout clears stored credentials and the push alias, then posts events so
 * other screens can react. A LoginEvent subscriber keeps the button text in step with logins made
 * elsewhere.
 */
package com.lorvonix.store.activity.mine;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.lorvonix.store.R;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.AppUtils;
import com.lorvonix.store.baselib.utils.DataCleanManager;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.event.LikeEvent;
import com.lorvonix.store.event.LoginEvent;
import com.lorvonix.store.event.LoginOutEvent;
import com.lorvonix.store.event.PushTagEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.DialogEventListener;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.AppVersionResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.impl.SettingPresenter;
import com.lorvonix.store.utils.DialogUtils;
import com.lorvonix.store.utils.SystemProfileUtil;
import com.lorvonix.store.utils.SystemUtils;
import com.lorvonix.store.utils.UmengEventUtils;
import com.lorvonix.store.view.SettingView;
import com.lorvonix.store.widget.LinearButton;
import com.igexin.sdk.PushManager;
import com.qiyukf.unicorn.api.Unicorn;
import com.ta.utdid2.android.utils.StringUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseSwipeBackActivity implements SettingView {

    @BindView(R.id.version_view)
    LinearButton versionBt;
    @BindView(R.id.clear_cache_view)
    LinearButton clearCacheBt;
    @BindView(R.id.login_button)
    Button loginBt;
    @BindView(R.id.lb_notify)
    LinearButton lbNotify;
    private SettingPresenter settingPresenter;
    private String userId = "";
    /**
     * Marks user-initiated checks. Once the version row is tapped it stays true; nothing in this
     * class resets it.
     */
    private boolean isFirst = false;
    /**
     * Holds the download builder from the latest updateApk call.
     */
    private DownloadBuilder builder;

    @BindView(R.id.update_proess)
    public ConstraintLayout proessView;
    @BindView(R.id.update_proess_bar)
    public ContentLoadingProgressBar progressBar;
    @BindView(R.id.tv_progress)
    public TextView progressTv;

    @OnClick(R.id.login_button)
    void login() {
        // Login or logout is decided at click time from the stored user id.
        loginType();
    }

    @Override
    protected Presenter createPresenter() {
        settingPresenter = new SettingPresenter(this);
        return settingPresenter;
    }

    @Override
    protected void init() {
        super.init();
        initTitle();
        // This first check leaves isFirst false, so it only refreshes the version hint.
        settingPresenter.getUpdateInfo();
        initView();
    }

    @Override
    protected void initData() {
        lbNotify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                SystemUtils.jumpManageInterface(SettingActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so the hint is correct after the user returns from the system
        // notification screen.
        lbNotify.setHint(SystemUtils.checkNotify() ? "已开启" : "未开启");
    }

    /***
     * 头部展现
     */
    private void initTitle() {
        getTitleBar().setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        getTitleBar().setTitleText(getResources().getString(R.string.setting));
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();

            }
        });
    }

    private void initView() {
        versionBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                isFirst = true;
                settingPresenter.getUpdateInfo();
            }
        });
        // The cache size is computed here and again after each clear.
        clearCacheBt.setHint(DataCleanManager.getTotalCacheSize(this));
        clearCacheBt.setHintColor(ContextCompat.getColor(this, R.color.colorGayOutside));
        versionBt.setHint(AppUtils.getVersionName(this));
        clearCacheBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                clearCache();

            }
        });
        // Sets the initial button text; refreshUserInfoView updates it after later logins.
        userId = PreferenceModel.instance().getUserId();
        if (!StringUtils.isEmpty(userId)) {
            loginBt.setText("退出登录");
        } else {
            loginBt.setText("登录");
        }

    }


    private void loginType() {
        // Re-read here rather than taken from initView, because the user may have logged in or out
        // since then.
        userId = PreferenceModel.instance().getUserId();
        if (StringUtils.isEmpty(userId)) {
            Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        } else {
            DialogUtils.showCommonDialog(SettingActivity.this, "您确认退出登录吗？", "是", "否", new DialogEventListener() {
                @Override
                public void setPositiveEvent() {
                    // Steps run in order inside one try block, so an exception in any step skips
                    // all the steps after it and is only printed.
                    try {
                        //解绑推送别名
                        UserResponse response = UserHelper.getUserResponse();
                        // The alias is unbound with the cached user id before removeUserResponse
                        // drops that user.
                        PushManager.getInstance().unBindAlias(SettingActivity.this, response.getUserId(), false);
                        PreferenceModel.instance().removeSystemProperties("userId");
                        PreferenceModel.instance().removeSystemProperties("token");

                        UserHelper.removeUserResponse();
                        UmengEventUtils.userDropOutClick(SettingActivity.this);
                        loginBt.setText("登录");
                        LoginOutEvent loginOutEvent = new LoginOutEvent();
                        EventBus.getDefault().post(loginOutEvent);
                        // LikeEvent is posted with its flag set to true.
                        LikeEvent event = new LikeEvent();
                        event.setFlag(true);
                        EventBus.getDefault().post(event);

                        PushTagEvent pushTagEvent = new PushTagEvent();
                        EventBus.getDefault().post(pushTagEvent);

                        //退出七鱼登录
                        Unicorn.logout();
                        qiyuUserInfo();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void setNegativeEvent() {

                }

            });

        }
    }

    /**
     * After confirmation, clears the app cache, recomputes the size hint from what remains, then
     * clears the Unicorn SDK cache.
     */
    void clearCache() {
        DialogUtils.showCommonDialog(this, "您确认清除缓存吗?", "是", "否", new DialogEventListener() {
            @Override
            public void setPositiveEvent() {
                DataCleanManager.clearAllCache(SettingActivity.this);
                clearCacheBt.setHint(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                Unicorn.clearCache();


            }

            @Override
            public void setNegativeEvent() {

            }

        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }


    /**
     * A null response or an empty user id counts as logged out; any other response counts as
     * logged in.
     */
    @Subscribe
    public void refreshUserInfoView(LoginEvent loginEvent) {
        if (loginEvent.getResponse() == null || StringUtils.isEmpty(loginEvent.getResponse().getUserId())) {
            loginBt.setText("登录");
        } else {
            loginBt.setText("退出登录");
        }

    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }


    /**
     * 设置页不展示优惠券弹框
     */
    @Override
    public void showCouponDialog(int code, String message) {
    }

    /**
     * 获取版本信息
     */
    @Override
    public void getUpdateInfo(AppVersionResponse appVersionResponse) {
        // Compares the server code with the installed version name. A positive result shows the
        // update text in the highlight colour; otherwise the row shows the arrow icon and the
        // current version.
        String network = SystemProfileUtil.getVersionName(this);
        if (SystemProfileUtil.compareVersion(appVersionResponse.getCode(), network) > 0) {
            versionBt.setHint(String.format(getString(R.string.setting_update), appVersionResponse.getCode()));
            versionBt.setHintColor(this, R.color.UIColor);
        } else {
            versionBt.setIco(this, R.drawable.more);
            versionBt.setHint(AppUtils.getVersionName(this));
            versionBt.setHintColor(R.color.font_gray_102);
        }
        // Only checks started by the user continue to the download step.
        if (isFirst) {
            download(appVersionResponse);
        }

    }

    /**
     * 版本升级
     */
    private void download(AppVersionResponse appVersionResponse) {

        // Compares the versions again. A newer server version starts updateApk; otherwise the row
        // is reset and a "latest version" toast is shown.
        String lastCode = SpUtils.getString(SettingActivity.this, "appCode");
        long lastTime = SpUtils.getLong(SettingActivity.this, "appTime", 0L);
        String network = SystemProfileUtil.getVersionName(SettingActivity.this);

        if (SystemProfileUtil.compareVersion(appVersionResponse.getCode(), network) > 0) {
            updateApk(appVersionResponse);

        } else {
            versionBt.setIco(this, R.drawable.more);
            versionBt.setHint(AppUtils.getVersionName(this));
            versionBt.setHintColor(this, R.color.font_gray_102);
            ToastUtil.toast("已是最新版本 ");

        }


    }

    private void updateApk(AppVersionResponse response) {

        // The library's success callback ignores its result string; the dialog content always
        // comes from the response already fetched.
        AllenVersionChecker mChecker = AllenVersionChecker.getInstance();
        builder = mChecker.requestVersion().setRequestUrl("https://www.baidu.com").request(new RequestVersionListener() {
            @Nullable
            @Override
            public UIData onRequestVersionSuccess(String result) {
                UIData uiData = crateUIData(response);
                return uiData;
            }

            @Override
            public void onRequestVersionFailure(String message) {

            }
        });
        // The library is asked to download again even if a file already exists. Its own progress
        // dialog is off, and progress appears as a notification.
        builder.setForceRedownload(true);//强制重新下载
        builder.setShowDownloadingDialog(false);
        builder.setShowNotification(true);
        builder.setNotificationBuilder(createCustomNotification());
        // The download callbacks are empty; failures are left to the library's fail dialog,
        // enabled below.
        builder.setApkDownloadListener(new APKDownloadListener() {
            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadSuccess(File file) {


            }

            @Override
            public void onDownloadFail() {


            }

        });
        builder.setShowDownloadFailDialog(true);
        builder.excuteMission(this);


    }


    /**
     * 强制升级
     */
    private void forceUpdate() {
        // Leaves the screen by finishing the activity.
        finish();

    }

    /**
     * Builds the notification shown during the download, with ringtone, small push icon and the
     * update_loading text.
     */
    private NotificationBuilder createCustomNotification() {
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.drawable.push_small)
                .setTicker("custom_ticker")
                .setContentTitle("百格")
                .setContentText(getString(R.string.update_loading));

    }


    private UIData crateUIData(AppVersionResponse versionResponse) {
        // Fills the library dialog: the title is the version code formatted into update_version,
        // with the APK URL and the description from the response.
        UIData uiData = UIData.create();
        uiData.setTitle(String.format(getString(R.string.update_version), versionResponse.getCode()));
        uiData.setDownloadUrl(versionResponse.getApkUrl());
        uiData.setContent(versionResponse.getDescrip());
        return uiData;
    }


}
