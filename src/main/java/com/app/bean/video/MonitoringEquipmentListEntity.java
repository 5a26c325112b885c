/*
 * Carries the details of one monitoring device as string fields, each with a getter and setter,
 * and no logic linking them. Values are stored and returned without checks, so nulls, blanks and
 * timestamps in any format pass through as given.
 */
package com.app.bean.video;

public class MonitoringEquipmentListEntity {

    /**
     * Stored alongside deviceID as a separate value; nothing here relates the two or checks that
     * they differ.
     */
    private String monitorDeviceID;
    private String accessingParam;
    private String deviceID;
    private String deviceName;
    private String deviceRemark;
    private String deviceShortName;
    private String setupDateTime;
    private String setupLocation;
    private String time;
    /**
     * Online state is a String, so callers must compare it with the exact text that was set rather
     * than test a boolean; an instance where it was never set returns null.
     */
    private String isOnLine;

    public String getMonitorDeviceID() {
        return monitorDeviceID;
    }

    /**
     * Each setter qualifies the field with this because the parameter has the same name and would
     * otherwise shadow it.
     */
    public void setMonitorDeviceID(String monitorDeviceID) {
        this.monitorDeviceID = monitorDeviceID;
    }

    public String getAccessingParam() {
        return accessingParam;
    }

    public void setAccessingParam(String accessingParam) {
        this.accessingParam = accessingParam;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceRemark() {
        return deviceRemark;
    }

    public void setDeviceRemark(String deviceRemark) {
        this.deviceRemark = deviceRemark;
    }

    public String getDeviceShortName() {
        return deviceShortName;
    }

    public void setDeviceShortName(String deviceShortName) {
        this.deviceShortName = deviceShortName;
    }

    public String getSetupDateTime() {
        return setupDateTime;
    }

    public void setSetupDateTime(String setupDateTime) {
        this.setupDateTime = setupDateTime;
    }

    public String getSetupLocation() {
        return setupLocation;
    }

    public void setSetupLocation(String setupLocation) {
        this.setupLocation = setupLocation;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsOnLine() {
        return isOnLine;
    }

    public void setIsOnLine(String isOnLine) {
        this.isOnLine = isOnLine;
    }
}
