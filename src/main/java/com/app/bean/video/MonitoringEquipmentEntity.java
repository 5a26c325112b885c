/*
 * Groups camera entries under a class name. deviceData may be null or empty, so check it before
 * listing cameras.
 */
package com.app.bean.video;

import java.util.List;

/**
 * A class and its cameras.
 */
public class MonitoringEquipmentEntity {
    private String className;
    private List<MonitoringEquipmentListEntity> deviceData;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<MonitoringEquipmentListEntity> getDeviceData() {
        return deviceData;
    }

    public void setDeviceData(List<MonitoringEquipmentListEntity> deviceData) {
        this.deviceData = deviceData;
    }
}
