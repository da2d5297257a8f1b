// Stand-in for ShareSDK (cn.sharesdk): third-party sign-in services are not rebuilt.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    /** The platform of that name (WeChat is the only one here), or null. */
    public static Platform getPlatform(String name) {
        return Wechat.NAME.equals(name) ? new Wechat() : null;
    }
}
