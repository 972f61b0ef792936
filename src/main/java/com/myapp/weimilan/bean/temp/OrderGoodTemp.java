/*
 * Holds one product line of an order and passes it between Android components as a Parcelable. It
 * carries product, cart, service, type and store ids, an int price and a count, and pic,
 * description, size and colorful text. The seven ints are written first and the four strings after
 * them, and the Parcel constructor reads them back in that order, so both methods must always
 * change together.
 */
package com.myapp.weimilan.bean.temp;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderGoodTemp implements Parcelable {
    private int productId;
    private int cart_id;
    private int serviceId;
    private int typeId;
    private int storeId;
    /**
     * price is an int here, while Goods and GoodsTemp keep price as a float. Copying a price in
     * from them needs a cast in the caller, and the cast drops any fraction: 99.5f becomes 99.
     */
    private int price;
    private int count;
    private String pic;
    private String description;
    private String size;
    private String colorful;

    public OrderGoodTemp() {
    }

    /**
     * Reads productId, cart_id, serviceId, typeId, storeId, price and count, then pic,
     * description, size and colorful, mirroring writeToParcel exactly. A string written as null
     * comes back as null.
     */
    protected OrderGoodTemp(Parcel in) {
        productId = in.readInt();
        cart_id = in.readInt();
        serviceId = in.readInt();
        typeId = in.readInt();
        storeId = in.readInt();
        price = in.readInt();
        count = in.readInt();
        pic = in.readString();
        description = in.readString();
        size = in.readString();
        colorful = in.readString();
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getCart_id() {
        return cart_id;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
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

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getColorful() {
        return colorful;
    }

    public void setColorful(String colorful) {
        this.colorful = colorful;
    }

    /**
     * Write order is the seven ints followed by the four strings. A new field has to go into the
     * same slot in the Parcel constructor, or the reads after it shift and return wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productId);
        dest.writeInt(cart_id);
        dest.writeInt(serviceId);
        dest.writeInt(typeId);
        dest.writeInt(storeId);
        dest.writeInt(price);
        dest.writeInt(count);
        dest.writeString(pic);
        dest.writeString(description);
        dest.writeString(size);
        dest.writeString(colorful);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this field by name when unmarshalling, so it must stay public, static and
     * named CREATOR. newArray returns an array of nulls.
     */
    public static final Creator<OrderGoodTemp> CREATOR = new Creator<OrderGoodTemp>() {
        @Override
        public OrderGoodTemp createFromParcel(Parcel in) {
            return new OrderGoodTemp(in);
        }

        @Override
        public OrderGoodTemp[] newArray(int size) {
            return new OrderGoodTemp[size];
        }
    };
}
