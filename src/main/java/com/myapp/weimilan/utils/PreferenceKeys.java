/*
 * Names the string keys used for stored settings, such as the user id, avatar, coupon, push device
 * id and switch, order number and several notice flags.
 */
package com.myapp.weimilan.utils;

public interface PreferenceKeys {
    String USER_ID_KEY = "userId";
    String COUPON_KEY = "coupon";

    String UMENG_DEVICE_KEY = "umeng_device";//推送用的设备id
    String USER_HEAD_KEY = "userHead";//用户头像
    String EXTRA_MESSAGE_KEY = "extra_message";
    String EXTRA_WECHAT_KEY = "extra_wechat";
    String FIRST_FLAG_KEY = "first_flag";
    String ORDER_NUM_KEY = "order_num";
    String USER_OPEN_ID_KEY="user_openId";

    String UPDATE_NOTICE_TIME_KEY = "update_notice_time";

    String NOTICE_MAIN_KEY = "notice_main";
    String WELCOME_PAGE_KEY = "welcome_page";//欢迎界面
    String REGISTER_NOTICE_KEY = "register_notice"; // 跟注册时有关的公告

    String PUSH_SWITCH_KEY="push_switch";
}
