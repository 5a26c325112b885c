// Stand-in for Hikvision's video platform client (com.hikvision.vmsnetsdk.VMSNetSDK). The school's
// camera platform is a server that commands devices and is not rebuilt: login succeeds whatever it is
// given (nothing is read or compared), while every query answers false, no token is given, and the
// objects passed in are left as they were, so that no stream ever plays.
package com.hikvision.vmsnetsdk;

import com.hikvision.vmsnetsdk.netLayer.msp.deviceInfo.DeviceInfo;

public class VMSNetSDK {
    private static final VMSNetSDK instance = new VMSNetSDK();

    public static VMSNetSDK getInstance() {
        return instance;
    }

    public boolean login(String servAddr, String userName, String password, String macAddress, ServInfo servInfo) {
        return true;
    }

    public boolean getCameraInfoEx(String servAddr, String sessionId, String cameraId, CameraInfoEx cameraInfo) {
        return false;
    }

    public boolean getRealPlayURL(String servAddr, String sessionId, String cameraId, int streamType, RealPlayURL url) {
        return false;
    }

    public boolean getDeviceInfo(String servAddr, String sessionId, String deviceId, DeviceInfo deviceInfo) {
        return false;
    }

    public String getPlayToken(String sessionId) {
        return null;
    }
}
