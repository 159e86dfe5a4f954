package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 筛选页的一类筛选项。
 */
public class ProductFiltrateTypeModel implements Serializable {


}
