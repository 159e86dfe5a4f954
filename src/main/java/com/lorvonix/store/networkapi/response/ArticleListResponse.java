/*
 * Holds one topic item for a list: a picture URL, an int popularity value stored in salePrice, and
 * title, subtitle and content strings. It has only getters and setters. It does not implement
 * Serializable, so it cannot go through Java object serialization the way the other response
 * classes here can.
 */
package com.lorvonix.store.networkapi.response;

public class ArticleListResponse {
    /**
     * picUrl : 动态图片地址
     * salePrice : 热度
     * topicContent : 专题内容
     * topicSubtitle : 副标题
     * topicTitle : 主标题
     */

    private String picUrl;
    /**
     * A primitive int, so a missing value reads as 0 rather than null.
     */
    private int salePrice;
    private String topicContent;
    private String topicSubtitle;
    private String topicTitle;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getTopicSubtitle() {
        return topicSubtitle;
    }

    public void setTopicSubtitle(String topicSubtitle) {
        this.topicSubtitle = topicSubtitle;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
}
