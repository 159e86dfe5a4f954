package com.lorvonix.store.activity.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.activity.mine.UserMemberCardAllInfoActivity;
import com.lorvonix.store.base.activity.BaseMvpActivity;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.AppShareTypeEnum;
import com.lorvonix.store.baselib.enums.MonitorURLEnum;
import com.lorvonix.store.baselib.enums.URLHostEnum;
import com.lorvonix.store.baselib.enums.URLKeywordsEnum;
import com.lorvonix.store.baselib.okhttputils.GsonUtil;
import com.lorvonix.store.baselib.utils.AppUtils;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.dialog.SelfDialog;
import com.lorvonix.store.dialog.ShareDialog;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.networkapi.response.PlaceUserCardOrderResponse;
import com.lorvonix.store.networkapi.response.ShareInfoResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.homepage.impl.TopWebPresenter;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.utils.SystemUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.TopWebView;

import java.net.URL;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class TopicWebActivity extends BaseMvpActivity implements TopWebView {
    private static final String TAG = TopicWebActivity.class.getName();
    @BindView(R.id.web)
    WebView webView;

    /**
     * Address passed to showUrl when loading; it is reset to oldUrl on each reloading resume and
     * is also the fallback link for sharing.
     */
    private String url;
    //初始地址，回到页面时用它重新加载
    private String oldUrl;
    //下次回到页面时保留当前页面：刚由init()加载时，以及选完文件交回页面时
    private boolean keepPage = true;
    private String title;
    private String productCover;
    private SelfDialog selfDialog;
    /**
     * Raw value from the page's getShareContent() script, JSON text such as "null" when the script
     * returns nothing; shareDeal() rewrites it in place before parsing.
     */
    private String shareContext = "";

    private TopWebPresenter topWebPresenter;
    /**
     * Parsed share data; null when the script gave nothing usable, which makes toshare() fall back
     * to the plain page address.
     */
    private ShareInfoResponse shareInfoResponse;
    /**
     * Pending callback from onShowFileChooser; onActivityResult answers and clears it, and a new
     * chooser request first answers an older one with null.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * The two request codes (100 and 2) let onActivityResult tell the API 21+ chooser from the
     * older openFileChooser path, and both make keepPage true.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 2;

    //付卡时的订单信息
    private HashMap<String, String> payCardPayOrderMap = new HashMap<>();


    /**
     * Request code matched in onRequestPermissionsResult so that sharing continues after the
     * storage permission prompt.
     */
    public static final int EXTERNAL_STORAGE_REQ_CODE = 10;

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        // url and oldUrl both start as the intent's address, so that onResume can restore it after
        // the page has moved on.
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        oldUrl = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        productCover = intent.getStringExtra("productCover");
        initTitle();
        initView();
    }

    /**
     * For a recognized host, the third visibility flag is GONE on the WelfareCode and NewUSerInfo
     * paths and VISIBLE on every other path; an unrecognized host leaves the common title as it
     * is. A malformed address throws before the icons and back listener are set, and the error is
     * only logged.
     */
    void initTitle() {
        try {
            URL u = new URL(url);
            if (URLHostEnum.parse(u.getHost()) != null) {
                String path = u.getPath();
                if (path.equals(MonitorURLEnum.WelfareCode.url)) {
                    getTitleBar().setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
                } else if (path.equals(MonitorURLEnum.NewUSerInfo.url)) {
                    getTitleBar().setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
                } else {
                    getTitleBar().setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                }

            }
            getTitleBar().setTitleLeftIco(R.drawable.button_back);
            getTitleBar().setTitleRightIco(R.drawable.share_more);
            getTitleBar().setTitleLeftOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back icon closes through initMain rather than walking the WebView
                    // history as the hardware back key does.
                    initMain();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "initTitle: ", e);
        }
    }

    /**
     * Runs on first start and again from onResume, so each call reapplies the settings, replaces
     * both clients and the right button listener, and loads showUrl(url) again.
     */
    void initView() {

        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl(showUrl(url));
        WebSettings webSettings = webView.getSettings();
        setH5Camera(webView);
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.equals("weixin://")) {
                    openWexin();
                } else {
                    String u = new WebUrlUtils().webHost(TopicWebActivity.this, url, title, productCover);
                    if (!StringUtils.isEmpty(u)) {
                        // The link is loaded as given, without the parameters that showUrl adds to
                        // the first address.
                        view.loadUrl(url);
                    } else {
                        setUrlOperate(url);
                    }
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("web", "onPageFinished: " + url);
            }
        });


        getTitleBar().setTitleRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHelper.getUserResponse();
                String userId = PreferenceModel.instance().getUserId();
                if (StringUtils.isEmpty(userId)) {
                    login();
                } else {
                    // evaluateJavascript hands back the script's return value as JSON text, which
                    // shareDeal() has to unescape.
                    webView.evaluateJavascript("javascript: getShareContent()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            shareContext = s;
                            shareDeal();
                        }
                    });

                }
            }
        });
    }

    /**
     * Confirms before leaving the app; on "open" the WeChat launcher component is started in a new
     * task only when SystemUtils reports the app installed, otherwise a toast is shown.
     */
    private void openWexin() {
        try {
            selfDialog = new SelfDialog(this);
            selfDialog.setTitle("消息提示");
            selfDialog.setMessage("在“微信”中打开");
            selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.setYesOnclickListener("打开", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {

                    if (SystemUtils.isWeixinAvilible(TopicWebActivity.this)) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } else
                        ToastUtil.toast("检查到您手机没有安装微信，请安装后使用该功能");
                    selfDialog.dismiss();
                }
            });
            selfDialog.show();
        } catch (ActivityNotFoundException e) {
            ToastUtil.toast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * 付卡页地址时解析其中的订单参数
     *
     * @param url 页面地址
     * @return 地址属于本站时为true
     */

    private boolean payOrderCard(String url) {
        // Returns true for any recognized host whatever the path, and false for other hosts or on
        // any exception. Only the three pay-card paths fill payCardPayOrderMap.
        boolean result = true;
        try {
            URL u = new URL(url);
            if (URLHostEnum.parse(u.getHost()) != null) {
                String path = u.getPath();
                if (path.equals(MonitorURLEnum.payCardOrder.url) || path.equals(MonitorURLEnum.payCardOrderJsp.url) || path.equals(MonitorURLEnum.payCardOrderHtml.url)) {
                    // Example: the query "orderId=7&amount=9" puts orderId→7 and amount→9, and a
                    // repeated key keeps its last value. A null query or a pair without "="
                    // throws, so false is returned and the pairs read so far stay in the map.
                    String[] querys = u.getQuery().split("&");
                    for (int i = 0; i < querys.length; i++) {
                        String[] s = querys[i].split("=");
                        payCardPayOrderMap.put(s[0], s[1]);
                    }
                }
                return result;
            }
        } catch (Exception e) {
            Log.e(TopicWebActivity.class.getName(), "payOrderCard: ", e);
        }
        return false;
    }

    private void setH5Camera(WebView view) {
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only a non-empty page title replaces the title bar text, so an empty one keeps
                // the previous text.
                if (title != null && !StringUtils.isEmpty(title)) {
                    getTitleBar().setTitleText(title);
                }

            }

            // These openFileChooser overloads carry no @Override; they store a single-Uri callback
            // in mUploadMessage, which the pre-Lollipop branch of onActivityResult answers.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                TopicWebActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            @TargetApi(21)
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A WebView callback that is never answered leaves that file input dead, so any
                // older pending request is cancelled with null before the new one is stored.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();

                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // Clearing the callback and returning false reports the request as not handled
                    // when no activity can pick files.
                    uploadMessage = null;
                    Toast.makeText(TopicWebActivity.this.getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }

                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                TopicWebActivity.this.startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);

            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                TopicWebActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }
        });
    }

    //5.0以下网页选择文件的回调
    private ValueCallback<Uri> mUploadMessage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume, so setting keepPage here stops the page from
        // being reloaded after a file is picked; any other result, such as a return from login,
        // lets onResume reload it.
        keepPage = requestCode == REQUEST_SELECT_FILE || requestCode == FILECHOOSER_RESULTCODE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+ only REQUEST_SELECT_FILE is handled; parseResult yields null when the
            // picker was cancelled, and the callback is cleared so it is answered only once.
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled or empty result is still reported, as null, so the legacy input is
            // released.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
    }

    //处理跳转对应具体界面的事情
    private void setUrlOperate(String u) {
        try {
            // WebUrlUtils.specialUrl turns the link into a keyword; exceptions thrown by it or by
            // urlKeyDeal are printed and the link is dropped.
            String key = new WebUrlUtils().specialUrl(u);
            urlKeyDeal(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void urlKeyDeal(String key) {

        UserHelper.getUserResponse();
        String userId = PreferenceModel.instance().getUserId();
        // Both the share and card keywords need a stored user id and open login when it is empty;
        // any other keyword does nothing.
        if (key.equals(URLKeywordsEnum.share.value)) {
            if (StringUtils.isEmpty(userId)) {
                login();
            } else {
                webView.evaluateJavascript("javascript: getShareContent()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        shareContext = s;
                        shareDeal();
                    }
                });

            }
        } else if (key.equals(URLKeywordsEnum.card.value)) {
            if (StringUtils.isEmpty(userId)) {
                login();
            } else {
                Intent intent = new Intent(this, UserMemberCardAllInfoActivity.class);
                startActivity(intent);
            }
        }

    }

    private void login() {
        Intent intent = new Intent(this, LoginActivity.class);
        overridePendingTransition(R.anim.in_from_right, 0);
        startActivity(intent);
    }

    private String showUrl(String u) {
        try {
            URL url = new URL(u);
            if (URLHostEnum.parse(url.getHost()) == null) {
                return u;
            }
            String query = url.getQuery();
            if (StringUtils.isEmpty(query)) {
                u += "?" + SourceClickUtils.getSourceURL(this)
                        + "&userId=" + addUserId()
                        + "&phone=" + addUserPhone()
                        + "&deviceCode=" + AppUtils.getAndroidId((getApplicationContext()))
                        + "&source=2";
            } else {
                u += "&" + SourceClickUtils.getSourceURL(this)
                        + "&userId=" + addUserId()
                        + "&phone=" + addUserPhone()
                        + "&deviceCode=" + AppUtils.getAndroidId((getApplicationContext()))
                        + "&source=2";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return u;
    }

    /**
     * Gives an empty string when no user response is held, so the parameter is still added with no
     * value.
     */
    private String addUserId() {
        String userId = "";
        UserResponse userResponse = UserHelper.getUserResponse();
        if (null != userResponse) {
            userId = userResponse.getUserId();
        }
        return userId;
    }

    private String addUserPhone() {
        String phone = "";
        UserResponse userResponse = UserHelper.getUserResponse();
        if (null != userResponse) {
            phone = userResponse.getPhone();
        }
        return phone;
    }

    private void share() {

        // Both branches request the permission and the toast is the only difference. The answer
        // arrives in onRequestPermissionsResult, so toshare() runs at once only when the
        // permission is already granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
            } else {
                ToastUtil.toast("为了更好的使用，请设置存储权限");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
            }
        } else {
            toshare();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case EXTERNAL_STORAGE_REQ_CODE: {
                // A denied or empty result still shows a share dialog, built only from the page
                // address and title rather than from shareInfoResponse.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toshare();
                } else {
                    ShareDialog shareDialog = new ShareDialog(this, this, url, title, "", R.style.Theme_Dialog_From_Bottom);
                    shareDialog.show();
                }
            }
            default:
                break;
        }
    }


    private void shareDeal() {
        boolean result = true;
        // Null, empty and the JSON literal "null" all mean the page supplied no share data, and
        // the stale parsed value is cleared.
        if (shareContext == null || StringUtils.isEmpty(shareContext) || shareContext.equals("null")) {
            result = false;
            shareInfoResponse = null;
        }
        //进行替换
        if (result) {
            // Undoes the JSON string quoting: every backslash is removed, then the quotes around
            // the braces. Example: "\"{\\\"title\\\":\\\"a\\\"}\"" becomes {"title":"a"}.
            if (shareContext.contains("\\")) {
                shareContext = shareContext.replaceAll("\\\\", "");
                shareContext = shareContext.replaceAll("\"\\{", "\\{");
                shareContext = shareContext.replaceAll("\\}\"", "\\}");
                result = true;
            }
            shareInfoResponse = GsonUtil.parseJsonWithGson(shareContext, ShareInfoResponse.class);
        }
        share();
    }

    private void toshare() {
        // With share data, a blank link falls back to the page address, and the inviting user's id
        // is appended.
        if (shareInfoResponse == null) {
            ShareDialog shareDialog = new ShareDialog(this, this, url, title, "", R.style.Theme_Dialog_From_Bottom);
            shareDialog.show();
        } else {
            if (StringUtils.isBlank(shareInfoResponse.getUrl())) {
                shareInfoResponse.setUrl(url);
            }
            String u = shareInfoResponse.getUrl();
            if (u.indexOf("?") == -1)
                u += "?&invitationUserId=" + UserHelper.getUserResponse().getUserId();
            else
                u += "&invitationUserId=" + UserHelper.getUserResponse().getUserId();
            ShareDialog shareDialog = new ShareDialog(this, this, u, shareInfoResponse.getTitle(), shareInfoResponse.getSubTitle(), shareInfoResponse.getIcon(), shareInfoResponse.getShareMiniIcon(), R.style.Theme_Dialog_From_Bottom, AppShareTypeEnum.INVITE.type);//开启分享窗体
            shareDialog.show();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic_web;
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the WebView is destroyed before super.onDestroy().
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the page history and leaves the screen only when
        // there is nothing left to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initMain() {
        // When the ADVERT_INIT preference is true, NewMainActivity is opened and the flag is
        // cleared before finishing; otherwise the screen only finishes.
        boolean flag = SpUtils.getBoolean(this, "ADVERT_INIT", false);
        if (flag) {
            Intent i = new Intent(this, NewMainActivity.class);
            startActivity(i);
            SpUtils.putBoolean(this, "ADVERT_INIT", false);
            finish();
        } else {
            finish();
        }

    }

    @Override
    public void getUserInfoSuccess(UserResponse response) {

    }

    @Override
    public void userCardCreateOrder(PlaceUserCardOrderResponse placeUserCardOrderResponse) {

    }

    //回到页面时恢复初始地址并重新加载（刚打开和选完文件回来时除外）
    @Override
    protected void onResume() {
        super.onResume();
        // keepPage is true only on the first resume after init() and after a file chooser result.
        // Every other return restores oldUrl and rebuilds the WebView through initView(), and the
        // flag is then reset so the next resume reloads.
        if (!keepPage) {
            url = oldUrl;
            initView();
        }
        keepPage = false;
    }
}
