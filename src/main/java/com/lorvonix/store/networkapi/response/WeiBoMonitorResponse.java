package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 微博激活上报的应答。
 */
public class WeiBoMonitorResponse implements Serializable {


}
