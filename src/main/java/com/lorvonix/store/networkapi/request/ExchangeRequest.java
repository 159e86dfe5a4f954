package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 包邮卡兑换参数。
 */
public class ExchangeRequest implements Serializable {


}
