// Stand-in for ShareSDK (cn.sharesdk): third-party sign-in services are not rebuilt.
package cn.sharesdk.framework;

/** The signed-in account of a platform; empty, as no sign-in completes here. */
public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }
}
