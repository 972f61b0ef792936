/*
 * Cart line model used both by Room, as the buy_cart table, and by Realm, as a RealmObject: each
 * public getter and setter goes through a matching realmGet$ or realmSet$ method instead of
 * touching the field directly. On a plain instance those methods just read and write the fields
 * below, while a subclass that overrides them, as a Realm proxy does, can route the same calls to
 * its own storage. The constructor runs first and hands such a proxy its object context.
 */
package com.myapp.weimilan.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import io.realm.RealmObject;
import io.realm.com_myapp_weimilan_db_entity_BuyCartRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@Entity(tableName = "buy_cart")
public class BuyCart extends RealmObject implements com_myapp_weimilan_db_entity_BuyCartRealmProxyInterface {
    /**
     * Room's autoGenerate key; a 0 here on insert lets Room pick the id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String code;
    private int checked;
    private int productId;
    private String name;
    /**
     * price and discount hold whole numbers only; no conversion or rounding happens in this class.
     */
    private int price;
    private int discount;
    private String url;
    /**
     * count is stored as given, and nothing here prevents a zero or negative value.
     */
    private int count;
    private int userId;

    /**
     * Asks for an object context only when the instance is itself a RealmObjectProxy; an ordinary
     * new BuyCart() skips the call and keeps using its own fields.
     */
    public BuyCart() {
        // Realm 代理对象需要注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$code() rather than the field, so an overriding subclass supplies its
     * own value; every other getter and setter below follows this pattern.
     */
    public String getCode() {
        return realmGet$code();
    }

    public int getCount() {
        return realmGet$count();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getPrice() {
        return realmGet$price();
    }

    public int getProductId() {
        return realmGet$productId();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public int getUserId() {
        return realmGet$userId();
    }

    /**
     * checked is read through realmGet$checked() and written through realmSet$checked(). discount
     * goes through realmGet$discount() and realmSet$discount() in the same way.
     */
    public int getChecked() {
        return realmGet$checked();
    }

    public int getDiscount() {
        return realmGet$discount();
    }

    public void setChecked(int checked) {
        realmSet$checked(checked);
    }

    public void setDiscount(int discount) {
        realmSet$discount(discount);
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public void setCount(int count) {
        realmSet$count(count);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPrice(int price) {
        realmSet$price(price);
    }

    public void setProductId(int productId) {
        realmSet$productId(productId);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    /**
     * The interface methods from here on are the only code in this class that reads or writes the
     * fields directly.
     */
    @Override
    public int realmGet$checked() {
        return checked;
    }

    @Override
    public void realmSet$checked(int checked) {
        this.checked = checked;
    }

    @Override
    public int realmGet$discount() {
        return discount;
    }

    @Override
    public void realmSet$discount(int discount) {
        this.discount = discount;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$price() {
        return price;
    }

    @Override
    public int realmGet$productId() {
        return productId;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$price(int price) {
        this.price = price;
    }

    @Override
    public void realmSet$productId(int productId) {
        this.productId = productId;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }
}
