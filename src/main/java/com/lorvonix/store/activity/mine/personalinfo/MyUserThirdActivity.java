/*
 * Shows which third-party accounts, WeChat and Weibo, are linked to the signed-in user, and lets
 * the user link or unlink each one. For each account, initThirdInfo shows one of two buttons based
 * on the cached UserResponse. A click opens a confirm dialog, which either starts an SDK
 * authorization or sends an unbind request through the presenter. The presenter answers through
 * the UserThirdView callbacks, which swap the buttons, save the changed id through UserHelper and
 * post a ThirdEvent on the default EventBus. Weibo linking runs as a chain: the SSO result,
 * forwarded from onActivityResult, gives a uid that bindWeiBoByOpenID sends and bindWeiBo later
 * saves.
 */
package com.lorvonix.store.activity.mine.personalinfo;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.lorvonix.store.MyApplication;
import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.LoginTypeEnum;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.event.BindEvent;
import com.lorvonix.store.event.ThirdEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.DialogEventListener;
import com.lorvonix.store.networkapi.request.UserBindThirdPartAccountRequest;
import com.lorvonix.store.networkapi.request.UserUnBindThirdPartAccountRequest;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IUserThirdPresnter;
import com.lorvonix.store.presenter.user.impl.UserThirdPresnter;
import com.lorvonix.store.utils.DialogUtils;
import com.lorvonix.store.view.UserThirdView;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.ta.utdid2.android.utils.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is its own click listener, so onClick handles all four buttons by view id.
 */
public class MyUserThirdActivity extends BaseSwipeBackActivity implements UserThirdView, View.OnClickListener {


    /**
     * A button whose id starts with "un" starts a bind flow and is shown while the account is not
     * linked. The other button of the pair starts an unbind flow and is shown while the account is
     * linked.
     */
    @BindView(R.id.weixin_button)
    Button weixinBt;
    @BindView(R.id.unweixin_button)
    Button unWeixinBt;
    @BindView(R.id.weibo_button)
    Button weiboBt;
    @BindView(R.id.unweibo_button)
    Button unWeibiBt;

    /**
     * Assigned in createPresenter and used by the dialogs to send bind and unbind requests, so it
     * is null until the base class calls createPresenter.
     */
    private IUserThirdPresnter userThirdPresnter;

    /**
     * 微博 Web 授权类
     */
    private SsoHandler mSsoHandler;
    /**
     * Holds the app key, redirect URL and permission scope given to WbSdk.install; it is built
     * once in init.
     */
    private AuthInfo mAuthInfo;
    /**
     * Set only in onSuccess; bindWeiBoByOpenID reads its uid, so it must be assigned before that
     * call.
     */
    private Oauth2AccessToken mAccessToken;
    /**
     * Uid of the Weibo account being linked. It is copied in bindWeiBoByOpenID so that bindWeiBo
     * can save it once the presenter confirms, and it keeps its initial value until a Weibo
     * authorization succeeds.
     */
    private String weiBoUid="";

    @Override
    protected Presenter createPresenter() {
        // The field keeps the concrete presenter for the dialogs, while the returned reference
        // goes to the base class.
        userThirdPresnter = new UserThirdPresnter(this);
        return userThirdPresnter;
    }

    @Override
    protected void init() {
        super.init();
        // 初始化微博授权
        mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://auth.example/weibo/authorization",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        WbSdk.install(this, mAuthInfo);
        // One handler is created here and reused by every Weibo bind attempt and by
        // onActivityResult.
        mSsoHandler = new SsoHandler(MyUserThirdActivity.this);
        initTitle();
        initThirdInfo();
    }

