/*
 * Carries one item of a subject list, with product fields such as name, price and image urls,
 * between Android components as a Parcelable. Goods holds a list of these and parcels it through
 * writeTypedList, so the parcel layout of this class is part of the layout of Goods. writeToParcel
 * and the Parcel constructor must keep the same field order and types. The accessors only read and
 * replace fields.
 */
package com.myapp.weimilan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubjectItem implements Parcelable {
    private int productId;
    private String name;
    private String description;
    private String thumbnailUrl;
    private String headPicUrl;
    private String brandName;
    private String shareUrl;
    private String s_highlight;
    private String t_highlight;
    private String userId;
    private String userName;
    private int subject;
    private int commentNum;
    private float price;

    public SubjectItem() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them: productId, nine strings,
     * subject, commentNum, then price. Any mismatch in order or type shifts every read that
     * follows it.
     */
    protected SubjectItem(Parcel in) {
        productId = in.readInt();
        name = in.readString();
        description = in.readString();
        thumbnailUrl = in.readString();
        headPicUrl = in.readString();
        brandName = in.readString();
        shareUrl = in.readString();
        s_highlight = in.readString();
        t_highlight = in.readString();
        userId = in.readString();
        userName = in.readString();
        subject = in.readInt();
        commentNum = in.readInt();
        // price is read last here, while Goods reads it right after description, so the two
        // layouts cannot be copied field for field.
        price = in.readFloat();
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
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

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getS_highlight() {
        return s_highlight;
    }

    public void setS_highlight(String s_highlight) {
        this.s_highlight = s_highlight;
    }

    public String getT_highlight() {
        return t_highlight;
    }

    public void setT_highlight(String t_highlight) {
        this.t_highlight = t_highlight;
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

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * Writes productId, then the nine strings in declaration order, then the two ints and finally
     * the float price. A string may be null, and readString then returns null on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(thumbnailUrl);
        dest.writeString(headPicUrl);
        dest.writeString(brandName);
        dest.writeString(shareUrl);
        dest.writeString(s_highlight);
        dest.writeString(t_highlight);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeInt(subject);
        dest.writeInt(commentNum);
        dest.writeFloat(price);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Goods uses this through createTypedArrayList and Android uses it when unmarshalling, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<SubjectItem> CREATOR = new Creator<SubjectItem>() {
        @Override
        public SubjectItem createFromParcel(Parcel in) {
            return new SubjectItem(in);
        }

        @Override
        public SubjectItem[] newArray(int size) {
            return new SubjectItem[size];
        }
    };
}
