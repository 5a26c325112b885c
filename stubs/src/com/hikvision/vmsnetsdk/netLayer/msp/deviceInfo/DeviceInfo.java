// Stand-in for Hikvision's device login details (com.hikvision.vmsnetsdk.netLayer.msp.deviceInfo.DeviceInfo).
package com.hikvision.vmsnetsdk.netLayer.msp.deviceInfo;

public class DeviceInfo {
    private String loginName;
    private String loginPsw;

    public String getLoginName() {
        return loginName;
    }

    public String getLoginPsw() {
        return loginPsw;
    }
}
