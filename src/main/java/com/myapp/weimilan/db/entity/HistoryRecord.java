/*
 * Room entity for history_record rows that stores a type and a boxed millisecond timestamp,
 * exposed either raw or as a java.util.Date.
 */
package com.myapp.weimilan.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "history_record")
public class HistoryRecord {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int type;
    private Long timestamp;

    /**
     * Unboxes timestamp, so a call before any timestamp or date is set throws
     * NullPointerException; setDate(new Date(1000)) followed by getDate() gives back 1000 ms.
     */
    public Date getDate() {
        return new Date(timestamp);
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setDate(Date date) {
        timestamp = date.getTime();
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }
}
