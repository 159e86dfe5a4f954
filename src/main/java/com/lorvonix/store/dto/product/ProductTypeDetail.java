/*
 * Holds one section of a product detail page: an integer type code plus the product detail,
 * related product list and comment responses the section draws from. The four-argument constructor
 * stores the given references as they are, so every section that ProductDetailDto builds for one
 * product points at the same response objects, and a change made through one section shows in all
 * of them.
 */
package com.lorvonix.store.dto.product;

import com.lorvonix.store.networkapi.response.ProductDetailCommentResponse;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;

import java.util.List;

public class ProductTypeDetail {

    /**
     * Type code, filled by ProductDetailDto from the type values of ProductDetailTypeEnum.
     */
    private int type;

    private ProductDetailResponse productDetailResponse;

    private List<ProductListResponse> listResponses;

    private ProductDetailCommentResponse productCommentResponses;

    /**
     * Leaves type at 0 and all references null until their setters are called.
     */
    public ProductTypeDetail() {

    }

    public ProductTypeDetail(int type, ProductDetailResponse productDetailResponse, List<ProductListResponse> listResponses, ProductDetailCommentResponse productCommentResponses) {
        this.type = type;
        this.productDetailResponse = productDetailResponse;
        this.listResponses = listResponses;
        this.productCommentResponses = productCommentResponses;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ProductDetailResponse getProductDetailResponse() {
        return productDetailResponse;
    }

    public void setProductDetailResponse(ProductDetailResponse productDetailResponse) {
        this.productDetailResponse = productDetailResponse;
    }

    public List<ProductListResponse> getListResponses() {
        return listResponses;
    }

    public void setListResponses(List<ProductListResponse> listResponses) {
        this.listResponses = listResponses;
    }

    public ProductDetailCommentResponse getProductCommentResponses() {
        return productCommentResponses;
    }

    public void setProductCommentResponses(ProductDetailCommentResponse productCommentResponses) {
        this.productCommentResponses = productCommentResponses;
    }


}
