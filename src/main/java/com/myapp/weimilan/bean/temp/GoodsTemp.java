/*
 * Holds one product line with purchase fields such as cart_id, count, size, colour and remark,
 * plus a selection flag and a sale flag, and passes it between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. A null create_date is sent as -1, and each boolean
 * is sent as a single byte. The accessors only read and replace fields, and nothing here links
 * count, price and total.
 */
package com.myapp.weimilan.bean.temp;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;

public class GoodsTemp implements Parcelable {
    private int productId;
    private int subject;
    private int cart_id;
    private String name;
    private String description;
    private float price;
    private int total;
    private int count;
    private int commentNum;
    private String size;
    private String colour;
    private String thumbnailUrl;
    private String headPicUrl;
    private String userId;
    private String userName;
    private String remark;
    private int width;
    private int height;
    private Date create_date;
    /**
     * isChecked and isOnSale both default to false in a new GoodsTemp, and they are the only
     * fields written as bytes.
     */
    private boolean isChecked;
    private boolean isOnSale;

    public GoodsTemp() {
    }

    /**
     * Reads the fields in the exact order of writeToParcel: three ints, two strings, the float
     * price, three ints, six strings, two ints, the date long, then two bytes. Any change in order
     * or type makes every later read take the wrong bytes.
     */
    protected GoodsTemp(Parcel in) {
        productId = in.readInt();
        subject = in.readInt();
        cart_id = in.readInt();
        name = in.readString();
        description = in.readString();
        price = in.readFloat();
        total = in.readInt();
        count = in.readInt();
        commentNum = in.readInt();
        size = in.readString();
        colour = in.readString();
        thumbnailUrl = in.readString();
        headPicUrl = in.readString();
        userId = in.readString();
        userName = in.readString();
        remark = in.readString();
        width = in.readInt();
        height = in.readInt();
        // -1 maps back to null. Any other value, even 0, becomes a real Date at that many
        // milliseconds since the epoch.
        long create_dateTime = in.readLong();
        create_date = create_dateTime == -1 ? null : new Date(create_dateTime);
        // Each flag comes back from one byte: 0 means false and any other value means true, so the
        // 1 written for true reads back as true.
        isChecked = in.readByte() != 0;
        isOnSale = in.readByte() != 0;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public int getCart_id() {
        return cart_id;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public Date getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Date create_date) {
        this.create_date = create_date;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isOnSale() {
        return isOnSale;
    }

    public void setOnSale(boolean isOnSale) {
        this.isOnSale = isOnSale;
    }

    /**
     * Write order must match the Parcel constructor field for field. A new field has to be
     * inserted at the same position in both methods, or every field after it is read from the
     * wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeInt(subject);
        dest.writeInt(cart_id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeFloat(price);
        dest.writeInt(total);
        dest.writeInt(count);
        dest.writeInt(commentNum);
        dest.writeString(size);
        dest.writeString(colour);
        dest.writeString(thumbnailUrl);
        dest.writeString(headPicUrl);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(remark);
        dest.writeInt(width);
        dest.writeInt(height);
        // A Parcel cannot hold a null long, so a missing date is written as -1 and read back as
        // null.
        dest.writeLong(create_date == null ? -1 : create_date.getTime());
        // The two booleans are written as the bytes 1 and 0, and they must stay in this order,
        // isChecked before isOnSale, to match the reads.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isOnSale ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public, static and named CREATOR so that Android can find it when it rebuilds a
     * GoodsTemp from a parcel.
     */
    public static final Creator<GoodsTemp> CREATOR = new Creator<GoodsTemp>() {
        @Override
        public GoodsTemp createFromParcel(Parcel in) {
            return new GoodsTemp(in);
        }

        @Override
        public GoodsTemp[] newArray(int size) {
            return new GoodsTemp[size];
        }
    };
}
