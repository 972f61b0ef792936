// Stand-in for Qiyu customer service's com.qiyukf.unicorn.api.ProductDetail: the product card of a chat, which the
// stand-in, opening no chat, never shows.
package com.qiyukf.unicorn.api;

public class ProductDetail {

    public static class Builder {

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setDesc(String desc) {
            return this;
        }

        public Builder setNote(String note) {
            return this;
        }

        public Builder setPicture(String picture) {
            return this;
        }

        public Builder setUrl(String url) {
            return this;
        }

        public Builder setShow(int show) {
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            return this;
        }

        public ProductDetail build() {
            return new ProductDetail();
        }
    }
}
