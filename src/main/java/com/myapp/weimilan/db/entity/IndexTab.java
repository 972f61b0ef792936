/*
 * Room entity for the index_tab table: one row holds a name, title, url and path as strings, each
 * with a plain getter and setter and no checks.
 */
package com.myapp.weimilan.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "index_tab")
public class IndexTab {
    /**
     * Room fills this in on insert when it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String title;
    private String url;
    private String path;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
