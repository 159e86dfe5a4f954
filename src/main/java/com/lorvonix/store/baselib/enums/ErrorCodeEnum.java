/*
 * Pairs numeric codes with user-facing Chinese messages: codes returned by the server, such as 200
 * for success, and client-side request failure codes 1 to 7.
 */
package com.lorvonix.store.baselib.enums;

public enum ErrorCodeEnum {
    TOOKEN_CODE(3000,"token错误"),
    ERROR_USER_CARD_HAS_ORDER(380006,"预约归还该商品可再次下单"),
    ERROR_INTERESTS_HAS_BAND_CARD(380007,"该权益有绑定会员卡，不能删除"),
    ERROR_USER_CARD_HAS_ORDER_NO_RECEIVE(380008,"商品签收后,您可预约归还,预约归还后即可再次下单"),
    CREDITIDCARD(7100001,"身份校验失败"),
    NOPAYACTIVITYCOED(360009, "未支付的活动订单"),
    IDCARD(350014, "未实名认证"),
    paysuccess(45000, "0元支付"),
    shopBuy(400004, "您喜欢的包包正在别人怀里，添加心愿单预知动向"),
    repeatpay(440005, "重复支付，订单已支付"),
    certification(400007, "用户芝麻信用未授权"),
    certificationCode(400008, "用户芝麻信用不够"),
    rent(400005, "包被敌军付款中，稳住！包会是你的~"),
    isRent(400006, "仙女不要三心二意，包包会哭泣哟~"),
    toPay(400009, "有未支付试用订单，请先去处理"),
    success(200, "成功"),
    unRegistered(350001, "用户未注册"),
    //***********************请求异常状态码
    API_ERROR(1, "接口异常"),
    UNKNOWNHOST_ERROR(2, "接口地址异常"),
    CONNECT_ERROR(3, "网络链接异常"),
    HTTP_ERROR(5, "http请求异常"),
    SOCKETTIMEOUT_ERROR(6, "请求超时异常"),
    JSONPARSE_ERROR(7, "json解析异常");


    /**
     * Codes follow no order and no lookup from code to constant exists here; finding one means
     * scanning values() and comparing code.
     */
    public final int code;
    public final String errorMsg;

    ErrorCodeEnum(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    /**
     * Returns the same value as the public final field, so either access gives one result.
     */
    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

}
