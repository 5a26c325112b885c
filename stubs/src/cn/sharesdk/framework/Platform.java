// Stand-in for ShareSDK's share target (cn.sharesdk.framework.Platform): a named platform with its
// stored account; the sharing service itself is out of reach.
package cn.sharesdk.framework;

public class Platform {
    private final String name;
    public static final int ACTION_SHARE = 9;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The sharing service is out of reach: nothing is sent, and the listener hears that it failed. */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new java.io.IOException("sharing service out of reach"));
        }
    }

    /** What to share. */
    public static class ShareParams {
        private String title, text, url, imageUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
