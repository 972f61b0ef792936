/*
 * Holds one record's ids, author avatar and name, text, creation Date, up and view counts, an int
 * isUp, a list of Shop PicBean media and a list of string maps in upMemberList. Only name, upCount
 * and isUp have setters. A caller changing the up state must update upCount and isUp together,
 * because nothing here keeps them consistent.
 */
package com.myapp.weimilan.beanex.netbean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Comment implements Serializable {
    private int showId;
    private int shopId;
    private String avator;
    private String name;
    private String describ;
    private Date c_time;
    private int upCount;
    private int viewCount;
    private int isUp;
    private List<Shop.ShoplistBean.ShopsBean.PicBean> viewResource;
    /**
     * The keys of each map aren't fixed by this class; readers must know which keys to look up.
     */
    private List<Map<String, String>> upMemberList;

    public int getShowId() {
        return showId;
    }

    public int getShopId() {
        return shopId;
    }

    public String getAvator() {
        return avator;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescrib() {
        return describ;
    }

    public Date getC_time() {
        return c_time;
    }

    public int getUpCount() {
        return upCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public int getIsUp() {
        return isUp;
    }

    public void setIsUp(int isUp) {
        this.isUp = isUp;
    }

    public List<Shop.ShoplistBean.ShopsBean.PicBean> getViewResource() {
        return viewResource;
    }

    public List<Map<String, String>> getUpMemberList() {
        return upMemberList;
    }
}
