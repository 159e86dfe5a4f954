/*
 * Static pass-through methods for login, profile, third-party binding, identity checks,
 * invitations, balances and withdrawals. Most use ApiManager.getUserApi(), but the WeChat code
 * exchange and the Weibo profile fetch go through their own APIs from ApiManager. Each method
 * forwards its arguments in declared order and returns the Observable after composing a fresh
 * MyTransformer of its result type. No state is kept between calls.
 */
package com.lorvonix.store.model;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
import com.lorvonix.store.networkapi.request.UserBindThirdPartAccountRequest;
import com.lorvonix.store.networkapi.request.UserModifyPhoneRequest;
import com.lorvonix.store.networkapi.request.UserPhoneLoginRequest;
import com.lorvonix.store.networkapi.request.UserRealNameCertificationRequest;
import com.lorvonix.store.networkapi.request.UserThirdPartLoginRequest;
import com.lorvonix.store.networkapi.request.UserThirdPartRegisterRequest;
import com.lorvonix.store.networkapi.request.UserUnBindThirdPartAccountRequest;
import com.lorvonix.store.networkapi.request.UserUpdateInfoRequest;
import com.lorvonix.store.networkapi.request.UserZhimaCertificationCallBackRequest;
import com.lorvonix.store.networkapi.request.UserZhimaParseRequest;
import com.lorvonix.store.networkapi.request.WeixinGetCodeRequest;
import com.lorvonix.store.networkapi.response.AccountResponse;
import com.lorvonix.store.networkapi.response.CouponListResponse;
import com.lorvonix.store.networkapi.response.DepositsWaterResponse;
import com.lorvonix.store.networkapi.response.FaceCodeResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.StatisticsInviteUserResponse;
import com.lorvonix.store.networkapi.response.UserAdvertResponse;
import com.lorvonix.store.networkapi.response.UserInviteListResponse;
import com.lorvonix.store.networkapi.response.UserPushResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.networkapi.response.UserZhimaAuthResponse;
import com.lorvonix.store.networkapi.response.WeixinInfoResponse;
import com.lorvonix.store.networkapi.response.WithdrawDetailResponse;

import java.util.List;

import rx.Observable;

/**
 * 描述：用户实现
 */
public class UserModel {
    /**
     * 描述：手机号用户登录
     */
    public static Observable<UserResponse> phoneLogin(UserPhoneLoginRequest userPhoneLoginRequest) {
        // Phone login and both third-party calls below yield UserResponse, so every login path
        // gives the caller the same result type.
        return ApiManager.getUserApi().phoneLogin(userPhoneLoginRequest).compose(new MyTransformer<UserResponse>());
    }

    /**
     * 描述：三方登录
     */
    public static Observable<UserResponse> thirdPartLogin(UserThirdPartLoginRequest userThirdPartLoginRequest) {
        return ApiManager.getUserApi().thirdPartLogin(userThirdPartLoginRequest).compose(new MyTransformer<UserResponse>());
    }

    /**
     * 描述：绑定手机号
     */
    public static Observable<UserResponse> thirdPartRegister(UserThirdPartRegisterRequest userThirdPartRegisterRequest) {
        // Posts a UserThirdPartRegisterRequest and, like the logins, yields a full UserResponse.
        return ApiManager.getUserApi().thirdPartRegister(userThirdPartRegisterRequest).compose(new MyTransformer<UserResponse>());
    }

    /**
     * 描述：更新用户基本信息
     */
    public static Observable<UserResponse> updateUserInfo(String userId, UserUpdateInfoRequest userUpdateInfoRequest) {
        // Returns the updated UserResponse, while modifyPhone below reports only a MsgResponse.
        return ApiManager.getUserApi().updateUserInfo(userId,userUpdateInfoRequest).compose(new MyTransformer<UserResponse>());
    }

    /**
     * 描述：修改手机号
     */
    public static Observable<MsgResponse> modifyPhone(String userId, UserModifyPhoneRequest userModifyPhoneRequest) {
        return ApiManager.getUserApi().modifyPhone(userId,userModifyPhoneRequest).compose(new MyTransformer<MsgResponse>());
    }

    /**
     * 描述：三方绑定
     */
    public static Observable<MsgResponse> bindThirdPartAccount(String userId, UserBindThirdPartAccountRequest userBindThirdPartAccountRequest) {
        // Binding and unbinding mirror each other: both key on userId, take their own request type
        // and yield a MsgResponse.
        return ApiManager.getUserApi().bindThirdPartAccount(userId,userBindThirdPartAccountRequest).compose(new MyTransformer<MsgResponse>());
    }

    /**
     * 描述：解除绑定
     */
    public static Observable<MsgResponse> unBindThirdPartAccount(String userId, UserUnBindThirdPartAccountRequest userUnBindThirdPartAccountRequest) {
        return ApiManager.getUserApi().unBindThirdPartAccount(userId,userUnBindThirdPartAccountRequest).compose(new MyTransformer<MsgResponse>());
    }

    /**
     * 描述：获取用户信息
     */
    public static Observable<UserResponse> getUserInfo(String userId) {
        return ApiManager.getUserApi().getUserInfo(userId).compose(new MyTransformer<UserResponse>());
    }

    /**
     * 描述：芝麻信用--授权相关信息
     */
    public static Observable<UserZhimaAuthResponse> zhimaAuth(String userId) {
        return ApiManager.getUserApi().zhimaAuth(userId).compose(new MyTransformer<UserZhimaAuthResponse>());
    }

    /**
     * 描述：芝麻信用较验回调
     */
    public static Observable<MsgResponse> zhimaCreditCallBack(UserZhimaParseRequest userZhimaParseRequest) {
        // Takes no userId, only the UserZhimaParseRequest body.
        return ApiManager.getUserApi().zhimaCreditCallBack(userZhimaParseRequest).compose(new MyTransformer<MsgResponse>());
    }

