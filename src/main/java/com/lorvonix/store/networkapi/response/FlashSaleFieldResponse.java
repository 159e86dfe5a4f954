/*
 * Describes one flash-sale session: the id of its parent flash sale, the session's own id, begin
 * and end times as long, an int sale type and a list of preview products. It has only getters and
 * setters. Nothing here checks that endTime comes after beginTime or that the type matches the
 * parent's. HomeModuleFlashField holds a list of these.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 秒抢场次 对外显示
 */
public class FlashSaleFieldResponse implements Serializable {

    private String flashSaleId;

    private String fieldId;

    /**
     * A primitive long, so an unset time reads as 0; endTime behaves the same way.
     */
    private long beginTime;

    private long endTime;

    private int flashSaleType;

    /**
     * The setter stores the list reference and the getter returns it, so later changes made
     * through another reference show up here. It is null until set.
     */
    private List<ProductInfoDto> previewProducts;

    public String getFlashSaleId() {
        return flashSaleId;
    }

    public void setFlashSaleId(String flashSaleId) {
        this.flashSaleId = flashSaleId;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getFlashSaleType() {
        return flashSaleType;
    }

    public void setFlashSaleType(int flashSaleType) {
        this.flashSaleType = flashSaleType;
    }

    public List<ProductInfoDto> getPreviewProducts() {
        return previewProducts;
    }

    public void setPreviewProducts(List<ProductInfoDto> previewProducts) {
        this.previewProducts = previewProducts;
    }

}
