package com.myapp.weimilan.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity for the shop_type table: one row holds a name, icon and description plus the int
 * fields parentId, status, sort and level, each with a plain getter and setter.
 */
@Entity(tableName = "shop_type")
public class ShopType {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    /**
     * parentId, status, sort and level are stored exactly as set; this class enforces no range and
     * does not check parentId against any other row.
     */
    private int parentId;
    private int status;
    private String icon;
    private String description;
    private int sort;
    private int level;

    public int getParentId() {
        return parentId;
    }

    public int getStatus() {
        return status;
    }

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getDescription() {
        return description;
    }

    public int getLevel() {
        return level;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
