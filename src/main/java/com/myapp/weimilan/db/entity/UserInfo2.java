/*
 * Room entity for the user_info table that stores one user's profile strings and counters, plus a
 * goods list that Room skips. Nearly every member is a direct getter or setter; addGoods is the
 * one method with logic, creating the list on first use. Because goods is not persisted, it is
 * filled only in memory through setGoods or addGoods, and toString prints it along with every
 * stored field.
 */
package com.myapp.weimilan.db.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.myapp.weimilan.bean.Goods;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "user_info")
public class UserInfo2 {
    /**
     * A long key, unlike the int keys of the other entities here; Room assigns it on insert when
     * it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long userId;
    private String loginName;
    private String name;
    private String headPicUrl;
    private String phone;
    private String qq;
    private String wechat;
    private String integralName;
    /**
     * storeId and the counters that follow are ints stored as given, with no range or sign check.
     */
    private int storeId;
    private String imgLevel;
    private int levelWidth;
    private int levelHeight;
    private String levelMsg;
    private int updateCount;
    private int fansTotal;
    private int shareTotal;
    private int noticeNum;
    private int integral;
    private int followedTotal;
    /**
     * balance is an int, so it holds whole numbers only.
     */
    private int balance;
    private int favoriteTotal;
    private String shareUrl;
    private String levelUrl;
    @Ignore
    private List<Goods> goods;

    public void setFansTotal(int fansTotal) {
        this.fansTotal = fansTotal;
    }

    public void setFavoriteTotal(int favoriteTotal) {
        this.favoriteTotal = favoriteTotal;
    }

    public void setFollowedTotal(int followedTotal) {
        this.followedTotal = followedTotal;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later addGoods calls add to that same list,
     * and a null argument resets goods to null; an unmodifiable list here makes addGoods throw
     * UnsupportedOperationException.
     */
    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setImgLevel(String imgLevel) {
        this.imgLevel = imgLevel;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIntegralName(String integralName) {
        this.integralName = integralName;
    }

    public void setLevelHeight(int levelHeight) {
        this.levelHeight = levelHeight;
    }

    public void setLevelMsg(String levelMsg) {
        this.levelMsg = levelMsg;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public void setLevelWidth(int levelWidth) {
        this.levelWidth = levelWidth;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setShareTotal(int shareTotal) {
        this.shareTotal = shareTotal;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * Creates an ArrayList on first use, then appends; null elements and duplicates are accepted,
     * so adding the same Goods twice to an empty list stores it twice and getGoods().size()
     * becomes 2.
     */
    public void addGoods(Goods goods){
        if (this.goods == null){
            this.goods = new ArrayList<>();
        }
        this.goods.add(goods);
    }

    public int getBalance() {
        return balance;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public int getFavoriteTotal() {
        return favoriteTotal;
    }

    public int getFollowedTotal() {
        return followedTotal;
    }

    /**
     * Returns the live list, or null when neither setGoods nor addGoods has run.
     */
    public List<Goods> getGoods() {
        return goods;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getImgLevel() {
        return imgLevel;
    }

    public int getIntegral() {
        return integral;
    }

    public String getIntegralName() {
        return integralName;
    }

    public int getLevelHeight() {
        return levelHeight;
    }

    public String getLevelMsg() {
        return levelMsg;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public int getLevelWidth() {
        return levelWidth;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    public int getNoticeNum() {
        return noticeNum;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public int getShareTotal() {
        return shareTotal;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    /**
     * Returns the long key; assigning it to an int field, such as UserScore.userId, needs an
     * explicit narrowing cast.
     */
    public long getUserId() {
        return userId;
    }

    public String getWechat() {
        return wechat;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }


    @Override
    public String toString() {
        // Labelled UserInfo rather than the class name; goods prints as null when unset, otherwise
        // through the list's own toString, which calls toString on each Goods.
        return "UserInfo{" +
                " userId=" + userId +
                ", loginName='" + loginName + '\'' +
                ", name='" + name + '\'' +
                ", headPicUrl='" + headPicUrl + '\'' +
                ", phone='" + phone + '\'' +
                ", qq='" + qq + '\'' +
                ", wechat='" + wechat + '\'' +
                ", integralName='" + integralName + '\'' +
                ", storeId=" + storeId +
                ", imgLevel='" + imgLevel + '\'' +
                ", levelWidth=" + levelWidth +
                ", levelHeight=" + levelHeight +
                ", levelMsg='" + levelMsg + '\'' +
                ", updateCount=" + updateCount +
                ", fansTotal=" + fansTotal +
                ", shareTotal=" + shareTotal +
                ", noticeNum=" + noticeNum +
                ", integral=" + integral +
                ", followedTotal=" + followedTotal +
                ", balance=" + balance +
                ", favoriteTotal=" + favoriteTotal +
                ", shareUrl='" + shareUrl + '\'' +
                ", levelUrl='" + levelUrl + '\'' +
                ", goods=" + goods +
                '}';
    }

}
