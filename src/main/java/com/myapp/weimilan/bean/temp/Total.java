/*
 * Groups the amounts, count and two identifiers of one purchase, plus a creation time as a
 * java.util.Date, behind plain getters and setters. It implements neither Parcelable nor
 * Serializable, so it can't be placed in an Intent extra or Bundle as an object. No field is
 * computed from another.
 */
package com.myapp.weimilan.bean.temp;

import java.util.Date;

public class Total {
    private int price;
    private int coupon;
    private int midou;
    private int discount;
    private int level_save;
    private int count;
    /**
     * Holds whatever the caller sets. Changing price, coupon, midou, discount or level_save never
     * updates it.
     */
    private int total;
    /**
     * trade_no and trading_no are separate strings, and nothing links or copies one to the other.
     */
    private String trade_no;
    private String trading_no;
    private Date create_time;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public int getMidou() {
        return midou;
    }

    public void setMidou(int midou) {
        this.midou = midou;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getLevel_save() {
        return level_save;
    }

    public void setLevel_save(int level_save) {
        this.level_save = level_save;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getTrading_no() {
        return trading_no;
    }

    public void setTrading_no(String trading_no) {
        this.trading_no = trading_no;
    }

    public Date getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Date create_time) {
        this.create_time = create_time;
    }
}
