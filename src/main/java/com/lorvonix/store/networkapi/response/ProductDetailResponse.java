/*
 * Carries a product's detail view on top of ProductListResponse: pictures, parameters, rental
 * price options, warehouse and delivery days, share link, images, recommended products, deposit
 * info and flash-sale state. All members are stored fields and nothing is computed. Two flash-sale
 * accessor pairs share fields: getFlashSaleFieldResponse and getCurrentFieldInfo both read
 * currentFieldInfo, and getCanOrderBeforeFlashSaleStart and isCanOrderBeforeFlashSaleStart both
 * read canOrderBeforeFlashSaleStart. toString prints this class's own fields only and leaves out
 * inherited ones.
 */
package com.lorvonix.store.networkapi.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情response
 *
 */
public class ProductDetailResponse extends ProductListResponse {

    // 商品轮播图
    private ArrayList<String> productPics;

    // 商品参数
    private List<ParamItem> productParams;

    // 用户是否已经提交了试用单
    private boolean userHasTrialOrder;
    // 租赁价格信息
    private List<ProductTrialPriceBaseInfoDto> trialPriceInfos;

    /**
     * Stored as given with no lookup or check; null when unset.
     */
    private String wareHouse;

    // 发货天数
    private int arrivingDays;

    /**
     * Opaque string passed through as given.
     */
    private String shareUrl;
    private String priceTag;

    public String getPriceTag() {
        return priceTag;
    }

    public void setPriceTag(String priceTag) {
        this.priceTag = priceTag;
    }

    public SizeFixationImageResponse getEndorsementImage() {
        return endorsementImage;
    }

    public void setEndorsementImage(SizeFixationImageResponse endorsementImage) {
        this.endorsementImage = endorsementImage;
    }

    public SizeFixationImageResponse getRecommendInfoImage() {
        return recommendInfoImage;
    }

    public void setRecommendInfoImage(SizeFixationImageResponse recommendInfoImage) {
        this.recommendInfoImage = recommendInfoImage;
    }

    private SizeFixationImageResponse endorsementImage;
    private SizeFixationImageResponse recommendInfoImage;
    /**
     * Reads 0.0 until set; it is separate from depositRemissionMoney and from depositInfo.
     */
    private double securityMoney;

    public double getSecurityMoney() {
        return securityMoney;
    }

    public void setSecurityMoney(double securityMoney) {
        this.securityMoney = securityMoney;
    }

    /**
     * Entries are typed as the parent ProductListResponse, so only list-level fields can be
     * reached through this list without a cast.
     */
    public List<ProductListResponse> getRecommendProducts() {
        return recommendProducts;
    }

    public void setRecommendProducts(List<ProductListResponse> recommendProducts) {
        this.recommendProducts = recommendProducts;
    }

    private List<ProductListResponse> recommendProducts;

    /**
     * Deposit data reuses the OrderConfirmV2Response type, and is null until set.
     */
    public OrderConfirmV2Response getDepositInfo() {
        return depositInfo;
    }

    public void setDepositInfo(OrderConfirmV2Response depositInfo) {
        this.depositInfo = depositInfo;
    }

    private OrderConfirmV2Response depositInfo;

    public String getEndorsementPicUrl() {
        return endorsementPicUrl;
    }

    public void setEndorsementPicUrl(String endorsementPicUrl) {
        this.endorsementPicUrl = endorsementPicUrl;
    }

    private String endorsementPicUrl;

    public ArrayList<ProductContentVo> getProductContentVo() {
        return productContentVo;
    }

    public void setProductContentVo(ArrayList<ProductContentVo> productContentVo) {
        this.productContentVo = productContentVo;
    }

    /**
     * Declared public, unlike the other fields, so code can read or replace the list directly as
     * well as through the getter and setter; both routes reach the same field.
     */
    public ArrayList<ProductContentVo> productContentVo;

    private int collapseParamsCount; // 折叠参数数目

    public int getCollapseParamsCount() {
        return collapseParamsCount;
    }

    public void setCollapseParamsCount(int collapseParamsCount) {
        this.collapseParamsCount = collapseParamsCount;
    }

    /**
     * Belongs to this product response only and is not linked to the field of the same name in
     * OrderDetailResponse.
     */
    private double depositRemissionMoney;

    public double getDepositRemissionMoney() {
        return depositRemissionMoney;
    }

