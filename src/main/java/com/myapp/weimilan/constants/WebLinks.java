/*
 * Holds two page URL string constants, nested under Urls: one for user registration info and one
 * for the privacy agreement.
 */
package com.myapp.weimilan.constants;

public interface WebLinks {
    // 链接地址
    interface Urls {
        // 用户注册信息
        String registrationInfoUrl = "http://www.shop.example/zcxx.html?a=1";
        // 隐私协议
        String privacyUrl = "http://www.shop.example/privacy.html";
    }
}
