/*
 * Serializable order record together with its nested payment and discount beans. ExOrder itself
 * carries recipient, address, store, status, times and shipping number, plus two lists of cart
 * items. Its inner classes describe instalment plans, totals, points use, coupon choice, payment
 * options, a prepay request and past payments. DataContainer declares fields of ExOrder and of
 * several of these inner types. Every member is a plain getter or setter with no checks or derived
 * values. Because the inner classes are non-static, each instance needs an enclosing ExOrder.
 */
package com.myapp.weimilan.beanex.netbean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ExOrder implements Serializable{

    /**
     * address is plain text here, unlike the Address object that DataContainer uses.
     */
    private String address;
    private String avatar;
    private String marks;
    private Date order_time;
    /**
     * order_total is a String here but an int in DataContainer and TotalBean, so arithmetic on it
     * needs Integer.parseInt, which throws NumberFormatException for null-free but non-numeric
     * text.
     */
    private String order_total;
    private int orderId;
    /**
     * coupous_save and integral_save are ints, so they default to 0 when never set.
     */
    private int coupous_save;
    private int integral_save;

    public int getCoupous_save() {
        return coupous_save;
    }

    public int getIntegral_save() {
        return integral_save;
    }

    public void setCoupous_save(int coupous_save) {
        this.coupous_save = coupous_save;
    }

    public void setIntegral_save(int integral_save) {
        this.integral_save = integral_save;
    }

    /**
     * orderShoplist and cartShops share an element type but are independent. Their setters store
     * the given list reference itself, so later changes to that list show through the getters.
     */
    private List<Shop.ShoplistBean.CartBean> orderShoplist;
    private List<Shop.ShoplistBean.CartBean> cartShops;


    private String phone;
    private int pieces_total;
    private String recipient;
    private String store;
    private int store_id;
    private String order_sn;
    /**
     * order_status is a number kept next to its text form order_status_name, and nothing here
     * keeps the two in step.
     */
    private int order_status;
    private String order_status_name;
    /**
     * paid_time and ship_time stay null until set, so readers must handle orders that are not yet
     * paid or shipped.
     */
    private Date paid_time;
    private Date ship_time;
    private String ship_sn;


    public String getOrder_sn() {
        return order_sn;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public Date getPaid_time() {
        return paid_time;
    }

    public Date getShip_time() {
        return ship_time;
    }

    public String getShip_sn() {
        return ship_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }

    public void setPaid_time(Date paid_time) {
        this.paid_time = paid_time;
    }

    public void setShip_time(Date ship_time) {
        this.ship_time = ship_time;
    }

    public void setShip_sn(String ship_sn) {
        this.ship_sn = ship_sn;
    }



    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public void setOrder_time(Date order_time) {
        this.order_time = order_time;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }



    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPieces_total(int pieces_total) {
        this.pieces_total = pieces_total;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMarks() {
        return marks;
    }

    public Date getOrder_time() {
        return order_time;
    }

    public String getOrder_total() {
        return order_total;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<Shop.ShoplistBean.CartBean> getOrderShoplist() {
        return orderShoplist;
    }

    public List<Shop.ShoplistBean.CartBean> getCartShops() {
        return cartShops;
    }

    public void setCartShops(List<Shop.ShoplistBean.CartBean> cartShops) {
        this.cartShops = cartShops;
    }

    public void setOrderShoplist(List<Shop.ShoplistBean.CartBean> orderShoplist) {
        this.orderShoplist = orderShoplist;
    }

    public String getPhone() {
        return phone;
    }

    public int getPieces_total() {
        return pieces_total;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getStore() {
        return store;
    }

    public int getStore_id() {
        return store_id;
    }




    /**
     * One instalment option. freeInterest and hb_num are ints while the rates and perPrice are
     * doubles, so values such as 0.12 are held only approximately and sums of them can carry small
     * rounding errors. Lists of these appear both in PayBean and in DataContainer.hb, and creating
     * one requires an ExOrder instance, as in order.new HBBean().
     */
    public class HBBean implements Serializable{
        /**
         * freeInterest : 6
         * guest_rate : 0.02
         * hb_num : 1
         * perInterest : 0.12
         * perPrice : 2.4
         */

        private int freeInterest;
        private double guest_rate;
        private int hb_num;
        private double perInterest;
        private double perPrice;

        public int getFreeInterest() {
            return freeInterest;
        }

        public double getGuest_rate() {
            return guest_rate;
        }

        public int getHb_num() {
            return hb_num;
        }

        public double getPerInterest() {
            return perInterest;
        }

        public double getPerPrice() {
            return perPrice;
        }

        public void setFreeInterest(int freeInterest) {
            this.freeInterest = freeInterest;
        }

        public void setGuest_rate(double guest_rate) {
            this.guest_rate = guest_rate;
        }

        public void setHb_num(int hb_num) {
            this.hb_num = hb_num;
        }

        public void setPerInterest(double perInterest) {
            this.perInterest = perInterest;
        }

        public void setPerPrice(double perPrice) {
            this.perPrice = perPrice;
        }
    }

    /**
     * Both counts are ints here, whereas ExOrder keeps its own order_total as a String.
     */
    public class TotalBean implements Serializable{
        /**
         * order_total : 1
         * shop_total : 1
         */

        private int order_total;
        private int shop_total;

        public int getOrder_total() {
            return order_total;
        }

        public int getShop_total() {
            return shop_total;
        }

        public void setOrder_total(int order_total) {
            this.order_total = order_total;
        }

        public void setShop_total(int shop_total) {
            this.shop_total = shop_total;
        }
    }

    /**
     * Points data for checkout: exchange, integraltotal and useintegral are whole numbers, name is
     * text, and none of them is checked against the others.
     */
    public class IntegralBean implements Serializable{
        private int exchange;
        private int integraltotal;
        private String name;
        private int useintegral;

        public int getExchange() {
            return exchange;
        }

        public int getIntegraltotal() {
            return integraltotal;
        }

        public String getName() {
            return name;
        }

        public int getUseintegral() {
            return useintegral;
        }

        public void setExchange(int exchange) {
            this.exchange = exchange;
        }

        public void setIntegraltotal(int integraltotal) {
            this.integraltotal = integraltotal;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUseintegral(int useintegral) {
            this.useintegral = useintegral;
        }
    }

    /**
     * Holds the available coupons together with the chosen coupous_id and a points amount. Nothing
     * here ties coupous_id to an entry of coupous, and an unset id reads as 0.
     */
    public class ReduceBean implements Serializable{
        private List<Coupon> coupous;
        private int coupous_id;
        private int use_integral;

        public List<Coupon> getCoupous() {
            return coupous;
        }

        public int getCoupous_id() {
            return coupous_id;
        }

        public int getUse_integral() {
            return use_integral;
        }

        public void setCoupous(List<Coupon> coupous) {
            this.coupous = coupous;
        }

        public void setCoupous_id(int coupous_id) {
            this.coupous_id = coupous_id;
        }

        public void setUse_integral(int use_integral) {
            this.use_integral = use_integral;
        }
    }

    /**
     * One payment option. Its hb list belongs to this option only and is separate from the hb list
     * in DataContainer.
     */
    public class PayBean implements Serializable{
        private List<HBBean> hb;
        private int paidId;
        private String paidName;

        public List<HBBean> getHb() {
            return hb;
        }

        public int getPaidId() {
            return paidId;
        }

        public String getPaidName() {
            return paidName;
        }

        public void setHb(List<HBBean> hb) {
            this.hb = hb;
        }

        public void setPaidId(int paidId) {
            this.paidId = paidId;
        }

        public void setPaidName(String paidName) {
            this.paidName = paidName;
        }
    }

    /**
     * Prepay request fields, all kept as Strings, timestamp included, so they can be handed on
     * exactly as received. Nothing in this class builds or verifies sign.
     */
    public class PayInfoBean implements Serializable{
        private String appid;
        private String noncestr;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Past payment record whose fields are all Strings, including c_time and total, unlike the
     * Date and int forms used elsewhere, so sorting or summing these needs explicit parsing.
     */
    public class PayHistoryBean implements Serializable{
        private String c_time;
        private String paid_id;
        private String topup_sn;
        private String total;

        public String getC_time() {
            return c_time;
        }

        public String getPaid_id() {
            return paid_id;
        }

        public String getTopup_sn() {
            return topup_sn;
        }

        public String getTotal() {
            return total;
        }

        public void setC_time(String c_time) {
            this.c_time = c_time;
        }

        public void setPaid_id(String paid_id) {
            this.paid_id = paid_id;
        }

        public void setTopup_sn(String topup_sn) {
            this.topup_sn = topup_sn;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }


}
