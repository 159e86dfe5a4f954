package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 订单物流信息。
 */
public class ExpressResponse implements Serializable {


}
