package com.myapp.weimilan.bean;

import com.myapp.weimilan.beanex.netbean.Comment;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import java.util.Date;
import java.util.List;

public class Detail extends RealmObject {
    @PrimaryKey private int productId;
    private String name;
    private String description;
    private float price;
    private String productPicUrl;
    private String videoUrl;
    private String shareUrl;
    private String stock;
    private String brandFrom;
    private String sellFor;
    private String inTime;
    private int userId;
    private String userName;
    private String userPicUrl;
    private int is_focus;
    private int is_collect;
    private Date create_date;
    private int typeId;
    private String typeName;
    private String brandName;
    private Date updateTime;
    @Ignore private List<SubjectItem> subjectItems;
    @Ignore private List<Comment> shows;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public void setProductPicUrl(String productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getBrandFrom() {
        return brandFrom;
    }

    public void setBrandFrom(String brandFrom) {
        this.brandFrom = brandFrom;
    }

    public String getSellFor() {
        return sellFor;
    }

    public void setSellFor(String sellFor) {
        this.sellFor = sellFor;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPicUrl() {
        return userPicUrl;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public Date getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Date create_date) {
        this.create_date = create_date;
    }

    public List<SubjectItem> getSubjectItems() {
        return subjectItems;
    }

    public void setSubjectItems(List<SubjectItem> subjectItems) {
        this.subjectItems = subjectItems;
    }

    public List<Comment> getShows() {
        return shows;
    }

    public void setShows(List<Comment> shows) {
        this.shows = shows;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
