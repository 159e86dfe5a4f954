/*
 * Drives the phone-number login screen. The user enters a phone number and requests an SMS code
 * through the user presenter, then submits phone and code by tapping sign-in, or login starts
 * automatically once both fields are full. The Weibo and WeChat buttons start third-party
 * authorization. A Weibo token leads to a third-party login, and an unregistered-account failure
 * fetches the Weibo profile and opens PhoneBindingActivity. The presenter reports back through the
 * LoginView callbacks, and a separate help presenter supplies the protocol and privacy URLs; each
 * successful login stores the user's id, token and phone, posts a LoginEvent and closes the
 * screen.
 */
package com.lorvonix.store.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.web.HelpWebActivity;
import com.lorvonix.store.base.activity.BaseMvpActivity;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.ErrorCodeEnum;
import com.lorvonix.store.baselib.enums.LoginTypeEnum;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.utils.ValidatorUtil;
import com.lorvonix.store.baselib.utils.ViewUtils;
import com.lorvonix.store.event.LoginEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.networkapi.request.SmsSendCodeRequest;
import com.lorvonix.store.networkapi.request.UserPhoneLoginRequest;
import com.lorvonix.store.networkapi.request.UserThirdPartLoginRequest;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IUserPresenter;
import com.lorvonix.store.presenter.user.impl.HelpPresenter;
import com.lorvonix.store.presenter.user.impl.UserPresenter;
import com.lorvonix.store.utils.InputUtils;
import com.lorvonix.store.utils.MyNetWorkUtil;
import com.lorvonix.store.utils.SelectLike;
import com.lorvonix.store.utils.StringUtils;
import com.lorvonix.store.utils.UmengEventUtils;
import com.lorvonix.store.view.HelpVew;
import com.lorvonix.store.view.LoginView;
import com.lorvonix.store.widget.ClearEditText;
import com.igexin.sdk.PushManager;
import com.qiyukf.unicorn.api.Unicorn;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginActivity extends BaseMvpActivity implements LoginView, ClearEditText.OnChangeListener, HelpVew {
    private String TAG = LoginActivity.class.getName();
    @BindView(R.id.phone)
    ClearEditText phoneEt;
    @BindView(R.id.code)
    ClearEditText codeEt;
    @BindView(R.id.get_code)
    TextView getCodeTextView;
    @BindView(R.id.sign_in_button)
    TextView loginBtn;
    @BindView(R.id.sign_in_weixin)
    ImageView weixinTv;
    @BindView(R.id.sign_in_weibo)
    ImageView weiboTv;
    private IUserPresenter userPresenter;
    private CountDownTimer countDownTimer;
    private String privacyPolicyPageUrl;
    /**
     * Preference key for the phone of the last successful login; init reads it to prefill the
     * phone field.
     */
    public static final String PHONE_KEY = "PHONE_KEY";
    @BindView(R.id.rl_login)
    ConstraintLayout rlLogin;
    @BindView(R.id.tv_login_protocol)
    TextView tvLoginProtocol;
    @BindView(R.id.tv_private_policy)
    TextView tvPrivatePolicy;
    /**
     * Registration-protocol URL set by getHelpInfo; while it is null or empty, tapping the
     * protocol link does nothing.
     */
    String registerPolicy;
    private HelpPresenter helpPresenter;
    /**
     * Assigned to the running instance in init.
     */
    public static LoginActivity loginActivity = null;

    /**
     * 微博 Web 授权类，提供登陆等功能
     */
    private AuthInfo mAuthInfo;
    /**
     * Weibo token from the last successful authorization; loginThird, thirdPartLoginFail and
     * weiBoGetUserInfo read its uid or token from here.
     */
    private Oauth2AccessToken mAccessToken;
    private SsoHandler mSsoHandler;


    /**
     * Builds the UserPresenter and also keeps it in userPresenter, so the handlers can call its
     * IUserPresenter methods without a cast.
     */
    @Override
    protected Presenter createPresenter() {
        userPresenter = new UserPresenter(this, this);

        return userPresenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void init() {
        super.init();
        loginActivity = this;
        initTitle();
        UmengEventUtils.openRegisterClick(this);
        phoneEt.setType(ClearEditText.Type.delete);
        phoneEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Allows up to 13 characters, though automatic login in onClearEditTextChange fires only
        // at exactly 11.
        phoneEt.setMaxLeng(13);
        phoneEt.setOnChangeListener(this);
        phoneEt.setText(SpUtils.getString(this, PHONE_KEY));
        codeEt.setType(ClearEditText.Type.delete);
        codeEt.setMaxLeng(6);
        codeEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEt.setOnChangeListener(this);
        // The timer is only created here; codeSendSuccess starts it.
        initCountDown();

        mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://store.example/weibo/authorization",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // Installs the Weibo SDK with this auth info before the SsoHandler below is created.
        WbSdk.install(this, mAuthInfo);
        mSsoHandler = new SsoHandler(this);

        helpPresenter = new HelpPresenter(this);

        // Requests the app config; the reply arrives in getHelpInfo and fills both policy URLs.
        helpPresenter.helpInfo();

        InputUtils.setCloseInputListener(rlLogin, this);
    }


    private void initTitle() {
        getTitleBar().setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        getTitleBar().setTitleText("优品登录");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Checks connectivity, then the phone format with ViewUtils.isMobileNO, and sends an SMS
     * request only for a valid number; the resend countdown starts in codeSendSuccess, not here.
     */
    @OnClick(R.id.get_code)
    void sendCode() {
        myNetWorkUtil = new MyNetWorkUtil();
        if (!myNetWorkUtil.isNetworkConn(this)) {
            ToastUtil.toast("请设置网络");
            return;
        }

        if (ViewUtils.isMobileNO(phoneEt.getInput())) {
            UmengEventUtils.getRegisterCodeClick(this);
            SmsSendCodeRequest smsSendCodeRequest = new SmsSendCodeRequest();
            smsSendCodeRequest.setPhone(phoneEt.getInput());
            userPresenter.sendCode(smsSendCodeRequest);
        } else {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a 60-second timer that ticks each second. While it runs, the get-code button is
     * disabled, grey and shows the seconds left, so 45000 ms remaining gives 45000/1000 = 45.
     * onFinish re-enables the button with its accent color and original label.
     */
    private void initCountDown() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeTextView.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.font_gray));
                getCodeTextView.setEnabled(false);
                getCodeTextView.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                getCodeTextView.setEnabled(true);
                getCodeTextView.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.UIColor));
                getCodeTextView.setText(getString(R.string.give_code));
            }
        };
    }

    /**
     * Opens the registration protocol in HelpWebActivity once getHelpInfo has supplied its URL.
     */
    @OnClick(R.id.tv_login_protocol)
    void loginProtocol() {
        jumpToRelativePage(registerPolicy, getString(R.string.login_protocol));
    }

    @OnClick(R.id.tv_private_policy)
    void privatePolicy() {
        jumpToRelativePage(privacyPolicyPageUrl, "隐私政策");
    }

    /**
     * Checks the network, then the phone format via ValidatorUtil, then that the code is not
     * empty, then a code length of at least 6. The first failure shows a toast and stops before
     * the two-argument overload is called.
     */
    @OnClick(R.id.sign_in_button)
    void loginAndRegister() {
        myNetWorkUtil = new MyNetWorkUtil();
        if (!myNetWorkUtil.isNetworkConn(this)) {
            ToastUtil.toast("请设置网络");
            return;
        }
        if (!ValidatorUtil.mobileValidate(phoneEt.getInput())) {
            ToastUtil.showInvidePhone();
            return;
        }

        if (TextUtils.isEmpty(codeEt.getInput())) {
            ToastUtil.showEmptyCode();
            return;
        }

        if (codeEt.getInput().length() < 6) {
            ToastUtil.toast("验证码长度有误");
            return;
        }
        loginAndRegister(phoneEt.getInput(), codeEt.getInput());
    }

    /**
     * Hides the progress dialog shown by the WeChat or Weibo buttons once control returns to this
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dismissDialog();
    }

    /**
     * Registers the app with the WeChat API and sends an auth request for the snsapi_userinfo
     * scope; the dialog shown first is cleared in onResume.
     */
    @OnClick(R.id.sign_in_weixin)
    void weixinLoginAndRegister() {
        showDialog();
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    /**
     * Starts Weibo SSO; the result reaches SelfWbAuthListener through onActivityResult.
     */
    @OnClick(R.id.sign_in_weibo)
    void weiboLoginAndRegister() {
        showDialog();
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    /**
     * Starts the resend lockout only after the server accepted the request, so a failed send
     * leaves the button usable.
     */
    @Override
    public void codeSendSuccess() {
        countDownTimer.start();
        ToastUtil.showSendCodeSuccess();
    }

    /**
     * Persists the phone, user id, token and full response, resets the Unicorn session, binds the
     * push alias to the user id, then closes the screen and posts a LoginEvent carrying the
     * response.
     */
    @Override
    public void loginSuccess(UserResponse response) {
        SpUtils.putString(this, PHONE_KEY, response.getPhone());
        PreferenceModel.instance().saveUserId(response.getUserId());
        PreferenceModel.instance().saveUserToken(response.getToken());
        UserHelper.saveUserResponse(response);

        // Logs out any earlier Unicorn session before qiyuUserInfo runs for the new user.
        Unicorn.logout();

        qiyuUserInfo();

        logSuccessShow();

        PushManager.getInstance().bindAlias(getApplicationContext(), response.getUserId());
        finish();
        // Cancels the countdown so its ticks stop updating the views of a finishing activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        overridePendingTransition(0, R.anim.out_from_bottom);
        LoginEvent event = new LoginEvent();
        event.setResponse(response);
        EventBus.getDefault().post(event);
    }

    /**
     * Runs on edits of either field. When the phone has exactly 11 characters, focus moves to the
     * code field; if the code then has 6 characters, login starts without a tap. For example,
     * entering the sixth code digit after an 11-digit phone logs in at once, and each later edit
     * that keeps both lengths sends another login.
     */
    @Override
    public void onClearEditTextChange(Editable editable) {
        if (phoneEt.getInput().length() == 11) {
            codeEt.setFocus();
            if (codeEt.getInput().length() == 6) {
                loginAndRegister(phoneEt.getInput(), codeEt.getInput());
            }

        }
    }

    /**
     * Shows the progress dialog and sends the phone login with an empty invite user id; a success
     * comes back in loginSuccess.
     */
    void loginAndRegister(String phone, String code) {
        showDialog();
        UserPhoneLoginRequest userPhoneLoginRequest = new UserPhoneLoginRequest();
        userPhoneLoginRequest.setPhone(phone);
        userPhoneLoginRequest.setSmsCode(code);
        userPhoneLoginRequest.setInviteUserId("");
        userPresenter.login(userPhoneLoginRequest);
    }

    /**
     * Starts HelpWebActivity with url and title extras; a null or empty url makes this a no-op.
     */
    private void jumpToRelativePage(String url, String tittle) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(this, HelpWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", tittle);
            startActivity(intent);
        }
    }

    @Override
    public void showCouponDialog(int couponType, String couponBalance) {

    }

    /**
     * Stores both policy URLs through StringUtils.newString; a null response keeps the previous
     * values.
     */
    @Override
    public void getHelpInfo(APPConfigResponse appConfigResponse) {
        if (appConfigResponse != null) {
            privacyPolicyPageUrl = StringUtils.newString(appConfigResponse.getPrivacyPolicyPageUrl());
            registerPolicy = StringUtils.newString(appConfigResponse.getRegisterPolicyPageUrl());
        }
    }

    /**
     * Forwards every result to the SsoHandler so Weibo SSO can hand its token to the listener
     * given to authorize.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SSO 授权回调
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }

    /**
     * Receives the Weibo authorization result. onSuccess switches to the UI thread, keeps the
     * token, and only for a valid session persists it with AccessTokenKeeper and starts the app
     * login. cancel and onFailure only show a toast.
     */
    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            LoginActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    Log.d(TAG, "run: token received");
                    if (mAccessToken.isSessionValid()) {
                        // 保存 Token
                        AccessTokenKeeper.writeAccessToken(LoginActivity.this, mAccessToken);
                        Toast.makeText(LoginActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                        loginThird();
                    }
                }
            });
        }

        @Override
        public void cancel() {
            ToastUtil.toast("取消授权");
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            ToastUtil.toast(errorMessage.getErrorMessage());
        }
    }

    /**
     * Sends a Weibo-type third-party login keyed by the Weibo uid; the reply comes to
     * thirdPartLogin or thirdPartLoginFail.
     */
    private void loginThird() {
        UserThirdPartLoginRequest thirdPartLoginRequest = new UserThirdPartLoginRequest();
        thirdPartLoginRequest.setLoginType(LoginTypeEnum.WEIBO.type);
        thirdPartLoginRequest.setOpenId(mAccessToken.getUid());
        userPresenter.UserThirdPartLogin(thirdPartLoginRequest);
    }

    /**
     * Stores the same user data as loginSuccess but leaves out the Unicorn reset, the push alias
     * and the timer cancel; onDestroy still cancels the timer.
     */
    @Override
    public void thirdPartLogin(UserResponse response) {
        SpUtils.putString(this, PHONE_KEY, response.getPhone());
        PreferenceModel.instance().saveUserId(response.getUserId());
        PreferenceModel.instance().saveUserToken(response.getToken());
        UserHelper.saveUserResponse(response);

        logSuccessShow();

        finish();
        overridePendingTransition(0, R.anim.out_from_bottom);
        LoginEvent event = new LoginEvent();
        event.setResponse(response);
        EventBus.getDefault().post(event);
    }

    /**
     * Only the unregistered code acts: it fetches the Weibo profile with the stored token and uid,
     * which weiBoGetUserInfo then turns into a phone-binding screen.
     */
    @Override
    public void thirdPartLoginFail(int errorCode, String errorMsg) {
        if (errorCode == ErrorCodeEnum.unRegistered.code) {
            userPresenter.WeiBoUserInfo(this, mAccessToken.getToken(), mAccessToken.getUid());
        }
    }

    /**
     * Reads name and profile_image_url from the profile JSON and opens PhoneBindingActivity with
     * them, the Weibo uid and the login type; if parsing throws, no screen opens.
     */
    @Override
    public void weiBoGetUserInfo(String result) {
        try {
            JSONObject json = new JSONObject(result);
            Intent intent = new Intent(this, PhoneBindingActivity.class);
            intent.putExtra("nickname", json.getString("name"));
            intent.putExtra("openId", mAccessToken.getUid());
            intent.putExtra("portrait", json.getString("profile_image_url"));
            intent.putExtra("loginType", LoginTypeEnum.WEIBO.type);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Every finish, including the title-bar back button, slides the screen out downward.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.out_from_bottom);
    }

    /**
     * Every screen started from here, including HelpWebActivity and PhoneBindingActivity, uses the
     * slide-from-bottom animation.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Shared by both login paths: records the login analytics event, shows the welcome toast and
     * calls SelectLike.clickLike.
     */
    private void logSuccessShow() {
        UmengEventUtils.loginClick(this);

        ToastUtil.toast("登录成功,欢迎来到优品");

        SelectLike.clickLike(this);
    }
}
