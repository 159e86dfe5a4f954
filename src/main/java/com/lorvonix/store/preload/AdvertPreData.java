/*
 * Holds preloaded app data in four serializable lists: product condition responses, a second list
 * of the same type, banner responses and module responses.
 */
package com.lorvonix.store.preload;

import com.lorvonix.store.networkapi.response.BannerListResponse;
import com.lorvonix.store.networkapi.response.ModuleListResponse;
import com.lorvonix.store.networkapi.response.ProductConditionListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description app预加载数据资源
 **/
public class AdvertPreData implements Serializable {

    /**
     * Each list starts empty rather than null, so readers can iterate before any data arrives.
     */
    public List<ProductConditionListResponse> listConResponses = new ArrayList<>();
    public List<ProductConditionListResponse> listBuyResponses = new ArrayList<>();
    public List<BannerListResponse> listBannerResponses = new ArrayList<>();
    public List<ModuleListResponse> listModuleResponses = new ArrayList<>();

}
