/*
 * onCreate runs once per process and sets up shared state in order: the static instance and
 * CONTEXT, the utility libraries, the API address through chooseServer, then the WeChat,
 * customer-service, push and Glide set-up. chooseServer overwrites the static BASE_URL in the
 * network module, so requests built after onCreate use that address. standInUrl and getChannel are
 * static helpers for other code; getChannel reads instance and so needs onCreate to have run.
 */
package com.lorvonix.store;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bumptech.glide.Glide;
import com.igexin.sdk.PushManager;
import com.lorvonix.store.baselib.Base;
import com.lorvonix.store.baselib.BaseUtils;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.enums.HttpUrlEnum;
import com.lorvonix.store.baselib.enums.TypesEnum;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.networkapi.response.StartPageResponse;
import com.lorvonix.store.service.PushIntentService;
import com.lorvonix.store.service.PushService;
import com.lorvonix.store.widget.QiNiuImageLoader;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;

import okhttp3.HttpUrl;

/**
 * The application: picks the API server, then starts the SDKs the screens use (WeChat,
 * customer service, push, image loading).
 */
public class MyApplication extends Application {

    /**
     * System property naming a stand-in API server (runs and tests); when set, every request goes
     * there instead of the addresses named in the code.
     */
    public static final String API_URL_PROPERTY = "store.api.url";

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Application context for code that has none of its own; null until onCreate runs.
     */
    public static Context CONTEXT;

    /**
     * Shared WeChat API handle, created and registered in onCreate.
     */
    public static IWXAPI iwxapi;

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CONTEXT = getApplicationContext();
        com.blankj.utilcode.util.Utils.init(this);
        Base.init(this);
        BaseUtils.init(this);
        chooseServer();

        iwxapi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        iwxapi.registerApp(WECHAT_APP_ID);
        Unicorn.init(this, Constants.UnicornAppKey, new YSFOptions(), null);
        PushManager.getInstance().initialize(this, PushService.class);
        PushManager.getInstance().registerPushIntentService(this, PushIntentService.class);
        // Lets Glide load StartPageResponse models as InputStreams through QiNiuImageLoader's
        // factory.
        Glide.get(this).register(StartPageResponse.class, InputStream.class, new QiNiuImageLoader.Factory());
    }

    /**
     * Sets the API address from the server saved in the developer sheet (NewMainActivity): the
     * production server unless one was chosen; the stand-in server when the property is set.
     */
    private void chooseServer() {
        PreferenceModel model = PreferenceModel.instance();
        // Defaults when nothing was saved: server true, localserver false, localservertype the
        // code of HttpUrlEnum.Net.
        boolean server = (boolean) model.getSystemProperties("server", true, TypesEnum.BOOLEAN);
        boolean localServer = (boolean) model.getSystemProperties("localserver", false, TypesEnum.BOOLEAN);
        int localServerType = (int) model.getSystemProperties("localservertype", HttpUrlEnum.Net.code, TypesEnum.INTEGER);
        // A chosen local server wins over the server flag; server false alone selects
        // BASE_URL_DEBUG; otherwise BASE_URL keeps its compiled value. E.g. localserver false with
        // server false gives BASE_URL_DEBUG.
        if (localServer) {
            com.lorvonix.store.networkapi.common.Constants.BASE_URL = HttpUrlEnum.parse(localServerType).url;
        } else if (!server) {
            com.lorvonix.store.networkapi.common.Constants.BASE_URL = com.lorvonix.store.networkapi.common.Constants.BASE_URL_DEBUG;
        }
        // Applied last, so the property overrides whatever the saved choices set above, and it
        // also moves Constants.AliyunURL.
        String standIn = System.getProperty(API_URL_PROPERTY);
        if (standIn != null && !standIn.isEmpty()) {
            com.lorvonix.store.networkapi.common.Constants.BASE_URL = standIn;
            // by host name: the OSS client takes an IP endpoint only with a Host header the app does not set
            Constants.AliyunURL = standIn.replace("//127.0.0.1", "//localhost");
        }
    }

    /**
     * url unchanged, or, when a stand-in server is set, the same path and query on that server.
     */
    public static String standInUrl(String url) {
        String standIn = System.getProperty(API_URL_PROPERTY);
        // With no property, or an empty one, the url is returned as given.
        if (standIn == null || standIn.isEmpty()) {
            return url;
        }
        HttpUrl base = HttpUrl.get(standIn);
        // Keeps the path, query and fragment of url and takes only the scheme, host and port from
        // the property; HttpUrl.get throws IllegalArgumentException when either string is not a
        // valid http or https URL.
        return HttpUrl.get(url).newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    /**
     * The distribution channel named in the manifest (UMENG_CHANNEL), "" when none.
     */
    public static String getChannel() {
        try {
            // GET_META_DATA is needed; without it metaData is not filled in.
            ApplicationInfo info = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            // A missing metadata bundle or a missing key both give ""; a non-string value, such as
            // a number, comes back through String.valueOf.
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name also gives "".
            return "";
        }
    }
}
