/*
 * Mirrors an advertisement response: a code plus a list of entries, each with ids, a url, a
 * picture and its width and height.
 */
package com.myapp.weimilan.bean.netbean;

import java.util.List;

public class AdvertBean {
    public int code;
    public List<Content> contents;

    public static class Content {
        public int id;
        public String url;
        public String userId;
        public String productId;
        public int height;
        public int width;
        public String advertisementPic;
    }
}
