// Stand-in for Hikvision's login session info (com.hikvision.vmsnetsdk.ServInfo); stays empty, as the
// camera platform's stand-in login hands out no session.
package com.hikvision.vmsnetsdk;

public class ServInfo {
    /** The stream gateway of the session. */
    public static class MagServer {
        private String magStreamSerAddr = "";
        private int magStreamSerPort;

        public String getMagStreamSerAddr() {
            return magStreamSerAddr;
        }

        public int getMagStreamSerPort() {
            return magStreamSerPort;
        }
    }

    private String sessionID;
    private final MagServer magServer = new MagServer();
    private int appNetId;
    private int userAuthority;
    private boolean internet;

    public String getSessionID() {
        return sessionID;
    }

    public MagServer getMagServer() {
        return magServer;
    }

    public int getAppNetId() {
        return appNetId;
    }

    public int getUserAuthority() {
        return userAuthority;
    }

    public boolean isInternet() {
        return internet;
    }
}