    /**
     * 描述：微信登录--获取微信回调信息
     */
    public static Observable<WeixinInfoResponse> weiXinGetCodeCallBack(WeixinGetCodeRequest weixinGetCodeRequest) {
        // Uses ApiManager.getWeixinApi() instead of the user API, and calls the endpoint named
        // getWeixinCode.
        return ApiManager.getWeixinApi().getWeixinCode(weixinGetCodeRequest).compose(new MyTransformer<WeixinInfoResponse>());
    }

    /**
     * 描述：微博登录--获取用户信息
     */
    public static Observable<String> weiBoGetUserInfo(final String access_token, String uid) {
        // Uses the Weibo API from ApiManager and yields a plain String rather than a typed
        // response. access_token and uid are forwarded in that order.
        return ApiManager.getWeiBoApi().getWeiboInfo(access_token,uid).compose(
                new MyTransformer<String>());
    }


    /**
     * 描述：获取邀请信息
     */
    public static Observable<StatisticsInviteUserResponse> getInviteInfo(String userId) {
        return ApiManager.getUserApi().getInviteInfo(userId).compose(new MyTransformer<StatisticsInviteUserResponse>());
    }

    /**
     * 描述：获取用户邀请列表
     */
    public static Observable<List<UserInviteListResponse>> getInviteUserList(String userId ,int pageNum ,int pageSize ) {
        // Paging values go through unchanged after the user id.
        return ApiManager.getUserApi().getInviteUserList(userId,pageNum,pageSize).compose(new MyTransformer<List<UserInviteListResponse>>());
    }

    /**
     * 描述：芝麻信用改造：身份信息提交
     */
    public static Observable<MsgResponse> idInfo(String userId, UserRealNameCertificationRequest userRealNameCertificationRequest) {
        return ApiManager.getUserApi().idInfo(userId,userRealNameCertificationRequest).compose(new MyTransformer<MsgResponse>());
    }

    /**
     * 描述：芝麻信用改造：信息验证二维码
     */
    public static Observable<FaceCodeResponse> getFaceCode(String userId ,String idName , String idNumber) {
        // idName and idNumber travel as plain arguments after the userId rather than in a request
        // body.
        return ApiManager.getUserApi().getFaceCode(userId,idName,idNumber).compose(new MyTransformer<FaceCodeResponse>());
    }

    /**
     * 描述：验证回调
     */
    public static Observable<MsgResponse> faceCallBack(String userId , UserZhimaCertificationCallBackRequest userZhimaCertificationCallBackRequest) {
        // The result is reported with userId plus a UserZhimaCertificationCallBackRequest body,
        // and only a MsgResponse comes back.
        return ApiManager.getUserApi().faceCallBack(userId,userZhimaCertificationCallBackRequest).compose(new MyTransformer<MsgResponse>());
    }


    /**
     * 描述：获取用户押金水流
     */
    public static Observable<List<DepositsWaterResponse>> getDepositsWater(String userId, int pageNum ,int pageSize ) {
        return ApiManager.getUserApi().getDepositsWater(userId,pageNum,pageSize).compose(new MyTransformer<List<DepositsWaterResponse>>());
    }

    /**
     * 描述：资金流
     */
    public static Observable<List<DepositsWaterResponse>> getAccountFlow(String userId, int pageNum ,int pageSize ) {
        // Shares getDepositsWater's arguments and item type, DepositsWaterResponse, but calls a
        // different endpoint.
        return ApiManager.getUserApi().getAccountFlow(userId,pageNum,pageSize).compose(new MyTransformer<List<DepositsWaterResponse>>());
    }

    /**
     * 描述：个人中心账户信息
     */
    public static Observable<AccountResponse> getUserAccountInfo(String userId) {
        return ApiManager.getUserApi().getUserAccountInfo(userId).compose(new MyTransformer<AccountResponse>());
    }

    /**
     * 描述：获取可提现优惠券
     */
    public static Observable<List<CouponListResponse>> getUserCardCouponList(String userId,int pageNum ,int pageSize,String couponCardId) {
        // couponCardId is forwarded last, after the paging values.
        return ApiManager.getUserApi().getUserCardCouponList(userId,pageNum,pageSize,couponCardId).compose(new MyTransformer<List<CouponListResponse>>());
    }


    /**
     * 描述：提现明细
     */
    public static Observable<WithdrawDetailResponse> getWithdrawCashout(String cashoutId) {
        // Keyed by a cashout id rather than a user id, and yields one WithdrawDetailResponse.
        return ApiManager.getUserApi().getWithdrawCashout(cashoutId).compose(new MyTransformer<WithdrawDetailResponse>());
    }

    /**
     * Sends a withdrawal call for the given user and yields only a MsgResponse. getWithdrawCashout
     * fetches withdrawal details separately by cashout id.
     */
    public static Observable<MsgResponse> userWidthDraw(String userId) {
        return ApiManager.getUserApi().userWidthDraw(userId).compose(new MyTransformer<MsgResponse>());
    }

    /**
     * No argument is sent from here, and the response is composed as a list of UserAdvertResponse.
     */
    public static Observable<List<UserAdvertResponse>> getUserAdvert() {
        return ApiManager.getUserApi().getUserAdvert().compose(new MyTransformer<List<UserAdvertResponse>>());
    }

    /**
     * Fetches one UserPushResponse for the given user id through the user API.
     */
    public static Observable<UserPushResponse> getUserPush(String userId) {
        return ApiManager.getUserApi().getUserPush(userId).compose(new MyTransformer<UserPushResponse>());
    }

}
