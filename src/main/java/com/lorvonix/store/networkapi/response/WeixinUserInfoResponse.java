package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 微信用户资料。
 */
public class WeixinUserInfoResponse implements Serializable {


}
