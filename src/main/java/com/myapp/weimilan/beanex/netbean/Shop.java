/*
 * Groups the Serializable types used for products, stores, carts and category trees; the outer
 * Shop has no state and only namespaces them. ShoplistBean.ShopsBean is the main product type. Its
 * nested PicBean is reused by other classes, and it can hold lists of further ShopsBean in
 * linkShops and cartShops. Store has a separate, smaller ShopsBean with the same simple name, so
 * which type a reference means depends on where it is written. The types refer to each other, so
 * every one must stay Serializable for a containing object to serialize.
 */
package com.myapp.weimilan.beanex.netbean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Shop implements Serializable {

    /**
     * Has no fields, so an instance carries no data beyond its type; ThemeListBean below is the
     * same.
     */
    public static class CrowdBean implements Serializable {
    }

    /**
     * A node in a tree: children holds more TypeListBean nodes, so walking it needs recursion.
     * Nothing in the class creates the list, so a node may report null children and a walk must
     * check for that.
     */
    public static class TypeListBean implements Serializable {
        private int id;
        private String type;
        /**
         * A plain String here, not the ParamBean class defined further down.
         */
        private String param;
        private String img;
        /**
         * Height and width are ints, in contrast with AdvertNet's string sizes.
         */
        private int height;
        private int width;
        /**
         * Separate from id; both are ints and nothing ties them together.
         */
        private int typeId;
        private List<TypeListBean> children;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getParam() {
            return param;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public List<TypeListBean> getChildren() {
            return children;
        }
    }

    public static class SizeBean implements Serializable {
        private String title;
        private int sizeId;

        public int getSizeId() {
            return sizeId;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ColorBean implements Serializable {
        private int colourid;
        private String colourname;

        public int getColourid() {
            return colourid;
        }

        public String getColourname() {
            return colourname;
        }
    }

    /**
     * lableId is a String, unlike the int ids of SizeBean and ColorBean, so comparing it with
     * those needs a conversion.
     */
    public static class LabelBean implements Serializable {
        private String lableId;
        private String lable;

        public String getLableId() {
            return lableId;
        }

        public String getLable() {
            return lable;
        }
    }

    public static class ThemeListBean implements Serializable {
    }

    /**
     * Three string parameters, url, id and shop, and only url has a setter. AdvertNet also uses
     * this type for its param, so a change here affects both.
     */
    public static class ParamBean implements Serializable {
        private String url;
        private String id;
        private String shop;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public String getShop() {
            return shop;
        }
    }

    /**
     * A store record with its own ShopsBean, is_focus, avatar, id, title and creation Date.
     */
    public static class Store implements Serializable {
        /**
         * Resolves to Store.ShopsBean below, the nearest enclosing one, not to
         * ShoplistBean.ShopsBean. The two types are unrelated and can't be assigned to each other.
         */
        private ShopsBean shop;
        private int is_focus;
        private String avator;
        private int storeId;
        private String title;
        private Date c_time;

        public ShopsBean getShop() {
            return shop;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public void setIs_focus(int is_focus) {
            this.is_focus = is_focus;
        }

        public String getAvator() {
            return avator;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getTitle() {
            return title;
        }

        public Date getC_time() {
            return c_time;
        }

        /**
         * A smaller product shape: id, title, describ, float price and pictures. Its pic is a List
         * of ShoplistBean.ShopsBean.PicBean, while ShoplistBean.ShopsBean.pic is a single PicBean,
         * so code copying between them must wrap the single picture or pick one from the list. The
         * full qualification is needed because PicBean isn't in scope inside Store.
         */
        public static class ShopsBean implements Serializable {
            private int shopId;
            private String title;
            private String describ;
            private float price;
            private List<ShoplistBean.ShopsBean.PicBean> pic;

            public int getShopId() {
                return shopId;
            }

            public String getTitle() {
                return title;
            }

            public String getDescrib() {
                return describ;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public List<ShoplistBean.ShopsBean.PicBean> getPic() {
                return pic;
            }

            public void setPic(List<ShoplistBean.ShopsBean.PicBean> pic) {
                this.pic = pic;
            }
        }
    }

    /**
     * A list of ShoplistBean.ShopsBean products plus a MoreBean with the num and total counters.
     */
    public static class ShoplistBean implements Serializable {
        private List<ShopsBean> shops;
        private MoreBean more;

        public List<ShopsBean> getShops() {
            return shops;
        }

        public MoreBean getMore() {
            return more;
        }

        /**
         * The main product shape, also used as the item type of CartBean.orderShops. Several ids
         * appear twice under two spellings: shopId and shop_id, storeId and store_id, osId and
         * os_id, isFocus and is_focus. Each is an independent field, so setting one leaves the
         * other unchanged, and code must read the spelling that the data actually fills.
         */
        public static class ShopsBean implements Serializable {
            private int shopId;
            private String title;
            private String describ;
            private String avator;
            private String storeAvator;
            /**
             * A float here but an int in CartBean, so moving it there needs an explicit cast that
             * drops the fraction.
             */
            private float price;
            /**
             * A single picture. pic_single further down is a second, separate PicBean slot, so
             * code showing a picture has to choose which one to read.
             */
            private PicBean pic;
            private String store;
            private int storeId;
            private int shareCount;
            private int focusCount;
            private int is_focus;
            private int isFocus;
            private String shareUrl;
            /**
             * linkShops and cartShops hold more ShopsBean objects, so the type can nest to any
             * depth. A cycle of references still serializes, because Java serialization writes an
             * object it has already written as a back-reference.
             */
            private List<ShopsBean> linkShops;
            private List<ShopsBean> cartShops;
            private int store_id;
            private int shop_id;
            private int cartId;
            private int osId;
            private int os_id;
            private int serviceId;
            private int typeId;
            private int favoriteId;
            /**
             * quantity has only a getter while total has a setter. Nothing recomputes total from
             * price and quantity, so a caller changing one must update the other itself.
             */
            private int quantity;
            private int total;
            /**
             * is_selected and is_favorite are ints, unlike the boolean onSale below.
             */
            private int is_selected;
            private int is_favorite;
            private boolean onSale;
            private String size;
            private String colour;
            private String remarks;
            private Date order_time;
            private PicBean pic_single;

            public int getShopId() {
                return shopId;
            }

            public String getTitle() {
                return title;
            }

            public String getDescrib() {
                return describ;
            }

            public String getAvator() {
                return avator;
            }

            public String getStoreAvator() {
                return storeAvator;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public PicBean getPic() {
                return pic;
            }

            public void setPic(PicBean pic) {
                this.pic = pic;
            }

            public String getStore() {
                return store;
            }

            public int getStoreId() {
                return storeId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public int getShareCount() {
                return shareCount;
            }

            public void setShareCount(int shareCount) {
                this.shareCount = shareCount;
            }

            public int getFocusCount() {
                return focusCount;
            }

            public void setFocusCount(int focusCount) {
                this.focusCount = focusCount;
            }

            public int getIs_focus() {
                return is_focus;
            }

            public void setIs_focus(int is_focus) {
                this.is_focus = is_focus;
            }

            public int getIsFocus() {
                return isFocus;
            }

            public void setIsFocus(int isFocus) {
                this.isFocus = isFocus;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public List<ShopsBean> getLinkShops() {
                return linkShops;
            }

            public List<ShopsBean> getCartShops() {
                return cartShops;
            }

            public int getStore_id() {
                return store_id;
            }

            public int getShop_id() {
                return shop_id;
            }

            public int getCartId() {
                return cartId;
            }

            public int getOsId() {
                return osId;
            }

            public int getOs_id() {
                return os_id;
            }

            public int getServiceId() {
                return serviceId;
            }

            public void setServiceId(int serviceId) {
                this.serviceId = serviceId;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public int getFavoriteId() {
                return favoriteId;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getIs_selected() {
                return is_selected;
            }

            public int getIs_favorite() {
                return is_favorite;
            }

            public boolean getOnSale() {
                return onSale;
            }

            public void setOnSale(boolean onSale) {
                this.onSale = onSale;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getColour() {
                return colour;
            }

            public void setColour(String colour) {
                this.colour = colour;
            }

            public String getRemarks() {
                return remarks;
            }

            public Date getOrder_time() {
                return order_time;
            }

            public PicBean getPic_single() {
                return pic_single;
            }

            /**
             * A picture or video descriptor whose img, imageUrl, playUrl and videoId are all
             * strings; only img, width and height have setters. Width and height reach callers
             * with no check, so a missing size shows up as 0, which matters to anyone dividing by
             * them for an aspect ratio.
             */
            public static class PicBean implements Serializable {
                private String img;
                private int width;
                private int height;
                private String playUrl;
                private String imageUrl;
                private String videoId;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public String getPlayUrl() {
                    return playUrl;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getVideoId() {
                    return videoId;
                }
            }
        }

        /**
         * A cart group: store_id, avatar and store name, with orderShops holding
         * ShoplistBean.ShopsBean items (the ShopsBean in scope here). Per-item fields follow:
         * cartId, shop_id, type_id, quantity, an int price, describ, size, colour and pic_single.
         */
        public static class CartBean implements Serializable {
            private int store_id;
            private String avatar;
            private String store;
            private List<ShopsBean> orderShops;
            private int shop_id;
            private int cartId;
            private int type_id;
            private int quantity;
            /**
             * Only type_id and price have setters; the other fields can be filled only from inside
             * the class, by reflection or by deserialization.
             */
            private int price;
            private String describ;
            private String size;
            private String colour;
            private ShopsBean.PicBean pic_single;

            public int getStore_id() {
                return store_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getStore() {
                return store;
            }

            public List<ShopsBean> getOrderShops() {
                return orderShops;
            }

            public int getShop_id() {
                return shop_id;
            }

            public int getCartId() {
                return cartId;
            }

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getDescrib() {
                return describ;
            }

            public ShopsBean.PicBean getPic_single() {
                return pic_single;
            }

            public String getSize() {
                return size;
            }

            public String getColour() {
                return colour;
            }
        }

        /**
         * Two int counters; only total has a setter, and num is read-only from outside.
         */
        public static class MoreBean implements Serializable {
            private int num;
            private int total;

            public int getNum() {
                return num;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
