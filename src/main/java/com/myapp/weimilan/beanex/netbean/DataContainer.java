/*
 * Flat, serializable holder for the response payloads of many endpoints. Shop listings, user
 * profile, addresses, notices, orders, payment, service records and version info all sit side by
 * side as public fields. Nested types describe member levels, notices, linked QQ accounts and
 * search keywords. Nothing here computes or checks anything: callers read whichever fields their
 * endpoint fills and ignore the rest. Fields that are never assigned keep Java defaults, so object
 * and list fields are null and numeric fields are 0 when a payload leaves them out.
 */
package com.myapp.weimilan.beanex.netbean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds every field that the network responses may carry.
 */
public class DataContainer implements Serializable{


    //shop
    public List<Shop.CrowdBean> crowdlist;
    public List<Shop.TypeListBean> typelist;
    public List<Shop.SizeBean> sizes;
    public List<Shop.Store> storelist;
    public List<Shop.ThemeListBean> themelist;
    public List<Shop.ColorBean> colours;
    public Shop.ShoplistBean shoplist;
    /**
     * pic_single holds one picture of the same type that pic holds a list of, so code looking for
     * an image may need to look at either field.
     */
    public Shop.ShoplistBean.ShopsBean.PicBean pic_single;
    public List<Shop.ShoplistBean.ShopsBean.PicBean> pic;
    public List<Shop.ShoplistBean.ShopsBean> shops;
    /**
     * showShops has the same element type as shops but is a separate list, so filling one leaves
     * the other null.
     */
    public List<Shop.ShoplistBean.ShopsBean> showShops;
    public BackNet.ServiceShop serviceShop;
    public String crowd;
    /**
     * crowdId, typeId and shopId are plain ints, so a missing id reads as 0 and cannot be told
     * apart from a real id of 0.
     */
    public int crowdId;
    public int typeId;
    public int shopId;
    public String stock;
    public String shareUrl;
    public String video_url;

    /**
     * sizelist repeats the element type of sizes; the two are independent fields.
     */
    public List<Shop.SizeBean> sizelist;
    public List<Shop.LabelBean> lablelist;
    /**
     * lables keeps raw JSONObject entries instead of typed beans like lablelist, so readers must
     * pull each value out by key and handle a missing key themselves.
     */
    public List<JSONObject> lables;
    public List<Keyword> keywordslist;

    /**优惠券*/
    public List<Coupon> coupous;

    /**限购*/
    public int viewCount;
    public int shopCount;
    public int orderCount;


    /**同款推荐*/
    public List<Shop.ShoplistBean.ShopsBean> relatedShops;

    /**user*/
    public int is_attendanced;
    public String name;
    public String avatar;
    public String brand;
    public int brandId;
    public String level;
    public int level_id;
    public int level_save;
    public int integral_save;
    public String sign;
    public String code;
    public int coupous_save;
    public String address_detail;
    /**
     * id, balance and integral are ints, so amounts here are whole numbers and an absent value
     * reads as 0.
     */
    public int id;
    public int balance;
    public int integral;
    public String integralName;
    /**
     * c_time is a Date here, while ExOrder.PayHistoryBean keeps its c_time as a String.
     */
    public Date c_time;
    /**
     * level_msg and levelMsg are two independent fields of the same Level type under different
     * spellings; setting one does not fill the other.
     */
    public Level level_msg;
    public Level levelMsg;
    /**
     * brandlist, appMenus, shipMsg and url are lists of string maps, so their keys are not fixed
     * by any type and a missing key simply yields null from the map.
     */
    public List<Map<String,String>> brandlist;
    public String inTime;

    /**收货地址*/
    public int uId;
    public String recipient;
    public String phone;
    /**
     * address is an Address object here, while ExOrder stores address as a String, so the two
     * fields cannot be assigned to each other.
     */
    public Address address;



