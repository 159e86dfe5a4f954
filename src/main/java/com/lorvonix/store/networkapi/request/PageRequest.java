package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 分页参数的基类。
 */
public class PageRequest implements Serializable {


}
