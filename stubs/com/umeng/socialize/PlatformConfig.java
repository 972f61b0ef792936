// Stand-in for Umeng share's com.umeng.socialize.PlatformConfig: takes the platforms' keys, which the stand-in,
// reaching no platform, does not use.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
    }
}
