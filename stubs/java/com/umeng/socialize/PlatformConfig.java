// Stand-in for Umeng share's PlatformConfig: keeps the WeChat app id given at start-up.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinAppId;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }
}
