/*
 * True only for 11 digits: a 1, then 3 to 9, then nine digits. A null argument throws.
 */
package com.seltefen.base.utils;

public class CheckUtils {

    /**
     * 是否手机号
     */
    public static boolean isMobileNO(String mobile) {
        return mobile.matches("^1[3-9]\\d{9}$");
    }
}