    public void setDepositRemissionMoney(double depositRemissionMoney) {
        this.depositRemissionMoney = depositRemissionMoney;
    }

    /**
     * Second getter for canOrderBeforeFlashSaleStart, returning the same value as
     * isCanOrderBeforeFlashSaleStart.
     */
    public boolean getCanOrderBeforeFlashSaleStart() {
        return canOrderBeforeFlashSaleStart;
    }

    public void setCanOrderBeforeFlashSaleStart(boolean canOrderBeforeFlashSaleStart) {
        this.canOrderBeforeFlashSaleStart = canOrderBeforeFlashSaleStart;
    }

    /**
     * Returns currentFieldInfo, the same object as getCurrentFieldInfo.
     */
    public FlashSaleFieldResponse getFlashSaleFieldResponse() {
        return currentFieldInfo;
    }

    /**
     * Writes currentFieldInfo, so it and setCurrentFieldInfo overwrite each other.
     */
    public void setFlashSaleFieldResponse(FlashSaleFieldResponse flashSaleFieldResponse) {
        this.currentFieldInfo = flashSaleFieldResponse;
    }

    private boolean canOrderBeforeFlashSaleStart;
    private FlashSaleFieldResponse currentFieldInfo;

    public boolean isCanOrderBeforeFlashSaleStart() {
        return canOrderBeforeFlashSaleStart;
    }

    public FlashSaleFieldResponse getCurrentFieldInfo() {
        return currentFieldInfo;
    }

    public void setCurrentFieldInfo(FlashSaleFieldResponse currentFieldInfo) {
        this.currentFieldInfo = currentFieldInfo;
    }

    /**
     * Uses the concrete ArrayList type, so callers must pass an ArrayList, not just any List.
     */
    public ArrayList<String> getProductPics() {
        return productPics;
    }

    public void setProductPics(ArrayList<String> productPics) {
        this.productPics = productPics;
    }

    public List<ParamItem> getProductParams() {
        return productParams;
    }

    public void setProductParams(List<ParamItem> productParams) {
        this.productParams = productParams;
    }

    public boolean isUserHasTrialOrder() {
        return userHasTrialOrder;
    }

    public void setUserHasTrialOrder(boolean userHasTrialOrder) {
        this.userHasTrialOrder = userHasTrialOrder;
    }

    public List<ProductTrialPriceBaseInfoDto> getTrialPriceInfos() {
        return trialPriceInfos;
    }

    public void setTrialPriceInfos(List<ProductTrialPriceBaseInfoDto> trialPriceInfos) {
        this.trialPriceInfos = trialPriceInfos;
    }

    public String getWareHouse() {
        return wareHouse;
    }

    public void setWareHouse(String wareHouse) {
        this.wareHouse = wareHouse;
    }

    public int getArrivingDays() {
        return arrivingDays;
    }

    public void setArrivingDays(int arrivingDays) {
        this.arrivingDays = arrivingDays;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Prints all nineteen fields declared in this class in a fixed order. String fields are
     * wrapped in single quotes, lists and nested responses use their own toString, and null prints
     * as null. It does not call super.toString(), so fields inherited from ProductListResponse and
     * ProductInfoDto are left out.
     */
    @Override
    public String toString() {
        return "ProductDetailResponse{" +
                "productPics=" + productPics +
                ", productParams=" + productParams +
                ", userHasTrialOrder=" + userHasTrialOrder +
                ", trialPriceInfos=" + trialPriceInfos +
                ", wareHouse='" + wareHouse + '\'' +
                ", arrivingDays=" + arrivingDays +
                ", shareUrl='" + shareUrl + '\'' +
                ", priceTag='" + priceTag + '\'' +
                ", endorsementPicUrl='" + endorsementPicUrl + '\'' +
                ", endorsementImage=" + endorsementImage +
                ", collapseParamsCount=" + collapseParamsCount +
                ", depositRemissionMoney=" + depositRemissionMoney +
                ", productContentVo=" + productContentVo +
                ", canOrderBeforeFlashSaleStart=" + canOrderBeforeFlashSaleStart +
                ", currentFieldInfo=" + currentFieldInfo +
                ", depositInfo=" + depositInfo +
                ", recommendProducts=" + recommendProducts +
                ", securityMoney=" + securityMoney +
                ", recommendInfoImage=" + recommendInfoImage +
                '}';
    }
}
