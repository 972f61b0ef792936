/*
 * Holds one order's summary (id, int status, status name, total as text, trade and track numbers)
 * and its UserTemp entries, and carries them between Android components through a Parcel. The
 * protected constructor reads fields in exactly the order writeToParcel writes them. The user list
 * is nested through UserTemp.CREATOR, so each UserTemp must also read back what it writes. The
 * list starts null and is created by addUser or replaced by setUserList.
 */
package com.myapp.weimilan.bean.temp;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class OrderListTemp implements Parcelable {
    private int orderId;
    private int status;
    private String statusName;
    private String orderTotal;
    private String tradeNo;
    private String trackNo;
    /**
     * Stays null until addUser or setUserList runs. A null list written with writeTypedList comes
     * back as null, not empty, so readers must check for null.
     */
    private List<UserTemp> userList;

    public OrderListTemp() {
    }

    /**
     * Reads each value in the same sequence and with the same type that writeToParcel writes.
     * Swapping the statusName and orderTotal reads, for instance, would put each string into the
     * other field without any error.
     */
    protected OrderListTemp(Parcel in) {
        orderId = in.readInt();
        status = in.readInt();
        statusName = in.readString();
        orderTotal = in.readString();
        tradeNo = in.readString();
        trackNo = in.readString();
        userList = in.createTypedArrayList(UserTemp.CREATOR);
    }

    public void addUser(UserTemp user) {
        if (userList == null) {
            userList = new ArrayList<>();
        }
        userList.add(user);
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTrackNo() {
        return trackNo;
    }

    public void setTrackNo(String trackNo) {
        this.trackNo = trackNo;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter this order.
     */
    public List<UserTemp> getUserList() {
        return userList;
    }

    public void setUserList(List<UserTemp> userList) {
        this.userList = userList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeInt(status);
        dest.writeString(statusName);
        dest.writeString(orderTotal);
        dest.writeString(tradeNo);
        dest.writeString(trackNo);
        dest.writeTypedList(userList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderListTemp> CREATOR = new Creator<OrderListTemp>() {
        @Override
        public OrderListTemp createFromParcel(Parcel in) {
            return new OrderListTemp(in);
        }

        @Override
        public OrderListTemp[] newArray(int size) {
            return new OrderListTemp[size];
        }
    };
}
