/*
 * Declares the Retrofit endpoints for user accounts: phone and third-party login or registration,
 * profile reads and updates, deposit and account flows, cash-out, third-party binding, phone
 * changes, card coupons, adverts, credit and face-recognition verification, and invitations. Each
 * method maps one HTTP verb and path to an RxJava Observable of a Result wrapper, and an RxJava
 * call adapter on the Retrofit instance turns the annotations into requests. Paths span
 * /api/user/v1, /api/user/v2, /api/account/v1 and /api/user/coupon/v1, and their leading slash
 * makes them resolve from the root of the base URL.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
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
import com.lorvonix.store.networkapi.response.WithdrawDetailResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UserApi {

    /**
     * 手机号加验证码登录
     */
    @POST("/api/user/v1/phoneLogin")
    Observable<Result<UserResponse>> phoneLogin(@Body UserPhoneLoginRequest userPhoneLoginRequest);

    /**
     * 获取用户推送信息
     */
    @GET("/api/user/v1/unPush/{userId}")
    Observable<Result<UserPushResponse>> getUserPush(@Path("userId") String userId);

    /**
     * 第三方注册用户
     */
    @POST("/api/user/v1/thirdPart/register")
    Observable<Result<UserResponse>> thirdPartRegister(@Body UserThirdPartRegisterRequest userThirdPartLoginRequest);

    /**
     * 第三方登录
     */
    @POST("/api/user/v1/thirdPart/login")
    Observable<Result<UserResponse>> thirdPartLogin(@Body UserThirdPartLoginRequest userThirdPartLoginRequest);

    /**
     * 获取用户信息
     */
    @GET("/api/user/v1/{userId}")
    Observable<Result<UserResponse>> getUserInfo(@Path("userId") String userId);

    /**
     * 获取用户押金流水
     */
    @GET("/api/user/v1/deposit/flow/{userId}")
    Observable<Result<List<DepositsWaterResponse>>> getDepositsWater(@Path("userId") String userId,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * 获取用户账户流水
     */
    @GET("/api/user/v1/account/flow/{userId}")
    Observable<Result<List<DepositsWaterResponse>>> getAccountFlow(@Path("userId") String userId,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 修改用户信息
     */
    @PUT("/api/user/v1/{userId}")
    Observable<Result<UserResponse>> updateUserInfo(@Path("userId") String userId,
            @Body UserUpdateInfoRequest updateRequest);

    /**
     * 用户提交提现申请
     */
    @POST("/api/user/v1/apply/cashOut/{userId}")
    Observable<Result<MsgResponse>> userWidthDraw(@Path("userId") String userId);

    /**
     * 获取提现详情
     */
    @GET("/api/account/v1/cashOut/{cashOutId}")
    Observable<Result<WithdrawDetailResponse>> getWithdrawCashout(@Path("cashOutId") String cashOutId);

    /**
     * 获取用户账户
     */
    @GET("/api/account/v1/{userId}")
    Observable<Result<AccountResponse>> getUserAccountInfo(@Path("userId") String userId);

    /**
     * 第三方绑定
     */
    @PUT("/api/user/v1/{userId}/thirdPart")
    Observable<Result<MsgResponse>> bindThirdPartAccount(@Path("userId") String userId,
            @Body UserBindThirdPartAccountRequest bindThirdPartAccountRequest);

    /**
     * 第三方解绑绑定
     */
    @PUT("/api/user/v1/{userId}/thirdPart/unbind")
    Observable<Result<MsgResponse>> unBindThirdPartAccount(@Path("userId") String userId,
            @Body UserUnBindThirdPartAccountRequest unBindThirdPartRequest);

    /**
     * 修改用户手机号
     */
    @PUT("/api/user/v1/{userId}/phone")
    Observable<Result<MsgResponse>> modifyPhone(@Path("userId") String userId,
            @Body UserModifyPhoneRequest modifyPhoneRequest);

    /**
     * 获取卡片优惠券列表
     */
    @GET("/api/user/coupon/v1/card/{userId}")
    Observable<Result<List<CouponListResponse>>> getUserCardCouponList(@Path("userId") String userId,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("cardId") String cardId);


    /**
     * 用户获取广告图
     */
    @GET("/api/user/v1/advert")
    Observable<Result<List<UserAdvertResponse>>> getUserAdvert();

    /**
     * 芝麻信用第一步接口
     */
    @GET("/api/user/v1/zhima/{userId}")
    Observable<Result<UserZhimaAuthResponse>> zhimaAuth(@Path("userId") String userId);

    /**
     * 芝麻信用第二步接口
     */
    @POST("/api/user/v1/zhima/parse")
    Observable<Result<MsgResponse>> zhimaCreditCallBack(@Body UserZhimaParseRequest userZhimaParseRequest);

    /**
     * 人脸识别 身份信息上传
     */
    @POST("/api/user/v2/IDInfo/{userId}")
    Observable<Result<MsgResponse>> idInfo(@Path("userId") String userId,
            @Body UserRealNameCertificationRequest userRealNameCertificationRequest);

    /**
     * 传入身份证号和姓名，获取人脸识别参数
     */
    @GET("/api/user/v2/IDInfo/parameter/{userId}")
    Observable<Result<FaceCodeResponse>> getFaceCode(@Path("userId") String userId,
            @Query("idNumber") String idNumber, @Query("name") String name);

    /**
     * 人脸识别认证回调
     */
    @POST("/api/user/v2/certification/callBack/{userId}")
    Observable<Result<MsgResponse>> faceCallBack(@Path("userId") String userId,
            @Body UserZhimaCertificationCallBackRequest userZhimaCertificationCallBackRequest);

    /**
     * 获取邀请统计信息
     */
    @GET("/api/user/v1/statisticsInvite/{userId}")
    Observable<Result<StatisticsInviteUserResponse>> getInviteInfo(@Path("userId") String userId);

    /**
     * 获取邀请用户列表
     */
    @GET("/api/user/v1/inviteList/{userId}")
    Observable<Result<List<UserInviteListResponse>>> getInviteUserList(@Path("userId") String userId,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
