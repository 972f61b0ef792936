/*
 * Collects the fields of a join request and turns them into a string map of request parameters,
 * but only when every required field is filled. Callers fill it through the setters, call check,
 * and treat a null result as incomplete input.
 */
package com.myapp.weimilan.bean;

import java.util.HashMap;
import java.util.Map;

public class JoinInfo {
    private String username;
    private String phone;
    private String email;
    private String store_name;
    private String address;
    private String sell_for;
    private int member_id;
    private int type_id;

    /**
     * Builds the map only when all six text fields hold non-blank text and member_id is not 0.
     * type_id is never checked and is sent even when it is 0. For example, a phone of "   " counts
     * as empty and the method returns null.
     */
    public Map<String, String> check() {
        if (isEmpty(username) || isEmpty(phone) || isEmpty(email) || isEmpty(store_name)
                || isEmpty(address) || isEmpty(sell_for) || member_id == 0) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("phone", phone);
        params.put("email", email);
        params.put("store_name", store_name);
        params.put("address", address);
        params.put("sell_for", sell_for);
        // Both ids are sent as decimal strings, so a member_id of 42 becomes "42".
        params.put("member_id", String.valueOf(member_id));
        params.put("type_id", String.valueOf(type_id));
        return params;
    }

    /**
     * Blank means null or whitespace only after trimming. A value such as " a " counts as filled,
     * and the map still receives the untrimmed text.
     */
    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSell_for() {
        return sell_for;
    }

    public void setSell_for(String sell_for) {
        this.sell_for = sell_for;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}
