// Stand-in for the Qiyu customer-service SDK's ProductDetail: a product shown in a chat.
package com.qiyukf.unicorn.api;

public class ProductDetail {

    private String title;
    private String picture;
    private String note;

    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public Builder setNote(String note) {
            detail.note = note;
            return this;
        }

        public ProductDetail build() {
            return detail;
        }
    }
}
