/*
 * Holds one tracking step with status, remark and time text, built either from a string map or
 * from a parcel. fromMap copies three keys from a map, and writeToParcel and the Parcel
 * constructor move the same three strings in the same order. All three fields stay as strings, and
 * time is not parsed here.
 */
package com.myapp.weimilan.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Map;

public class Track implements Parcelable {
    private String status;
    private String remark;
    private String time;

    public Track() {
    }

    /**
     * Reads status, remark, then time, which is the order writeToParcel writes them.
     */
    protected Track(Parcel in) {
        status = in.readString();
        remark = in.readString();
        time = in.readString();
    }

    /**
     * A key missing from the map leaves its field null, and any extra keys are ignored. For
     * example, a map holding only "status" gives a Track whose remark and time are null. A null
     * map throws a NullPointerException.
     */
    public static Track fromMap(Map<String, String> map) {
        Track track = new Track();
        track.status = map.get("status");
        track.remark = map.get("remark");
        track.time = map.get("time");
        return track;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(remark);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public, static and named CREATOR so that Android can rebuild a Track from a
     * parcel.
     */
    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };
}
