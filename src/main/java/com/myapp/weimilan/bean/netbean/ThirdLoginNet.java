/*
 * Login response with its own code, an int userId, UPLOAD_URL and an isNew flag; it does not
 * extend BaseBean.
 */
package com.myapp.weimilan.bean.netbean;

public class ThirdLoginNet {
    public int code;
    public int userId;
    public String UPLOAD_URL;
    public boolean isNew;
}