    private void initThirdInfo() {
        weixinBt.setOnClickListener(this);
        unWeixinBt.setOnClickListener(this);
        weiboBt.setOnClickListener(this);
        unWeibiBt.setOnClickListener(this);
        UserResponse userResponse = UserHelper.getUserResponse();
        // An empty WeChat id means the account is not linked, so the bind button unWeixinBt is
        // shown. Any non-empty id shows only weixinBt, the unbind button.
        if (StringUtils.isEmpty(userResponse.getWechatId())) { //微信
            unWeixinBt.setVisibility(View.VISIBLE);
            weixinBt.setVisibility(View.GONE);
        } else {
            weixinBt.setVisibility(View.VISIBLE);
            unWeixinBt.setVisibility(View.GONE);
        }

        // Weibo follows the same rule: no id shows unWeibiBt to bind, and a stored id shows
        // weiboBt to unbind.
        if (StringUtils.isEmpty(userResponse.getWeiboId())) { //微博
            weiboBt.setVisibility(View.GONE);
            unWeibiBt.setVisibility(View.VISIBLE);
        } else {
            weiboBt.setVisibility(View.VISIBLE);
            unWeibiBt.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
    }

    void initTitle() {
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleText(getString(R.string.user_third));
        getTitleBar().setTitleLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUserThirdActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_third;
    }

    /**
     * WeChat linking gets no reply through this callback; the buttons change in refreshBind when a
     * BindEvent arrives.
     */
    @Override
    public void bindWeixin() {

    }

    @Override
    public void unBindWeixin() {
        // Switches to the not-linked state and saves the user record with the WeChat id cleared,
        // so the next initThirdInfo also shows the bind button. The ThirdEvent lets other
        // subscribers refresh.
        weixinBt.setVisibility(View.GONE);
        unWeixinBt.setVisibility(View.VISIBLE);
        UserResponse userResponse = UserHelper.getUserResponse();
        userResponse.setWechatId(null);
        UserHelper.saveUserResponse(userResponse);
        ThirdEvent thirdEvent = new ThirdEvent();
        EventBus.getDefault().post(thirdEvent);
        ToastUtil.toast("解绑微信成功");
    }

    @Override
    public void bindWeiBo() {
        unWeibiBt.setVisibility(View.GONE);
        weiboBt.setVisibility(View.VISIBLE);

        UserResponse userResponse = UserHelper.getUserResponse();
        // weiBoUid was set by bindWeiBoByOpenID before the request, so the saved id is the uid
        // from the last successful authorization.
        userResponse.setWeiboId(weiBoUid);
        UserHelper.saveUserResponse(userResponse);
        ThirdEvent thirdEvent = new ThirdEvent();
        EventBus.getDefault().post(thirdEvent);
        ToastUtil.toast("绑定微博成功");
    }

    @Override
    public void unBindWeiBo() {
        weiboBt.setVisibility(View.GONE);
        unWeibiBt.setVisibility(View.VISIBLE);

        UserResponse userResponse = UserHelper.getUserResponse();
        // Clearing the stored id keeps the cached record in line with the buttons, so
        // initThirdInfo shows the bind button on the next visit.
        userResponse.setWeiboId(null);
        UserHelper.saveUserResponse(userResponse);
        ThirdEvent thirdEvent = new ThirdEvent();
        EventBus.getDefault().post(thirdEvent);
        ToastUtil.toast("解绑微博成功");
    }

    @Override
    public void onClick(View view) {
        // Ids starting with "un" lead to the bind dialogs and the others to the unbind dialogs,
        // matching the button that is visible for each link state.
        switch (view.getId()) {
            case R.id.unweibo_button:
                showWeiBo();
                break;
            case R.id.unweixin_button:
                showWeixin();
                break;
            case R.id.weibo_button:
                showUnWeibo();
                break;
            case R.id.weixin_button:
                showUnWeixin();
                break;
        }
    }

    private void showWeixin() {
        DialogUtils.showCommonDialog(this, "您确认绑定微信吗？", "确定", "取消", new DialogEventListener() {

            @Override
            public void setPositiveEvent() {
                // Confirming only sends an authorization request through the shared
                // MyApplication.iwxapi; nothing reaches the presenter from here.
                SendAuth.Req req = new SendAuth.Req();
                /**
                 * 授权获取用户个人信息
                 */
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                /**
                 * 调用api接口发起微信授权
                 */
                MyApplication.iwxapi.sendReq(req);
            }

            @Override
            public void setNegativeEvent() {
            }
        });

    }

    private void showUnWeixin() {
        DialogUtils.showCommonDialog(this, "您确认解绑微信吗？", "确定", "取消", new DialogEventListener() {

            @Override
            public void setPositiveEvent() {
                UserUnBindThirdPartAccountRequest request = new UserUnBindThirdPartAccountRequest();
                // The open id comes from the cached user record, so it is the id the account is
                // currently linked with.
                request.setOpenId(UserHelper.getUserResponse().getWechatId());
                request.setThirdPartType(LoginTypeEnum.WECHAT.type);
                userThirdPresnter.unBindWeixin(request);
            }

            @Override
            public void setNegativeEvent() {
            }
        });

    }

    private void showWeiBo() {
        DialogUtils.showCommonDialog(this, "您确认绑定微博吗？", "确定", "取消", new DialogEventListener() {

            @Override
            public void setPositiveEvent() {
                // authorize starts SSO; its result comes back through onActivityResult and then
                // SelfWbAuthListener.
                mSsoHandler.authorize(new MyUserThirdActivity.SelfWbAuthListener());
            }

            @Override
            public void setNegativeEvent() {
            }
        });

    }

    private void showUnWeibo() {
        DialogUtils.showCommonDialog(this, "您确认解绑微博吗？", "确定", "取消", new DialogEventListener() {

            @Override
            public void setPositiveEvent() {
                UserUnBindThirdPartAccountRequest request = new UserUnBindThirdPartAccountRequest();
                // As with WeChat, the cached Weibo id is sent as the open id, and the presenter
                // replies through unBindWeiBo.
                request.setOpenId(UserHelper.getUserResponse().getWeiboId());
                request.setThirdPartType(LoginTypeEnum.WEIBO.type);
                userThirdPresnter.unBindWeiBo(request);
            }

            @Override
            public void setNegativeEvent() {
            }
        });
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the handler whatever its request code; the null check only
        // skips forwarding while the handler is unset.
        super.onActivityResult(requestCode, resultCode, data);
        // SSO 授权回调
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 微博认证授权回调类。
     * SSO 授权时，需要在 {@link #onActivityResult} 中调用 {@link SsoHandler#authorizeCallBack} 后，
     * 该回调才会被执行。
     * 授权成功后保存 Token 并绑定微博账号。
     */
    private class SelfWbAuthListener implements WbAuthListener {

        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // The work is posted to the UI thread because it sets fields, shows toasts and starts
            // the bind request.
            MyUserThirdActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;
                    // A token that is not session-valid is dropped with no message, and no bind
                    // request is sent.
                    if (mAccessToken.isSessionValid()) {
                        // 保存 Token 到 SharedPreferences
                        AccessTokenKeeper.writeAccessToken(MyUserThirdActivity.this, mAccessToken);
                        Toast.makeText(MyUserThirdActivity.this,
                                "授权成功", Toast.LENGTH_SHORT).show();

                        // Runs only after mAccessToken was assigned above, which bindWeiBoByOpenID
                        // depends on.
                        bindWeiBoByOpenID();
                    }
                }
            });
        }

        @Override
        public void cancel() {
            // Cancel and failure only show a toast and leave the buttons unchanged.
            ToastUtil.toast("取消授权");
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            ToastUtil.toast(errorMessage.getErrorMessage());
        }
    }

    private void bindWeiBoByOpenID() {
        UserBindThirdPartAccountRequest userBindThirdPartAccountRequest = new UserBindThirdPartAccountRequest();
        // Stored before the request so that bindWeiBo, called later by the presenter, saves the
        // same uid that was sent.
        weiBoUid=mAccessToken.getUid();
        userBindThirdPartAccountRequest.setOpenId(mAccessToken.getUid());
        userBindThirdPartAccountRequest.setThirdPartType(LoginTypeEnum.WEIBO.type);
        userThirdPresnter.bindWeiBo(userBindThirdPartAccountRequest);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Subscribe
    public void refreshBind(BindEvent event) {
        // Shows the linked state for WeChat and posts a new ThirdEvent; unlike the other
        // callbacks, it does not change the stored user record.
        weixinBt.setVisibility(View.VISIBLE);
        unWeixinBt.setVisibility(View.GONE);
        ThirdEvent thirdEvent = new ThirdEvent();
        EventBus.getDefault().post(thirdEvent);
    }
}
