// Stand-in for Hikvision's RTSP live stream parameters (com.hik.mcrsdk.rtsp.LiveInfo).
package com.hik.mcrsdk.rtsp;

/**
 * The setters only store values for RtspClient to read; there are no getters and no range checks.
 */
public class LiveInfo {
    String magIp;
    int magPort;
    String cameraIndexCode;
    String token;
    int streamType;
    int mcuNetID;
    int deviceNetID;
    int iPriority;
    int cascadeFlag;
    int isInternet;
    boolean bTranscode;

    public void setMagIp(String magIp) {
        this.magIp = magIp;
    }

    public void setMagPort(int magPort) {
        this.magPort = magPort;
    }

    public void setCameraIndexCode(String cameraIndexCode) {
        this.cameraIndexCode = cameraIndexCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setMcuNetID(int mcuNetID) {
        this.mcuNetID = mcuNetID;
    }

    public void setDeviceNetID(int deviceNetID) {
        this.deviceNetID = deviceNetID;
    }

    public void setiPriority(int iPriority) {
        this.iPriority = iPriority;
    }

    public void setCascadeFlag(int cascadeFlag) {
        this.cascadeFlag = cascadeFlag;
    }

    public void setIsInternet(int isInternet) {
        this.isInternet = isInternet;
    }

    public void setbTranscode(boolean bTranscode) {
        this.bTranscode = bTranscode;
    }
}
