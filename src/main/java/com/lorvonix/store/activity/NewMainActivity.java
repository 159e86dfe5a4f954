/*
 * The app's main tabbed screen: it builds four tab fragments, then on startup asks the presenter
 * for rent and buy filter conditions and version data, requests the phone-state permission and
 * resets a set of preference keys. Presenter results come back through the NewMainView callbacks,
 * which fill the category drawer's two recycler views, run the update check, or show a product
 * dialog. Shared state is the condition lists, the adapters, the type field and the static maps in
 * Constants, which the drawer's reset buttons clear. EventBus events switch tabs or open the
 * drawer, and onResume checks the clipboard for a pass key each time the screen returns.
 */
package com.lorvonix.store.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.lorvonix.store.MyApplication;
import com.lorvonix.store.R;
import com.lorvonix.store.activity.bag.BagSelectFragment;
import com.lorvonix.store.activity.homepage.HomeMultitPageFragment;
import com.lorvonix.store.activity.like.UserCollectFragment;
import com.lorvonix.store.activity.mine.UserInfoFragment;
import com.lorvonix.store.adapter.BuyConditionAdapter;
import com.lorvonix.store.adapter.ConditionAdapter;
import com.lorvonix.store.base.activity.BaseNewTabsActivity;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.enums.TypesEnum;
import com.lorvonix.store.baselib.utils.AppUtils;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.view.ServerDialog;
import com.lorvonix.store.baselib.widget.GridDividerItemDecoration;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.dialog.CountersignDialog;
import com.lorvonix.store.event.CategoryEvent;
import com.lorvonix.store.event.CloseAdvEvent;
import com.lorvonix.store.event.HomeBrandEvent;
import com.lorvonix.store.event.LikeEvent;
import com.lorvonix.store.event.LoginOutEvent;
import com.lorvonix.store.event.MainActivityEvent;
import com.lorvonix.store.event.PushTagEvent;
import com.lorvonix.store.event.SelectCategoryEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.enums.UpdateTypeEnum;
import com.lorvonix.store.networkapi.response.AppVersionResponse;
import com.lorvonix.store.networkapi.response.ProductCondition;
import com.lorvonix.store.networkapi.response.ProductConditionListResponse;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.networkapi.response.StartPageResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.networkapi.response.WeiboIMPResponse;
import com.lorvonix.store.presenter.NewMainPresenter;
import com.lorvonix.store.service.PushIntentService;
import com.lorvonix.store.service.PushService;
import com.lorvonix.store.utils.DeleteFileUtil;
import com.lorvonix.store.utils.SDFileHelper;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.utils.StringKeyUtils;
import com.lorvonix.store.utils.SystemProfileUtil;
import com.lorvonix.store.utils.TextUtils;
import com.lorvonix.store.utils.UmengEventUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.NewMainView;
import com.blankj.utilcode.util.ActivityUtils;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * drawerLayout, viewPager, tabLayout, recyclerView, clipboardManager and the other views used here
 * are inherited fields of BaseNewTabsActivity.
 */
public class NewMainActivity extends BaseNewTabsActivity implements NewMainView {
    private static final String TAG = "MainActivity";
    private BagSelectFragment bagSelectFragment;
    /**
     * The field has the same name as its type, so in expression context the name resolves to this
     * field, while after new it still names the class.
     */
    private HomeMultitPageFragment HomeMultitPageFragment;
    /**
     * The rent condition groups from the last refreshConditionList call; showCategoryView falls
     * back to Constants.productConditionListResponses when this is null or empty.
     */
    private List<ProductConditionListResponse> productConditionListResponseList;
    private static final int REQUEST_PERMISSION = 0;
    private static final int SELECT_PIC_KITKAT = 2;
    /**
     * Message.what value that onSensorChanged sends to handler2 to ask for the server dialog.
     */
    private static final int SENSOR_SHAKE = 10;
    /**
     * Kept as a field so the force-update listener can call setForceRedownload on the same builder
     * later.
     */
    private DownloadBuilder builder;
    private AppVersionResponse appVersionResponse;
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private StartPageResponse advertPreData;
    private CountersignDialog bagDialog;
    /**
     * jumpSelectPage matches its argument against LIKE; onNewIntent reads the COUPON extra and
     * acts only when it equals COUPON_VALUE.
     */
    public static final String LIKE = "LIKE";
    public static final String COUPON = "COUPON";
    public static final int COUPON_VALUE = 2017;

