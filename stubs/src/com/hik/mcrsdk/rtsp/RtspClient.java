// Stand-in for Hikvision's RTSP stream client (com.hik.mcrsdk.rtsp.RtspClient). It writes the
// parameters into an rtsp url, but the cameras are out of reach: a stream never opens or plays.
package com.hik.mcrsdk.rtsp;

public class RtspClient {
    private static final RtspClient instance = new RtspClient();

    public static RtspClient getInstance() {
        return instance;
    }

    public String generateLiveUrl(LiveInfo info) {
        return "rtsp://" + info.magIp + ":" + info.magPort + "/" + info.cameraIndexCode
                + "?token=" + info.token + "&streamType=" + info.streamType + "&mcuNetId=" + info.mcuNetID
                + "&deviceNetId=" + info.deviceNetID + "&priority=" + info.iPriority
                + "&cascade=" + info.cascadeFlag + "&internet=" + info.isInternet
                + "&transcode=" + (info.bTranscode ? 1 : 0);
    }

    /** Opening a stream fails: the camera platform cannot be reached. */
    public boolean startRtspProc(String url, String userName, String password) {
        return false;
    }

    public void stopRtspProc() {
    }
}
