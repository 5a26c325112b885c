// Stand-in for ShareSDK's share target (cn.sharesdk.framework.Platform): a named platform with its
// stored account; the sharing service itself is out of reach.
package cn.sharesdk.framework;

public class Platform {
    private final String name;
    private final PlatformDb db = new PlatformDb();

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }
}
