// Stand-in for ShareSDK's stored platform account (cn.sharesdk.framework.PlatformDb).
package cn.sharesdk.framework;

public class PlatformDb {
    /** No account is ever authorized here, so there is nothing to forget. */
    public void removeAccount() {
    }
}
