/*
 * Holds one service record for an order: ids, a status code and name, order and ship numbers,
 * reason, remarks, deal_way, contact and store details, prices, quantities, a picture and a
 * creation Date. Four nested Serializable types sit alongside it. Most fields have getters only;
 * setters exist just for storeId, name, phone, price and pic. None of BackNet's own fields refers
 * to the nested types, so each of them serializes on its own.
 */
package com.myapp.weimilan.beanex.netbean;

import java.io.Serializable;
import java.util.Date;

public class BackNet implements Serializable {
    private int id;
    private int order_id;
    private int shop_id;
    private int storeId;
    private int service_status;
    private String service_status_name;
    private String order_sn;
    private String ship_sn;
    private String reason;
    private String remarks;
    private String deal_way;
    private String name;
    private String phone;
    private String store;
    private String avator;
    private String shopName;
    /**
     * price and buy_price are floats here, but ServiceShop keeps buy_price as an int. Moving a
     * value from here to there needs an explicit cast, which drops any fraction.
     */
    private float price;
    private float buy_price;
    private int buy_quantity;
    private int quantity;
    /**
     * Reuses the PicBean nested deep inside Shop, so any change to that class changes what this
     * record carries. That class must remain Serializable for BackNet to serialize.
     */
    private Shop.ShoplistBean.ShopsBean.PicBean pic;
    /**
     * A Date here, whereas BackHistory.c_time is a String, so the two can't be compared without
     * converting one.
     */
    private Date c_time;
    private String turnBackAddress;

    public String getTurnBackAddress() {
        return turnBackAddress;
    }

    public int getId() {
        return id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getService_status() {
        return service_status;
    }

    public String getService_status_name() {
        return service_status_name;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getShip_sn() {
        return ship_sn;
    }

    public String getReason() {
        return reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getDeal_way() {
        return deal_way;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStore() {
        return store;
    }

    public String getAvator() {
        return avator;
    }

    public String getShopName() {
        return shopName;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getBuy_price() {
        return buy_price;
    }

    public int getBuy_quantity() {
        return buy_quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public Shop.ShoplistBean.ShopsBean.PicBean getPic() {
        return pic;
    }

    public void setPic(Shop.ShoplistBean.ShopsBean.PicBean pic) {
        this.pic = pic;
    }

    public Date getC_time() {
        return c_time;
    }

    /**
     * Describes one product line: shop id, store and shop names, topReturn, int buy_price and
     * buy_quantity, and a single picture. All fields are read-only from outside.
     */
    public static class ServiceShop implements Serializable {
        private int shop_id;
        private String store;
        private String shopName;
        private int topReturn;
        private int buy_price;
        private int buy_quantity;
        private Shop.ShoplistBean.ShopsBean.PicBean pic_single;

        public int getShop_id() {
            return shop_id;
        }

        public String getStore() {
            return store;
        }

        public String getShopName() {
            return shopName;
        }

        public int getTopReturn() {
            return topReturn;
        }

        public int getBuy_price() {
            return buy_price;
        }

        public int getBuy_quantity() {
            return buy_quantity;
        }

        public Shop.ShoplistBean.ShopsBean.PicBean getPic_single() {
            return pic_single;
        }
    }

    /**
     * One history row whose time, status and remarks are all kept as plain strings.
     */
    public static class BackHistory implements Serializable {
        private String c_time;
        private String status;
        private String remarks;

        public String getC_time() {
            return c_time;
        }

        public String getStatus() {
            return status;
        }

        public String getRemarks() {
            return remarks;
        }
    }

    /**
     * ReasonWay and DealWay have the same shape, a title plus an int id, but keep their ids under
     * different names, reason_id and deal_id.
     */
    public static class ReasonWay implements Serializable {
        private String title;
        private int reason_id;

        public String getTitle() {
            return title;
        }

        public int getReason_id() {
            return reason_id;
        }
    }

    public static class DealWay implements Serializable {
        private String title;
        private int deal_id;

        public String getTitle() {
            return title;
        }

        public int getDeal_id() {
            return deal_id;
        }
    }
}
