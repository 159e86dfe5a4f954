package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 芝麻人脸认证回调参数。
 */
public class UserZhimaCertificationCallBackRequest implements Serializable {


}
