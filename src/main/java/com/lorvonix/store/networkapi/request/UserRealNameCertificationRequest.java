package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 实名认证参数。
 */
public class UserRealNameCertificationRequest implements Serializable {


}
