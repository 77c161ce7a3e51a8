// Stand-in for the share SDK's platform key settings: keeps the id/key pair given for each platform.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String[]> keys = new HashMap<SHARE_MEDIA, String[]>();

    public static synchronized void setQQZone(String appId, String appKey) {
        keys.put(SHARE_MEDIA.QQ, new String[] {appId, appKey});
    }

    public static synchronized void setWeixin(String appId, String appSecret) {
        keys.put(SHARE_MEDIA.WEIXIN, new String[] {appId, appSecret});
        keys.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[] {appId, appSecret});
    }

    public static synchronized void setSinaWeibo(String appId, String appKey) {
        keys.put(SHARE_MEDIA.SINA, new String[] {appId, appKey});
    }

    /** The {id, key} pair set for the platform, or null if none was set. */
    public static synchronized String[] getKeys(SHARE_MEDIA platform) {
        String[] pair = keys.get(platform);
        return pair == null ? null : pair.clone();
    }
}