    /**appear at service list data*/
    public String type;
    public String playUrl;
    public int width;
    public int height;
    public String describ;
    public String title;
    public List<ConfigEx> custom;
    public List<Map<String,String>> appMenus;
    public String imageId;//AuthToken包含此参数,显示图片时所需
    public String AccessKeyId;//AuthToken包含此参数
    public String AccessKeySecret;//AuthToken包含此参数
    public String SecurityToken;//AuthToken包含此参数
    public String Expiration;//AuthToken包含此参数
    public List<Map<String,String>> url;//通过getMediaInfo接口获取视频信息时的播放地址
    public String img;

    /**为您推荐*/
    public List<Shop.ShoplistBean.ShopsBean> linkShops;
    public List<Shop.ShoplistBean.ShopsBean> cartlist;
    public List<Shop.ShoplistBean.ShopsBean> favoriteShops;

    /**系统通知*/
    public List<Notice> noticelist;
    public Notice noticeDetail;
    public String noticeTitle;

    /**服务日志*/
    public List<BackNet.BackHistory> logs;//处理日志
    public List<BackNet.ReasonWay> reason_way;
    public List<BackNet.DealWay> deal_way;

    /**服务详情*/
    public int service_id;
    public List<Map<String,String>> shipMsg;

    /**
     * update_time, u_time and create_time are three separate Date fields, each null unless the
     * payload carries it.
     */
    public Date update_time;
    public Date u_time;
    public Date create_time;


    /**掌柜秀*/
    public List<Comment> shows;
    public int showId;
    public Comment show;

    /**优惠券列表*/
    public List<Coupon> coupouslist;

    /**个人状态*/
    public int coupousCount;
    public int favoriteCount;
    public int ruzhuId;
    public int focusCount;
    public int noticeCount;
    public int fansCount;
    public int luckyId;
    public List<LuckyNet> luckylist;
    public String marks;
    public String brandFrom;
    public int haveShopCount;
    public int shipCount;
    public String sellFor;
    public int productCount;
    public int favoriteId;
    public int is_favorite;
    public int is_focus;


    /**修改收货地址成功*/
    public List<Address> addresslist;

    /**加盟品牌*/
    public List<AdvertNet> bannerlist;

    public List<ExOrder> checklist;
    public ExOrder order;
    public int orderId;

    /**购物车*/
    public int all_is_selected;
    /**
     * avator is a separate field from avatar above; each is set and read on its own.
     */
    public String avator;

    /**下单界面*/
    public ExOrder.IntegralBean integral_msg;
    public ExOrder.ReduceBean reduce;
    public List<ExOrder.PayBean> paylist;

    public List<ExOrder> orders;

    public String wechat;
    public String qq;

    public String store;
    public String storeAvator;
    public int storeId;
    public Address addressDetail;

    /*订单支付页获取订单详情*/
    public int order_id;
    /**
     * price and the totals below are ints, so they hold whole numbers only, unlike the double
     * amounts in ExOrder.HBBean.
     */
    public int price;
    public int piece_total;
    public int pieces_total;
    public int shop_total;
    public int order_status;
    public String order_status_name;
    public List<Shop.ShoplistBean.CartBean> orderShoplist;
    public List<BackNet> servicelist;
    public BackNet service;
    public Date order_time;
    public Date paid_time;
    public String paid_way;
    public Date ship_time;
    public Shop.ShoplistBean.MoreBean more;
    public ExOrder.PayInfoBean paycode;
    public List<ExOrder.PayHistoryBean> payHistoryList;
    /**
     * order_total is an int here but a String in ExOrder, so copying between them needs explicit
     * conversion.
     */
    public int order_total;
    public String order_sn;


    /*立即下单*/
    public int store_id;
    public String ship_sn;
    public List<ExOrder.HBBean> hb;// 可使用的花呗 如果不能使用花呗返回空


    public int total;

    public int is_force;

    /**版本*/
    public int version;
    public String content;
    public String versionName;

    /**通用*/
    public int count;

    /**
     * Static nested bean for a member level: it carries image paths for both Android and iOS but
     * width and height only for Android, and levelDiscount and levelSave are whole numbers.
     * Because it is static, it can be created without a DataContainer instance.
     */
    public static class Level implements Serializable{
        private String imgAndriod;

        private String imgIos;

        private int widthAndriod;

        private String title;

        private int heightAndriod;

        private int levelDiscount;

        private int levelSave;

