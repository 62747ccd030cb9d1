// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share SDK): the share targets, each with its app's package.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    WEIXIN_FAVORITE("com.tencent.mm");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    /** Package of the app that receives this platform's shares (used by ShareAction). */
    public String getPackageName() {
        return packageName;
    }
}
