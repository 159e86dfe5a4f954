/*
 * Shows a help page in a WebView under a title bar with a back button, taking the page address and
 * title from the launching intent. Every link the page opens is intercepted: URLs that URLKeyEnum
 * recognises are reduced to a keyword and handled in the app, and the share keyword asks the
 * page's getShareContent() script for share data. That result is unescaped and parsed into a
 * ShareInfoResponse, then share() checks storage write permission before toshare() opens a
 * ShareDialog. When permission must be requested, onRequestPermissionsResult resumes the flow, so
 * shareContext and shareInfoResponse carry state across these asynchronous steps.
 */
package com.lorvonix.store.activity.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.AppShareTypeEnum;
import com.lorvonix.store.baselib.enums.URLKeyEnum;
import com.lorvonix.store.baselib.enums.URLKeywordsEnum;
import com.lorvonix.store.baselib.okhttputils.GsonUtil;
import com.lorvonix.store.dialog.ShareDialog;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.networkapi.response.ShareInfoResponse;
import com.lorvonix.store.utils.StringUtils;
import com.lorvonix.store.utils.WebUrlUtils;

public class HelpWebActivity extends BaseSwipeBackActivity {
    @BindView(R.id.help_web_view)
    WebView helpWebView;
    @BindView(R.id.pb_loading)
    ProgressBar progressBar;
    private String url = "";
    private String title = "";
    private String shareContext = "";

    private ShareInfoResponse shareInfoResponse;

    /**
     * Passed with the permission request and matched in onRequestPermissionsResult so the reply
     * resumes the share flow.
     */
    public static final int EXTERNAL_STORAGE_REQ_CODE = 10;

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        url = StringUtils.newString(intent.getStringExtra("url"));
        title = StringUtils.newString(intent.getStringExtra("title"));

        // Both calls read the fields set just above, so they must follow the intent reads.
        initTitle();
        initInfo();
    }

    @Override
    protected void initData() {

    }

    void initTitle() {
        getTitleBar().setCommonTitle(0, 0, 8);
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleText(title);
        getTitleBar().setTitleLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void initInfo() {
        // The mixed-content setting exists only from API 21, hence the version check;
        // compatibility mode lets a secure page load some insecure sub-resources.
        if (Build.VERSION.SDK_INT >= 21) {
            helpWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        helpWebView.loadUrl(url);
        helpWebView.getSettings().setJavaScriptEnabled(true);
        helpWebView.setWebViewClient(new WebViewClient() {

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    request.getUrl();
                } catch (Exception e) {

                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                URLKeyEnum urlKeyEnum = URLKeyEnum.parse(url);
                if (urlKeyEnum != null) {
                    String key = new WebUrlUtils().specialUrl(url);
                    urlKeyDeal(key);
                } else {
                    String u = new WebUrlUtils().webHost(HelpWebActivity.this, url, null, null);
                    if (!org.apache.commons.lang.StringUtils.isEmpty(u)) {
                        view.loadUrl(url);
                    }
                }
                return true;
            }
        });
    }

    private void urlKeyDeal(String key) {
        // Only the share keyword is acted on; any other keyword is ignored. evaluateJavascript
        // runs asynchronously and delivers the script's return value as a JSON-encoded string on
        // the UI thread.
        if (key.equals(URLKeywordsEnum.share.value)) {
            helpWebView.evaluateJavascript("javascript: getShareContent()",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            shareContext = s;
                            shareDeal();
                        }

                    });
        }
    }

    private void share() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        EXTERNAL_STORAGE_REQ_CODE);

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        EXTERNAL_STORAGE_REQ_CODE);
            }
        } else {
            toshare();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case EXTERNAL_STORAGE_REQ_CODE: {
                // An empty grantResults array counts as a refusal. A refusal still opens a share
                // dialog, built from the page address and title without setting a share type.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toshare();
                } else {
                    final ShareDialog shareDialog = new ShareDialog(this, this, url, title, "",
                            R.style.Theme_Dialog_From_Bottom);
                    shareDialog.show();
                }
            }
            break;
            default:
                break;
        }
    }

    private void shareDeal() {
        // evaluateJavascript reports an undefined or null script result as the text null, which is
        // treated like an empty result and leaves no share data.
        if (shareContext == null || org.apache.commons.lang.StringUtils.isEmpty(shareContext) || shareContext.equals("null")) {
            shareInfoResponse = null;
        } else {
            // Undo the string escaping of the JavaScript result before parsing it as JSON
            if(shareContext.contains("\\")) {
                // Example: the script returns {"title":"A"}, which arrives as "{\"title\":\"A\"}".
                // Dropping every backslash gives "{"title":"A"}", and the next two replacements
                // remove the quote before the opening brace and after the closing one, leaving
                // {"title":"A"} for Gson.
                shareContext = shareContext.replaceAll("\\\\", "");
                shareContext = shareContext.replaceAll("\"\\{", "\\{");
                shareContext = shareContext.replaceAll("\\}\"", "\\}");
            }
            shareInfoResponse = GsonUtil.parseJsonWithGson(shareContext, ShareInfoResponse.class);
        }
        // share() runs even when no data was parsed; toshare then falls back to the page's own
        // address and title.
        share();
    }

    private void toshare() {
        // Without share data the dialog shares the current page address and title, marked with the
        // INVITE share type.
        if (shareInfoResponse == null) {
            final ShareDialog shareDialog = new ShareDialog(this, this, url, title, "",
                    R.style.Theme_Dialog_From_Bottom);
            shareDialog.shareType(AppShareTypeEnum.INVITE.type);
            shareDialog.show();
        } else {
            if (org.apache.commons.lang.StringUtils.isBlank(shareInfoResponse.getUrl())) {
                shareInfoResponse.setUrl(url);
            }
            String u = shareInfoResponse.getUrl();
            // The user id is appended with the right separator: page becomes page?&userId=42,
            // while page?a=1 becomes page?a=1&userId=42. UserHelper.getUserResponse() must return
            // a user at this point.
            if (u.indexOf("?") == -1) {
                u = u + "?&userId=" + UserHelper.getUserResponse().getUserId();
            } else {
                u = u + "&userId=" + UserHelper.getUserResponse().getUserId();
            }
            final ShareDialog shareDialog = new ShareDialog(this, this, u, shareInfoResponse
                    .getTitle(), shareInfoResponse.getSubTitle(),
                    shareInfoResponse.getShareMiniIcon(), R.style.Theme_Dialog_From_Bottom, 0);
            shareDialog.show();
        }
    }

    @Override
    public void showCouponDialog(final int type, final String data) {

    }
}
