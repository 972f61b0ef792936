/*
 * Represents a user entry with an id, name, head picture URL, two flags and a list of GoodsTemp,
 * and parcels it so it can travel alone or nested inside OrderListTemp. Booleans go over the
 * Parcel as single bytes, and the goods list is handled by GoodsTemp.CREATOR. The constructor must
 * therefore read back in exactly writeToParcel's order.
 */
package com.myapp.weimilan.bean.temp;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class UserTemp implements Parcelable {
    private int userId;
    private String name;
    private String headPicUrl;
    private boolean isChecked;
    private boolean isOnSale;
    /**
     * Null until addGoodsTemp or setGoodsTemp runs. getGoodsTemp hands back this same list object,
     * so a caller adding to it changes this user.
     */
    private List<GoodsTemp> goodsTemp;

    public UserTemp() {
    }

    protected UserTemp(Parcel in) {
        userId = in.readInt();
        name = in.readString();
        headPicUrl = in.readString();
        // Any non-zero byte counts as true, the inverse of writeToParcel's 1-or-0 encoding. The
        // two flags must be read in the order they are written, isChecked first.
        isChecked = in.readByte() != 0;
        isOnSale = in.readByte() != 0;
        goodsTemp = in.createTypedArrayList(GoodsTemp.CREATOR);
    }

    public void addGoodsTemp(GoodsTemp temp) {
        if (goodsTemp == null) {
            goodsTemp = new ArrayList<>();
        }
        goodsTemp.add(temp);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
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

    public List<GoodsTemp> getGoodsTemp() {
        return goodsTemp;
    }

    public void setGoodsTemp(List<GoodsTemp> goodsTemp) {
        this.goodsTemp = goodsTemp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(headPicUrl);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isOnSale ? 1 : 0));
        dest.writeTypedList(goodsTemp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserTemp> CREATOR = new Creator<UserTemp>() {
        @Override
        public UserTemp createFromParcel(Parcel in) {
            return new UserTemp(in);
        }

        @Override
        public UserTemp[] newArray(int size) {
            return new UserTemp[size];
        }
    };
}
