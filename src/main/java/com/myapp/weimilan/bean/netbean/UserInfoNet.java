/*
 * User info response whose only data beyond MESSAGE_INFO is the LOT ID found under USER_INFO_RSP.
 */
package com.myapp.weimilan.bean.netbean;

public class UserInfoNet extends BaseBean {
    public UserInfo USER_INFO_RSP;

    public static class UserInfo {
        public Lot LOT;
    }

    public static class Lot {
        public int ID;
    }
}
