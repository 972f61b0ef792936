/*
 * Holds one coupon's ids, start and end times, condition, title, value, value_type, shop and store
 * details, type and piece count as a Serializable object. Only storeId and typeId have setters.
 * s_time is a Date while e_time is a String, so comparing start with end needs a conversion first.
 */
package com.myapp.weimilan.beanex.netbean;

import java.io.Serializable;
import java.util.Date;

public class Coupon implements Serializable {
    private int coupousId;
    private Date s_time;
    private String e_time;
    private int condition;
    private String title;
    private int value;
    private int value_type;
    private int shopId;
    private String store;
    /**
     * storeId and store_id, like typeId and type, are separate fields. Nothing copies one into the
     * other, so a reader must pick the one that actually carries the value.
     */
    private int storeId;
    private int typeId;
    private String type;
    private int coupousPId;
    private int total_piece;
    private int store_id;

    public String setType() {
        return type;
    }

    public int getCoupousPId() {
        return coupousPId;
    }

    public int getTotal_piece() {
        return total_piece;
    }

    public int getStore_id() {
        return store_id;
    }

    public int getCoupousId() {
        return coupousId;
    }

    public Date getS_time() {
        return s_time;
    }

    public String getE_time() {
        return e_time;
    }

    public int getCondition() {
        return condition;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public int getValue_type() {
        return value_type;
    }

    public int getShopId() {
        return shopId;
    }

    public String getStore() {
        return store;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
