/*
 * Groups the whole-number amounts of one discount choice: a price, a chosen couponId with its
 * couponPrice, and the midou, midouPrice and midou_user values. All of them are plain ints with
 * getters and setters. Nothing here computes totals or checks that the values agree, so any final
 * amount must be worked out by the caller.
 */
package com.myapp.weimilan.bean.temp;

public class DiscountTemp {
    private int price;
    private int couponId;
    private int couponPrice;
    private int midou;
    private int midouPrice;
    private int midou_user;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getMidou() {
        return midou;
    }

    public void setMidou(int midou) {
        this.midou = midou;
    }

    public int getMidouPrice() {
        return midouPrice;
    }

    public void setMidouPrice(int midouPrice) {
        this.midouPrice = midouPrice;
    }

    public int getMidou_user() {
        return midou_user;
    }

    public void setMidou_user(int midou_user) {
        this.midou_user = midou_user;
    }
}
