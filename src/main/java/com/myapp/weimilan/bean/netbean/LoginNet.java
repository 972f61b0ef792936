/*
 * Login response that carries the user ID, an UPLOAD_URL and an integer UPLOAD_FLAG in addition to
 * MESSAGE_INFO.
 */
package com.myapp.weimilan.bean.netbean;

public class LoginNet extends BaseBean {
    public LoginInfo LOGIN_USER_RSP;

    public static class LoginInfo {
        public String ID;
        public String UPLOAD_URL;
        public int UPLOAD_FLAG;
    }
}
