/*
 * Room entity mapped to the address table, holding one stored address as plain fields with a
 * getter and setter for each; nothing here validates the values or links them to other rows.
 */
package com.myapp.weimilan.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "address")
public class Address2 {
    /**
     * Room assigns this key on insert while it is still 0, so new rows should leave it unset; a
     * non-zero value is written as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    // 默认标志
    private int defaultFlag;
    private String name;
    private String phone;
    // 地区ID
    private int areaId;
    // 地址详情
    private String detail;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getDetail() {
        return detail;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}
