/*
 * Accepts only an 11-digit string that starts with 1 followed by a digit from 3 to 9.
 */
package com.myapp.weimilan.utils;

import android.text.TextUtils;

public class PhoneValidator {
    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        String regex = "[1][3456789]\\d{9}";
        return phone.matches(regex);
    }
}
