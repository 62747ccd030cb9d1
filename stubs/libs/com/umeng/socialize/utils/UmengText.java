// Stand-in for com.umeng.socialize.utils.UmengText (Umeng share SDK): the app keeps the service QQ number in its QQ field.
package com.umeng.socialize.utils;

public class UmengText {
    public static String QQ;
}
