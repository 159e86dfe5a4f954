/*
 * Describes the flash-sale block shown on the home page: its id, a title and subtitle, an outer
 * image string, an int sale type, a banner ImageResponse and a list of FlashSaleFieldResponse
 * sessions. Each session also carries its own flashSaleId and flashSaleType, and nothing in this
 * class keeps those in step with the fields here. It has only getters and setters.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 秒抢 显示
 */
public class HomeModuleFlashField implements Serializable {

    private String flashSaleId;

    private String title;

    private String subTitle;

    private String outterImg;

    private int flashSaleType;

    /**
     * Null until set; the getter returns the stored ImageResponse itself.
     */
    private ImageResponse bannerImage;

    /**
     * The setter stores the list reference and the getter returns it unchanged. It is null when
     * never set, so callers must check for null before iterating.
     */
    private List<FlashSaleFieldResponse>  fieldList;

    public String getOutterImg() {
        return outterImg;
    }

    public void setOutterImg(String outterImg) {
        this.outterImg = outterImg;
    }

    public String getFlashSaleId() {
        return flashSaleId;
    }

    public void setFlashSaleId(String flashSaleId) {
        this.flashSaleId = flashSaleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getFlashSaleType() {
        return flashSaleType;
    }

    public void setFlashSaleType(int flashSaleType) {
        this.flashSaleType = flashSaleType;
    }

    public ImageResponse getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(ImageResponse bannerImage) {
        this.bannerImage = bannerImage;
    }

    public List<FlashSaleFieldResponse> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<FlashSaleFieldResponse> fieldList) {
        this.fieldList = fieldList;
    }

}
