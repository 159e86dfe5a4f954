package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 微信授权码换取 access_token 参数。
 */
public class WeixinGetCodeRequest implements Serializable {


}
