/*
 * Drives the WeChat sign-in on the presenter side: getWeixinCode fetches the token reply, parses
 * it into a WeixinInfoResponse and hands its openid to the server's third-party login through
 * UserModel, whose outcome reaches the WeixinView as thirdPartLogin or thirdPartLoginFail.
 * getWeixinUserInfo fetches a profile from a ready address, and a private overload builds that
 * address from a token reply's access token and openid. bindView links a third-party account to
 * the current user. Raw HTTP steps run through HttpDataUtil callbacks, while server calls are
 * subscriptions registered with addSubscription on the base presenter.
 */
package com.lorvonix.store.presenter.user.impl;

import android.content.Context;
import android.util.Log;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.enums.LoginTypeEnum;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.okhttputils.GsonUtil;
import com.lorvonix.store.baselib.okhttputils.ReqCallBack;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.http.HttpDataUtil;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.request.UserBindThirdPartAccountRequest;
import com.lorvonix.store.networkapi.request.UserThirdPartLoginRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.networkapi.response.WeixinInfoResponse;
import com.lorvonix.store.networkapi.response.WeixinUserInfoResponse;
import com.lorvonix.store.presenter.user.IWeixinPresenter;
import com.lorvonix.store.view.WeixinView;

import java.net.URLEncoder;

public class WeixinPresenter extends BasePresenter<WeixinView> implements IWeixinPresenter {

    private String GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";

    public WeixinPresenter(WeixinView mvpView) {
        super(mvpView);
    }

    @Override
    public void getWeixinCode(final Context context, String url) {
        // The second argument, 1 here and 2 in getWeixinUserInfo, is passed straight to
        // requestAsyn; the reply body arrives as a String in the callback.
        HttpDataUtil.getInstance(context).requestAsyn(url, 1, null, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // A body that fails to parse is printed and dropped, so the chain stops here and
                // the view gets no callback.
                try {
                    WeixinInfoResponse weixinInfoResponse = GsonUtil.parseJsonWithGson(result, WeixinInfoResponse.class);
                    getUserIfo(context, weixinInfoResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Transport failures are only logged; the view is not told.
                Log.e("getWeixinCode", "getAccessToken onReqFailed: " + errorMsg);
            }
        });
    }

    @Override
    public void UserThirdPartLogin(final Context contetxt, final WeixinInfoResponse weixinInfoResponse, UserThirdPartLoginRequest userThirdPartLoginRequest) {
        // The base presenter's progress dialog view is handed to the wrapper here, while bindView
        // passes none.
        addSubscription(UserModel.thirdPartLogin(userThirdPartLoginRequest).subscribe(new WrapSubscriber<>(new SuccessAction<UserResponse>() {
            @Override
            public void onSuccess(UserResponse t) {
                getMvpView().thirdPartLogin(t);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                // The token reply goes back with the failure, so the view still holds the openid
                // and access token after the server refuses the login.
                getMvpView().thirdPartLoginFail(code, msg, weixinInfoResponse);
            }
        }, getProgressDialogView())));
    }

    @Override
    public void getWeixinUserInfo(final Context context, String url) {
        HttpDataUtil.getInstance(context).requestAsyn(url, 2, null, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                try {
                    WeixinUserInfoResponse weixinUserInfoResponse = GsonUtil.parseJsonWithGson(result, WeixinUserInfoResponse.class);
                    // The parsed profile goes straight to the view; as in getWeixinCode, a parse
                    // failure or request failure reaches the view as nothing at all.
                    getMvpView().weixinUserInfo(weixinUserInfoResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Log.d("Weixin", "onReqFailed: " + errorMsg);
            }
        });
    }

    /**
     * Builds the profile address from a token reply and reuses the public overload, so both paths
     * share one request and one callback.
     */
    private void getWeixinUserInfo(final Context context, WeixinInfoResponse weixinInfoResponse) {
        String url = getUserInfo(weixinInfoResponse.getAccess_token(), weixinInfoResponse.getOpenid());
        getWeixinUserInfo(context, url);
    }

    /**
     * Starts the server login rather than a profile fetch: only the login type and openid are set
     * on the request, and the full token reply rides along for the failure callback.
     */
    private void getUserIfo(Context context, final WeixinInfoResponse weixinInfoResponse) {
        UserThirdPartLoginRequest userThirdPartLoginRequest = new UserThirdPartLoginRequest();
        userThirdPartLoginRequest.setLoginType(LoginTypeEnum.WECHAT.type);
        userThirdPartLoginRequest.setOpenId(weixinInfoResponse.getOpenid());
        UserThirdPartLogin(context, weixinInfoResponse, userThirdPartLoginRequest);
    }

    /**
     * Fills the ACCESS_TOKEN and OPENID placeholders by plain string replace. The field keeps its
     * placeholders, so a later token gets its own address.
     */
    private String getUserInfo(String access_token, String openid) {
        String url = GetUserInfo.replace("ACCESS_TOKEN", urlEnodeUTF8(access_token));
        url = url.replace("OPENID", urlEnodeUTF8(openid));
        return url;
    }

    /**
     * Percent-encodes a query value, so "a b/c" becomes "a+b%2Fc"; if encoding throws, the
     * exception is printed and the input is returned unchanged.
     */
    private String urlEnodeUTF8(String str) {
        String result = str;
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void bindView(UserBindThirdPartAccountRequest userBindThirdPartAccountRequest) {
        // The user id comes from the base presenter's getUserId, and the request body supplies the
        // account to bind.
        addSubscription(UserModel.bindThirdPartAccount(getUserId(), userBindThirdPartAccountRequest).subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
            @Override
            public void onSuccess(MsgResponse t) {
                // A false flag ends silently, as in the other bind calls.
                if (t.isFlag()) {
                    getMvpView().weixinBind();
                }
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                // Server errors are shown as a toast and are not passed to the view.
                ToastUtil.toast(msg);
            }
        })));
    }
}
