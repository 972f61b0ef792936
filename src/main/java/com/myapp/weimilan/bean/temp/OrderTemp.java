/*
 * Holds one order with the buyer's id, name and picture, a status string, an integer actualPrice
 * and a list of OrderGoodTemp goods, and passes it across Android components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the same seven fields in the same order, and goods
 * is nested through OrderGoodTemp.CREATOR. addGoods appends goods and creates the list on first
 * use.
 */
package com.myapp.weimilan.bean.temp;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class OrderTemp implements Parcelable {
    private int orderId;
    private int userId;
    private String userPic;
    private String userName;
    /**
     * A String here, while OrderListTemp keeps status as an int plus a separate statusName.
     */
    private String status;
    private int actualPrice;
    /**
     * Null until addGoods or setGoods is called; a null list survives a parcel round trip as null,
     * not as an empty list.
     */
    private List<OrderGoodTemp> goods;

    public OrderTemp() {
    }

    /**
     * Reads int, int, three strings, int, then the typed list, mirroring writeToParcel. A new
     * field must go at the same position in both methods, or every later value shifts into the
     * wrong field.
     */
    protected OrderTemp(Parcel in) {
        orderId = in.readInt();
        userId = in.readInt();
        userPic = in.readString();
        userName = in.readString();
        status = in.readString();
        actualPrice = in.readInt();
        goods = in.createTypedArrayList(OrderGoodTemp.CREATOR);
    }

    public void addGoods(OrderGoodTemp good) {
        if (goods == null) {
            goods = new ArrayList<>();
        }
        goods.add(good);
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(int actualPrice) {
        this.actualPrice = actualPrice;
    }

    public List<OrderGoodTemp> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderGoodTemp> goods) {
        this.goods = goods;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeInt(userId);
        dest.writeString(userPic);
        dest.writeString(userName);
        dest.writeString(status);
        dest.writeInt(actualPrice);
        dest.writeTypedList(goods);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderTemp> CREATOR = new Creator<OrderTemp>() {
        @Override
        public OrderTemp createFromParcel(Parcel in) {
            return new OrderTemp(in);
        }

        @Override
        public OrderTemp[] newArray(int size) {
            return new OrderTemp[size];
        }
    };
}
