/*
 * Holds one product record and carries it between Android components as a Parcelable, together
 * with a nested list of SubjectItem entries. The getters and setters read and replace fields
 * directly, with no checks and no copying. writeToParcel writes the fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * must always change together. A null create_date travels as the long -1, and the SubjectItem list
 * travels in SubjectItem's own parcel format.
 */
package com.myapp.weimilan.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;
import java.util.List;

public class Goods implements Parcelable {
    private int productId;
    private String name;
    private String description;
    private float price;
    private String thumbnailUrl;
    private String headPicUrl;
    private String videoUrl;
    private String subjectUrl;
    private String userId;
    private String userName;
    private String brandName;
    private String shareUrl;
    private String s_highlight;
    private String t_highlight;
    private int subject;
    private int commentNum;
    private int width;
    private int height;
    private int type;
    private int isCollect;
    private int is_focus;
    private int isFocus;
    private int focusCount;
    private int shareCount;
    /**
     * The only field that needs a sentinel value when parceled, because a Parcel has no way to
     * write a null long.
     */
    private Date create_date;
    /**
     * Each element is written with SubjectItem's writeToParcel, so any change to SubjectItem's
     * field order also changes the byte layout of a parceled Goods.
     */
    private List<SubjectItem> subjectItem;

    public Goods() {
    }

    /**
     * Rebuilds a Goods from a parcel written by writeToParcel. Each read must match the type and
     * position of its write, or every later field is read from the wrong bytes and holds garbage.
     */
    protected Goods(Parcel in) {
        productId = in.readInt();
        name = in.readString();
        description = in.readString();
        price = in.readFloat();
        thumbnailUrl = in.readString();
        headPicUrl = in.readString();
        videoUrl = in.readString();
        subjectUrl = in.readString();
        userId = in.readString();
        userName = in.readString();
        brandName = in.readString();
        shareUrl = in.readString();
        s_highlight = in.readString();
        t_highlight = in.readString();
        subject = in.readInt();
        commentNum = in.readInt();
        width = in.readInt();
        height = in.readInt();
        type = in.readInt();
        isCollect = in.readInt();
        is_focus = in.readInt();
        isFocus = in.readInt();
        focusCount = in.readInt();
        shareCount = in.readInt();
        // The timestamp comes back as a long, and -1 becomes a null date, so a Date of exactly -1
        // milliseconds also reads back as null. For example, 1500000000000 becomes new
        // Date(1500000000000).
        long create_dateTime = in.readLong();
        create_date = create_dateTime == -1 ? null : new Date(create_dateTime);
        // Returns null when the writer recorded a null list; otherwise it builds each element
        // through SubjectItem.CREATOR, so an empty list stays an empty list.
        subjectItem = in.createTypedArrayList(SubjectItem.CREATOR);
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

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSubjectUrl() {
        return subjectUrl;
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

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public Date getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Date create_date) {
        this.create_date = create_date;
    }

    public List<SubjectItem> getSubjectItem() {
        return subjectItem;
    }

    public void setSubjectItem(List<SubjectItem> subjectItem) {
        this.subjectItem = subjectItem;
    }

    /**
     * Write order: productId, then name and description, price, then the ten remaining strings,
     * the ten int counters and flags, the date as a long, and finally the SubjectItem list. A new
     * field has to be added at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeFloat(price);
        dest.writeString(thumbnailUrl);
        dest.writeString(headPicUrl);
        dest.writeString(videoUrl);
        dest.writeString(subjectUrl);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(brandName);
        dest.writeString(shareUrl);
        dest.writeString(s_highlight);
        dest.writeString(t_highlight);
        dest.writeInt(subject);
        dest.writeInt(commentNum);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(type);
        dest.writeInt(isCollect);
        dest.writeInt(is_focus);
        dest.writeInt(isFocus);
        dest.writeInt(focusCount);
        dest.writeInt(shareCount);
        // A missing date is written as -1 and turned back into null on read. Any real date is
        // written as its milliseconds since the epoch.
        dest.writeLong(create_date == null ? -1 : create_date.getTime());
        // writeTypedList records the list length, or -1 for a null list, before it writes each
        // item, which lets createTypedArrayList restore null and empty lists as they were.
        dest.writeTypedList(subjectItem);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to unmarshal a Goods, so it must stay public, static and
     * named CREATOR. newArray only allocates an array filled with nulls.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel in) {
            return new Goods(in);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
