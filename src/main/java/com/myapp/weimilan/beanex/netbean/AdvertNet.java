/*
 * Describes one advert: position and ad ids, image and play URL, title, sizes, and a
 * Shop.ParamBean of extra parameters. Because param is a Shop.ParamBean, that class must stay
 * Serializable or writing an AdvertNet fails.
 */
package com.myapp.weimilan.beanex.netbean;

import java.io.Serializable;

public class AdvertNet implements Serializable {
    private int positionId;
    private int adId;
    private Shop.ParamBean param;
    /**
     * Width and height are strings here, unlike the int sizes in Shop's PicBean, so they need
     * parsing before any arithmetic.
     */
    private String width;
    private String height;
    private String img;
    private String playUrl;
    private String title;

    public int getPositionId() {
        return positionId;
    }

    public int getAdId() {
        return adId;
    }

    public Shop.ParamBean getParam() {
        return param;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getTitle() {
        return title;
    }
}