    private NewMainPresenter presenter;
    private ConditionAdapter adapter;
    private BuyConditionAdapter buyConditionAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Sale type from the last SelectCategoryEvent, 1 until one arrives; both OK buttons send it
     * back in a CategoryEvent.
     */
    private int type = 1;

    private Context mContext = this;
    /**
     * The accelerometer listener is registered and unregistered only when this equals "release".
     */
    private String debugString = "debug";

    @Override
    protected void initTab() {
        qiyuUserInfo();
        // ADVERT_FLAG defaults to true, so the ad is saved only when the launching intent passes
        // false and also carries a non-null ADVERT_KEY.
        boolean isSaveAdvert = getIntent().getBooleanExtra("ADVERT_FLAG", true);
        if (!isSaveAdvert) {
            advertPreData = (StartPageResponse) getIntent().getSerializableExtra("ADVERT_KEY");
            if (advertPreData != null) {
                saveAdvert();
            }
        }

        // Both fragments are created before setTabDrawable adds them; bagSelectFragment stays in a
        // field because jumpSelectPage and onNewIntent reach into its viewPager.
        bagSelectFragment = new BagSelectFragment();
        HomeMultitPageFragment = new HomeMultitPageFragment();
        setTabDrawable();
    }

    private void saveAdvert() {
        try {
            // Expiry time and id are stored first, so they stay stored even if building the URL
            // below throws.
            SpUtils.putLong(this, "ADVERT_TIME", advertPreData.getOverdueTime());
            SpUtils.putString(this, "ADVERT_ID", advertPreData.getAppStartPageId());
            URL u = new java.net.URL(advertPreData.getImgUrl());
            // The file name is the last segment of the URL path; for example, "/img/ad/start.png"
            // splits into ["", "img", "ad", "start.png"] and yields "start.png".
            String[] paths = u.getPath().split("/");
            int leght = paths.length - 1;
            String imageName = paths[leght];
            Log.d(TAG, "saveAdvert: " + imageName);
            SpUtils.putString(this, "STARTACTIVEKEY", imageName);
            // The picture is saved under that same name, which is also stored under STARTACTIVEKEY
            // so the two can be matched later.
            new SDFileHelper(MyApplication.CONTEXT).savePicture(imageName, advertPreData.getImgUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTabDrawable() {
        long s = System.currentTimeMillis();
        // The order of these calls fixes the tab indices used elsewhere: 0 home, 1 product
        // selection, 2 wish list, 3 user info.
        addFragment(HomeMultitPageFragment, "首页", R.drawable.ordinary_selector_homepage, R.drawable.ordinary_selector_text);
        addFragment(bagSelectFragment, "选商品", R.drawable.ordinary_selector_bag, R.drawable.ordinary_selector_text);
        addFragment(new UserCollectFragment(), "心愿单", R.drawable.ordinary_selector_like, R.drawable.ordinary_selector_text);
        addFragment(new UserInfoFragment(), "我的", R.drawable.ordinary_selector_me, R.drawable.ordinary_selector_text);
    }

    @Override
    protected void init() {
        super.init();
        // The presenter must exist before the calls below and before accessWeibo, which also uses
        // it.
        presenter = new NewMainPresenter(this);
        // Results arrive through refreshConditionList, refreshConditionListBuy and updateInfo
        // rather than as return values.
        presenter.getConditions();
        presenter.getBuyConditions();
        presenter.updateApkUpload();
        requestReadPhoneState();

        // This key is written only by setWeiBoImp, so accessWeibo runs on every startup until the
        // presenter reports true.
        boolean weibo = SpUtils.getBoolean(this, "hangzhoubaigekeji", false);
        if (!weibo) {
            accessWeibo();
        }

        // Any previously downloaded APK directory is removed on every start.
        DeleteFileUtil.deleteDirectory(Constants.apkPath);
        // The drawer cannot be swiped open; showCategoryView opens it from code instead.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Several one-shot values (ad flag, pass-key code, click id and type) are reset on each
        // start.
        SpUtils.putBoolean(this, "adkey", false);
        url();
        SpUtils.putString(this, "countersigncode", "");
        CloseAdvEvent event = new CloseAdvEvent();
        EventBus.getDefault().post(event);

        SpUtils.putString(this, "clickId", "");
        SpUtils.putInt(this, "clickType", 0);

        // isNew is missing or false until clearUserInfo sets it, so the stored session is wiped
        // once, on the first run.
        boolean isNew = SpUtils.getBoolean(this, "isNew", false);
        if (!isNew) {
            //判断是否是新用戶
            clearUserInfo();
        }

    }

    /**
     * Both branches make the same request with code 10; if the permission is already granted,
     * nothing happens.
     */
    public void requestReadPhoneState() {
        //检查权限是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            //用户已经拒绝过一次
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                //参数分别是当前活动，权限字符串数组，requestcode
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 10);
            } else {
                //申请权限，字符串数组内是一个或多个要申请的权限，10是申请权限结果的返回参数
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 10);
            }
        }
    }

    private void accessWeibo() {
        // When the IMEI is empty no request is made; otherwise it is lowercased, MD5-hashed and
        // uppercased before it goes to the presenter.
        String imei = AppUtils.getIMEI(this);
        Log.d(TAG, "accessWeibo: " + imei);
        if (!StringUtils.isEmpty(imei)) {
            imei = TextUtils.getUpperCase(AppUtils.md5(TextUtils.getLowerCase(imei)));
            Log.d(TAG, "accessWeibo: " + imei);
            presenter.getWeiBoImp(imei);
        }
    }

    @Override
    public void getWeiboImp(WeiboIMPResponse weiboIMPResponse) {
        // Hands the returned imp value to the presenter under the same key that setWeiBoImp later
        // writes.
        presenter.weiboAccess(this, "hangzhoubaigekeji", weiboIMPResponse.getImp());
    }

    @Override
    public void setWeiBoImp(boolean flag) {
        SpUtils.putBoolean(this, "hangzhoubaigekeji", flag);
    }

    private void clearUserInfo() {
        // The session is torn down only when a user is stored: the push alias is unbound, userId
        // and token are removed, and LoginOutEvent plus a LikeEvent with flag true are posted.
        UserResponse userResponse = UserHelper.getUserResponse();
        if (userResponse != null) {
            PushManager.getInstance().unBindAlias(this, userResponse.getUserId(), false);
            PreferenceModel.instance().removeSystemProperties("userId");
            PreferenceModel.instance().removeSystemProperties("token");
            UserHelper.removeUserResponse();
            UmengEventUtils.userDropOutClick(this);
            LoginOutEvent event = new LoginOutEvent();
            EventBus.getDefault().post(event);
            LikeEvent likeEvent = new LikeEvent();
            likeEvent.setFlag(true);
            EventBus.getDefault().post(likeEvent);

        }
        // Set even when no user was stored, so this method does its work only once.
        SpUtils.putBoolean(this, "isNew", true);
    }

    @Override
    public void updateInfo(AppVersionResponse versionResponse) {
        // Kept in a field, then download decides whether to prompt.
        appVersionResponse = versionResponse;
        download(versionResponse);

    }

    @Override
    public void counterShopError(int code, String errorMsg) {
    }

    private void url() {
        Intent i_getvalue = getIntent();
        String action = i_getvalue.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = i_getvalue.getData();
            if (uri != null) {
                WebUrlUtils webUrlUtils = new WebUrlUtils();
            }
        }
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * MAIN thread mode delivers on the UI thread, so the pager and tabs can be changed directly.
     * Mapping: 3003 goes to tab 1; 3004, 3007 and 3008 go to tab 1 and repost their code as a
     * HomeBrandEvent; 3005 goes to tab 2; 3006 goes to tab 3. An event whose isSuccess is false is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MainActivityEvent messageBean) {
        if (messageBean.getCode() == 3003) {
            if (messageBean.isSuccess()) {
                viewPager.setCurrentItem(1);
                tabLayout.getTabAt(1).select();
            }
        } else if (messageBean.getCode() == 3004) {
            if (messageBean.isSuccess()) {
                UmengEventUtils.selectBagClick(this);
                viewPager.setCurrentItem(1);
                tabLayout.getTabAt(1).select();
                EventBus.getDefault().post(new HomeBrandEvent(3004, true));
            }
        } else if (messageBean.getCode() == 3005) {
            if (messageBean.isSuccess()) {
                viewPager.setCurrentItem(2);
                tabLayout.getTabAt(2).select();
            }
        } else if (messageBean.getCode() == 3006) {
            if (messageBean.isSuccess()) {
                viewPager.setCurrentItem(3);
                tabLayout.getTabAt(3).select();
            }
        } else if (messageBean.getCode() == 3007) {
            if (messageBean.isSuccess()) {
                viewPager.setCurrentItem(1);
                tabLayout.getTabAt(1).select();
                EventBus.getDefault().post(new HomeBrandEvent(3007, true));
            }
        } else if (messageBean.getCode() == 3008) {
            if (messageBean.isSuccess()) {
                viewPager.setCurrentItem(1);
                tabLayout.getTabAt(1).select();
                EventBus.getDefault().post(new HomeBrandEvent(3008, true));
            }
        }

    }

    @Override
    public void refreshConditionList(List<ProductConditionListResponse> list) {
        // The drawer's button listeners are wired before the list is built.
        initCategoryView();

        productConditionListResponseList = list;
        // Also published in Constants so showCategoryView can rebuild the rent panel from it.
        Constants.productConditionListResponses = list;
        rentSelect(list);
    }

    private void rentSelect(List<ProductConditionListResponse> productConditionListResponseList) {

        for (int i = 0; i < productConditionListResponseList.size(); i++) {
            // Marks every condition type in the shared conditionTypeMap.
            Constants.conditionTypeMap.put(productConditionListResponseList.get(i).getConditionType(), true);

            List<ProductCondition> list2 = productConditionListResponseList.get(i).getProductConditionList();
            List<ProductCondition> list1 = new ArrayList<>();
            // Every group gets a "全部" entry with id -1 put in front; for example, [A, B] becomes
            // [全部, A, B]. The group's own list must be non-null, or addAll throws. Each call adds
            // another such entry to the same objects.
            ProductCondition pro = new ProductCondition();
            pro.setConditionName("全部");
            pro.setConditionId("-1");
            list1.add(pro);

            list1.addAll(list2);
            productConditionListResponseList.get(i).setProductConditionList(list1);
        }
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridDividerItemDecoration(10, ContextCompat.getColor(this, R.color.white)));
        // Stored in a field because the rent reset button and showCategoryView notify it.
        adapter = new ConditionAdapter(this);
        adapter.appendData(productConditionListResponseList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void refreshConditionListBuy(List<ProductConditionListResponse> list) {
        buySelect(list);
    }

    /**
     * Same prepending as rentSelect, but without touching conditionTypeMap, and the result goes
     * into buyrecyclerView with its own adapter.
     */
    private void buySelect(List<ProductConditionListResponse> productConditionListResponseList) {
        for (int i = 0; i < productConditionListResponseList.size(); i++) {
            List<ProductCondition> list2 = productConditionListResponseList.get(i).getProductConditionList();
            List<ProductCondition> list1 = new ArrayList<>();
            ProductCondition pro = new ProductCondition();
            pro.setConditionName("全部");
            pro.setConditionId("-1");
            list1.add(pro);

            list1.addAll(list2);
            productConditionListResponseList.get(i).setProductConditionList(list1);
        }
        // A fresh LinearLayoutManager is needed here because a RecyclerView cannot share one; the
        // field only keeps the most recent one.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        buyrecyclerView.setLayoutManager(layoutManager);
        buyrecyclerView.addItemDecoration(new GridDividerItemDecoration(10, ContextCompat.getColor(this, R.color.white)));
        buyConditionAdapter = new BuyConditionAdapter(this);
        buyConditionAdapter.appendData(productConditionListResponseList);
        buyrecyclerView.setAdapter(buyConditionAdapter);
        buyConditionAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when debugString equals "release" is the accelerometer listener registered here;
        // onPause removes it under the same condition.
        if (debugString.equals("release")) {
            if (sensorManager != null) {
                sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        // Runs on every resume, so a pass key copied in another app is picked up when the user
        // returns.
        shwoBagWord();
    }

    private void shwoBagWord() {
        String s = "";
        if (clipboardManager.getPrimaryClip() != null) {
            // ClipData.toString() gives the clip's description string, not only its text;
            // StringKeyUtils extracts the key from that whole string.
            s = clipboardManager.getPrimaryClip().toString();
        }
        if (!StringUtils.isEmpty(s)) {
            String key = StringKeyUtils.getPassKey(s);
            String keyCode = StringKeyUtils.getKeyCode(key);
            String keyId = StringKeyUtils.getKeyId(key);
            String counterId = SpUtils.getString(this, "COUNTERSINGID");
            String code = SpUtils.getString(this, "COUNTERSKEY");
            // A lookup is requested only when the key code differs from the stored COUNTERSKEY
            // value; the extracted id is what gets passed on.
            if (!keyCode.equals(code)) {
                showBagWordDialog(keyId, code);
            }

            Log.d(TAG, "init: " + keyCode);
        }
    }

    private void showBagWordDialog(String id, String code) {
        // Without an id nothing is requested; otherwise the presenter loads the product and
        // answers through counterShopInfo.
        if (!StringUtils.isEmpty(id)) {
            presenter.showCounterInfo(id, SourceClickUtils.getSourceURL(this));
        }
    }

    @Override
    public void counterShopInfo(ProductDetailResponse productDetailResponse) {
        bagDialog = new CountersignDialog(this, productDetailResponse);
        bagDialog.show();
        // When the dialog is dismissed, the clipboard is overwritten with fixed text, so the next
        // onResume no longer reads this pass key. The product id is saved under COUNTERSINGID.
        bagDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                myClipboard.setText("示例商城");
                SpUtils.putString(NewMainActivity.this, "COUNTERSINGID", productDetailResponse.getProductId());
            }
        });
    }

    /**
     * The SDK is initialized before the intent service is registered; both calls get the
     * application context, not this activity.
     */
    private void bindGt() {
        // SDK初始化
        PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
        // 注册 intentService, sdk 会使用它传递数据
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), PushIntentService.class);
    }

    /**
     * Asks for storage and phone-state permissions together with request code 0.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume, so the listener is removed whenever it could have been added.
        if (debugString.equals("release")) {
            if (sensorManager != null) {
                sensorManager.unregisterListener(sensorEventListener);
            }

        }

    }

    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Accelerometer values are in m/s² per axis. Any axis over 19 in magnitude counts as a
            // shake; for example, (2, 20.5, 9.8) triggers because |y| > 19. Each such reading
            // posts its own message.
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            int medumValue = 19;
            if (Math.abs(x) > medumValue || Math.abs(y) > medumValue || Math.abs(z) > medumValue) {
                Message msg = new Message();
                msg.what = SENSOR_SHAKE;
                handler2.sendMessage(msg);
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the dialog is created on the UI thread. Each SENSOR_SHAKE message opens
     * a new dialog.
     */
    @SuppressLint("HandlerLeak")
    Handler handler2 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SENSOR_SHAKE:
                    ServerDialog serverDialog = new ServerDialog(NewMainActivity.this, R.style.Theme_Dialog_From_Bottom);
                    serverDialog.setOnServerListener(new ServerDialog.OnServerListener() {
                        @Override
                        public void onClick(int num) {
                            saveChangServer(num);
                        }
                    });
                    serverDialog.show();
                    break;
                default:
                    break;
            }
        }

    };

    private void saveChangServer(int num) {
        Log.d(TAG, "onClick: " + num);
        // localservertype is saved for every choice. For the flags: 1 sets server and localserver
        // to true, 2 sets both to false, and any other number sets server false and localserver
        // true. Every branch then drops userId, token and the stored user and exits the
        // application.
        PreferenceModel.instance().saveSystemProperties("localservertype", num, TypesEnum.INTEGER);
        if (num == 1) {
            PreferenceModel.instance().saveSystemProperties("server", true, TypesEnum.BOOLEAN);
            PreferenceModel.instance().saveSystemProperties("localserver", true, TypesEnum.BOOLEAN);
            PreferenceModel.instance().saveSystemProperties("localservertype", num, TypesEnum.INTEGER);

            PreferenceModel.instance().removeSystemProperties("userId");
            PreferenceModel.instance().removeSystemProperties("token");
            UserHelper.removeUserResponse();
            this.exitApplication();
        } else if (num == 2) {
            PreferenceModel.instance().saveSystemProperties("localservertype", num, TypesEnum.INTEGER);
            PreferenceModel.instance().saveSystemProperties("server", false, TypesEnum.BOOLEAN);
            PreferenceModel.instance().saveSystemProperties("localserver", false, TypesEnum.BOOLEAN);

            PreferenceModel.instance().removeSystemProperties("userId");
            PreferenceModel.instance().removeSystemProperties("token");
            UserHelper.removeUserResponse();
            this.exitApplication();
        } else {
            PreferenceModel.instance().saveSystemProperties("server", false, TypesEnum.BOOLEAN);
            PreferenceModel.instance().saveSystemProperties("localserver", true, TypesEnum.BOOLEAN);
            PreferenceModel.instance().saveSystemProperties("localservertype", num, TypesEnum.INTEGER);

            PreferenceModel.instance().removeSystemProperties("userId");
            PreferenceModel.instance().removeSystemProperties("token");
            UserHelper.removeUserResponse();
            this.exitApplication();
        }
    }

    /**
     * 更新版本
     */
    private void download(AppVersionResponse versionResponse) {
        // Nothing is checked before Constants.createTime.
        if (System.currentTimeMillis() < Constants.createTime) {
            return;
        }
        String code = SpUtils.getString(this, "appCode");
        long time = SpUtils.getLong(this, "appTime", 0L);
        String version = SystemProfileUtil.getVersionName(this);
        if (StringUtils.isEmpty(versionResponse.getCode())) {
            return;
        }
        // Only a positive comparison of the server code against the installed version name
        // continues; an equal or lower one returns.
        int i = SystemProfileUtil.compareVersion(versionResponse.getCode(), version);
        if (i <= 0) {
            return;
        }
        // Both for the first code ever seen and for a new code, the prompt appears at once
        // whatever the update type. appTime is set to now plus 604800000 ms, which is 7 × 24 ×
        // 3600 × 1000, or seven days.
        if (StringUtils.isBlank(code)) {
            SpUtils.putString(this, "appCode", versionResponse.getCode());
            time = System.currentTimeMillis() + 604800000L;
            SpUtils.putLong(this, "appTime", time);
            updateApk(versionResponse);
            return;
        }
        if (!code.equals(versionResponse.getCode())) {
            SpUtils.putString(this, "appCode", versionResponse.getCode());
            time = System.currentTimeMillis() + 604800000L;
            SpUtils.putLong(this, "appTime", time);
            updateApk(versionResponse);
            return;
        }
        // When the code was seen before, CANCEL_NO_TIPS never prompts again, and any type other
        // than the seven-day one prompts on every call.
        if (versionResponse.getUpdateType() == UpdateTypeEnum.CANCEL_NO_TIPS.getValue()) {
            return;
        }
        // Seven-day case, for example: prompted at day 0, a start on day 3 is skipped, day 8
        // prompts and moves the next due time to day 15.
        if (versionResponse.getUpdateType() == UpdateTypeEnum.CANCEL_SEVEN_DAY_TIPS.getValue()) {
            time = SpUtils.getLong(this, "appTime", 0L);
            if (System.currentTimeMillis() > time) {
                time = System.currentTimeMillis() + 604800000L;
                SpUtils.putLong(this, "appTime", time);
                updateApk(versionResponse);
            }
        } else {
            updateApk(versionResponse);
        }
    }


    private void updateApk(AppVersionResponse versionResponse) {

        try {
            // The success callback ignores the fetched result and builds the dialog from
            // versionResponse, so its text and APK URL come from the presenter's response. A
            // failed request shows nothing.
            builder = AllenVersionChecker
                    .getInstance()
                    .requestVersion()
                    .setRequestUrl("https://www.baidu.com")
                    .request(new RequestVersionListener() {
                        @Nullable
                        @Override
                        public UIData onRequestVersionSuccess(String result) {

                            return crateUIData(versionResponse);
                        }

                        @Override
                        public void onRequestVersionFailure(String message) {

                        }
                    });
            // For a forced update, the listener turns on redownload and then finishes this
            // activity through forceUpdate. Other types turn on redownload immediately.
            if (versionResponse.getUpdateType() == UpdateTypeEnum.FORCED_UPDATING.getValue()) {
                builder.setForceUpdateListener(new ForceUpdateListener() {
                    @Override
                    public void onShouldForceUpdate() {
                        builder.setForceRedownload(true);
                        forceUpdate();
                    }
                });
            } else {
                builder.setForceRedownload(true);
            }
            // No download dialog is shown; progress appears in the notification and the inline
            // proessView.
            builder.setShowDownloadingDialog(false);
            builder.setShowNotification(true);
            builder.setNotificationBuilder(createCustomNotification());

            builder.setApkDownloadListener(new APKDownloadListener() {
                @Override
                public void onDownloading(int progress) {
                    // The inline bar shows only for progress strictly between 0 and 100; for
                    // example, 42 shows the bar and the update_loading text, while 0 or 100 hides
                    // it.
                    if (progress > 0 && progress < 100) {
                        NewMainActivity.this.proessView.setVisibility(View.VISIBLE);
                        NewMainActivity.this.progressBar.setProgress(progress);
                        NewMainActivity.this.progressTv.setText(NewMainActivity.this.getString(R.string.update_loading, progress));
                    } else {
                        NewMainActivity.this.proessView.setVisibility(View.GONE);
                    }
                    Log.d(TAG, "onDownloading: " + progress);
                }

                @Override
                public void onDownloadSuccess(File file) {

                }

                @Override
                public void onDownloadFail() {

                }
            });
            builder.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel() {

                }
            });
            builder.setShowDownloadFailDialog(true);
            builder.excuteMission(this);
        } catch (Exception e) {
            Log.e(TAG, "updateApk: ", e);
        }


    }

    private NotificationBuilder createCustomNotification() {
        // Notification shown while the APK downloads, because setShowNotification(true) is set.
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.drawable.push_small)
                .setTicker("custom_ticker")
                .setContentTitle("示例商城")
                .setContentText(getString(R.string.update_loading));
    }

    private void forceUpdate() {
        // Closes only this activity; other activities are left as they are.
        finish();
    }

    private UIData crateUIData(AppVersionResponse versionResponse) {
        UIData uiData = UIData.create();
        // The title is the update_version format string filled with the server's version code.
        uiData.setTitle(String.format(getString(R.string.update_version), versionResponse.getCode()));
        uiData.setDownloadUrl(versionResponse.getApkUrl());
        uiData.setContent(versionResponse.getDescrip());
        return uiData;
    }


    private void initCategoryView() {
        // Called from refreshConditionList and showCategoryView; setOnClickListener replaces
        // earlier listeners, so repeat calls do not stack them. The rent reset clears
        // productConditionMap and conditionMap, and the buy reset clears buyconditionMap.
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.notifyDataSetChanged();
                Constants.productConditionMap.clear();
                Constants.conditionMap.clear();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both OK buttons post the current type and close the drawer; the listener of
                // CategoryEvent applies the filters.
                EventBus.getDefault().post(new CategoryEvent(type, true));
                drawerLayout.closeDrawers();
            }
        });
        canelCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
            }
        });
        buyresetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyConditionAdapter.notifyDataSetChanged();
                Constants.buyconditionMap.clear();
            }
        });
        buyokBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CategoryEvent(type, true));
                drawerLayout.closeDrawers();
            }
        });
        buycanelCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
            }
        });
    }

    /**
     * With the default thread mode this runs on the posting thread, and it changes views directly.
     */
    @Subscribe
    public void showCategoryView(SelectCategoryEvent event) {
        type = event.getType();
        // For rent, the list is rebuilt from Constants when the field is null or empty; otherwise
        // the existing list is appended to the adapter again.
        if (type == ProductSaleTypeEnum.RENT.getValue()) {
            rentView.setVisibility(View.VISIBLE);
            if (productConditionListResponseList == null || productConditionListResponseList.size() == 0) {
                productConditionListResponseList = Constants.productConditionListResponses;
                rentSelect(productConditionListResponseList);
                initCategoryView();
            } else {
                adapter.appendData(productConditionListResponseList);
                adapter.notifyDataSetChanged();
            }
            buyView.setVisibility(View.GONE);
        } else {
            buyView.setVisibility(View.VISIBLE);
            rentView.setVisibility(View.GONE);
        }
        // Opens the drawer from code, which still works while init keeps it locked closed.
        drawerLayout.openDrawer(categoryView);
    }

    public void jumpSelectPage(String from) {
        // A null argument returns; only LIKE is handled, and it selects tab 1 and then page 0 of
        // the selection fragment's inner pager.
        if (from == null) {
            return;
        }
        switch (from) {
            case LIKE:
                try {
                    viewPager.setCurrentItem(1);
                    tabLayout.getTabAt(1).select();
                    bagSelectFragment.viewPager.setCurrentItem(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The COUPON extra defaults to 0, so only an intent carrying 2017 moves the selection
        // fragment's inner pager to page 0, and only if that pager exists.
        int from = intent.getIntExtra(COUPON, 0);
        switch (from) {
            case COUPON_VALUE:
                if (bagSelectFragment.viewPager != null) {
                    bagSelectFragment.viewPager.setCurrentItem(0);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void showCouponDialog(int type, String data) {
    }

    @Subscribe
    public void showPushTag(PushTagEvent pushTagEvent) {
        // The badge shows only when USERPUSH is true and a user is stored; with no user the flag
        // is also reset to false.
        boolean push = SpUtils.getBoolean(this, "USERPUSH", false);
        UserResponse userResponse = UserHelper.getUserResponse();
        if (userResponse == null) {
            SpUtils.putBoolean(this, "USERPUSH", false);
            push = false;
        }
        if (push) {
            vPushTag.setVisibility(View.VISIBLE);
        } else {
            vPushTag.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each time this activity restarts after being stopped, every other activity is finished.
        ActivityUtils.finishOtherActivities(NewMainActivity.class);
    }
}
