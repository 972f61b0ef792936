/*
 * Carries one address record (id, name, phone, recipient, address text, an int is_def and a
 * check_time string) as a Serializable object. Only addressId, name, phone and address have
 * setters. recipient, is_def and check_time can be filled only from within the class, through
 * reflection or by deserialization.
 */
package com.myapp.weimilan.beanex.netbean;

import java.io.Serializable;

public class Address implements Serializable {
    private int addressId;
    private String name;
    private String phone;
    private String recipient;
    private String address;
    private int is_def;
    private String check_time;

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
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

    public String getRecipient() {
        return recipient;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_def() {
        return is_def;
    }

    public String getCheck_time() {
        return check_time;
    }
}