        private String redirectUrl;

        public void setImgAndriod(String imgAndriod){
            this.imgAndriod = imgAndriod;
        }
        public String getImgAndriod(){
            return this.imgAndriod;
        }
        public void setImgIos(String imgIos){
            this.imgIos = imgIos;
        }
        public String getImgIos(){
            return this.imgIos;
        }
        public void setWidthAndriod(int widthAndriod){
            this.widthAndriod = widthAndriod;
        }
        public int getWidthAndriod(){
            return this.widthAndriod;
        }
        public void setTitle(String title){
            this.title = title;
        }
        public String getTitle(){
            return this.title;
        }
        public void setHeightAndriod(int heightAndriod){
            this.heightAndriod = heightAndriod;
        }
        public int getHeightAndriod(){
            return this.heightAndriod;
        }
        public void setLevelDiscount(int levelDiscount){
            this.levelDiscount = levelDiscount;
        }
        public int getLevelDiscount(){
            return this.levelDiscount;
        }
        public void setLevelSave(int levelSave){
            this.levelSave = levelSave;
        }
        public int getLevelSave(){
            return this.levelSave;
        }
        public String getRedirectUrl(){
            return this.redirectUrl;
        }
    }





    /**系统通知*/
    public class Notice implements Serializable{
        /**
         * Notice is an inner, non-static class, so each instance is tied to an enclosing
         * DataContainer, which is why DataContainer itself is Serializable too. It pairs a title
         * and description with an image, its width and height, a creation time and a parameter
         * object.
         */
        private int noticeId;

        private String img;

        private String noticeTitle;

        private Shop.ParamBean param;

        private String describ;

        private Date c_time;

        private String ossurl;

        /**
         * isEnd is stored as an int rather than a boolean, so any value other than those a caller
         * tests for passes through unchanged.
         */
        private int isEnd;

        private int width;

        private int height;

        public void setNoticeId(int noticeId){
            this.noticeId = noticeId;
        }
        public int getNoticeId(){
            return this.noticeId;
        }
        public void setImg(String img){
            this.img = img;
        }
        public String getImg(){
            return this.img;
        }
        public void setNoticeTitle(String noticeTitle){
            this.noticeTitle = noticeTitle;
        }
        public String getNoticeTitle(){
            return this.noticeTitle;
        }
        public void setParam(Shop.ParamBean param){
            this.param = param;
        }
        public Shop.ParamBean getParam(){
            return this.param;
        }
        public void setDescrib(String describ){
            this.describ = describ;
        }
        public String getDescrib(){
            return this.describ;
        }
        public void setC_time(Date c_time){
            this.c_time = c_time;
        }
        public Date getC_time(){
            return this.c_time;
        }
        public void setOssurl(String ossurl){
            this.ossurl = ossurl;
        }
        public String getOssurl(){
            return this.ossurl;
        }
        public void setIsEnd(int isEnd){
            this.isEnd = isEnd;
        }
        public int getIsEnd(){
            return this.isEnd;
        }
        public void setWidth(int width){
            this.width = width;
        }
        public int getWidth(){
            return this.width;
        }
        public void setHeight(int height){
            this.height = height;
        }
        public int getHeight(){
            return this.height;
        }
    }

    /**
     * Inner bean whose four fields, including the ids t_id and app_id, are all kept as Strings, so
     * ids are compared as text and never parsed.
     */
    public class QQ implements Serializable{
        private String name;
        private String avator;
        private String t_id;
        private String app_id;

        public String getApp_id() {
            return app_id;
        }

        public String getAvator() {
            return avator;
        }

        public String getName() {
            return name;
        }

        public String getT_id() {
            return t_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setT_id(String t_id) {
            this.t_id = t_id;
        }
    }


    /**
     * Inner class for the entries of keywordslist; redirectUrl is kept as plain text, and nothing
     * here checks or parses it.
     */
    public class Keyword implements Serializable{
        /**
         * id : 1
         * keyword : 热门推荐
         * redirectUrl : mall://show
         */

        private int id;
        private String keyword;
        private String redirectUrl;

        public int getId() {
            return id;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }
    }


}
