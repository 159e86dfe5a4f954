package com.lorvonix.store.networkapi.request;

/**
 * 品牌商品列表参数。
 */

public class BrandProductListRequest extends PageRequest {
}
