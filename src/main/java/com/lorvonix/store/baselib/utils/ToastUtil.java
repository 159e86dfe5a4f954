/*
 * Shows short toasts through the blankj ToastUtils library. One generic toast method backs a set
 * of fixed Chinese prompts for phone, verification code, password, address, time, network, server,
 * feature-closed and login messages.
 */
package com.lorvonix.store.baselib.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;

public class ToastUtil {

    private static Toast mToast = null;

    /**
     * Every helper below goes through this method, so changing the display style here affects all
     * of them.
     */
    public static void toast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 弹出手机号码不能为空
     */
    public static void showEmptyPhone() {
        // Phone number must not be empty.
        toast("手机号码不能为空");
    }

    /**
     * 弹出提示输入有效手机号码Toast信息
     */
    public static void showInvidePhone() {
        // Enter a valid phone number.
        toast("请输入有效的手机号码");
    }

    /**
     * 弹出验证码为空Toast信息
     */
    public static void showEmptyCode() {
        // Verification code is empty.
        toast("验证码为空");
    }

    /**
     * 弹出密码不能为空Toast信息
     */

    public static void showEmptyPassword() {
        // Password must not be empty.
        toast("密码不能为空");
    }


    /**
     * 弹出提示输入地址Toast信息
     */
    public static void showEmptyAddress() {
        // Select a service address.
        toast("请选择服务地址");
    }

    /**
     * 弹出提示时间Toast信息
     */
    public static void showEmptyTime() {
        // Select a service time.
        toast("请选择服务时间");
    }

    /**
     * 弹出提示发送验证码成功Toast信息
     */
    public static void showSendCodeSuccess() {
        // Verification code sent.
        toast("发送验证码成功");
    }


    /**
     * 弹出请检查网络连接Toast信息
     */
    public static void showNetWorkError() {
        // Check the network connection.
        toast("请检查网络连接");
    }


    /**
     * 弹出连接服务器失败Toast信息
     */
    public static void showConnectionError() {
        // Failed to connect to the server.
        toast("连接服务器失败");
    }

    /**
     * 暂未开放
     */
    public static void showNoOpen() {
        // Not yet available.
        toast("暂未开放");
    }

    public static void showUnLogin() {
        // Please log in first.
        toast("请先登录");
    }

}
