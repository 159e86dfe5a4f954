/*
 * Declares the real-name verification steps: fetching face-verification parameters from a name and
 * ID number, sending an SMS code, submitting the certification request and reporting the
 * face-verification callback, plus loading config, user info and an agreement page.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.networkapi.request.PageStaticTransitRequest;
import com.lorvonix.store.networkapi.request.SmsSendCodeRequest;
import com.lorvonix.store.networkapi.request.UserRealNameCertificationRequest;
import com.lorvonix.store.networkapi.request.UserZhimaCertificationCallBackRequest;

/**
 * Does not extend Presenter, unlike most of its sibling interfaces.
 */
public interface IIDCardPersenter {
    /**
     * 获取用户人脸认证参数
     * @param realName
     * @param idCard
     */
    void getFaceCode(String realName, String idCard);

    /**
     * 获取用户信息
     */
    void getUserInfo();

    /**
     * 验证码
     */
    void sendCode(SmsSendCodeRequest smsSendCodeRequest);

    /**
     * 获取app配置
     */
    void getConfigInfo();

    /**
     * 实名认证
     */
    void idInfo(UserRealNameCertificationRequest userUpdateInfoRequest);

    /**
     * 人脸认证回调
     * @param userZhimaCertificationCallBackRequest
     */
    void faceCallBack(UserZhimaCertificationCallBackRequest userZhimaCertificationCallBackRequest);

    /**
     * 协议页面
     */
    void pageStaticTransit(PageStaticTransitRequest pageStaticTransitRequest);
}
