/*
 * Room entity for the advert table: a flat record of an advert's type, link, image and video
 * addresses, display size and related ids, with one getter and setter per field and a toString
 * that prints every field.
 */
package com.myapp.weimilan.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "advert")
public class Advert {
    /**
     * Generated by Room on insert when left at 0; separate from advertId, which is stored only as
     * it is set.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    // 广告类型
    private int type;
    private String url;
    private String picUrl;
    // 视频
    private String videoUrl;
    /**
     * height and width are plain ints with no unit or range checked here, and both stay 0 when
     * never set.
     */
    private int height;
    private int width;
    // 广告标识ID
    private int advertId;
    // 产品ID
    private String productId;
    /**
     * Kept as a string, like productId, while the other ids in this class are ints, so no numeric
     * parsing happens here.
     */
    private String userId;

    public int getAdvertId() {
        return advertId;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductId() {
        return productId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setAdvertId(int advertId) {
        this.advertId = advertId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Labels picUrl and videoUrl as pic_url and video_url, while every other label matches its
        // field name; a null string prints as null inside the quotes.
        return "Advert{" +
                "id=" + id +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", pic_url='" + picUrl + '\'' +
                ", video_url='" + videoUrl + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", advertId=" + advertId +
                ", productId='" + productId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
