/*
 * Static, stateless wrappers over the spike-activity API from ApiManager. Each forwards its
 * arguments in declared order and composes a fresh MyTransformer typed to its result. category and
 * categoryTopic share the same paging-plus-id shape, flashSale returns a single
 * HomeModuleFlashField, and flashSaleProduct pages products under two ids.
 */
package com.lorvonix.store.model;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
import com.lorvonix.store.networkapi.response.HomeModuleColumn;
import com.lorvonix.store.networkapi.response.HomeModuleFlashField;
import com.lorvonix.store.networkapi.response.ProductListResponse;

import java.util.List;

import rx.Observable;

/**
 * 描述：秒杀活动
 */
public class SpikeActivityModel {
    /**
     * 描述：首页顶部列表
     */
    public static Observable<List<HomeModuleFlashField>> category(int pageNum, int pageSize , int id) {
        // Items come back as HomeModuleFlashField, the same type flashSale returns for a single
        // id.
        return ApiManager.getSpikeActivityApi().category(pageNum, pageSize , id).compose(new MyTransformer<List<HomeModuleFlashField>>());
    }

    /**
     * 描述：秒杀活动商品列表
     */
    public static Observable<List<ProductListResponse>> flashSaleProduct(String flashSaleId,
                                                                         String flashSaleFieldId,
                                                                         int pageNum ,
                                                                         int pageSize,String sourceURL ) {

        // Both ids, the paging values and sourceURL are forwarded in exactly this order.
        return ApiManager.getSpikeActivityApi().flashSaleProduct(flashSaleId,flashSaleFieldId , pageNum , pageSize ,sourceURL ).compose(new MyTransformer<List<ProductListResponse>>());
    }

    /**
     * 描述：首页活动优惠详情
     */
    public static Observable<HomeModuleFlashField> flashSale(String id) {
        return ApiManager.getSpikeActivityApi().flashSale(id).compose(new MyTransformer<HomeModuleFlashField>());
    }

    /**
     * 描述：栏目专题列表
     */
    public static Observable<List<HomeModuleColumn>> categoryTopic(int pageNum, int pageSize , int id) {
        // Same argument shape as category, but the items are HomeModuleColumn instead of
        // HomeModuleFlashField.
        return ApiManager.getSpikeActivityApi().categoryTopic(pageNum, pageSize , id).compose(new MyTransformer<List<HomeModuleColumn>>());
    }
}
