/*
 * Holds the product fields of one entry plus an isCheck selection flag that exists only in memory.
 * It is a plain holder with no parcel support and no logic, and every setter simply replaces the
 * stored value. id has a getter but no setter in this class, so it keeps whatever value was put
 * there by other means, or 0.
 */
package com.myapp.weimilan.bean.temp;

public class CollectBean {
    /**
     * Only readable through getId; none of the setters here change it.
     */
    private int id;
    private int productId;
    private int commentNum;
    private String name;
    private String description;
    private float price;
    private String thumbnailUrl;
    private String userId;
    private String userName;
    private int width;
    private int height;
    private int type;
    /**
     * Starts as false. Its accessors are named isCheck and setCheck, so tools that derive property
     * names from accessor methods see a boolean property called check rather than isCheck.
     */
    private boolean isCheck;

    public int getId() {
        return id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
