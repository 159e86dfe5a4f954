/*
 * Holds one row of the home page list: type picks how the row is shown, and the row's data sits in
 * whichever field that type uses, such as banners, a module response, products or comments. The
 * module response and banner list are created empty on first read, so their getters never return
 * null, while the product and comment lists may.
 */
package com.lorvonix.store.dto.home;

import com.lorvonix.store.networkapi.response.BannerListResponse;
import com.lorvonix.store.networkapi.response.ModuleListResponse;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;

import java.util.ArrayList;
import java.util.List;

public class HomeAllmodule {
    /**
     * Filled for activity plate rows built in HomeModelDto.getAll, where it may be null.
     */
    private List<ProductListResponse> productListResponses;
    public List<ProductListResponse> getProductListResponses() {
        return productListResponses;
    }
    public void setProductListResponses(List<ProductListResponse> productListResponses) {
        this.productListResponses = productListResponses;
    }

    private List<ProductCommentResponse> productCommentResponses;
    public List<ProductCommentResponse> getProductCommentResponses() {
        return productCommentResponses;
    }
    public void setProductCommentResponses(List<ProductCommentResponse> productCommentResponses) {
        this.productCommentResponses = productCommentResponses;
    }

    //模块类型
    private int type = 0;
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    //模块内容，为Null时新建
    private ModuleListResponse moduleListResponse;
    /**
     * The object created here is stored, so later reads return the same one; setting null makes
     * the next read create a fresh empty one.
     */
    public ModuleListResponse getModuleListResponse() {
        if (moduleListResponse==null){
            moduleListResponse =new ModuleListResponse();
        }
        return moduleListResponse;
    }
    public void setModuleListResponse(ModuleListResponse moduleListResponse) {
        this.moduleListResponse = moduleListResponse;
    }

    //banner内容，为Null时新建
    private List<BannerListResponse> bannerListResponseList;
    /**
     * The returned list is the stored one, so adding to it changes this row.
     */
    public List<BannerListResponse> getBannerListResponseList() {
        if (bannerListResponseList==null){
            bannerListResponseList=new ArrayList<>();
        }
        return bannerListResponseList;
    }

    public void setBannerListResponseList(List<BannerListResponse> bannerListResponseList) {
        this.bannerListResponseList = bannerListResponseList;
    }

    //分割线颜色
    private int color = 0;
    public int getColor() {
        return color;
    }
    public void setColor(int color) {
        this.color = color;
    }

    //标志是否置顶
    private boolean top = false;
    /**
     * HomeModelDto.getAll sets this on the row at index 1 before it inserts the activity plate.
     */
    public boolean getTop() {
        return top;
    }
    public void setTop(boolean top) {
        this.top = top;
    }
}
