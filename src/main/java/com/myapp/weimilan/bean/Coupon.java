package com.myapp.weimilan.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Coupon extends RealmObject {
    @PrimaryKey private int couponId;
    private String name;
    private String type;
    private int price;
    private int limitPrice;
    private String effectiveDate;
    private String inEffectiveDate;
    private String relateProduct;
    private String relateUserId;
    private String relateUserName;
    private String typeID;
    private String typeNAME;
    private int userId;
    private int number;

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(int limitPrice) {
        this.limitPrice = limitPrice;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getInEffectiveDate() {
        return inEffectiveDate;
    }

    public void setInEffectiveDate(String inEffectiveDate) {
        this.inEffectiveDate = inEffectiveDate;
    }

    public String getRelateProduct() {
        return relateProduct;
    }

    public void setRelateProduct(String relateProduct) {
        this.relateProduct = relateProduct;
    }

    public String getRelateUserId() {
        return relateUserId;
    }

    public void setRelateUserId(String relateUserId) {
        this.relateUserId = relateUserId;
    }

    public String getRelateUserName() {
        return relateUserName;
    }

    public void setRelateUserName(String relateUserName) {
        this.relateUserName = relateUserName;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public String getTypeNAME() {
        return typeNAME;
    }

    public void setTypeNAME(String typeNAME) {
        this.typeNAME = typeNAME;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
