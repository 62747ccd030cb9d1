/*
 * Shared constants; NETWORK_ERROR is the toast text VipServiceDialog shows when its request fails.
 */
package com.seltefen.oshoperuser.constants;

public class Constants {

    public static final String SERVER_ADDRESS = "";
    public static final String WAIT_TO_CHECK = "面议";
    public static final String NETWORK_ERROR = "网络异常";
    public static final int PAGE_COUNT = 10;//列表分页

}
