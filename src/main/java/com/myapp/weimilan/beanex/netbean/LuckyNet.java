/*
 * Holds one lucky entry's image, name, id, lucky_type and int value, with a setter only for img.
 * This class fixes no meaning for lucky_type or value.
 */
package com.myapp.weimilan.beanex.netbean;

import java.io.Serializable;

public class LuckyNet implements Serializable {
    private String img;
    private String lucky_name;
    private int luckyId;
    private int lucky_type;
    private int value;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLucky_name() {
        return lucky_name;
    }

    public int getLuckyId() {
        return luckyId;
    }

    public int getLucky_type() {
        return lucky_type;
    }

    public int getValue() {
        return value;
    }
}
